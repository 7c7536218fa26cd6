/*
 * Collects a password from an edit field and passes it, trimmed, to the listener when confirm is
 * pressed; cancel just dismisses. The title, content and confirm-text setters write to views found
 * in onCreate. They therefore work only once the dialog has been created, for example after show.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

/**
 * Takes the new password of a device that is about to be shared.
 */
public class ShareModifyPwdDialog extends CommonDialog {

    private TextView mTitleTv;
    private TextView mContentTv;
    private EditText mPasswordEt;
    private Button mConfirmBtn;

    private OnSharePwdModifyClickListener mListener;

    public interface OnSharePwdModifyClickListener {
        /**
         * Receives the clicked confirm button and the trimmed text, which may be empty. The dialog
         * stays open, so closing it is up to the listener.
         */
        void modifyClick(View view, String pwd);
    }

    public ShareModifyPwdDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_share_modify_pwd_layout);
        mTitleTv = findViewById(R.id.dialog_title_tv);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mPasswordEt = findViewById(R.id.share_pwd_et);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Because of the trim, a password made only of spaces arrives as an empty
                    // string.
                    mListener.modifyClick(v, mPasswordEt.getText().toString().trim());
                }
            }
        });
    }

    /**
     * resId is a string resource; mTitleTv is null before onCreate.
     */
    public void setTitle(int resId) {
        mTitleTv.setText(resId);
    }

    public void setContent(int resId) {
        mContentTv.setText(resId);
    }

    public void setConmit_btn(int resId) {
        mConfirmBtn.setText(resId);
    }

    public void setSharePwdModifyClickListener(OnSharePwdModifyClickListener listener) {
        mListener = listener;
    }
}
