package com.dalvafen.device.activity.scan;

import com.dalvafen.device.activity.base.BaseActivity;

/** Only the route table names this screen. */
public class CodeScanV3Activity extends BaseActivity {
}
