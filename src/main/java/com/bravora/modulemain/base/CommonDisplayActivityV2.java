/*
 * Runs the live and playback screen that the concrete display screens extend. onCreate wraps the
 * bound views in ViewHelper panels and fills the function rows through the get...List hooks; the
 * first GL display callback then calls startConnectDevice and startOpenChannel. Function taps
 * arrive in onFunctionViewClicked and are routed by key to PTZ, talk, sound, snapshot, phone
 * recording, download and the switch between live view and playback. Playback times are kept as
 * device-local wall clock read as UTC: searches and starts turn them into device seconds with the
 * camera's offset, and the time bar turns them into the phone's clock. Captures are matched to
 * display callbacks by request code, and exit waits for pending thumbnail captures.
 */
package com.bravora.modulemain.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.networkCallback.OnProgressListener;
import com.app.jagles.video.GLVideoConnect;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.DateSelectDialog;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.DateTimeBarViewForSecond;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.MultiItemDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.PTZFunctionAdjustWrapperWindow;
import com.bravora.modulemain.dialog.PlayErrorHelpDialog;
import com.bravora.modulemain.dialog.PresetDialog;
import com.bravora.modulemain.helper.display.CaptureRequest;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.display.TimeoutManager;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.DeviceSharePermissionManager;
import com.bravora.commonutils.weight.JARemoteSensor;
import com.bravora.modulemain.widget.JARemoteSensorV2;
import com.bravora.modulemain.widget.LowBatteryView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.opengles.GL10;

/**
 * The live view and playback screen of the second generation, under the device-specific screens
 * (SingleDisplayActivityV2, GroupDisplayActivityV2): the function bars (portrait and landscape,
 * live and playback), the PTZ, talk and media functions, snapshots and recordings to the phone,
 * the search and timeline of the SD card's recordings, the switch to cloud playback, and the error
 * and status overlays on the video. Subclasses fill the function lists and connect the devices.
 */
public abstract class CommonDisplayActivityV2 extends BasePlayActivityV2 implements OnMultiItemClickListener,
        DisplayFunctionViewHelper.OnFunctionClickListener, OnProgressListener, TimeoutManager.OnTimeoutListener {

    /** Record type of the device's SD card and of the cloud. */
    protected static final int RECORD_TYPE_TF = 4352;
    protected static final int RECORD_TYPE_CLOUD = 17;

    /**
     * Request code of the microphone permission. onRequestPermissionsResult matches it so that the
     * talk starts once the permission is granted.
     */
    private static final int REQUEST_MICROPHONE = 104;

    /**
     * Views of the layout. onCreate wraps several of them in ViewHelper panels and attaches
     * function adapters to the recycler views, so they must already be set when it runs.
     */
    FrameLayout mTitleBgFl;
    TextView mTitleTv;
    ImageView mCommonTitleBackIv;
    ImageView mSettingsIv;
    FrameLayout mDisplayAreaFl;
    ImageView mDisplayFloatSnapshotThumbIv;
    View mDisplayFloatRecordStatusV;
    TextView mDisplayFloatRecordStatusTv;
    LinearLayout mDisplayFloatRecordStatusLl;
    ImageView mDisplayFloatVoiceStatusIv;
    TextView mDisplayFloatVoiceStatusTv;
    LinearLayout mDisplayFloatVoiceStatusLl;
    protected TextView mDisplayFloatPageTv;
    protected LinearLayout mDisplayFloatPageLl;
    protected TextView mDisplayFloatNetworkTv;
    protected ImageView mDisplayFloatNetworkIv;
    LinearLayout mDisplayFloatNetworkLl;
    protected ImageView mDisplayFloatCruiseIv;
    protected ImageView mDisplayFloatFullScreenIv;
    protected ImageView mDisplayFloatPlayIv;
    FrameLayout mDisplayFloatFl;
    JARecyclerView mDisplayFunctionControlRv;
    FrameLayout mDisplayFunctionControl2Fl;
    JARecyclerView mDisplayFunctionControl2Rv;
    FrameLayout mDisplayFunctionTalkFl;
    JARecyclerView mDisplayFunctionTalkRv;
    FrameLayout mDisplayPtzControlFl;
    ImageView mDisplayPtzControlIv;
    JARecyclerView mDisplayPtzControlRv;
    JARecyclerView mDisplayPtzControl2Rv;
    JARemoteSensorV2 mDisplayPtzControlSensorV;
    FrameLayout mDisplayFunctionPtzPresetFl;
    ImageView mDisplayPtzAdjustZoomDecIv;
    TextView mDisplayPtzAdjustZoomTv;
    ImageView mDisplayPtzAdjustZoomSubIv;
    ImageView mDisplayPtzAdjustFocusDecIv;
    TextView mDisplayPtzAdjustFocusTv;
    ImageView mDisplayPtzAdjustFocusSubIv;
    ScrollView mDisplayPtzAdjustFl;
    ImageView mDisplayPtzAdjustScaleDecIv;
    TextView mDisplayPtzAdjustScaleTv;
    ImageView mDisplayPtzAdjustScaleSubIv;
    protected FrameLayout mDisplayFunctionMediaFl;
    JARecyclerView mDisplayFunctionControl3Rv;
    LinearLayout mDisplayFunctionControlLl;
    ImageView mDisplayFunctionPlaybackPreviousIv;
    ImageView mDisplayFunctionPlaybackDateIv;
    TextView mDisplayFunctionPlaybackTimeTv;
    TextView mDisplayFunctionPlaybackRecordTimeTv;
    ImageView mDisplayFunctionPlaybackNextIv;
    LinearLayout mDisplayFunctionPlaybackFl;
    ImageView mPlayBackDescriptionIv;
    FrameLayout mDisplayFunctionControlLandFl;
    JARecyclerView mDisplayFunctionControlLandMainRv;
    JARecyclerView mDisplayFunctionControlLandPlaybackRv;
    JARecyclerView mDisplayFunctionControlLandPlaybackLeftRv;
    JARemoteSensorV2 mDisplayFunctionPTZControlLandSensorV;
    ScreenshotNotifyView mScreenshotNotifyView;
    LinearLayout mDisplayFloatTalkStatusLl;
    ImageView mDisplayFloatTalkStatusIv;
    TextView mDisplayFloatTalkStatusTv;
    FrameLayout mDisplayFloatLowerBatteryLl;
    TextView mDisplayFloatLowerBatteryTv;
    FrameLayout mDisplayFloatPlayErrorLl;
    protected TextView mDisplayFloatPlayErrorTv;
    TextView mDisplayFloatErrorBtn;
    TextView mDisplayFloatBadNetworkTv;
    protected LinearLayout mDisplayFloatReplayLl;
    protected TextView mDisplayFloatReplayTv;
    LinearLayout mFloatPlayErrorLl;
    FrameLayout mFullDisplayErrorBuyTipsLl;
    TextView mPlayErrorDescriptionTv;
    TextView mPlayErrorTitleTv;
    TextView mPlayErrorBuyTipsTv;
    FrameLayout mDisplayFloatPlayTipsLl;
    ImageView mDisplayFloatPlayTipsIv;
    TextView mDisplayFloatPlayTipsTv;
    FrameLayout mDisplayFloatBatteryDormantTipsLl;
    ImageView mDisplayFloatBatteryDormantTipsIv;
    TextView mDisplayFloatBatteryDormantTipsTv;
    protected LowBatteryView mLowbatteryview;
    RadioButton mPlayBackCloudRecordRb;
    RadioButton mPlayBackTfRecordRb;
    RadioGroup mPlayBackRecordTypeRg;
    TextView mPlayBackTitleTv;
    TextView mPlayBackDescriptionTv;
    TextView mPlayBackBuyTv;
    LinearLayout mPlayBackTipLl;
    JARecyclerView mPlayBackBottomRv;
    RelativeLayout mPlayBackTimeZoneRl;
    FrameLayout mPlayBackTimeFl;
    protected DateTimeBarViewForSecond mDisplayFunctionPlaybackTimeBarV;
    ImageView mDisplayFunctionPlaybackSeekerIv;
    FrameLayout mPlayBackVideoThumbnailFl;
    LinearLayout mDisplayFunctionPlaybackTimeLl;
    LinearLayout mPlayBackFunctionLl;
    FrameLayout mPlayBackFunctionFl;
    JARecyclerView mPlayBackRecordThumbnailRv;
    TextView noDataTopTv;
    LinearLayout noDataTopLv;

    /** The device's settings document, merged from its answers. */
    protected RemoteInfo mRemoteInfo;
    /** The first settings answer as the device sent it. */
    protected String mOriginInfo;

    /**
     * Every adapter made by functionList is registered with this helper. Press and enable states
     * are then changed through it by function key, for example 30 for recording or 21 for PTZ.
     */
    protected DisplayFunctionViewHelper mFunctionViewHelper;
    /**
     * Each panel helper is built in onCreate around one view and shows or hides it. In portrait,
     * the PTZ, minor, talk and media panels take each other's place.
     */
    protected ViewHelper mCruiseViewHelper;
    protected ViewHelper mPTZPanel;
    protected ViewHelper mMinorFunctionPanel;
    protected ViewHelper mPlayErrorPanel;
    protected ViewHelper mPlaybackPanel;
    protected ViewHelper mMainFunctionPanel;
    protected ViewHelper mLowerBatteryPanel;
    private ViewHelper mTalkPanel;
    private ViewHelper mMediaPanel;

    /**
     * Main-looper handler that drives the fps loop and the delayed thumbnail capture; onDestroy
     * removes all of its callbacks.
     */
    protected Handler mHandler;
    /** Shows the video's frame rate once a second while video plays. */
    protected Runnable mFPSRunnable;
    /**
     * Shut down in onDestroy.
     */
    protected ExecutorService mCachedThreadPool;

    /** RECORD_TYPE_TF or RECORD_TYPE_CLOUD. */
    protected int mRecordType = RECORD_TYPE_TF;
    /**
     * The SD card's recordings of the shown day, filled by onRecordSearchResult and cleared by
     * each new search and by stopPlayback(true).
     */
    protected RecordCollection mRecordCollection = new RecordCollection();
    protected RecordCollection mRecordCollectionCloud = new RecordCollection();
    /**
     * Row of start times under the timeline, refreshed from mRecordCollection after each search.
     */
    protected ThumbnailAdapter mThumbnailAdapter;

    /**
     * Lets change2PlaybackUI start one search, or one connect, per playback session;
     * stopPlayback(true) sets it back to true.
     */
    protected boolean mIsFirstSearch = true;
    /**
     * True while togglePlayView shows the portrait overlays (index 0).
     */
    protected boolean mIsFloatPanelShow = true;
    /**
     * Set once openDevice or a definition change opens a video. handleExit takes a final thumbnail
     * only when it is set.
     */
    protected boolean mOpenChannel;
    /** The device was lent to this account by its owner. */
    protected boolean mByShare;
    protected DeviceSharePermissionManager mDeviceShareManager;
    protected boolean enableConectPassWordError;

    /** The capture of the first frame of a recording, and the user's snapshot, while pending. */
    protected CaptureRequest mCaptureForVideo;
    protected CaptureRequest mCaptureRequest;
    /** Codes of the captures the display has not answered yet. */
    protected List<Integer> mCaptureRequests = new ArrayList<>();
    /**
     * Every capture in flight, matched to display callbacks by code. mThumbCaptures holds the
     * subset saved as thumbnails.
     */
    private final List<CaptureRequest> mPendingCaptures = new ArrayList<>();

    protected DisplayLogInfo mDisplayLogInfo = new DisplayLogInfo();
    /** The split the user chose (an index into DisplayConstants.SPLIT_MODE), -1 before any. */
    protected int mSplitByUser = -1;
    protected MultiItemDialog mChannelDialog;

    /**
     * Filled by the subclass hooks in initFunctionViews. The adapters switch between the live and
     * playback lists when the mode changes.
     */
    protected List<FunctionViewInfo> mUsualFunctionRealTimePortList = new ArrayList<>();
    protected List<FunctionViewInfo> mUsualFunctionPlaybackPortList = new ArrayList<>();
    protected List<FunctionViewInfo> mMinorFunctionRealTimePortList = new ArrayList<>();
    protected List<FunctionViewInfo> mMainFunctionRealTimeLandList = new ArrayList<>();
    protected List<FunctionViewInfo> mMainFunctionPlaybackLandList = new ArrayList<>();
    protected List<FunctionViewInfo> mMainFunctionLeftPlaybackLandList = new ArrayList<>();
    protected List<FunctionViewInfo> mTalkFunctionLandList = new ArrayList<>();
    /**
     * Fixed rows. The live media row holds keys 27, 24 and 30; the playback media row adds 81 and
     * 84; the talk row holds 36 and 33.
     */
    private final List<FunctionViewInfo> mMediaFunctionRealTimePortList = new ArrayList<>();
    private final List<FunctionViewInfo> mMediaFunctionPlaybackPortList = new ArrayList<>();
    private final List<FunctionViewInfo> mTalkFunctionPortList = new ArrayList<>();

    protected DisplayFunctionViewHelper.FunctionAdapter mUsualFunctionAdapter;
    protected DisplayFunctionViewHelper.FunctionAdapter mMinorFunctionAdapter;
    protected DisplayFunctionViewHelper.FunctionAdapter mLandFunctionAdapter;
    protected DisplayFunctionViewHelper.FunctionAdapter mLandPlaybackFunctionAdapter;
    protected DisplayFunctionViewHelper.FunctionAdapter mLandPlaybackLeftFunctionAdapter;
    private DisplayFunctionViewHelper.FunctionAdapter mMediaFunctionAdapter;
    private DisplayFunctionViewHelper.FunctionAdapter mTalkFunctionAdapter;

    /**
     * Written only by layoutOrientation, so it follows the layout rather than the device's sensor.
     */
    private boolean mIsLandscape;
    /**
     * Guards onGLDisplayCreateCallBack so the connect sequence runs for the first surface only.
     */
    private boolean mGLDisplayCreated;
    /**
     * Set by handleExit while thumbnail captures are still pending. handleCapture, or the capture
     * timeout, then finishes the screen.
     */
    private boolean mIsExiting;
    /**
     * Frames counted by onFrameResult since the last fps tick; the tick resets the count to 0.
     */
    private int mFrameCount;
    private MultiItemWrapperWindow mAspectWindow;
    private MultiItemWrapperWindow mDefinitionWindow;
    private PresetDialog mPresetDialog;
    private PTZFunctionAdjustWrapperWindow mPtzAdjustWindow;
    private PlayErrorHelpDialog mPlayErrorHelpDialog;
    private DateSelectDialog mDateSelectDialog;

    /** The device-local day shown in playback (midnight, wall-clock milliseconds read as UTC). */
    private long mPlaybackDay;
    /** Device-local wall-clock time (ms read as UTC) of the playback position. */
    private long mPlaybackTime;
    /**
     * True after onPlayClicked paused playback; the next click resumes from mPlaybackTime.
     */
    private boolean mPlaybackPaused;
    /** Days (yyyyMMdd) the device says hold recordings. */
    private final List<String> mRecordDays = new ArrayList<>();
    private boolean mHasCloudService;
    /**
     * The last snapshot or recording saved. onScreenshotClick opens it: a .mp4 plays in the
     * display, and anything else opens the media list.
     */
    private String mLastMediaPath;
    /**
     * The file being recorded; stopRecord reports success only if this file exists.
     */
    private String mRecordingPath;
    /**
     * Render index of the recording channel; -1 means nothing records to the phone, which is what
     * getRecordingChannel checks.
     */
    private int mRecordingChannel = -1;
    /**
     * Counts TIMEOUT_RECORD_SHINE ticks since the recording started; the label shows half of this
     * count as seconds.
     */
    private int mRecordSeconds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posts go to the main looper, so the fps runnable and the delayed captures touch views on
        // the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mCachedThreadPool = Executors.newCachedThreadPool();
        // Registers this screen for the timeout ids handled in onTimeout; onDestroy unregisters
        // it.
        mTimeoutManager.setOnTimeoutListener(this);
        // The device counts as shared when its share id is present and not "0"; an empty id or "0"
        // both mean the account owns it.
        mByShare = !TextUtils.isEmpty(mDeviceInfo.getShareID()) && !"0".equals(mDeviceInfo.getShareID());
        setBaseTitle(mDeviceInfo.getDeviceName());

        // The panel helpers are built from the view fields, so this comes after super.onCreate and
        // before anything shows or hides a panel.
        mCruiseViewHelper = new ViewHelper(this, mDisplayFloatCruiseIv);
        mPTZPanel = new ViewHelper(this, mDisplayPtzControlFl);
        mMinorFunctionPanel = new ViewHelper(this, mDisplayFunctionControl2Fl);
        mPlayErrorPanel = new ViewHelper(this, mDisplayFloatPlayErrorLl);
        mPlaybackPanel = new ViewHelper(this, mPlayBackFunctionLl);
        mMainFunctionPanel = new ViewHelper(this, mDisplayFunctionControlRv);
        mLowerBatteryPanel = new ViewHelper(this, mDisplayFloatLowerBatteryLl);
        mTalkPanel = new ViewHelper(this, mDisplayFunctionTalkFl);
        mMediaPanel = new ViewHelper(this, mDisplayFunctionMediaFl);

        // The adapters and listeners are set up first; the initial disabled state below then
        // applies to rows that already exist.
        initFunctionViews();
        initPtzViews();
        initPlaybackViews();

        // Each tick shows the frames counted since the last tick and reposts itself every 1000 ms,
        // so the label reads frames per second until the handler's callbacks are removed.
        mFPSRunnable = new Runnable() {
            @Override
            public void run() {
                mDisplayFloatNetworkTv.setText(mFrameCount + " fps");
                mFrameCount = 0;
                mHandler.postDelayed(this, 1000);
            }
        };
        // Until connect state 15 arrives, every function except the main row stays disabled, and
        // full screen is dimmed to 30% opacity and cannot be tapped.
        mCruiseViewHelper.gone();
        mFunctionViewHelper.setEnableStatus(false);
        mMainFunctionPanel.setEnable(true);
        mDisplayFloatFullScreenIv.setEnabled(false);
        mDisplayFloatFullScreenIv.setAlpha(0.3f);
        // The screen starts in portrait; this also sizes the video area from the cached aspect
        // mode.
        layoutOrientation(false);
    }

    @Override
    protected void onDestroy() {
        // Pending posts are dropped first, so neither the fps loop nor a delayed thumbnail capture
        // runs on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        // A phone recording, a talk and SD playback are each ended before the base class tears the
        // display down.
        if (getRecordingChannel() != -1) {
            stopRecord();
        }
        if (mJAGlDisplay.isCalling()) {
            mJAGlDisplay.StopTalk();
        }
        if (mIsOnPlayback) {
            mJAGlDisplay.StopPlayback(mCurrentCamera.getRenderIndex());
        }
        mTimeoutManager.setOnTimeoutListener(null);
        mCachedThreadPool.shutdown();
        super.onDestroy();
    }

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_common_display_v2;
    }

    private void initFunctionViews() {
        mFunctionViewHelper = new DisplayFunctionViewHelper(this);

        // The subclass hooks fill the lists before any adapter exists, so each adapter starts with
        // its complete row.
        getUsualFunctionRealTimeList(mUsualFunctionRealTimePortList);
        getUsualFunctionPlaybackList(mUsualFunctionPlaybackPortList);
        getMinorFunctionRealTimeList(mMinorFunctionRealTimePortList);
        getMainFunctionRealTimeLandList(mMainFunctionRealTimeLandList);
        getMainFunctionPlaybackLandList(mMainFunctionPlaybackLandList);
        getMainFunctionPlaybackLeftLandList(mMainFunctionLeftPlaybackLandList);
        getTalkFunctionLandList(mTalkFunctionLandList);
        mMediaFunctionRealTimePortList.add(mFunctionViewHelper.getFunctionView(27));
        mMediaFunctionRealTimePortList.add(mFunctionViewHelper.getFunctionView(24));
        mMediaFunctionRealTimePortList.add(mFunctionViewHelper.getFunctionView(30));
        mMediaFunctionPlaybackPortList.add(mFunctionViewHelper.getFunctionView(27));
        mMediaFunctionPlaybackPortList.add(mFunctionViewHelper.getFunctionView(24));
        mMediaFunctionPlaybackPortList.add(mFunctionViewHelper.getFunctionView(30));
        mMediaFunctionPlaybackPortList.add(mFunctionViewHelper.getFunctionView(81));
        mMediaFunctionPlaybackPortList.add(mFunctionViewHelper.getFunctionView(84));
        mTalkFunctionPortList.add(mFunctionViewHelper.getFunctionView(36));
        mTalkFunctionPortList.add(mFunctionViewHelper.getFunctionView(33));

        // Portrait rows are laid out horizontally (row true); the three landscape columns are laid
        // out vertically.
        mUsualFunctionAdapter = functionList(mDisplayFunctionControlRv, mUsualFunctionRealTimePortList, true);
        mMediaFunctionAdapter = functionList(mDisplayFunctionControl3Rv, mMediaFunctionRealTimePortList, true);
        mMinorFunctionAdapter = functionList(mDisplayFunctionControl2Rv, mMinorFunctionRealTimePortList, true);
        mTalkFunctionAdapter = functionList(mDisplayFunctionTalkRv, mTalkFunctionPortList, true);
        mLandFunctionAdapter = functionList(mDisplayFunctionControlLandMainRv, mMainFunctionRealTimeLandList, false);
        mLandPlaybackFunctionAdapter = functionList(mDisplayFunctionControlLandPlaybackRv, mMainFunctionPlaybackLandList, false);
        mLandPlaybackLeftFunctionAdapter = functionList(mDisplayFunctionControlLandPlaybackLeftRv, mMainFunctionLeftPlaybackLandList, false);
    }

    /**
     * Builds an adapter over the list and lays it out horizontally when row is true, vertically
     * otherwise. It also registers the adapter with mFunctionViewHelper so press and enable
     * changes by key reach it.
     */
    private DisplayFunctionViewHelper.FunctionAdapter functionList(JARecyclerView view, List<FunctionViewInfo> list, boolean row) {
        DisplayFunctionViewHelper.FunctionAdapter adapter = new DisplayFunctionViewHelper.FunctionAdapter(list, this);
        view.setLayoutManager(new LinearLayoutManager(this, row ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        view.setAdapter(adapter);
        mFunctionViewHelper.bindAdapter2View(adapter, false);
        return adapter;
    }

    private void initPtzViews() {
        // One listener drives both the portrait and the landscape joysticks. A press sends the
        // direction at the current speed and a release stops; in landscape each move restarts the
        // hide timer so the column stays up while steering.
        JARemoteSensor.OnDirectionListener direction = new JARemoteSensor.OnDirectionListener() {
            @Override
            public void onDirection(int direction, boolean start) {
                if (start) {
                    startPtzCtrl(direction);
                } else {
                    stopPtzCtrl();
                }
                if (isLandscapeOrFullDisplay()) {
                    mTimeoutManager.doTask(DisplayConstants.TIMEOUT_LANDSCAPE_UI_HIDE);
                }
            }
        };
        mDisplayPtzControlSensorV.setOnDirectionListener(direction);
        mDisplayFunctionPTZControlLandSensorV.setOnDirectionListener(direction);
        // The close image of the PTZ panel hides it and brings back the minor and media panels.
        mDisplayPtzControlIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPtzPanel(false);
            }
        });
        mDisplayFunctionPtzPresetFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPresetDialog();
            }
        });
        mDisplayPtzAdjustZoomTv.setText(SrcStringManager.SRC_preview_zoom);
        mDisplayPtzAdjustFocusTv.setText(SrcStringManager.SRC_preview_focus);
        // Zoom and focus move while their buttons are held (zoom 11/12, focus 13/14); the scale
        // buttons step the PTZ speed.
        bindPtzHold(mDisplayPtzAdjustZoomDecIv, 12);
        bindPtzHold(mDisplayPtzAdjustZoomSubIv, 11);
        bindPtzHold(mDisplayPtzAdjustFocusDecIv, 14);
        bindPtzHold(mDisplayPtzAdjustFocusSubIv, 13);
        // Both scale buttons share one listener; the view that was tapped decides the direction.
        View.OnClickListener speed = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Sub image steps the speed up and the Dec image steps it down. The result is
                // clamped to 1..MAX_PTZ_SPEED_VALUE, so a step down from speed 1 stays at 1 and a
                // step up from the maximum stays there.
                int step = v == mDisplayPtzAdjustScaleSubIv ? 1 : -1;
                onPTZSpeedSet(Math.max(1, Math.min(DisplayConstants.MAX_PTZ_SPEED_VALUE, mCurrentCamera.getPtzSpeed() + step)));
            }
        };
        mDisplayPtzAdjustScaleDecIv.setOnClickListener(speed);
        mDisplayPtzAdjustScaleSubIv.setOnClickListener(speed);
        mPTZPanel.gone();
    }

    /**
     * Sends the action on finger down and stops on up or cancel. Returning true consumes the down
     * event, which is what lets the up event reach this listener too.
     */
    private void bindPtzHold(View button, final int action) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startPtzCtrl(action);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    stopPtzCtrl();
                }
                return true;
            }
        });
    }

    private void initPlaybackViews() {
        mThumbnailAdapter = new ThumbnailAdapter();
        mPlayBackRecordThumbnailRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPlayBackRecordThumbnailRv.setAdapter(mThumbnailAdapter);
        // The bar reports phone-clock epoch milliseconds; adding the phone's offset gives
        // device-style wall clock read as UTC.
        mDisplayFunctionPlaybackTimeBarV.setOnTimeChangedListener(new DateTimeBarView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(long time) {
                // Example: with the phone at UTC+2, a bar time of 10:00 UTC becomes 12:00 wall
                // clock. A time outside the shown day starts a new day search; a time inside it
                // plays from that moment.
                long wall = time + TimeZone.getDefault().getOffset(time);
                if (wall < mPlaybackDay || wall >= mPlaybackDay + DisplayConstants.DAY_TIME_MS) {
                    searchRecordTimes(wall);
                } else {
                    startPlayback(wall);
                }
            }
        });
        // Choosing the cloud tab checks the service again and opens cloud playback, or shows the
        // offer to buy when there is no service. Choosing the SD tab only hides that offer.
        mPlayBackRecordTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mRecordType = checkedId == R.id.play_back_cloud_record_rb ? RECORD_TYPE_CLOUD : RECORD_TYPE_TF;
                if (checkedId == R.id.play_back_cloud_record_rb) {
                    getRecordList(true, true);
                } else {
                    mPlayBackTipLl.setVisibility(View.GONE);
                }
            }
        });
        mPlayBackTitleTv.setText(SrcStringManager.SRC_cloud_service);
        mPlayBackDescriptionTv.setText(SrcStringManager.SRC_cloud_not_used);
        mPlayBackBuyTv.setText(SrcStringManager.SRC_cloud_buy_storage);
        // Both tips start hidden. The cloud offer appears only from openCloudPlayback, and the
        // no-data bar only from handleTfCardUI and the dormancy handlers.
        mPlayBackTipLl.setVisibility(View.GONE);
        noDataTopLv.setVisibility(View.GONE);
    }

    // ---------------------------------------------------------------- hooks of the screens

    /** The portrait function row of live view. */
    protected void getUsualFunctionRealTimeList(@NonNull List<FunctionViewInfo> list) {
    }

    /** The portrait function row of playback. */
    protected void getUsualFunctionPlaybackList(@NonNull List<FunctionViewInfo> list) {
    }

    /** The row of large buttons under the media row (talk, PTZ, lamp). */
    protected void getMinorFunctionRealTimeList(@NonNull List<FunctionViewInfo> list) {
    }

    /**
     * The landscape column of live view.
     */
    protected void getMainFunctionRealTimeLandList(@NonNull List<FunctionViewInfo> list) {
    }

    /**
     * The landscape column of playback.
     */
    protected void getMainFunctionPlaybackLandList(@NonNull List<FunctionViewInfo> list) {
    }

    /**
     * The second landscape column shown in playback.
     */
    protected void getMainFunctionPlaybackLeftLandList(@NonNull List<FunctionViewInfo> list) {
    }

    /** The landscape column while a talk runs. */
    protected void getTalkFunctionLandList(@NonNull List<FunctionViewInfo> list) {
    }

    /** Connects the devices; the result goes to startOpenChannel. */
    protected abstract int startConnectDevice();

    /** Opens the video (or playback) once startConnectDevice has run. */
    protected abstract void startOpenChannel(int result);

    /** Whether playback needs the device's settings again. */
    protected abstract boolean getDeviceInfoWithPlayback();

    /** Prepares the display before the first video opens. */
    protected void setupGLDisplay() {
        mJAGlDisplay.setBorderColor(0);
    }

    /** Shows a still picture of the current channel until its first frame. */
    protected void loadPreview() {
        mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
    }

    /**
     * Opens the video of the channels on the page shown and closes the others; isData also asks
     * the device for its settings.
     */
    protected void openDevice(boolean isData) {
        // Only channels whose render slot is visible on the current page are opened; the rest are
        // closed, so only the shown page's channels stay open. The last argument is true for a
        // camera whose isRenderVisible is false.
        for (CameraInfo camera : mCameraList) {
            if (mJAGlDisplay.getVideoVISIBLE(camera.getRenderIndex())) {
                mJAGlDisplay.openVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex(),
                        !camera.isRenderVisible());
                mOpenChannel = true;
            } else {
                mJAGlDisplay.closeVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex());
            }
        }
        // isData also asks the device for its settings once the channels are opened.
        if (isData) {
            getDeviceInfo();
        }
    }

    /** Closes the current channel's video. */
    protected void closeDevice() {
        mJAGlDisplay.closeVideo(mCurrentCamera.getConnectKey(), mCurrentCamera.getStream(), mCurrentCamera.getChannel(),
                mCurrentCamera.getRenderIndex());
    }

    /** Makes the channel at a position of the camera list the current one; true when it changed. */
    protected boolean defaultChannelChanged(int channel) {
        // Positions outside the camera list are ignored and reported as no change.
        if (channel < 0 || channel >= mCameraList.size()) {
            return false;
        }
        CameraInfo camera = mCameraList.get(channel);
        // The check compares instances, so choosing the current camera again returns false but
        // still refreshes the record button, the PTZ button and the page tip.
        boolean changed = camera != mCurrentCamera;
        mCurrentCamera = camera;
        mDeviceInfo.setCurrentChannel(channel);
        // The record button follows the new camera's own recording flag, and the PTZ button is
        // released.
        mFunctionViewHelper.setPressStatus(30, camera.isRecording(), true);
        mFunctionViewHelper.setPressStatus(21, false, true);
        // a screen that hides the page tip (single live view) keeps it hidden
        if (mDisplayFloatPageLl.getVisibility() == View.VISIBLE) {
            updatePageTip();
        }
        return changed;
    }

    @Override
    public void onGLDisplayCreateCallBack(GL10 gl, long displayPtr, int width, int height) {
        super.onGLDisplayCreateCallBack(gl, displayPtr, width, height);
        // The surface can be created more than once; only the first creation connects, so devices
        // are not connected twice.
        if (mGLDisplayCreated) {
            return;
        }
        mGLDisplayCreated = true;
        // Order: prepare the display, show the preview, stamp the connect start for the log, then
        // connect and open with the connect result.
        setupGLDisplay();
        loadPreview();
        recordLogConnectStartTime();
        startOpenChannel(startConnectDevice());
    }

    // ---------------------------------------------------------------- device events

    @Override
    protected boolean onConnectChanged(String connectKey, int connectState, int index, int content, CameraInfo cameraInfo) {
        // Without a camera the event is not handled, and false is returned.
        if (cameraInfo == null) {
            return false;
        }
        cameraInfo.setConnectState(connectState);
        // State 15 is handled as running video. For the current camera it clears the loading
        // picture and the error and dormancy overlays, enables the functions and restarts the fps
        // loop. Every camera, current or not, gets a delayed thumbnail capture.
        if (connectState == 15) {
            recordLogFirstFrameEndTime();
            if (cameraInfo == mCurrentCamera) {
                cameraInfo.setRetryCount(0);
                mJAGlDisplay.hideLoading(cameraInfo.getRenderIndex());
                removeLoadingView();
                mPlayErrorPanel.gone();
                mDisplayFloatReplayLl.setVisibility(View.GONE);
                mDisplayFloatBatteryDormantTipsLl.setVisibility(View.GONE);
                mFunctionViewHelper.setEnableStatus(true);
                mCruiseViewHelper.setEnable(true);
                mDisplayFloatFullScreenIv.setEnabled(true);
                mDisplayFloatFullScreenIv.setAlpha(1f);
                // Removing before posting keeps a single fps loop however often state 15 arrives.
                mHandler.removeCallbacks(mFPSRunnable);
                mHandler.post(mFPSRunnable);
            }
            captureThumbLater(cameraInfo);
        } else if (connectState == 6) {
            recordLogConnectEndTime();
        } else if (!TextUtils.isEmpty(parseConnectState(connectState))) {
            mJAGlDisplay.hideLoading(cameraInfo.getRenderIndex());
        }
        return true;
    }

    /** The device list's thumbnail is taken from the video a while after it opened. */
    private void captureThumbLater(final CameraInfo camera) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs when the post fires. If the screen closed or switched to playback
                // during the 1500 ms delay, no thumbnail is taken.
                if (!isFinishing() && !mIsOnPlayback) {
                    captureThumb(camera);
                }
            }
        }, 1500);
    }

    @Override
    protected boolean onOpenStreamChange(String connectKey, int state, int channel) {
        return true;
    }

    @Override
    protected boolean onVideoServiceChange(String message, int state, int renderIndex) {
        // Any change of the video service releases and disables every function through
        // resetFunctionUI.
        resetFunctionUI();
        return true;
    }

    @Override
    protected boolean onRemoteDataArrived(String connectKey, String message, int channel) {
        return true;
    }

    @Override
    protected void onFrameResult(long timestamp, int channel) {
        mFrameCount++;
    }

    @Override
    protected void onPlaybackFrameResult(int renderIndex, int clock) {
        // The device's clock is in seconds. Times 1000 plus the camera's offset gives device-local
        // wall clock; for example, clock 100 with an offset of 3,600,000 ms gives 3,700,000.
        mPlaybackTime = clock * 1000L + offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone());
    }

    /** (start, end, type, count, status): one call per recording of the search, then status 1. */
    @Override
    protected void onRecordSearchResult(int start, int end, int type, int count, int status) {
        // Results that arrive after leaving playback are dropped.
        if (!mIsOnPlayback) {
            return;
        }
        if (status == 0) {
            long offset = offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone());
            long startWall = start * 1000L + offset;
            // A recording is kept when it overlaps the shown day at all: it must start before the
            // day ends and end at or after the day starts, so a recording across midnight is kept
            // too.
            if (startWall < mPlaybackDay + DisplayConstants.DAY_TIME_MS && end * 1000L + offset >= mPlaybackDay) {
                mRecordCollection.add(startWall, end * 1000L + offset, type);
            }
            return;
        }
        // A nonzero status ends the search and shows what was collected.
        showRecordsOfDay();
    }

    @Override
    public boolean p2pDisconnect(String deviceId, int state, int errorId) {
        return false;
    }

    // ---------------------------------------------------------------- functions

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo info, int position) {
        // Keys come in pairs, such as 24 and 25, that run the same action. Handled keys return
        // true, and unknown keys return false.
        switch (info.getKey()) {
            case 6:
                showAspectWindow(view);
                break;
            case 9:
            case 10:
                showDefinitionWindow(view);
                break;
            case 18:
            case 19:
                startCall();
                break;
            case 21:
            case 22:
                // In landscape the press toggles the landscape joystick; in portrait it toggles
                // the PTZ panel.
                showPtzPanel(isLandscapeOrFullDisplay() ? mDisplayFunctionPTZControlLandSensorV.getVisibility() != View.VISIBLE
                        : !mPTZPanel.isVisible());
                break;
            case 24:
            case 25:
                takeSnapshot();
                break;
            case 27:
            case 28:
                toggleSound();
                break;
            case 30:
            case 31:
                // Recording toggles on whether any channel records to the phone, not on the
                // button's own state.
                if (getRecordingChannel() != -1) {
                    stopRecord();
                } else {
                    startRecord();
                }
                break;
            case 33:
            case 34:
                hangupCall(true);
                break;
            case 36:
            case 37:
                // The new mute value is the inverse of the button's pressed state, and the button
                // is then set to match it.
                boolean mute = !info.isPressed();
                mJAGlDisplay.SetTalkMute(mute);
                mFunctionViewHelper.setPressStatus(36, mute, true);
                break;
            case 63:
                // Switching to playback (63) or back to live view (66) is refused while the phone
                // records; handleRecording shows the message.
                if (handleRecording(getSourceString(SrcStringManager.SRC_play_screenRecording))) {
                    change2PlaybackUI();
                }
                break;
            case 66:
                if (handleRecording(getSourceString(SrcStringManager.SRC_play_screenRecording))) {
                    change2RealTimeUI();
                }
                break;
            case 81:
                openDownload();
                break;
            case 84:
                onClickBackup(view);
                break;
            case 87:
                // Key 87 opens cloud playback from the last known service state, without asking
                // the server again.
                getRecordList(false, true);
                break;
            default:
                return false;
        }
        // Landscape functions restart the hide timer so the column does not vanish right after a
        // tap.
        if (DisplayFunctionViewHelper.isLandscapeFunction(info.getKey())) {
            mTimeoutManager.doTask(DisplayConstants.TIMEOUT_LANDSCAPE_UI_HIDE);
        }
        return true;
    }

    @Override
    public boolean onMultiItemClicked(int tag, MultiItemData data, int position) {
        switch (tag) {
            case DisplayConstants.TAG_ASPECT_DIALOG:
                // The aspect choice is cached before it is applied, so later portrait layouts
                // restore it.
                mCurrentCache.setDisplayAspectMode(data.getValue());
                setDisplayAspectMode(data.getValue());
                return true;
            case DisplayConstants.TAG_DEFINITION_WINDOW:
                // Choosing the stream already open only updates the button. Another stream closes
                // the video and reopens it on the new stream, with the loading picture shown.
                if (mCurrentCamera.getStream() != data.getValue()) {
                    closeDevice();
                    mCurrentCamera.setStream(data.getValue());
                    mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
                    mJAGlDisplay.openVideo(mCurrentCamera.getConnectKey(), mCurrentCamera.getStream(), mCurrentCamera.getChannel(),
                            mCurrentCamera.getRenderIndex(), false);
                    mOpenChannel = true;
                }
                // The definition button shows as pressed for value 1, the second item of the
                // window.
                mFunctionViewHelper.setPressStatus(9, data.getValue() == 1, true);
                return true;
            default:
                return false;
        }
    }

    /** The user chose a PTZ speed (1..MAX_PTZ_SPEED_VALUE); the screens send it to the device. */
    protected void onPTZSpeedSet(int speed) {
        mDisplayPtzAdjustScaleTv.setText(getSourceString(SrcStringManager.SRC_preview_ptz_speed) + " " + speed);
    }

    private void showAspectWindow(View anchor) {
        // The window is built once. Its values 0..3 match the modes of setDisplayAspectMode, and
        // each opening selects the cached mode.
        if (mAspectWindow == null) {
            List<MultiItemData> items = new ArrayList<>();
            String[] titles = {"1:1", "4:3", "16:9", getSourceString(SrcStringManager.SRC_preview_aspect_origin)};
            for (int i = 0; i < titles.length; i++) {
                MultiItemData data = new MultiItemData();
                data.setValue(i);
                data.setTitle(titles[i]);
                items.add(data);
            }
            mAspectWindow = textWindow(DisplayConstants.TAG_ASPECT_DIALOG, items);
        }
        mAspectWindow.setPositionViaValue(mCurrentCache.getDisplayAspectMode());
        mAspectWindow.show(anchor, 0, 0);
    }

    private void showDefinitionWindow(View anchor) {
        // Item values are stream numbers, 0 for the first title and 1 for the second;
        // onMultiItemClicked compares them with the camera's stream.
        if (mDefinitionWindow == null) {
            List<MultiItemData> items = new ArrayList<>();
            int[] titles = {SrcStringManager.SRC_preview_hd, SrcStringManager.SRC_preview_sd};
            for (int i = 0; i < titles.length; i++) {
                MultiItemData data = new MultiItemData();
                data.setValue(i);
                data.setTitle(getSourceString(titles[i]));
                items.add(data);
            }
            mDefinitionWindow = textWindow(DisplayConstants.TAG_DEFINITION_WINDOW, items);
        }
        mDefinitionWindow.setPositionViaValue(mCurrentCamera.getStream());
        mDefinitionWindow.show(anchor, 0, 0);
    }

    /**
     * Builds a text-only popup that reports taps to onMultiItemClicked under the given tag.
     */
    private MultiItemWrapperWindow textWindow(int tag, List<MultiItemData> items) {
        MultiItemWrapperWindow window = new MultiItemWrapperWindow(this, tag);
        window.setWrapTextType();
        window.setMultiItemClickListener(this);
        window.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
        window.setData(items);
        window.setLandMode(false, items.size());
        return window;
    }

    /**
     * Sets the shape of the video: 0 1:1, 1 4:3, 2 16:9, 3 the video's own; in portrait the video
     * area takes that shape across the screen's width.
     */
    protected void setDisplayAspectMode(int mode) {
        // The second item of the returned array is the aspect as a float. A value of 0 or less
        // leaves the height unchanged.
        Object[] value = getDisplayAspectMode(mode, mCurrentCamera.getRenderIndex());
        float aspect = (float) value[1];
        mCurrentCache.setDisplayAspect(aspect);
        if (!isLandscapeOrFullDisplay() && aspect > 0) {
            ViewGroup.LayoutParams params = mDisplayAreaFl.getLayoutParams();
            // Before the first layout the width is 0, so the screen width is used instead. For
            // example, 1080 px at 16:9 (about 1.78) gives a height of 607 px.
            int width = mDisplayAreaFl.getWidth() > 0 ? mDisplayAreaFl.getWidth() : getResources().getDisplayMetrics().widthPixels;
            params.height = (int) (width / aspect);
            mDisplayAreaFl.setLayoutParams(params);
        }
        // The render keeps the frame's own proportions only for ASPECT_ORIGIN.
        mJAGlDisplay.getRender().KeepAspect(mode == DisplayConstants.ASPECT_ORIGIN, mCurrentCamera.getRenderIndex());
    }

    // ---------------------------------------------------------------- PTZ

    private void showPtzPanel(boolean show) {
        // The speed label shows at least 1, even while the camera's speed is still 0.
        mFunctionViewHelper.setPressStatus(21, show, true);
        mDisplayPtzAdjustScaleTv.setText(getSourceString(SrcStringManager.SRC_preview_ptz_speed) + " "
                + Math.max(1, mCurrentCamera.getPtzSpeed()));
        // In landscape only the joystick changes; the portrait panels keep their state.
        if (isLandscapeOrFullDisplay()) {
            mDisplayFunctionPTZControlLandSensorV.setVisibility(show ? View.VISIBLE : View.GONE);
            return;
        }
        // In portrait the PTZ panel takes the place of the minor and media panels and hides the
        // overlays; closing it reverses both.
        if (show) {
            mPTZPanel.show();
            mMinorFunctionPanel.gone();
            mMediaPanel.gone();
            togglePlayView(1);
        } else {
            mPTZPanel.gone();
            mMinorFunctionPanel.show();
            mMediaPanel.show();
            togglePlayView(0);
        }
    }

    /**
     * Sends a PTZ command to the current channel: 0 up, 1 down, 2 left, 3 right, 8 cruise, 11/12
     * zoom in/out, 13/14 focus, 15 stop cruise.
     */
    protected void startPtzCtrl(int action) {
        JAConnector.CtrlPtz(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel(),
                action, mCurrentCamera.getPtzSpeed());
    }

    protected void stopPtzCtrl() {
        JAConnector.StopPtz(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel());
    }

    /** Shows a cruise command on the cruise button: 8 starts the cruise, 15 ends it. */
    protected void handlePtrClicked(int action, int state) {
        // Other actions leave the cruise state unchanged.
        if (action == 8 || action == 15) {
            mCurrentCamera.setCruising(action == 8);
            mCruiseViewHelper.setPressed(action == 8);
        }
    }

    private void showPresetDialog() {
        // Built once. Its preset, direction and cruise callbacks always act on whichever camera is
        // current when they fire.
        if (mPresetDialog == null) {
            mPresetDialog = new PresetDialog(this);
            mPresetDialog.setOnPresetListener(new PresetDialog.OnPresetListener() {
                @Override
                public void onPreset(int action, int preset) {
                    JAConnector.CtrlPtzPreset(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(),
                            mCurrentCamera.getChannel(), action, preset);
                }

                @Override
                public void onPtz(int direction, boolean start) {
                    if (start) {
                        startPtzCtrl(direction);
                    } else {
                        stopPtzCtrl();
                    }
                }

                @Override
                public void onCruise() {
                    onCruiseClicked();
                }
            });
        }
        mPresetDialog.show();
        // Set after show, on every opening, so the preset list follows channel changes; the key is
        // the connect key and the channel joined by "_".
        mPresetDialog.setPresetKey(mCurrentCamera.getConnectKey() + "_" + mCurrentCamera.getChannel());
    }

    // ---------------------------------------------------------------- talk

    private void startCall() {
        // Without microphone permission the request is made and nothing starts.
        // onRequestPermissionsResult calls this method again after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MICROPHONE);
            return;
        }
        mJAGlDisplay.StartTalk(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex());
        mDisplayFloatTalkStatusLl.setVisibility(View.VISIBLE);
        mDisplayFloatTalkStatusTv.setText(SrcStringManager.SRC_preview_talking);
        // In landscape the talk column replaces the live column; in portrait the talk panel
        // replaces the minor row.
        if (isLandscapeOrFullDisplay()) {
            mLandFunctionAdapter.setData(mTalkFunctionLandList);
        } else {
            mTalkPanel.show();
            mMinorFunctionPanel.gone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for the microphone request starts the talk; a denial or an empty result
        // does nothing.
        if (requestCode == REQUEST_MICROPHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCall();
        }
    }

    /** Ends the talk; with restore the live view's panels come back. */
    protected void hangupCall(boolean restore) {
        // This can run with no talk active: stopping is skipped, but the buttons and overlays are
        // reset either way.
        if (mJAGlDisplay.isCalling()) {
            mJAGlDisplay.StopTalk();
        }
        mFunctionViewHelper.setPressStatus(36, false, true);
        mDisplayFloatTalkStatusLl.setVisibility(View.GONE);
        // The landscape column always goes back to the live list.
        mLandFunctionAdapter.setData(mMainFunctionRealTimeLandList);
        if (restore) {
            mTalkPanel.gone();
            // The minor row comes back only in portrait live view with the PTZ panel closed.
            // handleExit passes restore as false and leaves the panels as they are.
            if (!mIsOnPlayback && !mPTZPanel.isVisible() && !isLandscapeOrFullDisplay()) {
                mMinorFunctionPanel.show();
            }
        }
    }

    // ---------------------------------------------------------------- sound, snapshot, recording

    private void toggleSound() {
        // The new state is the inverse of the display's audio flag. It is also stored in the cache
        // and mirrored on button 27 and the voice overlay.
        boolean open = !mJAGlDisplay.isOpenAudio;
        if (open) {
            mJAGlDisplay.openAudio();
        } else {
            mJAGlDisplay.stopAudio();
        }
        mCurrentCache.setEnableAudio(open);
        mFunctionViewHelper.setPressStatus(27, open, true);
        mDisplayFloatVoiceStatusLl.setVisibility(open ? View.VISIBLE : View.GONE);
        mDisplayFloatVoiceStatusTv.setText(getSourceString(SrcStringManager.SRC_preview_sound) + " "
                + getSourceString(SrcStringManager.SRC_play_open));
    }

    private void takeSnapshot() {
        // A null directory means it could not be made; the failure toast shows and nothing is
        // captured.
        String dir = FileUtil.createFileDir(FileUtil.getDownloadDir("photo"));
        if (dir == null) {
            showToast(SrcStringManager.SRC_setting_save_failed);
            return;
        }
        // Files are named key_channel_millis.jpg, with the key from getDeviceMediaKey.
        mCaptureRequest = new CaptureRequest(dir + File.separator + getDeviceMediaKey(mCurrentCamera) + "_"
                + mCurrentCamera.getChannel() + "_" + System.currentTimeMillis() + ".jpg");
        // The capture is forced, so it is tried even before a frame has arrived; handleCapture
        // reports the outcome.
        doCapture(mCurrentCamera, true, mCaptureRequest, false);
    }

    private void startRecord() {
        String dir = FileUtil.createFileDir(FileUtil.getDownloadDir("video"));
        long now = System.currentTimeMillis();
        String name = getDeviceMediaKey(mCurrentCamera) + "_" + mCurrentCamera.getChannel() + "_" + now;
        // When the directory fails or the display refuses to record, the toast shows and none of
        // the state below changes.
        if (dir == null || !mJAGlDisplay.StartRecord(dir + File.separator + name + ".mp4", getRecordType(),
                mCurrentCamera.getRenderIndex())) {
            showToast(SrcStringManager.SRC_setting_save_failed);
            return;
        }
        mRecordingPath = dir + File.separator + name + ".mp4";
        // Storing the render index marks recording as active; the other code compares it with -1.
        mRecordingChannel = mCurrentCamera.getRenderIndex();
        mCurrentCamera.setRecording(true);
        mJAGlDisplay.isRecord = true;
        mRecordSeconds = 0;
        mFunctionViewHelper.setPressStatus(30, true, true);
        mDisplayFloatRecordStatusLl.setVisibility(View.VISIBLE);
        mDisplayFloatRecordStatusTv.setText(formatDuration(0));
        // Starts the shine ticks that update the duration label and blink the dot.
        mTimeoutManager.doTask(DisplayConstants.TIMEOUT_RECORD_SHINE);
        // Captures a .jpg with the recording's base name; handleCapture just drops this request
        // when it answers.
        mCaptureForVideo = new CaptureRequest(dir + File.separator + name + ".jpg");
        doCapture(mCurrentCamera, true, mCaptureForVideo, false);
    }

    private void stopRecord() {
        mJAGlDisplay.StopRecord();
        mJAGlDisplay.isRecord = false;
        // The flag is cleared on every camera, not only on the one that recorded.
        for (CameraInfo camera : mCameraList) {
            camera.setRecording(false);
        }
        mRecordingChannel = -1;
        mFunctionViewHelper.setPressStatus(30, false, true);
        mDisplayFloatRecordStatusLl.setVisibility(View.GONE);
        // Success is reported only if the file exists on disk; that file then becomes the one
        // onScreenshotClick opens.
        if (mRecordingPath != null && new File(mRecordingPath).exists()) {
            mLastMediaPath = mRecordingPath;
            showToast(getSourceString(SrcStringManager.SRC_save_success));
        }
        mRecordingPath = null;
    }

    private static String formatDuration(int seconds) {
        // Minutes are not capped at 59: 125 gives "02:05", and 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The render index of the channel that records to the phone, -1 when none does. */
    protected int getRecordingChannel() {
        return mRecordingChannel;
    }

    /** The type of a recording to the phone: 0 the device's stream, 1 the picture as shown. */
    protected int getRecordType() {
        return 0;
    }

    /**
     * The type of a capture: 0 the device's picture, 1 the picture as shown, 2 from the hardware
     * decoder; what plays back is always captured as shown.
     */
    protected int getCaptureType(boolean isRealTime) {
        if (!isRealTime) {
            return DisplayConstants.CAPTURE_SURFACE;
        }
        return mJAGlDisplay.getRender().mHardwareDecoder ? DisplayConstants.CAPTURE_HARDWARE : DisplayConstants.CAPTURE_ORIGIN_SOURCE;
    }

    /** The name under which the channel's pictures and recordings are kept. */
    protected String getDeviceMediaKey(CameraInfo cameraInfo) {
        // A device with a port uses its device id. Otherwise the camera's esee id is used, or its
        // connect key when the esee id is empty.
        if (!TextUtils.isEmpty(mDeviceInfo.getPort())) {
            return String.valueOf(mDeviceInfo.getDeviceID());
        }
        return TextUtils.isEmpty(cameraInfo.getEseeid()) ? cameraInfo.getConnectKey() : cameraInfo.getEseeid();
    }

    /** Takes a picture of the channel for the device list, once per screen. */
    protected void captureThumb(CameraInfo cameraInfo) {
        // thumbSaved limits this to once per camera. It is set before capturing, so a capture that
        // fails is not tried again.
        if (cameraInfo.isThumbSaved()) {
            return;
        }
        cameraInfo.setThumbSaved(true);
        // Cache path: millis_channel_key.jpeg.
        String path = FileUtil.getCacheThumbDir() + System.currentTimeMillis() + "_" + cameraInfo.getChannel() + "_"
                + getDeviceMediaKey(cameraInfo) + ".jpeg";
        doCapture(cameraInfo, true, new CaptureRequest(path), true);
    }

    /**
     * Captures the channel's picture to the request's file. Without force nothing is taken while
     * the channel shows no video. autoSave keeps the picture as the device list's thumbnail; else
     * it is the user's.
     */
    protected void doCapture(CameraInfo cameraInfo, boolean force, @NonNull CaptureRequest request, boolean autoSave) {
        // Unforced captures are skipped while the channel has no frame, that is, a width of 0 or
        // less.
        if (!force && mJAGlDisplay.getRender().getFrameWidth(cameraInfo.getRenderIndex()) <= 0) {
            return;
        }
        // The type is taken from the mode at capture time: live view follows getCaptureType, and
        // playback always uses the surface.
        request.type = getCaptureType(!mIsOnPlayback);
        request.setTime(System.currentTimeMillis());
        if (autoSave) {
            mThumbCaptures.add(request);
        }
        // The request is listed before the call. The code the display returns is stored on the
        // request, and handleCapture matches the callback against it.
        mPendingCaptures.add(request);
        request.code = mJAGlDisplay.CaptureImage(request.getAbsolutePath(), request.type, cameraInfo.getRenderIndex());
        mCaptureRequests.add(request.code);
    }

    /**
     * Captures that become device-list thumbnails; handleExit finishes at once only when this list
     * is empty.
     */
    private final List<CaptureRequest> mThumbCaptures = new ArrayList<>();

    @Override
    public void OnCaptureImage(final int index, final int result, final int requestCode) {
        // Handling moves to the UI thread because it touches views and the capture lists that
        // doCapture also changes there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleCapture(index, result, requestCode);
            }
        });
    }

    private void handleCapture(int index, int result, int requestCode) {
        // The code leaves the open list even when no pending request matches it.
        mCaptureRequests.remove(Integer.valueOf(requestCode));
        CaptureRequest request = null;
        // The loop has no break, so the last pending request with the code wins.
        for (CaptureRequest pending : mPendingCaptures) {
            if (pending.is(requestCode)) {
                request = pending;
            }
        }
        // A code with no pending request, such as one already handled, is ignored.
        if (request == null) {
            return;
        }
        mPendingCaptures.remove(request);
        // Thumbnails are saved only on result 0. The recording's picture is simply forgotten, and
        // the user's snapshot shows the preview on success or a failure toast.
        if (mThumbCaptures.remove(request)) {
            if (result == 0) {
                saveThumb(request, index);
            }
        } else if (request == mCaptureForVideo) {
            mCaptureForVideo = null;
        } else if (request == mCaptureRequest) {
            mCaptureRequest = null;
            if (result == 0) {
                mLastMediaPath = request.getAbsolutePath();
                mScreenshotNotifyView.setImageBitmap(BitmapFactory.decodeFile(request.getAbsolutePath()));
                mScreenshotNotifyView.setVisibility(View.VISIBLE);
                showToast(getSourceString(SrcStringManager.SRC_save_success));
            } else {
                showToast(SrcStringManager.SRC_setting_save_failed);
            }
        }
        // An exit waiting on thumbnails finishes once the last one answers, whatever the result.
        if (mIsExiting && mThumbCaptures.isEmpty()) {
            finish();
        }
    }

    private String mThumbPath;

    private void saveThumb(CaptureRequest request, int renderIndex) {
        // Looks for the camera by render index and falls back to the current camera; the frame
        // size is read when saving, not when capturing.
        CameraInfo camera = mCurrentCamera;
        for (CameraInfo c : mCameraList) {
            if (c.getRenderIndex() == renderIndex) {
                camera = c;
            }
        }
        ThumbInfo thumb = new ThumbInfo();
        thumb.setKey(camera.getConnectKey());
        thumb.setChannel(camera.getChannel());
        thumb.setPath(request.getAbsolutePath());
        thumb.setTime(request.getTime());
        thumb.setWidth(mJAGlDisplay.getRender().getFrameWidth(renderIndex));
        thumb.setHeight(mJAGlDisplay.getRender().getFrameHeight(renderIndex));
        thumb.setSourceWidth(thumb.getWidth());
        thumb.setSourceHeight(thumb.getHeight());
        ThumbManager.getInstance().putThumb(thumb);
        mThumbPath = request.getAbsolutePath();
        // Sends the device key, this thumbnail's path and every camera's stored path to the device
        // list.
        sendThumbBroadcast(new Intent(DisplayConstants.THUMB_UPDATE_ACTION));
    }

    /** Tells the device list that the channel has a new thumbnail. */
    protected void sendThumbBroadcast(Intent thumbIntent) {
        thumbIntent.putExtra(DisplayConstants.THUMB_UPDATE_DEVICE_KEY, mDeviceInfo.getDeviceConnectKey());
        thumbIntent.putExtra(DisplayConstants.THUMB_UPDATE_FILE_NAME, mThumbPath);
        // One path per camera in list order, null where no thumbnail is stored.
        String[] paths = new String[mCameraList.size()];
        for (int i = 0; i < paths.length; i++) {
            ThumbInfo thumb = ThumbManager.getInstance().getThumb(mCameraList.get(i).getConnectKey(), mCameraList.get(i).getChannel());
            paths[i] = thumb == null ? null : thumb.getPath();
        }
        thumbIntent.putExtra(DisplayConstants.THUMB_UPDATE_FILE_NAMES, paths);
        // A local broadcast stays inside the app.
        LocalBroadcastManager.getInstance(this).sendBroadcast(thumbIntent);
    }

    /**
     * Refuses an action while the phone records: the message (else the stop hint) is shown and
     * false returned.
     */
    protected boolean handleRecording(String message) {
        if (getRecordingChannel() != -1) {
            showToast(TextUtils.isEmpty(message) ? getSourceString(SrcStringManager.SRC_preview_video_stop) : message);
            return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- orientation and panels

    /** Whether the video fills the screen (landscape). */
    protected boolean isLandscapeOrFullDisplay() {
        return mIsLandscape;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Layout changes only on a real flip. When onFullScreenClicked has already laid out for
        // the new orientation, mIsLandscape already matches and nothing repeats.
        if (landscape != mIsLandscape) {
            if (landscape) {
                change2LangUI();
            } else {
                change2PortUI();
            }
        }
    }

    protected void onFullScreenClicked() {
        // Requests the orientation and lays out at once, without waiting for the configuration
        // change.
        if (isLandscapeOrFullDisplay()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            change2PortUI();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            change2LangUI();
        }
    }

    /** The video fills the screen, with the landscape function column over it. */
    protected void change2LangUI() {
        layoutOrientation(true);
    }

    /** The video on top, the function panels under it. */
    protected void change2PortUI() {
        layoutOrientation(false);
    }

    private void layoutOrientation(boolean landscape) {
        mIsLandscape = landscape;
        mTitleBgFl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mDisplayFunctionControlLl.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mDisplayFunctionControlLandFl.setVisibility(landscape ? View.VISIBLE : View.GONE);
        // Of the three landscape columns, the live one shows in live view and both playback
        // columns show in playback.
        mDisplayFunctionControlLandMainRv.setVisibility(landscape && !mIsOnPlayback ? View.VISIBLE : View.GONE);
        mDisplayFunctionControlLandPlaybackRv.setVisibility(landscape && mIsOnPlayback ? View.VISIBLE : View.GONE);
        mDisplayFunctionControlLandPlaybackLeftRv.setVisibility(landscape && mIsOnPlayback ? View.VISIBLE : View.GONE);
        // The landscape joystick always starts hidden after a layout.
        mDisplayFunctionPTZControlLandSensorV.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = mDisplayAreaFl.getLayoutParams();
        // Landscape lets the video fill the parent and starts the hide timer. Portrait recomputes
        // the height from the cached aspect mode.
        if (landscape) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mDisplayAreaFl.setLayoutParams(params);
            mTimeoutManager.doTask(DisplayConstants.TIMEOUT_LANDSCAPE_UI_HIDE);
        } else {
            setDisplayAspectMode(mCurrentCache.getDisplayAspectMode());
        }
        // Overlays show in portrait and are hidden in landscape.
        togglePlayView(landscape ? 1 : 0);
    }

    /**
     * Shows (0) or hides (anything else) the overlays on the video that belong to the portrait
     * live view with no panel open.
     */
    protected void togglePlayView(int index) {
        mIsFloatPanelShow = index == 0;
        // The network and fps overlay shows only in portrait live view.
        mDisplayFloatNetworkLl.setVisibility(index == 0 && !mIsOnPlayback ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTimeout(int id) {
        // The landscape column hides only if the screen is still landscape when the timer fires.
        if (id == DisplayConstants.TIMEOUT_LANDSCAPE_UI_HIDE && isLandscapeOrFullDisplay()) {
            mDisplayFunctionControlLandFl.setVisibility(View.GONE);
        } else if (id == DisplayConstants.TIMEOUT_RECORD_SHINE && getRecordingChannel() != -1) {
            // Each tick raises the count, shows half of it as seconds and blinks the dot. For
            // example, after 5 ticks the label reads 00:02 and the dot is hidden. The tick rearms
            // itself while a channel records.
            mRecordSeconds++;
            mDisplayFloatRecordStatusTv.setText(formatDuration(mRecordSeconds / 2));
            mDisplayFloatRecordStatusV.setVisibility(mRecordSeconds % 2 == 0 ? View.VISIBLE : View.INVISIBLE);
            mTimeoutManager.doTask(DisplayConstants.TIMEOUT_RECORD_SHINE);
        } else if (id == DisplayConstants.TIMEOUT_CAPTURE && mIsExiting) {
            finish();
        }
    }

    @Override
    public void onSingleClick(int x, int y, int index, boolean moved, int action, int touchedIndex) {
        if (isLandscapeOrFullDisplay()) {
            // A tap on the video toggles the landscape column, and the hide timer starts only when
            // the column appears.
            boolean show = mDisplayFunctionControlLandFl.getVisibility() != View.VISIBLE;
            mDisplayFunctionControlLandFl.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                mTimeoutManager.doTask(DisplayConstants.TIMEOUT_LANDSCAPE_UI_HIDE);
            }
        }
    }

    @Override
    public void onDoubleClick(int x, int y, int index, boolean moved, int action, int touchedIndex) {
        updatePageTip();
    }

    @Override
    public void onPageChange(int x, int y, int index, boolean moved, int action, int touchedIndex) {
        // The index from the display is used as a position in the camera list.
        defaultChannelChanged(index);
    }

    @Override
    public void onUp() {
        if (isLandscapeOrFullDisplay()) {
            mTimeoutManager.doTask(DisplayConstants.TIMEOUT_LANDSCAPE_UI_HIDE);
        }
    }

    /** Sets the split (an index into DisplayConstants.SPLIT_MODE); swapVideo keeps the current page. */
    protected void setSplit(int split, boolean swapVideo) {
        mJAGlDisplay.setSplit(split);
        if (!swapVideo) {
            // Without swapVideo, the current camera's render index is selected again after the
            // split changes.
            mJAGlDisplay.SetVideoSelectIndex(mCurrentCamera.getRenderIndex());
        }
        updatePageTip();
    }

    /** "page / pages" on the video while the channels take more than one page. */
    private void updatePageTip() {
        int panes = DisplayConstants.SPLIT_MODE[mJAGlDisplay.getCurrentSplitMode()];
        // Ceiling division: 9 cameras at 4 panes give (9 + 3) / 4 = 3 pages. The tip shows only
        // above one page and never in playback.
        int pages = (mCameraList.size() + panes - 1) / panes;
        mDisplayFloatPageLl.setVisibility(pages > 1 && !mIsOnPlayback ? View.VISIBLE : View.GONE);
        mDisplayFloatPageTv.setText((mJAGlDisplay.getCurrentPageIndex() + 1) + "/" + pages);
    }

    protected void onCruiseClicked() {
        if (isLandscapeOrFullDisplay()) {
            mTimeoutManager.doTask(DisplayConstants.TIMEOUT_LANDSCAPE_UI_HIDE);
        }
    }

    protected void onScreenshotClick() {
        // Nothing opens before a snapshot or a recording has been saved.
        if (mLastMediaPath == null) {
            return;
        }
        mScreenshotNotifyView.setVisibility(View.GONE);
        // Recordings play in the display, and a failure to play shows a toast. Pictures open the
        // phone's media list for this device.
        if (mLastMediaPath.endsWith(".mp4")) {
            try {
                playVideo(mLastMediaPath);
            } catch (IOException | RuntimeException e) {
                showToast(SrcStringManager.SRC_devPlay_video_error);
            }
        } else {
            Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity")
                    .with("intent_device_id", mDeviceInfo.getDeviceEseeId()).go(this);
        }
    }

    /** Plays a video file of the phone in the display, in place of the live video. */
    protected void playVideo(String recordFilePath) throws IllegalArgumentException, IllegalStateException, IOException {
        // Anything that is not an existing file throws, before the live video is touched.
        if (!new File(recordFilePath).isFile()) {
            throw new IOException("no file " + recordFilePath);
        }
        // The current channel is closed first; onPlayClicked reopens the channels when the file
        // stops.
        closeDevice();
        mJAGlDisplay.FFPlayFile(recordFilePath, false, false, true, 0, 0);
        mDisplayFloatPlayIv.setImageResource(R.mipmap.play_icon);
        mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnProgress(int playTime, int totalTime) {
    }

    /** The play button: stops a played file, pauses or resumes playback, reopens stopped video. */
    protected void onPlayClicked(View v) {
        // Three modes: a played file stops and live view reopens; playback pauses or resumes;
        // otherwise the stopped live video reopens with the loading picture.
        if (mJAGlDisplay.isPlayingFile() || mJAGlDisplay.IsPauseFile()) {
            mJAGlDisplay.FFStopPlayFile();
            mDisplayFloatPlayIv.setVisibility(View.GONE);
            openDevice(false);
            return;
        }
        if (mIsOnPlayback) {
            if (mPlaybackPaused) {
                // Resuming starts again from mPlaybackTime, which the frame results kept up to
                // date until the pause.
                startPlayback(mPlaybackTime);
            } else {
                stopPlayback(false);
                mPlaybackPaused = true;
                mDisplayFloatPlayIv.setImageResource(R.mipmap.play_icon);
                mDisplayFloatPlayIv.setVisibility(View.VISIBLE);
            }
            return;
        }
        mDisplayFloatPlayIv.setVisibility(View.GONE);
        mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
        openDevice(false);
    }

    protected void onBackClicked(View v) {
        handleExit(false, false);
    }

    @Override
    public void onBackPressed() {
        handleExit(false, false);
    }

    /**
     * Leaves the screen: landscape first returns to portrait (unless isExit); a recording and a
     * talk end, and the screen closes once the device list's thumbnail is taken.
     */
    protected void handleExit(boolean showToast, boolean isExit) {
        // In landscape the back action only returns to portrait; isExit skips this step.
        if (isLandscapeOrFullDisplay() && !isExit) {
            onFullScreenClicked();
            return;
        }
        if (getRecordingChannel() != -1) {
            stopRecord();
        }
        hangupCall(false);
        // A final thumbnail is taken only in live view, after a video was opened.
        if (!mIsOnPlayback && mOpenChannel) {
            captureThumb(mCurrentCamera);
        }
        // With thumbnails pending, finishing waits for handleCapture or the capture timeout,
        // whichever comes first.
        if (mThumbCaptures.isEmpty()) {
            finish();
        } else {
            mIsExiting = true;
            mTimeoutManager.doTask(DisplayConstants.TIMEOUT_CAPTURE);
        }
    }

    /** The device's settings, from the title's button; the screens open them. */
    protected void onClickSettings(View v) {
    }

    /** Video backup of the SD card's recordings; the screens open it. */
    protected void onClickBackup(View v) {
    }

    /** Lets the user pick another channel of the device (items by camera name when names is set). */
    protected void showChannelDialog(boolean names) {
        // The dialog is reused. Its items are rebuilt on each opening with list positions as
        // values, labelled by name or by the channel word plus the position counted from 1, and
        // the current camera is preselected.
        if (mChannelDialog == null) {
            mChannelDialog = new MultiItemDialog(this, DisplayConstants.TAG_PLAYBACK_CHANNEL);
            mChannelDialog.setMultiItemClickListener(this);
        }
        mChannelDialog.show();
        List<MultiItemData> items = new ArrayList<>();
        for (int i = 0; i < mCameraList.size(); i++) {
            MultiItemData data = new MultiItemData();
            data.setValue(i);
            data.setTitle(names ? mCameraList.get(i).getName() : getSourceString(SrcStringManager.SRC_channel) + (i + 1));
            items.add(data);
        }
        mChannelDialog.setData(items);
        mChannelDialog.setPositionViaValue(mCameraList.indexOf(mCurrentCamera));
    }

    protected void onChannelAlertDialogClick(View v, int channel) {
        defaultChannelChanged(channel);
    }

    // ---------------------------------------------------------------- live view and playback

    /** Back to live video. */
    protected void change2RealTimeUI() {
        // Playback stops and its records are cleared while mIsOnPlayback is still true; the layout
        // and overlays below then see live view.
        stopPlayback(true);
        mIsOnPlayback = false;
        mUsualFunctionAdapter.setData(mUsualFunctionRealTimePortList);
        mMediaFunctionAdapter.setData(mMediaFunctionRealTimePortList);
        mDisplayFunctionPlaybackFl.setVisibility(View.GONE);
        mPlaybackPanel.gone();
        mMinorFunctionPanel.show();
        mDisplayFloatPlayIv.setVisibility(View.GONE);
        layoutOrientation(isLandscapeOrFullDisplay());
        mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
        openDevice(false);
        // Functions stay disabled until connect state 15 enables them again.
        mFunctionViewHelper.setEnableStatus(false);
    }

    /** To the playback of the SD card's recordings, starting with today. */
    protected void change2PlaybackUI() {
        // The flag is set first, so hangupCall does not bring back the minor row and the layout
        // picks the playback columns.
        mIsOnPlayback = true;
        hangupCall(true);
        closeDevice();
        showPtzPanel(false);
        mUsualFunctionAdapter.setData(mUsualFunctionPlaybackPortList);
        mMediaFunctionAdapter.setData(mMediaFunctionPlaybackPortList);
        mDisplayFunctionPlaybackFl.setVisibility(View.VISIBLE);
        mPlaybackPanel.show();
        mMinorFunctionPanel.gone();
        mTalkPanel.gone();
        // Playback always starts on the SD card tab.
        mPlayBackTfRecordRb.setChecked(true);
        layoutOrientation(isLandscapeOrFullDisplay());
        if (getDeviceInfoWithPlayback()) {
            getDeviceInfo();
        }
        // Refreshes the cloud check without opening anything; this adds or removes the cloud
        // switch (87).
        getRecordList(true, false);
        // With no card, the no-card state shows. A device in state 6 searches once, from the
        // alert's time for entries from the alert list or from now as local wall clock. Otherwise
        // the device is connected first.
        if (!hasOrNoTFCart()) {
            handleTfCardUI(3);
        } else if (GLVideoConnect.getInstance().getDeviceStatus(mCurrentCamera.getConnectKey()) == 6 && mIsFirstSearch) {
            mIsFirstSearch = false;
            searchRecordTimes(mDeviceInfo.getFromType() == DeviceInfo.FromType.AlertMessageList
                    ? mDeviceInfo.getDevAlertRecordTime() : System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis()));
        } else if (mIsFirstSearch) {
            JAConnector.connectDevice(mCurrentCamera.getConnectKey(), mCurrentCamera.getConnectKey(), mCurrentCamera.getVerify(),
                    mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel());
        }
    }

    /**
     * Searches the SD card for the recordings of the day that holds a time (device-local
     * wall-clock milliseconds read as UTC), then plays from that time.
     */
    protected void searchRecordTimes(long time) {
        // floorMod keeps the day start at or below the time even for negative values. The time is
        // kept, so the search result resumes there.
        mPlaybackDay = time - Math.floorMod(time, (long) DisplayConstants.DAY_TIME_MS);
        mPlaybackTime = time;
        // Clears the previous day's records, blocks and thumbnails before the new results arrive.
        mRecordCollection.clear();
        mDisplayFunctionPlaybackTimeBarV.clearBlock();
        mThumbnailAdapter.setData(null);
        noDataTopLv.setVisibility(View.GONE);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        mDisplayFunctionPlaybackTimeTv.setText(day.format(new Date(mPlaybackDay)));
        updateTimeBarTimeUI(time, true);
        long offset = offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone());
        // The day in device seconds. For example, a day starting at 86,400,000 ms with an offset
        // of 3,600,000 ms searches from 82,800 s to the second before the next day starts.
        int start = (int) ((mPlaybackDay - offset) / 1000);
        mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
        JAConnector.searchDeviceREC(mCurrentCamera.getConnectKey(), start, start + DisplayConstants.DAY_TIME_MS / 1000 - 1,
                mCurrentCamera.getChannel(), mCurrentCamera.getRenderIndex());
    }

    private void showRecordsOfDay() {
        mJAGlDisplay.hideLoading(mCurrentCamera.getRenderIndex());
        // Each record is drawn on the bar in the phone's clock.
        for (long[] record : mRecordCollection.records) {
            mDisplayFunctionPlaybackTimeBarV.addBlock(toBarTime(record[0]), toBarTime(record[1]));
        }
        mThumbnailAdapter.setData(mRecordCollection.records);
        if (mRecordCollection.isRecordEmpty()) {
            handleTfCardUI(2);
            return;
        }
        handleTfCardUI(1);
        // Resumes inside or after the kept time when a record qualifies; otherwise playback starts
        // from the first record of the day.
        long[] record = mRecordCollection.find(mPlaybackTime);
        startPlayback(record == null ? mRecordCollection.records.get(0)[0] : Math.max(record[0], mPlaybackTime));
    }

    /** Plays the SD card from a device-local time; a gap is skipped to the next recording. */
    private void startPlayback(long wallTime) {
        // Example: with records 10:00-10:30 and 11:00-11:20, a time of 10:45 finds the second
        // record and starts at 11:00. A time of 11:30 finds nothing, and the toast shows.
        long[] record = mRecordCollection.find(wallTime);
        if (record == null) {
            showToast(SrcStringManager.SRC_meDevice_playback_no_video_thisDay);
            return;
        }
        long start = Math.max(record[0], wallTime);
        long offset = offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone());
        mPlaybackPaused = false;
        mPlaybackTime = start;
        mDisplayFloatPlayIv.setVisibility(View.GONE);
        mPlayErrorPanel.gone();
        mJAGlDisplay.StartPlayback(mCurrentCamera.getConnectKey(), mCurrentCamera.getChannel(), mCurrentCamera.getRenderIndex(),
                (int) ((start - offset) / 1000));
        mFunctionViewHelper.setEnableStatus(true);
        updateTimeBarTimeUI(start, true);
    }

    /** Stops the SD card's playback; clear also forgets the day's recordings. */
    protected void stopPlayback(boolean clear) {
        mJAGlDisplay.StopPlayback(mCurrentCamera.getRenderIndex());
        if (clear) {
            mRecordCollection.clear();
            mDisplayFunctionPlaybackTimeBarV.clearBlock();
            mThumbnailAdapter.setData(null);
            mIsFirstSearch = true;
        }
    }

    /**
     * Moves the timeline to a device-local time (wall-clock milliseconds read as UTC); force
     * moves it even while the user drags it.
     */
    protected void updateTimeBarTimeUI(long wallTime, boolean force) {
        // Ignored outside playback. The label is formatted in UTC because the value is already
        // wall clock.
        if (!mIsOnPlayback) {
            return;
        }
        mPlaybackTime = wallTime;
        mDisplayFunctionPlaybackTimeBarV.setTime(toBarTime(wallTime));
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        mDisplayFunctionPlaybackRecordTimeTv.setText(format.format(new Date(wallTime)));
    }

    /** The time bar draws the phone's clock; device-local wall-clock times are shifted onto it. */
    private static long toBarTime(long wallTime) {
        // Inverse of the bar listener's conversion. With the phone at UTC+2, a wall time of 12:00
        // becomes 10:00 UTC, which the bar shows as 12:00 local.
        return wallTime - TimeZone.getDefault().getOffset(wallTime);
    }

    protected void onPreviousDayClicked(View v) {
        searchRecordTimes(nearDayWithRecords(-1));
    }

    protected void onNextDayClicked(View v) {
        long next = nearDayWithRecords(1);
        // Days after the phone's current local day are not opened.
        if (next > System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis())) {
            return;
        }
        searchRecordTimes(next);
    }

    /** The next day in a direction that the device lists as holding recordings, else the next day. */
    private long nearDayWithRecords(int direction) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String shown = format.format(new Date(mPlaybackDay));
        String best = null;
        for (String day : mRecordDays) {
            // yyyyMMdd strings sort like dates, so compareTo times direction is positive for days
            // on the wanted side; the closest such day wins.
            int cmp = day.compareTo(shown) * direction;
            if (cmp > 0 && (best == null || day.compareTo(best) * direction < 0)) {
                best = day;
            }
        }
        if (best != null) {
            try {
                // Parsed in UTC, the result is that day's midnight on the same wall-clock scale as
                // mPlaybackDay.
                return format.parse(best).getTime();
            } catch (java.text.ParseException e) {
                // a malformed day falls back to the neighbour
            }
        }
        // Without a listed day, steps one whole day in the direction asked.
        return mPlaybackDay + direction * (long) DisplayConstants.DAY_TIME_MS;
    }

    protected void onDateClicked(View v) {
        if (mDateSelectDialog == null) {
            mDateSelectDialog = new DateSelectDialog(this);
            mDateSelectDialog.setOnAlertDialogClickListener(new DateSelectDialog.OnAlertDialogClickListener() {
                @Override
                public void onSure(Date date) {
                    // The picked date is phone-local; adding the phone's offset turns it into wall
                    // clock read as UTC for the same calendar day.
                    searchRecordTimes(date.getTime() + TimeZone.getDefault().getOffset(date.getTime()));
                }
            });
        }
        mDateSelectDialog.show();
        // The dialog opens on the shown day, converted back to the phone's clock.
        mDateSelectDialog.initData(new Date(toBarTime(mPlaybackDay)));
    }

    /** Moves the playback to the next recording after the one playing. */
    protected void onTimebarSeekerClicked(View v) {
        // Takes the first record in list order that starts after the current position. At the last
        // record nothing happens.
        for (long[] record : mRecordCollection.records) {
            if (record[0] > mPlaybackTime) {
                startPlayback(record[0]);
                return;
            }
        }
    }

    /** Keeps the days (yyyyMMdd) the device's RecordInfo names as holding recordings. */
    protected void handleRecordDate() {
        // Without a RecordInfo the previous list of days is kept.
        if (mRemoteInfo == null || mRemoteInfo.getIPCam() == null || mRemoteInfo.getIPCam().getRecordInfo() == null) {
            return;
        }
        mRecordDays.clear();
        List<String> days = mRemoteInfo.getIPCam().getRecordInfo().getRecordDate();
        if (days != null) {
            mRecordDays.addAll(days);
        }
    }

    /** Whether the device has a working SD card; unknown counts as yes. */
    protected boolean hasOrNoTFCart() {
        return mRemoteInfo == null || mRemoteInfo.getIPCam() == null || mRemoteInfo.getIPCam().getRecordInfo() == null
                || !"none".equals(mRemoteInfo.getIPCam().getRecordInfo().getSDCardStatus());
    }

    /** The SD card's state in playback: 1 recordings shown, 2 none that day, 3 no card. */
    protected void handleTfCardUI(int state) {
        mJAGlDisplay.hideLoading(mCurrentCamera.getRenderIndex());
        if (state == 1) {
            noDataTopLv.setVisibility(View.GONE);
            mDisplayFloatPlayIv.setVisibility(View.GONE);
            return;
        }
        // States 2 and 3 show the no-data bar with their own text and disable the functions. State
        // 1 hides the bar and the play button.
        noDataTopLv.setVisibility(View.VISIBLE);
        noDataTopTv.setText(state == 3 ? SrcStringManager.SRC_preview_no_sd_card : SrcStringManager.SRC_meDevice_playback_no_video_thisDay);
        mFunctionViewHelper.setEnableStatus(false);
    }

    /** The recordings of the day for download (81): to the SD card's or the cloud's download screen. */
    private void openDownload() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_camera_info", mCurrentCamera);
        bundle.putInt("key_channel", mCurrentCamera.getChannel());
        long offset = offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone());
        // the day's bounds on the camera's clock, as playback searches them
        bundle.putLong("key_start_time", (mPlaybackDay - offset) / 1000);
        // The end is the last second of the day: the start plus the day's seconds, minus one.
        bundle.putLong("key_end_time", (mPlaybackDay - offset + DisplayConstants.DAY_TIME_MS) / 1000 - 1);
        // The selected time stays in milliseconds, on the camera's clock.
        bundle.putLong("key_select_info_time", mPlaybackTime - offset);
        bundle.putInt("key_daylightof_time", mCurrentCamera.getDaylightOfTime());
        bundle.putInt("key_timezone", mCurrentCamera.getTimezone());
        // 0 asks for cloud downloads and 1 for the SD card.
        bundle.putInt("key_download_type", mRecordType == RECORD_TYPE_CLOUD ? 0 : 1);
        // the cloud screen reads the day as the phone's local day of key_utc_time
        bundle.putLong("key_utc_time", mPlaybackDay - TimeZone.getDefault().getOffset(mPlaybackDay));
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The day text is formatted in UTC so it names the shown wall-clock day.
        bundle.putString("key_select_day", day.format(new Date(mPlaybackDay)));
        Router.build(mRecordType == RECORD_TYPE_CLOUD ? "com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity"
                : "com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity").with(bundle).go(this);
    }

    /** Whether the current channel has a cloud service, so that playback may switch to the cloud. */
    protected boolean isShowServerSwitch() {
        return mHasCloudService;
    }

    /**
     * The channel's cloud recordings: with refresh the server is first asked whether the channel
     * has a cloud service that has not run out; with open they are then shown (the cloud
     * playback screen), or the offer to buy a service when there is none.
     */
    protected void getRecordList(boolean refresh, final boolean open) {
        // Without refresh, the last known service state decides at once.
        if (!refresh) {
            if (open) {
                openCloudPlayback();
            }
            return;
        }
        OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(), "", CloudServiceInfoList.class,
                new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(Integer status, CloudServiceInfoList list, IOException e) {
                        // Only status 1 with a list counts; an error, a null list or any other
                        // status means no service.
                        final boolean found = status != null && status == 1 && list != null && hasService(list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The answer can arrive after the screen started finishing, and is
                                // then dropped.
                                if (isFinishing()) {
                                    return;
                                }
                                mHasCloudService = found;
                                if (found) {
                                    // The cloud switch (87) is added to or removed from the
                                    // portrait playback row.
                                    mFunctionViewHelper.bindView(87, mUsualFunctionPlaybackPortList, mUsualFunctionAdapter);
                                } else {
                                    mFunctionViewHelper.unbindView(87, mUsualFunctionPlaybackPortList);
                                }
                                if (open) {
                                    openCloudPlayback();
                                }
                            }
                        });
                    }
                });
    }

    private boolean hasService(CloudServiceInfoList list) {
        // A service counts when it is bound to this device's esee id and current channel, and its
        // end time, in seconds, is still ahead of now.
        long now = System.currentTimeMillis() / 1000;
        for (CloudServiceInfo service : list.getList()) {
            CloudServiceInfo.BindStatusBean bind = service.getBind_status();
            if (bind != null && mDeviceInfo.getDeviceEseeId() != null && mDeviceInfo.getDeviceEseeId().equals(bind.getEseeid())
                    && bind.getChannel() == mCurrentCamera.getChannel() && service.getCloud_endtime() > now) {
                return true;
            }
        }
        return false;
    }

    /** Cloud playback when the channel has a service, else the offer to buy one. */
    private void openCloudPlayback() {
        if (!mHasCloudService) {
            // Without a service, the offer to buy one is shown instead.
            mPlayBackTipLl.setVisibility(View.VISIBLE);
            return;
        }
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02").with("INTENT_INFO", mDeviceInfo)
                .with("INTENT_ESEEID", mDeviceInfo.getDeviceEseeId()).with("INTENT_CHANNEL", mCurrentCamera.getChannel()).go(this);
    }

    protected void onPlayBackBuyAndOpen(View v) {
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("INTENT_TAG", 0).go(this);
    }

    protected void onPlayErrorBuyAndOpen(View v) {
        onPlayBackBuyAndOpen(v);
    }

    // ---------------------------------------------------------------- errors and device state

    /** The message of a connect state, "" when the state is no failure. */
    protected String parseConnectState(int state) {
        // Several states share one message. Any unlisted state gives "", which onConnectChanged
        // treats as no failure.
        switch (state) {
            case 2:
            case 9:
            case 12:
                return getSourceString(SrcStringManager.SRC_play_error_tips_1);
            case 10:
                return getSourceString(SrcStringManager.SRC_play_error_tips_2);
            case 8:
                return getSourceString(SrcStringManager.SRC_play_error_tips_3);
            case 11:
                return getSourceString(SrcStringManager.SRC_play_error_tips_4);
            case -40:
                return getSourceString(SrcStringManager.SRC_preview_no_video_channel_open_fail);
            default:
                return "";
        }
    }

    /** The message when the device's video service is off, else "". */
    protected String handleVideoServiceClose() {
        return mDeviceInfo.getVideoService() == -1 ? getSourceString(SrcStringManager.SRC_preview_no_video_service_off) : "";
    }

    protected void onPlayErrorHelp() {
        if (mPlayErrorHelpDialog == null) {
            mPlayErrorHelpDialog = new PlayErrorHelpDialog(this);
        }
        mPlayErrorHelpDialog.show();
    }

    /** Releases every pressed function and disables them, after a failure. */
    protected void resetFunctionUI() {
        // Ends the recording and the talk and closes audio before disabling, so nothing keeps
        // running behind disabled buttons.
        if (getRecordingChannel() != -1) {
            stopRecord();
        }
        hangupCall(true);
        mJAGlDisplay.stopAudio();
        mFunctionViewHelper.setPressStatus(27, false, true);
        mDisplayFloatVoiceStatusLl.setVisibility(View.GONE);
        mFunctionViewHelper.setEnableStatus(false);
        mCruiseViewHelper.setEnable(false);
    }

    protected void removeLoadingView() {
        dismissLoadingView();
        mJAGlDisplay.hideLoading(mCurrentCamera.getRenderIndex());
    }

    /** A single camera that runs on a battery. */
    protected boolean isSingleBattery() {
        RemoteInfo info = mDeviceInfo.getRemoteInfo();
        // Any level of the settings may be missing; any null there means not a battery camera.
        return mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single && info != null && info.getIPCam() != null
                && info.getIPCam().getDeviceInfo() != null && info.getIPCam().getDeviceInfo().getModel() != null
                && info.getIPCam().getDeviceInfo().getModel().contains("BATTERYIPC");
    }

    /** A battery camera that the device list found asleep. */
    protected boolean isSingleBatteryDormancy() {
        // Compares the connect description stored for the device with the dormancy text.
        return isSingleBattery() && getSourceString(SrcStringManager.SRC_devicelist_dormancy).equals(mDeviceInfo.getConnectDescription());
    }

    /**
     * Shows the sleep tip when the channel's status says it sleeps (2); true then. show also
     * shows it over a channel of the grid.
     */
    protected boolean handleChannelStatus(RemoteInfo info, int channel, boolean show) {
        // A missing status list, or a channel past its end, counts as awake and returns false.
        if (info == null || info.getIPCam() == null || info.getIPCam().getChannelStatus() == null
                || channel >= info.getIPCam().getChannelStatus().size()) {
            return false;
        }
        if (info.getIPCam().getChannelStatus().get(channel).getStatus() != 2) {
            return false;
        }
        showCameraDormantUi();
        return true;
    }

    protected void showCameraDormantUi() {
        // Replaces the loading picture with the dormancy tip and disables the functions.
        mJAGlDisplay.hideLoading(mCurrentCamera.getRenderIndex());
        mDisplayFloatBatteryDormantTipsLl.setVisibility(View.VISIBLE);
        mDisplayFloatBatteryDormantTipsTv.setText(SrcStringManager.SRC_devicelist_dormancy);
        mFunctionViewHelper.setEnableStatus(false);
    }

    /** In playback a sleeping camera's SD card cannot be searched. */
    protected void handleErrorTFCartBatteryDormancy() {
        if (mIsOnPlayback) {
            noDataTopLv.setVisibility(View.VISIBLE);
            noDataTopTv.setText(SrcStringManager.SRC_devicelist_dormancy);
        }
    }

    /**
     * Warns of a channel's low battery ("low_power"): over the video, or on the grid's channel
     * when inGrid (the user confirms an alert first).
     */
    protected void handleLowpowerBatteryLayout(RemoteInfo info, final int channel, boolean inGrid) {
        // Missing data or a bad channel hides the warning. Any status other than low_power, in any
        // letter case, removes it.
        if (info == null || info.getIPCam() == null || info.getIPCam().getChannelStatus() == null
                || channel < 0 || channel >= info.getIPCam().getChannelStatus().size()) {
            mLowerBatteryPanel.hide();
            return;
        }
        String status = info.getIPCam().getChannelStatus().get(channel).getBatteryStatus();
        if (!"low_power".equalsIgnoreCase(status)) {
            mLowerBatteryPanel.gone();
            return;
        }
        if (!inGrid) {
            mDisplayFloatLowerBatteryTv.setText(SrcStringManager.SRC_alarm_battery_low);
            mLowerBatteryPanel.show();
            return;
        }
        // In the grid, an alert names the channel counted from 1, and confirming it makes that
        // channel current.
        com.bravora.commonutils.dialog.AlertDialog alert = new com.bravora.commonutils.dialog.AlertDialog(this);
        alert.setOnAlertDialogClickListener(new com.bravora.commonutils.dialog.AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                onChannelAlertDialogClick(view, channel);
            }
        });
        alert.show();
        alert.contentTv.setText(getSourceString(SrcStringManager.SRC_channel) + (channel + 1) + " "
                + getSourceString(SrcStringManager.SRC_alarm_battery_low));
    }

    // ---------------------------------------------------------------- session log

    protected void recordLogConnectStartTime() {
        mDisplayLogInfo.connectStart = System.currentTimeMillis();
    }

    protected void recordLogConnectEndTime() {
        mDisplayLogInfo.connectEnd = System.currentTimeMillis();
    }

    protected void recordLogFirstFrameStartTime() {
        mDisplayLogInfo.firstFrameStart = System.currentTimeMillis();
    }

    protected void recordLogFirstFrameEndTime() {
        // Only the first frame of the visit is stamped; later state-15 events leave it as it is.
        if (mDisplayLogInfo.firstFrameEnd == 0) {
            mDisplayLogInfo.firstFrameEnd = System.currentTimeMillis();
        }
    }

    protected void recordLogInstallMode(int installMode) {
        mDisplayLogInfo.installMode = installMode;
    }

    protected void recordLogLightControlTimes() {
        // Counts every lamp action of the visit.
        mDisplayLogInfo.lightControlTimes++;
    }

    /** What one visit of the screen did, for the app's usage log. */
    public static class DisplayLogInfo {
        public boolean mFromGroup;
        long connectStart;
        long connectEnd;
        long firstFrameStart;
        long firstFrameEnd;
        /**
         * -1 until recordLogInstallMode sets a mode.
         */
        int installMode = -1;
        int lightControlTimes;
    }

    /** The recordings of the shown day: {start, end, type}, device-local wall-clock milliseconds. */
    public static class RecordCollection {
        /**
         * Kept in the order added, which is the order the device reported them.
         */
        final List<long[]> records = new ArrayList<>();

        void add(long start, long end, long type) {
            records.add(new long[]{start, end, type});
        }

        /** The recording that holds the time, else the first one after it, else null. */
        long[] find(long time) {
            // Returns the first record in order whose end is after the time. With 10:00-10:30 and
            // 11:00-11:20, 10:15 gives the first, 10:45 the second, and 11:30 null.
            for (long[] record : records) {
                if (record[1] > time) {
                    return record;
                }
            }
            return null;
        }

        public boolean isRecordEmpty() {
            return records.isEmpty();
        }

        public void clear() {
            records.clear();
        }
    }

    /** The recordings of the day as a row of start times; a tap plays one. */
    public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<long[]> mData = new ArrayList<>();

        /**
         * Copies the given list, so clearing the collection does not empty the row until setData
         * runs again.
         */
        public void setData(List<long[]> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // onBindViewHolder uses the item layout's root as a TextView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_item_playback_record, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final long[] record = mData.get(position);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
            // Formatting in UTC shows the stored wall clock unchanged.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            ((TextView) holder.itemView).setText(format.format(new Date(record[0])));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap plays from that record's start through startPlayback.
                    startPlayback(record[0]);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
