/*
 * Shows the advice for a device that plays no voice prompt after a reset, under a title bar whose
 * back button closes the screen. The screen keeps no state, and its next button also just closes
 * it, returning to whichever screen opened it.
 */
package com.dalvafen.device.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;

/**
 * What to do when a device plays no voice prompt after it was reset.
 */
@Route("com.dalvafen.device.activity.common.AddDeviceGuideTipVoiceV2Activity")
public class AddDeviceGuideTipVoiceV2Activity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_guide_tip_voice);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_voice_title));
        // Next carries nothing forward: finishing simply uncovers the screen below, such as the
        // reset guide that routes here.
        findViewById(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
