/*
 * Runs the video screen for a device group or a multi-channel device. It connects each camera in
 * mCameraList, opens video on the visible render slots, and caches each slot's last connection
 * status in mChannelState. Those cached statuses decide whether the real-time buttons are greyed
 * out and whether the error panel or a reconnect is shown. The screen also builds the
 * function-button lists for live and playback, switches split layouts and playback channels, and
 * turns remote device data into per-camera timezone and daylight offsets and a battery float
 * panel. Base-class callbacks feed the shared state, and touch callbacks change the current
 * channel through defaultChannelChanged.
 */
package com.bravora.modulemain.activity.display;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.pojo.BatteryListInfo;
import com.app.jagles.video.GLVideoConnect;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.GroupInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.commonutils.utils.protocol.DaylightSavingTimeUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.bravora.modulemain.dialog.FactoryMenuPopupWindow;
import com.bravora.modulemain.dialog.MultiItemDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.DeviceSharePermissionManager;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 描述：Device group preview, playback
 */
@Route("com.bravora.modulemain.activity.display.GroupDisplayActivityV2")
public class GroupDisplayActivityV2 extends CommonDisplayActivityV2 {
    private static final String TAG = "com.bravora.modulemain.activity.display.GroupDisplayActivityV2";

    /**
     * The mapping of the set of icons that display the power
     */
    private static final int[] ICON_BATTERY_STATES = {R.mipmap.icon_battery_zero, R.mipmap.icon_battery_10, R.mipmap.icon_battery_20,
            R.mipmap.icon_battery_30, R.mipmap.icon_battery_40, R.mipmap.icon_battery_50, R.mipmap.icon_battery_60,
            R.mipmap.icon_battery_70, R.mipmap.icon_battery_80, R.mipmap.icon_battery_90, R.mipmap.icon_battery_full};

    /**
     * Index 0 is the icon for an unrecognised battery status. Index 1 is used when the status is
     * "ok" and the power cable is plugged in. See handleBatteryLayout(String, boolean, int,
     * String).
     */
    private static final int[] ICON_BATTERY_LINE = {R.mipmap.icon_battery_no, R.mipmap.icon_battery_charging};

    /**
     * Set to true whenever handleBatteryLayout(String, ...) runs. It is cleared on a "none"
     * status, when split mode 1 is entered, and at the start of showJatBatteryLayout.
     * togglePlayView touches mBatteryPanel only while this is true.
     */
    private boolean mIsSupportBattery;
    /**
     * 缓存各个通道的连接状态，与分屏结合使用
     */
    private SparseIntArray mChannelState;
    /**
     * Channels that failed to open the stream
     */
    private List<Integer> mOpenStreamFail;
    /**
     * Channel selection
     */
    private MultiItemDialog mChannelDialog;
    /**
     * Split switching window
     */
    private MultiItemWrapperWindow mSplitWindow;

    //低功耗ipc第一次获取设备信息
    private boolean firstGetDeviceInfo = true;

    /**
     * ButterKnife fills these fields from the layout ids. initBase wraps mBatteryFl and
     * mFloatNetworkFlow in the ViewHelper panels that the rest of the class shows and hides.
     */
    @BindView(R.id.display_float_network_flow_ll)
    LinearLayout mFloatNetworkFlow;
    @BindView(R.id.display_float_battery_fv)
    LinearLayout mBatteryFl;
    @BindView(R.id.display_float_battery_tv)
    TextView mBatteryTv;
    @BindView(R.id.display_float_battery_iv)
    ImageView mBatteryIv;
    /**
     * Settings entry in the title bar. showMoreMenu decides whether it is visible, and a tap on it
     * goes to onClickMoreMenu.
     */
    @BindView(R.id.common_title_right2_fl)
    FrameLayout mSettingsFl;
    @BindView(R.id.display_float_network_flow_tv)
    TextView mNetworkFlowTv;

    /**
     * Within this class it is only dismissed, by showMoreMenu, when the screen is landscape or
     * full display.
     */
    protected FactoryMenuPopupWindow mMenuWindow;

    /**
     * Set in initBase from the serial prefix, and only when APIDataHelper.isGatewayODM2NVR is on.
     * Otherwise it stays false.
     */
    private boolean mIsGateway;

    /**
     * Show and hide wrappers for the battery and traffic float layouts, created in initBase. Every
     * later show, gone or hide call on the panels goes through them.
     */
    private ViewHelper mBatteryPanel;
    private ViewHelper mNetworkFlowPanel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initBase reads mDeviceInfo, mCameraList and the bound float views, so it runs after
        // super.onCreate.
        super.onCreate(savedInstanceState);

        initBase();
        //视频界面弹出菜单
        showMoreMenu(true);
        // Makes render slot 0 the starting current channel, which also labels function key 72 as
        // channel 1.
        defaultChannelChanged(0);

        //低功耗ipc电量布局
        if (!TextUtils.isEmpty(mDeviceInfo.getSerialID()) && mDeviceInfo.getSerialID().startsWith("JAT")
                && (!mCurrentCamera.isNeedPreConnect())) {
            // The battery layout is set up here only for serials starting with "JAT" that do not
            // need pre-connection. For those that do need it, onConnectChanged calls getDeviceInfo
            // once, after the first open.
            handleLowpowerBatteryLayout(mRemoteInfo, mCurrentCamera.getChannel(), true);
        }
    }

    /**
     * Sets the gateway flag, creates the per-slot status cache and the float-panel wrappers, and
     * fills the remaining-traffic text when the device reports a total flow above zero.
     */
    public void initBase() {
        try {
            // The serial checks sit in a try block, so an exception from a missing serial leaves
            // mIsGateway false instead of aborting initBase.
            if (APIDataHelper.isGatewayODM2NVR) {
                mIsGateway = mDeviceInfo.getSerialID().startsWith("JAG") || mDeviceInfo.getSerialID().startsWith("JAR");
            }
        } catch (Exception e) {

        }
        // The size is only a capacity hint and the array starts empty. Code reads it with get(key,
        // -1), so a slot that has reported nothing reads as -1.
        mChannelState = new SparseIntArray(mCameraList.size());

        mDisplayLogInfo.mFromGroup = mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Group;

        mBatteryPanel = new ViewHelper(this, mBatteryFl);
        mNetworkFlowPanel = new ViewHelper(this, mFloatNetworkFlow);

        //流量信息
        if (mDeviceInfo.getAllFlow() > 0) {
            // Remaining traffic is total minus used. For example, getAllFlow 500 and getFlow 350
            // give 150, which is above 100 and is shown through StringUtil.formatFlow. A remainder
            // of 80 would hide the text.
            float netIntegral = mDeviceInfo.getAllFlow() - mDeviceInfo.getFlow();
            if (netIntegral <= 100) {
                mNetworkFlowTv.setVisibility(View.GONE);
                mNetworkFlowTv.setText("");
            } else {
                mNetworkFlowTv.setVisibility(View.VISIBLE);
                mNetworkFlowTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), StringUtil.formatFlow(netIntegral)));
            }
            // The panel is shown only when text was set, so a remainder of 100 or less keeps it
            // hidden.
            if (!TextUtils.isEmpty(mNetworkFlowTv.getText())) {
                mNetworkFlowPanel.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        //断开连接
        for (CameraInfo camera : mCameraList) {
            // These release rules mirror the connect rules in startConnectDevice, apart from its
            // device-status check. An NVR channel without pre-connect is released only at render
            // index 4 or above. Any other channel without pre-connect is released only when it is
            // its parent's single channel at render index 1 or above, or a channel below 4 shown
            // at render index 4 or above.
            if (camera.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
                //未预连接的NVR通道只释放渲染位不小于4的通道
                if (!camera.isNeedPreConnect()) {
                    if (camera.getRenderIndex() >= 4) {
                        JAConnector.disconnectDevice(camera.getConnectKey(), camera.getRenderIndex());
                    }
                } else {
                    JAConnector.disconnectDevice(camera.getConnectKey(), camera.getRenderIndex());
                }
            } else {
                if (camera.isNeedPreConnect() || ((camera.getChannelCountOfParent() == 1 && camera.getRenderIndex() >= 1)
                        || (camera.getChannel() < 4 && camera.getRenderIndex() >= 4))) {
                    JAConnector.disconnectDevice(camera.getConnectKey(), camera.getRenderIndex());
                }
            }
        }
        super.onDestroy();

        // After the base teardown, both caches are emptied and set to null. onOpenStreamChange
        // recreates mOpenStreamFail lazily if it runs again, but mChannelState is created only in
        // initBase.
        if (mOpenStreamFail != null) {
            mOpenStreamFail.clear();
            mOpenStreamFail = null;
        }
        if (mChannelState != null) {
            mChannelState.clear();
            mChannelState = null;
        }
    }

    @Override
    protected void getUsualFunctionRealTimeList(@NonNull List<FunctionViewInfo> list) {
        // The keys are opaque ids for mFunctionViewHelper, and the order of the add calls is the
        // button order. Key 6 is added only when the ODM check for NVR aspect setup passes.
        list.add(mFunctionViewHelper.getFunctionView(63));
        list.add(mFunctionViewHelper.getFunctionView(15));
        if (isODMSupportDisplayAspectSetup(DeviceInfo.BaseDeviceType.NVR)) {
            list.add(mFunctionViewHelper.getFunctionView(6));
        }
        list.add(mFunctionViewHelper.getFunctionView(9));
    }

    @Override
    protected void getUsualFunctionPlaybackList(@NonNull List<FunctionViewInfo> list) {
        // Both branches give three buttons and include key 72, the channel picker handled in
        // onFunctionViewClicked. With the server switch, key 87 follows key 72; without it, key 0
        // comes before key 72.
        list.add(mFunctionViewHelper.getFunctionView(66));
        if (isShowServerSwitch()) {
            list.add(mFunctionViewHelper.getFunctionView(72));
            list.add(mFunctionViewHelper.getFunctionView(87));
        } else {
            list.add(mFunctionViewHelper.getFunctionView(0));
            list.add(mFunctionViewHelper.getFunctionView(72));
        }
    }

    @Override
    protected void getMinorFunctionRealTimeList(@NonNull List<FunctionViewInfo> list) {
        list.add(mFunctionViewHelper.getFunctionView(0));
        list.add(mFunctionViewHelper.getFunctionView(18));
        list.add(mFunctionViewHelper.getFunctionView(21));
    }

    /**
     * As in the other list builders, button order follows the add calls. Key 0 appears in several
     * lists, and twice in getTalkFunctionLandList.
     */
    @Override
    protected void getMainFunctionRealTimeLandList(@NonNull List<FunctionViewInfo> temp) {
        temp.add(mFunctionViewHelper.getFunctionView(28));
        temp.add(mFunctionViewHelper.getFunctionView(10));
        temp.add(mFunctionViewHelper.getFunctionView(31));
        temp.add(mFunctionViewHelper.getFunctionView(25));
        temp.add(mFunctionViewHelper.getFunctionView(19));
        temp.add(mFunctionViewHelper.getFunctionView(0));
        temp.add(mFunctionViewHelper.getFunctionView(22));
    }

    @Override
    protected void getMainFunctionPlaybackLandList(@NonNull List<FunctionViewInfo> temp) {
        temp.add(mFunctionViewHelper.getFunctionView(25));
        temp.add(mFunctionViewHelper.getFunctionView(31));
        temp.add(mFunctionViewHelper.getFunctionView(28));
        temp.add(mFunctionViewHelper.getFunctionView(3));
    }

    @Override
    protected void getTalkFunctionLandList(@NonNull List<FunctionViewInfo> temp) {
        temp.add(mFunctionViewHelper.getFunctionView(28));
        temp.add(mFunctionViewHelper.getFunctionView(10));
        temp.add(mFunctionViewHelper.getFunctionView(31));
        temp.add(mFunctionViewHelper.getFunctionView(0));
        temp.add(mFunctionViewHelper.getFunctionView(37));
        temp.add(mFunctionViewHelper.getFunctionView(34));
        temp.add(mFunctionViewHelper.getFunctionView(0));
        temp.add(mFunctionViewHelper.getFunctionView(25));
        temp.add(mFunctionViewHelper.getFunctionView(22));
    }

    @OnClick(R.id.common_title_right2_fl)
    void onClickMoreMenu(View view) {
        // Taps are ignored while mJAGlDisplay reports a recording. onClickSettings separately
        // refuses to navigate while getRecordingChannel() is non-negative.
        if (mJAGlDisplay.isRecord) {
            return;
        }
        onClickSettings(view);
    }

    //巡航点击事件
    @Override
    protected void onCruiseClicked() {
        // Toggles cruising. A cruising camera gets PTZ command 15. A camera that is not cruising
        // gets command 8 and a toast. Each command goes to both handlePtrClicked and startPtzCtrl.
        if (mCurrentCamera.isCruising()) {
            handlePtrClicked(15, 0);
            startPtzCtrl(15);
        } else {
            handlePtrClicked(8, 0);
            startPtzCtrl(8);
            JAToast.show(this, SrcStringManager.SRC_preview_turn_on_auto_cruise);
        }
    }

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo info, int pos) {
        // Returning true marks the click as handled here, so keys 72 and 15 never reach the base
        // handler.
        switch (info.getKey()) {
            case 30:
            case 31:
                // For keys 30 and 31 the base handler runs first. In live mode, both buttons are
                // then forced back to disabled if the helper reports the function set as disabled,
                // so a tap cannot re-enable them while the channel status keeps the panel grey.
                boolean onFunctionViewClicked = super.onFunctionViewClicked(view, info, pos);
                if (!mIsOnPlayback && !mFunctionViewHelper.isSetEnable()) {
                    mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(30), false);
                    mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(31), false);
                }
                return onFunctionViewClicked;
            case 72:
                // handleRecording gets the stop-recording text. A false result means the channel
                // picker is not shown, and the click still counts as handled.
                if (!handleRecording(getSourceString(SrcStringManager.SRC_preview_video_stop))) {
                    return true;
                }
                showChannelDialog(false);
                return true;
            case 15:
                // Key 15 opens the split-layout picker, anchored at the tapped view.
                showSplitWindow(view);
                return true;
            default:
                return super.onFunctionViewClicked(view, info, pos);
        }
    }

    @Override
    public boolean onMultiItemClicked(int winId, MultiItemData data, int pos) {
        // The error panel is hidden before any window's selection is processed, including the ones
        // passed on to the base class.
        mPlayErrorPanel.gone();
        switch (winId) {
            case DisplayConstants.TAG_SPLIT_WINDOW:
                // data.getValue() is an index into DisplayConstants.SPLIT_MODE, as built in
                // showSplitWindow, not a pane count.
                setSplit(data.getValue(), false);

                if (mLowbatteryview != null) {
                    mLowbatteryview.setSplitNumb(data.getValue());
                }
                mJAGlDisplay.setScrollEnable(true);

                //分屏打开通道
                openDevice(false);
                // The chosen index is kept so that shouldShowErrorLayout knows how many panes make
                // up one page.
                mSplitByUser = data.getValue();
                break;
            case DisplayConstants.TAG_PLAYBACK_CHANNEL:
                // For the playback channel window, the value is a render index.
                // switchPlaybackChannel ignores a pick of the current channel.
                switchPlaybackChannel(data.getValue());
                break;
            default:
                return super.onMultiItemClicked(winId, data, pos);
        }
        // Handled cases return false. Only unknown window ids take the base class's result.
        return false;
    }

    @Override
    protected int getCaptureType(boolean isRealTime) {
        // Playback capture always uses type 1; live capture uses the base class's type.
        if (!isRealTime) {
            return 1;
        }
        return super.getCaptureType(isRealTime);
    }

    @Override
    protected void onPTZSpeedSet(int speed) {
        super.onPTZSpeedSet(speed);
        // The speed is cached on the camera for every device type. Only a Single camera also sends
        // it to the device, and only when decryptVerify returns a non-null array, whose first two
        // entries are passed to RemoteHelper.
        mCurrentCamera.setPtzSpeed(speed);

        if (mCurrentCamera.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
            String[] verifys = decryptVerify(mCurrentCamera.getVerify());
            if (verifys == null) {
                return;
            }
            RemoteHelper.setDevicePtzSpeed(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(),
                    speed, "", verifys[0], verifys[1]);
        }
    }

    private void showSplitWindow(View anchor) {
        // The item list is built once and cached in mSplitWindow, so a later change in mCameraList
        // size does not change the offered layouts. Each call only reselects the current mode and
        // shows the window shifted up by 10 dp.
        if (mSplitWindow == null) {

            List<MultiItemData> temp = new ArrayList<>();
            // 只保留不超过设备数量的分屏模式，以及能容纳全部设备的最小分屏模式
            for (int i = DisplayConstants.SPLIT_MODE.length - 1; i >= 0; i--) {
                // Walking from the largest mode down, a mode is dropped when it is larger than the
                // camera count and the next smaller mode already fits every camera. Index 0 is
                // always kept. For example, if SPLIT_MODE were {1, 4, 9}, 6 cameras would keep all
                // three modes, but 3 cameras would drop 9 because 4 already fits them.
                if (DisplayConstants.SPLIT_MODE[i] > mCameraList.size()
                        && i - 1 >= 0
                        && DisplayConstants.SPLIT_MODE[i - 1] >= mCameraList.size()) {
                    continue;
                }
                MultiItemData data = new MultiItemData();
                data.setValue(i);
                data.setTitle("" + DisplayConstants.SPLIT_MODE[i]);
                temp.add(data);
            }

            // The loop collected items from largest to smallest, so reversing gives ascending
            // order. Each item's value stays its SPLIT_MODE index.
            Collections.reverse(temp);
            mSplitWindow = new MultiItemWrapperWindow(this, DisplayConstants.TAG_SPLIT_WINDOW);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener(this);
            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mSplitWindow.setBackground(new ColorDrawable(Color.TRANSPARENT));
            mSplitWindow.setSelectedBackgroundColor(Color.TRANSPARENT);
            mSplitWindow.setViewBackground(R.mipmap.icon_window_select);
            mSplitWindow.setData(temp);
            mSplitWindow.setLandMode(true, temp.size());
        }
        // 设置当前选定项
        mSplitWindow.setPositionViaValue(mJAGlDisplay.GetSplitMode());

        mSplitWindow.show(anchor, 0, -(int) DisplayUtil.dip2px(this, 10));
    }

    @Override
    protected void loadPreview() {
        //加载前四个通道的缩略图
        int num = mCameraList.size() > 4 ? 4 : mCameraList.size();

        for (int i = 0; i < 4 && i < mCameraList.size(); i++) {
            CameraInfo camera = mCameraList.get(i);
            ThumbInfo thumb = ThumbManager.getInstance().getThumb(camera.getConnectKey(), camera.getChannel());
            if (thumb == null) {
                continue;
            }
            mJAGlDisplay.getRender().LoadFileToPlay(false, thumb.getPath(), num, i);
        }
    }

    @Override
    protected void setupGLDisplay() {
        super.setupGLDisplay();
        // Borders are drawn only when more than one camera is shown; a single camera gets a
        // transparent border.
        mJAGlDisplay.setBorderColor(mCameraList.size() > 1 ? getODMVideoBorderColor() : Color.TRANSPARENT);

        // The split mode saved on the device is applied first. mSplitByUser is then read back from
        // the display, so it holds the mode the display actually has.
        setSplit(mDeviceInfo.getCurrentSplitMode(), true);

        mSplitByUser = mJAGlDisplay.GetSplitMode();
        if (mLowbatteryview != null) {
            mLowbatteryview.setSplitNumb(mDeviceInfo.getCurrentSplitMode());
        }
    }

    @Override
    protected int startConnectDevice() {
        int skipCount = 0, connectCount = 0;
        for (int i = 0; i < mCameraList.size(); i++) {
            CameraInfo currentCamera = mCameraList.get(i);
            String connectKey = currentCamera.getConnectKey();
            if (currentCamera.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
                if (!currentCamera.isNeedPreConnect()) {
                    if (currentCamera.getRenderIndex() >= 4) {
                        connectCount++;
                        //连接通道号所对应的渲染通道
                        JAConnector.connectDevice(connectKey, connectKey, currentCamera.getVerify(), currentCamera.getRenderIndex(), currentCamera.getChannel());
                    } else {
                        skipCount = 4;
                    }
                } else {
                    connectCount++;
                    //连接通道号所对应的渲染通道
                    JAConnector.connectDevice(connectKey, connectKey, currentCamera.getVerify(), currentCamera.getRenderIndex(), currentCamera.getChannel());
                }
            } else {
                // A device status of 10 from GLVideoConnect forces a connect, even for a channel
                // the other three conditions would skip.
                int deviceStatus = GLVideoConnect.getInstance().getDeviceStatus(currentCamera.getConnectKey());
                // 未预连接的普通通道跳过，设备状态为10时仍需连接
                if (!currentCamera.isNeedPreConnect()
                        && (currentCamera.getChannel() >= 4 || currentCamera.getRenderIndex() < 4)
                        && (currentCamera.getChannelCountOfParent() != 1 || currentCamera.getRenderIndex() < 1)
                        && deviceStatus != 10) {
                    skipCount++;
                } else {
                    connectCount++;
                    JAConnector.connectDevice(connectKey, connectKey, currentCamera.getVerify(), currentCamera.getRenderIndex(), currentCamera.getChannel());
                }
            }
        }
        // The connect-time log starts only if at least one connect call was made.
        if (connectCount > 0) {
            recordLogConnectStartTime();
        }
        return skipCount;
    }

    @Override
    protected void startOpenChannel(int successChannelNum) {
        if (mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback
                || mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 切换到回放界面
                    change2PlaybackUI();
                }
            });

            // 只处理未预连接的普通通道
            if (!mCurrentCamera.isNeedPreConnect()
                    && (mCurrentCamera.getChannelCountOfParent() != 1 || mCurrentCamera.getRenderIndex() < 1)
                    && (mCurrentCamera.getChannel() >= 4 || mCurrentCamera.getRenderIndex() < 4)) {
                long NOW = System.currentTimeMillis();
                long TIME_ZONE_RAW_OFFSET = TimeZone.getDefault().getRawOffset();

                if (mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList) {
                    long seachRecordTime = mDeviceInfo.getDevAlertRecordTime();
                    switchPlaybackChannelFromAlertMessage();
                }
            }
        } else {
            if (successChannelNum <= 0) {
                return;
            }
            if (mCameraList.size() == 1) {
                // With a single camera, hardware decoding is switched off before the video opens.
                // onConnectChanged does the same before its own openVideo.
                mJAGlDisplay.enableHarWareDecoder(false, false, 0);
            }
            int count = mCameraList.size() > 4 ? 4 : mCameraList.size();
            for (int i = 0; i < count && i < mCameraList.size(); i++) {
                CameraInfo camera = mCameraList.get(i);
                //非预连接的通道直接打开视频
                if (!camera.isNeedPreConnect()) {
                    mJAGlDisplay.openVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex(), true);
                    // Sets tip status 6 on the slot and sets mOpenChannel, which onClickBackup
                    // checks before allowing a backup.
                    mJAGlDisplay.setChannelConnectTip(6, 1, camera.getRenderIndex());
                    mOpenChannel = true;
                    recordLogFirstFrameStartTime();
                }
            }
        }
    }

    @Override
    protected void change2LangUI() {
        // Entering landscape hides the settings entry through showMoreMenu, closes an open channel
        // dialog, and hides both float panels. togglePlayView and change2RealTimeUI decide when
        // they come back.
        super.change2LangUI();
        // 在进入横屏模式时不允许展示 更多菜单
        showMoreMenu(false);
        // 在进入横屏模式时不允许展示 切换通道选择框
        if (mChannelDialog != null && mChannelDialog.isShowing()) {
            mChannelDialog.dismiss();
        }
        //电量布局隐藏
        if (mBatteryPanel != null) {
            mBatteryPanel.gone();
        }
        //流量布局隐藏
        if (mNetworkFlowPanel != null) {
            mNetworkFlowPanel.gone();
        }
    }

    @Override
    protected void change2PortUI() {
        super.change2PortUI();
        // showMoreMenu(true) can still hide the entry for groups, for devices with settings
        // disabled, for shares without permission 8, and in full display.
        showMoreMenu(true);
    }

    @Override
    protected void togglePlayView(int channel) {
        // After the base toggle, cruise is shown for channel 0 only in live mode. The battery
        // panel shows only when battery is supported, the channel is 0, the view is portrait and
        // playback is off.
        super.togglePlayView(channel);

        //巡航
        if (channel == 0) {
            if (!mIsOnPlayback) {
                mCruiseViewHelper.show();
            }
        } else {
            mCruiseViewHelper.hide();
        }
        // The split picker is closed whenever the view is landscape or full display, so it does
        // not stay open over the new layout.
        if (isLandscapeOrFullDisplay() && mSplitWindow != null && mSplitWindow.isShowing()) {
            mSplitWindow.dismiss();
        }
        //电量
        if (mIsSupportBattery) {
            if (channel == 0) {
                if (!isLandscapeOrFullDisplay()) {
                    if (!mIsOnPlayback) {
                        mBatteryPanel.show();
                    } else {
                        mBatteryPanel.gone();
                    }
                } else {
                    mBatteryPanel.gone();
                }
            } else {
                mBatteryPanel.gone();
            }
        }
        // 流量信息
        if (mDeviceInfo.getFlow() >= 0 && !isLandscapeOrFullDisplay()) {
            if (channel == 0) {
                if (!TextUtils.isEmpty(mNetworkFlowTv.getText())) {
                    mNetworkFlowPanel.show();
                }
            } else {
                mNetworkFlowPanel.gone();
            }
        }
    }

    @Override
    public void onSingleClick(int x, int y, int flag, boolean isLongTouch, int action, int index) {
        //切换通道关闭对讲
        if (mCurrentCamera.getRenderIndex() != index
                && mJAGlDisplay.isCalling()) {
            hangupCall(true);
        }

        defaultChannelChanged(index);

        // 单屏模式隐藏电量
        if (mJAGlDisplay.GetSplitMode() == 1) {
            mIsSupportBattery = false;
            mBatteryPanel.hide();
        }
        super.onSingleClick(x, y, flag, isLongTouch, action, index);
    }

    @Override
    public void onDoubleClick(int x, int y, int flag, boolean isLongTouch, int action, int index) {
        // Double taps do nothing in playback, with a single camera, or on an index outside
        // mCameraList.
        if (mIsOnPlayback || mCameraList.size() <= 1) {
            return;
        }
        if (index < 0 || index >= mCameraList.size()) {
            return;
        }

        // The channel is changed before the base handler switches the layout. The loop below then
        // opens and closes videos according to the visibility the base handler leaves.
        defaultChannelChanged(index);
        super.onDoubleClick(x, y, flag, isLongTouch, action, index);

        //关闭当前不可见的通道，打开可见的通道
        for (CameraInfo camera : mCameraList) {
            // Invisible slots are closed only in one-play mode; otherwise they are left open.
            // Visible slots are opened, and the last argument is true only for cameras whose
            // render is not yet marked visible.
            if (!mJAGlDisplay.getVideoVISIBLE(camera.getRenderIndex())) {
                if (mJAGlDisplay.isOnePlay()) {
                    mJAGlDisplay.closeVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex());
                }
            } else {
                mJAGlDisplay.openVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex(),
                        !camera.isRenderVisible());
            }
        }

        // Mode 1 clears the battery flag and shows the low-power layout with true. Mode 0 re-reads
        // battery data through showJatBatteryLayout and then calls the low-power layout with
        // false. Other modes leave the battery layouts unchanged.
        int splitMode = mJAGlDisplay.GetSplitMode();
        //切换到单屏
        if (splitMode == 1) {
            mIsSupportBattery = false;
            mBatteryPanel.hide();
            //横屏电量显示
            handleLowpowerBatteryLayout(mRemoteInfo, index, true);
        }
        //切换到自适应分屏
        if (splitMode == 0) {
            showJatBatteryLayout(index);
            handleLowpowerBatteryLayout(mRemoteInfo, index, false);
        }
    }

    @Override
    public void onPageChange(int x, int y, int flag, boolean isLongTouch, int action, int index) {
        // Same guards as onDoubleClick. The hang-up is posted to mHandler, so it runs after this
        // callback returns rather than inside it.
        if (mIsOnPlayback || mCameraList.size() <= 1) {
            return;
        }
        if (index < 0 || index >= mCameraList.size()) {
            return;
        }
        if (mJAGlDisplay.isCalling()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    hangupCall(true);
                }
            });
        }
        // The low-battery panel is hidden on every page change. The split-mode branches below then
        // decide which battery layout returns.
        mLowerBatteryPanel.hide();

        int splitMode = mJAGlDisplay.GetSplitMode();
        if (splitMode == 1) {
            mIsSupportBattery = false;
            mBatteryPanel.hide();
            //横屏电量显示
            handleLowpowerBatteryLayout(mRemoteInfo, index, true);
        }

        if (splitMode == 0) {
            showJatBatteryLayout(index);
            handleLowpowerBatteryLayout(mRemoteInfo, index, false);
        }

        // openDevice(false) is called last, after the base handler has processed the page change,
        // to reset each slot's state for the new page.
        super.onPageChange(x, y, flag, isLongTouch, action, index);


        //切换页面时重新设置每个通道的状态
        openDevice(false);
    }

    // 返回{@code true}表示需要重新获取设备信息
    @Override
    protected boolean getDeviceInfoWithPlayback() {
        // NVRs refetch only when isNewNVR is true. Groups refetch until the current camera's
        // timezone is initialised, a flag set by handleTimezone and handleDaylightTime. Any other
        // type refetches only while mRemoteInfo is null.
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
            return mDeviceInfo.isNewNVR();
        } else if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Group) {
            // 对于组连接，需要获取Timezone
            if (!mCurrentCamera.isTimezoneInit()) {
                //本设备时区还未初始化
                return true;
            } else {
                return false;
            }
        }
        return mRemoteInfo == null ? true : false;
    }

    // 根据远程数据为同一连接的所有通道设置时区
    private void handleTimezone(String connectKey) {
        // Collects every camera that shares the connect key. The list stays null when none match,
        // and the method then returns without changes.
        List<CameraInfo> sameConnectKey = null;
        for (CameraInfo camera : mCameraList) {
            if (camera.getConnectKey().equals(connectKey)) {
                if (sameConnectKey == null) {
                    sameConnectKey = new ArrayList<>();
                }
                sameConnectKey.add(camera);
            }
        }
        if (sameConnectKey == null) {
            return;
        }
        // The parent type is read from mCurrentCamera. For a new gateway or NVR parent, only the
        // init flag is set, and daylight handling is skipped.
        if (mCurrentCamera.getParent().isNewGW() || mCurrentCamera.getParent().getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
            // 新网关或NVR只标记时区已初始化
            for (CameraInfo camera : sameConnectKey) {
                camera.setTimezoneInit(true);
            }
            return;
        }

        try {
            // 设备返回的时区格式为 时*100+分，分钟部分换算为百分制
            int timezone = mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone();
            // Converts hours*100+minutes into hours*100 plus the minutes as hundredths of an hour.
            // For example, 530 becomes 500 + 30/60*100 = 550, and -330 becomes -300 - 50 = -350.
            timezone = timezone / 100 * 100 + (int) (timezone % 100 * 1.0f / 60 * 100);

            for (CameraInfo camera : sameConnectKey) {
                camera.setTimezone(timezone);
                camera.setTimezoneInit(true);
            }
        } catch (NullPointerException e) {
        }

        // Daylight handling has its own try block, so a missing timezone field does not prevent
        // it, and a missing daylight section leaves any timezone already set in place.
        try {
            handleDaylightTime(sameConnectKey);
        } catch (NullPointerException e) {
        }
    }

    private void handleDaylightTime(List<CameraInfo> sameConnectKeyList) throws NullPointerException {
        // Any null link in the remote path throws NullPointerException, which handleTimezone
        // catches.
        RemoteInfo.DaylightSavingTimeClass daylightSavingTime = mRemoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime();
        // 判断手机当前时间是否处于夏令时时间段内
        boolean isDaylightSavingTime = false;
        // Only an enabled rule with a week list and a non-empty country is evaluated. Otherwise
        // every camera on the connection gets a zero daylight offset and is marked initialised.
        if (daylightSavingTime != null && daylightSavingTime.isEnabled() && daylightSavingTime.getWeek() != null
                && !TextUtils.isEmpty(daylightSavingTime.getCountry())) {
            long mobileLoginTime = System.currentTimeMillis();
            long daylightStart = 0;
            long daylightEnd = 0;
            int daylightStartMonth = 0;
            int daylightEndMonth = 0;
            SimpleDateFormat dateFormat = null;
            // An entry of type "start" sets the start time and month; any other type sets the end.
            // Year 0 is passed to DaylightSavingTimeUtil for this first computation.
            for (RemoteInfo.WeekClass daylightWeek : daylightSavingTime.getWeek()) {
                if ("start".equals(daylightWeek.getType())) {
                    daylightStart = DaylightSavingTimeUtil.getTimeFromDaylight(0, daylightWeek.getMonth(), daylightWeek.getWeek()
                            , daylightWeek.getWeekday(), daylightWeek.getHour(), daylightWeek.getMinute());
                    daylightStartMonth = daylightWeek.getMonth();
                } else {
                    daylightEnd = DaylightSavingTimeUtil.getTimeFromDaylight(0, daylightWeek.getMonth(), daylightWeek.getWeek()
                            , daylightWeek.getWeekday(), daylightWeek.getHour(), daylightWeek.getMinute());
                    daylightEndMonth = daylightWeek.getMonth();
                }

                // 格陵兰的夏令时开始月份大于结束月份，需要跨年计算
                if(daylightStartMonth > daylightEndMonth && daylightSavingTime.getCountry().equals("Greenland")){
                    if (dateFormat == null) {
                        dateFormat = new SimpleDateFormat("yyyy");
                    }
                    // The year comes from the phone's clock, formatted in the default time zone.
                    int year = Integer.parseInt(dateFormat.format(new Date(mobileLoginTime)));
                    // year start 当前年  end 第二年
                    if ("start".equals(daylightWeek.getType())) {
                        daylightStart = DaylightSavingTimeUtil.getTimeFromDaylight(year, daylightWeek.getMonth(), daylightWeek.getWeek()
                                , daylightWeek.getWeekday(), daylightWeek.getHour(), daylightWeek.getMinute());
                    } else {
                        daylightEnd = DaylightSavingTimeUtil.getTimeFromDaylight(year +1, daylightWeek.getMonth(), daylightWeek.getWeek()
                                , daylightWeek.getWeekday(), daylightWeek.getHour(), daylightWeek.getMinute());
                    }
                }
            }
            // The phone's current time must lie between start and end, both inclusive. When it
            // does not, the cameras are left unchanged, including their init flag.
            isDaylightSavingTime = mobileLoginTime >= daylightStart && daylightEnd >= mobileLoginTime;
            if (isDaylightSavingTime) {
                for (CameraInfo camera : sameConnectKeyList) {
                    camera.setDaylightOfTime(daylightSavingTime.getOffset());
                    camera.setTimezoneInit(true);
                }
            }
        } else {
            for (CameraInfo camera : sameConnectKeyList) {
                camera.setDaylightOfTime(0);
                camera.setTimezoneInit(true);
            }
        }
    }

        @Override
        protected void onPlaybackFrameResult (int time,int arg1){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // on playback callback time is time zone in device , need offset change to local time
                    long local = (long) time + GroupDisplayActivityV2.offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone()) / 1000;
                    updateTimeBarTimeUI(local * 1000, false);
                }
            });
            super.onPlaybackFrameResult(time, arg1);
        }

        @Override
        protected boolean onRemoteDataArrived (String connectKey, String data,int cmd){
            // Only payloads containing both a quoted "Version" key and "DeviceInfo" are parsed.
            // Any other payload goes straight to the base handler.
            if (!data.contains("\"Version\"") || !data.contains("DeviceInfo")) {
                return super.onRemoteDataArrived(connectKey, data, cmd);
            }
            try {
                // A parse or handling failure is printed and swallowed, so the base handler below
                // is still called. If the error happens after assignment, mRemoteInfo may already
                // hold the new value.
                mRemoteInfo = JAGson.getInstance().fromJson(data, RemoteInfo.class);
                if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getPtzManager() != null) {
                    // 收到默认速度进行存储
                    mCurrentCamera.setPtzSpeed(mRemoteInfo.getIPCam().getPtzManager().getPtzCtrlSpeed());
                }
                // NVR timezones are not handled here. handleRecordDate runs for every device type.
                if (!DeviceInfo.BaseDeviceType.NVR.equals(mDeviceInfo.getBaseDeviceType())) {
                    handleTimezone(connectKey);
                }
                handleRecordDate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.onRemoteDataArrived(connectKey, data, cmd);
        }

        @Override
        protected boolean onConnectChanged (String connectKey,int status, int
        channel, int videoService, CameraInfo currentCamera){
            // A callback with a null camera, or one that arrives after destroy, returns false
            // without touching any state.
            if (currentCamera != null && !isDestroyed()) {
                // channel is the render slot here. It is used for the tip, for the visibility
                // check and openVideo, and as the key in mChannelState.
                mJAGlDisplay.setChannelConnectTip(status, videoService, channel);
                if (status == 6) {
                    recordLogConnectEndTime();
                    if (!mIsStop) {
                        if (mIsOnPlayback) {// group playback when connected , maybe searchRecord
                            if (mIsFirstSearch) {
                                mIsFirstSearch = false;
                                // Only the first status-6 callback in playback starts a record
                                // search. Later ones hide loading and re-enable the play controls.
                                if (mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback) {
                                    // The search time is the phone's current wall-clock time.
                                    searchRecordTimes(System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis()));
                                } else if (mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList) {
                                    searchRecordTimes(mDeviceInfo.getDevAlertRecordTime());
                                }
                            } else {
                                mJAGlDisplay.hideLoading(mCurrentCamera.getRenderIndex());
                                // RECORD_TYPE_CLOUD uses the cloud collection, and all others use the
                                // local one.
                                if (mRecordType == RECORD_TYPE_CLOUD ? (mRecordCollectionCloud != null) : (mRecordCollection != null)) {
                                    // The play button and keys 81 and 84 are enabled only when the
                                    // active collection already holds records.
                                    if (!(mRecordType == RECORD_TYPE_CLOUD ? mRecordCollectionCloud.isRecordEmpty() : mRecordCollection.isRecordEmpty())) {
                                        mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
                                        mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(81));
                                        mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(84));
                                    }
                                }
                            }
                        } else { // preview
                            // 当前视频窗口可见时才打开视频
                            if (mJAGlDisplay.getVideoVISIBLE(channel)) {
                                // Live video opens only if this slot is visible, so callbacks for
                                // panes off the current page do not start streams.
                                if (mCameraList.size() == 1) {
                                    mJAGlDisplay.enableHarWareDecoder(false, false, 0);
                                }
                                mJAGlDisplay.openVideo(currentCamera.getConnectKey(), currentCamera.getStream(), currentCamera.getChannel(), channel, true);
                                mOpenChannel = true;
                                recordLogFirstFrameStartTime();

                                //低功耗ipc第一次获取设备信息
                                if (!TextUtils.isEmpty(mDeviceInfo.getSerialID()) && mDeviceInfo.getSerialID().startsWith("JAT")
                                        && mCurrentCamera.isNeedPreConnect() && firstGetDeviceInfo) {
                                    // firstGetDeviceInfo limits the device-info fetch for
                                    // pre-connected "JAT" serials to the first successful open.
                                    getDeviceInfo();
                                    firstGetDeviceInfo = false;
                                }
                            }
                        }
                    }
                }
                super.onConnectChanged(connectKey, status, channel, videoService, currentCamera);

                // Status 12 is not cached, so the slot keeps the status it had before.
                if (status != 12) {
                    mChannelState.put(channel, status);
                }

                if (!mIsOnPlayback) {
                    // 自适应分屏下只处理当前选中通道的状态
                    if (mJAGlDisplay.getCurrentSplitMode() == 0 && channel != mCurrentCamera.getRenderIndex()) {
                        // In mode 0, callbacks for slots other than the current one stop here.
                        // They skip shouldShowErrorLayout but still return true.
                        return true;
                    }
                    // -1 is used when the current slot has no cached status.
                    // setRealTimeFunctionStatus treats it like any value other than 15 and 13, and
                    // greys the buttons.
                    setRealTimeFunctionStatus(mChannelState.get(mCurrentCamera.getRenderIndex(), -1));
                }
                shouldShowErrorLayout();
                return true;
            } else {
                return false;
            }
        }

        /**
         * Chooses between showing the error panel, starting a reconnect and hiding the panel,
         * based on the cached statuses of the slots on the current page. A slot counts as failed
         * only if it has a cached status that parseConnectState turns into non-empty text.
         */
        private void shouldShowErrorLayout () {
            int displayCount = -1;
            if (mSplitByUser < 0) {
                // With no user choice, live mode counts SPLIT_MODE[1] panes. Playback is forced to
                // SPLIT_MODE[0] just below in every case.
                displayCount = mIsOnPlayback ? DisplayConstants.SPLIT_MODE[0] : DisplayConstants.SPLIT_MODE[1];
            } else {
                displayCount = DisplayConstants.SPLIT_MODE[mSplitByUser];
            }
            // 在回放模式中无论分屏多少只能看到第一个通道
            if (mIsOnPlayback) {
                displayCount = DisplayConstants.SPLIT_MODE[0];
            }
            // In playback, end equals start, so only one channel is checked. Example: page 1 with
            // 4 panes and 6 cameras gives start 4 and end 7, which is clamped to 5.
            int start = mJAGlDisplay.getCurrentPageIndex() * displayCount;
            int end = start + (mIsOnPlayback ? 0 : displayCount - 1);
            if (end >= mCameraList.size()) {
                end = mCameraList.size() - 1;
            }

            // 判断当前可见的通道是否全部连接失败
            boolean displayAllError = true;
            // Any slot with no cached status, or with a status that parses to empty text, means
            // the page is not all failed, and the loop stops.
            for (int i = start; i <= end; i++) {
                int state = mChannelState.get(i, -1);
                if (state == -1 || TextUtils.isEmpty(parseConnectState(state))) {
                    displayAllError = false;
                    break;
                }
            }
            if (displayAllError) {
                // 如果全部失败
                // 判断是否重连失败
                if (mCurrentCamera.getRetryCount() > 0) {
                    // 重连失败显示错误页面
                    if (!mPlayErrorPanel.isVisible()) {
                        // The error text comes from the first slot of the page, and the reconnect
                        // row is hidden while the error panel shows.
                        String parse = parseConnectState(mChannelState.get(start));
                        if (!TextUtils.isEmpty(parse)) {
                            mDisplayFloatPlayErrorTv.setText(parse);
                            mDisplayFloatReplayLl.setVisibility(View.GONE);
                            mPlayErrorPanel.show();
                            if (parse.equals(getSourceString(SrcStringManager.SRC_play_error_tips_2))) {
                                // This flag is set only when the text equals play_error_tips_2;
                                // resetFunctionUI then runs for any error shown.
                                enableConectPassWordError = true;
                            }
                            resetFunctionUI();
                        }
                    }
                } else {
                    // 重连
                    if (mDisplayFloatReplayLl.getVisibility() == View.GONE) {
                        // The reconnect runs only while the reconnect row is hidden, and it makes
                        // the row visible first, so repeated all-failed callbacks in one attempt
                        // do not reconnect again. Once the current camera's retry count is above
                        // zero, the next all-failed pass shows the error panel instead.
                        mDisplayFloatReplayLl.setVisibility(View.VISIBLE);
                        mDisplayFloatReplayTv.setText(getSourceString(SrcStringManager.SRC_preview_no_video_network_interruption));
                        startConnectDevice();
                        for (int i = start; i <= end; i++) {
                            mCameraList.get(i).setRetryCount(mCameraList.get(i).getRetryCount() + 1);
                        }
                    }
                }
            } else {
                // 如果有一个连接成功
                if (mPlayErrorPanel.isVisible()) {
                    // If at least one slot has not failed, a visible error panel is hidden
                    // together with the reconnect row.
                    mDisplayFloatReplayLl.setVisibility(View.GONE);
                    mPlayErrorPanel.gone();
                }
            }
        }

        @Override
        protected void sendThumbBroadcast (Intent data){
            // The incoming intent is replaced by a new one with action "action_update_thumb", so
            // its extras are not passed on.
            super.sendThumbBroadcast(new Intent("action_update_thumb"));
        }

        /**
         * 更新更多菜单按钮状态
         *
         * @param isShow 是否显示
         */
        private void showMoreMenu ( boolean isShow){
            // Groups and devices with settings disabled never show the entry. Landscape or full
            // display hides it and closes mMenuWindow, whatever isShow says.
            if ((mDeviceInfo instanceof GroupInfo) || !mDeviceInfo.isEnableSetting()) {
                isShow = false;
            }
            if (isLandscapeOrFullDisplay()) {
                if (mMenuWindow != null && mMenuWindow.isShowing()) {
                    mMenuWindow.dismiss();
                }
                mSettingsFl.setVisibility(View.GONE);
                return;
            }

            if (!isShow) {
                mSettingsFl.setVisibility(View.GONE);
                return;
            }

            mSettingsFl.setVisibility(View.VISIBLE);

            // 分享的设备按权限控制设置入口
            if (mDeviceInfo.getShareState() != 0 && mByShare) {
                // For a shared device, permission 8 controls the settings entry. Without
                // permission 2, key 63 is unbound from the portrait live list.
                if (mDeviceShareManager == null) {
                    mDeviceShareManager = new DeviceSharePermissionManager();
                }
                mDeviceShareManager.setPermission(mDeviceInfo.getShareState());
                if (mDeviceShareManager.isAllow(8)) {
                    mSettingsFl.setVisibility(View.VISIBLE);
                } else {
                    mSettingsFl.setVisibility(View.GONE);
                }
                if (!mDeviceShareManager.isAllow(2)) {
                    mFunctionViewHelper.unbindView(63, mUsualFunctionRealTimePortList);
                }
            }
        }

        /**
         * 更多菜单的点击事件
         */
        protected void onClickSettings (View v){
            // A non-negative recording channel blocks navigation with a toast. Otherwise the same
            // mDeviceInfo goes under both "gate_way_device" and "device_info", and the pad or
            // phone gateway settings screen opens through Router.
            if (getRecordingChannel() >= 0) {
                AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_play_screenRecording), Toast.LENGTH_SHORT).show();
            } else {
                Bundle data = new Bundle();
                data.putSerializable("gate_way_device", mDeviceInfo);
                data.putSerializable("device_info", mDeviceInfo);
                data.putBoolean("from_video_display", true);
                Router.build(ApplicationHelper.getInstance().isPad()
                        ? "com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity"
                        : "com.bravora.modulemain.activity.setting.GatewaySettingActivityV2")
                        .with(data)
                        .go(this);
            }
        }

        protected void onClickBackup (View v){
            // Backup opens once a video has been opened, shown by mOpenChannel, or when the
            // device's video service is -1. Otherwise a wait toast is shown.
            if (mOpenChannel || mDeviceInfo.getVideoService() == -1) {
                Bundle data = new Bundle();
                // The list is cast to Serializable for the bundle, which works only if the list
                // implementation is serializable.
                data.putSerializable("_camera_info_list", (Serializable) mCameraList);
                data.putSerializable("search_channel", mCurrentCamera.getRenderIndex());
                Router.build("com.bravora.moduilebackup.activity.VideoBackupExploreActivity")
                        .with(data)
                        .go(this);
            } else {
                showToast(getSourceString(SrcStringManager.SRC_preview_wait_tips));
            }
        }

        @Override
        protected boolean onOpenStreamChange (String connectKey,int status, int channel){
            // Only status -40 is handled here. The slot's loading is hidden, tip 2 is set, the
            // channel is recorded once, and the base handler still runs afterwards.
            if (status == -40) {
                mJAGlDisplay.hideLoading(channel);
                mJAGlDisplay.setChannelConnectTip(2, 0, channel);

                if (mOpenStreamFail == null) {
                    mOpenStreamFail = new ArrayList<>();
                }
                if (!mOpenStreamFail.contains(channel)) {
                    mOpenStreamFail.add(channel);
                }
                // 类似 7,8,9,1,2这样的值 需要先升序排序
                Collections.sort(mOpenStreamFail, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        return o1.compareTo(o2);
                    }
                });
                StringBuilder channels = new StringBuilder();
                for (int i = 0; i < mOpenStreamFail.size(); i++) {
                    // Channels are shown 1-based and in sorted order. For example, failures on 7,
                    // 0 and 2 produce "1, 3, 8".
                    channels.append(mOpenStreamFail.get(i) + 1);
                    if (i != (mOpenStreamFail.size() - 1)) {
                        channels.append(", ");
                    }
                }
                JAToast.show(this, getSourceString(SrcStringManager.SRC_channel) + channels.toString()
                        + getSourceString(SrcStringManager.SRC_device_view_tip));
            }
            return super.onOpenStreamChange(connectKey, status, channel);
        }


        private void switchPlaybackChannelFromAlertMessage () {
            // Acts only when the alert's channel differs from the current render index. Unlike
            // switchPlaybackChannel, it neither stops playback nor starts a record search; it only
            // clears the time bar and the local record collection.
            if (mCurrentCamera.getRenderIndex() != mDeviceInfo.getCurrentChannel()) {
                // 通知GLDisplay将通道切换到特定通道
                mJAGlDisplay.SetVideoSelectIndex(mDeviceInfo.getCurrentChannel());
                mJAGlDisplay.setSplit(0);

                defaultChannelChanged(mDeviceInfo.getCurrentChannel());

                mDisplayFunctionPlaybackTimeBarV.clearBlock();
                mRecordCollection.clear();

                if (getDeviceInfoWithPlayback()) {
                    getDeviceInfo();
                }
            }
        }

        @Override
        protected boolean defaultChannelChanged ( int channel){
            // In live mode, moving to another channel posts a check that runs after this method
            // returns. It applies the cached status only if the current render index then equals
            // channel, so a later switch elsewhere turns it into a no-op.
            if (mCurrentCamera.getRenderIndex() != channel && !mIsOnPlayback) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int state = mChannelState.get(channel, -1);
                        if (mCurrentCamera.getRenderIndex() == channel) {
                            setRealTimeFunctionStatus(state);
                        }
                    }
                });
            }

            // Key 72's label is updated on every call. For example, channel 2 shows the channel
            // text followed by 3.
            mFunctionViewHelper.setContent(72, false,
                    getSourceString(SrcStringManager.SRC_channel) + (channel + 1));
            return super.defaultChannelChanged(channel);
        }

        @Override
        protected void playVideo (String fileName) throws IllegalArgumentException, IllegalStateException, IOException {
            // The error panel is hidden before the base class starts the file.
            mPlayErrorPanel.gone();
            super.playVideo(fileName);
        }

        private void switchPlaybackChannel ( int channel){
            // Choosing the current channel does nothing. Otherwise the thumbnails are emptied and
            // playback stopped before the display is pointed at the new slot in split 0.
            if (mCurrentCamera.getRenderIndex() == channel) {
                return;
            }

            if (mThumbnailAdapter != null) {
                mThumbnailAdapter.setData(null);
            }

            resetFunctionUI();
            stopPlayback(false);
            // 通知GLDisplay将通道切换到特定通道
            mJAGlDisplay.SetVideoSelectIndex(channel);
            mJAGlDisplay.setSplit(0);

            defaultChannelChanged(channel);

            mDisplayFunctionPlaybackTimeBarV.clearBlock();
            mRecordCollection.clear();

            if (getDeviceInfoWithPlayback()) {
                getDeviceInfo();
            }

            // RECORD_TYPE_TF searches only when a TF card is present. Otherwise it shows the
            // no-card UI.
            if (mRecordType == RECORD_TYPE_TF) {
                if (hasOrNoTFCart()) {
                    searchRecordTimes(System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis()));
                } else {
                    handleTfCardUI(3);
                }
            } else {
                // Record types other than TF load their list through getRecordList(true, true)
                // instead of a time search.
                getRecordList(true, true);
            }
        }

        /**
         * 根据通道连接状态更新实时功能按钮
         *
         * @param state 当前状态
         */
        private void setRealTimeFunctionStatus (int state){
            // Status 15 enables the buttons and the cruise icon, and restores the pressed look for
            // a cruising camera. Status 13 changes nothing. Any other value, including -1, greys
            // the buttons and dims the cruise icon to 0.3 alpha. Keys 30 and 31 are still enabled
            // while the camera is recording.
            if (state == 15) {
                // 连接成功刷新功能块
                if (!mFunctionViewHelper.isSetEnable()) {
                    mFunctionViewHelper.setEnableStatus(true);
                }

                // 巡航中的通道恢复巡航按下状态
                if (mCurrentCamera.isCruising()) {
                    mCruiseViewHelper.setPressed(true);
                }
                mDisplayFloatCruiseIv.setEnabled(true);
                mDisplayFloatCruiseIv.setAlpha(1f);
            } else if (state != 13) {
                // 功能按钮置灰
                if (mFunctionViewHelper.isSetEnable()) {
                    mFunctionViewHelper.setEnableStatus(false);
                }

                if (mCurrentCamera.isCruising()) {
                    mCruiseViewHelper.setPressed(false);
                }
                mDisplayFloatCruiseIv.setEnabled(false);
                mDisplayFloatCruiseIv.setAlpha(0.3f);

                if (mCurrentCamera.isRecording()) {
                    mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(30));
                    mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(31));
                }
            }
        }

        /**
         * Reads the channel's battery from the parsed RemoteInfo, or parses json as
         * BatteryListInfo when data is null. For example, 57 gives "57%", while -1 or 101 give
         * empty text but the raw value still picks the icon. Any exception, such as a missing
         * channel entry, leaves the panel unchanged.
         */
        private void handleBatteryLayout (RemoteInfo data,
        String json, int channel){
            try {
                if (data != null) {
                    RemoteInfo.ChannelStatusClass channelStatus = data.getIPCam().getChannelStatus().get(channel);
                    int batteryValue = channelStatus.getBattery();
                    String batteryText = batteryValue + "%";
                    if (batteryValue < 0 || batteryValue > 100) {
                        batteryText = "";
                    }
                    handleBatteryLayout(channelStatus.getBatteryStatus().toLowerCase()
                            , channelStatus.isPowerCablePlugIn(), batteryValue, batteryText);
                } else {
                    BatteryListInfo.IPCamBean.ChannelStatusBean channelStatus = JAGson.getInstance().fromJson(json, BatteryListInfo.class).getIPCam().getChannelStatus().get(channel);
                    int batteryValue = channelStatus.getBattery();
                    String batteryText = batteryValue + "%";
                    if (batteryValue < 0 || batteryValue > 100) {
                        batteryText = "";
                    }
                    handleBatteryLayout(channelStatus.getBatteryStatus().toLowerCase()
                            , channelStatus.isPowerCablePlugIn(), batteryValue, batteryText);
                }

            } catch (Exception e) {
            }
        }

        private void handleBatteryLayout (String batteryStatus,boolean plugIn, int value, String text){
            // Set before the status check; only the "none" branch turns it back off.
            mIsSupportBattery = true;
            if ("ok".equals(batteryStatus)) {
                // 充电
                if (plugIn) {
                    // With status "ok" and the cable plugged in, the charging icon is shown
                    // whatever the level.
                    updateBatteryInfo(ICON_BATTERY_LINE[1], text);
                    return;
                }

                // The bands are ten points wide around each multiple of ten. 5 or less uses index
                // 0, 6-15 uses index 1, and so on up to 86-95 at index 9; anything above 95 uses
                // the full icon. For example, 57 falls in 56-65 and uses index 6.
                if (value <= 5) {
                    updateBatteryInfo(ICON_BATTERY_STATES[0], text);
                } else if (value > 5 && value <= 15) {
                    updateBatteryInfo(ICON_BATTERY_STATES[1], text);
                } else if (value > 15 && value <= 25) {
                    updateBatteryInfo(ICON_BATTERY_STATES[2], text);
                } else if (value > 25 && value <= 35) {
                    updateBatteryInfo(ICON_BATTERY_STATES[3], text);
                } else if (value > 35 && value <= 45) {
                    updateBatteryInfo(ICON_BATTERY_STATES[4], text);
                } else if (value > 45 && value <= 55) {
                    updateBatteryInfo(ICON_BATTERY_STATES[5], text);
                } else if (value > 55 && value <= 65) {
                    updateBatteryInfo(ICON_BATTERY_STATES[6], text);
                } else if (value > 65 && value <= 75) {
                    updateBatteryInfo(ICON_BATTERY_STATES[7], text);
                } else if (value > 75 && value <= 85) {
                    updateBatteryInfo(ICON_BATTERY_STATES[8], text);
                } else if (value > 85 && value <= 95) {
                    updateBatteryInfo(ICON_BATTERY_STATES[9], text);
                } else {
                    updateBatteryInfo(ICON_BATTERY_STATES[10], text);
                }
            } else if ("low_power".equals(batteryStatus)) {
                // 低电量
                updateBatteryInfo(ICON_BATTERY_STATES[0], text);
            } else if ("none".equals(batteryStatus)) {
                // 电池不存在,隐藏电池图标
                mIsSupportBattery = false;
                // With no battery present, hide is used rather than gone, matching the other
                // battery-off paths.
                mBatteryPanel.hide();
            } else {
                // 未知状态时不显示电量
                updateBatteryInfo(ICON_BATTERY_LINE[0], "");
            }
        }

        private void updateBatteryInfo (int src, String text){
            // The panel is shown only in live portrait. The icon and text are posted to mHandler,
            // so they apply after the current call returns, and each update also sets
            // setCloseDevice(true) on mCurrentCache.
            if (!mIsOnPlayback && !isLandscapeOrFullDisplay()) {
                mBatteryPanel.show();
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBatteryIv.setImageResource(src);
                    mCurrentCache.setCloseDevice(true);
                    mBatteryTv.setText(text);
                }
            });
        }


        private boolean isShowBattery (RemoteInfo data,int channel){
            // Returns true only when the channel's info entry exists and its device type contains
            // "BATTERY_IPC". A null RemoteInfo, IPCam, channel-info collection or entry gives
            // false.
            if (data != null && data.getIPCam() != null) {
                if (data.getIPCam().getChannelInfo() != null) {
                    RemoteInfo.ChannelInfoClass channelInfo = data.getIPCam().getChannelInfo().get(channel);
                    if (channelInfo == null) {
                        return false;
                    }
                    return !TextUtils.isEmpty(channelInfo.getDeviceType())
                            && channelInfo.getDeviceType().contains("BATTERY_IPC");
                }
            }
            return false;
        }

        @Override
        public void onChannelAlertDialogClick (View v,int channel){
            super.onChannelAlertDialogClick(v, channel);

            // Only the confirm button shows the low-battery view for the chosen channel, and in
            // live mode it re-enables key 63.
            if (v.getId() == R.id.dialog_confirm_btn) {
                if (mLowbatteryview != null) {
                    mLowbatteryview.setVisibility(View.VISIBLE);
                    mLowbatteryview.setChannelIndex(channel);
                }
                if (!mIsOnPlayback) {
                    mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(63));
                }
            }
        }

        private void showJatBatteryLayout ( int channel){
            //回放不需要显示电量
            if (!mIsOnPlayback) {
                try {
                    mIsSupportBattery = false;
                    mBatteryPanel.hide();

                    //其他方法获取remote
                    if (mRemoteInfo == null) {
                        mRemoteInfo = mDeviceInfo.getRemoteInfo();
                    }
                    boolean isShowBattery = isShowBattery(mRemoteInfo, channel);
                    String json = JAGson.getInstance().toJson(mRemoteInfo);
                    if (isShowBattery) {
                        //可以更新电量
                        handleBatteryLayout(mRemoteInfo, json, channel);
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        protected void change2RealTimeUI () {
            super.change2RealTimeUI();
            // The traffic panel returns in live portrait only when the float panel is enabled,
            // flow is non-negative and text was set. Otherwise it is hidden.
            if (mDeviceInfo.getFlow() >= 0 && mIsFloatPanelShow && !isLandscapeOrFullDisplay()) {
                if (!TextUtils.isEmpty(mNetworkFlowTv.getText()))
                    mNetworkFlowPanel.show();
            } else {
                mNetworkFlowPanel.gone();
            }
        }



}
