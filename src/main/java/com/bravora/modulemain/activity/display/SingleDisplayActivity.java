/*
 * Drives a single camera's live-view screen on BaseDisplayActivity. Snapshot, record and playback
 * clicks go straight to the base; the panorama-view and PTZ-speed buttons open
 * MultiItemWrapperWindow pickers whose choices both arrive in onMultiItemClicked, told apart by
 * tag. The lamp popup is built on first use: opening it asks the device for its settings, and a
 * reply containing LedPwm is caught in onRemoteDataArrived, parsed into mLightInfo and shown. The
 * popup then edits that same mLightInfo and sends it back whole as a set request, so lamp changes
 * work only after a reply has arrived.
 */
package com.bravora.modulemain.activity.display;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.pojo.LightInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.LightProgressBar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * The first single-camera screen: snapshot, record, playback and the panorama view as actions;
 * lamp, talk and PTZ (with speed and presets) as modes.
 */
@Route("com.bravora.modulemain.activity.display.SingleDisplayActivity")
public class SingleDisplayActivity extends BaseDisplayActivity implements OnMultiItemClickListener {

    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mSettingsFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mSettingsIv;
    @BindView(R2.id.display_bottom_action_three_ll)
    LinearLayout mBottomThreeLl;
    @BindView(R2.id.display_network_ll)
    LinearLayout displayNetworkLl;
    @BindView(R2.id.display_network_tv)
    TextView displayNetworkTv;
    @BindView(R2.id.display_network_iv)
    ImageView displayNetworkIv;
    @BindView(R2.id.display_bottom_action_one_ll)
    LinearLayout mScreenCaptureLl;
    @BindView(R2.id.display_bottom_action_one_iv)
    ImageView mScreenCaptureIv;
    @BindView(R2.id.display_bottom_action_one_tv)
    TextView mScreenCaptureTv;
    @BindView(R2.id.display_bottom_action_three_iv)
    ImageView mPlayBackIv;
    @BindView(R2.id.display_bottom_action_three_tv)
    TextView mPlayBackTv;
    @BindView(R2.id.display_bottom_action_four_ll)
    LinearLayout mDisplayModeLl;
    @BindView(R2.id.display_bottom_action_four_iv)
    ImageView mDisplayModeIv;
    @BindView(R2.id.display_bottom_action_four_tv)
    TextView mDisplayModeTv;
    @BindView(R2.id.display_bottom_mode_two_layer_two_ll)
    LinearLayout mTalkLl;
    @BindView(R2.id.display_bottom_mode_two_layer_two_iv)
    ImageView mTalkIv;
    @BindView(R2.id.display_bottom_mode_one_ll)
    LinearLayout mLightControlLl;
    @BindView(R2.id.display_bottom_mode_one_iv)
    ImageView mLightControlIv;
    @BindView(R2.id.display_ptz_speed_fl)
    FrameLayout mPtzSpeedFl;
    @BindView(R2.id.display_view_fl)
    FrameLayout mDisplayViewFl;

    /**
     * Created on the first lamp tap and reused; while it is null, onRemoteDataArrived ignores lamp
     * replies.
     */
    private InitLightControlPopupWindow mLightWindow;
    /**
     * The last lamp reply from the device; the popup reads it, edits it in place and sends it
     * back, and it stays null until a reply with LedPwm arrives.
     */
    private LightInfo mLightInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label(mScreenCaptureIv, mScreenCaptureTv, R.mipmap.main_function_snapshot, SrcStringManager.SRC_preview_snapshot);
        label(mRecordingIv, mRecordingTv, R.mipmap.main_function_record, SrcStringManager.SRC_preview_record);
        label(mPlayBackIv, mPlayBackTv, R.mipmap.main_function_playback, SrcStringManager.SRC_preview_playback);
        // The display-mode button starts with the first 360 mode's icon; after a pick it shows the
        // chosen mode's normal icon.
        label(mDisplayModeIv, mDisplayModeTv, R.mipmap.main_icon_display_mode_1, SrcStringManager.SRC_preview_display_mode);
        mLightControlIv.setImageResource(R.mipmap.main_function_lamp);
    }

    @OnClick(R2.id.display_bottom_action_one_ll)
    void onClickScreenCapture(View view) {
        snapshot();
    }

    @OnClick(R2.id.display_bottom_action_two_ll)
    void onClickRecordVideo(View view) {
        toggleRecord();
    }

    @OnClick(R2.id.display_bottom_action_three_ll)
    void onClickPlayBack(View view) {
        togglePlayback();
        mPlayBackTv.setText(mIsOnPlayback ? SrcStringManager.SRC_preview_live : SrcStringManager.SRC_preview_playback);
    }

    /** The panorama views of a fisheye camera. */
    @OnClick(R2.id.display_bottom_action_four_ll)
    void onClickShowDisplayMode(View view) {
        // One entry per panorama mode, built from the DeviceType_360 tables at the same index:
        // values 1, 2, 4 and 5, each with its pressed and normal icon.
        List<MultiItemData> modes = new ArrayList<>();
        for (int i = 0; i < ODMDisplayActivity.DeviceType_360.MODE_DISPLAY_JA_PARAMETER_360.length; i++) {
            MultiItemData data = new MultiItemData();
            data.setValue(ODMDisplayActivity.DeviceType_360.MODE_DISPLAY_JA_PARAMETER_360[i]);
            data.setSelectedImgResId(ODMDisplayActivity.DeviceType_360.ICON_DISPLAY_MODE_PRESS_360[i]);
            data.setUnselectedImgResId(ODMDisplayActivity.DeviceType_360.ICON_DISPLAY_MODE_NORMAL_360[i]);
            modes.add(data);
        }
        MultiItemWrapperWindow window = new MultiItemWrapperWindow(this, DisplayConstants.TAG_DISPLAY_MODE_WINDOW);
        window.setImageType();
        window.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
        window.setData(modes);
        // Landscape layout sized to the number of modes, four here.
        window.setLandMode(true, modes.size());
        // Highlights the entry whose value equals the display's current mode.
        window.setPositionViaValue(mJAGlDisplay.GetMode());
        window.setMultiItemClickListener(this);
        window.show(view, 0, 0);
    }

    @OnClick(R2.id.display_bottom_mode_one_ll)
    void onClickShowLightControl(View view) {
        // Built once; later taps show the same popup again.
        if (mLightWindow == null) {
            mLightWindow = new InitLightControlPopupWindow();
        }
        // Asks the camera for its settings; the reply arrives later through onRemoteDataArrived,
        // so the popup is shown at once and refreshed when it comes.
        RemoteHelper.getDeviceInfo(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), "",
                mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
        mLightWindow.show();
    }

    @OnClick(R2.id.display_bottom_mode_two_layer_three_fl)
    void onClickShowPtzControl(View view) {
        showPtz(true);
        // The speed button appears only with the PTZ panel and is hidden again in
        // onClickCloudBack.
        mPtzSpeedFl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickCloudBack(View v) {
        super.onClickCloudBack(v);
        mPtzSpeedFl.setVisibility(View.GONE);
    }

    /** The PTZ speed, 1..8, kept by the device. */
    @OnClick(R2.id.display_ptz_speed_fl)
    void onClickPtzSpeed(View view) {
        List<MultiItemData> speeds = new ArrayList<>();
        // Values from 1 up to DisplayConstants.MAX_PTZ_SPEED_VALUE, each titled with its number;
        // the current camera's speed is preselected below.
        for (int speed = 1; speed <= DisplayConstants.MAX_PTZ_SPEED_VALUE; speed++) {
            MultiItemData data = new MultiItemData();
            data.setValue(speed);
            data.setTitle(String.valueOf(speed));
            speeds.add(data);
        }
        MultiItemWrapperWindow window = new MultiItemWrapperWindow(this, DisplayConstants.TAG_PTZ_SPEED_WINDOW);
        window.setWrapTextType();
        window.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
        window.setData(speeds);
        window.setPositionViaValue(mCurrentCamera.getPtzSpeed());
        window.setMultiItemClickListener(this);
        window.show(view, 0, 0);
    }

    @Override
    public boolean onMultiItemClicked(int tag, MultiItemData data, int position) {
        // Both pickers report here: the display-mode tag switches the panorama, and any other tag
        // is taken as the PTZ speed window, the only other window this screen opens with this
        // listener.
        if (tag == DisplayConstants.TAG_DISPLAY_MODE_WINDOW) {
            // The picked value is the panorama mode parameter; the button then shows that mode's
            // normal icon.
            mJAGlDisplay.setSwitchPanoramaMode(data.getValue());
            mDisplayModeIv.setImageResource(data.getUnselectedImgResId());
        } else {
            // The speed is stored on the camera and sent to the device with the device's user and
            // password.
            mCurrentCamera.setPtzSpeed(data.getValue());
            RemoteHelper.setDevicePtzSpeed(mCurrentCamera.getConnectKey(), mCurrentCamera.getChannel(), data.getValue(), "",
                    mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
        }
        return true;
    }

    @Override
    protected boolean onRemoteDataArrived(String connectKey, String message, int channel) {
        // The base result is returned unchanged; lamp handling only adds to it.
        boolean handled = super.onRemoteDataArrived(connectKey, message, channel);
        // Only messages mentioning LedPwm count as lamp replies, and only once the popup exists;
        // the whole message is parsed as LightInfo and replaces the previous one.
        if (message != null && message.contains("\"LedPwm\"") && mLightWindow != null) {
            mLightInfo = JAGson.getInstance().fromJson(message, LightInfo.class);
            mLightWindow.update();
        }
        return handled;
    }

    /** The lamp of the camera (IPCam.LedPwm): on, off, auto, smart, and its brightness. */
    public class InitLightControlPopupWindow implements SeekBar.OnSeekBarChangeListener {
        @BindView(R2.id.progress_num_tv)
        TextView mProgressTv;
        @BindView(R2.id.light_progress_bar)
        LightProgressBar mLightProgressBar;
        @BindView(R2.id.light_control_bottom_fl)
        FrameLayout mLightBottomFl;
        @BindView(R2.id.light_control_title_tv)
        TextView mLightControlTitleTv;
        @BindView(R2.id.light_control_bright_tv)
        TextView mLightControlBrightTv;
        /**
         * Order matters: index 0 on, 1 off, 2 auto, 3 smart, matching the selected index computed
         * in update.
         */
        @BindViews({R2.id.light_control_switch_on, R2.id.light_control_switch_off, R2.id.light_control_auto, R2.id.light_control_intelligent})
        List<TextView> mListTv;

        private final PopupWindow mPopupWindow;

        InitLightControlPopupWindow() {
            // The popup binds its own views with ButterKnife against this inflated layout, apart
            // from the activity's bindings.
            View view = LayoutInflater.from(SingleDisplayActivity.this).inflate(R.layout.main_popup_light_control, null);
            ButterKnife.bind(this, view);
            mLightProgressBar.setOnSeekBarChangeListener(this);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background together with outside-touchable and focusable lets a tap
            // outside or Back dismiss the popup.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
        }

        void show() {
            // Full width, anchored at the bottom of the window that holds the display view.
            mPopupWindow.showAtLocation(mDisplayViewFl, Gravity.BOTTOM, 0, 0);
        }

        /** Shows the lamp's mode (0 on, 1 off, 2 auto, 3 smart) and brightness as the camera keeps them. */
        void update() {
            // Without lamp data there is nothing to show, so the buttons and brightness stay as
            // they were.
            if (mLightInfo == null || mLightInfo.getIPCam() == null || mLightInfo.getIPCam().getLedPwm() == null) {
                return;
            }
            LightInfo.LedPwm led = mLightInfo.getIPCam().getLedPwm();
            // The product wins over the switch: auto gives 2, intelligent gives 3; any other
            // product gives 1 when newSwitch is 0 and 0 otherwise, so standard with switch 1
            // selects on.
            int selected = "auto".equals(led.getProduct()) ? 2 : "intelligent".equals(led.getProduct()) ? 3 : led.getNewSwitch() == 0 ? 1 : 0;
            for (int i = 0; i < mListTv.size(); i++) {
                mListTv.get(i).setBackgroundResource(i == selected ? R.drawable.main_shape_light_control_btn_clicked_bg
                        : R.drawable.main_shape_light_control_btn_normal_v2_bg);
            }
            // Brightness is read from the first channel only; releasing the slider sets every
            // channel to the same value.
            if (led.getChannelInfo() != null && !led.getChannelInfo().isEmpty()) {
                mLightProgressBar.setProgress(led.getChannelInfo().get(0).getNum());
                mProgressTv.setText(String.valueOf(led.getChannelInfo().get(0).getNum()));
            }
        }

        @OnClick({R2.id.light_control_switch_on, R2.id.light_control_switch_off, R2.id.light_control_auto, R2.id.light_control_intelligent})
        void onClickLightControl(View view) {
            // No lamp data yet means nothing to edit, so the failure toast is shown instead.
            if (mLightInfo == null || mLightInfo.getIPCam() == null || mLightInfo.getIPCam().getLedPwm() == null) {
                showToast(SrcStringManager.SRC_play_lamp_forFailure);
                return;
            }
            LightInfo.LedPwm led = mLightInfo.getIPCam().getLedPwm();
            int id = view.getId();
            // On and off both use the standard product and differ only in the switch; auto and
            // smart keep the switch at 1.
            led.setProduct(id == R.id.light_control_auto ? "auto" : id == R.id.light_control_intelligent ? "intelligent" : "standard");
            led.setNewSwitch(id == R.id.light_control_switch_off ? 0 : 1);
            // update redraws from the object just edited, so the buttons change without waiting
            // for the device.
            send();
            update();
        }

        private void send() {
            // Turns the stored reply into a set request carrying the device's user and password
            // with an empty verify, then sends the whole object as JSON to the current camera's
            // render index.
            mLightInfo.setMethod("set");
            mLightInfo.getAuthorization().setUsername(mDeviceInfo.getDeviceUser());
            mLightInfo.getAuthorization().setPassword(mDeviceInfo.getDevicePwd());
            mLightInfo.getAuthorization().setVerify("");
            JAConnector.sendDeviceData(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(),
                    JAGson.getInstance().toJson(mLightInfo));
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only the number label follows the drag; nothing is sent until the touch ends.
            mProgressTv.setText(String.valueOf(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Ignored without lamp data or a channel list to write into.
            if (mLightInfo == null || mLightInfo.getIPCam() == null || mLightInfo.getIPCam().getLedPwm() == null
                    || mLightInfo.getIPCam().getLedPwm().getChannelInfo() == null) {
                return;
            }
            // Every channel gets the slider value, then one request is sent for all of them.
            for (LightInfo.ChannelInfo channel : mLightInfo.getIPCam().getLedPwm().getChannelInfo()) {
                channel.setNum(seekBar.getProgress());
            }
            send();
        }
    }
}
