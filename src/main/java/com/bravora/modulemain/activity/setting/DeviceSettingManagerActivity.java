package com.bravora.modulemain.activity.setting;

import android.support.v4.widget.SwipeRefreshLayout;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.activity.ipad.DeviceAdvancedSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The older list of a device's setting pages: its information and its firmware.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity")
public class DeviceSettingManagerActivity extends DeviceAdvancedSettingActivity {

    JARecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
}
