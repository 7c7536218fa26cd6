/*
 * Fixed help menu with rows for the teaching video, adding a device, preview, cloud storage and
 * common problems. onCreate binds the views, then initView fills each label from SrcStringManager
 * and hides the cloud row with its divider when HabitCache disables cloud storage. Most rows open
 * another help screen through Router by route string. The video row launches an external player,
 * but first goes through a warning dialog that is built once and reused when the device is on
 * mobile data and the warning preference is on.
 */
package com.bradelor.moduleperson.activity.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

@Route("com.bradelor.moduleperson.activity.help.UsingHelpActivity")
public class UsingHelpActivity extends BaseActivity {

    /**
     * Drawable and color resource ids used to style the mobile-data dialog's check box and its two
     * buttons.
     */
    private static final int MIP_PITCH_ON = R.mipmap.icon_add_pitch_on;
    private static final int MIP_PITCH = R.mipmap.icon_add_pitch;
    private static final int COL_THEME = R.color.src_c1;
    private static final int COL_BLACK_20_TRANS = R.color.common_utils_black_20_transparent;

    /**
     * Created on the first warning and kept for reuse on later taps.
     */
    private CheckAlertDialog mMobileAlertDialog;

    @BindView(R2.id.help_teach_video_tv)
    TextView mTeachVideoTv;
    @BindView(R2.id.help_addDevice_tv)
    TextView mAddDeviceTv;
    @BindView(R2.id.help_generalDevice_preview_tv)
    TextView mPreviewTv;
    @BindView(R2.id.help_cloud_storage_function_tv)
    TextView mCloudTv;
    @BindView(R2.id.help_normal_problem_tv)
    TextView mProblemTv;
    @BindView(R2.id.help_cloud_ll)
    LinearLayout mCloudStoreLl;
    @BindView(R2.id.help_cloud_divider_view)
    View mCloudStoreLineView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_help);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_help));
        initView();
    }

    private void initView() {
        mTeachVideoTv.setText(getSourceString(SrcStringManager.SRC_help_teach_video));
        mAddDeviceTv.setText(getSourceString(SrcStringManager.SRC_help_addDevice));
        mPreviewTv.setText(getSourceString(SrcStringManager.SRC_help_generalDevice_preview));
        mCloudTv.setText(getSourceString(SrcStringManager.SRC_help_cloud_storage_function));
        mProblemTv.setText(getSourceString(SrcStringManager.SRC_help_normal_problem));

        // The row and its divider change together, so no stray divider line is left when the cloud
        // row is hidden.
        if (null != mCloudStoreLl) {
            if (HabitCache.enableCloudStore()) {
                mCloudStoreLl.setVisibility(View.VISIBLE);
                mCloudStoreLineView.setVisibility(View.VISIBLE);
            } else {
                mCloudStoreLl.setVisibility(View.GONE);
                mCloudStoreLineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示移动网络告警窗口
     */
    private void showMobileAlertDialog(AlertDialog.OnAlertDialogClickListener onAlertDialogClickListener) {
        // Only the first call builds, styles and attaches a listener to the dialog; later calls
        // just show the same dialog again.
        if (mMobileAlertDialog == null) {
            mMobileAlertDialog = new CheckAlertDialog(this);
            mMobileAlertDialog.show();
            mMobileAlertDialog.setOnAlertDialogClickListener(onAlertDialogClickListener);

            mMobileAlertDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mMobileAlertDialog.setChecked(false, MIP_PITCH_ON, MIP_PITCH);
            mMobileAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert));
            mMobileAlertDialog.contentTv.setGravity(Gravity.NO_GRAVITY);
            mMobileAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_interface_continue));
            mMobileAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_THEME));
            mMobileAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mMobileAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_BLACK_20_TRANS));
        }

        // On a reused dialog this reopens it if it was dismissed; right after creation it is
        // already showing, so nothing happens.
        if (!mMobileAlertDialog.isShowing()) {
            mMobileAlertDialog.show();
        }
    }

    @OnClick(R2.id.help_teaching_video_ll)
    void onClickTeachVideo(View view) {
        final SettingSharePreferencesManager settingsManager = new SettingSharePreferencesManager(this, "setting");
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(Locale.getDefault().getLanguage().contains("zh") ? VRCamOpenApi.TEACHING_VIDEO_ZH : VRCamOpenApi.TEACHING_VIDEO_EN), "video/*");
        // The warning appears only when both hold: the current network is mobile and the "setting"
        // preference still asks for the alarm. Otherwise the video starts at once.
        if (NetworkUtil.isMobile(this) && settingsManager.isAlarmForMobileNetwork()) {
            showMobileAlertDialog(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    // Only the confirm button acts; any other click starts nothing. Before the
                    // video starts, the check box state decides whether the mobile-data warning
                    // preference is switched off for later taps.
                    if (view.getId() == R.id.dialog_confirm_btn) {
                        if (!mMobileAlertDialog.getChecked()) {
                            settingsManager.setAlarmForMobileNetwork(false);
                        }
                        startActivity(intent);
                    }
                }
            });
        } else {
            startActivity(intent);
        }
    }

    @OnClick(R2.id.help_add_device_ll)
    void onClickAddDevice(View view) {
        // This and the remaining rows open other help screens by route string and pass no extras.
        Router.build("com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity").go(this);
    }

    @OnClick(R2.id.help_common_device_preview_ll)
    void onClickCommonPreview(View view) {
        Router.build("com.bradelor.moduleperson.activity.help.CommonPreviewActivity").go(this);
    }

    @OnClick(R2.id.help_cloud_ll)
    void onClickCloud(View view) {
        Router.build("com.bradelor.moduleperson.activity.help.CloudFunctionHelp").go(this);
    }

    @OnClick(R2.id.help_common_problem_ll)
    void onClickCommonProblem(View view) {
        Router.build("com.bradelor.moduleperson.activity.help.CommonProblemActivity").go(this);
    }
}
