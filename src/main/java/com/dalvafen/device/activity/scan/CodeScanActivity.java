/*
 * A CaptureActivity scan screen for a device's QR code, labelled with this app's texts. init sets
 * the title, prompt, album and enter-ID labels and hides the title bar's right slot. Each of the
 * three click handlers forwards to a single CaptureActivity call: openAlbum, openManualAdd or
 * toggleLight.
 */
package com.dalvafen.device.activity.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.zxing.android.CaptureActivity;

/**
 * Scans a device's QR code (the album and the torch beside the preview), or adds it by its ID.
 */
@Route("com.dalvafen.device.activity.scan.CodeScanActivity")
public class CodeScanActivity extends CaptureActivity {

    TextView mCommonTitleTv;
    TextView mCommonTitleRightTv;
    FrameLayout mCommonTitleRightFl;
    TextView mPromptTv;
    LinearLayout mAlbumLl;
    TextView mAlbumTv;
    LinearLayout mAddManualLl;
    TextView mAddManualTv;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_code_scan;
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_scan_once);
        // Hiding the right slot leaves the title bar with only the back button and the title.
        mCommonTitleRightFl.setVisibility(View.GONE);
        mPromptTv.setText(SrcStringManager.SRC_addDevice_scan_prompt);
        mAlbumTv.setText(SrcStringManager.SRC_addDevice_album);
        mAddManualTv.setText(SrcStringManager.SRC_addDevice_enter_id);
    }

    void onAlbumClicked() {
        openAlbum();
    }

    void onManualClicked() {
        openManualAdd();
    }

    void onLightClicked() {
        // The torch state that toggleLight returns is not shown anywhere on this screen, unlike in
        // CodeScanV2Activity.
        toggleLight();
    }
}
