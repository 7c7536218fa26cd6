package com.bravora.modulemain.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.activity.ipad.DeviceAdvancedSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The older gateway advanced settings screen: its information and firmware; the check mark
 * closes it.
 */
@Route("com.bravora.modulemain.activity.setting.GatewayAdvancedSetting")
public class GatewayAdvancedSetting extends DeviceAdvancedSettingActivity {

    JARecyclerView mRecyclerView;
    FrameLayout mSaveFl;
    ImageView mSaveIv;

    void onClickSave(View view) {
        finish();
    }
}
