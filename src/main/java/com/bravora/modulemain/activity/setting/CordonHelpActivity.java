/*
 * Shows a six-entry help page about warning lines. Six bound text views are paired by index with
 * six localized strings, and the last string is formatted with the camera's maximum line count.
 * initBase must run before the strings are built, because it loads the RemoteInfo from the
 * "remote_info" intent extra that the format call reads.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * cordon help
 */
@Route("com.bravora.modulemain.activity.setting.CordonHelpActivity")
public class CordonHelpActivity extends BaseActivity{
    @BindView(R2.id.cordon_help_text_1)
    TextView mCordonHelpText1;
    @BindView(R2.id.cordon_help_text_2)
    TextView mCordonHelpText2;
    @BindView(R2.id.cordon_help_text_3)
    TextView mCordonHelpText3;
    @BindView(R2.id.cordon_help_text_4)
    TextView mCordonHelpText4;
    @BindView(R2.id.cordon_help_text_5)
    TextView mCordonHelpText5;
    @BindView(R2.id.cordon_help_text_6)
    TextView mCordonHelpText6;

    /**
     * Parallel to mHelpText: string i is shown in view i, so both arrays must keep the same length
     * and order.
     */
    private String[] mHelpString;
    private RemoteInfo mRemoteInfo;
    private TextView[] mHelpText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_cordon_help_layout);
        ButterKnife.bind(this);

        initBase();

        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_warn_line_help));
        mHelpText = new TextView[]{
                mCordonHelpText1,
                mCordonHelpText2,
                mCordonHelpText3,
                mCordonHelpText4,
                mCordonHelpText5,
                mCordonHelpText6};

        // Substitutes the motion-detection maximum line count into the localized template; a
        // maximum of 4 puts 4 in the template's placeholder.
        String lineNumberDetail =  String.format(
                getSourceString(SrcStringManager.SRC_devicesetting_warn_line_number_detail),
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getMaxlines());
        mHelpString = new String[]{
                getSourceString(SrcStringManager.SRC_devicesetting_add_warn_line),
                getSourceString(SrcStringManager.SRC_devicesetting_add_warn_line_detail),
                getSourceString(SrcStringManager.SRC_devicesetting_delete_warn_line),
                getSourceString(SrcStringManager.SRC_devicesetting_delete_warn_line_detail),
                getSourceString(SrcStringManager.SRC_devicesetting_warn_line_number),
                lineNumberDetail};
        // The loop bound is the view array's length, so a view added without a matching string
        // would index past mHelpString.
        for (int i = 0; i < mHelpText.length; i++) {
            mHelpText[i].setText(mHelpString[i]);
        }
    }
    private void initBase(){
        // Any exception while reading the extra, such as a ClassCastException for a non-RemoteInfo
        // value, is printed and mRemoteInfo keeps its previous value.
        try {
            mRemoteInfo = (RemoteInfo) getIntent().getSerializableExtra("remote_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @OnClick(R2.id.common_title_back_fl)
    public void onClickBack(){
        finish();
    }
}
