/*
 * Shows a dialog that cannot be cancelled, with a rotating icon, a fixed status message and a
 * seconds counter. onCreate sets the layout, binds the views, turns off back-key and outside-touch
 * cancellation, and builds the rotation animator. show starts that animator and dismiss cancels
 * it. setProgress needs onCreate to have bound its text view, and Dialog runs onCreate on the
 * first show.
 */
package com.bravora.modulemain.dialog;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 正在升级固件弹框
 */
public class FWUpgradeProgressDialog extends CommonDialog {

    @BindView(R2.id.update_fw_iv)
    ImageView mUpdateFwIv;
    @BindView(R2.id.update_fw_tv)
    TextView mUpdateFwTv;
    @BindView(R2.id.update_fw_process_tv)
    TextView mUpdateFwProcessTv;
    @BindView(R2.id.update_fw_ll)
    LinearLayout mUpdateFwLl;

    /**
     * Built in onCreate; show uses it without a null check because super.show() runs onCreate
     * first.
     */
    private Animator mRotateAnimator;

    public FWUpgradeProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_fw_upgrade_process_layout);
        ButterKnife.bind(this);
        // With both flags off, only a dismiss() call from code can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mUpdateFwTv.setText(SrcStringManager.SRC_devicelist_firmware_update_send_agreement);
        // Created once and restarted by each later show.
        mRotateAnimator = AnimatorUtil.getRotateTransactionAni(0, 360, 1200, mUpdateFwIv);
    }

    @Override
    public void show() {
        super.show();
        mRotateAnimator.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss before the dialog was ever created, when onCreate has
        // not yet built the animator.
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
        }
    }

    public void setProgress(int process) {
        // For example, 45 displays as "(45s)"; the value is not range-checked, so -1 displays as
        // "(-1s)".
        mUpdateFwProcessTv.setText("(" + process + "s)");
    }
}
