/*
 * Shows a three-button choice and sends the tapped button to an optional ClickListener before
 * closing. The listener may be set before or after show(), because it is read only at click time.
 * Each button reports first and then dismisses, so the listener runs while the dialog is still
 * showing.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

/**
 * Asked when a recording that is already on the phone is tapped: watch it, download it again or
 * cancel. The views exist from the first show() on; a button reports to the ClickListener and
 * closes the dialog.
 */
public class DownloadedTipsDialog extends CommonDialog {

    /**
     * These are null until onCreate has run, so callers that change texts must do so after show().
     */
    public TextView mContentTv;
    public Button mContinueBtn;
    public Button mConfirmBtn;
    public Button mCancelBtn;

    private ClickListener mClickListener;

    public DownloadedTipsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_downloaded_tips);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mContinueBtn = findViewById(R.id.dialog_continue_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);

        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button only closes the dialog.
                if (mClickListener != null) {
                    mClickListener.downloadContinue(v);
                }
                dismiss();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.confirm(v);
                }
                dismiss();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.cancel(v);
                }
                dismiss();
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        /** Watch the recording. */
        void confirm(View view);

        /**
         * Cancel button; the dialog closes after this call.
         */
        void cancel(View view);

        /** Download it again. */
        void downloadContinue(View view);
    }
}
