/*
 * Takes the motion detection settings from the document passed in and lets JAGridView edit them
 * while the camera's live video plays underneath. When the user leaves, the edits are written back
 * into the same document. A mode switch writes the type at once, while the region and the line are
 * copied from the grid only on back. The whole document is then serialised as the result. The live
 * view is opened in onCreate and closed in onDestroy with the same connect key and arguments.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.view.JAGLDisplay;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAGridView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

/**
 * Where motion counts, drawn over the camera's live picture: a detection area of grid cells or a
 * warning line. The settings document comes as "remote_json" and goes back as "result_info".
 */
@Route("com.bravora.modulemain.activity.setting.CordonSettingActivity")
public class CordonSettingActivity extends BaseSettingActivity {

    JAGLDisplay mJADisplay;
    FrameLayout mContentViewFl;
    JAGridView mGridView;
    TextView mChangeRectModeTv;
    ImageView mChangeRectModeIv;
    TextView mChangeLineModeTv;
    ImageView mChangeLineModeIv;
    TextView mMotionAreaTv;
    TextView mNoMotionAreaTv;
    TextView mCordonHelpTv;
    TextView mCordonResetTv;
    ImageView mGuideIv;
    RelativeLayout mGuideRl;
    TextView mGuideTipTv;
    LinearLayout changeRectModeLl;
    LinearLayout changeLineModeLl;

    private DeviceInfo mDeviceInfo;
    private RemoteInfo mRemoteInfo;
    private RemoteInfo.MotionDetectionClass mMotion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_cordon);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_mode));
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        // remote_json must hold an IPCam alarm setting with motion detection. The result is built
        // by serialising mRemoteInfo after writing into mMotion, so it relies on mMotion being the
        // object held in that document.
        mRemoteInfo = JAGson.getInstance().fromJson(getIntent().getStringExtra("remote_json"), RemoteInfo.class);
        mMotion = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection();

        mChangeRectModeTv.setText(SrcStringManager.SRC_devicesetting_cordon_rect_mode);
        mChangeLineModeTv.setText(SrcStringManager.SRC_devicesetting_cordon_line_mode);
        mMotionAreaTv.setText(SrcStringManager.SRC_devicesetting_cordon_motion_area);
        mNoMotionAreaTv.setText(SrcStringManager.SRC_devicesetting_cordon_no_motion_area);
        mCordonHelpTv.setText(SrcStringManager.SRC_devicesetting_warn_line_help);
        mCordonResetTv.setText(SrcStringManager.SRC_devicesetting_cordon_reset);
        mGuideTipTv.setText(SrcStringManager.SRC_devicesetting_cordon_guide);

        // The grid starts from the stored region and line. Any type other than "line", null
        // included, opens in area mode.
        mGridView.setRegion(mMotion.getRegion());
        mGridView.setLine(mMotion.getLine());
        showMode("line".equals(mMotion.getType()));

        // the guide shows the first time only
        SharedPreferences preferences = getSharedPreferences("setting", MODE_PRIVATE);
        // The flag is saved as soon as the guide is shown, so leaving without tapping the guide
        // still counts as seen.
        if (!preferences.getBoolean("cordon_guide_shown", false)) {
            mGuideRl.setVisibility(View.VISIBLE);
            preferences.edit().putBoolean("cordon_guide_shown", true).apply();
        }
        // The connect key and the arguments 1, 0, 0 must match the closeVideo call in onDestroy.
        mJADisplay.openVideo(mDeviceInfo.getDeviceConnectKey(), 1, 0, 0, true);
    }

    @Override
    protected void onDestroy() {
        mJADisplay.closeVideo(mDeviceInfo.getDeviceConnectKey(), 1, 0, 0);
        super.onDestroy();
    }

    /**
     * Line mode ticks the line icon and shows the line help. Area mode ticks the rect icon and
     * shows the two area legends. Only views change here; onChangeMode writes the type.
     */
    private void showMode(boolean lineMode) {
        mGridView.setLineMode(lineMode);
        mChangeLineModeIv.setImageResource(lineMode ? R.mipmap.icon_gw_update_check_pre : R.mipmap.icon_gw_update_check_no);
        mChangeRectModeIv.setImageResource(lineMode ? R.mipmap.icon_gw_update_check_no : R.mipmap.icon_gw_update_check_pre);
        mMotionAreaTv.setVisibility(lineMode ? View.GONE : View.VISIBLE);
        mNoMotionAreaTv.setVisibility(lineMode ? View.GONE : View.VISIBLE);
        mCordonHelpTv.setVisibility(lineMode ? View.VISIBLE : View.GONE);
    }

    void onChangeMode(View view) {
        // Any view other than the line-mode row selects area mode, stored as "rect".
        boolean lineMode = view.getId() == R.id.change_line_mode_ll;
        mMotion.setType(lineMode ? "line" : "rect");
        showMode(lineMode);
    }

    void onReset() {
        // Clears only the grid. The document keeps its old region and line until back copies the
        // grid, cleared or not, over them.
        mGridView.clear();
    }

    void onHelp() {
        // Opens the help page with the whole settings document, and no result is expected back.
        Router.build("com.bravora.modulemain.activity.setting.CordonHelpActivity").with(BUNDLE_REMOTE_INFO, mRemoteInfo).go(this);
    }

    void onClickGuide() {
        mGuideRl.setVisibility(View.GONE);
    }

    void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back is the only step where the grid's region and line reach the document. Every back
        // returns RESULT_OK, whether anything was edited or not.
        mMotion.setRegion(mGridView.getRegion());
        mMotion.setLine(mGridView.getLine());
        setResult(RESULT_OK, new Intent().putExtra(DeviceMotionSettingManagerActivity.RESULT_INFO,
                JAGson.getInstance().toJson(mRemoteInfo)));
        super.onBackPressed();
    }
}
