/*
 * Runs the full-screen player for one camera or one gateway channel, in both live view and
 * playback. It works out a device type (plain, 180/360/720 panorama, F5, light, double light or
 * gateway) from cached settings, type bits, model and serial prefixes. switchDeviceType then binds
 * the matching function buttons, display-mode lists and cruise control. Device JSON that arrives
 * in onRemoteDataArrived is merged into mRemoteInfo. notifyChangeRemoteInfo then passes it on to
 * the time-zone, battery, signal and light handlers, and each one redraws its own floating panel.
 * Cruise is a chain of render animations, kept going by OnAnimationEnd and by a 5-second
 * ValueAnimator that restarts it. A touch listener turns drags and pinches into PTZ commands.
 * mDeviceType, mCurrentWall, mDisplayMode and mCurrentScene are copied into mCurrentCache by
 * updateCache, and initDeviceType reads them back later.
 */
package com.bravora.modulemain.activity.display;

import android.animation.ValueAnimator;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.AnimationEndListener;
import com.app.jagles.pojo.DoubleLightInfo;
import com.app.jagles.pojo.LightInfo;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.pojo.BatteryListInfo;
import com.app.jagles.video.GLVideoConnect;
import com.chenenyu.router.annotation.Route;
import com.chenenyu.router.Router;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.FishParam;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BasePlayActivityV2;
import com.bravora.modulemain.base.CommonDisplayActivityV2;
import com.bravora.modulemain.dialog.FactoryMenuPopupWindow;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.helper.display.CaptureRequest;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.pojo.DevicePanoramaInfo;
import com.bravora.modulemain.pojo.DisplayItemInfo;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.protocol.DaylightSavingTimeUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulemain.utils.DeviceDisplayModeManager;
import com.bravora.modulemain.utils.DeviceSharePermissionManager;
import com.bravora.modulemain.utils.SettingUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import javax.microedition.khronos.opengles.GL10;

/**
 * Registered with the router under its own class name. The class handles the brightness SeekBar
 * itself and receives the render's animation-end callback, which chains cruise segments through
 * OnAnimationEnd.
 */
@Route("com.bravora.modulemain.activity.display.SingleDisplayActivityV2")
public class SingleDisplayActivityV2 extends CommonDisplayActivityV2 implements SeekBar.OnSeekBarChangeListener, AnimationEndListener {

    private final String TAG = SingleDisplayActivityV2.class.getSimpleName();
    /**
     * 标准灯
     */
    public static final String LIGHT_STANDARD = "standard";
    /**
     * 自动灯
     */
    public static final String LIGHT_AUTO = "auto";
    /**
     * 智能灯
     */
    public static final String LIGHT_INTELLIGENT = "intelligent";
    /**
     * 双光灯的灯光
     */
    public static final String DOUBLE_LIGHT_LIGHT = "light";
    /**
     * 双光灯的智能灯光
     */
    public static final String DOUBLE_LIGHT_SMART = "smart";
    /**
     * 双光灯的红外
     */
    public static final String DOUBLE_LIGHT_IR = "ir";

    /**
     * Display-mode flag values for ceiling installs. Entry i is tested with
     * DeviceDisplayModeManager in initODM, and the same index i picks the i-th parameter and icons
     * from ODMDisplayActivity.DeviceType_360, so the order here has to stay in step with those
     * arrays.
     */
    private static final int[] DISPLAY_MODE_CEIL = new int[]{8, 4, 2, 1};
    /**
     * Display-mode flag values for wall installs. As with the ceiling table, index i is paired
     * with the i-th entry of the ODMDisplayActivity.DeviceType_180 arrays inside initODM.
     */
    private static final int[] DISPLAY_MODE_WALL = new int[]{16, 1};
    /**
     * Eleven battery icons, from index 0 (empty) to 10 (full). The four-argument
     * handleBatteryLayout picks one by roughly ten-percent bands: a level of 47 falls in the 46–55
     * band and gets index 5, and a level of 96 or above gets index 10.
     */
    private static final int[] ICON_BATTERY_STATES = new int[]{
            R.mipmap.icon_battery_zero, R.mipmap.icon_battery_10,
            R.mipmap.icon_battery_20, R.mipmap.icon_battery_30,
            R.mipmap.icon_battery_40, R.mipmap.icon_battery_50,
            R.mipmap.icon_battery_60, R.mipmap.icon_battery_70,
            R.mipmap.icon_battery_80, R.mipmap.icon_battery_90,
            R.mipmap.icon_battery_full
    };
    /**
     * Index 1 is shown when the status is "ok" and the power cable is plugged in, whatever the
     * level. Index 0 is shown with empty text for any status that handleBatteryLayout does not
     * recognise.
     */
    private static final int[] ICON_BATTERY_LINE = new int[]{
            R.mipmap.icon_battery_no, R.mipmap.icon_battery_charging
    };
    private final int FORCE_SCRN_HEMISPHERE = 1;
    private final int FORCE_SCRN_PANORAMA = 2;
    private final int FORCE_IGNORE_DISPLAY_MODE = 3;
    /**
     * Weak-signal warning bar. changeSignalLayout makes it visible only in portrait, and it is
     * driven by mHandleSignal.
     */
    @BindView(R2.id.display_float_signal_ll)
    LinearLayout mSignalLl;

    /**
     * Floating battery box. It is wrapped by mBatteryPanel, which togglePlayView and
     * updateBatteryInfo show or hide.
     */
    @BindView(R2.id.display_float_battery_fv)
    LinearLayout mBatteryFl;
    @BindView(R2.id.display_float_battery_tv)
    TextView mBatteryTv;
    @BindView(R2.id.display_float_battery_iv)
    ImageView mBatteryIv;

    /**
     * Remaining-data text. The flow panel is shown only while this text is non-empty, so clearing
     * it keeps the panel hidden on later tab or orientation changes.
     */
    @BindView(R2.id.display_float_network_flow_tv)
    TextView mNetworkFlowTv;

    @BindView(R2.id.display_float_network_flow_ll)
    LinearLayout mFloatNetworkFlow;

    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mSettingsFl;

    /**
     * ViewHelper wrappers around the floating battery, flow and settings views. They are created
     * in initView during onCreate, so any code that touches them has to run after that.
     * showMoreMenu checks mSettingPanel for null before using it.
     */
    private ViewHelper mBatteryPanel;
    private ViewHelper mNetworkFlowPanel;
    private ViewHelper mSettingPanel;
    /**
     * Settings pop-up. showMoreMenu dismisses it when the screen goes landscape.
     */
    protected FactoryMenuPopupWindow mMenuWindow;
    /**
     * True while the light-control panel is meant to be up. showLightControl sets it on every
     * call. change2LangUI and change2PortUI read it to reopen the panel in the new layout, and
     * switchDeviceType reads it to keep the minor function panel hidden.
     */
    private boolean mShowLightPanel;
    /**
     * One-shot request flag. showLightControl resets it to false on every call, and it opens the
     * panel only if the flag was set just before. So a light reply that arrives without a user
     * tap, through updateLightInfo, refreshes the data but does not pop the panel up.
     */
    private boolean mOpenLightByUser;
    /**
     * Remembers which panel variant was last filled, so a rotation reopens the same double-light
     * or single-light layout.
     */
    private boolean mIsDoubleLight;
    /**
     * Last parsed double-light reply. showLightControl uses it to highlight the current IR mode,
     * and handleDoubleLightMode reuses the same object as the body of the "set" command.
     */
    private DoubleLightInfo mDoubleLightInfo;
    /**
     * Last parsed LED reply. showLightControl reads brightness and mode from it, and
     * handleLightMode and handleLightProgress edit it in place and send it back through
     * setLightData.
     */
    private LightInfo mLightInfo;

    /**
     * Portrait light panel. mLightControlLandLl is its landscape twin, and showLightControl keeps
     * at most one of the two visible.
     */
    @BindView(R2.id.display_light_control_fl)
    NestedScrollView mLightControlLl;
    @BindView(R2.id.light_control_bright_tv)
    TextView mLightControlBrightTv;
    @BindView(R2.id.light_progress_bar)
    SeekBar mLightProgressBar;
    @BindView(R2.id.display_light_control_land_fl)
    LinearLayout mLightControlLandLl;
    @BindView(R2.id.light_control_bright_land_tv)
    TextView mLightControlBrightLandTv;
    @BindView(R2.id.light_progress_bar_land)
    SeekBar mLightProgressBarLand;
    /**
     * The button order is fixed: 0 on, 1 off, 2 auto, 3 intelligent. handleLightMode positions and
     * selectPos in showLightControl index this list directly. In double-light mode the same slots
     * are relabelled infrared, full colour and smart.
     */
    @BindViews({R2.id.light_control_switch_on, R2.id.light_control_switch_off, R2.id.light_control_auto, R2.id.light_control_intelligent})
    List<TextView> mListTv;
    /**
     * Landscape copy of the light buttons, in the same order as mListTv.
     */
    @BindViews({R2.id.light_control_switch_on_land, R2.id.light_control_switch_off_land, R2.id.light_control_auto_land, R2.id.light_control_intelligent_land})
    List<TextView> mListLandTv;
    @BindView(R2.id.light_control_title_tv)
    TextView mLightControlTitleTv;
    @BindView(R2.id.light_control_title_land_tv)
    TextView mLightControlTitleLandTv;
    @BindView(R2.id.light_control_bottom_fl)
    FrameLayout mLightBottomFl;
    @BindView(R2.id.light_control_bottom_land_fl)
    FrameLayout mLightBottomLandFl;
    @BindView(R2.id.progress_num_tv)
    TextView mProgressTv;
    @BindView(R2.id.progress_num_land_tv)
    TextView mProgressLandTv;

    /**
     * Set to true by the four-argument handleBatteryLayout. It is cleared when the channel status
     * is 0 or the battery status is "none". togglePlayView shows the battery panel only while it
     * is true.
     */
    private boolean mIsSupportBattery;
    /**
     * Result of the last switchDeviceType pass. Orientation and tab changes use it to decide
     * whether the cruise button may be shown at all.
     */
    private boolean mIsSupportCruise;
    /**
     * Set when a double-light mode command is sent. onRemoteDataArrived clears it, and dismisses
     * the loading view, when a reply containing both "option" and "success" arrives.
     */
    private boolean mIsSetDoubleLight;
    /**
     * Computed in initODM. When true, device-info queries in startConnectDevice and openDevice are
     * skipped, and the timezone is not pushed in change2RealTimeUI or change2PlaybackUI.
     */
    private boolean isNVRODM2Gateway;
    /**
     * True while a weak-signal reading (1–29) is in effect and the user has not dismissed the bar.
     * change2PortUI uses it to restore the bar after rotation.
     */
    private boolean mHandleSignal;
    /**
     * Guard so that deviceInitOnOOB closes and reopens the stream only once. The whole-display
     * branch and switchPlaybackChannel clear it so that a later OOB frame can reconfigure again.
     */
    private boolean mInitOOB;
    /**
     * Counts time syncs sent. timeSync sends only while it is below 1, so the phone time is pushed
     * at most once per screen instance.
     */
    private int mTimeSyncCount;
    /**
     * Position array used by the 360 down-wall cruise step in startCruise2. Component 2 gains 360
     * each time the segment is restarted.
     */
    private float[] mCurrentPosition;

    /**
     * Five-second watchdog created in initAnim. When its value reaches 5 while the camera is
     * cruising, it stops and restarts the cruise. It is cancelled in onDestroy.
     */
    private ValueAnimator mCruiseAnim;
    private AlertDialog mNotSupportDialog;
    /**
     * Wall and ceiling defaults and patrol flags for 180 and 360 installs, rebuilt from the
     * preview configuration on every initODM call.
     */
    private DevicePanoramaInfo odmPanoramaInfo_180;
    private DevicePanoramaInfo odmPanoramaInfo_360;

    /**
     * Display-mode entries built in initODM. Both ceiling lists come from the 180 ceiling config,
     * and only the landscape list gets the extra VR entry with mode parameter 6.
     */
    private List<DisplayItemInfo> displayModeItemList_Ceil_Land;
    private List<DisplayItemInfo> displayModeItemList_Ceil_Port;
    private List<DisplayItemInfo> displayModeItemList_Wall_Port;
    /**
     * MultiItemData copies of the lists above, used by the display-mode pop-up. The 180 list is
     * used when the wall is left and the scene is not 720, and the 360 list otherwise.
     * switchDeviceType uses the same rule to pick the icons for views 42 and 43.
     */
    private List<MultiItemData> mPopDisplayModeList_180;
    private List<MultiItemData> mPopDisplayModeList_360;
    private List<MultiItemData> mPopDisplayModeList_360_Land;
    /**
     * Created lazily on the first showDisplayModeWindow. Rotation and tab changes dismiss it.
     */
    private MultiItemWrapperWindow mDisplayModeWindow;
    /**
     * Created when PTZ is supported and attached to the GL view only for CX and double-light
     * devices. onDestroy releases its pending stop messages.
     */
    private JADisplayViewTouchListener mDisplayTouchListener;
    /**
     * Second, forced capture that doCapture issues for panoramic or IPCF devices. OnCaptureImage
     * matches its request code and stores the result as a panorama thumbnail instead of passing it
     * to the base class.
     */
    private CaptureRequest mOriginRequest;
    private SettingSharePreferencesManager mSharePreferencesManager;
    /**
     * Receives "update_4g_traffic" broadcasts through LocalBroadcastManager. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    private FourGTrafficReceiver mTrafficReceiver;

    /**
     * Default true. onCreate replaces it with the stored decoder setting before any connection
     * callback can read it.
     */
    private boolean mEnableHWDecoder = true;

    protected BasePlayActivityV2.DeviceType mDeviceType;//The device type of the device currently being viewed.
    /**
     * Cruise direction for the ping-pong steps in startCruise2: true moves mCurrentCruiseY upward
     * by 1 per step, false moves it downward.
     */
    private boolean mIsRight;
    /**
     * Scene in degrees: -1 unset, 0 plain, 180, 360 or 720 panorama. updateCache marks the device
     * as panoramic exactly when this is above 100.
     */
    protected int mCurrentScene = -1;
    /**
     * Install orientation. It stays null until initDeviceType or deviceInitOnOOB sets it, and
     * updateCache stores its ordinal as the setup mode.
     */
    protected BasePlayActivityV2.WallMode mCurrentWall = null;
    /**
     * Panorama display mode passed to setSwitchPanoramaMode. -1 means unset. Modes 3 and 11 refuse
     * cruise, and mode 1 runs the wall-dependent cruise in startCruise.
     */
    protected int mDisplayMode = -1;
    /**
     * Current horizontal offset of the 180 and wall-360 cruise. Starting at 0.001, steps of 1 give
     * 1.001, 2.001 and so on, so the value never lands exactly on the ±36 or ±45 turn points.
     */
    private float mCurrentCruiseY = 0.001f;
    /**
     * Makes onFrameResult check the gateway thumbnail size only on the first frame after the
     * screen opens.
     */
    private boolean mLoadGatewayThumbInfo = false;
    /**
     * Thumbnail kept for fish-eye parameters during gateway playback. resetFishEye fetches it once
     * and reuses it on later frames.
     */
    private ThumbInfo mGatewayThumbInfo = null;

    @Override
    protected void getUsualFunctionRealTimeList(@NonNull List<FunctionViewInfo> overFlowList) {
        overFlowList.add(mFunctionViewHelper.getFunctionView(63));
        if(mDeviceInfo != null && mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            overFlowList.add(mFunctionViewHelper.getFunctionView(72));
        }
    }
    @Override
    protected void getUsualFunctionPlaybackList(@NonNull List<FunctionViewInfo> overFlowList) {
        overFlowList.add(mFunctionViewHelper.getFunctionView(66));
        if (mCurrentCache.isPanorama()) {
            overFlowList.add(mFunctionViewHelper.getFunctionView(42));
        }

        if(mDeviceInfo != null && mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            overFlowList.add(mFunctionViewHelper.getFunctionView(72));
        }
    }
    @Override
    protected void getMainFunctionPlaybackLandList(@NonNull List<FunctionViewInfo> notch_mainList_land) {
        //get function
        notch_mainList_land.add(mFunctionViewHelper.getFunctionView(25));
        notch_mainList_land.add(mFunctionViewHelper.getFunctionView(31));
        notch_mainList_land.add(mFunctionViewHelper.getFunctionView(28));
        notch_mainList_land.add(mFunctionViewHelper.getFunctionView(3));
    }
    @Override
    protected void getMainFunctionPlaybackLeftLandList(@NonNull List<FunctionViewInfo> notch_mainLeftList_land) {
        //get function
        notch_mainLeftList_land.add(mFunctionViewHelper.getFunctionView(3));
        notch_mainLeftList_land.add(mFunctionViewHelper.getFunctionView(3));
        notch_mainLeftList_land.add(mFunctionViewHelper.getFunctionView(3));
        notch_mainLeftList_land.add(mFunctionViewHelper.getFunctionView(3));
    }

    @Override
    protected void getMinorFunctionRealTimeList(@NonNull List<FunctionViewInfo> normalList) {
        normalList.add(mFunctionViewHelper.getFunctionView(0));
        normalList.add(mFunctionViewHelper.getFunctionView(18));
        normalList.add(mFunctionViewHelper.getFunctionView(0));
    }

    @Override
    protected void getMainFunctionRealTimeLandList(@NonNull List<FunctionViewInfo> notch_mainList_land) {
        //get function
        notch_mainList_land.add(mFunctionViewHelper.getFunctionView(28));
        notch_mainList_land.add(mFunctionViewHelper.getFunctionView(31));
        notch_mainList_land.add(mFunctionViewHelper.getFunctionView(25));
        notch_mainList_land.add(mFunctionViewHelper.getFunctionView(19));
    }

    @Override
    protected void getTalkFunctionLandList(@NonNull List<FunctionViewInfo> talkList_land) {

        //get function
        talkList_land.add(mFunctionViewHelper.getFunctionView(28));
        talkList_land.add(mFunctionViewHelper.getFunctionView(31));
        talkList_land.add(mFunctionViewHelper.getFunctionView(0));
        talkList_land.add(mFunctionViewHelper.getFunctionView(37));
        talkList_land.add(mFunctionViewHelper.getFunctionView(34));
        talkList_land.add(mFunctionViewHelper.getFunctionView(0));
        talkList_land.add(mFunctionViewHelper.getFunctionView(25));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //region 初始化SP，尝试读取解码设置
        mSharePreferencesManager = new SettingSharePreferencesManager(this, "setting");
        mEnableHWDecoder = mSharePreferencesManager.isEnableHWDecoder();
        //endregion
        initView();//初始化view
        initODM();//初始化odm量产数据
        switchDeviceType(mDeviceType);//通过设备类型切换UI视图
        initAnim();//初始化动画

        // Listens for SIM traffic updates so the remaining-data label stays current while the
        // screen is open.
        mTrafficReceiver = new FourGTrafficReceiver();
        IntentFilter filter = new IntentFilter("update_4g_traffic");
        LocalBroadcastManager.getInstance(this).registerReceiver(mTrafficReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCurrentCamera.isCruising()) {
            mCruiseAnim.start();
        }
    }

    @Override
    protected void onPause() {
        if(mCurrentWall != null) {
            recordLogInstallMode(mCurrentWall.ordinal());
        }
        super.onPause();

    }
    @Override
    protected void onDestroy() {
        if (mDisplayTouchListener != null) {
            mDisplayTouchListener.release();
        }
        // A running cruise animation would restart itself every 5 seconds after the screen closed.
        mCruiseAnim.cancel();

        // Unregisters the traffic receiver and drops the reference, so it can't be unregistered
        // twice.
        if(mTrafficReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(mTrafficReceiver);
            mTrafficReceiver = null;
        }

        super.onDestroy();
    }

    private void initView() {
        // The panels are wrapped before any other setup, because the flow check below and later
        // callbacks call show or gone on them.
        mBatteryPanel = new ViewHelper(this, mBatteryFl);
        mSettingPanel = new ViewHelper(this, mSettingsFl);
        mNetworkFlowPanel = new ViewHelper(this, mFloatNetworkFlow);
        // The flow panel is considered only when a total allowance is known. Remaining = total −
        // used. With total 1024 and used 900, 124 is left and the formatted text is shown. With
        // used 950, 74 is left, which is at or below 100, so the text is cleared and hidden.
        if (mDeviceInfo.getAllFlow() > 0) {
            float flow = mDeviceInfo.getAllFlow() - mDeviceInfo.getFlow();
            if (flow <= 100 * 1.0f) {
                mNetworkFlowTv.setVisibility(View.GONE);
                mNetworkFlowTv.setText("");
            } else {
                mNetworkFlowTv.setVisibility(View.VISIBLE);
                mNetworkFlowTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), StringUtil.formatFlow(flow)));
            }
            // The panel is shown only when text was set above, so a nearly used-up allowance
            // leaves the whole panel hidden.
            if (!TextUtils.isEmpty(mNetworkFlowTv.getText())) {
                mNetworkFlowPanel.show();
            }
        }
        mDisplayFloatPageLl.setVisibility(View.GONE);

        // Render animation ends call back into OnAnimationEnd, which chains the next cruise
        // segment.
        mJAGlDisplay.mAnimationEndListener = this;
        mJAGlDisplay.setConnectKey(mCurrentCamera.getConnectKey());

        // Panoramic devices are switched to aspect mode 1 before the first frame.
        if (mCurrentCache.isPanorama()) {
            //全景类设备设置显示比例模式
            setDisplayAspectMode(1);
        }

        //网关设备：切换到默认通道，并以当前通道名称作为标题
        if(mDeviceInfo != null && mCurrentCamera != null &&
                mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            // Gateways start on the device's current channel. For gateways, defaultChannelChanged
            // also labels view 72 with the channel number plus one, so channel 0 shows as 1.
            defaultChannelChanged(mDeviceInfo.getCurrentChannel());
            setBaseTitle(mCurrentCamera.getName());
        }
    }

    /**
     * Loads the cached time zone and daylight saving offset of the current channel into the camera.
     */
    @Override
    protected void initDeviceCache() {
        // The rest of this method reads the file that updateCameraInfo writes: cache type 10,
        // keyed by connect key, channel and "timezone".
        super.initDeviceCache();
        /*
          新网关不读取时区和夏令时缓存
         */
        if(mDeviceInfo.isNewGW())
            return;
        File file = LocalCacheManager.getCacheFile("",
                10, mCurrentCamera.getConnectKey(),
                mCurrentCamera.getChannel()+"", "timezone");
        if (file.exists()) {
            try {
                RemoteInfo.SystemOperationClass info = JAGson.getInstance().fromJson(new InputStreamReader(new FileInputStream(file)), RemoteInfo.SystemOperationClass.class);
                if(info != null) {
                    if(info.getTimeSync() != null) {
                        // The stored value is hours×100 + minutes, and it is changed to hours×100
                        // + hundredths of an hour. 530 has 30 minutes, which is 50 hundredths, so
                        // the result is 550. For −330 Java's remainder is −30, giving −300 − 50 =
                        // −350.
                        int timezone = info.getTimeSync().getTimeZone();
                        int min = timezone%100;
                        timezone = timezone - min + (int)(min*1.0f/60*100);
                        mCurrentCamera.setTimezone(timezone);
                    }
                    if(info.getDaylightSavingTime() != null) {
                        mCurrentCamera.setDaylightOfTime(info.getDaylightSavingTime().getOffset());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void loadPreview() {
        // The thumbnail key is the connect key, except for devices with a port set, which are
        // keyed by numeric device ID. renderPreview uses the same rule in its fallback branch, so
        // both look up the same entry.
        super.loadPreview();

        String devId = mDeviceInfo.getDeviceConnectKey();
        String port = mDeviceInfo.getPort();
        if (!TextUtils.isEmpty(port)) {
            devId = String.valueOf(mDeviceInfo.getDeviceID());
        }
        ThumbManager.getInstance().getThumb(devId, mCurrentCamera.getChannel(), new ThumbManager.OnThumbCallback() {
            @Override
            public void onThumb(ThumbInfo thumbInfo) {
                renderPreview(thumbInfo);
            }
        });
    }

    /**
     * Draws a cached thumbnail through the GL renderer before live video arrives. With a ThumbInfo
     * it sets fish-eye geometry and plays its file. With null it looks the thumbnail up again by
     * the device's current channel and picks an aspect flag. Nothing happens while the display or
     * its renderer is missing.
     */
    protected final void renderPreview(ThumbInfo thumbInfo) {
        if (null == mJAGlDisplay || null == mJAGlDisplay.getRender()) {
            return;
        }

        if (thumbInfo != null) {
            // Older records may carry only the source size. Copying it into width and height lets
            // such records pass the size check below.
            if (thumbInfo.getWidth() == 0 && thumbInfo.getSourceWidth() > 0) {
                thumbInfo.setWidth(thumbInfo.getSourceWidth());
            }
            if (thumbInfo.getHeight() == 0 && thumbInfo.getSourceHeight() > 0) {
                thumbInfo.setHeight(thumbInfo.getSourceHeight());
            }
            if (thumbInfo.getWidth() > 0 && thumbInfo.getHeight() > 0) {
                List<FishParam> fishParams = thumbInfo.getFishParams();
                if (fishParams == null) {
                    fishParams = new ArrayList<>();
                }
                // With no stored lens data, one centred circle is made from the source size. For
                // 1920×1080 the centre is (960, 540) and the radius is min(1920, 1080)/2 = 540.
                if (fishParams.size() == 0 && thumbInfo.getSourceHeight() > 0 && thumbInfo.getSourceWidth() > 0) {
                    FishParam fishParam = new FishParam();
                    fishParam.setAngleData(null);
                    fishParam.setAngleX(0.0f);
                    fishParam.setAngleX(0.0f);
                    fishParam.setAngleZ(0.0f);
                    fishParam.setIndex(0);
                    fishParam.setCenterX(thumbInfo.getSourceWidth() / 2f);
                    fishParam.setCenterY(thumbInfo.getSourceHeight() / 2f);
                    fishParam.setRadius(Math.min(thumbInfo.getSourceWidth(), thumbInfo.getSourceHeight()) / 2f);
                    fishParams.add(fishParam);
                }
                if (fishParams != null && fishParams.size() > 0) {
                    // Exactly two parameter sets mark a two-lens picture. Every
                    // SetFishEyeParameters call gets that flag, together with its own lens index.
                    boolean isDisPlayTwoRender = (fishParams.size() == 2);
                    for (FishParam fishParam : fishParams) {
                        int angleLen = (fishParam.getAngleData() == null) ? 0 : (fishParam.getAngleData().length);
                        mJAGlDisplay.getRender().SetFishEyeParameters(thumbInfo.getWidth(),
                                thumbInfo.getHeight(),
                                fishParam.getCenterX(),
                                fishParam.getCenterY(),
                                fishParam.getRadius(),
                                fishParam.getAngleX(),
                                fishParam.getAngleY(),
                                fishParam.getAngleZ(),
                                fishParam.getIndex(),
                                fishParam.getAngleData(), angleLen, isDisPlayTwoRender);
                    }
                }

                mJAGlDisplay.getRender().LoadFileToPlay(false, thumbInfo.getPath(), 1, 0);
            }
        } else {
            String devId = mDeviceInfo.getDeviceConnectKey();
            String port = mDeviceInfo.getPort();
            if (!TextUtils.isEmpty(port)) {
                devId = String.valueOf(mDeviceInfo.getDeviceID());
            }
            ThumbInfo thumb = ThumbManager.getInstance().getThumb(devId, mDeviceInfo.getCurrentChannel());
            if (null != thumb) {
                boolean flag;
                // getDisplayAspectMode returns [Integer mode, float ratio]. The flag is true for
                // mode 0, or for mode −1 with a ratio of 0 or 1, because && binds tighter than ||.
                // So mode −1 with ratio 1.78 gives false. Gateways always pass true.
                Object[] aspectMode = getDisplayAspectMode(mCurrentCache.getDisplayAspectMode(), mCurrentCamera.getRenderIndex());
                int tempAspectMode = (Integer) aspectMode[0];
                float aspectRato = (float) aspectMode[1];

                flag = tempAspectMode == 0 || tempAspectMode == -1 && (aspectRato == 0f || aspectRato == 1.0f);
                if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                    flag = true;
                }
                mJAGlDisplay.getRender().LoadFileToPlay(flag, thumb.getPath(), 1, 0);
            }
        }
    }

    @Override
    protected void handleExit(boolean showToast, boolean isExit) {
        if(isExit) {
            super.handleExit(showToast, isExit);
            return;
        }
        if(showToast) {
            if (isLandscapeOrFullDisplay()) {
                if (mLightControlLandLl.getVisibility() == View.VISIBLE) {
                    //双向对讲的时候
                    if (mJAGlDisplay.isCalling()) {
                        showLightControl(false, false);
                    }
                }
            }
            //确认退出
            super.handleExit(showToast, isExit);
        }else {
            if ((mLightControlLl.getVisibility() == View.VISIBLE || mLightControlLandLl.getVisibility() == View.VISIBLE)) {
                showLightControl(false, false);
            } else {
                super.handleExit(showToast, isExit);
            }
        }
    }

    @Override
    protected int startConnectDevice() {
        int result = 0;
        if (mCurrentCamera.isNeedPreConnect()) {
            mJAGlDisplay.showLoading(mCurrentCamera.getChannel());
            //如果需要预先连接，则直接进行连接
            JAConnector.connectDevice(mCurrentCamera.getConnectKey(), mCurrentCamera.getConnectKey(),
                    mCurrentCamera.getVerify(), mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel());
        } else {
            boolean isDoorRingDormancy = isSingleBatteryDormancy();
            if (isDoorRingDormancy && !mIsOnPlayback) {
                //电池设备休眠且不在回放中时，直接进行连接
                JAConnector.connectDevice(mCurrentCamera.getConnectKey(), mCurrentCamera.getConnectKey(), mCurrentCamera.getVerify(), mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel());
            } else {
                if(!isNVRODM2Gateway) {
                    getDeviceInfo();
                }
                result = 1;
            }
        }
        return result;
    }

    @Override
    protected void startOpenChannel(int result) {
        if (mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback ||
                mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList) {
            //从回放列表或报警消息进入，切换到回放界面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    change2PlaybackUI();
                }
            });

        } else  {

            //对于非事件回放的标准流程
            if (result <= 0) {
                return;
            }

            //打开通道
            openDevice(true);
        }
    }

    @Override
    protected void openDevice(boolean isData) {
        mJAGlDisplay.openVideo(mCurrentCamera.getConnectKey(), mCurrentCamera.getStream(), mCurrentCamera.getChannel(), mCurrentCamera.getRenderIndex(), true);
        mOpenChannel = true;
        recordLogFirstFrameStartTime();
        if (mCurrentCamera.isNeedPreConnect()) {
            if(!isNVRODM2Gateway) {
                getDeviceInfo();
            }
        }else {
            if(isSingleBatteryDormancy()) {
                //电池休眠设备需要获取设备信息
                getDeviceInfo();
            }
        }
    }

    @Override
    protected void onDeviceCacheInfoUpdated(String connectKey, int type) {
        if (!connectKey.equals(mCurrentCamera.getConnectKey()))
            return;

        initDeviceType(true);
    }




    @Override
    protected boolean onConnectChanged(String s, int state, int msgId, int error, CameraInfo cameraInfo) {
        if (!mCurrentCamera.getConnectKey().equals(s)) {
            return false;
        }

        switch (state) {
            case 6:
                if (mIsOnPlayback) {
                    // The first search from the device list uses the phone's local wall-clock
                    // time, which is UTC milliseconds plus the zone offset. At UTC+8 that adds
                    // 28,800,000 ms. Alert entries search around the alert's record time instead.
                    if (mIsFirstSearch) {
                        mIsFirstSearch = false;
                        if (mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback) {
                            // The search time is the phone's current wall-clock time.
                            long time = System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis());
                            searchRecordTimes(time);
                        } else if (mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList) {
                            searchRecordTimes(mDeviceInfo.getDevAlertRecordTime());
                        }
                    } else {
                        if (isSingleBatteryDormancy()) {//目前仅单电池休眠设备 可在回放重连时 重新搜索
                            long time = System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis());
                            searchRecordTimes(time);
                        }
                        if (isSingleBattery()) {
                            handleBatteryLayout(mDeviceInfo.getRemoteInfo(), null);
                        }
                        mJAGlDisplay.hideLoading(mCurrentCamera.getRenderIndex());

                        // The play button and views 81 and 84 are enabled only when the collection
                        // for the current record type exists and is not empty. The cloud type uses the
                        // cloud collection.
                        if ((mRecordType == RECORD_TYPE_CLOUD ? null != mRecordCollectionCloud : null != mRecordCollection)
                                && (mRecordType == RECORD_TYPE_CLOUD ? !mRecordCollectionCloud.isRecordEmpty() : !mRecordCollection.isRecordEmpty())) {
                            mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
                            mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(81));//enable保存
                            mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(84));
                        }

                    }


                } else {
                    if (!mIsStop) {
                        // Hardware decoding is turned off for stream 1 and for demo devices. Every
                        // other case follows the user setting read in onCreate.
                        if (mCurrentCamera.getStream() == 1 ||
                                mDeviceInfo.getFromType() == DeviceInfo.FromType.DemoList) {
                            mJAGlDisplay.enableHarWareDecoder(false, false, mCurrentCamera.getRenderIndex());
                        } else {
                            mJAGlDisplay.enableHarWareDecoder(mEnableHWDecoder, false, mCurrentCamera.getRenderIndex());
                        }

                        if (isSingleBattery() ) {// 单电池提前显示
                            handleBatteryLayout(mDeviceInfo.getRemoteInfo(), null);
                        }

                        // With a network and a battery device, handleChannelStatus may take over
                        // the channel. Returning true here then skips the base-class update and
                        // the error view.
                        if (NetworkUtil.isNetworkConnected(this) && isSingleBattery() && handleChannelStatus(mDeviceInfo.getRemoteInfo(), 0, false)) {
                            return true;
                        } else {
                            openDevice(true);
                        }

                    }
                }

                if (isSingleBattery()) {
                    mDeviceInfo.setConnectDescription(getResources().getString(SrcStringManager.SRC_myDevice_online));
                }
                break;
            case 15:
                saveImageSize(msgId);
                if (mCurrentCache.isEnableAudio()) {
                    mJAGlDisplay.stopAudio();
                    mJAGlDisplay.openAudio();
                }
                break;
        }

        // Gateways that are not the ODM2 NVR pass the screen's own camera to the base class,
        // instead of the CameraInfo from the callback.
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway && !APIDataHelper.isGatewayODM2NVR){
            super.onConnectChanged(s,state,msgId,error,mCurrentCamera);
        }else {
            super.onConnectChanged(s,state,msgId,error,cameraInfo);
        }
        // showPlayError ignores states 0 and 12, so it only acts on the other states.
        showPlayError(parseConnectState(mCurrentCamera.getConnectState()),msgId,false,state);

        return true;
    }

    @Override
    protected boolean onOpenStreamChange(String s, int erroeCode, int errorCode) {
        String errorStr = parseConnectState(erroeCode);
        showPlayError(errorStr, errorCode, erroeCode == -40 ? true : false, erroeCode);

        if(!TextUtils.isEmpty(errorStr)){
            if (errorStr.equals(getSourceString(SrcStringManager.SRC_preview_no_video_service_off))) {
                mFunctionViewHelper.setEnableStatus(false);
                mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(63));
                mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(66));
                mFunctionViewHelper.setEnableStatus(mFunctionViewHelper.getFunctionView(6));
            }
            mCruiseViewHelper.setEnable(false);
        }else{
            mCruiseViewHelper.setEnable(true);
        }
        return super.onOpenStreamChange(s, erroeCode, errorCode);

    }



    @Override
    protected boolean defaultChannelChanged(int oldChannel) {
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            mFunctionViewHelper.setContent(72, false,
                    getSourceString(SrcStringManager.SRC_channel) + (oldChannel + 1));
        }else{
            if (mCurrentCache.isPanorama()) {
                oldChannel = 0;
            }
        }

        return super.defaultChannelChanged(oldChannel);
    }

    @Override
    protected void onFrameResult(final long time, int extra) {
        super.onFrameResult(time,extra);

        if (mIsOnPlayback)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long times = time + offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone());
                    updateTimeBarTimeUI(times, false);
                }
            });

        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway && !mLoadGatewayThumbInfo){
            mLoadGatewayThumbInfo = true;
            ThumbManager.getInstance().getThumb(mDeviceInfo.getDeviceConnectKey(), mCurrentCamera.getChannel(), new ThumbManager.OnThumbCallback() {
                @Override
                public void onThumb(ThumbInfo thumbInfo) {
                    if (thumbInfo == null) {
                        thumbInfo = new ThumbInfo();
                    }

                    // When the live frame size differs from the stored source size, a new record
                    // is written. It has an empty path, the current time and the live size, and an
                    // empty file named time_channel_key.jpeg is created for it.
                    if (thumbInfo.getSourceWidth() != GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameWidth() ||
                            thumbInfo.getSourceHeight() != GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameHeight()) {
                        long time = System.currentTimeMillis();
                        thumbInfo.setKey(mDeviceInfo.getDeviceConnectKey());
                        thumbInfo.setChannel(mDeviceInfo.getCurrentChannel());
                        thumbInfo.setPanoramaPreload(true);
                        thumbInfo.setTime(time);
                        thumbInfo.setSourceWidth(GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameWidth());
                        thumbInfo.setSourceHeight(GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameHeight());
                        thumbInfo.setPath("");
                        String thumbName = FileUtil.getCacheThumbDir() + time + "_" + mCurrentCamera.getChannel() + "_" + mDeviceInfo.getDeviceConnectKey() + ".jpeg";
                        FileUtil.createFile(thumbName);
                        ThumbManager.getInstance().putThumb(thumbInfo);
                    }
                }
            });
        }

        resetFishEye();

    }

    @Override
    protected void onPlaybackFrameResult(int frameIndex, int extra) {
        super.onPlaybackFrameResult(frameIndex,extra);
        final long time = frameIndex;
        switch (mDeviceInfo.getBaseDeviceType()) {
            case Gateway:
                if (!isNVRODM2Gateway){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            long times = time + offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone()) / 1000L;
                            Log.d("onPlaybackFrameResult", times + "");
                            updateTimeBarTimeUI(times * 1000L, false);
                        }
                    });
                }

                break;

        }
    }

    @Override
    protected void onFishParamResultCall(float k1, float k2, float k3, float k4, float k5, float k6, byte[] fishFinalInfo, int addPos, int fisheyeType) {
        super.onFishParamResultCall(k1,k2,k3,k4,k5,k6,fishFinalInfo,addPos,fisheyeType);

        OpenAPIManager.getInstance().getDeviceController().putFishParam(mDeviceInfo.getDeviceConnectKey(), mCurrentCamera.getChannel(), k1, k2, k3, k4, k5, k6,
                fishFinalInfo, addPos, fisheyeType, null, null);
    }

    @Override
    protected int getRecordType() {
        if (mCurrentCache.isPanorama()) {
            return 1;
        } else {
            return super.getRecordType();
        }
    }

    @Override
    protected int getCaptureType(boolean isNeedVideo) {
        if (isNeedVideo) {
            if ((mCaptureForVideo == null && mCaptureRequest == null) ||
                    (!mCurrentCache.isPanorama() && (mDeviceInfo.getSerialID() == null || !mDeviceInfo.getSerialID().startsWith("IPCF")))) {
                if (mJAGlDisplay.getRender().mHardwareDecoder) {
                    return 2;
                } else {
                    return 0;
                }
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    @Override
    protected void captureThumb(CameraInfo cameraInfo) {
        if (cameraInfo.isThumbSaved())
            return;
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            return;
        }
        cameraInfo.setThumbSaved(true);
        if (!com.app.jagles.util.DisplayUtil.enoughMemory(50 * 1024 * 1024))
            return;
        String path = FileUtil.getCacheThumbDir() + System.currentTimeMillis() + "_" + cameraInfo.getChannel() + "_" + getDeviceMediaKey(cameraInfo) + ".jpeg";
        CaptureRequest request = new CaptureRequest(path);
        doCapture(cameraInfo, !mCurrentCache.isPanorama() &&
                        (mDeviceInfo.getSerialID() == null || !mDeviceInfo.getSerialID().startsWith("IPCF")),
                request, true);
    }

    @Override
    protected void doCapture(CameraInfo cameraInfo, boolean force, @NonNull CaptureRequest ct, boolean autoSave) {
        super.doCapture(cameraInfo, force, ct, autoSave);
        if (mCaptureForVideo == null &&
                mCaptureRequest == null &&
                (mCurrentCache.isPanorama() || (mDeviceInfo.getSerialID() != null && mDeviceInfo.getSerialID().startsWith("IPCF")))) {
            cameraInfo.setThumbSaved(true);
            long time = System.currentTimeMillis();
            String path = FileUtil.getCacheThumbDir() + time + "_" + cameraInfo.getChannel() + "_" + getDeviceMediaKey(cameraInfo) + "_1.jpeg";
            mOriginRequest = new CaptureRequest(path);
            mOriginRequest.setTime(time);
            super.doCapture(cameraInfo, true, mOriginRequest, true);
        }
    }

    @Override
    public void OnCaptureImage(int connectIndex, int errorCode, final int requestCode) {
        if (mOriginRequest != null && mOriginRequest.code == requestCode) {
            ThumbInfo thumbInfo = new ThumbInfo();
            thumbInfo.setKey(mDeviceInfo.getDeviceConnectKey());
            thumbInfo.setChannel(mDeviceInfo.getCurrentChannel());
            thumbInfo.setPanoramaPreload(true);
            thumbInfo.setTime(mOriginRequest.getTime());
            thumbInfo.setSourceWidth(GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameWidth());
            thumbInfo.setSourceHeight(GLVideoConnect.getInstance(mDeviceInfo.getDeviceConnectKey()).getFrameHeight());
            thumbInfo.setPath(mOriginRequest.getAbsolutePath());
            ThumbManager.getInstance().putThumb(thumbInfo);
            mOriginRequest = null;
            mCaptureRequests.remove(Integer.valueOf(requestCode));
        } else {
            super.OnCaptureImage(connectIndex, errorCode, requestCode);
        }
    }

    @Override
    protected boolean onRemoteDataArrived(String key, String originInfo, int endFlag) {
        if (mDeviceInfo.getDeviceConnectKey() != null && mDeviceInfo.getDeviceConnectKey().startsWith(key)) {
            if (!TextUtils.isEmpty(originInfo) && originInfo.contains("Authorization failed") && !mDeviceInfo.isNeedPreConnect()) {//preConnect 不可再次预连接
                JAConnector.connectDevice(mCurrentCamera.getConnectKey(), mCurrentCamera.getConnectKey(), mCurrentCamera.getVerify(), mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel(), true);
            }

            if (originInfo.contains("\"Version\"") && originInfo.contains("DeviceInfo")) {
                try {
                    RemoteInfo remoteInfo = JAGson.getInstance().fromJson(originInfo, RemoteInfo.class);
                    if (remoteInfo != null && remoteInfo.getIPCam() != null) {
                        // The first reply is kept whole. Later replies copy in only the sections
                        // they contain, such as LedPwm, PtzManager or ChannelStatus, so a partial
                        // answer never erases sections that arrived earlier.
                        if(mRemoteInfo == null){
                            mRemoteInfo = remoteInfo;
                        }else{
                            if(remoteInfo.getIPCam().getLedPwm() != null){
                                mRemoteInfo.getIPCam().setLedPwm(remoteInfo.getIPCam().getLedPwm());
                            }
                            if (remoteInfo.getIPCam().getPtzManager() != null) {
                                mRemoteInfo.getIPCam().setPtzManager(remoteInfo.getIPCam().getPtzManager());
                            }
                            if(remoteInfo.getIPCam().getSystemOperation() != null){
                                mRemoteInfo.getIPCam().setSystemOperation(remoteInfo.getIPCam().getSystemOperation());
                            }
                            if(remoteInfo.getIPCam().getRecordInfo() != null){
                                mRemoteInfo.getIPCam().setRecordInfo(remoteInfo.getIPCam().getRecordInfo());
                            }
                            if(remoteInfo.getIPCam().getChannelInfo() != null){
                                mRemoteInfo.getIPCam().setChannelInfo(remoteInfo.getIPCam().getChannelInfo());
                            }
                            if(remoteInfo.getIPCam().getChannelStatus() != null){
                                mRemoteInfo.getIPCam().setChannelStatus(remoteInfo.getIPCam().getChannelStatus());
                            }
                            if(remoteInfo.getIPCam().getChannelManager() != null){
                                mRemoteInfo.getIPCam().setChannelManager(remoteInfo.getIPCam().getChannelManager());
                            }
                        }


                        // Only the first raw JSON is kept. switchDeviceType looks for "ptz" in it
                        // to decide whether PTZ is supported.
                        if(mOriginInfo == null){
                            mOriginInfo = originInfo;
                        }

                        notifyChangeRemoteInfo(originInfo);

                    } else {
                        // A reply without IPCam returns false without reaching the base class.
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mDeviceType != null && mDeviceType == BasePlayActivityV2.DeviceType.TYPE_Double_Light
                    && originInfo.contains("\"IRCutFilterMode\"")) {//获取到双光谱设备灯光模式
                // Stores the double-light mode for the panel and for the next set command. A reply
                // without ModeSetting shows a failure toast and stops here.
                mDoubleLightInfo = JAGson.getInstance().fromJson(originInfo, DoubleLightInfo.class);
                if (mDoubleLightInfo == null || mDoubleLightInfo.getIPCam() == null || mDoubleLightInfo.getIPCam().getModeSetting() == null) {
                    JAToast.show(this, getSourceString(SrcStringManager.SRC_preview_light_control_fail));
                    return false;
                }
            }else if(mIsSetDoubleLight){
                // Confirms a mode change sent by handleDoubleLightMode and removes the loading
                // view it showed.
                if(originInfo.contains("\"option\"") && originInfo.contains("\"success\"")){
                    mIsSetDoubleLight = false;
                    dismissLoadingView();
                }
            }

        }

        return super.onRemoteDataArrived(key, originInfo, endFlag);
    }

    @Override
    public void onGLDisplayCreateCallBack(GL10 arg0, long curWnd, int width, int height) {
        super.onGLDisplayCreateCallBack(arg0, curWnd, width, height);
        mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);
        mJAGlDisplay.setBorderColor(0);
        mJAGlDisplay.setScrollEnable(false);//默认开启禁止移动
        if ((mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway || mDeviceInfo.getFromType() == DeviceInfo.FromType.DemoList)
                && mDisplayMode == 0) {
            mJAGlDisplay.getRender().KeepAspect(true, 0);
        }

        JAConnector.getInstance().IsForceWallMode(mCurrentWall == BasePlayActivityV2.WallMode.left);
    }

    @Override
    public boolean onFunctionViewClicked(View item, FunctionViewInfo data, int position) {
        switch (data.getKey()) {
            case 21:
            case 22:
                showLightControl(false, false);
                super.onFunctionViewClicked(item, data, position);
                break;
            // No break, so after hanging up the call this runs the light-opening code of key 70.
            case 69:
                hangupCall(true);
            case 70:
                mOpenLightByUser = true;
                // Double-light devices ask the device for their mode first. The panel opens later
                // from updateLightInfo, because mOpenLightByUser is set.
                if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_Double_Light) {
                    getDoubleLightMode();
                } else {
                    showLightControl(true, false);
                }
                break;
            case 39:
                // Toggles between a down wall with mode 1 and a left wall with mode 3. The
                // position is reset, the cache is saved and the UI is rebuilt. Mode 3 stops a
                // running cruise with a toast, and mode 1 restarts the watchdog animator.
                mJAGlDisplay.getRender().ResetPosition(mJAGlDisplay.mRender.mParametricManager, false, 0);
                if (mCurrentWall == BasePlayActivityV2.WallMode.down) {
                    mCurrentWall = BasePlayActivityV2.WallMode.left;
                    mDisplayMode = 3;
                } else {
                    mCurrentWall = BasePlayActivityV2.WallMode.down;
                    mDisplayMode = 1;
                }
                updateCache();
                switchDeviceType(mDeviceType);
                mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);
                if (mDisplayMode == 3) {
                    if (mCurrentCamera.isCruising()) {
                        Toast.makeText(this, getSourceString(SrcStringManager.SRC_preview_does_not_support_cruise), Toast.LENGTH_SHORT).show();
                        stopCruise();
                    }
                } else {
                    mCruiseAnim.start();
                }

                return false;
            case 42:
            case 43:
                showDisplayModeWindow(item);
                break;
            case 72://切换通道
                // Switching channel is refused while any channel is recording.
                if (!handleRecording(getSourceString(SrcStringManager.SRC_play_screenRecording))) {
                    return true;
                }
                showChannelDialog(true);
                break;
            default:
                return super.onFunctionViewClicked(item, data, position);
        }
        if (DisplayFunctionViewHelper.isLandscapeFunction(data.getKey())) {
            mTimeoutManager.doTask(2);
        }
        return true;
    }





    @Override
    public boolean onMultiItemClicked(int what, MultiItemData dataItem, int groupIndex) {
        //更换视图
        if(what == DisplayConstants.TAG_DISPLAY_MODE_WINDOW){
            mDisplayMode = dataItem.getValue();
            if(mCurrentWall != WallMode.left && mDisplayMode == 1){
                isLandscapeOrFullDisplay();
            }
            updateCache();

            if(mDisplayMode == 3){
                mJAGlDisplay.getRender().ResetPosition(mJAGlDisplay.mRender.mParametricManager,false,0);
            }
            //AR拼接 、广角、360° 切换
            mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);

            if(mCurrentCamera.isCruising()){
                if (mDisplayMode == 3) {
                    Toast.makeText(this, getSourceString(com.bravora.modulesrc.SrcStringManager.SRC_preview_does_not_support_cruise), Toast.LENGTH_SHORT).show();
                    stopCruise();
                } else {
                    mCruiseAnim.start();
                }
            }
            mFunctionViewHelper.setImageResId(42,false,dataItem.getDisplayImgResId());
            mFunctionViewHelper.setImageResId(43,false,dataItem.getDisplayLandImgResId());
            if(mIsOnPlayback){
                if (mLandPlaybackFunctionAdapter != null) {
                    mLandPlaybackFunctionAdapter.notifyDataSetChanged();
                }
                if (mLandPlaybackLeftFunctionAdapter != null) {
                    mLandPlaybackLeftFunctionAdapter.notifyDataSetChanged(); }

            }
        }
        //切换回放通道
        if(what == DisplayConstants.TAG_PLAYBACK_CHANNEL){
            switchPlaybackChannel(dataItem.getValue());
        }
        return super.onMultiItemClicked(what, dataItem, groupIndex);
    }


    @Override
    protected void onPTZSpeedSet(int speed) {
        super.onPTZSpeedSet(speed);
        mCurrentCamera.setPtzSpeed(speed);

        RemoteHelper.setDevicePtzSpeed(mCurrentCamera.getConnectKey(), mCurrentCamera.getChannel(), speed,
                "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    @Override
    protected void change2LangUI() {
        super.change2LangUI();

        if(mCurrentCamera.isCruising()){
            //重新开始ObjectAnimator
            mCruiseAnim.start();
        }

        switchDeviceType(mDeviceType,true);
        showMoreMenu(false);
        changeSignalLayout(false);
        if(mShowLightPanel) {
            mOpenLightByUser = true;
            showLightControl(true,mIsDoubleLight);
        }
        if(mIsSupportCruise){
            if(mIsOnPlayback){
                mCruiseViewHelper.gone();
            }
        }
        if(mBatteryPanel!=null){
            mBatteryPanel.gone();
        }
        if(mNetworkFlowPanel!=null){
            mNetworkFlowPanel.gone();
        }
        /**切换横屏时，通道面板关闭*/
        if(mChannelDialog!=null&&mChannelDialog.isShowing()){
            mChannelDialog.dismiss();
        }
    }



    @Override
    protected void change2PortUI() {
        super.change2PortUI();

        if(mCurrentCamera.isCruising()){
            //重新开始ObjectAnimator
            mCruiseAnim.start();
        }
        switchDeviceType(mDeviceType,true);
        showMoreMenu(true);
        if(mHandleSignal){
            changeSignalLayout(true);
        }
        if(mShowLightPanel) {
            mOpenLightByUser = true;
            showLightControl(true,mIsDoubleLight);
        }else{
            showLightControl(false,false);
        }
        if(mIsSupportCruise){
            if(mIsOnPlayback){
                if(!mCurrentCache.isPanorama()){
                    mCruiseViewHelper.gone();
                }else{
                    mCruiseViewHelper.show();
                }
            }else{
                mCruiseViewHelper.show();
            }
        }
        if(mDisplayModeWindow != null && mDisplayModeWindow.isShowing()){
            mDisplayModeWindow.dismiss();
        }
    }


    @Override
    protected boolean onVideoServiceChange(String deviceKey, int serviceType, int isServiceClose) {
        if(mDeviceInfo != null){
            mDeviceInfo.setVideoService(serviceType);
        }
        showPlayError(getSourceString(com.bravora.modulesrc.SrcStringManager.SRC_preview_no_video_service_off),mCurrentCamera.getRenderIndex(),true,serviceType);
        return super.onVideoServiceChange(deviceKey,serviceType,isServiceClose);
    }

    @Override
    protected void change2RealTimeUI() {
        super.change2RealTimeUI();
        switchDeviceType(mDeviceType);
        if(mShowLightPanel){
            mMinorFunctionPanel.gone();
        }
        if(!isNVRODM2Gateway){
            JAConnector.setTimezone(mCurrentCamera.getConnectKey(), mCurrentCamera.getTimezone() + offsetDSTTime(mCurrentCamera.getDaylightOfTime()), mCurrentCamera.getRenderIndex());
        }
        if(mIsSupportCruise){
            if(!isLandscapeOrFullDisplay()){
                mCruiseViewHelper.show();
            }
        }

        mFunctionViewHelper.bindAdapter2View(mUsualFunctionAdapter,true);
        mFunctionViewHelper.bindAdapter2View(mLandFunctionAdapter,true);
        changeCruise(true);

        if(mDeviceInfo.getFlow()>=0&&mIsFloatPanelShow){
            if(isLandscapeOrFullDisplay()){
                mNetworkFlowPanel.gone();
            }else {
                /**流量文字不为空时才显示流量面板*/
                if(!TextUtils.isEmpty(mNetworkFlowTv.getText())){
                    mNetworkFlowPanel.show();
                }
            }
        }else {
            mNetworkFlowPanel.gone();
        }
    }

    @Override
    protected void change2PlaybackUI() {

        super.change2PlaybackUI();
        if(!isNVRODM2Gateway){
            JAConnector.setTimezone(mCurrentCamera.getConnectKey(),mCurrentCamera.getTimezone(),mCurrentCamera.getRenderIndex());

        }
        showLightControl(false,false);
        mMinorFunctionPanel.hide();
        //回放时移除实时预览的部分功能
        mFunctionViewHelper.unbindView(9, mUsualFunctionRealTimePortList);
        mFunctionViewHelper.unbindView(9, mMainFunctionRealTimeLandList);

        changeCruise(true);
        mBatteryPanel.gone();
    }

    @Override
    protected void onCruiseClicked() {
        super.onCruiseClicked();
        /**记录切换前的巡航状态,仅在开启巡航时提示*/
        boolean oldState = mCurrentCamera.isCruising();
        boolean isCruising = changeCruise(mCurrentCamera.isCruising());
        if(!oldState&&isCruising&&mCurrentCamera.isCruising()){
            JAToast.show(this,SrcStringManager.SRC_preview_turn_on_auto_cruise);
        }

    }

    @Override
    public void onUp() {
        super.onUp();
        if(mCurrentCamera.isCruising()){
            //重新开始ObjectAnimator
            mCruiseAnim.start();
        }

    }




    /**
     *  巡航动画结束后继续下一段巡航
     */
    @Override
    public void OnAnimationEnd(int currentIndex) {
        if(mCurrentCamera.isCruising()){
            startCruise2(currentIndex);

        }

    }
    /**
     * 针对亮度拖动
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser) {
            handleLightProgress(false, mCurrentCamera.getChannel(), 1, progress);
        }
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handleLightProgress(true, mCurrentCamera.getChannel(), 1, seekBar.getProgress());
    }

    /**
     * 点击更多菜单按钮,录像时不响应
     * @param view
     */
    @OnClick(R2.id.common_title_right2_fl)
    void onClickMoreMenu(View view){
        if(mJAGlDisplay.isRecord) return;
        onClickSettings(view);
    }


    /**
     * 灯控面板返回
     */
    @OnClick(R2.id.light_control_back_iv)
    public void onLightControlBack(){
        showLightControl(false,false);
    }

    @OnClick({R2.id.light_control_switch_on,R2.id.light_control_switch_on_land,R2.id.light_control_switch_off,R2.id.light_control_switch_off_land
            ,R2.id.light_control_auto,R2.id.light_control_auto_land,R2.id.light_control_intelligent,R2.id.light_control_intelligent_land})
    void onClickLightControl(View view){


        int id = view.getId();
        SeekBar lightSeek = mLightProgressBar;
        TextView lightControl = mLightControlBrightTv;
        TextView lightProgress = mProgressTv;
        if(isLandscapeOrFullDisplay()){
            lightSeek = mLightProgressBarLand;
            lightControl = mLightControlBrightLandTv;
            lightProgress = mProgressLandTv;
        }
        mOpenLightByUser = true;
        if(id == R.id.light_control_switch_on||id == R.id.light_control_switch_on_land){
            if(mDeviceType == DeviceType.TYPE_Double_Light) {
                mIsSetDoubleLight = true;
                handleDoubleLightMode("ir");
                showLightControl(true,true);
            }else{
                //开灯（当前模式）
                seekBarEnable(lightSeek,lightControl,true);
                lightControl.setTextColor(getResources().getColor(R.color.src_text_c2));
                lightProgress.setTextColor(getResources().getColor(R.color.src_text_c2));
                handleLightMode(0,  "standard",1,1);
                showLightControl(true,false);
            }

        }else if(id == R.id.light_control_switch_off||id == R.id.light_control_switch_off_land){
            //关灯
            if(mDeviceType == DeviceType.TYPE_Double_Light) {
                mIsSetDoubleLight = true;
                handleDoubleLightMode("light");
                showLightControl(true,true);
            }else{
                seekBarEnable(lightSeek,lightControl,false);
                lightControl.setTextColor(getResources().getColor(R.color.src_text_c2));
                lightProgress.setTextColor(getResources().getColor(R.color.src_text_c2));
                handleLightMode(1,"standard", 0,1);
                showLightControl(true,false);
            }

        }
        else if(id == R.id.light_control_auto||id == R.id.light_control_auto_land){
            //自动(当前亮度)
            if(mDeviceType == DeviceType.TYPE_Double_Light) {
                mIsSetDoubleLight = true;
                handleDoubleLightMode("smart");
                showLightControl(true,true);
            }else{
                seekBarEnable(lightSeek,lightControl,true);
                lightControl.setTextColor(getResources().getColor(R.color.src_text_c2));
                lightProgress.setTextColor(getResources().getColor(R.color.src_text_c2));
                handleLightMode(2,  "auto",1,0);
                showLightControl(true,false);
            }
        }
        else if(id == R.id.light_control_intelligent||id == R.id.light_control_intelligent_land){
            //智能（当前亮度）
            seekBarEnable(lightSeek,lightControl,true);
            lightControl.setTextColor(getResources().getColor(R.color.src_text_c2));
            lightProgress.setTextColor(getResources().getColor(R.color.src_text_c2));
            handleLightMode(3,  "intelligent",0,1);
            showLightControl(true,false);
        }
    }

    @Override
    protected void sendThumbBroadcast(Intent thumbIntent) {
        super.sendThumbBroadcast(new Intent("action_update_thumb"));
    }

    @Override
    protected boolean handleRecording(String dbUid) {
        if(getRecordingChannel()!=-1){
            if(TextUtils.isEmpty(dbUid)){
                showToast(getSourceString(com.bravora.modulesrc.SrcStringManager.SRC_preview_video_stop));
            }else {
                showToast(dbUid);
            }
            return false;
        }
        return  true;
    }

    /**
     * Disabled means 60% opacity plus a touch listener that consumes every event, so the bar
     * cannot be dragged. Enabling removes that listener.
     */
    private void seekBarEnable(SeekBar seekBar,TextView title,boolean enable){
        if(enable){
            title.setAlpha(1);
            seekBar.setAlpha(1);
            seekBar.setOnTouchListener(null);
        }else {
            title.setAlpha((float) 0.6);
            seekBar.setAlpha((float) 0.6);
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * The argument is the current state. true stops the cruise and returns true. false returns
     * whatever startCruise returns, which is false for modes 3 and 11.
     */
    private boolean changeCruise(boolean isCruise){
        if(isCruise){
            stopCruise();
            //更改状态
            mCurrentCamera.setCruising(false);
            mCruiseAnim.end();
            return true;
        }else if(startCruise()){
            return true;
        }
        return false;
    }

    /**
     * Works out scene, wall, display mode, type and stream. With isCache, stored values of 0 or
     * more are read back first, and stored ordinals index the enums directly. A stored scene wins
     * over the type bits, and the cache is written back at the end in that case.
     */
    protected void initDeviceType(boolean isCache) {
        if(mCurrentCache.isPanorama()&&mCurrentScene==0&&(mDeviceInfo.getFromType() == DeviceInfo.FromType.DeviceListPlayback
                ||mDeviceInfo.getFromType()==DeviceInfo.FromType.AlertMessageList)){
            mCurrentScene=360;
        }
        //如果缓存中存在配置模式，直接采用缓存中的设置
        if(isCache) {
            if (mCurrentCache.getSetupMode() >= 0) {
                mCurrentWall = WallMode.values()[mCurrentCache.getSetupMode()];
            }

            if (mCurrentCache.getDeviceType() >= 0) {
                mDeviceType = DeviceType.values()[mCurrentCache.getDeviceType()];
            }

            if (mCurrentCache.getDisplayMode() >= 0) {
                mDisplayMode = mCurrentCache.getDisplayMode();
            }
        }
        boolean shouldSaveCache = false;
        if(mCurrentCache.getScene()>=0){
            mCurrentScene = mCurrentCache.getScene();
            shouldSaveCache=true;
        }else{
            mCurrentScene = getScene(mDeviceInfo);
        }

        // Model "F5" forces TYPE_F5. The scene branches below keep that type instead of replacing
        // it.
        if(mDeviceDetailInfo != null && mDeviceDetailInfo.getDeviceInfo() != null && mDeviceDetailInfo.getDeviceInfo().getModel() != null
                && mDeviceDetailInfo.getDeviceInfo().getModel().equals("F5")){
            mDeviceType = DeviceType.TYPE_F5;
        }

        boolean audioOpen = false;
        // Panoramic scenes default to mode 1 when no mode or mode 0 is stored. Without a stored
        // setup mode, 180 defaults to a left wall, 360 to a down wall, and 720 always uses an up
        // wall.
        if(mCurrentScene == 180){
            if(mCurrentCache.getDisplayMode() == -1 || mCurrentCache.getDisplayMode() == 0){
                mDisplayMode = 1;
            }

            if(mCurrentCache.getSetupMode() == -1){
                mCurrentWall = WallMode.left;
            }
            else if(mCurrentCache.getSetupMode() == WallMode.down.ordinal() && mCurrentCache.getDisplayMode() == -1){
                mDisplayMode = 1;
            }
            if(mDeviceType != DeviceType.TYPE_F5){
                mDeviceType = DeviceType.TYPE_180;
            }
        }else if(mCurrentScene == 360){
            if(mCurrentCache.getDisplayMode() == -1 || mCurrentCache.getDisplayMode() == 0){
                mDisplayMode = 1;
            }

            if(mCurrentCache.getSetupMode() == -1){
                mCurrentWall = WallMode.down;
            }
            if(mDeviceType != DeviceType.TYPE_F5){
                mDeviceType = DeviceType.TYPE_360;
            }
        }else if(mCurrentScene == 720) {
            mCurrentWall = WallMode.up;
            if (mCurrentCache.getDisplayMode() == -1 || mCurrentCache.getDisplayMode() == 0) {
                mDisplayMode = 1;
            }
            if (mDeviceType != DeviceType.TYPE_F5) {
                mDeviceType = DeviceType.TYPE_720;
            }
        }
        else{
            // Plain scenes become CX unless already double-light, with no wall and mode 0 by
            // default. A gateway keeps audio open only if it was CX and its channel is not closed,
            // and then becomes GW.
            if(mDeviceType == null||mDeviceType!=DeviceType.TYPE_Double_Light){
                mDeviceType = DeviceType.TYPE_CX;
            }
            if(mCurrentCache.getSetupMode() == -1){
                mCurrentWall = WallMode.none;
            }
            if(mCurrentCache.getDisplayMode() == -1){
                mDisplayMode = 0;
            }
            if(mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway){
                audioOpen = mDeviceType == DeviceType.TYPE_CX;
                if(mCurrentCache.isCloseDevice()){
                    audioOpen = false;
                }
                mDeviceType = DeviceType.TYPE_GW;
            }

        }
        // Stream 1 is used for CX, for double-light, or when a gateway keeps audio. Everything
        // else uses stream 0. So a gateway whose battery code has closed the channel ends on
        // stream 0.
        if(!audioOpen&&(mDeviceType!=DeviceType.TYPE_CX&&mDeviceType!=DeviceType.TYPE_Double_Light)){
            mCurrentCamera.setStream(0);
        }else {
            mCurrentCamera.setStream(1);
        }


        if(!TextUtils.isEmpty(mDeviceInfo.getSerialID())){
            // A "JAF" serial is always treated as a 360 panorama on stream 0, keeping a panoramic
            // type already chosen.
            if(mDeviceInfo.getSerialID().contains("JAF")){
                mCurrentCamera.setStream(0);
                //兼容设备接入临时改为默认鱼眼360度
                if(mCurrentScene<=0){
                    mCurrentScene = 360;
                }
                if(mDisplayMode == -1||mCurrentCache.getDisplayMode()==-1 ||mCurrentCache.getDisplayMode()==0){
                    mDisplayMode = 1;
                }
                mCurrentCache.setPanorama(true);
                if(mDeviceType != DeviceType.TYPE_180 && mDeviceType != DeviceType.TYPE_360 && mDeviceType != DeviceType.TYPE_720 && mDeviceType != DeviceType.TYPE_F5){
                    mDeviceType = DeviceType.TYPE_360;
                }
            }else if(mDeviceInfo.getSerialID().contains("JAS")){
                mCurrentCamera.setStream(1);
                //兼容设备接入 JAS
                if(mCurrentScene!=0){
                    mCurrentScene = 0;
                    mCurrentCache.setScene(0);
                    /**重置全景设置后重新初始化设备类型*/
                    mCurrentCache.setPanorama(false);
                    mCurrentCache.setDisplayMode(-1);
                    initDeviceType(true);
                }

            }
        }
        if (shouldSaveCache) {
            updateCache();
        }
    }

    /**
     * Copies the current choice into the device cache. The panorama flag is true for 180, 360 and
     * 720 and false for 0 or −1. A null type or wall leaves the stored value as it was.
     */
    protected void updateCache(){
        mCurrentCache.setPanorama(mCurrentScene>100);
        mCurrentCache.setScene(mCurrentScene);
        mCurrentCache.setDisplayMode(mDisplayMode);
        if(mDeviceType != null){
            mCurrentCache.setDeviceType(mDeviceType.ordinal());
        }
        if(mCurrentWall != null){
            mCurrentCache.setSetupMode(mCurrentWall.ordinal());
        }
    }

    /**
     * The device type is padded to six binary digits and the first two are read. 48 gives "110000"
     * and scene 360. 16 gives "010000" and 180. 3 gives "000011" and 0. Values of 64 or more keep
     * their longer string. −1 gives 32 ones and 360, though the detail scene below then wins.
     */
    protected int getScene(DeviceInfo dev) {
        String str = Integer .toBinaryString(dev.getDeviceType());
        while (str.length() < 6) {
            str = "0" + str;
        }
        Log.i("SingleDisplayActivityV2", "getScene: ------>" + str);
        int ct = Integer.parseInt(str.substring(0, 1));
        int temCt = Integer.parseInt(str.substring(1, 2));
        int scene = ct == 1 ? 360 : 180;
        if (ct == 0 && temCt == 0) {
            scene = 0;
        }
        /**设备详情中的场景为720、与类型位一致或设备类型未知时，采用详情中的场景*/
        if (mDeviceDetailInfo != null && mDeviceDetailInfo.getDeviceInfo() != null) {
            // The scene from the device details wins when it is 720, when it agrees with the bit
            // result, or when the device type is −1.
            int danaScene = mDeviceDetailInfo.getDeviceInfo().getScene();
            if (danaScene == 720 || danaScene == scene || dev.getDeviceType() == -1) {
                scene = danaScene;
            }
        }

        return scene;
    }



    /**
     * Steps that run after each full device reply. The video-service error is checked in live view
     * only, and the time is synced once. Timezones, record dates, battery, signal and light state
     * are refreshed, and the PTZ speed is copied. switchDeviceType comes last because the light
     * handlers may change mDeviceType.
     */
    protected void notifyChangeRemoteInfo(String json) {
        String error = handleVideoServiceClose();
        if (!TextUtils.isEmpty(error) && !mIsOnPlayback) {
            showPlayError(error, mCurrentCamera.getRenderIndex(), true, 0);
        }

        timeSync();
        updateCameraInfo();

        initTimeOffset(json);
        handleRecordDate();

        Log.d("lyw", "notifyChangeRemoteInfo--handleLowpowerBatteryLayout");
        handleBatteryLayout(mRemoteInfo, json);

        handleLowpowerBatteryLayout(mRemoteInfo, mCurrentCamera.getChannel(), false);

        handleSignalLayout(json);
        cacheRemoteInfo();

        // IR-cut modes "ir", "smart" or "light", with a LightControl capability other than 2, mark
        // a double-light device. A LedPwm section marks a single light. A reply with both runs
        // both paths, and the single-light one runs last.
        if (null != mRemoteInfo.getIPCam().getModeSetting() && null != mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode()) {
            String irCutFilterValue = mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterMode();
            RemoteInfo.CapabilitySetClass capabilitySet = mRemoteInfo.getCapabilitySet();
            if (null != capabilitySet && 2 != capabilitySet.getLightControl()
                    && (irCutFilterValue.equals("ir") || irCutFilterValue.equals("smart") || irCutFilterValue.equals("light"))) {
                updateLightInfo(json, true);
            }
        }

        if (null != mRemoteInfo.getIPCam().getLedPwm()) {
            updateLightInfo(json, false);
        }

        if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getPtzManager() != null) {
            mCurrentCamera.setPtzSpeed(mRemoteInfo.getIPCam().getPtzManager().getPtzCtrlSpeed());
        }
        switchDeviceType(mDeviceType);
    }

    /**
     * 更新各通道的时区，并把时间同步信息保存到本地缓存
     */
    private void updateCameraInfo() {
        if (mRemoteInfo == null ||
                mRemoteInfo.getIPCam() == null ||
                mRemoteInfo.getIPCam().getSystemOperation() == null ||
                mRemoteInfo.getIPCam().getSystemOperation().getTimeSync() == null) {
            return;
        }
        if (!mDeviceInfo.isNewGW()) {
            // 取出时区数值
            int originTimezone = mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone();
            // 时区值为 小时*100 + 分钟，把分钟部分(0～59)换算成小时的百分数(0～99)
            int percent = originTimezone % 100;
            int hours = originTimezone - percent + ((int) (((float) percent) / 60f * 100f));
            for (int i = 0; i < mDeviceInfo.getCameraList().size(); i++) {
                CameraInfo cameraInfo = mDeviceInfo.getCameraList().get(i);
                cameraInfo.setTimezone(hours);
            }
        }
        try {
            File cacheFile = LocalCacheManager.getCacheFile("", 10, mCurrentCamera.getConnectKey(), mCurrentCamera.getChannel() + "", "timezone");

            String systemOperationJson = JAGson.getInstance().toJson(mRemoteInfo.getIPCam().getSystemOperation());
            StringCache cache = new StringCache();
            LocalCacheManager localCacheManager = new LocalCacheManager.Builder().setCache(cache).setMaxDuration(3 * 24 * 60 * 60 * 1000).build();
            localCacheManager.put(new StringCache.StringSource(cacheFile, systemOperationJson), cacheFile.getAbsolutePath(), 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按照设备类型显示对应的控件
     */
    protected void switchDeviceType(BasePlayActivityV2.DeviceType type) {
        switchDeviceType(type, isLandscapeOrFullDisplay() && mJAGlDisplay.GetMode() == 11);
    }

    /**
     * 按照设备类型显示对应的控件
     */
    protected void switchDeviceType(BasePlayActivityV2.DeviceType type, boolean needClean) {
        boolean isSupportWeixin = false;
        boolean isSupportCruise = false;
        switch (type) {
            case TYPE_720:
            case TYPE_360:
            case TYPE_180:
            case TYPE_F5:
                if (mCurrentCache.getDisplayMode() >= 0 && !needClean) {
                    mJAGlDisplay.setSwitchPanoramaMode(mCurrentCache.getDisplayMode());
                }

                if (mCurrentWall != null) {
                    JAConnector.getInstance().IsForceWallMode(mCurrentWall == BasePlayActivityV2.WallMode.left);
                }
                showPanoramaFunction();
                if (!mCurrentCache.isPanorama()) {
                    mCurrentCache.setPanorama(true);
                }
                initDisplayMode();
                // F5 没有巡航功能
                isSupportCruise = type != BasePlayActivityV2.DeviceType.TYPE_F5;
                mCruiseViewHelper.show();
                break;
            case TYPE_CX:
                isSupportWeixin = true;
                isSupportCruise = false;
                break;
            case TYPE_Light:
            case TYPE_Double_Light:
                if (type == BasePlayActivityV2.DeviceType.TYPE_Light) {
                    showPanoramaFunction();
                    if (!mCurrentCache.isPanorama()) {
                        mCurrentCache.setPanorama(true);
                    }
                    initDisplayMode();
                    if (mCurrentWall != null) {
                        JAConnector.getInstance().IsForceWallMode(mCurrentWall == BasePlayActivityV2.WallMode.left);
                    }
                    isSupportCruise = true;
                } else {
                    isSupportWeixin = true;
                    isSupportCruise = false;
                }
                mFunctionViewHelper.bindView(69, mMinorFunctionRealTimePortList, 0, true, mMinorFunctionAdapter);
                mFunctionViewHelper.bindView(70, mMainFunctionRealTimeLandList, mMainFunctionRealTimeLandList.size() - 1, false, mLandFunctionAdapter);
                // With PTZ the light button goes before the last slot of the call bar. Without PTZ
                // it is simply added.
                if (mCurrentCache.isSupportPtz()) {
                    mFunctionViewHelper.bindView(70, mTalkFunctionLandList, mTalkFunctionLandList.size() - 1, false, mLandFunctionAdapter);
                } else {
                    mFunctionViewHelper.bindView(70, mTalkFunctionLandList, mLandFunctionAdapter);
                }
                break;
            case TYPE_GW:
                if (mCurrentCache.isPanorama()) {
                    mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);
                    setDisplayAspectMode(1);
                    showPanoramaFunction();
                    initDisplayMode();
                } else {
                    // Non-panoramic gateway channels lose the display-mode and wall buttons,
                    // switch to aspect mode 2, and clear the old texture so no panorama frame
                    // stays on screen.
                    mFunctionViewHelper.unbindView(42, mUsualFunctionRealTimePortList);
                    mFunctionViewHelper.unbindView(39, mUsualFunctionRealTimePortList);
                    mFunctionViewHelper.unbindView(42, mUsualFunctionPlaybackPortList);
                    mFunctionViewHelper.unbindView(39, mUsualFunctionPlaybackPortList);
                    setDisplayAspectMode(2);
                    mJAGlDisplay.setSwitchPanoramaMode(mDisplayMode);
                    mJAGlDisplay.mRender.cleanTexture();
                }

                handleBatteryLayout(mRemoteInfo, null);

                handleLowpowerBatteryLayout(mRemoteInfo, mCurrentCamera.getChannel(), false);
            default:
                break;
        }

        if (isSupportWeixin) {
            mFunctionViewHelper.bindView(6, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
            mFunctionViewHelper.bindView(6, mUsualFunctionPlaybackPortList, mUsualFunctionAdapter);
        } else {
            mFunctionViewHelper.unbindView(6, mUsualFunctionRealTimePortList);
            mFunctionViewHelper.unbindView(6, mUsualFunctionPlaybackPortList);
        }
        if (!mCurrentCache.isPanorama()) {
            // 非全景设备
            mFunctionViewHelper.bindView(9, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
            mFunctionViewHelper.bindView(10, mMainFunctionRealTimeLandList, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(10, mTalkFunctionLandList, 1, false, mLandFunctionAdapter);
        } else {
            mFunctionViewHelper.unbindView(9, mUsualFunctionRealTimePortList);
            mFunctionViewHelper.unbindView(10, mMainFunctionRealTimeLandList);
            mFunctionViewHelper.unbindView(10, mTalkFunctionLandList);
        }
        if (isShowServerSwitch()) {
            // Function 87 is bound only when the server switch is shown and the record type is cloud.
            if (mRecordType == RECORD_TYPE_CLOUD) {
                mFunctionViewHelper.bindView(87, mUsualFunctionPlaybackPortList, -1, false, mUsualFunctionAdapter);
            } else {
                mFunctionViewHelper.unbindView(87, mUsualFunctionPlaybackPortList);
            }
        } else {
            mFunctionViewHelper.unbindView(87, mUsualFunctionPlaybackPortList);
        }
        // Reporting any PTZ speed above 0 turns on both PTZ and PTZ-speed support in the cache.
        if (null != mRemoteInfo && mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getPtzManager() != null
                && mRemoteInfo.getIPCam().getPtzManager().getPtzCtrlSpeed() > 0) {
            mCurrentCache.setSupportPtzSpeed(true);
            mCurrentCache.setSupportPtz(true);
        }

        // A first raw reply that mentions "ptz" while the capability set says no PTZ turns PTZ
        // off. Cruise then stays only for panoramic devices.
        if (!TextUtils.isEmpty(mOriginInfo) && mOriginInfo.contains("\"ptz\"") && null != mRemoteInfo && null != mRemoteInfo.getCapabilitySet() && !mRemoteInfo.getCapabilitySet().isPtz()) {
            mCurrentCache.setSupportPtz(false);
            isSupportCruise = mCurrentCache.isPanorama();
        }

        if (mCurrentCache.isSupportPtz()) {
            if (!mIsOnPlayback) {
                mMinorFunctionPanel.show();
            }
            mFunctionViewHelper.bindView(21, mMinorFunctionRealTimePortList, -1, true, mMinorFunctionAdapter);
            mFunctionViewHelper.bindView(0, mMainFunctionRealTimeLandList, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(22, mMainFunctionRealTimeLandList, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(22, mTalkFunctionLandList, mLandFunctionAdapter);
            isSupportCruise = true;

            if (mDisplayTouchListener == null) {
                mDisplayTouchListener = new JADisplayViewTouchListener();
            }
            // Drag-and-pinch PTZ is attached only to CX and double-light devices. Other PTZ
            // devices get no touch listener.
            if (type == BasePlayActivityV2.DeviceType.TYPE_CX || type == BasePlayActivityV2.DeviceType.TYPE_Double_Light) {
                mJAGlDisplay.setOnTouchListener(mDisplayTouchListener);
            } else {
                mJAGlDisplay.setOnTouchListener(null);
            }
        } else {
            mFunctionViewHelper.bindView(0, mMinorFunctionRealTimePortList, -1, true, true, mMinorFunctionAdapter);
            mFunctionViewHelper.unbindView(0, mMainFunctionRealTimeLandList);
            mFunctionViewHelper.unbindView(22, mMainFunctionRealTimeLandList);
            mFunctionViewHelper.unbindView(22, mTalkFunctionLandList);

            if (mDisplayTouchListener != null) {
                mDisplayTouchListener = null;
            }
            mJAGlDisplay.setOnTouchListener(null);
        }
        // Cruise visibility: in playback only panoramic devices show the button, and in live view
        // it is always shown when supported.
        mIsSupportCruise = isSupportCruise;
        if (isSupportCruise) {
            if (mIsOnPlayback) {
                if (mCurrentCache.isPanorama()) {
                    mCruiseViewHelper.show();
                } else {
                    mCruiseViewHelper.hide();
                }
            } else {
                mCruiseViewHelper.show();
            }
        } else {
            mCruiseViewHelper.gone();
        }
        // 回放下不需要显示小窗
        if (mIsOnPlayback) {
            mMinorFunctionPanel.hide();
        }
        // The minor panel must not cover the light or PTZ panel.
        if (mShowLightPanel || mPTZPanel.isVisible()) {
            mMinorFunctionPanel.gone();
        }
        showMoreMenu(true);

        // Sets the icons of views 42 and 43 to the current mode, using the same 180/360 list rule
        // as showDisplayModeWindow. Nothing changes if no entry has that value.
        if (mCurrentScene > 0 && mDisplayMode >= 0) {
            if (mCurrentWall == BasePlayActivityV2.WallMode.left && mCurrentScene != 720) {
                if (mPopDisplayModeList_180 != null) {
                    for (MultiItemData data : mPopDisplayModeList_180) {
                        if (mDisplayMode == data.getValue()) {
                            mFunctionViewHelper.setImageResId(42, false, data.getDisplayImgResId());
                            mFunctionViewHelper.setImageResId(43, false, data.getDisplayLandImgResId());
                            break;
                        }
                    }
                }
            } else {
                if (mPopDisplayModeList_360 != null) {
                    for (MultiItemData data : mPopDisplayModeList_360) {
                        if (mDisplayMode == data.getValue()) {
                            mFunctionViewHelper.setImageResId(42, false, data.getDisplayImgResId());
                            mFunctionViewHelper.setImageResId(43, false, data.getDisplayLandImgResId());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示播放错误的view
     */
    private void showPlayError(String error, int renderIndex, boolean noRetry, int status) {

        if (status == 12 || status == 0 || mJAGlDisplay.isPlayingFile()) {
            return;
        }

        if (!TextUtils.isEmpty(error)) {
            if (mCurrentCamera.getRetryCount() > 0 || noRetry) {
                mDisplayFloatPlayErrorTv.setText(error);
                mPlayErrorPanel.show();
                mDisplayFloatReplayLl.setVisibility(View.GONE);
                mJAGlDisplay.hideLoading(renderIndex);
                if (mShowLightPanel) {
                    showLightControl(false, false);
                }
                if (mCurrentCamera.isCruising()) {
                    stopCruise();
                }
                resetFunctionUI();
            } else {
                mDisplayFloatReplayLl.setVisibility(View.VISIBLE);
                mDisplayFloatReplayTv.setText(getSourceString(SrcStringManager.SRC_preview_no_video_network_interruption));
                mCurrentCamera.setRetryCount(mCurrentCamera.getRetryCount() + 1);
                JAConnector.connectDevice(mCurrentCamera.getConnectKey(), mCurrentCamera.getConnectKey(), mCurrentCamera.getVerify(), mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel());
            }
        } else {
            mDisplayFloatReplayLl.setVisibility(View.GONE);
            mPlayErrorPanel.gone();
        }
    }

    /**
     * Landscape always hides the settings button and its menu. In portrait, with firstSetting and
     * settings enabled, it is shown. For shared devices, share permission 8 decides whether it
     * stays, and without permission 2 view 63 is removed.
     */
    protected void showMoreMenu(boolean firstSetting) {
        if (null == mSettingPanel) {
            return;
        }
        if (isLandscapeOrFullDisplay()) {
            if (mMenuWindow != null && mMenuWindow.isShowing()) {
                mMenuWindow.dismiss();
            }
            mSettingPanel.gone();
        } else if (firstSetting && mDeviceInfo.isEnableSetting()) {
            mSettingPanel.show();
            if (mDeviceInfo.getShareState() != 0 && mByShare) {
                if (mDeviceShareManager == null) {
                    mDeviceShareManager = new DeviceSharePermissionManager();
                }
                mDeviceShareManager.setPermission(mDeviceInfo.getShareState());
                if (mDeviceShareManager.isAllow(8)) {
                    mSettingPanel.show();
                } else {
                    mSettingPanel.gone();
                }
                if (!mDeviceShareManager.isAllow(2)) {
                    mFunctionViewHelper.unbindView(63, mUsualFunctionRealTimePortList);
                }
            }
        } else {
            mSettingPanel.gone();
        }
    }

    /**
     * 显示全景相关功能
     **/
    protected void showPanoramaFunction() {
        if (isLandscapeOrFullDisplay()) {// 横屏
            mFunctionViewHelper.bindView(43, mMainFunctionRealTimeLandList, 2, false, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(43, mTalkFunctionLandList, 2, false, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(28, mMainFunctionPlaybackLandList, 2, true, mLandFunctionAdapter);
            mFunctionViewHelper.bindView(43, mMainFunctionLeftPlaybackLandList, 1, true, mLandPlaybackLeftFunctionAdapter);
        } else {
            if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_F5) {
                mFunctionViewHelper.unbindView(39, mUsualFunctionRealTimePortList);
            } else {
                mFunctionViewHelper.bindView(39, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
                if (mCurrentWall != null) {
                    mFunctionViewHelper.setPressStatus(39, mCurrentWall != BasePlayActivityV2.WallMode.down, false);
                }
            }
            mFunctionViewHelper.bindView(42, mUsualFunctionRealTimePortList, mUsualFunctionAdapter);
        }

        if (mDeviceType != BasePlayActivityV2.DeviceType.TYPE_F5) {
            mFunctionViewHelper.bindView(39, mUsualFunctionPlaybackPortList, 1, false, mUsualFunctionAdapter);
            mFunctionViewHelper.bindView(42, mUsualFunctionPlaybackPortList, 2, false, mUsualFunctionAdapter);
        }
    }

    /**
     * Reruns initODM so the source lists are current, then rebuilds both 360 lists. The 180 list
     * is built only the first time it is null, so later ODM changes to the wall list don't reach
     * it.
     */
    private void initDisplayMode() {
        initODM();

        if (mPopDisplayModeList_360 == null) {
            mPopDisplayModeList_360 = new ArrayList<>();
        } else {
            mPopDisplayModeList_360.clear();
        }

        for (int i = 0; i < displayModeItemList_Ceil_Port.size(); i++) {
            MultiItemData data = new MultiItemData();
            data.setValue(displayModeItemList_Ceil_Port.get(i).getModeParameter());
            data.setSelectedImgResId(displayModeItemList_Ceil_Port.get(i).getIconPress());
            data.setUnselectedImgResId(displayModeItemList_Ceil_Port.get(i).getIconNormal());
            data.setDisplayImgResId(displayModeItemList_Ceil_Port.get(i).getIconDisplay());
            data.setDisplayLandImgResId(displayModeItemList_Ceil_Port.get(i).getIconDisplayLand());
            mPopDisplayModeList_360.add(data);
        }

        if (mPopDisplayModeList_360_Land == null) {
            mPopDisplayModeList_360_Land = new ArrayList<>();
        } else {
            mPopDisplayModeList_360_Land.clear();
        }

        for (int i = 0; i < displayModeItemList_Ceil_Land.size(); i++) {
            MultiItemData data = new MultiItemData();
            data.setValue(displayModeItemList_Ceil_Land.get(i).getModeParameter());
            data.setSelectedImgResId(displayModeItemList_Ceil_Land.get(i).getIconPress());
            data.setUnselectedImgResId(displayModeItemList_Ceil_Land.get(i).getIconNormal());
            data.setDisplayImgResId(displayModeItemList_Ceil_Land.get(i).getIconDisplay());
            data.setDisplayLandImgResId(displayModeItemList_Ceil_Land.get(i).getIconDisplayLand());
            mPopDisplayModeList_360_Land.add(data);
        }

        if (mPopDisplayModeList_180 == null) {
            mPopDisplayModeList_180 = new ArrayList<>();
            for (int i = 0; i < displayModeItemList_Wall_Port.size(); i++) {
                MultiItemData data = new MultiItemData();
                data.setValue(displayModeItemList_Wall_Port.get(i).getModeParameter());
                data.setSelectedImgResId(displayModeItemList_Wall_Port.get(i).getIconPress());
                data.setUnselectedImgResId(displayModeItemList_Wall_Port.get(i).getIconNormal());
                data.setDisplayImgResId(displayModeItemList_Wall_Port.get(i).getIconDisplay());
                data.setDisplayLandImgResId(displayModeItemList_Wall_Port.get(i).getIconDisplayLand());
                mPopDisplayModeList_180.add(data);
            }
        }
    }



    /**
     * Reads wall and ceiling settings for 180 and 360 installs from the preview configuration. The
     * NVR-gateway flag is set only when the global flag is on and a "JAT" serial has exactly 4
     * channels; in every other case it is left unchanged. A display-mode flag of 0 admits every
     * entry, and otherwise only entries for which isHasDisplayMode holds.
     */
    private void initODM() {
        JAPreviewPlayback jaPreviewPlayback = JAODMManager.mJAODMManager.getJaPreviewPlayback();
        if (mDeviceInfo != null) {
            if (APIDataHelper.isNVRODM2Gateway && !TextUtils.isEmpty(mDeviceInfo.getSerialID()) && mDeviceInfo.getSerialID().startsWith("JAT")) {
                isNVRODM2Gateway = mDeviceInfo.getChannelCount() == 4;
            }
        }
        //无论是云端还是本地，壁装均只有：真实的，或者 标定模式的
        displayModeItemList_Wall_Port = new ArrayList<>();
        displayModeItemList_Ceil_Port = new ArrayList<>();
        displayModeItemList_Ceil_Land = new ArrayList<>();

        int displayMode_180 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getWall().getDisplayMode();
        DeviceDisplayModeManager deviceDisplayModeManager = new DeviceDisplayModeManager();
        deviceDisplayModeManager.setFlag(displayMode_180);
        for (int i = 0; i < DISPLAY_MODE_WALL.length; i++) {
            if (displayMode_180 == 0 || deviceDisplayModeManager.isHasDisplayMode(DISPLAY_MODE_WALL[i])) {
                DisplayItemInfo displayItemInfo = new DisplayItemInfo();
                displayItemInfo.setModeParameter(ODMDisplayActivity.DeviceType_180.MODE_DISPLAY_JA_PARAMETER[i]);
                displayItemInfo.setIconNormal(ODMDisplayActivity.DeviceType_180.ICON_DISPLAY_MODE_NORMAL_180[i]);
                displayItemInfo.setIconPress(ODMDisplayActivity.DeviceType_180.ICON_DISPLAY_MODE_PRESS_180[i]);
                displayItemInfo.setIconDisplay(ODMDisplayActivity.DeviceType_180.ICON_DISPLAY_MODE_DISPLAY_180[i]);
                displayItemInfo.setIconDisplayLand(ODMDisplayActivity.DeviceType_180.ICON_DISPLAY_MODE_DISPLAY_LAND_180[i]);
                displayModeItemList_Wall_Port.add(displayItemInfo);
            }
        }
        int installMode_180 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getWall().getDefaultDisplayMode();
        boolean patrol_180_enable = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getWall().getPatrol().isEnable();
        boolean patrol_180_start = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getWall().getPatrol().isDefaultStart();
        odmPanoramaInfo_180 = new DevicePanoramaInfo();
        odmPanoramaInfo_180.setInstallMode(new DevicePanoramaInfo.InstallModeBean());
        odmPanoramaInfo_180.getInstallMode().setWall(new DevicePanoramaInfo.InstallModeBean.WallBean());
        odmPanoramaInfo_180.getInstallMode().getWall().setPatrol(new DevicePanoramaInfo.InstallModeBean.WallBean.PatrolBeanX());
        odmPanoramaInfo_180.getInstallMode().getWall().setDefaultDisplayMode(installMode_180);
        odmPanoramaInfo_180.getInstallMode().getWall().getPatrol().setDefaultStart(patrol_180_start);
        odmPanoramaInfo_180.getInstallMode().getWall().getPatrol().setEnable(patrol_180_enable);

        boolean isCeilEnable_180 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().isEnable();
        // The ceiling lists are filled only when the 180 ceiling install is enabled. When it is
        // disabled they stay empty, and so does the 360 pop-up list built from them.
        if (isCeilEnable_180) {
            int ceilDisplayMode_180 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().getDisplayMode();
            deviceDisplayModeManager.setFlag(ceilDisplayMode_180);
            for (int i = 0; i < DISPLAY_MODE_CEIL.length; i++) {
                if (ceilDisplayMode_180 == 0 || deviceDisplayModeManager.isHasDisplayMode(DISPLAY_MODE_CEIL[i])) {
                    DisplayItemInfo displayItemInfo = new DisplayItemInfo();
                    displayItemInfo.setModeParameter(ODMDisplayActivity.DeviceType_360.MODE_DISPLAY_JA_PARAMETER_360[i]);
                    displayItemInfo.setIconNormal(ODMDisplayActivity.DeviceType_360.ICON_DISPLAY_MODE_NORMAL_360[i]);
                    displayItemInfo.setIconPress(ODMDisplayActivity.DeviceType_360.ICON_DISPLAY_MODE_PRESS_360[i]);
                    displayItemInfo.setIconDisplay(ODMDisplayActivity.DeviceType_360.ICON_DISPLAY_MODE_DISPLAY_360[i]);
                    displayItemInfo.setIconDisplayLand(ODMDisplayActivity.DeviceType_360.ICON_DISPLAY_MODE_DISPLAY_LAND_360[i]);
                    displayModeItemList_Ceil_Port.add(displayItemInfo);
                    displayModeItemList_Ceil_Land.add(displayItemInfo);
                }
            }
            //    如果吸顶可用则 360单独添加全景360
            DisplayItemInfo displayItemInfoVr = new DisplayItemInfo();
            displayItemInfoVr.setModeParameter(6);
            displayItemInfoVr.setIconNormal(R.mipmap.icon_landscape_vr);
            displayItemInfoVr.setIconPress(R.mipmap.icon_landscape_vr_pre);
            displayItemInfoVr.setIconDisplay(R.mipmap.icon_landscape_vr);
            displayItemInfoVr.setIconDisplayLand(R.mipmap.icon_landscape_vr);
            displayModeItemList_Ceil_Land.add(displayItemInfoVr);
            Log.i("xxx", "initODMJson: ----->"+displayModeItemList_Ceil_Land.size());
            int installMode_Ceil_180 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().getDefaultDisplayMode();
            boolean patrol_180_ceil_enable = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().getPatrol().isEnable();
            boolean patrol_180_ceil_start = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$180().getInstallMode().getCeil().getPatrol().isDefaultStart();
            odmPanoramaInfo_180.getInstallMode().setCeil(new DevicePanoramaInfo.InstallModeBean.CeilBean());
            odmPanoramaInfo_180.getInstallMode().getCeil().setPatrol(new DevicePanoramaInfo.InstallModeBean.CeilBean.PatrolBean());
            odmPanoramaInfo_180.getInstallMode().getCeil().setDefaultDisplayMode(installMode_Ceil_180);
            odmPanoramaInfo_180.getInstallMode().getCeil().getPatrol().setDefaultStart(patrol_180_ceil_start);
            odmPanoramaInfo_180.getInstallMode().getCeil().getPatrol().setEnable(patrol_180_ceil_enable);
        }


        int displayMode_360 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getCeil().getDisplayMode();

        int installMode_360 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getCeil().getDefaultDisplayMode();
        boolean patrol_360_enable = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getCeil().getPatrol().isEnable();
        boolean patrol_360_start = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getCeil().getPatrol().isDefaultStart();
        odmPanoramaInfo_360 = new DevicePanoramaInfo();
        odmPanoramaInfo_360.setInstallMode(new DevicePanoramaInfo.InstallModeBean());
        odmPanoramaInfo_360.getInstallMode().setCeil(new DevicePanoramaInfo.InstallModeBean.CeilBean());
        odmPanoramaInfo_360.getInstallMode().getCeil().setPatrol(new DevicePanoramaInfo.InstallModeBean.CeilBean.PatrolBean());
        odmPanoramaInfo_360.getInstallMode().getCeil().setDefaultDisplayMode(installMode_360);
        odmPanoramaInfo_360.getInstallMode().getCeil().getPatrol().setDefaultStart(patrol_360_start);
        odmPanoramaInfo_360.getInstallMode().getCeil().getPatrol().setEnable(patrol_360_enable);

        boolean isWallEnable_360 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getWall().isEnable();
        if (isWallEnable_360) {
            int displayMode_Wall_360 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getWall().getDisplayMode();
            int installMode_Wall_360 = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getWall().getDefaultDisplayMode();
            boolean patrol_360_Wall_enable = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getWall().getPatrol().isEnable();
            boolean patrol_360_Wall_start = jaPreviewPlayback.getDeviceOption().getSingleDevice().getPanorama().get_$360().getInstallMode().getWall().getPatrol().isDefaultStart();
            odmPanoramaInfo_360.getInstallMode().setWall(new DevicePanoramaInfo.InstallModeBean.WallBean());
            odmPanoramaInfo_360.getInstallMode().getWall().setPatrol(new DevicePanoramaInfo.InstallModeBean.WallBean.PatrolBeanX());
            odmPanoramaInfo_360.getInstallMode().getWall().setDefaultDisplayMode(installMode_Wall_360);
            odmPanoramaInfo_360.getInstallMode().getWall().getPatrol().setDefaultStart(patrol_360_Wall_start);
            odmPanoramaInfo_360.getInstallMode().getWall().getPatrol().setEnable(patrol_360_Wall_enable);
        }
    }

    /**
     * The parameter is the raw reply JSON. A daylight rule is applied only when a country is set.
     * The timezone sent includes the daylight offset in hundredths. The OSD date format is updated
     * only when the JSON mentions "dateFormat". Any exception is printed and ignored.
     */
    private void initTimeOffset(String methodName) {
        try {
            if (mRemoteInfo == null || mRemoteInfo.getIPCam() == null) {
                return;
            }
            RemoteInfo.SystemOperationClass systemOperation = mRemoteInfo.getIPCam().getSystemOperation();
            if (null == systemOperation) {
                return;
            }

            if (null != systemOperation.getDaylightSavingTime() && !TextUtils.isEmpty(systemOperation.getDaylightSavingTime().getCountry())) {
                //设置设备对应的夏令时值
                initDaylightTime(mRemoteInfo);
            }


            //设置 时区偏移
            JAConnector.setTimezone(mCurrentCamera.getConnectKey(), mCurrentCamera.getTimezone() + offsetDSTTime(mCurrentCamera.getDaylightOfTime()), mCurrentCamera.getRenderIndex());//设置跟随夏令时的时间
            if (methodName.contains("dateFormat")) {
                String dateFormat = systemOperation.getDateFormat();
                getOSDFormat(dateFormat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds this year's start and end times from the week rules. When the device's local time is
     * inside that window, the camera gets the daylight offset in minutes. New gateways and
     * disabled rules are skipped.
     */
    private void initDaylightTime(RemoteInfo remoteInfo) {
        // 新版网关不修改夏令时时间
        if (remoteInfo == null || mDeviceInfo.isNewGW()) {
            return;
        }
        RemoteInfo.DaylightSavingTimeClass daylightSavingTime = remoteInfo.getIPCam().getSystemOperation().getDaylightSavingTime();
        // 夏令时的对应滞后时间 单位分钟
        if (daylightSavingTime == null || !daylightSavingTime.isEnabled() || daylightSavingTime.getWeek() == null) {
            return;
        }
        int nowtime = (int) (System.currentTimeMillis() / 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        String date = formatter.format(new Date(nowtime * 1000L));
        int currentYear = Integer.parseInt(date);
        int startTime = 0, endTime = 0, startMonth = 0, endMonth = 0;
        for (RemoteInfo.WeekClass wc : daylightSavingTime.getWeek()) {
            if ("start".equals(wc.getType())) {
                startMonth = wc.getMonth();
                startTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear, wc.getMonth(), wc.getWeek(), wc.getWeekday(), wc.getHour(), wc.getMinute());
            } else {
                endMonth = wc.getMonth();
                endTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear, wc.getMonth(), wc.getWeek(), wc.getWeekday(), wc.getHour(), wc.getMinute());
            }
            // This check runs inside the loop, so it depends on the order of the entries. Only
            // Greenland's end time moves to the next year when the start month is later than the
            // end month.
            if (startMonth > endMonth) {
                if (daylightSavingTime.getCountry().equals("Greenland")) { // 格陵兰岛的结束时间按下一年计算
                    if ("start".equals(wc.getType())) {
                        startTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear, wc.getMonth(), wc.getWeek(), wc.getWeekday(), wc.getHour(), wc.getMinute());
                    } else {
                        endTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(currentYear + 1, wc.getMonth(), wc.getWeek(), wc.getWeekday(), wc.getHour(), wc.getMinute());
                    }
                }
            }
        }
        // The device timezone is added as timezone×3600/100 seconds, so 800 adds 28,800. The
        // window check requires the end to be more than the offset (in minutes ×60) after now.
        nowtime = nowtime + mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().getTimeZone() * 3600 / 100;
        if ((nowtime >= startTime && endTime > nowtime + (daylightSavingTime.getOffset() * 60))) {
            mCurrentCamera.setDaylightOfTime(daylightSavingTime.getOffset());
        }
    }

    /**
     * "MMDDYYYY" maps to 1, "DDMMYYYY" to 2, and any other string to 0.
     */
    private void getOSDFormat(String dateFormat) {
        int mOsdTimeFormat = 0;
        if (dateFormat.equals("MMDDYYYY")) {
            mOsdTimeFormat = 1;
        } else if (dateFormat.equals("DDMMYYYY")) {
            mOsdTimeFormat = 2;
        }
        JAConnector.setTimeOSDFormat(mCurrentCamera.getConnectKey(), mOsdTimeFormat, mCurrentCamera.getRenderIndex());
    }

    /**
     * 夏令时的差值对控件滞后时间
     *
     * @param daylightTime 分钟数
     * @return 当前时间的修改数值
     */
    protected int offsetDSTTime(int daylightTime) {
        return daylightTime / 60 * 100;
    }

    /**
     * Picks the 180 list for a non-720 left wall and the 360 list otherwise, and preselects the
     * entry whose value equals the current mode. If no entry matches, the window keeps its earlier
     * position. Landscape live, landscape playback and portrait each use their own background and
     * anchor offset.
     */
    private void showDisplayModeWindow(View anchor) {
        if (mDisplayModeWindow == null) {
            mDisplayModeWindow = new MultiItemWrapperWindow(this, DisplayConstants.TAG_DISPLAY_MODE_WINDOW);
            mDisplayModeWindow.setMultiItemClickListener(this);
            mDisplayModeWindow.setImageType();
        }
        Log.i("SingleDisplayActivityV2", "onClickShowDisplayMode: ------->" + mDeviceType + " mCurrrentWall is " + mCurrentWall + " mCurrentScene is " + mCurrentScene + " mDisplayMode is " + mDisplayMode);
        List<MultiItemData> mDisplayModeList = mCurrentWall == BasePlayActivityV2.WallMode.left && mCurrentScene != 720 ? mPopDisplayModeList_180 : mPopDisplayModeList_360;

        for (int i = 0; i < mDisplayModeList.size(); i++) {
            if (mDisplayModeList.get(i).getValue() == mDisplayMode) {
                mDisplayModeWindow.setPosition(i);
                break;
            }
        }
        mDisplayModeWindow.setData(mDisplayModeList);
        if (isLandscapeOrFullDisplay() && !mIsOnPlayback) {
            mDisplayModeWindow.setLandMode(true, mDisplayModeList.size());
            mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
            mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
            mDisplayModeWindow.addWidth(0);
            mDisplayModeWindow.show(anchor, 0, 0);
        } else {
            mDisplayModeWindow.setLandMode(false, mDisplayModeList.size());
            if (isLandscapeOrFullDisplay() && mIsOnPlayback) {
                if (mCurrentCache.isPanorama()) {
                    mDisplayModeWindow.setBackground(getResources().getDrawable(R.mipmap.icon_playback_qj_left));
                    mDisplayModeWindow.setViewPadding((int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 11.0F), 0, 0, 0);
                    mDisplayModeWindow.showLeft(anchor, (int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 3.0F), -(int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 40.0F), true, mCurrentWall == BasePlayActivityV2.WallMode.left);
                } else {
                    mDisplayModeWindow.setViewPadding(0, 0, (int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 11.0F), 0);
                    mDisplayModeWindow.setBackground(getResources().getDrawable(R.mipmap.icon_playback_qj));
                    mDisplayModeWindow.showLeft(anchor, (int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 3.0F), -(int) com.bravora.commonutils.utils.DisplayUtil.dip2px(this, 40.0F), false, mCurrentWall == BasePlayActivityV2.WallMode.left);
                }
            } else {
                mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
                mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
                mDisplayModeWindow.addWidth(0);
                mDisplayModeWindow.show(anchor, 0, -(anchor.getHeight() / 2));
            }
        }
    }




    /**
     * With isSettingReturn false, no user request, or playback, the panel is hidden, unless the
     * PTZ panel is showing. Otherwise the PTZ panel is hidden first and the light panel is posted
     * to show after it. With isSettingReturn the buttons are filled from the stored light data.
     */
    private void showLightControl(boolean isSettingReturn, boolean isDoubleKind) {
        this.mShowLightPanel = false;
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
            if (isLandscapeOrFullDisplay()) {
                mLightControlTitleTv = this.mLightControlTitleLandTv;
                mLightBottomFl = this.mLightBottomLandFl;
                mLightProgressBar = this.mLightProgressBarLand;
                mListTv = this.mListLandTv;
                mLightControlBrightTv = this.mLightControlBrightLandTv;
                mProgressTv = this.mProgressLandTv;
            }
            mLightControlTitleTv.setText(SrcStringManager.SRC_play_lamp_control);
            if (this.mIsDoubleLight) {
                mLightBottomFl.setVisibility(View.GONE);
                mLightProgressBar.setVisibility(View.INVISIBLE);
                ((TextView) mListTv.get(3)).setVisibility(View.GONE);
                ((TextView) mListTv.get(0)).setText(SrcStringManager.SRC_infrared);
                // Without full-colour support only the full-colour and smart slots remain, with
                // smart present but invisible.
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
                    // The button whose label equals the text SettingUtil gives for the device's IR
                    // mode is highlighted; all the others are reset.
                    String value = SettingUtil.getIRCutFilterValue(this, this.mDoubleLightInfo.getIPCam()
                            .getModeSetting().getIRCutFilterMode());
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
                // A channel count of 0 locks the brightness bar at 50% white text.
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
                if (this.mLightInfo.getIPCam().getLedPwm().getProject() == 0) {
                    ((TextView) mListTv.get(3)).setVisibility(View.GONE);
                } else {
                    ((TextView) mListTv.get(3)).setVisibility(View.VISIBLE);
                    ((TextView) mListTv.get(3)).setText(getSourceString(SrcStringManager.SRC_smart));
                }
                // Selection: with no product, only on (switch not 0) or off. Otherwise "standard"
                // follows the switch, "auto" is 2, "intelligent" is 3, and anything else is on.
                // Off locks the brightness bar.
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
                // Each channel entry overwrites the progress, so the last one sets the bar and
                // label.
                for (LightInfo.ChannelInfo item : this.mLightInfo.getIPCam().getLedPwm().getChannelInfo()) {
                    mProgressTv.setText("" + item.getNum());
                    mLightProgressBar.setProgress(item.getNum());
                }
                return;
            } else {
                // Light data without channel info only shows a failure toast.
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_play_lamp_forFailure),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        return;
    }

    /**
     * Highlights the chosen button in the portrait list and writes product, switch and infrared
     * values into the stored LED data before sending it. Nothing is sent when no LED data has
     * arrived yet.
     */
    private void handleLightMode(int position, String type, int nType, int mode) {
        for (int i = 0; i < this.mListTv.size(); i++) {
            if (i == position) {
                this.mListTv.get(i).setBackground(getResources().getDrawable(R.drawable
                        .main_shape_light_control_btn_clicked_bg));
            } else {
                this.mListTv.get(i).setBackground(getResources().getDrawable(R.drawable
                        .main_shape_light_control_btn_normal_v2_bg));
            }
        }
        if (this.mLightInfo == null || this.mLightInfo.getIPCam() ==
                null || this.mLightInfo.getIPCam().getLedPwm() == null) {
            return;
        }
        this.mLightInfo.getIPCam().getLedPwm().setProduct(type);
        this.mLightInfo.getIPCam().getLedPwm().setNewSwitch(nType);
        this.mLightInfo.getIPCam().getLedPwm().setInfraredLampSwitch(mode);
        setLightData();
    }

    /**
     * Reuses the last double-light reply as a "set" command with the device credentials and an
     * empty verify. The loading view stays until the confirmation clears it in
     * onRemoteDataArrived. Does nothing before a reply exists.
     */
    private void handleDoubleLightMode(String mode) {
        if (this.mDoubleLightInfo != null && this.mDoubleLightInfo.getIPCam() !=
                null && this.mDoubleLightInfo.getIPCam().getModeSetting() != null) {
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
     * The reply arrives through onRemoteDataArrived. updateLightInfo then hides the loading view
     * and opens the panel.
     */
    private void getDoubleLightMode() {
        showLoadingView();
        RemoteHelper.getDoubleLightMode(this.mDeviceInfo.getDeviceConnectKey(), this.mCurrentCamera
                .getRenderIndex(), "", this.mDeviceInfo.getDeviceUser(), this.mDeviceInfo
                .getDevicePwd());
    }

    /**
     * Turns the stored LED reply into a "set" command and sends it. Callers check that mLightInfo
     * exists first.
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
     * Hides the loading view. Double-light data replaces the stored mode, opens the panel if the
     * user asked and saves the type. Single-light data is then checked against the LedPwm in
     * mRemoteInfo: with no product it needs a channel count of at least 1, and with a product, a
     * count of at least 0. "auto" with 0 is kept and a null product with 0 is dropped. mLightInfo
     * is replaced even when the data is dropped.
     */
    private void updateLightInfo(String mData, boolean isDouble) {
        dismissLoadingView();
        if (isDouble) {
            this.mDoubleLightInfo = JAGson.getInstance().fromJson(mData, DoubleLightInfo.class);
            if (this.mOpenLightByUser) {
                showLightControl(true, true);
            }
            this.mDeviceType = BasePlayActivityV2.DeviceType.TYPE_Double_Light;
            updateCache();
            return;
        }
        RemoteInfo.LedPwm ledPwm = this.mRemoteInfo.getIPCam().getLedPwm();
        this.mLightInfo = JAGson.getInstance().fromJson(mData, LightInfo.class);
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
     * Writes the value into the first channel entry of the given type, within the channel count.
     * Both labels change together, and the device is updated only when upload is set.
     */
    private void handleLightProgress(boolean upload, int position, int type, int value) {
        if (this.mLightInfo != null && this.mLightInfo.getIPCam() !=
                null && this.mLightInfo.getIPCam().getLedPwm() != null) {
            for (int i = 0; i < this.mLightInfo.getIPCam().getLedPwm().getChannelCount(); i++) {
                if (this.mLightInfo.getIPCam().getLedPwm().getChannelInfo().get(i).getType() == type) {
                    this.mLightInfo.getIPCam().getLedPwm().getChannelInfo().get(i).setNum(value);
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
     * Uses the per-channel status from the parsed reply when there is one, and otherwise parses
     * the raw JSON. Status 0 means no battery. A rate outside 0–100 keeps its band icon but shows
     * no text. Any exception leaves the panel as it was.
     */
    private void handleBatteryLayout(RemoteInfo mRemoteInfo, String mData) {
        int rate;
        String currentPower;
        String status;
        boolean isPlugIn;
        try {
            if (mRemoteInfo != null) {
                RemoteInfo.ChannelStatusClass mChannelStatus = mRemoteInfo.getIPCam().getChannelStatus().get(this
                        .mCurrentCamera.getChannel());
                if (mChannelStatus.getStatus() == 0) {
                    this.mIsSupportBattery = false;
                    return;
                }
                rate = mChannelStatus.getBattery();
                currentPower = "" + rate + "%";
                if (rate < 0 || rate > 100) {
                    currentPower = "";
                }
                status = mChannelStatus.getBatteryStatus().toLowerCase();
                isPlugIn = mChannelStatus.isPowerCablePlugIn();
                handleBatteryLayout(status, isPlugIn, rate, currentPower);
                return;
            }
            BatteryListInfo.IPCamBean.ChannelStatusBean mChannelStatus2 = JAGson.getInstance().fromJson(mData, BatteryListInfo.class)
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
     * Single devices only, using channel 0. 1–29 shows the warning; 30 or more hides it only when
     * shown; 0 or below changes nothing. So 25 shows the bar and a later 45 hides it.
     */
    private void handleSignalLayout(String mData) {
        if (this.mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
            try {
                int signalLevel = JAGson.getInstance().fromJson(mData, RemoteInfo.class).getIPCam().getChannelStatus().get(0).getSignal();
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
     * "ok" picks the plug icon when a cable is connected, and otherwise a band: ≤4 → 0, 5–15 → 1,
     * then steps of ten up to 86–95 → 9, and above that 10. "low_power" shows the empty icon,
     * "none" hides the panel, and any other status shows the no-battery icon without text.
     */
    private void handleBatteryLayout(String status, boolean isPlugIn, int resLevel, String number) {
        this.mIsSupportBattery = true;
        if ("ok".equals(status)) {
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
            } else if (resLevel > 35 && resLevel <= 45) {
                updateBatteryInfo(ICON_BATTERY_STATES[4], number);
            } else if (resLevel > 45 && resLevel <= 55) {
                updateBatteryInfo(ICON_BATTERY_STATES[5], number);
            } else if (resLevel > 55 && resLevel <= 65) {
                updateBatteryInfo(ICON_BATTERY_STATES[6], number);
            } else if (resLevel > 65 && resLevel <= 75) {
                updateBatteryInfo(ICON_BATTERY_STATES[7], number);
            } else if (resLevel > 75 && resLevel <= 85) {
                updateBatteryInfo(ICON_BATTERY_STATES[8], number);
            } else if (resLevel > 85 && resLevel <= 95) {
                updateBatteryInfo(ICON_BATTERY_STATES[9], number);
            } else {
                updateBatteryInfo(ICON_BATTERY_STATES[10], number);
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

    @Override
    protected void togglePlayView(int index) {
        super.togglePlayView(index);
        if (this.mIsSupportBattery) {
            // The battery panel shows only on tab 0 in portrait. In playback it also needs the
            // TF-card record type.
            if (index != 0 || isLandscapeOrFullDisplay()) {
                this.mBatteryPanel.gone();
            } else if (this.mIsOnPlayback) {
                if (this.mRecordType == RECORD_TYPE_TF) {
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
        if (isLandscapeOrFullDisplay()
                && mDisplayModeWindow != null && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }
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



    /**
     * The first call for a channel whose cache is not yet marked closed sets that mark. Gateways
     * then drop to stream 0, view 9 is pressed, and live view reopens the channel. Later calls
     * only update the icon and text. initDeviceType reads the same mark to keep gateway audio off.
     */
    private void updateBatteryInfo(int level, final String batteryStatus) {
        if (!mIsOnPlayback) {
            if (!isLandscapeOrFullDisplay()) {
                mBatteryPanel.show();
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mBatteryIv.setImageResource(level);
                boolean needReOpenChannel = !mCurrentCache.isCloseDevice();
                mCurrentCache.setCloseDevice(true);
                mBatteryTv.setText(batteryStatus);
                if (needReOpenChannel) {
                    if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                        mCurrentCamera.setStream(0);
                    }
                    mFunctionViewHelper.setPressStatus(9, true,
                            true);
                    if (!mIsOnPlayback) {
                        mJAGlDisplay.closeVideo(mCurrentCamera.getConnectKey(), mCurrentCamera.getStream(),
                                mCurrentCamera.getChannel(), mCurrentCamera.getRenderIndex());
                        openDevice(true);
                    }
                }
            }
        });
    }

    /**
     * Values above 0 cancel the FPS label update and show signal strength: above 70 strong, 31–70
     * centre, up to 30 weak. 60 gives centre with the second middle icon, and 40 gives the first.
     */
    private void handleSignalStrengthLayout(int value) {
        if (value > 0) {
            if (mFPSRunnable != null){
                mHandler.removeCallbacks(mFPSRunnable);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (value > 70) {
                        mDisplayFloatNetworkTv.setText(SrcStringManager.SRC_strong);
                        mDisplayFloatNetworkIv.setImageResource(R.mipmap.icon_signal_high);
                    } else if (value > 30) {
                        mDisplayFloatNetworkTv.setText(SrcStringManager.SRC_centre);
                        mDisplayFloatNetworkIv.setImageResource(value > 50 ? R.mipmap.icon_signal_middle_2 : R.mipmap.icon_signal_middle_1);
                    } else {
                        mDisplayFloatNetworkTv.setText(SrcStringManager.SRC_weak);
                        mDisplayFloatNetworkIv.setImageResource(R.mipmap.icon_signal_low);
                    }
                }
            });
        }
    }

    /**
     * The value reaches 5 at the end of each 5-second run. At that point a cruising camera is
     * stopped and started again, which rebuilds the cruise from the view's current position.
     */
    private void initAnim(){
        mCruiseAnim = ValueAnimator.ofInt(5);
        mCruiseAnim.setDuration(5000);
        mCruiseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                Log.d("mCruiseAnim", "value:"+value+" "+mCurrentCamera.isCruising());

                if (value == 5 && mCurrentCamera.isCruising()) {
                    stopCruise();
                    startCruise();
                }
            }
        });
    }

    /**
     * Marks cruising first. Non-panoramic devices send PTZ code 8. Panoramic devices animate by
     * display mode, and render mode 11 overrides the stored mode. Modes 3 and 11 refuse with a
     * toast and return false. The watchdog starts if idle.
     */
    private boolean startCruise() {
        mCurrentCamera.setCruising(true);
        mCruiseViewHelper.setPressed(true);
        if (!mCurrentCache.isPanorama()) {
            startPtzCtrl(8);
            return true;
        }
        boolean cruiseSupported = true;
        int mode =mDisplayMode;
        if(mJAGlDisplay.GetMode() == 11){
            mode = 11;
        }
        switch (mode) {
            case 1:
                float[] mSourcePosition =
                        mJAGlDisplay.getRender().GetObjectPosition(mJAGlDisplay.getRender().mParametricManager, 0, false, 0);
                float[] mSourcePosition2 = mJAGlDisplay.getRender().GetObjectPosition(mJAGlDisplay.getRender().mParametricManager, 2, false, 0);

                // Down wall: component 2 of object 0 is moved to 3.0 if needed. Object 2 is then
                // set to (45, 0) with 90 added to component 2, or animated straight on when
                // already there. The end callback carries type 360.
                if (mCurrentWall==BasePlayActivityV2.WallMode.down) {
                    if(mSourcePosition[2]!=3.0f){
                        mSourcePosition[2]=3.0f;
                        mJAGlDisplay.StartAnimation(mSourcePosition, 100, 80000, false, 0, false, 0,false, 360);
                    }
                    if(mSourcePosition2[0] == 45 && mSourcePosition2[1] == 0){
                        mJAGlDisplay.StartAnimation(mSourcePosition2, 100, 80000, false, 2, false, 0,false, 360);
                    }else{
                        mSourcePosition2[0] = 45;
                        mSourcePosition2[1] = 0;
                        mSourcePosition2[2] += 90f;
                        mJAGlDisplay.StartAnimation(mSourcePosition2, 100, 80000, false, 2, false, 0, false,360);
                    }
                } else {

                    // Other walls: component 2 of object 0 goes to 1.75. The current Y is kept,
                    // and components 0 and 2 of object 2 are zeroed first if needed. When already
                    // zeroed, the 180 ping-pong starts at once.
                    if(mSourcePosition[2]!= 1.75f){
                        mSourcePosition[2] = 1.75f;
                        mJAGlDisplay.StartAnimation(mSourcePosition, 100, 80000, false, 0, false, 0,false, 180);
                    }


                    mCurrentCruiseY = mSourcePosition2[1];

                    if(mSourcePosition2[0] == 0 && mSourcePosition2[2] == 0){
                        startCruise2(180);
                    }else{
                        mSourcePosition2[0] = 0;
                        mSourcePosition2[2] = 0;
                        mJAGlDisplay.StartAnimation(mSourcePosition2, 100, 80000, false, 2, false, 0,false, 180);
                    }
                }

                break;
            case 3:
            case 11:
                Toast.makeText(SingleDisplayActivityV2.this
                        , getSourceString(SrcStringManager.SRC_preview_does_not_support_cruise)
                        , Toast.LENGTH_SHORT).show();
                cruiseSupported = false;
                mCurrentCamera.setCruising(false);
                mCruiseViewHelper.setPressed(false);

                break;
            case 2: {
                float[] mSourcePosition12 = {0.003f, 0, 0};
                mJAGlDisplay.StartAnimation(mSourcePosition12, 10, 1000, true, 0, true, 0, false, 2);
            }
            break;
            case 4:
                for (int m = 0; m < 2; m++) {
                    float[] mSourcePosition11 = {-0.003f, 0, 0};
                    mJAGlDisplay.StartAnimation(mSourcePosition11, 10, 10, true, 0, true, m, false, 4);
                }
                break;
            case 5:

                for (int m = 0; m < 4; m++) {
                    float[] mSourcePosition13 = {0, 0, 0.05f};
                    mJAGlDisplay.StartAnimation(mSourcePosition13, 1, 10, true, 2, false, m, false, 5);
                }
                break;
        }

        if (!mCruiseAnim.isRunning()) {
            mCruiseAnim.start();
        }

        return cruiseSupported;
    }

    /**
     * Type 360 on a down wall adds 360 to component 2 of object 2. On other walls Y moves by 1 per
     * step and turns below −45 and above 45. Type 180 turns at ±36: from 0.001, upward steps reach
     * 36.001 and the next step returns to 35.001.
     */
    private void startCruise2(int type) {
        //360
        if (type == 360) {
            if (mCurrentWall == BasePlayActivityV2.WallMode.down) {
                mCurrentPosition = mJAGlDisplay.getRender().GetObjectPosition(
                        mJAGlDisplay.getRender().mParametricManager, 2, false, 0);

                mCurrentPosition[0] = 45f;
                mCurrentPosition[1] = 0f;
                mCurrentPosition[2] += 360f;
                mJAGlDisplay.StartAnimation(mCurrentPosition, 10000, 0, false, 2, false, 0,
                        false, type);
            } else {
                if (mCurrentCruiseY < -45) {
                    mIsRight = true;
                }
                if (mCurrentCruiseY > 45) {
                    mIsRight = false;
                }
                float multiple = 1;
                if (mIsRight) {
                    multiple = 1.0f * multiple;
                    mCurrentCruiseY = mCurrentCruiseY + multiple;
                } else {
                    multiple = -1.0f * multiple;
                    mCurrentCruiseY = mCurrentCruiseY + multiple;
                }

                float[] position = {0,mCurrentCruiseY,0};
                mJAGlDisplay.StartAnimation(position, 15, 500, false, 2, false, 0, true, type);
            }
        }else if(type == 180){
            if (mCurrentCruiseY <= -36) {
                mIsRight = true;
            }
            if (mCurrentCruiseY >= 36) {
                mIsRight = false;
            }
            float multiple = 1;
            if (mIsRight) {
                multiple = 1.0f * multiple;
                mCurrentCruiseY = mCurrentCruiseY + multiple;
            } else {
                multiple = -1.0f * multiple;
                mCurrentCruiseY = mCurrentCruiseY + multiple;
            }

            float[] position = new float[]{0, mCurrentCruiseY, 0};
            Log.d("SingleDisplayActivityV2", "startCruise2: mCurrentCruiseY = " + mCurrentCruiseY);
            mJAGlDisplay.StartAnimation(position, 15, 500, false, 2, false, 0, true, type);
        }
    }

    /**
     * Clears render animations and ends the watchdog. Non-panoramic devices get PTZ code 15, and
     * the button is released.
     */
    private void stopCruise(){
        mJAGlDisplay.ClearAnimation();
        mCurrentCamera.setCruising(false);
        mCruiseAnim.end();
        if (!mCurrentCache.isPanorama()) {
            startPtzCtrl(15);
        }
        mCruiseViewHelper.setPressed(false);
    }


    /**
     * With IsDisplayWhole, wall 1 means a left wall and scene 180, and wall 0 a down wall and 360.
     * The guard is also cleared. Otherwise the scene comes from sceneMode, with unknown values
     * giving 180, and wall 3 forces 360 with mode 1.
     */
    public void deviceInitOnOOB(int sceneMode,int wall,boolean IsDisplayWhole){

        BasePlayActivityV2.DeviceType deviceType = null;
        if (IsDisplayWhole) {
            mInitOOB = false;
            if (wall == 1) {
                mCurrentWall = BasePlayActivityV2.WallMode.left;
                mCurrentScene = 180;
                JAConnector.getInstance().IsForceWallMode(true);
            } else if(wall==0){
                mCurrentScene = 360;
                mCurrentWall = BasePlayActivityV2.WallMode.down;
                JAConnector.getInstance().IsForceWallMode(false);
            }
        } else {
            if (sceneMode == 180) {
                mCurrentScene = 180;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_180;
                JAConnector.getInstance().IsForceWallMode(true);
            } else if (sceneMode == 360) {
                mCurrentScene = 360;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_360;
                JAConnector.getInstance().IsForceWallMode(false);
            } else if (sceneMode == 720) {
                mCurrentScene = 720;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_720;
                JAConnector.getInstance().IsForceWallMode(false);
            }else {
                mCurrentScene = 180;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_180;
                JAConnector.getInstance().IsForceWallMode(true);
            }


            if(wall ==3 && mCurrentScene != 0){
                mCurrentScene = 360;
                deviceType = BasePlayActivityV2.DeviceType.TYPE_360;
                mDisplayMode = 1;
            }


            // Without a stored setup mode the current wall is flipped between left and down. A
            // stored 0 means left, and any other stored value means down.
            if (mCurrentScene > 0 && mCurrentCache.getSetupMode() == -1) {
                if (mCurrentWall == BasePlayActivityV2.WallMode.left) {
                    mCurrentWall = BasePlayActivityV2.WallMode.down;
                } else {
                    mCurrentWall = BasePlayActivityV2.WallMode.left;
                }
            }
            if (mCurrentScene > 0 && mCurrentCache.getSetupMode() != -1) {
                if (mCurrentCache.getSetupMode() == 0) {
                    mCurrentWall = BasePlayActivityV2.WallMode.left;
                } else {
                    mCurrentWall = BasePlayActivityV2.WallMode.down;
                }
            }

        }

        mJAGlDisplay.getRender().ResetPosition(mJAGlDisplay.getRender().mParametricManager, false, mCurrentCamera
                .getRenderIndex());


        // Runs once until the guard is cleared. A panoramic gateway reopens on stream 0, and a
        // plain scene with wall 3 reopens on stream 1. Both wait 500 ms between close and open on
        // the calling thread, which is the UI thread when called from onOOBFrameResultCall.
        if (!mInitOOB) {
            mInitOOB = true;

            if (mCurrentScene > 0 && mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType
                    .Gateway) {
                closeDevice();
                mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
                mCurrentCamera.setStream(0);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                openDevice(true);
            } else if(mCurrentScene == 0){
                if (wall ==3) {
                    closeDevice();
                    mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
                    mCurrentCamera.setStream(1);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    openDevice(true);
                    if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                        mJAGlDisplay.getRender().KeepAspect(true, 0);
                    }
                }
            }

            // The reported type is adopted only when the current type is not already a panoramic
            // or light type and the new one is.
            if (deviceType != null) {
                if (!Arrays.asList(BasePlayActivityV2.DeviceType.TYPE_180,BasePlayActivityV2.DeviceType.TYPE_360,BasePlayActivityV2.DeviceType.TYPE_720,BasePlayActivityV2.DeviceType.TYPE_Light,BasePlayActivityV2.DeviceType.TYPE_F5).contains(mDeviceType) && Arrays.asList(BasePlayActivityV2.DeviceType.TYPE_180,BasePlayActivityV2.DeviceType.TYPE_360,BasePlayActivityV2.DeviceType.TYPE_720,BasePlayActivityV2.DeviceType.TYPE_Light,BasePlayActivityV2.DeviceType.TYPE_F5).contains(deviceType)) {
                    mDeviceType = deviceType;
                }
            }

            mJAGlDisplay.getRender().ResetPosition(mJAGlDisplay.getRender().mParametricManager, false, mCurrentCamera
                    .getRenderIndex());
            // The whole-display path fixes the type to F5 and reruns initDeviceType without cached
            // wall, type or mode. The other path reruns it with them. Both save the cache first
            // and rebuild the UI afterwards.
            if(IsDisplayWhole){
                mDeviceType = BasePlayActivityV2.DeviceType.TYPE_F5;
                updateCache();
                initDeviceType(false);
            }else {
                updateCache();
                initDeviceType(true);
            }
            switchDeviceType(mDeviceType);
        }
        setDisplayAspectMode(1);
    }


    /**
     * Needs channel info from the device. A channel counts as fish-eye when its serial number,
     * looked up by render index for the null check and by channel for the prefix, starts with "F".
     * Only gateway playback of such a channel sets parameters, from the cached thumbnail or from a
     * one-time lookup.
     */
    private void resetFishEye(){
        if (mRemoteInfo == null
                || mRemoteInfo.getIPCam() == null
                || mRemoteInfo.getIPCam().getChannelInfo() == null
                || mRemoteInfo.getIPCam().getChannelInfo().size() == 0) {
            return;
        }
        boolean isFishEye = false;
        try {
            isFishEye = mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentCamera.getRenderIndex()).getSerialNum() != null
                    && mRemoteInfo.getIPCam().getChannelInfo().get(mCurrentCamera.getChannel()).getSerialNum().startsWith("F");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mIsOnPlayback && mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway && isFishEye) {
            if (mGatewayThumbInfo == null) {
                ThumbManager.getInstance().getThumb(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo
                                .getCurrentChannel(),
                        new ThumbManager.OnThumbCallback() {
                            @Override
                            public void onThumb(ThumbInfo thumb) {
                                setFishEyeParams(thumb);
                                mGatewayThumbInfo = thumb;
                            }
                        });
            } else {
                setFishEyeParams(mGatewayThumbInfo);
            }
        }
    }

    /**
     * Sets every lens from the thumbnail's source size, not its display size, marking two-lens
     * data when there are two sets. Each set is followed by a flag clean. The thumbnail is cached
     * for later frames.
     */
    private void setFishEyeParams(ThumbInfo thumb) {
        if (thumb != null) {
            mGatewayThumbInfo = thumb;
            List<FishParam> params = thumb.getFishParams();
            if (params != null && params.size() > 0) {
                boolean lensMode = params.size() == 2;
                for (FishParam fishParam : params) {
                    int size = 0;
                    if (fishParam.getAngleData() != null) {
                        size = fishParam.getAngleData().length;
                    }
                    mJAGlDisplay.getRender().SetFishEyeParameters(
                            thumb.getSourceWidth(), thumb.getSourceHeight(), fishParam
                                    .getCenterX(), fishParam.getCenterY(), fishParam.getRadius(),
                            fishParam.getAngleX(), fishParam.getAngleY(), fishParam.getAngleZ(),
                            fishParam.getIndex(), fishParam.getAngleData(), size, lensMode
                    );
                    mJAGlDisplay.getRender().CleanFishEyeParameterFlag(true);
                }
            }
        }
    }

    @Override
    protected void onOOBFrameResultCall(final int installMode, final int scene, final long time) {
        super.onOOBFrameResultCall(installMode, scene, time);
        if (mDeviceInfo.getSerialID() != null
                && (mDeviceInfo.getSerialID().startsWith("JAZ") || mDeviceInfo.getSerialID().startsWith("JAS"))) {
            return;
        }
        Log.d("onOOBFrameResultCall", "installMode:" + installMode + " scene:" + scene+" time:"+ time);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (time == 0){
                    if (mDeviceType == BasePlayActivityV2.DeviceType.TYPE_F5) {
                        return;
                    }
                    if (mLastChannel != mCurrentCamera.getChannel() || mCurrentScene != scene){
                        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway ||
                                (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single && mCurrentCache.getScene() == -1)) {
                            deviceInitOnOOB(scene,installMode,false);
                        }
                    }
                }else {
                    deviceInitOnOOB(scene,installMode,true);

                }
            }
        });
    }

    @Override
    public void onSingleClick(int offX, int offY, int curentRenderIndex, boolean hasMove, int
            destX, int destY) {
        if (!isLandscapeOrFullDisplay() || mLightControlLandLl.getVisibility() != View.VISIBLE) {
            super.onSingleClick(offX, offY, curentRenderIndex, hasMove, destX, destY);
        } else {
            showLightControl(false, false);
        }
    }

    @Override
    public void onDoubleClick(int offX, int offY, int curentRenderIndex, boolean hasMove, int
            destX, int destY) {
        super.onDoubleClick(offX, offY, curentRenderIndex, hasMove, destX, destY);
        mJAGlDisplay.defaultDoubleClick(curentRenderIndex, mCurrentScene, destY, mCurrentCamera
                .getRenderIndex());
    }

    /**
     * Allowed once the channel is open or when the video service is −1. It passes the camera list
     * and the render index to the backup screen.
     */
    protected void onClickBackup(View target) {
        if (mOpenChannel || mDeviceInfo.getVideoService() == -1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("_camera_info_list", (Serializable) mDeviceInfo.getCameraList());
            bundle.putSerializable("search_channel", mCurrentCamera.getRenderIndex());
            Router.build("com.bravora.moduilebackup.activity.VideoBackupExploreActivity").with(bundle).go(this);
        } else {
            showToast(getSourceString(SrcStringManager.SRC_preview_wait_tips));
        }
    }



    /**
     * Blocked while recording. Gateways open channel settings with the current channel. Single
     * devices on port "80" get the not-supported dialog. Tablets and phones open different
     * screens.
     */
    protected void onClickSettings(View v) {
        if (mCurrentCamera.isRecording()) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_play_screenRecording), Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle settingBundle = new Bundle();
        settingBundle.putBoolean("from_video_display", true);
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            settingBundle.putSerializable("device_info", mDeviceInfo);
            settingBundle.putInt("device_channel", mCurrentCamera.getChannel());
            if (ApplicationHelper.getInstance().isPad()) {
                Router.build("com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity").with(settingBundle).go(this);
            } else {
                Router.build("com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2").with(settingBundle).go(this);
            }
        } else {
            /** 端口为80的设备不支持进入设备设置,提示用户 */
            if (mDeviceInfo.getPort() != null) {
                if (mDeviceInfo.getPort().equals("80")) {
                    showNotSupportDialog();
                    return;
                }
            }

            settingBundle.putSerializable("device_info", mDeviceInfo);
            if (ApplicationHelper.getInstance().isPad()) {
                Router.build("com.bravora.modulemain.activity.ipad.IpadSettingActivity").with(settingBundle).go(this);
            } else {
                Router.build("com.bravora.modulemain.activity.setting.SingleSettingActivityV2").with(settingBundle).go(this);
            }
        }
    }

    /**
     * Created and configured once, after its first show, then only shown again when hidden.
     */
    private void showNotSupportDialog() {
        if (mNotSupportDialog == null) {
            mNotSupportDialog = new AlertDialog(this);
            mNotSupportDialog.show();
            mNotSupportDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_addDevice_port_not_support));
            mNotSupportDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mNotSupportDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNotSupportDialog.cancelBtn.setVisibility(View.GONE);
        }

        if (!mNotSupportDialog.isShowing()) {
            mNotSupportDialog.show();
        }
    }

    /**
     * Matches broadcasts by EseeId, not connect key, and updates used and total flow. Remaining
     * flow at or below 100 hides the text. The panel's visibility is left to togglePlayView and
     * change2RealTimeUI, which need the text to be non-empty.
     */
    private class FourGTrafficReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("update_4g_traffic".equals(intent.getAction())) {
                String deviceConnectKey = intent.getStringExtra("ja_key_connect_message");
                if (!TextUtils.isEmpty(deviceConnectKey)) {
                    if (deviceConnectKey.equals(mDeviceInfo.getDeviceEseeId())) { //当前视频页播放的设备
                        SimCardInfo simCardInfo = (SimCardInfo) intent.getSerializableExtra("ja_key_4g_sim");
                        if (simCardInfo == null || simCardInfo.getData() == null) {
                            return;
                        }
                        mDeviceInfo.setFlow(simCardInfo.getData().getUsedFlow());
                        mDeviceInfo.setAllFlow(simCardInfo.getData().getTotalFlow());
                        float leftFlow = mDeviceInfo.getAllFlow() - mDeviceInfo.getFlow();
                        if (leftFlow <= 100.0F) {
                            mNetworkFlowTv.setVisibility(View.GONE);
                        } else {
                            mNetworkFlowTv.setVisibility(View.VISIBLE);
                            mNetworkFlowTv
                                    .setText(String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), StringUtil.formatFlow(leftFlow)));
                        }
                    }
                }
            }
        }
    }

    /**
     * Showing is allowed only in portrait. Both directions touch the view only when its state
     * would change.
     */
    private void changeSignalLayout(boolean show) {
        if (show) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mSignalLl.getVisibility() == View.GONE) {
                    mSignalLl.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (mSignalLl.getVisibility() == View.VISIBLE) {
                mSignalLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A user dismissal clears the flag, so rotation does not bring the bar back. A later reading
     * below 30 sets it again.
     */
    @OnClick(R2.id.display_float_signal_cancel_iv)
    public void clickSignalCancel(View view) {
        mHandleSignal = false;
        changeSignalLayout(false);
    }

    /**
     * Split settings from the base class have no effect on this single view.
     */
    @Override
    protected void setSplit(int splitConfig, boolean swapVideo) {

    }

    /**
     * Turns one-finger drags and two-finger spreads on the GL view into PTZ commands. Each command
     * cancels the pending stop and schedules a new one, so the camera keeps moving while the
     * gesture goes on and stops shortly after it ends.
     */
    private class JADisplayViewTouchListener implements View.OnTouchListener {
        final private int CATCH_NONE = 0;
        final private int SCROLL_X = 1;
        final private int SCROLL_Y = 2;

        final private int SCALE = 1;

        /**
         * Drag and pinch accumulators. ACTION_UP resets them, together with the locked axis.
         */
        private float lastScaleX = -1, lastOffsetX = 0, lastOffsetY;
        private float scaleOffset = 0;
        private int scaleCount;
        /**
         * Thresholds in pixels, made from 10 dp for pinches and 15 dp for drags in the
         * constructor.
         */
        private float factorOffset = 10, factorScrollOffset = 15;
        private int whichCatch;

        /**
         * Its single message stops PTZ and resets the zoom count. Every new command removes older
         * messages first.
         */
        private Handler simpleHandler;

        GestureDetector scrollGesture;
        ScaleGestureDetector scaleGesture;

        public JADisplayViewTouchListener() {
            lastOffsetX = 0;
            factorOffset = DisplayUtil.dip2px(SingleDisplayActivityV2.this, 10.0F);
            factorScrollOffset = DisplayUtil.dip2px(SingleDisplayActivityV2.this, 15.0F);

            scrollGesture = new GestureDetector(SingleDisplayActivityV2.this, new GestureDetector.OnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                }

                // GestureDetector distances are old minus new, so subtracting them follows the
                // finger. The first axis to pass 15 dp is locked for the whole gesture. Each 15 dp
                // sends one code: X below 0 sends 2, otherwise 3. Y below 0 sends 0, otherwise 1.
                // The stop follows 200 ms after the last step.
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    lastOffsetX -= distanceX;
                    lastOffsetY -= distanceY;

                    if (whichCatch == CATCH_NONE) {
                        if (Math.abs(lastOffsetX) >= factorScrollOffset) {
                            whichCatch = SCROLL_X;
                        } else if (Math.abs(lastOffsetY) >= factorScrollOffset) {
                            whichCatch = SCROLL_Y;
                        }
                    }

                    if ((whichCatch == SCROLL_X) && (Math.abs(lastOffsetX) >= factorScrollOffset)) {
                        startPtzCtrl(lastOffsetX < 0 ? 2 : 3);
                        simpleHandler.removeCallbacksAndMessages(null);
                        simpleHandler.sendEmptyMessageDelayed(1, 200);
                        lastOffsetX = 0;
                    }

                    if ((whichCatch == SCROLL_Y) && (Math.abs(lastOffsetY) >= factorScrollOffset)) {
                        startPtzCtrl(lastOffsetY < 0 ? 0 : 1);
                        simpleHandler.removeCallbacksAndMessages(null);
                        simpleHandler.sendEmptyMessageDelayed(1, 200);
                        lastOffsetY = 0;
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }
            });

            scaleGesture = new ScaleGestureDetector(SingleDisplayActivityV2.this, new ScaleGestureDetector.OnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    return false;
                }

                // The first call only records the span. After that, each 10 dp of span change
                // moves the count by one and sends code 11 while the count is above 0, otherwise
                // 12. The stop waits |count|×50 ms, so a count of 3 waits 150 ms.
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    if (lastScaleX != -1) {
                        scaleOffset += (detector.getCurrentSpanX() - lastScaleX);
                        if (Math.abs(scaleOffset) >= factorOffset) {
                            whichCatch = SCALE;
                            if (scaleOffset > 0) {
                                scaleCount++;
                            } else {
                                scaleCount--;
                            }
                            startPtzCtrl(scaleCount > 0 ? 11 : 12);
                            simpleHandler.removeCallbacksAndMessages(null);
                            simpleHandler.sendEmptyMessageDelayed(1, Math.abs(scaleCount) * 50);
                            lastScaleX = detector.getCurrentSpanX();
                            scaleOffset = 0;
                        }
                    } else {
                        lastScaleX = detector.getCurrentSpanX();
                    }
                    return false;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {

                }
            });

            simpleHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    scaleCount = 0;
                    stopPtzCtrl();
                }
            };
        }

        /**
         * Ignored in playback. It always returns false, so the view's own touch handling still
         * runs.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mIsOnPlayback) {
                return false;
            }
            // Only single-pointer events feed the scroll detector, so multi-finger movement never
            // pans the camera. Every event feeds the pinch detector, which zooms.
            if (event.getPointerCount() == 1) {
                scrollGesture.onTouchEvent(event);
            }
            scaleGesture.onTouchEvent(event);

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    lastScaleX = -1;
                    lastOffsetX = 0;
                    lastOffsetY = 0;
                    scaleOffset = 0;
                    whichCatch = CATCH_NONE;
                    break;
            }
            return false;
        }

        /**
         * Drops pending stop messages so none fires after the screen is gone.
         */
        public void release() {
            simpleHandler.removeCallbacksAndMessages(null);
        }
    }

    private void cacheRemoteInfo() {
    }

    /**
     * Only panoramic devices that are single units or have IPCF serials are handled. A missing
     * thumbnail with a known frame size gets a new record, with empty path and current time, which
     * is sent to the device controller. An existing record whose width or height differs from its
     * source size has the source corrected to match and is resent.
     */
    protected void saveImageSize(final int index) {
        if (mCurrentScene <= 100 && !mCurrentCache.isPanorama()) {
            return;
        }
        if (!(mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single || (mDeviceInfo.getSerialID() != null && mDeviceInfo.getSerialID().startsWith("IPCF")))) {
            //非单品设备并且序列号不以IPCF开头时不保存尺寸
            return;
        }
        ThumbManager.getInstance().getThumb(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getCurrentChannel(), new ThumbManager.OnThumbCallback() {
            @Override
            public void onThumb(ThumbInfo info) {
                if (info == null && mJAGlDisplay.getRender().getFrameWidth(index) > 0 && mJAGlDisplay.getRender().getFrameHeight(index) > 0) {
                    info = new ThumbInfo();
                    info.setPanoramaPreload(true);
                    info.setPath("");
                    info.setTime(System.currentTimeMillis());
                    info.setKey(mDeviceInfo.getDeviceConnectKey());
                    info.setSourceWidth(mJAGlDisplay.getRender().getFrameWidth(index));
                    info.setSourceHeight(mJAGlDisplay.getRender().getFrameHeight(index));
                    OpenAPIManager.getInstance().getDeviceController().updateThumb(mDeviceInfo.getDeviceConnectKey(), mCurrentCamera.getChannel(),
                            info.getPath(), info.getTime(), true, info.getSourceWidth(), info.getSourceHeight(), null, null);
                } else if (info != null) {
                    if ((info.getWidth() > 0 && info.getWidth() != info.getSourceWidth())
                            || (info.getHeight() > 0 && info.getHeight() != info.getSourceHeight())) {
                        info.setSourceWidth(info.getWidth());
                        info.setSourceHeight(info.getHeight());
                        OpenAPIManager.getInstance().getDeviceController().updateThumb(mDeviceInfo.getDeviceConnectKey(), mCurrentCamera.getChannel(),
                                info.getPath(), info.getTime(), true, info.getSourceWidth(), info.getSourceHeight(), null, null);
                    }
                }
            }
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The counter only grows, so the phone time is sent at most once per screen. Exceptions are
     * printed and ignored.
     */
    public void timeSync() {
        try {
            if (mTimeSyncCount < 1) {
                mTimeSyncCount++;
                sendUTCTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the phone's current time as whole seconds since the epoch, in decimal text.
     */
    protected void sendUTCTime() {
        RemoteHelper.setDeviceTimeSynchronous(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(),
                "", System.currentTimeMillis() / 1000 + "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    @Override
    protected boolean getDeviceInfoWithPlayback() {
        return !isNVRODM2Gateway && mRemoteInfo == null;//非NVR网关且还没有获取到远程设备信息时，需要查一次设备信息
    }

    @Override
    protected void playVideo(String recordFilePath) throws IllegalArgumentException, IllegalStateException, IOException {
        mPlayErrorPanel.gone();
        super.playVideo(recordFilePath);
    }

    /**
     * Ignored during a call. A panoramic gateway clears the OOB guard so the new channel is
     * reconfigured, and the old channel is kept for onOOBFrameResultCall. After the channel
     * changes, the cache is reloaded, the gateway UI is rebuilt and the title is renamed. Live
     * view reopens the stream. Playback clears its thumbnails, time bar and records, then searches
     * the TF card, reports a missing card, or loads cloud records.
     */
    private void switchPlaybackChannel(int newChannelId) {
        if (mJAGlDisplay.isCalling()) {//对讲的时候不切换通道
            return;
        }
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway
                && mCurrentCache.isPanorama() && mInitOOB) {
            mInitOOB = false;
        }
        mLastChannel = mCurrentCamera.getChannel();
        this.defaultChannelChanged(newChannelId);

        //重新取deviceInfo已完成切换设备类型等操作
        initDeviceCache();
        this.switchDeviceType(BasePlayActivityV2.DeviceType.TYPE_GW);
        //重新设置title
        this.setBaseTitle(mCurrentCamera.getName());
        if (!mIsOnPlayback) {//在预览状态
            //关闭上个连接，再决定新的连接
            mJAGlDisplay.closeVideo(mCurrentCamera.getConnectKey(), mCurrentCamera.getStream(), mCurrentCamera.getChannel(),
                    mCurrentCamera.getRenderIndex());
            openDevice(true);
            return;
        }
        //clear thumbnail and reset info.
        if (mThumbnailAdapter != null) {
            mThumbnailAdapter.setData(null);
        }
        resetFunctionUI();
        stopPlayback(false);
        mDisplayFunctionPlaybackTimeBarV.clearBlock();
        mRecordCollection.clear();
        if (mRecordType == RECORD_TYPE_TF) {
            if (hasOrNoTFCart()) {
                // The search time is local wall-clock milliseconds.
                searchRecordTimes(System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis()));//开始时就搜索
            } else {
                handleTfCardUI(3);
            }
        } else {
            getRecordList(true, true);
        }

    }


    @Override
    public boolean p2pDisconnect(String connectKey, int channel, int type) {
        if (!NetworkUtil.isNetworkConnected(this))//没网是网络异常
            return false;
        try { // 这边处理IPC低功耗状态
            if (mDeviceInfo.getDeviceEseeId().equals(connectKey) && mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
                RemoteInfo.IPCamClass ipCamClass = mDeviceInfo.getRemoteInfo().getIPCam();
                ipCamClass.getWorkMode().getMode();
                if (ipCamClass.getDeviceInfo().getModel().contains("BATTERYIPC")) {//低功耗状态
                    mDeviceInfo.setConnectDescription(getResources().getString(SrcStringManager.SRC_devicelist_dormancy));
                    // Cloud playback of a dormant battery camera is treated as handled, and no
                    // dormant UI is shown.
                    if (mIsOnPlayback && mRecordType == RECORD_TYPE_CLOUD) {
                        return true;
                    } else {
                        if (handleChannelStatus(mDeviceInfo.getRemoteInfo(), 0, false)) {
                            return true;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showCameraDormantUi();
                                if (mShowLightPanel) {
                                    showLightControl(false, false);
                                }
                                if (mCurrentCamera.isCruising())
                                    stopCruise();
                                handleErrorTFCartBatteryDormancy();
                                mJAGlDisplay.hideLoading(mCurrentCamera.getRenderIndex());
                                removeLoadingView();
                            }
                        });
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return super.p2pDisconnect(connectKey, channel, type);
    }
}
