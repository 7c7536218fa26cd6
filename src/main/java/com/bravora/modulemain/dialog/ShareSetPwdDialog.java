/*
 * Reuses the shared alert layout as a two-button choice, forwarding each button to one of two
 * listener methods, and forces the title view visible. Neither button dismisses the dialog itself,
 * so the listener decides when to close it. The text setters use views found in onCreate and only
 * work after it has run.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

/**
 * Asks before a device without a password is shared: set one now, or share it as it is.
 */
public class ShareSetPwdDialog extends CommonDialog {

    private TextView mTitleTv;
    private TextView mContentTv;
    private Button mCancelBtn;
    private Button mConfirmBtn;

    /**
     * Null until set; until then, button clicks have no effect.
     */
    private OnShareSetPwdClickListener mListener;

    public interface OnShareSetPwdClickListener {
        /** Share without a password. */
        void onCancle(View v);

        /** Set a password first. */
        void onSetting(View v);
    }

    public ShareSetPwdDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_alert_layout);
        mTitleTv = findViewById(R.id.dialog_title_tv);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        // Set visible explicitly, because this dialog always shows a title in the shared layout.
        mTitleTv.setVisibility(View.VISIBLE);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Cancel always maps to onCancle and confirm to onSetting. setCancel_btn and
                    // setConmit_btn change only the labels, not this mapping.
                    mListener.onCancle(v);
                }
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSetting(v);
                }
            }
        });
    }

    public void setTitle(int resId) {
        mTitleTv.setText(resId);
    }

    public void setContent(int resId) {
        mContentTv.setText(resId);
    }

    public void setConmit_btn(int resId) {
        mConfirmBtn.setText(resId);
    }

    public void setCancel_btn(int resId) {
        mCancelBtn.setText(resId);
    }

    public void setOnShareSetPwdClickListener(OnShareSetPwdClickListener listener) {
        mListener = listener;
    }
}
