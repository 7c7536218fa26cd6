/*
 * Reuses the phone's gateway channel settings and changes only the click handlers: save and back
 * both close the page, and delete runs the inherited deleteChannel.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2;
import com.chenenyu.router.annotation.Route;

/**
 * A gateway channel's settings on a tablet: the phone's channel settings; the check mark closes
 * the page.
 */
@Route("com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity")
public class IpadGateWayChannelSettingActivity extends GatewayChannelSettingActivityV2 {

    RecyclerView mRecyclerView;
    FrameLayout mTitleRightFl;
    LinearLayout mAlertLl;
    FrameLayout mSaveFl;
    ImageView mSaveIv;
    TextView mDeleteTv;

    /**
     * Closing is all this save handler does; nothing is sent from this method.
     */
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
