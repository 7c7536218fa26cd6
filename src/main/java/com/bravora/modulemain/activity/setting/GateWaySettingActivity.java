package com.bravora.modulemain.activity.setting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.chenenyu.router.annotation.Route;

/**
 * The older gateway settings screen: the same list, saved from the title bar's check mark.
 */
@Route("com.bravora.modulemain.activity.setting.GateWaySettingActivity")
public class GateWaySettingActivity extends GatewaySettingActivityV2 {

    JARecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    ImageView mSaveIv;

    void resetDevice() {
        handleReset();
    }
}
