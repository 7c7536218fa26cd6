/*
 * Toggles its own check state when the check row is tapped, shows the matching icon, and reports
 * the state through getChecked. The icon view exists only after onCreate, which the first show()
 * runs, so setChecked needs the dialog to have been shown first.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * An AlertDialog with a check row (e.g. "don't remind me again") that toggles when tapped.
 */
public class CheckAlertDialog extends AlertDialog {

    public TextView checkTv;

    private ImageView mCheckIv;
    private boolean mChecked;
    /**
     * Both are 0 until the three-argument setChecked stores them, so a tap before that sets
     * resource 0, which clears the icon.
     */
    private int mCheckedRes;
    private int mUncheckedRes;

    public CheckAlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_utils_dialog_check_alert_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkTv = findViewById(R.id.dialog_check_tv);
        mCheckIv = findViewById(R.id.dialog_check_iv);
        LinearLayout checkLl = findViewById(R.id.dialog_check_ll);
        checkLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked);
            }
        });
    }

    /**
     * Sets the state and the icons of the two states. Call after show().
     */
    public void setChecked(boolean checked, int checkedRes, int uncheckedRes) {
        mCheckedRes = checkedRes;
        mUncheckedRes = uncheckedRes;
        setChecked(checked);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // Picks the icon from the stored ids, so the tap handler can toggle with the one-argument
        // form.
        mCheckIv.setImageResource(checked ? mCheckedRes : mUncheckedRes);
    }

    public boolean getChecked() {
        return mChecked;
    }
}
