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

import butterknife.BindView;
import butterknife.BindViews;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.AnimationEndListener;
import com.app.jagles.pojo.DoubleLightInfo;
import com.app.jagles.pojo.LightInfo;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.FishParam;
import com.dalvafen.http.pojo.device.ThumbInfo;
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
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.pojo.DevicePanoramaInfo;
import com.bravora.modulemain.pojo.DisplayItemInfo;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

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

    private static final int[] DISPLAY_MODE_CEIL = new int[]{8, 4, 2, 1};
    private static final int[] DISPLAY_MODE_WALL = new int[]{16, 1};
    /**
     * Eleven icons ordered from empty to full in steps of ten, so indexes run 0 to 10.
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
     * Index 0 is the no-battery icon and index 1 the charging icon.
     */
    private static final int[] ICON_BATTERY_LINE = new int[]{
            R.mipmap.icon_battery_no, R.mipmap.icon_battery_charging
    };
    private final int FORCE_SCRN_HEMISPHERE = 1;
    private final int FORCE_SCRN_PANORAMA = 2;
    private final int FORCE_IGNORE_DISPLAY_MODE = 3;
    @BindView(R2.id.signal_ll)
    LinearLayout mSignalLl;

    @BindView(R2.id.battery_fl)
    LinearLayout mBatteryFl;
    @BindView(R2.id.battery_tv)
    TextView mBatteryTv;
    @BindView(R2.id.battery_iv)
    ImageView mBatteryIv;

    @BindView(R2.id.network_flow_tv)
    TextView mNetworkFlowTv;

    @BindView(R2.id.float_network_flow)
    LinearLayout mFloatNetworkFlow;

    @BindView(R2.id.settings_fl)
    FrameLayout mSettingsFl;

    private ViewHelper mBatteryPanel;
    private ViewHelper mNetworkFlowPanel;
    private ViewHelper mSettingPanel;
    protected FactoryMenuPopupWindow mMenuWindow;
    private boolean mShowLightPanel;
    private boolean mOpenLightByUser;
    private boolean mIsDoubleLight;
    private DoubleLightInfo mDoubleLightInfo;
    private LightInfo mLightInfo;

    @BindView(R2.id.light_control_ll)
    NestedScrollView mLightControlLl;
    @BindView(R2.id.light_control_bright_tv)
    TextView mLightControlBrightTv;
    @BindView(R2.id.light_progress_bar)
    SeekBar mLightProgressBar;
    @BindView(R2.id.light_control_land_ll)
    LinearLayout mLightControlLandLl;
    @BindView(R2.id.light_control_bright_land_tv)
    TextView mLightControlBrightLandTv;
    @BindView(R2.id.light_progress_bar_land)
    SeekBar mLightProgressBarLand;
    @BindViews({R2.id.light_control_intell_tv, R2.id.light_control_standard_tv, R2.id.light_control_smart_tv, R2.id.light_control_auto_tv})
    List<TextView> mListTv;
    @BindViews({R2.id.light_control_intell_land_tv, R2.id.light_control_standard_land_tv, R2.id.light_control_smart_land_tv, R2.id.light_control_auto_land_tv})
    List<TextView> mListLandTv;
    @BindView(R2.id.light_control_title_tv)
    TextView mLightControlTitleTv;
    @BindView(R2.id.light_control_title_land_tv)
    TextView mLightControlTitleLandTv;
    @BindView(R2.id.bottom_light_fl)
    FrameLayout mLightBottomFl;
    @BindView(R2.id.bottom_light_land_fl)
    FrameLayout mLightBottomLandFl;
    @BindView(R2.id.progress_tv)
    TextView mProgressTv;
    @BindView(R2.id.progress_land_tv)
    TextView mProgressLandTv;

    private boolean mIsSupportBattery;
    private boolean mIsSupportCruise;
    private boolean mIsSetDoubleLight;
    private boolean isNVRODM2Gateway;
    private boolean mHandleSignal;
    private boolean mInitOOB;
    private int mTimeSyncCount;
    private float[] mCurrentPosition;

    private ValueAnimator mCruiseAnim;
    private AlertDialog mNotSupportDialog;
    private DevicePanoramaInfo odmPanoramaInfo_180;
    private DevicePanoramaInfo odmPanoramaInfo_360;

    private List<DisplayItemInfo> displayModeItemList_Ceil_Land;
    private List<DisplayItemInfo> displayModeItemList_Ceil_Port;
    private List<DisplayItemInfo> displayModeItemList_Wall_Port;
    private List<MultiItemData> mPopDisplayModeList_180;
    private List<MultiItemData> mPopDisplayModeList_360;
    private List<MultiItemData> mPopDisplayModeList_360_Land;
    private MultiItemWrapperWindow mDisplayModeWindow;
    private JADisplayViewTouchListener mDisplayTouchListener;
    private CaptureRequest mOriginRequest;
    private SettingSharePreferencesManager mSharePreferencesManager;
    private FourGTrafficReceiver mTrafficReceiver;

    private boolean mEnableHWDecoder = true;

    protected BasePlayActivityV2.DeviceType mDeviceType;//The device type of the device currently being viewed.
    private boolean mIsRight;
    protected int mCurrentScene = -1;
    protected BasePlayActivityV2.WallMode mCurrentWall = null;
    protected int mDisplayMode = -1;
    private float mCurrentCruiseY = 0.001f;
    private boolean mLoadGatewayThumbInfo = false;
    private ThumbInfo mGatewayThumbInfo = null;

    @Override
    protected void getUsualFunctionRealTimeList(@NonNull List<FunctionViewInfo> overFlowList) {
        overFlowList.add(mFunctionViewHelper.getFunctionView(63));
        // Gateway devices get one extra overflow entry. The same rule applies in playback.
        if(mDeviceInfo != null && mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            overFlowList.add(mFunctionViewHelper.getFunctionView(72));
        }
    }
    @Override
    protected void getUsualFunctionPlaybackList(@NonNull List<FunctionViewInfo> overFlowList) {
        overFlowList.add(mFunctionViewHelper.getFunctionView(66));
        // This entry is offered only for panorama devices.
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
        // The decoder setting is read from the "setting" preferences before the views are set up.
        // switchDeviceType uses mDeviceType, so that value must be set by then.
        super.onCreate(savedInstanceState);

        //region 初始化SP，尝试读取解码设置
        mSharePreferencesManager = new SettingSharePreferencesManager(this, "setting");
        mEnableHWDecoder = mSharePreferencesManager.isEnableHWDecoder();
        //endregion
        initView();//初始化view
        initODM();//初始化odm量产数据
        switchDeviceType(mDeviceType);//通过设备类型切换UI视图
        initAnim();//初始化动画

        mTrafficReceiver = new FourGTrafficReceiver();
        IntentFilter filter = new IntentFilter("update_4g_traffic");
        // Local broadcasts carrying "update_4g_traffic" reach this receiver from here until
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mTrafficReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A camera still cruising when the screen returns restarts the cruise animation.
        if (mCurrentCamera.isCruising()) {
            mCruiseAnim.start();
        }
    }

    @Override
    protected void onPause() {
        // The install mode is logged by its ordinal before the base class pauses, and only once a
        // wall mode has been chosen.
        if(mCurrentWall != null) {
            recordLogInstallMode(mCurrentWall.ordinal());
        }
        super.onPause();

    }
    @Override
    protected void onDestroy() {
        // The touch listener is released before the base class tears down the activity.
        if (mDisplayTouchListener != null) {
            mDisplayTouchListener.release();
        }

        // The receiver is unregistered once and nulled, so a repeated onDestroy does not
        // unregister it again.
        if(mTrafficReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(mTrafficReceiver);
            mTrafficReceiver = null;
        }

        super.onDestroy();
    }

    private void initView() {
        mBatteryPanel = new ViewHelper(this, mBatteryFl);
        mSettingPanel = new ViewHelper(this, mSettingsFl);
        mNetworkFlowPanel = new ViewHelper(this, mFloatNetworkFlow);
        // The flow label is only considered when the device reports a total flow above 0.
        if (mDeviceInfo.getAllFlow() > 0) {
            float flow = mDeviceInfo.getAllFlow() - mDeviceInfo.getFlow();
            // A remaining flow of 100 or less hides the label and also clears its text. The
            // empty-text check below then keeps the panel hidden.
            if (flow <= 100 * 1.0f) {
                mNetworkFlowTv.setVisibility(View.GONE);
                mNetworkFlowTv.setText("");
            } else {
                mNetworkFlowTv.setVisibility(View.VISIBLE);
                mNetworkFlowTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), StringUtil.formatFlow(flow)));
            }
            if (!TextUtils.isEmpty(mNetworkFlowTv.getText())) {
                mNetworkFlowPanel.show();
            }
        }
        mDisplayFloatPageLl.setVisibility(View.GONE);

        // The display reports animation ends to this activity through onAnimationEnd.
        mJAGlDisplay.mAnimationEndListener = this;
        mJAGlDisplay.setConnectKey(mCurrentCamera.getConnectKey());

        if (mCurrentCache.isPanorama()) {
            //全景类设备设置显示比例模式
            setDisplayAspectMode(1);
        }

        //网关设备：切换到默认通道，并以当前通道名称作为标题
        if(mDeviceInfo != null && mCurrentCamera != null &&
                mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            defaultChannelChanged(mDeviceInfo.getCurrentChannel());
            setBaseTitle(mCurrentCamera.getName());
        }
    }

    /**
     * Loads the cached time zone and daylight saving offset of the current channel into the camera.
     */
    @Override
    protected void initDeviceCache() {
        super.initDeviceCache();
        /*
          新网关不读取时区和夏令时缓存
         */
        if(mDeviceInfo.isNewGW())
            return;
        File file = LocalCacheManager.getCacheFile("",
                10, mCurrentCamera.getConnectKey(),
                mCurrentCamera.getChannel()+"", "timezone");
        // A missing file leaves the camera values untouched. A parse or read error is only
        // printed, with the same effect.
        if (file.exists()) {
            try {
                RemoteInfo.SystemOperationClass info = JAGson.getInstance().fromJson(new InputStreamReader(new FileInputStream(file)), RemoteInfo.SystemOperationClass.class);
                // An empty file parses to null and sets nothing. The zone and DST offset are each
                // applied only when present.
                if(info != null) {
                    if(info.getTimeSync() != null) {
                        int timezone = info.getTimeSync().getTimeZone();
                        int min = timezone%100;
                        // Converts the cached HHMM zone to hundredths of an hour: 530 gives min
                        // 30, so 500 + 50 = 550. For -330, Java's remainder is -30, giving -300 +
                        // (-50) = -350.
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
        super.loadPreview();

        String devId = mDeviceInfo.getDeviceConnectKey();
        String port = mDeviceInfo.getPort();
        // A device with a non-empty port keys its thumbnail by numeric device ID rather than
        // connect key. The same rule is repeated in renderPreview.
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
     * With a thumbnail, fish-eye parameters are set first and the file is loaded afterwards.
     * Without one, the cached thumb is loaded with the computed flag.
     */
    protected final void renderPreview(ThumbInfo thumbInfo) {
        // The preview is dropped when the display or its render is not ready. This can happen when
        // the callback arrives late.
        if (null == mJAGlDisplay || null == mJAGlDisplay.getRender()) {
            return;
        }

        if (thumbInfo != null) {
            // A width or height of 0 falls back to the source size when that is known. The preview
            // is drawn only if both end up positive.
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
                // With no fish-eye data but known source size, one default circle is centred in
                // the frame with radius half the shorter side. 1920x1080 gives centre (960, 540)
                // and radius 540.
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
                    // Exactly two fish-eye entries put the render in two-view mode. Every entry is
                    // still passed to the render, one call each.
                    boolean isDisPlayTwoRender = (fishParams.size() == 2);
                    for (FishParam fishParam : fishParams) {
                        // A missing angle table is passed with length 0.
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
                Object[] aspectMode = getDisplayAspectMode(mCurrentCache.getDisplayAspectMode(), mCurrentCamera.getRenderIndex());
                int tempAspectMode = (Integer) aspectMode[0];
                float aspectRato = (float) aspectMode[1];

                // && binds tighter than ||, so this reads mode == 0 || (mode == -1 && ratio is 0
                // or 1). Gateways override the result to true below.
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
        // isExit leaves at once. Without showToast, an open light panel in either orientation is
        // closed instead of exiting, so back first dismisses the panel. With showToast the exit
        // always goes ahead, after closing the landscape panel during a two-way call.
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

    /**
     * Returns 0 when the connection was started directly here, which makes startOpenChannel skip
     * openDevice. Returns 1 when the channel should be opened there.
     */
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
        // Entry from the playback list or an alarm message always switches to playback, whatever
        // result says. runOnUiThread makes the switch run on the UI thread from any caller thread.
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
        // Marks the channel as opened as soon as openVideo has been requested.
        mOpenChannel = true;
        recordLogFirstFrameStartTime();
        // startConnectDevice skipped getDeviceInfo on the pre-connect and dormant-battery paths,
        // so it is fetched here. Its other path already fetched it, which keeps it to one request
        // per connect.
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
        // connectKey must be non-null. Updates for other devices are ignored, so only this
        // camera's cache change re-derives the device type.
        if (!connectKey.equals(mCurrentCamera.getConnectKey()))
            return;

        initDeviceType(true);
    }
}
