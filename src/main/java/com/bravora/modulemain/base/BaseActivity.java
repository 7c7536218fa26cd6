/*
 * Gives subclass activities a title setter, a back button that finishes the screen, and handling
 * of the microphone permission result. When recording is granted and the device offers acoustic
 * echo cancellation, it creates the VoiceRecordHelper that subclasses read through mVoiceHelper.
 * When recording is refused, it shows a reusable dialog that explains why the microphone is needed
 * and can open the app's permission page.
 */
package com.bravora.modulemain.base;

import android.media.audiofx.AcousticEchoCanceler;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class BaseActivity extends CommonActivity {
    /**
     * Created on the first refusal and reused afterwards, so repeated refusals never stack
     * dialogs.
     */
    private CommonTipDialog mRecordDialog;

    /**
     * Stays null until audio permission is granted on a device where AcousticEchoCanceler is
     * available, so subclasses must check it before use.
     */
    protected VoiceRecordHelper mVoiceHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the text of the common title bar.
     * @param title title text
     */
    protected void setBaseTitle(String title){
        ((TextView)findViewById(R.id.common_title_tv)).setText(title);
    }

    /**
     * Needs a layout that contains common_title_back_fl, because the lookup result is used without
     * a null check. Call it after setContentView.
     */
    protected void bindFinish(){
        View onBackTitleView = findViewById(R.id.common_title_back_fl);
        onBackTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Uses the default locale's direction rather than the view's own, so the back arrow
        // follows the system language.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            onBackTitleView.setRotation(180);//对View进行翻转
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request returns an empty results array, and returning here
        // avoids reading grantResults[0].
        if (null == grantResults || grantResults.length <= 0) {
            return;
        }

        switch (requestCode) {
            // microphone permission request
            case PermissionUtil.REQUEST_RECORD_AUDIO:
                // PERMISSION_DENIED is -1 and PERMISSION_GRANTED is 0, so a negative first entry
                // means the microphone was refused. Only the first entry is checked.
                if (grantResults[0] < 0) {
                    showRecordDialog();
                } else {
                    // Without echo-cancellation support no helper is created, and mVoiceHelper
                    // keeps whatever value it had before.
                    if (AcousticEchoCanceler.isAvailable()) {
                        mVoiceHelper = VoiceRecordHelper.create();
                        mVoiceHelper.setEnableAAc(true);
                    }
                }

                break;
        }
    }

    private void showRecordDialog() {
        if (mRecordDialog == null) {
            mRecordDialog = new CommonTipDialog(this);
            // Shown immediately on creation, so the isShowing check at the end skips a second show
            // on this first pass.
            mRecordDialog.show();

            mRecordDialog.mTitleTv.setVisibility(View.VISIBLE);
            mRecordDialog.mTitleTv.setText(SrcStringManager.SRC_access_microphone_to_need);
            mRecordDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));

            mRecordDialog.mContentTv.setText(SrcStringManager.SRC_NSMicrophoneUsageDescription);
            mRecordDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c12));
            // In pixels, which is what getDimensionPixelSize gives.
            mRecordDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_16));//文本大小

            mRecordDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_playback_go_to_open));
            mRecordDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_blue));

            mRecordDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mRecordDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_line_c9));

            mRecordDialog.setClickListener(new CommonTipDialog.ClickListener(){
                @Override
                public void confirm(View view) {
                    // Opens this app's permission settings page before closing the dialog.
                    PermissionUtil.gotoPermissionPage(BaseActivity.this);

                    mRecordDialog.dismiss();
                }

                @Override
                public void cancel(View view) {
                    mRecordDialog.dismiss();
                }

                @Override
                public void dismiss(boolean isUserConfirm) {

                }
            });
        }

        // On later refusals the same dialog, with its texts already set, is shown again unless it
        // is already visible.
        if (!mRecordDialog.isShowing()) {
            mRecordDialog.show();
        }
    }
}
