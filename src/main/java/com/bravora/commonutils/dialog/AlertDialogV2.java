/*
 * Uses the check layout and exposes its check-row views and a notRemind flag to the caller. It
 * attaches no click handling of its own, so the caller toggles notRemind and the icon itself.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * An AlertDialog with a check row whose views the caller drives; notRemind holds the caller's
 * state of the check.
 */
public class AlertDialogV2 extends AlertDialog {

    public TextView checkTv;
    public ImageView checkIv;
    public LinearLayout checkLl;
    public boolean notRemind;

    public AlertDialogV2(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_utils_dialog_check_alert_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Found only after super.onCreate has set the content view from getLayoutId, which here is
        // the check layout.
        checkTv = findViewById(R.id.dialog_check_tv);
        checkIv = findViewById(R.id.dialog_check_iv);
        checkLl = findViewById(R.id.dialog_check_ll);
    }
}
