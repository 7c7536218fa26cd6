package com.dalvafen.device.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;

/**
 * How to reset a device whose light does not flash, back to the guide once it does; and what to
 * do when it plays no prompt.
 */
public class AddDeviceResetActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_reset);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_reset_title));
        findViewById(R.id.not_found_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("com.dalvafen.device.activity.common.AddDeviceGuideTipVoiceV2Activity").go(AddDeviceResetActivity.this);
            }
        });
        findViewById(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
