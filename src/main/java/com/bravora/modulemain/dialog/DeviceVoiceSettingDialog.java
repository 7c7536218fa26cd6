/*
 * Shows a bottom-anchored, full-width dialog with a text field, a title, two labels and a record
 * area, and forwards every touch on those three touch targets, with the field's current text, to
 * one listener. onCreateView inflates the layout, binds the views and calls initView to set texts
 * and touch handlers. onStart then reshapes the window, which exists only once the dialog is
 * starting. The host supplies the touch listener and an optional dismiss listener through setters;
 * when either is null, the matching events are consumed and reported nowhere. show swallows any
 * exception thrown while adding the fragment, and then the dialog is simply not shown.
 */
package com.bravora.modulemain.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class DeviceVoiceSettingDialog extends DialogFragment {

    @BindView(R2.id.dialog_voice_edit)
    EditText dialogEdt;
    @BindView(R2.id.dialog_voice_title_tv)
    public TextView dialogTitleTv;
    @BindView(R2.id.dialog_voice_left_tv)
    TextView dialogLeftTv;
    @BindView(R2.id.dialog_voice_right_tv)
    TextView dialogRightTv;
    @BindView(R2.id.dialog_voice_record_fl)
    FrameLayout dialogVoiceRecordFl;
    /**
     * Exposed publicly and never started or stopped inside this class.
     */
    @BindView(R2.id.dialog_chronometer_tv)
    public Chronometer dialogCountTimeTv;

    /**
     * Set from getActivity() in onCreateView; initView and the touch handlers read resources
     * through it, so they must not run before onCreateView.
     */
    private Context mContext;

    /**
     * When this is null, touches on the labels and the record area are still consumed but reach no
     * one.
     */
    private OnTouchVoiceDialogListener mListener;

    private DialogInterface.OnDismissListener mOnDismissListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Works here because DialogFragment creates its Dialog before onCreateView, so getDialog()
        // is already non-null.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        mContext = getActivity();
        // Inflated with no parent, so the root's width and placement come from the window settings
        // applied in onStart.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.main_dialog_voice_setting_layout, null);
        // Must run before initView, which dereferences the bound views; before this call they are
        // all null.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart rather than onCreateView because the window attributes take effect only
        // once the dialog is being shown. BOTTOM gravity plus MATCH_PARENT width pins it as a
        // full-width sheet, and the transparent background leaves the layout's own background as
        // the only one visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        String title = mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_custom_tone_set);
        dialogTitleTv.setText(title);

        String toSpeech = mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_Alarm_voice_Custom_play);
        dialogLeftTv.setText(toSpeech);

        String desc = mContext.getResources().getString(SrcStringManager.SRC_completion);
        dialogRightTv.setText(desc);

        dialogLeftTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and UP change the colour; MOVE and CANCEL leave whatever colour was
                // set last.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dialogLeftTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                        break;
                    case MotionEvent.ACTION_UP:
                        dialogLeftTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c3));
                        break;
                }
                // Every action, not only a completed tap, is reported with the text as it is at
                // that moment. The listener tells the three areas apart by the view and must
                // filter actions itself.
                if (mListener != null) {
                    mListener.onTouchVoiceButton(v, event, dialogEdt.getText().toString());
                }
                // Returning true claims the whole gesture, so the later MOVE and UP events keep
                // arriving here.
                return true;
            }
        });

        dialogRightTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dialogRightTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                        break;
                    case MotionEvent.ACTION_UP:
                        dialogRightTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c3));
                        break;
                }
                if (mListener != null) {
                    mListener.onTouchVoiceButton(v, event, dialogEdt.getText().toString());
                }
                return true;
            }
        });

        // Has no pressed-colour feedback; it only relays each action, so the listener sees both
        // the press and the release of the record area.
        dialogVoiceRecordFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mListener != null) {
                    mListener.onTouchVoiceButton(v, event, dialogEdt.getText().toString());
                }
                return true;
            }
        });
    }

    @OnClick(R2.id.dialog_voice_back_fl)
    void onClickBackFl(View view) {
        dismiss();
    }

    @OnClick(R2.id.dialog_voice_delete_content_fl)
    void onClickDeleteContent(View view) {
        // Only clears the field; the listener is not told.
        dialogEdt.setText("");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the fragment's own dismissal handling, for a dismiss from the back area and
        // for any other dismissal path alike.
        if (mOnDismissListener != null)
            mOnDismissListener.onDismiss(dialog);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //在add事务前先增加一个remove事务
            manager.beginTransaction().remove(this).commit();
            // If either transaction throws, the exception is only printed and the dialog stays
            // hidden.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTouchVoiceDialogListener(OnTouchVoiceDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * One callback serves all three touch areas; rootView is the touched view itself, not the
     * dialog's root.
     */
    public interface OnTouchVoiceDialogListener {

        void onTouchVoiceButton(View rootView, MotionEvent event, String message);
    }
}
