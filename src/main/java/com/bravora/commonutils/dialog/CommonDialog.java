package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.bravora.commonutils.R;

/**
 * Base of the app's dialogs: a floating, untitled window on a transparent background.
 */
public class CommonDialog extends Dialog {
    /** Id of the confirm button, the view the click listeners receive for a positive answer. */
    public static final int POSITIVE_ID = R.id.dialog_confirm_btn;

    protected Context mContext;

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.dialog_alert_base);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
}
