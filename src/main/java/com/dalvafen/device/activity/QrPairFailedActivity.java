package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;

/**
 * The camera did not join the Wi-Fi it read from the QR code: why that happens, and a retry from
 * the choice of the Wi-Fi.
 */
@Route("com.dalvafen.device.activity.QrPairFailedActivity")
public class QrPairFailedActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_qr_pair_failed);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_smartlin_distribution_network_fail));
        findViewById(R.id.reset_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("com.dalvafen.device.activity.SelectWifiForQrPairActivity")
                        .with(getIntent().getExtras()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(QrPairFailedActivity.this);
                finish();
            }
        });
    }
}
