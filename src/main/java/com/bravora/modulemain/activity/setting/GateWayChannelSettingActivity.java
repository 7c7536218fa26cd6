package com.bravora.modulemain.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chenenyu.router.annotation.Route;

/**
 * The older gateway channel screen: the same page; the check mark closes it.
 */
@Route("com.bravora.modulemain.activity.setting.GateWayChannelSettingActivity")
public class GateWayChannelSettingActivity extends GatewayChannelSettingActivityV2 {

    FrameLayout mTitleRightFl;
    FrameLayout mSaveFl;
    ImageView mSaveIv;

    void onClickSave(View view) {
        finish();
    }

    void onClickDeleteChannel(View view) {
        deleteChannel();
    }

    void onClickBack(View view) {
        finish();
    }
}
