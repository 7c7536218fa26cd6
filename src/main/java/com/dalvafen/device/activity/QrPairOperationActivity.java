package com.dalvafen.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;

/**
 * How QR pairing goes (the phone's screen held in front of the camera's lens), before the code is
 * shown. Hands the device on ("bundle_device_setup_info").
 */
@Route("com.dalvafen.device.activity.QrPairOperationActivity")
public class QrPairOperationActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_qr_pair_operation);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        findViewById(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("com.dalvafen.device.activity.QrPairCodeActivity")
                        .with(getIntent().getExtras()).go(QrPairOperationActivity.this);
            }
        });
    }
}
