/*
 * Reads a preset number from the edit field, checks it, and passes it with an action code to the
 * listener. The action depends on which of three buttons was pressed. onCreate inflates the
 * layout, binds the views with ButterKnife and sets the title and range hint. Every button click
 * goes through tell, which validates the number before calling the listener; the cancel area only
 * dismisses.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The first screens' presets: a typed number (1..255) is deleted (left), called (middle) or set
 * to the camera's position (right).
 */
public class PresetPositionDialog extends CommonDialog {

    /**
     * ButterKnife.bind in onCreate fills the bound fields, so they are null until the dialog is
     * created.
     */
    @BindView(R2.id.dialog_control_edit)
    EditText mControlEdt;
    @BindView(R2.id.dialog_cancel_fl)
    FrameLayout mCancelFl;
    @BindView(R2.id.dialog_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.dialog_left_btn)
    Button mLeftBtn;
    @BindView(R2.id.dialog_right_btn)
    Button mRightBtn;
    @BindView(R2.id.dialog_middle_btn)
    Button mMiddleBtn;
    @BindView(R2.id.dialog_control_tv)
    TextView mControlTv;

    /**
     * Optional; with no listener set, valid input is still checked and then dropped.
     */
    private OnPresetPositionListener mListener;

    public PresetPositionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_preset_position_layout);
        // Must follow setContentView, because binding looks up the ids in the inflated layout; the
        // two setText calls below depend on it.
        ButterKnife.bind(this);
        mTitleTv.setText(SrcStringManager.SRC_preview_preset);
        mControlTv.setText(SrcStringManager.SRC_preview_preset_range);
    }

    public void setOnPresetPositionListener(OnPresetPositionListener listener) {
        mListener = listener;
    }

    @OnClick(R2.id.dialog_cancel_fl)
    void onClickCancelFl(View view) {
        dismiss();
    }

    @OnClick(R2.id.dialog_left_btn)
    void onClickLeftBtn(View view) {
        // Action codes: left sends 2, middle 1, right 0.
        tell(2);
    }

    @OnClick(R2.id.dialog_middle_btn)
    void onClickMiddleBtn(View view) {
        tell(1);
    }

    @OnClick(R2.id.dialog_right_btn)
    void onClickRightBtn(View view) {
        tell(0);
    }

    private void tell(int action) {
        String text = mControlEdt.getText().toString().trim();
        // The empty check comes first because isDigitsOnly accepts an empty string, on which
        // parseInt would throw. Input of more than three characters, or with non-digits, becomes
        // 0. Allowing three digits at most keeps parseInt far from overflow. Example: " 12 " trims
        // to "12" and gives 12; "1a" or "1000" gives 0.
        int preset = !text.isEmpty() && text.length() < 4 && TextUtils.isDigitsOnly(text) ? Integer.parseInt(text) : 0;
        // 0, and any value above the maximum, shows the range hint as a toast. The dialog is
        // dismissed on neither path, so it stays open after a valid send as well.
        if (preset < 1 || preset > DisplayConstants.MAX_PTZ_PRESET_NUMBER) {
            JAToast.show(getContext(), SrcStringManager.SRC_preview_preset_range);
            return;
        }
        if (mListener != null) {
            mListener.onPresetPosition(action, preset);
        }
    }

    /** Told 0 (set), 1 (call) or 2 (delete) and the preset's number. */
    public interface OnPresetPositionListener {
        void onPresetPosition(int action, int preset);
    }
}
