package com.bravora.modulemain.activity.display;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.listener.AnimationEndListener;
import com.app.jagles.pojo.BatteryListInfo;
import com.app.jagles.pojo.DoubleLightInfo;
import com.app.jagles.pojo.LightInfo;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BasePlayActivityV2;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;
import java.util.List;

@Route("com.bravora.modulemain.activity.display.SingleDisplayActivityV2")
public class SingleDisplayActivityV2 extends CommonDisplayActivityV2 implements SeekBar.OnSeekBarChangeListener,
        AnimationEndListener {

    /** 电池电量图标 */
    private static final int[] ICON_BATTERY_LINE = {R.mipmap.icon_battery_no,
            R.mipmap.icon_battery_charging};

    private ViewHelper mBatteryPanel;

    protected BasePlayActivityV2.DeviceType mDeviceType;
    private MultiItemWrapperWindow mDisplayModeWindow;
    private boolean mHandleSignal;
    private boolean mIsSupportBattery;
    private LightInfo mLightInfo;
    private ViewHelper mNetworkFlowPanel;
    @BindView(2131493814)
    TextView mNetworkFlowTv;

    @BindViews({R.id.play_tv_auto_land, R.id.play_tv_led_close_mode_land, R.id
            .play_control_live_video_tab_one_tv_land, R.id.play_control_live_video_tab_two_tv_land})
    List<TextView> mListLandTv;
    @BindViews({R.id.play_tv_auto, R.id.play_tv_led_close_mode, R.id
            .play_control_live_video_tab_one_tv, R.id.play_control_live_video_tab_two_tv})
    List<TextView> mListTv;

    @BindView(R.id.play_tv_control_led_ratio_land)
    TextView mLightControlBrightLandTv;
    @BindView(R.id.play_tv_control_led_ratio)
    TextView mLightControlBrightTv;
    @BindView(R.id.play_ll_control_led_land)
    LinearLayout mLightControlLandLl;
    @BindView(R.id.play_ll_control_led)
    NestedScrollView mLightControlLl;
    @BindView(R.id.play_tv_led_control_title_land)
    TextView mLightControlTitleLandTv;
    @BindView(R.id.play_tv_led_control_title)
    TextView mLightControlTitleTv;
    @BindView(R.id.play_fl_control_led_bottom)
    FrameLayout mLightBottomFl;
    @BindView(R.id.play_fl_control_led_bottom_land)
    FrameLayout mLightBottomLandFl;
    @BindView(R.id.play_sb_control_led)
    SeekBar mLightProgressBar;
    @BindView(R.id.play_sb_control_led_land)
    SeekBar mLightProgressBarLand;
    @BindView(R.id.play_tv_control_led_land)
    TextView mProgressLandTv;
    @BindView(R.id.play_tv_control_led)
    TextView mProgressTv;
    private boolean mOpenLightByUser;
    private boolean mShowLightPanel;
    private DoubleLightInfo mDoubleLightInfo;
    private boolean mIsDoubleLight;

    private boolean mIsSupportCruise;


    private void showLightControl(boolean isSettingReturn, boolean isDoubleKind) {
        this.mShowLightPanel = false;
        // The light panel opens only when device settings came back, the user asked for it, and
        // this is not playback. Otherwise both light panels are hidden, unless the PTZ panel is
        // showing, in which case nothing changes.
        if (!isSettingReturn || !this.mOpenLightByUser || this.mIsOnPlayback) {
            if (!this.mPTZPanel.isVisible()) {
                if (isLandscapeOrFullDisplay()) {
                    this.mLightControlLandLl.setVisibility(View.GONE);
                    this.mLightControlLl.setVisibility(View.GONE);
                } else {
                    this.mLightControlLandLl.setVisibility(View.GONE);
                    this.mLightControlLl.setVisibility(View.GONE);
                    if (!this.mIsOnPlayback) {
                        this.mMinorFunctionPanel.show();
                    }
                    this.mDisplayFunctionMediaFl.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The panel switch runs only after the PTZ panel is gone. mShowLightPanel is set true
            // at once, before the posted runnable has run.
            this.mPTZPanel.goneOnUIAndPost(new Runnable() {

                @Override
                public void run() {
                    if (SingleDisplayActivityV2.this.isLandscapeOrFullDisplay()) {
                        SingleDisplayActivityV2.this.mLightControlLandLl.setVisibility(View.VISIBLE);
                        SingleDisplayActivityV2.this.mLightControlLl.setVisibility(View.GONE);
                        SingleDisplayActivityV2.this.mLightControlTitleLandTv.setText(SingleDisplayActivityV2.this
                                .getSourceString(SrcStringManager.SRC_play_lamp_control));
                        return;
                    }
                    SingleDisplayActivityV2.this.mLightControlLl.setVisibility(View.VISIBLE);
                    SingleDisplayActivityV2.this.mLightControlLandLl.setVisibility(View.GONE);
                    SingleDisplayActivityV2.this.mMinorFunctionPanel.gone();
                    SingleDisplayActivityV2.this.mDisplayFunctionMediaFl.setVisibility(View.GONE);
                    SingleDisplayActivityV2.this.mLightControlTitleTv.setText(SingleDisplayActivityV2.this
                            .getSourceString(SrcStringManager.SRC_play_lamp_control));
                }
            });
            this.mShowLightPanel = true;
        }
        dismissLoadingView();
        // Cleared so a later settings reply does not reopen the panel without a new user request.
        this.mOpenLightByUser = false;
        if (isSettingReturn) {
            int index;
            this.mIsDoubleLight = isDoubleKind;
            int selectPos = -1;
            TextView mLightControlTitleTv = this.mLightControlTitleTv;
            FrameLayout mLightBottomFl = this.mLightBottomFl;
            SeekBar mLightProgressBar = this.mLightProgressBar;
            List mListTv = this.mListTv;
            TextView mLightControlBrightTv = this.mLightControlBrightTv;
            TextView mProgressTv = this.mProgressTv;
            // Portrait and landscape hold parallel views. From here on only the set for the
            // current orientation is filled in.
            if (isLandscapeOrFullDisplay()) {
                mLightControlTitleTv = this.mLightControlTitleLandTv;
                mLightBottomFl = this.mLightBottomLandFl;
                mLightProgressBar = this.mLightProgressBarLand;
                mListTv = this.mListLandTv;
                mLightControlBrightTv = this.mLightControlBrightLandTv;
                mProgressTv = this.mProgressLandTv;
            }
            mLightControlTitleTv.setText(SrcStringManager.SRC_play_lamp_control);
            // For double light the buttons are 0 infrared, 1 full colour and 2 smart, and 3 is
            // hidden. Every path in this branch returns without touching the brightness bar
            // values.
            if (this.mIsDoubleLight) {
                mLightBottomFl.setVisibility(View.GONE);
                mLightProgressBar.setVisibility(View.INVISIBLE);
                ((TextView) mListTv.get(3)).setVisibility(View.GONE);
                ((TextView) mListTv.get(0)).setText(SrcStringManager.SRC_infrared);
                if (JAODMManager.mJAODMManager.getJaGeneral().isSupportFullColorMode()) {
                    ((TextView) mListTv.get(1)).setText(SrcStringManager.SRC_color_full);
                } else {
                    ((TextView) mListTv.get(0)).setVisibility(View.GONE);
                    ((TextView) mListTv.get(1)).setText(SrcStringManager.SRC_color_full);
                    ((TextView) mListTv.get(1)).setVisibility(View.VISIBLE);
                    ((TextView) mListTv.get(2)).setVisibility(View.INVISIBLE);
                    ((TextView) mListTv.get(3)).setVisibility(View.GONE);
                }
                ((TextView) mListTv.get(2)).setText(SrcStringManager.SRC_smart);
                if (!(this.mDoubleLightInfo == null || this.mDoubleLightInfo.getIPCam() ==
                        null || this.mDoubleLightInfo.getIPCam().getModeSetting() ==
                        null)) {
                    String value = SettingUtil.getIRCutFilterValue(this, this.mDoubleLightInfo.getIPCam()
                            .getModeSetting().getIRCutFilterMode());
                    // The highlighted button is the one whose shown text equals the mode string,
                    // so the labels set above must match what getIRCutFilterValue returns.
                    for (index = 0; index < mListTv.size(); index++) {
                        if (value.equals(((TextView) mListTv.get(index)).getText().toString())) {
                            ((TextView) mListTv.get(index)).setTextColor(getResources().getColor(R.color.src_c1));
                            ((TextView) mListTv.get(index)).setBackground(getResources().getDrawable(R.drawable
                                    .main_shape_light_control_btn_clicked_bg));
                        } else {
                            ((TextView) mListTv.get(index)).setTextColor(getResources().getColor(R.color.src_text_c2));
                            ((TextView) mListTv.get(index)).setBackground(getResources().getDrawable(R.drawable
                                    .main_shape_light_control_btn_normal_v2_bg));
                        }
                    }
                    return;
                }
                return;
            }else if (this.mLightInfo != null && this.mLightInfo.getIPCam() !=
                    null && this.mLightInfo.getIPCam().getLedPwm().getChannelInfo() != null) {
                mLightProgressBar.setOnSeekBarChangeListener(this);
                ((TextView) mListTv.get(0)).setText(SrcStringManager.SRC_play_open);
                ((TextView) mListTv.get(1)).setText(SrcStringManager.SRC_play_close);
                ((TextView) mListTv.get(2)).setText(SrcStringManager.SRC_auto);
                mLightControlBrightTv.setText(SrcStringManager.SRC_play_lamp_brightness);
                // With no PWM channels the brightness bar is disabled and its labels dimmed. Mode
                // buttons stay usable.
                if (this.mLightInfo.getIPCam().getLedPwm().getChannelCount() == 0) {
                    seekBarEnable(mLightProgressBar, mLightControlBrightTv, false);
                    mLightControlBrightTv.setTextColor(getResources().getColor(R.color
                            .common_utils_white_50_transparent));
                    mProgressTv.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
                } else {
                    seekBarEnable(mLightProgressBar, mLightControlBrightTv, true);
                    mLightControlBrightTv.setTextColor(getResources().getColor(R.color.src_text_c2));
                    mProgressTv.setTextColor(getResources().getColor(R.color.src_text_c2));
                }
                // A project value of 0 hides the smart button (index 3).
                if (this.mLightInfo.getIPCam().getLedPwm().getProject() == 0) {
                    ((TextView) mListTv.get(3)).setVisibility(View.GONE);
                } else {
                    ((TextView) mListTv.get(3)).setVisibility(View.VISIBLE);
                    ((TextView) mListTv.get(3)).setText(getSourceString(SrcStringManager.SRC_smart));
                }
                int nType = this.mLightInfo.getIPCam().getLedPwm().getNewSwitch();
                String type = this.mLightInfo.getIPCam().getLedPwm().getProduct();
                // button index: 0 open, 1 close, 2 auto, 3 smart
                if (TextUtils.isEmpty(type)) {
                    ((TextView) mListTv.get(2)).setVisibility(View.INVISIBLE);
                    if (nType == 0) {
                        selectPos = 1;
                    } else {
                        selectPos = 0;
                    }
                } else {
                    // Unknown product names fall back to open, the same as "standard" with a
                    // non-zero switch.
                    switch (type) {
                        case "standard":
                            if (nType == 0) {
                                selectPos = 1;
                                break;
                            }
                            selectPos = 0;
                            break;
                        case "auto":
                            selectPos = 2;
                            break;
                        case "intelligent":
                            selectPos = 3;
                            break;
                        default:
                            selectPos = 0;
                            break;
                    }
                }
                // Close disables the brightness bar even when channels exist.
                if (selectPos == 1) {
                    seekBarEnable(mLightProgressBar, mLightControlBrightTv, false);
                }
                for (index = 0; index < mListTv.size(); index++) {
                    if (selectPos == index) {
                        ((TextView) mListTv.get(index)).setTextColor(getResources().getColor(R.color.src_c1));
                        ((TextView) mListTv.get(index)).setBackground(getResources().getDrawable(R.drawable
                                .main_shape_light_control_btn_clicked_bg));
                    } else {
                        ((TextView) mListTv.get(index)).setTextColor(getResources().getColor(R.color.src_text_c2));
                        ((TextView) mListTv.get(index)).setBackground(getResources().getDrawable(R.drawable
                                .main_shape_light_control_btn_normal_v2_bg));
                    }
                }
                // Each channel overwrites the same bar and label, so the last channel's value is
                // the one shown.
                for (LightInfo.ChannelInfo item : this.mLightInfo.getIPCam().getLedPwm().getChannelInfo()) {
                    mProgressTv.setText("" + item.getNum());
                    mLightProgressBar.setProgress(item.getNum());
                }
                return;
            } else {
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_play_lamp_forFailure),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        return;
    }

    /**
     * Only backgrounds change here, not text colour. The highlight is applied even when the model
     * is incomplete and nothing is sent.
     */
    private void handleLightMode(int position, String type, int nType, int mode) {
        for (int i = 0; i < this.mListTv.size(); i++) {
            if (i == position) {
                ((TextView) this.mListTv.get(i)).setBackground(getResources().getDrawable(R.drawable
                        .main_shape_light_control_btn_clicked_bg));
            } else {
                ((TextView) this.mListTv.get(i)).setBackground(getResources().getDrawable(R.drawable
                        .main_shape_light_control_btn_normal_v2_bg));
            }
        }
        // Without the LED model there is nothing to send.
        if (this.mLightInfo == null || this.mLightInfo.getIPCam() ==
                null || this.mLightInfo.getIPCam().getLedPwm() == null) {
            return;
        }
        this.mLightInfo.getIPCam().getLedPwm().setProduct(type);
        this.mLightInfo.getIPCam().getLedPwm().setNewSwitch(nType);
        this.mLightInfo.getIPCam().getLedPwm().setInfraredLampSwitch(mode);
        setLightData();
    }

    private void handleDoubleLightMode(String mode) {
        if (this.mDoubleLightInfo != null && this.mDoubleLightInfo.getIPCam() !=
                null && this.mDoubleLightInfo.getIPCam().getModeSetting() != null) {
            // Turns the cached reply into a set request carrying the device credentials. The
            // loading view stays up until updateLightInfo receives the answer.
            this.mDoubleLightInfo.setMethod("set");
            this.mDoubleLightInfo.getIPCam().getModeSetting().setIRCutFilterMode(mode);
            this.mDoubleLightInfo.getAuthorization().setUsername(this.mDeviceInfo.getDeviceUser());
            this.mDoubleLightInfo.getAuthorization().setPassword(this.mDeviceInfo.getDevicePwd());
            this.mDoubleLightInfo.getAuthorization().setVerify("");
            String mCmdData = JAGson.getInstance().toJson(this.mDoubleLightInfo);
            Log.i("SingleDisplayActivityV2", "handleDoubleLightMode: ------->");
            JAConnector.sendDeviceData(this.mCurrentCamera.getConnectKey(), this.mCurrentCamera.getRenderIndex(), mCmdData);
            showLoadingView();
        }
    }

    /**
     * The reply is expected through updateLightInfo(..., true), which dismisses this loading view.
     */
    private void getDoubleLightMode() {
        showLoadingView();
        RemoteHelper.getDoubleLightMode(this.mDeviceInfo.getDeviceConnectKey(), this.mCurrentCamera
                .getRenderIndex(), "", this.mDeviceInfo.getDeviceUser(), this.mDeviceInfo
                .getDevicePwd());
    }

    /**
     * Needs mLightInfo with authorization present. Callers check the LED model first, and this
     * method does no null checks.
     */
    private void setLightData() {
        recordLogLightControlTimes();
        this.mLightInfo.setMethod("set");
        this.mLightInfo.getAuthorization().setUsername(this.mDeviceInfo.getDeviceUser());
        this.mLightInfo.getAuthorization().setPassword(this.mDeviceInfo.getDevicePwd());
        this.mLightInfo.getAuthorization().setVerify("");
        String mCmdData = JAGson.getInstance().toJson(this.mLightInfo);
        Log.i("SingleDisplayActivityV2", "setLightData: -------------->");
        JAConnector.sendDeviceData(this.mCurrentCamera.getConnectKey(), this.mCurrentCamera
                .getRenderIndex(), mCmdData);
    }

    /**
     * Loading is dismissed first, whatever the reply holds.
     */
    private void updateLightInfo(String mData, boolean isDouble) {
        dismissLoadingView();
        if (isDouble) {
            this.mDoubleLightInfo = (DoubleLightInfo) JAGson.getInstance().fromJson(mData, DoubleLightInfo.class);
            if (this.mOpenLightByUser) {
                showLightControl(true, true);
            }
            // The device type and cache are updated even when the panel was not requested.
            this.mDeviceType = BasePlayActivityV2.DeviceType.TYPE_Double_Light;
            updateCache();
            return;
        }
        RemoteInfo.LedPwm ledPwm = this.mRemoteInfo.getIPCam().getLedPwm();
        this.mLightInfo = (LightInfo) JAGson.getInstance().fromJson(mData, LightInfo.class);
        // Returns before updating the device type when the cached remote LED data shows no light.
        // With a product name, a channel count of 0 or more passes. Without one, the count must be
        // 1 or more. mLightInfo has already been replaced either way.
        if ((ledPwm.getProduct() == null || ledPwm.getChannelCount() <= -
                1) && (ledPwm.getProduct() != null || ledPwm.getChannelCount() <= 0)) {
            return;
        }
        if (this.mOpenLightByUser) {
            showLightControl(true, false);
        }
        this.mDeviceType = BasePlayActivityV2.DeviceType.TYPE_Light;
        updateCache();
    }

    /**
     * Only the first channel whose type matches is updated. The loop runs to the channel count, so
     * that count must not exceed the channel list size. Both orientation labels are updated, and
     * the device is written only when upload is true.
     */
    private void handleLightProgress(boolean upload, int position, int type, int value) {
        if (this.mLightInfo != null && this.mLightInfo.getIPCam() !=
                null && this.mLightInfo.getIPCam().getLedPwm() != null) {
            for (int i = 0; i < this.mLightInfo.getIPCam().getLedPwm().getChannelCount(); i++) {
                if (((LightInfo.ChannelInfo) this.mLightInfo.getIPCam().getLedPwm().getChannelInfo().get(i)).getType() == type) {
                    ((LightInfo.ChannelInfo) this.mLightInfo.getIPCam().getLedPwm().getChannelInfo().get(i)).setNum(value);
                    break;
                }
            }
            this.mProgressTv.setText("" + value);
            this.mProgressLandTv.setText("" + value);
            if (upload) {
                setLightData();
            }
        }
    }

    /**
     * A given RemoteInfo is read first, and a channel status of 0 there means no battery.
     * Otherwise mData is parsed as a battery list. The channel index is the current camera's
     * channel.
     */
    private void handleBatteryLayout(RemoteInfo mRemoteInfo, String mData) {
        int rate;
        String currentPower;
        String status;
        boolean isPlugIn;
        try {
            if (mRemoteInfo != null) {
                RemoteInfo.ChannelStatusClass mChannelStatus = (RemoteInfo.ChannelStatusClass) mRemoteInfo.getIPCam().getChannelStatus().get(this
                        .mCurrentCamera.getChannel());
                if (mChannelStatus.getStatus() == 0) {
                    this.mIsSupportBattery = false;
                    return;
                }
                rate = mChannelStatus.getBattery();
                currentPower = "" + rate + "%";
                // Out-of-range levels keep their icon choice but show no text, for example -1
                // gives "" instead of "-1%".
                if (rate < 0 || rate > 100) {
                    currentPower = "";
                }
                status = mChannelStatus.getBatteryStatus().toLowerCase();
                isPlugIn = mChannelStatus.isPowerCablePlugIn();
                handleBatteryLayout(status, isPlugIn, rate, currentPower);
                return;
            }
            BatteryListInfo.IPCamBean.ChannelStatusBean mChannelStatus2 = (BatteryListInfo.IPCamBean
                    .ChannelStatusBean) (JAGson.getInstance().fromJson(mData, BatteryListInfo.class))
                    .getIPCam().getChannelStatus().get(this.mCurrentCamera.getChannel());
            rate = mChannelStatus2.getBattery();
            currentPower = "" + rate + "%";
            if (rate < 0 || rate > 100) {
                currentPower = "";
            }
            status = mChannelStatus2.getBatteryStatus().toLowerCase();
            isPlugIn = mChannelStatus2.isPowerCablePlugIn();
            handleBatteryLayout(status, isPlugIn, rate, currentPower);
        } catch (Exception e) {

        }
    }

    /**
     * Only single devices are handled, and channel 0 is always read.
     */
    private void handleSignalLayout(String mData) {
        if (this.mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
            try {
                int signalLevel = ((RemoteInfo.ChannelStatusClass) JAGson.getInstance().fromJson(mData, RemoteInfo.class).getIPCam().getChannelStatus().get(0)).getSignal();
                // A level of 1 to 29 switches to the weak-signal layout. Returning to normal needs
                // 30 or more and an earlier weak switch. A level of 0 or below changes nothing.
                if (signalLevel > 0 && signalLevel < 30) {
                    this.mHandleSignal = true;
                    changeSignalLayout(true);
                } else if (signalLevel >= 30 && this.mHandleSignal) {
                    this.mHandleSignal = false;
                    changeSignalLayout(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks battery support first, and only the "none" status clears it again. Status must already
     * be lower case.
     */
    private void handleBatteryLayout(String status, boolean isPlugIn, int resLevel, String number) {
        this.mIsSupportBattery = true;
        if ("ok".equals(status)) {
            // The charging icon wins over the level whenever the cable is plugged in.
            if (isPlugIn) {
                updateBatteryInfo(ICON_BATTERY_LINE[1], number);
            } else if (resLevel <= 4) {
                updateBatteryInfo(ICON_BATTERY_STATES[0], number);
            } else if (resLevel >= 5 && resLevel <= 15) {
                updateBatteryInfo(ICON_BATTERY_STATES[1], number);
            } else if (resLevel > 15 && resLevel <= 25) {
                updateBatteryInfo(ICON_BATTERY_STATES[2], number);
            } else if (resLevel > 25 && resLevel <= 35) {
                updateBatteryInfo(ICON_BATTERY_STATES[3], number);
            } else if (resLevel > 45 && resLevel <= 55) {
                updateBatteryInfo(ICON_BATTERY_STATES[4], number);
            } else if (resLevel > 55 && resLevel <= 65) {
                updateBatteryInfo(ICON_BATTERY_STATES[5], number);
            } else if (resLevel > 65 && resLevel <= 75) {
                updateBatteryInfo(ICON_BATTERY_STATES[6], number);
            } else if (resLevel > 75 && resLevel <= 85) {
                updateBatteryInfo(ICON_BATTERY_STATES[7], number);
            } else if (resLevel > 85 && resLevel <= 95) {
                updateBatteryInfo(ICON_BATTERY_STATES[8], number);
            } else {
                updateBatteryInfo(ICON_BATTERY_STATES[9], number);
            }
        } else if ("low_power".equals(status)) {
            updateBatteryInfo(ICON_BATTERY_STATES[0], number);
        } else if ("none".equals(status)) {
            this.mIsSupportBattery = false;
            this.mBatteryPanel.hide();
        } else {
            updateBatteryInfo(ICON_BATTERY_LINE[0], "");
        }
    }

    /**
     * Side panels follow the selected tab. Battery, cruise and flow state is only touched when the
     * device supports them.
     */
    @Override
    protected void togglePlayView(int index) {
        super.togglePlayView(index);
        if (this.mIsSupportBattery) {
            // The battery panel shows only on tab 0 in portrait. In playback it also needs record
            // type 4352.
            if (index != 0 || isLandscapeOrFullDisplay()) {
                this.mBatteryPanel.gone();
            } else if (this.mIsOnPlayback) {
                if (this.mRecordType == 4352) {
                    this.mBatteryPanel.show();
                } else {
                    this.mBatteryPanel.gone();
                }
            } else {
                this.mBatteryPanel.show();
            }
        }
        if (this.mIsSupportCruise) {
            if (index == 0) {
                if (this.mIsOnPlayback) {
                    // In playback portrait the cruise panel is shown only for panorama. A
                    // non-panorama camera leaves its current state.
                    if (isLandscapeOrFullDisplay()) {
                        this.mCruiseViewHelper.gone();
                    } else if (this.mCurrentCache.isPanorama()) {
                        this.mCruiseViewHelper.show();
                    }
                } else {
                    this.mCruiseViewHelper.show();
                }
            } else {
                this.mCruiseViewHelper.gone();
            }
        }
        // The display mode popup does not stay open in landscape or full display.
        if (isLandscapeOrFullDisplay()
                && mDisplayModeWindow != null && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }
        // A negative flow value leaves the flow panel alone, and landscape does not change it
        // here. On tab 0 it appears only once the flow text has content.
        if (mDeviceInfo.getFlow() >= 0.0f && !isLandscapeOrFullDisplay()) {
            if (index == 0) {
                if (!TextUtils.isEmpty(mNetworkFlowTv.getText())) {
                    mNetworkFlowPanel.show();
                }
            } else {
                mNetworkFlowPanel.gone();
            }
        }
    }
}
