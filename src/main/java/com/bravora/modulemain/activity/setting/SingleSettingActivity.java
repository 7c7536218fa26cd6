package com.bravora.modulemain.activity.setting;

import android.widget.ImageView;

import com.chenenyu.router.annotation.Route;

/**
 * The older camera settings screen: the same list, saved from the title bar's check mark.
 */
@Route("com.bravora.modulemain.activity.setting.SingleSettingActivity")
public class SingleSettingActivity extends SingleSettingActivityV2 {

    ImageView mSaveIv;

    void resetDevice() {
        handleReset();
    }
}
