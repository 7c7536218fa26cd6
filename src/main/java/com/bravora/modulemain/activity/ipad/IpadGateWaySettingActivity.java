package com.bravora.modulemain.activity.ipad;

import android.widget.ImageView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.activity.setting.GatewaySettingActivityV2;
import com.chenenyu.router.annotation.Route;

/**
 * A gateway's settings on a tablet: the phone's gateway settings, saved from the title bar's
 * check mark.
 */
@Route("com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity")
public class IpadGateWaySettingActivity extends GatewaySettingActivityV2 {

    JARecyclerView mRecyclerView;
    ImageView mSaveIv;

    void resetDevice() {
        handleReset();
    }
}
