package com.dalvafen.device.activity.server.ipad;

import com.dalvafen.device.activity.base.BaseActivity;

/** Only the route table names this screen. */
public class IpadGroupChannelSelectActivity extends BaseActivity {
}
