/*
 * Edits a device's motion-detection alarm settings and returns them to the calling screen. The
 * settings arrive as JSON intent extras and are parsed into a RemoteInfo, which is edited in place
 * and sent back as JSON under RESULT_INFO when the user leaves. onCreate must run initBase,
 * initView and updateView in that order. updateView builds a flat row list for the adapter, plus
 * side lists that the checkbox handler adds back or cuts off when a switch changes. A custom
 * warning tone can be recorded, played back and streamed to the device over a VirtualChannel.
 * Resend requests for single chunks of that file arrive by local broadcast and are served on a
 * background looper thread.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.device.VirtualChannel;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.dialog.BottomListDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.helper.VoiceRecordHelper;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.DeviceVoiceSettingDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Other screens open this activity through Router using its own full class name. Rows, dialogs and
 * the bottom list report back through the implemented listener interfaces. Clicks are dispatched
 * by comparing a row's title to localized strings, and bottom-list selections by their tag.
 */
@Route("com.bravora.modulemain.activity.setting.DeviceMotionSettingManagerActivity")
public class DeviceMotionSettingManagerActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener, DeviceVoiceSettingDialog.OnTouchVoiceDialogListener, SettingItemRecyclerAdapter.OnCheckBoxChangeListener, BottomListDialog.SelectedListener {

    /**
     * Intent extra keys read by initBase and updateView. The detection-mode row also passes the
     * first two on to CordonSettingActivity.
     */
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    public static final String BUNDLE_REMOTE_JSON = "remote_json";
    /**
     * Raw device JSON used only for contains() checks on key names, which decide whether optional
     * rows exist. BUNDLE_REMOTE_JSON is the copy that gets parsed into mRemoteInfo.
     */
    public static final String BUNDLE_REMOTE_SOURCE_JSON = "remote_source_json";

    /**
     * Also serves as the fragment tag for every show of mDialogFragment.
     */
    private static final String TAG = "DeviceVoicePush";
    /**
     * Fragment tag for the record-duration bottom list, which onSelected matches to pick its
     * branch.
     */
    private static final String TAG_RECORD_TIME = "DurationTime";

    /**
     * Working model changed by every handler and serialized by intentRemote. onActivityResult
     * replaces it wholesale with the object returned by a sub-screen.
     */
    private RemoteInfo mRemoteInfo;

    /**
     * Request codes for the sub-screens opened from onItemClick, matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CORDON = 10;
    private static final int REQUEST_CODE_ALARM = 11;
    private static final int REQUEST_CODE_LIGHT_ALARM = 12;

    /**
     * Extra key for the JSON this activity returns, and also the key under which the cordon
     * screen's result is read back.
     */
    public static final String RESULT_INFO = "result_info";
    public static final String BUNDLE_VOICE_TYPE = "voice_type";

    @BindView(R.id.main_rcv_setting)
    JARecyclerView mRecyclerView;
    @BindView(R.id.main_swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.main_fl_record_talk)
    FrameLayout mTalkFl;
    @BindView(R.id.main_iv_talk_anim)
    ImageView mTalkIv;

    /**
     * Frame animation taken from the talk image background in initView. It runs while a recording
     * is in progress and is stopped on release or when the dialog is dismissed.
     */
    private AnimationDrawable mTalkAnimDraw;
    private SettingItemRecyclerAdapter mAdapter;
    private DeviceVoiceSettingDialog mVoiceSettingDialog;
    private DeviceInfo mDeviceInfo;
    private VirtualChannel mVirtualChannel;
    /**
     * Handler bound to the looper of the thread started in initResendThread. It stays null until
     * that thread has run, so resendPackage checks it before posting.
     */
    private Handler mResendHandler;
    private MediaPlayer mMediaPlayer;
    private boolean mIsSending;
    /**
     * Chunk size in bytes, shared by the VirtualChannel builder and by resend offsets. For
     * example, resend number 3 reads from byte 3 * 4096 = 12288.
     */
    private final int mBufferSize = 4096;
    private SettingItemInfo mVoiceRecorder, mDefaultVoiceItemInfo, mCustomVoiceItemInfo;
    /**
     * Built as divider, default row, custom row and, only for custom tones, the recorder row.
     * Element 1, the default row, serves as the marker for whether the group is on screen. The
     * list stays null when the source JSON has no WarningToneType.
     */
    private List<SettingItemInfo> mVoiceItemList;       //铃声选项
    /**
     * Holds the frame row and then the shared divider. Element 0 is the presence marker checked by
     * the humanoid switch.
     */
    private List<SettingItemInfo> mHumanoidFrameList;   //人形框选项
    private SettingItemInfo mHumanoidFrameInfo;         //人形框信息
    /**
     * Holds the face-frame row and then the divider, but only the face-frame row itself is ever
     * added to or removed from the adapter.
     */
    private List<SettingItemInfo> mFaceDetectionList;   //人脸框选项
    private SettingItemInfo mFaceDetectionInfo;         //人脸框信息
    private SettingItemInfo humanoidItemInfo;           //人形检测开关信息
    private SettingItemInfo faceDetectionItemInfo;           //人脸检测开关信息
    private SettingItemInfo mLightAlarmDurationSecInfo;         //白光报警时长信息
    /**
     * Holds the light-alarm duration row and then the divider. It is empty when the device reports
     * no positive duration.
     */
    private List<SettingItemInfo> mLightAlarmList;   //白光报警时长选项
    private SettingItemInfo lightAlarmInfo;           //白光报警开关信息

    private BottomListDialog mListDialog;

    /**
     * Whole seconds since the current recording started, refreshed on each chronometer tick.
     * Playback and confirmation accept only values from 3 to 10.
     */
    private int mTimeValue;          //语音长度
    /**
     * True when the default tone is selected. intentRemote writes it to WarningToneType as
     * "default" or "custom".
     */
    private boolean isDefault;
    private boolean isSupportHumanoid;
    /**
     * Uptime in milliseconds of the last accepted checkbox change. Changes arriving less than
     * THROTTLE_CLICK_GAP_TIME after it are reverted.
     */
    private long preClickTime;
    private static final int THROTTLE_CLICK_GAP_TIME = 300;


    /**
     * The row list given to the adapter in updateView. The decoration's padding callback reads
     * rows from it by position.
     */
    private List<SettingItemInfo> mData;
    private ListDialogFragment mDialogFragment;

    /**
     * Rows added back when motion detection is switched on. It starts with nullItemInfo, followed
     * by every optional motion row the device supports, ending with the push switch.
     */
    private List<SettingItemInfo> mMotionItemList;      //移动侦测选项
    private SettingItemInfo mMotionSensitivityInfo;     //移动侦测灵敏度
    private SettingItemInfo mDurItemInfo;               //录像时长
    /**
     * One divider instance placed at several positions. indexOf on it finds only the first, so
     * code inserts it next to a known row's index rather than looking it up.
     */
    private SettingItemInfo nullItemInfo;               //分割线信息

    /**
     * Starts with its own divider, then the schedule, sensitivity and warning-tone rows when
     * present. It is shown only while both detection and push are on, and element 1 is its
     * presence marker.
     */
    private List<SettingItemInfo> mPushItemList;        //推送选项


    private long mRecordTime;

    /**
     * Copied from the first "videoSetting" entry of the configuration. When true, the master
     * motion-detection switch row is not shown.
     */
    private boolean mVideoSettingEnable;

    /**
     * Created during field initialization on the main thread, so it runs on that thread's looper.
     * It only turns the swipe-refresh spinner on and off.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_REFRESH_ON:
                    mRefreshLayout.setRefreshing(true);
                    break;
                case WHAT_REFRESH_OFF:
                    mRefreshLayout.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }
    };

    private static final int WHAT_REFRESH_ON = 0;
    private static final int WHAT_REFRESH_OFF = 1;

    /**
     * initBase must come first because it loads mDeviceInfo and mVideoSettingEnable, which
     * updateView reads. initView creates the adapter that updateView fills.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_motion_settting_manager);
        ButterKnife.bind(this);

        initBase();
        initView();
        updateView();
    }

    /**
     * Stops and frees the player and the channel, and unregisters the resend receiver registered
     * in initBase. It then quits the resend looper so its thread can end.
     */
    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        if (mIsSending) {
            mIsSending = false;
        }
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mResendReceiver);
        releaseResendThread();
        mMediaPlayer = null;
        super.onDestroy();
        mListDialog = null;
    }

    /**
     * Each accepted result replaces mRemoteInfo, while existing rows keep their displayed text.
     * The one exception is the light-alarm result, which also refreshes the duration row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CORDON) {
                // If the returned JSON fails to parse, the exception is printed and the previous
                // model stays in place.
                String remoteJson = data.getExtras().getString(RESULT_INFO);
                try {
                    mRemoteInfo = JAGson.getInstance().fromJson(remoteJson, RemoteInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_ALARM) {
                mRemoteInfo = (RemoteInfo) data.getSerializableExtra("remote_info");
            } else if (requestCode == REQUEST_CODE_LIGHT_ALARM) {
                mRemoteInfo = (RemoteInfo) data.getSerializableExtra("remote_info");
                try {
                    // Any failure along this chain, such as a missing light-alarm block or a null
                    // duration row, leaves the row text unchanged.
                    int lightAlarmDuration = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getLightAlarm().getDurationSec();
                    String content = String.format(getSourceString(SrcStringManager.SRC_plural), lightAlarmDuration);
                    mLightAlarmDurationSecInfo.setContent(content);
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mLightAlarmDurationSecInfo));
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * mVoiceHelper, mSettingFailTipToast and mODMManager are fields of the base activity. The
     * receiver registered here is unregistered in onDestroy.
     */
    private void initBase() {
        mVoiceHelper = VoiceRecordHelper.create();
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_remote_resend_data");
        LocalBroadcastManager.getInstance(this).registerReceiver(mResendReceiver, intentFilter);
        mSettingFailTipToast.getImageView().setVisibility(View.GONE);
        // Stops at the first settings entry of type "videoSetting". If there is none,
        // mVideoSettingEnable stays false and the master switch row is shown.
        for (JAODMConfigInfo.SettingsBean settingsBean : mODMManager.getJaodmConfigInfo().getSettings()) {
            if ("videoSetting".equals(settingsBean.getType())) {
                mVideoSettingEnable = settingsBean.isEnable();
                break;
            }
        }
    }

    /**
     * A single list dialog fragment is created here and reused by the sensitivity, humanoid-frame
     * and face-frame pickers, each of which clears it before showing.
     */
    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_Motion_detection_management));
        mDialogFragment = new ListDialogFragment();
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Padding follows each row's enablePadding flag, while every row gets a divider.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));

        mVoiceSettingDialog = new DeviceVoiceSettingDialog();
        mVoiceSettingDialog.setOnTouchVoiceDialogListener(this);
        // Dismissing the voice dialog stops any playback, and also stops the recording animation
        // and hides it if it is still running.
        mVoiceSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                if (mTalkAnimDraw != null && mTalkAnimDraw.isRunning()) {
                    mTalkAnimDraw.stop();
                    mTalkFl.setVisibility(View.GONE);
                }
            }
        });

        // The background must be set before getBackground so that the cast yields the
        // AnimationDrawable defined by that resource.
        mTalkIv.setBackgroundResource(R.drawable.main_ani_list_talk);
        mTalkAnimDraw = (AnimationDrawable) mTalkIv.getBackground();

        // Pull-to-refresh is disabled, so the spinner is driven only by mHandler messages.
        mRefreshLayout.setEnabled(false);
        // The resend thread is started before any recording is sent, so the handler is normally in
        // place when resend broadcasts arrive.
        initResendThread();
    }

    /**
     * Builds the rows in this order: the master switch, a divider, humanoid and face rows with
     * their frame rows, then light alarm and duration, record duration, tracking, motion record,
     * mode and push. The push group and voice group follow. Each optional row also goes into a
     * side list for later toggling. All of this runs inside one try block, so any exception leaves
     * the adapter empty and the spinner on.
     */
    private void updateView() {
        mHandler.sendEmptyMessage(WHAT_REFRESH_ON);
        try {
            String remoteJson = getIntent().getStringExtra(BUNDLE_REMOTE_JSON);
            String remoteSourceJson = getIntent().getStringExtra(BUNDLE_REMOTE_SOURCE_JSON);
            mRemoteInfo = JAGson.getInstance().fromJson(remoteJson, RemoteInfo.class);

            mData = new ArrayList<>();
            // When this is false, mData gets only the master switch (if shown) and the mode row.
            // Every other row is kept only in the side lists.
            boolean isMDChecked = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled();
            if (!mVideoSettingEnable) {
                SettingItemInfo itemInfo = SettingItemRecyclerAdapter.addItem(
                        3,
                        getSourceString(SrcStringManager.SRC_alarmMessage_msgType_md), "", "");
                itemInfo.setCheckBoxEnable(isMDChecked);
                itemInfo.setEnablePadding(true);
                mData.add(itemInfo);
            }
            mMotionItemList = new ArrayList<>();
            // Item type 6 is the divider row. The same instance also opens mMotionItemList and is
            // reused in the frame lists.
            nullItemInfo = SettingItemRecyclerAdapter.addItem(6, "", "");
            mMotionItemList.add(nullItemInfo);

            // The divider under the master row is added only while detection is on, and only if
            // the master row is shown or a humanoid row will follow.
            if (isMDChecked && (!mVideoSettingEnable || mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection() != null)) {
                mData.add(nullItemInfo);
            }

            //判断当前设备是否支持人形检测开关
            if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getAlarmSetting() != null && mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection() != null) {
                humanoidItemInfo = SettingItemRecyclerAdapter.addItem(
                        3,
                        getSourceString(SrcStringManager.SRC_devicesetting_Humanoid_detection1),
                        "", "");
                humanoidItemInfo.setCheckBoxEnable(mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection().isEnable());
                humanoidItemInfo.setEnablePadding(true);
                mMotionItemList.add(humanoidItemInfo);
                if (isMDChecked) {
                    mData.add(humanoidItemInfo);
                    isSupportHumanoid = true;
                }
            }

            //判断当前设备是否支持人脸检测开关
            if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getAlarmSetting() != null && mRemoteInfo.getIPCam().getAlarmSetting().getFaceDetection() != null) {
                faceDetectionItemInfo = SettingItemRecyclerAdapter.addItem(
                        3,
                        getSourceString(SrcStringManager.SRC_devicesetting_face_detection),
                        "", "");
                faceDetectionItemInfo.setCheckBoxEnable(mRemoteInfo.getIPCam().getAlarmSetting().getFaceDetection().isEnable());
                faceDetectionItemInfo.setEnablePadding(true);
                mMotionItemList.add(faceDetectionItemInfo);
                if (isMDChecked) {
                    mData.add(faceDetectionItemInfo);
                    mData.add(nullItemInfo);
                }
            }

            //人形框
            mHumanoidFrameList = new ArrayList<>();
            // A frame row needs both the HumanoidDetection key and a drawRegion key in the raw
            // source JSON. The raw JSON is read with org.json just to test for that key.
            if (remoteSourceJson.contains("\"HumanoidDetection\"")) {
                RemoteInfo.HumanoidDetectionClass h = mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection();
                JSONObject jsonObject = new JSONObject(remoteSourceJson);
                JSONObject alarmSettingJsonSource = jsonObject.getJSONObject("IPCam").getJSONObject("AlarmSetting");
                JSONObject humanoidDetectionJSon = alarmSettingJsonSource.getJSONObject("HumanoidDetection");
                //添加人形框
                boolean itemHumanoidDetectionEnable = humanoidDetectionJSon.has("drawRegion");
                if (itemHumanoidDetectionEnable) {
                    boolean humanoid = h.isEnable();
                    mHumanoidFrameInfo = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(SrcStringManager.SRC_devicesetting_humanoid_picture),
                            SettingUtil.getHumanoidFrame(this, h.isDrawRegion() ? "open" : "close"));
                    mHumanoidFrameInfo.setEnablePadding(true);
                    mHumanoidFrameList.add(mHumanoidFrameInfo);
                    mHumanoidFrameList.add(nullItemInfo);

                    if (isMDChecked && humanoid) {
                        // The frame row and a divider go right below the humanoid switch. For
                        // example, with [master, divider, humanoid, face, divider], humanoid is at
                        // 2, so the frame row lands at 3 and the divider at 4.
                        int index = mData.indexOf(humanoidItemInfo);
                        mData.add(index + 1, mHumanoidFrameInfo);
                        mData.add(index + 2, nullItemInfo);
                    }
                }
            }

            //人脸框
            mFaceDetectionList = new ArrayList<>();
            // The face-frame row takes no divider of its own. The divider after the face switch
            // was already added above, so the frame row is inserted just before it.
            if (remoteSourceJson.contains("\"FaceDetection\"")) {
                //添加人脸框
                boolean faceDetectionEnable = mRemoteInfo.getIPCam().getAlarmSetting().getFaceDetection().isEnable();
                mFaceDetectionInfo = SettingItemRecyclerAdapter.addItem(
                        2,
                        getSourceString(SrcStringManager.SRC_devicesetting_face_frame),
                        SettingUtil.getHumanoidFrame(this, mRemoteInfo.getIPCam().getAlarmSetting().getFaceDetection().isDrawRegion() ? "open" : "close"));
                mFaceDetectionInfo.setEnablePadding(true);
                mFaceDetectionList.add(mFaceDetectionInfo);
                mFaceDetectionList.add(nullItemInfo);

                if (isMDChecked && faceDetectionEnable) {
                    int index = mData.indexOf(faceDetectionItemInfo);
                    mData.add(index + 1, mFaceDetectionInfo);
                }
            }

            //白光报警
            if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getAlarmSetting() != null && mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection() != null && mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getLightAlarm() != null) {
                lightAlarmInfo = SettingItemRecyclerAdapter.addItem(
                        3,
                        getSourceString(SrcStringManager.SRC_devicesetting_white_light_alarm),
                        "", "");
                lightAlarmInfo.setCheckBoxEnable(mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getLightAlarm().isEnabled());
                lightAlarmInfo.setEnablePadding(true);
                mMotionItemList.add(lightAlarmInfo);
                if (isMDChecked) {
                    mData.add(lightAlarmInfo);
                    mData.add(nullItemInfo);
                }
            }

            //白光报警时长
            mLightAlarmList = new ArrayList<>();
            if (remoteSourceJson.contains("\"LightAlarm\"")) {
                boolean lightAlarmEnabled = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getLightAlarm().isEnabled();
                int lightAlarmDuration = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getLightAlarm().getDurationSec();
                // A duration of zero or less hides the row.
                if (lightAlarmDuration > 0) {
                    String lightAlarmDurationContext = "";
                    // If formatting with the plural string fails, the content falls back to the
                    // bare number, such as "15" for 15.
                    try {
                        lightAlarmDurationContext = String.format(getSourceString(SrcStringManager.SRC_plural), lightAlarmDuration);
                    } catch (Exception e) {
                        e.printStackTrace();
                        lightAlarmDurationContext += lightAlarmDuration;
                    }
                    mLightAlarmDurationSecInfo = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(SrcStringManager.SRC_devicesetting_alarm_flash_time),
                            lightAlarmDurationContext,
                            getSourceString(SrcStringManager.SRC_devicesetting_set_flash_time));
                    mLightAlarmDurationSecInfo.setEnablePadding(true);
                    mLightAlarmList.add(mLightAlarmDurationSecInfo);
                    mLightAlarmList.add(nullItemInfo);

                    // The duration row goes right below the light-alarm switch, ahead of the
                    // divider added with that switch.
                    if (isMDChecked && lightAlarmEnabled) {
                        int index = mData.indexOf(lightAlarmInfo);
                        mData.add(index + 1, mLightAlarmDurationSecInfo);
                    }
                }
            }

            //录像时长
            if (remoteSourceJson.contains("\"MdRecDuration\"")) {
                // A record duration of zero or less hides the row. The text falls back to the bare
                // number in the same way as the light-alarm duration.
                int duration = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getMdRecDuration();
                if (duration > 0) {
                    String durationContext = "";
                    try {
                        durationContext = String.format(getSourceString(SrcStringManager.SRC_plural), duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                        durationContext += duration;
                    }
                    mDurItemInfo = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(SrcStringManager.SRC_devicesetting_motion_video_duration),
                            durationContext);
                    mDurItemInfo.setEnablePadding(true);
                    mMotionItemList.add(mDurItemInfo);
                    if (isMDChecked) {
                        mData.add(mDurItemInfo);
                    }
                }
            }
            //选中目标追踪
            if (remoteSourceJson.contains("\"motionTrackEnabled\"")) {
                boolean isMotionTrackChecked = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isMotionTrackEnabled();
                SettingItemInfo itemInfo = SettingItemRecyclerAdapter.addItem(
                        3,
                        getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_track),
                        "", "");
                itemInfo.setCheckBoxEnable(isMotionTrackChecked);
                itemInfo.setEnablePadding(true);
                mMotionItemList.add(itemInfo);
                if (isMDChecked) {
                    mData.add(itemInfo);
                }
            }
            //选中录制移动动侦录像
            if (remoteSourceJson.contains("\"MotionRecord\"")) {
                SettingItemInfo itemInfo = SettingItemRecyclerAdapter.addItem(3,
                        getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record), "");
                itemInfo.setCheckBoxEnable(mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isMotionRecord());
                mMotionItemList.add(itemInfo);
                if (isMDChecked) {
                    mData.add(itemInfo);
                }
            }
            // The mode row is added to mData even when motion detection is off, unlike the rows
            // around it. A click on it opens the cordon screen.
            if (mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getType() != null) {
                SettingItemInfo itemInfo = SettingItemRecyclerAdapter.addItem(2,
                        getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_mode), "");
                mMotionItemList.add(itemInfo);
                mData.add(itemInfo);
            }

            // The push switch is the last entry of mMotionItemList. The checkbox handlers rely on
            // the push and voice groups being appended after it.
            boolean isMessagePushChecked = mRemoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled();
            SettingItemInfo pushItem = SettingItemRecyclerAdapter.addItem(
                    3,
                    getSourceString(SrcStringManager.SRC_motion_detection_alarm),
                    "", "");
            pushItem.setCheckBoxEnable(isMessagePushChecked);
            pushItem.setEnablePadding(true);
            mMotionItemList.add(pushItem);
            if (isMDChecked) {
                mData.add(pushItem);
            }

            mPushItemList = new ArrayList<>();
            // This divider instance is separate from nullItemInfo and also opens the voice group,
            // so both groups share it.
            SettingItemInfo nullItem = SettingItemRecyclerAdapter.addItem(6, "", "");
            mPushItemList.add(nullItem);

            // Unlike the other checks, this one looks at the parsed-model JSON. The schedule row
            // is added only when the schedule list is non-null and non-empty.
            if (remoteJson.contains("MessagePushBitSchedule")) {
                RemoteInfo.AlarmSettingClass alarmSettingClass = mRemoteInfo.getIPCam().getAlarmSetting();
                if (alarmSettingClass != null && alarmSettingClass.getMessagePushBitSchedule() != null) {
                    List<Integer> messagePushBitSchedule = alarmSettingClass.getMessagePushBitSchedule();
                    if (messagePushBitSchedule != null && !messagePushBitSchedule.isEmpty()) {
                        SettingItemInfo messagePushTimeSectionItem = SettingItemRecyclerAdapter.addItem(
                                2,
                                getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set),
                                "");
                        mPushItemList.add(messagePushTimeSectionItem);
                    }
                }
            }


            //选中灵敏度
            if (remoteSourceJson.contains("\"SensitivityLevel\"")) {
                mMotionSensitivityInfo = SettingItemRecyclerAdapter.addItem(
                        2,
                        getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity),
                        SettingUtil.getMotionSensitivity(this, mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel()));
                mMotionSensitivityInfo.setEnablePadding(true);
                mPushItemList.add(mMotionSensitivityInfo);
            }

            // Read even when the source lacks MotionWarningTone, because it also gates the voice
            // group below.
            boolean isVoiceChecked = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isMotionWarningTone();
            if (remoteSourceJson.contains("MotionWarningTone")) {
                SettingItemInfo itemInfo = SettingItemRecyclerAdapter.addItem(
                        3,
                        getSourceString(SrcStringManager.SRC_devSetting_motion_tips),
                        "");
                itemInfo.setCheckBoxEnable(isVoiceChecked);
                itemInfo.setEnablePadding(true);
                mPushItemList.add(itemInfo);
            }

            // The nested conditions mean the push group is shown only while both detection and
            // push are on.
            for (SettingItemInfo itemInfo : mPushItemList) {
                if (isMDChecked)
                    if (isMessagePushChecked) {
                        mData.add(itemInfo);
                    }
            }

            if (remoteSourceJson.contains("WarningToneType")) {
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getWarningToneType();
                // Any value other than "default", including "custom", selects the custom tone.
                isDefault = mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getWarningToneType().equals("default");
                mVoiceItemList = new ArrayList<>();
                mCustomVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,
                        getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom),
                        "");
                mCustomVoiceItemInfo.setEnablePadding(true);
                mCustomVoiceItemInfo.setNextIcon(false);

                mDefaultVoiceItemInfo = SettingItemRecyclerAdapter.addItem(2,
                        getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default),
                        "");
                mDefaultVoiceItemInfo.setEnablePadding(true);
                mDefaultVoiceItemInfo.setNextIcon(false);
                // Must run after both tone rows exist, because it sets the check icon on each of
                // them.
                handleSelectVoiceItem(isDefault);

                mVoiceRecorder = SettingItemRecyclerAdapter.addItem(2,
                        getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record), "");
                mVoiceRecorder.setEnablePadding(false);
                mVoiceRecorder.setNextIcon(true);

                mVoiceItemList.add(nullItem);
                mVoiceItemList.add(mDefaultVoiceItemInfo);
                mVoiceItemList.add(mCustomVoiceItemInfo);
                // The recorder row is listed only for a custom tone. The default branch of
                // onItemClick removes it and initVoiceRecorder adds it back.
                if (!isDefault) {
                    mVoiceItemList.add(mVoiceRecorder);
                }

                // The voice group needs detection, push and the warning tone all enabled.
                if (isMDChecked)
                    if (isMessagePushChecked)
                        if (isVoiceChecked) {
                            mData.add(nullItem);
                            mData.add(mDefaultVoiceItemInfo);
                            mData.add(mCustomVoiceItemInfo);
                            if (!isDefault)
                                mData.add(mVoiceRecorder);
                        }
            }
            // Logs the size of mMotionItemList.
            Log.i(TAG, "updateView: ----->" + mMotionItemList.size());

            // The spinner is turned off only when the build succeeds, because this line sits
            // inside the try block.
            mAdapter.setItemData(mData);
            mHandler.sendEmptyMessage(WHAT_REFRESH_OFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the recorder row if it does not exist yet. The row is appended at the end of the
     * adapter list, which assumes the voice group is the last block on screen, and is added to
     * mVoiceItemList too so that toggles remove the right number of rows.
     */
    private void initVoiceRecorder() {
        if (mVoiceRecorder == null) {
            mVoiceRecorder = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record), "");
            mVoiceRecorder.setEnablePadding(false);
            mVoiceRecorder.setNextIcon(true);
        }
        if (!mAdapter.getData().contains(mVoiceRecorder)) {
            mAdapter.addItem(mVoiceRecorder, mAdapter.getItemCount());
            mVoiceItemList.add(mVoiceRecorder);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the check icon on exactly one of the two tone rows. Both rows must already exist.
     */
    private void handleSelectVoiceItem(boolean isDefault) {
        if (isDefault) {     //选择默认铃声
            mDefaultVoiceItemInfo.setSuccessIcon(true);
            mCustomVoiceItemInfo.setSuccessIcon(false);
        } else {    //选择自定义铃声
            mDefaultVoiceItemInfo.setSuccessIcon(false);
            mCustomVoiceItemInfo.setSuccessIcon(true);
        }
    }

    /**
     * The title-bar back button sets the result first, so the edited model goes back to the caller
     * the same way as with the system back key.
     */
    @OnClick({R.id.common_title_back_fl})
    void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.common_title_back_fl:
                intentRemote();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        intentRemote();
        super.onBackPressed();
    }

    /**
     * Always returns RESULT_OK with the whole model serialized. The tone type is written only when
     * the voice group was built.
     */
    private void intentRemote() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (mVoiceItemList != null) {
            mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setWarningToneType(isDefault ? "default" : "custom");
        }
        bundle.putString(RESULT_INFO, JAGson.getInstance().toJson(mRemoteInfo));
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    /**
     * Rows are told apart by comparing the title text with localized strings, so two rows sharing
     * a title would trigger the same branch.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
        // Choosing the custom tone selects it and shows the recorder row, but nothing is recorded
        // until the recorder row is used.
        if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom))) {   //自定义，录制
            isDefault = false;
            initVoiceRecorder();
            handleSelectVoiceItem(false);
            mAdapter.notifyDataSetChanged();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default))) {
            isDefault = true;
            handleSelectVoiceItem(true);
            mAdapter.getData().remove(mVoiceRecorder);
            mVoiceItemList.remove(mVoiceRecorder);
            mAdapter.notifyDataSetChanged();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity))) {
            handleMotionSensitivity();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_record))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_info", mDeviceInfo);
            // f_type is 1 for devices whose base type is Single, and 5 otherwise. The record
            // screen is started without a request code, so it returns nothing here.
            if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
                bundle.putSerializable("f_type", 1);
            } else {
                bundle.putSerializable("f_type", 5);
            }
            bundle.putBoolean("enable_local_audio", true);
            Router.build("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity")
                    .with(bundle)
                    .go(this);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_mode))) {
            // The cordon screen receives the current model as JSON, and onActivityResult reads its
            // RESULT_INFO back.
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_DEVICE_INFO, mDeviceInfo);
            bundle.putString(BUNDLE_REMOTE_JSON, JAGson.getInstance().toJson(mRemoteInfo));
            Router.build("com.bravora.modulemain.activity.setting.CordonSettingActivity")
                    .requestCode(REQUEST_CODE_CORDON)
                    .with(bundle)
                    .go(this);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_motion_video_duration))) {
            showSelectDialog();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set))) {
            Router.build("com.bravora.modulemain.activity.setting.MessagePushBitScheduleActivity")
                    .requestCode(REQUEST_CODE_ALARM)
                    .with("remote_info", mRemoteInfo)
                    .go(this);
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_humanoid_picture))) {
            handleHumanoidFrame();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_face_frame))) {
            handleFaceDetection();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_alarm_flash_time))) {
            Router.build("com.bravora.modulemain.activity.setting.DeviceSettingLightAlarmActivity")
                    .requestCode(REQUEST_CODE_LIGHT_ALARM)
                    .with("remote_info", mRemoteInfo)
                    .go(this);
        }
    }

    /**
     * The adapter reports the row with its checkbox already in the new state. A change within 300
     * ms of the last accepted one is undone: for example, with the last at 1000 ms, a change at
     * 1200 is reverted but one at 1350 is accepted. Only accepted changes move preClickTime.
     */
    @Override
    public void onCheckBoxChange(View view, SettingItemInfo itemInfo, int position) {
        long currentClickTime = SystemClock.uptimeMillis();
        if (currentClickTime - preClickTime < THROTTLE_CLICK_GAP_TIME) {
            itemInfo.setCheckBoxEnable(!itemInfo.isCheckBoxEnable());
            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(itemInfo));
            return;
        }
        preClickTime = currentClickTime;
        boolean isChecked = itemInfo.isCheckBoxEnable();
        try {
            // Switching on returns early if the model already shows detection enabled. Otherwise
            // missing motion rows are appended, the divider after the first is skipped because
            // contains finds it, and frame rows or dividers are then inserted after their
            // switches.
            if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_alarmMessage_msgType_md))) {
                if (isChecked) {
                    if (mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) {
                        return;
                    }
                    for (SettingItemInfo info : mMotionItemList) {
                        if (!mAdapter.getData().contains(info)) {
                            mAdapter.getData().add(info);
                        }
                    }

                    if (mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection() != null && mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection().isEnable() && mHumanoidFrameInfo != null) {
                        int index = mAdapter.getData().indexOf(humanoidItemInfo);
                        mAdapter.getData().add(index + 1, mHumanoidFrameInfo);
                        mAdapter.getData().add(index + 2, nullItemInfo);
                    }

                    if (mRemoteInfo.getIPCam().getAlarmSetting().getFaceDetection() != null) {
                        int index = mAdapter.getData().indexOf(faceDetectionItemInfo);
                        if (mRemoteInfo.getIPCam().getAlarmSetting().getFaceDetection().isEnable()) {
                            mAdapter.getData().add(index + 1, mFaceDetectionInfo);
                            mAdapter.getData().add(index + 2, nullItemInfo);
                        } else {
                            // With face detection off, only the divider that normally follows the
                            // face switch is put back.
                            mAdapter.getData().add(index + 1, nullItemInfo);
                        }
                    }

                    if (mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getLightAlarm() != null) {
                        int index = mAdapter.getData().indexOf(lightAlarmInfo);
                        if (mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getLightAlarm().isEnabled() && mLightAlarmDurationSecInfo != null) {
                            mAdapter.getData().add(index + 1, mLightAlarmDurationSecInfo);
                            mAdapter.getData().add(index + 2, nullItemInfo);
                        } else {
                            mAdapter.getData().add(index + 1, nullItemInfo);
                        }
                    }

                    // The push and voice groups are added back only if their own switches were on,
                    // which matches the gating in updateView.
                    if (mRemoteInfo.getIPCam().getAlarmSetting().isMessagePushEnabled()) {
                        for (SettingItemInfo info : mPushItemList) {
                            mAdapter.getData().add(info);
                        }
                        if (mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isMotionWarningTone()) {
                            if (mVoiceItemList != null)
                                for (SettingItemInfo info : mVoiceItemList) {
                                    mAdapter.getData().add(info);
                                }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (!mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isEnabled()) {
                        return;
                    }
                    // Removes rows from the end until one remains, keeping the first row, which is
                    // the master switch. Decrementing i holds it at 0 while rows remain, so a list
                    // of 5 loses 4 rows.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().size() > 1) {
                            mAdapter.removeItem(mAdapter.getData().size() - 1);
                            --i;
                        }
                    }
                }
                // The model is written after the list changes. The early-return guards above
                // compare this stored value with the requested state, so a repeated event changes
                // nothing.
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setEnabled(isChecked);
            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_motion_detection_alarm))) {
                // The model is updated first. The early exits below only skip list changes and
                // never the stored value.
                mRemoteInfo.getIPCam().getAlarmSetting().setMessagePushEnabled(isChecked);
                if (isChecked) {
                    // If the push group's first real row is missing, the group is appended,
                    // followed by the voice group if the warning tone is on.
                    if (mAdapter.getData().indexOf(mPushItemList.get(1)) < 0) {
                        for (SettingItemInfo info : mPushItemList) {
                            mAdapter.getData().add(info);
                        }
                        if (mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isMotionWarningTone()) {
                            if (mVoiceItemList != null) {
                                for (SettingItemInfo info : mVoiceItemList) {
                                    mAdapter.getData().add(info);
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Counts the rows to trim from the end: the push group, plus the voice group
                    // if the tone is on. For example, 4 + 4 gives at most 8 removals. It stops
                    // early once the push switch itself is the last row.
                    int selp = mPushItemList.size();
                    if (mVoiceItemList != null) {
                        if (mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().isMotionWarningTone()) {
                            selp += mVoiceItemList.size();
                        }
                    }
                    for (int i = 0; i < selp; i++) {
                        if (!mAdapter.getData().get(mAdapter.getData().size() - 1).equals(itemInfo)) {
                            mAdapter.removeItem(mAdapter.getData().size() - 1);
                        } else {
                            break;
                        }
                    }
                }
            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))) {
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setMotionWarningTone(isChecked);
                // Devices without a WarningToneType key have no voice group, so only the model
                // flag changes.
                if (mVoiceItemList == null)
                    return;
                if (isChecked) {
                    if (mAdapter.getData().indexOf(mVoiceItemList.get(1)) < 0) {
                        for (SettingItemInfo info : mVoiceItemList) {
                            mAdapter.getData().add(info);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mAdapter.getData().indexOf(mVoiceItemList.get(1)) < 0) {
                        return;
                    }
                    // Trims the voice group from the end, at most its own size, and stops if the
                    // tone switch becomes the last row.
                    for (int i = 0; i < mVoiceItemList.size(); i++) {
                        if (!mAdapter.getData().get(mAdapter.getData().size() - 1).equals(itemInfo)) {
                            mAdapter.removeItem(mAdapter.getData().size() - 1);
                        } else {
                            break;
                        }
                    }
                }
            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record))) {
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setMotionRecord(isChecked);
            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_Humanoid_detection1))) {
                mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection().setEnable(isChecked);
                if (mHumanoidFrameList == null)
                    return;
                // This index is taken before any insertion. A frame row and a divider are placed
                // right below the humanoid switch.
                int index = mAdapter.getData().indexOf(humanoidItemInfo);
                if (isChecked) {
                    if (mAdapter.getData().indexOf(mHumanoidFrameList.get(0)) < 0) {
                        mAdapter.getData().add(index + 1, mHumanoidFrameInfo);
                        mAdapter.getData().add(index + 2, nullItemInfo);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mAdapter.getData().indexOf(mHumanoidFrameList.get(0)) < 0) {
                        return;
                    }
                    // The second removal at the same index takes the divider that moved up after
                    // the frame row was removed.
                    mAdapter.removeItem(index + 1);
                    mAdapter.removeItem(index + 1);
                }
            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_face_detection))) {
                mRemoteInfo.getIPCam().getAlarmSetting().getFaceDetection().setEnable(isChecked);
                if (mFaceDetectionList == null)
                    return;
                // Only the frame row is inserted or removed here, because the divider after the
                // face switch stays in place.
                int index = mAdapter.getData().indexOf(faceDetectionItemInfo);
                if (isChecked) {
                    if (mAdapter.getData().indexOf(mFaceDetectionList.get(0)) < 0) {
                        mAdapter.getData().add(index + 1, mFaceDetectionInfo);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mAdapter.getData().indexOf(mFaceDetectionList.get(0)) < 0) {
                        return;
                    }
                    mAdapter.removeItem(index + 1);
                }
            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_track))) {
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setMotionTrackEnabled(isChecked);
            } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_white_light_alarm))) {
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getLightAlarm().setEnabled(isChecked);
                // Inserts or removes only the duration row directly below the light-alarm switch,
                // and its divider stays.
                int index = mAdapter.getData().indexOf(lightAlarmInfo);
                if (isChecked) {
                    if (mAdapter.getData().indexOf(mLightAlarmList.get(0)) < 0) {
                        mAdapter.getData().add(index + 1, mLightAlarmDurationSecInfo);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mAdapter.getData().indexOf(mLightAlarmList.get(0)) < 0) {
                        return;
                    }
                    mAdapter.removeItem(index + 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTouchVoiceButton(View v, MotionEvent event, String filePath) {
        if (v.getId() == R.id.dialog_voice_record_fl) {
            handleVoiceRecord(v, event);
        } else if (v.getId() == R.id.dialog_voice_left_tv) {
            if (mVoiceHelper.isRecording())
                return;
            handlePlayVoice(v, event);
        } else if (v.getId() == R.id.dialog_voice_right_tv) {
            if (mVoiceHelper.isRecording())
                return;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The length is checked in whole seconds, accepting 3 to 10. For example, a 10.6 s
                // recording last ticked at 10 and is accepted.
                if (mTimeValue < 3) {
                    mSettingFailTipToast.show();
                    mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
                    return;
                }
                if (mTimeValue > 10) {
                    mSettingFailTipToast.show();
                    mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
                    return;
                }
                // handleComplete runs off the main thread because it builds and starts the
                // VirtualChannel. It sends the fixed PCM path and ignores the filePath argument.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handleComplete(v, event, filePath);
                    }
                }).start();
                // Only the WAV copy used for local playback is deleted. The send thread reads the
                // separate PCM file.
                File file = new File(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
                if(file.exists()){
                    file.delete();
                }
                // After a confirmed send, the custom tone is marked selected and the dialog is
                // closed.
                isDefault = false;
                mVoiceSettingDialog.dismiss();
                handleSelectVoiceItem(false);
                mAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Offers five levels from highest to lowest, with the device's current level preselected. A
     * pick writes the level to the model and refreshes the sensitivity row.
     */
    private void handleMotionSensitivity() {
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "highest"), "highest");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "high"), "high");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "normal"), "normal");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "low"), "low");
        mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, "lowest"), "lowest");
        mDialogFragment.setSelectItem(mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().getSensitivityLevel());
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View v, String info, int position) {
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setSensitivityLevel(info);
                mMotionSensitivityInfo.setContent(SettingUtil.getMotionSensitivity(DeviceMotionSettingManagerActivity.this, info));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mMotionSensitivityInfo));
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }


    /**
     * On press, it checks the record permission, restarts the chronometer from now and starts
     * recording. On release, it stops everything and warns when the elapsed time is under 3000 ms
     * or over 11000 ms, measured from the chronometer base.
     */
    private void handleVoiceRecord(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!PermissionUtil.isHasRecordPermission(this)) {
                PermissionUtil.requestRecordPermission(this);
                return;
            }
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_time_length));
            mVoiceSettingDialog.dialogCountTimeTv.setFormat("%s");
            mVoiceSettingDialog.dialogCountTimeTv.setBase(SystemClock.elapsedRealtime());
            mVoiceSettingDialog.dialogCountTimeTv.start();
            mVoiceSettingDialog.dialogCountTimeTv.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // Converts the elapsed milliseconds to whole seconds. For example, 3999 ms
                    // gives 3.
                    mTimeValue = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000L);
                    Log.i(TAG, "onChronometerTick: ------>" + mTimeValue);
                }
            });
            mTalkFl.setVisibility(View.VISIBLE);
            if (!mTalkAnimDraw.isRunning()) {
                mTalkAnimDraw.run();
            }
            mVoiceHelper.startRecord();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mVoiceSettingDialog.dialogTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
            mTalkFl.setVisibility(View.GONE);
            mTalkAnimDraw.stop();
            mVoiceHelper.stopRecord();
            mVoiceSettingDialog.dialogCountTimeTv.stop();
            if (SystemClock.elapsedRealtime() - mVoiceSettingDialog.dialogCountTimeTv.getBase() < 3 * 1000L) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_short_prompt));
            } else if (SystemClock.elapsedRealtime() - mVoiceSettingDialog.dialogCountTimeTv.getBase() > 11 * 1000L) {
                mSettingFailTipToast.show();
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_deviceSetting_time_too_long_prompt));
            }
        }
    }

    /**
     * Plays the recorded WAV only on release and only when mTimeValue is between 3 and 10. A
     * second press while playing is ignored.
     */
    private void handlePlayVoice(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mTimeValue < 3) {
                return;
            }
            if (mTimeValue > 10) {
                return;
            }
            try {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    return;
                }
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                }
                // reset returns a reused player to its idle state, so that setDataSource and
                // prepare can run again.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(FileUtil.getDownloadAudio("PushAudioRecord.wav"));
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the worker thread started by onTouchVoiceButton. Any previous channel is released
     * before a new one is built for the device's connect key, using the PCM file, 4096-byte chunks
     * and file type 1.
     */
    private void handleComplete(View v, MotionEvent event, String filePath) {
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        mVirtualChannel = new VirtualChannel.Builder(mDeviceInfo.getDeviceConnectKey(),
                FileUtil.getDownloadAudio("PushAudioRecord.pcm"), mBufferSize)
                .setFileType(1)
                .build();
        mVirtualChannel.init();
        mVirtualChannel.send();
    }

    /**
     * Resends one chunk on the resend thread. Negative numbers are ignored, and nothing is posted
     * if the PCM file is missing or the handler is not ready yet.
     */
    private void resendPackage(int resendNo) {
        if (resendNo < 0)
            return;
        File f = new File(FileUtil.getDownloadAudio("PushAudioRecord.pcm"));
        if (f.exists()) {
            if (mResendHandler != null){
                Log.d("VoicePush","重发---->resendPackage:"+resendNo);
                mResendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(f);
                            int offset = resendNo * mBufferSize;
                            int tempLength = 0;
                            // Sends only when the offset lies within the file. For a 10000-byte
                            // file, chunk 2 starts at 8192 and reads 1808 bytes, while chunk 3
                            // starts at 12288 and sends nothing.
                            if (offset <= fis.available()) {
                                fis.skip(offset);
                                byte[] buffer = new byte[mBufferSize];
                                tempLength = fis.read(buffer);
                                if (tempLength != -1) {
                                    //包头后依次为 packageCount, 1, fileType, 0, fileLength, sendLength, resendNo, reSend
                                    int packageCount = 1;
                                    int fileType = 4;
                                    int fileLength = (int) f.length();
                                    // The whole 4096-byte buffer is passed on, and sendLength
                                    // tells how many of its bytes are valid.
                                    int sendLength = tempLength;
                                    int reSend = 0;
                                    int headHex = 0x76636f6e;
                                    int[] bufferInfo = new int[]{headHex, packageCount, 1, fileType, 0, fileLength, sendLength, resendNo, reSend};
                                    JAConnector.senVconData(mDeviceInfo.getDeviceConnectKey(), bufferInfo, buffer);
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            try {
                                if(fis != null)
                                    fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Acts only on the resend action when the magic number field and the done flag 1 both match.
     * The packet number arrives as a string under ja_key_remote_message and must parse as a
     * decimal integer.
     */
    final BroadcastReceiver mResendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null)
                return;
            String action = intent.getAction();
            if (action.equals("ja_result_remote_resend_data")) {
                int resendMagNo = bundle.getInt("ja_key_resend_magic_number");
                int vconDataDone = bundle.getInt("ja_key_vcon_data_receive_done");
                if (resendMagNo == 1919250020 && vconDataDone == 1) {
                    resendPackage(Integer.parseInt(intent.getExtras().getString("ja_key_remote_message")));
                }
            }
        }
    };

    /**
     * Starts at most one looper thread. mResendHandler is assigned on that thread, so it is
     * briefly null after this returns.
     */
    private void initResendThread() {
        if (mResendHandler != null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();//由于此时run方法已经在线程中，所以不需要再开启新的线程
                mResendHandler = new Handler(Looper.myLooper());//获得当前线程的looper，这就获得了子线程的handler
                Looper.loop();//不断抽取消息列队中的消息
            }
        }.start();
    }

    /**
     * quitSafely lets messages that are already due finish, then ends the loop. The handler field
     * keeps its old value.
     */
    private void releaseResendThread() {
        if (mResendHandler != null) {
            mResendHandler.getLooper().quitSafely();
        }
    }

    /**
     * Offers 10, 20 and 30 seconds, so option i stands for (i + 1) * 10. An option is marked
     * selected when its formatted text equals the record-duration row's current content.
     */
    private void showSelectDialog() {
        if (mListDialog == null) {
            mListDialog = new BottomListDialog();
            mListDialog.setSelectedListener(this);
        }
        List<BottomListDialog.ItemInfo> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int v = (i + 1) * 10;
            try {
                BottomListDialog.ItemInfo info = new BottomListDialog.ItemInfo();
                String languageContent = String.format(getSourceString(SrcStringManager.SRC_plural), v);
                info.setText(languageContent);
                info.setSelected(languageContent.equals(mDurItemInfo.getContent()));
                names.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mListDialog.setHeadTitle(getSourceString(SrcStringManager.SRC_devicesetting_select_motion_detecte_record));
        mListDialog.addItems(names, 0);
        mListDialog.show(getSupportFragmentManager(), TAG_RECORD_TIME);
    }

    /**
     * Maps the first selected position back to seconds, for example position 2 to 30. It stores
     * the value in the model and updates the row text.
     */
    @Override
    public void onSelected(String tag, List<Integer> list) {
        if (TAG_RECORD_TIME.equals(tag)) {
            try {
                int index = (list.get(0) + 1) * 10;
                mRemoteInfo.getIPCam().getAlarmSetting().getMotionDetection().setMdRecDuration(index);
                String content = String.format(getSourceString(SrcStringManager.SRC_plural), index);
                mDurItemInfo.setContent(content);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the choice "open" to drawRegion true and "close" to false, with the current value
     * preselected. The frame row text comes from the same key.
     */
    private void handleHumanoidFrame() {
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(SettingUtil.getHumanoidFrame(this, "open"), "open");
        mDialogFragment.addContentItem(SettingUtil.getHumanoidFrame(this, "close"), "close");
        mDialogFragment.setSelectItem(mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection().isDrawRegion() ? "open" : "close");
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View v, String info, int position) {
                mRemoteInfo.getIPCam().getAlarmSetting().getHumanoidDetection().setDrawRegion("open".equals(info));
                mHumanoidFrameInfo.setContent(SettingUtil.getHumanoidFrame(DeviceMotionSettingManagerActivity.this, info));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mHumanoidFrameInfo));

            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Works like the humanoid-frame picker, but writes the face-detection drawRegion flag and uses
     * the face-frame labels.
     */
    private void handleFaceDetection() {
        mDialogFragment.clearAdapter();
        mDialogFragment.addContentItem(SettingUtil.getFaceDetection(this, "open"), "open");
        mDialogFragment.addContentItem(SettingUtil.getFaceDetection(this, "close"), "close");
        mDialogFragment.setSelectItem(mRemoteInfo.getIPCam().getAlarmSetting().getFaceDetection().isDrawRegion() ? "open" : "close");

        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View v, String info, int position) {
                mRemoteInfo.getIPCam().getAlarmSetting().getFaceDetection().setDrawRegion("open".equals(info));
                mFaceDetectionInfo.setContent(SettingUtil.getFaceDetection(DeviceMotionSettingManagerActivity.this, info));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mFaceDetectionInfo));

            }
        });
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }
}
