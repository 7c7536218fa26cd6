package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * A message with a cancel and a confirm button; the title is hidden until a caller shows it.
 * The views exist from the first show() on. A button click closes the dialog and is then
 * reported to the listener with the clicked button (its id is POSITIVE_ID for confirm).
 */
public class AlertDialog extends CommonDialog {

    public TextView titleTv;
    public TextView contentTv;
    public Button cancelBtn;
    public Button confirmBtn;

    private OnAlertDialogClickListener mListener;

    public AlertDialog(@NonNull Context context) {
        super(context);
    }

    protected int getLayoutId() {
        return R.layout.common_utils_dialog_alert_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        titleTv = findViewById(R.id.dialog_title_tv);
        contentTv = findViewById(R.id.dialog_content_tv);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onAlertDialogClick(v);
                }
            }
        };
        cancelBtn.setOnClickListener(onClick);
        confirmBtn.setOnClickListener(onClick);
    }

    public void setOnAlertDialogClickListener(OnAlertDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * Told which button closed the dialog.
     */
    public interface OnAlertDialogClickListener {
        void onAlertDialogClick(View view);
    }
}
