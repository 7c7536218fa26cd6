package com.dalvafen.device.activity.wired;

import com.dalvafen.device.activity.base.BaseActivity;

/** Only the add-device guide names this screen, for kinds of device this app does not offer. */
public class SelectTypeAddDevice extends BaseActivity {
}
