package com.bravora.commonutils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * A tip with an optional title, a message and cancel/confirm buttons. The views exist from the
 * first show() on. A button reports to the ClickListener and closes the dialog; every close is
 * also reported through ClickListener.dismiss. Margins are given in dp.
 */
public class CommonTipDialog extends CommonDialog {

    public TextView mTitleTv;
    public TextView mContentTv;
    public Button mCancelBtn;
    public Button mConfirmBtn;

    private ClickListener mClickListener;
    /** Whether the current close comes from one of the buttons. */
    private boolean mClosedByButton;

    public CommonTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_alert_layout);
        mTitleTv = findViewById(R.id.dialog_title_tv);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClosedByButton = true;
                if (mClickListener != null) {
                    mClickListener.cancel(v);
                }
                dismiss();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClosedByButton = true;
                if (mClickListener != null) {
                    mClickListener.confirm(v);
                }
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                boolean byButton = mClosedByButton;
                mClosedByButton = false;
                if (mClickListener != null) {
                    mClickListener.dismiss(byButton);
                }
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setTitleTopMargin(int topDp) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTitleTv.getLayoutParams();
        lp.topMargin = dp2px(topDp);
        mTitleTv.setLayoutParams(lp);
    }

    /**
     * Margins of the message in dp; a negative value keeps that side's margin.
     */
    public void setContentMargins(float leftDp, float topDp, float rightDp, float bottomDp) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mContentTv.getLayoutParams();
        if (leftDp >= 0) {
            lp.leftMargin = dp2px(leftDp);
        }
        if (topDp >= 0) {
            lp.topMargin = dp2px(topDp);
        }
        if (rightDp >= 0) {
            lp.rightMargin = dp2px(rightDp);
        }
        if (bottomDp >= 0) {
            lp.bottomMargin = dp2px(bottomDp);
        }
        mContentTv.setLayoutParams(lp);
    }

    /** Leaves the confirm button alone on the bottom row. */
    public void hideCancelBtn() {
        mCancelBtn.setVisibility(View.GONE);
        findViewById(R.id.dialog_button_divider).setVisibility(View.GONE);
    }

    private int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics()));
    }

    /**
     * Told about the buttons and about every close; dismiss gets true when a button closed the
     * dialog, false for the back key, a touch outside or a dismiss() by the app.
     */
    public interface ClickListener {
        void confirm(View view);

        void cancel(View view);

        void dismiss(boolean byButton);
    }
}
