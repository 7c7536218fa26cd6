package com.bravora.modulemain.activity.ipad;

import com.chenenyu.router.annotation.Route;

/**
 * A gateway's advanced settings on a tablet: its information and its firmware.
 */
@Route("com.bravora.modulemain.activity.ipad.GatewayAdvancedSettingActivity")
public class GatewayAdvancedSettingActivity extends DeviceAdvancedSettingActivity {
}
