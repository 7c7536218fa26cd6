package com.dalvafen.device.activity.common;

import com.dalvafen.device.activity.base.BaseActivity;

/** Only the route table names this screen. */
public class ConfirmScanDeviceV4Activity extends BaseActivity {
}
