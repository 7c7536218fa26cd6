package com.dalvafen.device.activity.discover;

import com.dalvafen.device.activity.base.BaseActivity;

/** Only the route table names this screen. */
public class AddCommonDeviceV4Activity extends BaseActivity {
}
