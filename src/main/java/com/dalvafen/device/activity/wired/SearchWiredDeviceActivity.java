package com.dalvafen.device.activity.wired;

import com.dalvafen.device.activity.base.BaseActivity;

/** Only the route table names this screen. */
public class SearchWiredDeviceActivity extends BaseActivity {
}
