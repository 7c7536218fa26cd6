package com.dalvafen.device.activity;

import com.dalvafen.device.activity.base.BaseActivity;

/** Only the route table names this screen. */
public class DeviceNotFoundActivity extends BaseActivity {
}
