package com.dalvafen.device.activity.server;

import com.dalvafen.device.activity.base.BaseActivity;

/** Only the route table names this screen. */
public class AddIDDeviceV3Activity extends BaseActivity {
}
