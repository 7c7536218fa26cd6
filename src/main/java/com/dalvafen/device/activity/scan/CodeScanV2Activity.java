/*
 * The same CaptureActivity scan screen as CodeScanActivity, with more controls. Besides album,
 * torch and enter-ID, a link for a missing QR code opens the other ways of adding. init fills each
 * label, the handlers forward to CaptureActivity, and the torch handler keeps its icon and label
 * in step with the state toggleLight returns.
 */
package com.dalvafen.device.activity.scan;

import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.zxing.android.CaptureActivity;

/**
 * Scans a device's QR code, with the album, the torch, adding by ID, and the other ways of adding
 * for a device whose code cannot be found.
 */
@Route("com.dalvafen.device.activity.scan.CodeScanV2Activity")
public class CodeScanV2Activity extends CaptureActivity {

    TextView mCommonTitleTv;
    TextView mCommonTitleRightTv;
    TextView mPromptTv;
    LinearLayout mAlbumLl;
    TextView mAlbumTv;
    ImageView mAlbumIv;
    ImageView mFlashlightIv;
    LinearLayout mAddManualLl;
    TextView mAddManualTv;
    TextView mNotFoundTv;
    TextView mLightTv;
    LinearLayout mPromptLl;
    ImageView mPromptIv;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_code_scan_v2;
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_scan_once);
        mPromptTv.setText(SrcStringManager.SRC_addDevice_scan_prompt);
        mAlbumTv.setText(SrcStringManager.SRC_addDevice_album);
        mAddManualTv.setText(SrcStringManager.SRC_addDevice_enter_id);
        mNotFoundTv.setText(SrcStringManager.SRC_addDevice_qr_code_missing);
        // The torch label starts as "light on"; onLightClicked switches it after each toggle.
        mLightTv.setText(SrcStringManager.SRC_addDevice_light_on);
    }

    void onAlbumClicked() {
        openAlbum();
    }

    /** The album's icon dims while it is pressed. */
    boolean onTouchAlbum(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mAlbumIv.setAlpha(0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mAlbumIv.setAlpha(1f);
        }
        // Returning false leaves the touch unconsumed, so the view's normal click handling still
        // runs.
        return false;
    }

    void onManualClicked() {
        openManualAdd();
    }

    void onQRCodeNotFound() {
        openOtherWays();
    }

    void onLightClicked() {
        // toggleLight returns the new state. When true, the torch is on, so the icon is selected
        // and the label offers "light off"; when false, both revert.
        boolean on = toggleLight();
        mFlashlightIv.setSelected(on);
        mLightTv.setText(on ? SrcStringManager.SRC_addDevice_light_off : SrcStringManager.SRC_addDevice_light_on);
    }
}
