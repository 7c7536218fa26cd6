package com.dalvafen.device.activity.discover;

import com.dalvafen.device.activity.base.BaseActivity;

/** Only the add-device guide names this screen, for kinds of device this app does not offer. */
public class AddCommonDeviceActivity extends BaseActivity {
}
