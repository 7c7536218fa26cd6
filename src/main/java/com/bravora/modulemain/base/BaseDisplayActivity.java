/*
 * Runs a device's live view. Once the GL surface exists, openVisible opens each channel whose grid
 * cell is shown and connects the rest, and onConnectChanged then opens the video or shows a
 * message with a retry icon. Snapshots and the exit thumbnail both use CaptureImage, and
 * OnCaptureImage tells them apart by the returned code. Playback searches one device day in device
 * epoch seconds, collects the results in mRecords until a final status, then plays from inside a
 * recording. The time bar works in real epoch milliseconds, converted with the phone's zone
 * offset.
 */
package com.bravora.modulemain.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JARemoteSensor;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.PresetPositionDialog;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.microedition.khronos.opengles.GL10;

/**
 * The first live-view screens (white-label interface 0): the video with a connection line over
 * it, a bottom bar of actions (the screens name them: snapshot, record, playback...) and of modes
 * (talk, PTZ), the PTZ panel with zoom, focus and iris, the talk panel, and the day's timeline of
 * the SD card's recordings. A device with several channels shows them in a grid of pages.
 */
public abstract class BaseDisplayActivity extends BasePreDisplayActivity {

    protected FrameLayout mTitleBgFl;
    protected TextView mTitleTv;
    protected FrameLayout mDisplayInfoFl;
    protected LinearLayout displayNetworkLl;
    protected TextView displayNetworkTv;
    protected ImageView displayNetworkIv;
    protected LinearLayout displayPowerLl;
    protected ImageView displayPowerIv;
    protected TextView displayPowerTv;
    protected JARecyclerView mInfoRecyclerView;
    protected FrameLayout mDisplayViewFl;
    protected ImageView mDisplayPlayStateIv;
    protected LinearLayout mDisplayBottomBaseLl;
    protected FrameLayout mDisplayTalkFl;
    protected ImageView mDisplayTalkIv;
    protected ImageView mRecordingIv;
    protected TextView mRecordingTv;
    protected FrameLayout mModeFl;
    protected LinearLayout mModeTalkLl;
    protected LinearLayout mModeCloudControlLl;
    protected FrameLayout mModeCloudControFl;
    protected LinearLayout mModeThreeLl;
    protected LinearLayout mTimeBarLl;
    protected DateTimeBarView mDateTimeBarTime;
    protected TextView mDisplayCurrentTimeTv;
    protected TextView mDisplayRecordTimeTv;
    protected FrameLayout mDisplayModeTalkFl;
    protected ImageView mTalkIv;
    protected LinearLayout mDisplayBottomActionLl;
    protected LinearLayout mDisplayPtzLl;
    protected LinearLayout mDisplayPtzControlLl;
    protected LinearLayout mDisplayLandPtzControlLl;
    protected TextView mDisplayPtzZoomTv;
    protected TextView mDisplayPtzFocusTv;
    protected TextView mDisplayPtzIrisTv;
    protected TextView mDisplayLandPtzZoomTv;
    protected TextView mDisplayLandPtzFocusTv;
    protected TextView mDisplayLandPtzIrisTv;
    protected LinearLayout mDisplayLandZoomActionLl;
    protected LinearLayout mDisplayLandFocusActionLl;
    protected LinearLayout mDisplayLandApertureActionLl;
    protected ImageView mDisplayLandPtzZoomIv;
    protected ImageView mDisplayLandPtzFocusIv;
    protected ImageView mDisplayLandPtzApertureIv;
    protected JARemoteSensor mDisplayPtzRemoteSensor;
    protected FrameLayout mDisplayPtzBackFl;
    protected LinearLayout mDisplayTalkLl;
    protected LinearLayout mDisplayTalkLan;
    protected LinearLayout mDisplayTalkHangupLl;
    protected ImageView mDisplayTalkHangupIv;
    protected ImageView mDisplayTalkHangupIv1;
    protected TextView mDisplayTalkHangupTv;
    protected TextView mDisplayTalkHangupTv1;
    protected LinearLayout mDisplayTalkTalkLl;
    protected LinearLayout mDisplayTalkTalkLl1;
    protected ImageView mDisplayTalkTalkIv;
    protected ImageView mDisplayTalkTalkIv1;
    protected TextView mDisplayTalkTalkTv;
    protected TextView mDisplayTalkTalkTv1;
    /** Zoom, focus and iris "less" / "more" buttons: portrait 0..2, landscape 3..5. */
    protected List<View> mPtzLessList;
    /**
     * Index for index with mPtzLessList.
     */
    protected List<View> mPtzAddList;
    protected List<ImageView> mPtzLessIvList;
    protected List<ImageView> mPtzAddIvList;

    /**
     * Request code for the microphone permission, checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_MICROPHONE = 104;
    /** PTZ commands of the zoom, focus and iris rows: {less, more}. */
    private static final int[][] PTZ_ADJUST = {{12, 11}, {14, 13}, {17, 16}};

    protected Handler mHandler;
    /**
     * Guards the one-time split and opening in onGLDisplayCreateCallBack.
     */
    private boolean mSurfaceCreated;
    private String mSnapshotPath;
    /**
     * The code CaptureImage returned for the last snapshot; OnCaptureImage compares it to tell a
     * snapshot from the exit thumbnail.
     */
    private int mSnapshotCode;
    private String mThumbPath;
    private int mThumbCode;
    /**
     * Set by the first back press, so later presses during the thumbnail capture are ignored.
     */
    private boolean mExiting;
    private boolean mRecording;
    private boolean mTalkMute;
    private PresetPositionDialog mPresetDialog;
    /** Playback: the shown day and position (device-local wall-clock ms read as UTC) and its recordings. */
    private long mPlaybackDay;
    private long mPlaybackTime;
    /**
     * Each entry is the {start, end} of one recording in the same wall-clock ms, in the order the
     * search reported them.
     */
    private final List<long[]> mRecords = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so posted work runs on the UI thread; onDestroy removes all of
        // it.
        mHandler = new Handler(Looper.getMainLooper());
        mTitleTv.setText(mDeviceInfo.getDeviceName());
        // The less and more buttons at one index share a row. Index 4 (landscape focus) uses 4 % 3
        // = 1, the focus commands 14 and 13.
        for (int i = 0; i < mPtzLessList.size(); i++) {
            holdPtz(mPtzLessList.get(i), PTZ_ADJUST[i % 3][0]);
            holdPtz(mPtzAddList.get(i), PTZ_ADJUST[i % 3][1]);
        }
        mDisplayPtzRemoteSensor.setOnDirectionListener(new JARemoteSensor.OnDirectionListener() {
            @Override
            public void onDirection(int direction, boolean start) {
                // The sensor reports the start and end of each press; an end stops any movement of
                // the current channel.
                if (start) {
                    ptz(direction);
                } else {
                    JAConnector.StopPtz(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel());
                }
            }
        });
        // One listener serves the portrait and landscape talk buttons, so both toggle the same
        // mute state, and the text shows that state.
        View.OnClickListener mute = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTalkMute = !mTalkMute;
                mJAGlDisplay.SetTalkMute(mTalkMute);
                mDisplayTalkTalkTv.setText(mTalkMute ? SrcStringManager.SRC_play_close : SrcStringManager.SRC_preview_microphone);
            }
        };
        mDisplayTalkTalkLl.setOnClickListener(mute);
        mDisplayTalkTalkLl1.setOnClickListener(mute);
        mDateTimeBarTime.setOnTimeChangedListener(new DateTimeBarView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(long time) {
                // The bar gives real epoch ms; adding the phone's zone offset turns it into the
                // wall-clock ms that play expects. For example, 12:00 UTC on a phone at UTC+2
                // becomes 14:00 read as UTC.
                play(time + TimeZone.getDefault().getOffset(time));
            }
        });
        displayNetworkTv.setText(SrcStringManager.SRC_myDevice_connection);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_base_display;
    }

    @Override
    protected void onDestroy() {
        // Pending posts are dropped first so they cannot touch views after the screen ends;
        // recording and talk are stopped after that.
        mHandler.removeCallbacksAndMessages(null);
        if (mRecording) {
            mJAGlDisplay.StopRecord();
        }
        if (mJAGlDisplay.isCalling()) {
            mJAGlDisplay.StopTalk();
        }
        super.onDestroy();
    }

    /** Shows an action of the bottom bar with its icon and name. */
    protected static void label(ImageView icon, TextView text, int iconRes, int textRes) {
        icon.setImageResource(iconRes);
        text.setText(textRes);
    }

    // ---------------------------------------------------------------- video

    @Override
    public void onGLDisplayCreateCallBack(GL10 gl, long displayPtr, int width, int height) {
        super.onGLDisplayCreateCallBack(gl, displayPtr, width, height);
        // Later surface creations only run the base's handling; the split and the opening happen
        // once.
        if (mSurfaceCreated) {
            return;
        }
        mSurfaceCreated = true;
        // A single channel gets border colour 0 and keeps its split; with several channels, the
        // device's saved split is applied.
        mJAGlDisplay.setBorderColor(mCameraList.size() > 1 ? getODMVideoBorderColor() : 0);
        if (mCameraList.size() > 1) {
            mJAGlDisplay.setSplit(mDeviceInfo.getCurrentSplitMode());
        }
        openVisible();
    }

    /** Opens the video of the channels on the page shown; a channel without a connection is connected first. */
    protected void openVisible() {
        for (CameraInfo camera : mCameraList) {
            // Channels whose cell is off the shown page are closed, so only the page's channels
            // stream.
            if (!mJAGlDisplay.getVideoVISIBLE(camera.getRenderIndex())) {
                mJAGlDisplay.closeVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex());
            } else if (JAConnector.getConnectCtx(camera.getConnectKey(), camera.getRenderIndex()) != 0) {
                mJAGlDisplay.openVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), camera.getRenderIndex(), true);
            } else {
                mJAGlDisplay.showLoading(camera.getRenderIndex());
                JAConnector.connectDevice(camera.getConnectKey(), camera.getConnectKey(), camera.getVerify(),
                        camera.getRenderIndex(), camera.getChannel());
            }
        }
    }

    @Override
    protected boolean onConnectChanged(String connectKey, int state, int index, int content, CameraInfo camera) {
        // With no matching channel the event is left unhandled (false).
        if (camera == null) {
            return false;
        }
        camera.setConnectState(state);
        mJAGlDisplay.setChannelConnectTip(state, 1, index);
        String error = connectError(state);
        // State 6 reopens the video only in live view with its cell visible, so a reconnect during
        // playback does not start live video over it.
        if (state == 6 && !mIsOnPlayback && mJAGlDisplay.getVideoVISIBLE(index)) {
            mJAGlDisplay.openVideo(camera.getConnectKey(), camera.getStream(), camera.getChannel(), index, true);
        } else if (state == 15) {
            mJAGlDisplay.hideLoading(index);
            if (camera == mCurrentCamera) {
                mDisplayPlayStateIv.setVisibility(View.GONE);
                displayNetworkTv.setText(SrcStringManager.SRC_myDevice_online);
                getDeviceInfo();
            }
        } else if (error != null) {
            mJAGlDisplay.hideLoading(index);
            if (camera == mCurrentCamera) {
                displayNetworkTv.setText(error);
                mDisplayPlayStateIv.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    /** The message of a failed connect state, else null. */
    private String connectError(int state) {
        // States 2, 9 and 12 share the first message; any state not listed gives null, meaning no
        // error.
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
            default:
                return null;
        }
    }

    /** Tries the current channel's connection again. */
    public void onClickPlayState(View v) {
        // Hides the retry icon and shows loading until the next connect state arrives.
        mDisplayPlayStateIv.setVisibility(View.GONE);
        mJAGlDisplay.showLoading(mCurrentCamera.getRenderIndex());
        JAConnector.connectDevice(mCurrentCamera.getConnectKey(), mCurrentCamera.getConnectKey(), mCurrentCamera.getVerify(),
                mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel());
    }

    @Override
    public void onSingleClick(int x, int y, int index, boolean moved, int action, int touchedIndex) {
        select(index);
    }

    @Override
    public void onDoubleClick(int x, int y, int index, boolean moved, int action, int touchedIndex) {
        // After a double tap or a page change the shown cells are opened again, since the page may
        // differ.
        select(index);
        openVisible();
    }

    @Override
    public void onPageChange(int x, int y, int index, boolean moved, int action, int touchedIndex) {
        select(index);
        openVisible();
    }

    @Override
    public void onUp() {
    }

    /** Makes the channel of a grid cell the current one. */
    protected void select(int index) {
        // If several channels share the index, the last one wins; with none, the current channel
        // stays.
        for (CameraInfo camera : mCameraList) {
            if (camera.getRenderIndex() == index) {
                mCurrentCamera = camera;
            }
        }
    }

    /** Sets the grid's split (an index into DisplayConstants.SPLIT_MODE) and opens its page. */
    protected void setSplit(int split) {
        mJAGlDisplay.setSplit(split);
        mJAGlDisplay.SetVideoSelectIndex(mCurrentCamera.getRenderIndex());
        openVisible();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mTitleBgFl.setVisibility(land ? View.GONE : View.VISIBLE);
        mDisplayInfoFl.setVisibility(land ? View.GONE : View.VISIBLE);
        mDisplayBottomBaseLl.setVisibility(land ? View.GONE : View.VISIBLE);
        // The landscape PTZ controls appear only if the portrait PTZ panel is open, and the
        // landscape talk bar only while a talk runs.
        mDisplayLandPtzControlLl.setVisibility(land && mDisplayPtzLl.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        mDisplayTalkLan.setVisibility(land && mJAGlDisplay.isCalling() ? View.VISIBLE : View.GONE);
        // Portrait video is 240 dp tall, for example 720 px on a density 3 screen.
        mDisplayViewFl.getLayoutParams().height = land ? FrameLayout.LayoutParams.MATCH_PARENT
                : (int) (240 * getResources().getDisplayMetrics().density);
        mDisplayViewFl.requestLayout();
    }

    // ---------------------------------------------------------------- snapshot, recording, thumbnail

    /** Takes a picture of the current channel to the phone's pictures. */
    protected void snapshot() {
        String dir = FileUtil.createFileDir(FileUtil.getDownloadDir("photo"));
        // The name is eseeid_channel_millis.jpg, so snapshots of one channel differ only by time.
        mSnapshotPath = dir + File.separator + mCurrentCamera.getEseeid() + "_" + mCurrentCamera.getChannel() + "_"
                + System.currentTimeMillis() + ".jpg";
        // The returned code is matched in OnCaptureImage to report this snapshot.
        mSnapshotCode = mJAGlDisplay.CaptureImage(mSnapshotPath, 0, mCurrentCamera.getRenderIndex());
    }

    /** Starts or stops recording the current channel to the phone's videos; true while it records. */
    protected boolean toggleRecord() {
        if (mRecording) {
            mJAGlDisplay.StopRecord();
            mRecording = false;
            showToast(SrcStringManager.SRC_save_success);
        } else {
            String dir = FileUtil.createFileDir(FileUtil.getDownloadDir("video"));
            // StartRecord's result becomes the new state, so a failed start leaves recording off.
            mRecording = mJAGlDisplay.StartRecord(dir + File.separator + mCurrentCamera.getEseeid() + "_"
                    + mCurrentCamera.getChannel() + "_" + System.currentTimeMillis() + ".mp4", 0, mCurrentCamera.getRenderIndex());
        }
        // After either branch, the camera and the action show the same state.
        mCurrentCamera.setRecording(mRecording);
        showRecording(mRecording);
        return mRecording;
    }

    /** Shows whether the phone records (on the base's record action). */
    protected void showRecording(boolean recording) {
        // When the record views are null, nothing is shown.
        if (mRecordingTv != null) {
            mRecordingTv.setText(recording ? SrcStringManager.SRC_preview_stop_record : SrcStringManager.SRC_preview_record);
            mRecordingIv.setImageResource(recording ? R.mipmap.main_function_record_pressed : R.mipmap.main_function_record);
        }
    }

    @Override
    public void OnCaptureImage(final int index, final int result, final int code) {
        // The views and finish are touched on the UI thread, whichever thread reports the capture.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == mSnapshotCode) {
                    showToast(result == 0 ? getSourceString(SrcStringManager.SRC_save_success)
                            : getSourceString(SrcStringManager.SRC_setting_save_failed));
                } else if (code == mThumbCode) {
                    // The thumbnail is stored only on success, but the screen finishes either way,
                    // so leaving never waits on a failed capture.
                    if (result == 0) {
                        saveThumb();
                    }
                    finish();
                }
            }
        });
    }

    /** The device list's thumbnail of the current channel, and a note to the list. */
    private void saveThumb() {
        ThumbInfo thumb = new ThumbInfo();
        thumb.setKey(mCurrentCamera.getConnectKey());
        thumb.setChannel(mCurrentCamera.getChannel());
        thumb.setPath(mThumbPath);
        thumb.setTime(System.currentTimeMillis());
        // The current channel's frame size at this moment is stored with the picture.
        thumb.setWidth(mJAGlDisplay.getRender().getFrameWidth(mCurrentCamera.getRenderIndex()));
        thumb.setHeight(mJAGlDisplay.getRender().getFrameHeight(mCurrentCamera.getRenderIndex()));
        ThumbManager.getInstance().putThumb(thumb);
        Intent intent = new Intent(DisplayConstants.THUMB_UPDATE_ACTION);
        intent.putExtra(DisplayConstants.THUMB_UPDATE_DEVICE_KEY, mDeviceInfo.getDeviceConnectKey());
        intent.putExtra(DisplayConstants.THUMB_UPDATE_FILE_NAME, mThumbPath);
        // The broadcast stays inside the app and carries the device key and the file name.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /** Leaves: a talk and a recording end, and the device list's thumbnail is taken first. */
    public void onClickBack(View v) {
        // Only the first call acts. mExiting stays true, so later back presses do nothing while
        // the thumbnail is captured.
        if (mExiting) {
            return;
        }
        mExiting = true;
        // A running recording is stopped and saved before the capture starts.
        if (mRecording) {
            toggleRecord();
        }
        hangup();
        // A thumbnail is taken only in live view with a decoded frame (width above 0); otherwise
        // the screen finishes at once.
        if (!mIsOnPlayback && mJAGlDisplay.getRender().getFrameWidth(mCurrentCamera.getRenderIndex()) > 0) {
            // The name is millis_channel_connectkey.jpeg in the thumbnail cache folder.
            mThumbPath = FileUtil.getCacheThumbDir() + System.currentTimeMillis() + "_" + mCurrentCamera.getChannel() + "_"
                    + mCurrentCamera.getConnectKey() + ".jpeg";
            // finish follows in OnCaptureImage when this code comes back.
            mThumbCode = mJAGlDisplay.CaptureImage(mThumbPath, 0, mCurrentCamera.getRenderIndex());
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onClickBack(null);
    }

    /** The device's settings (single cameras, else the recorder's). */
    public void onClickTitleRight2(View v) {
        // Settings cannot open while recording.
        if (mRecording) {
            showToast(SrcStringManager.SRC_play_screenRecording);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_info", mDeviceInfo);
        // The same device goes under both keys, so whichever settings screen opens can find it.
        bundle.putSerializable("gate_way_device", mDeviceInfo);
        bundle.putBoolean("from_video_display", true);
        boolean pad = ApplicationHelper.getInstance().isPad();
        // There are four routes: single devices and all others, each with a tablet screen.
        String path = mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single
                ? (pad ? "com.bravora.modulemain.activity.ipad.IpadSettingActivity" : "com.bravora.modulemain.activity.setting.SingleSettingActivityV2")
                : (pad ? "com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity" : "com.bravora.modulemain.activity.setting.GatewaySettingActivityV2");
        Router.build(path).with(bundle).go(this);
    }

    // ---------------------------------------------------------------- talk and PTZ

    public void onClickTalk(View v) {
        // Without the microphone permission, talk waits for the request's result, which calls this
        // method again when granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MICROPHONE);
            return;
        }
        mJAGlDisplay.StartTalk(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex());
        mDisplayTalkFl.setVisibility(View.VISIBLE);
        mModeFl.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of this screen's request restarts the talk; a denial does nothing.
        if (requestCode == REQUEST_MICROPHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClickTalk(null);
        }
    }

    public void onClickHangup(View v) {
        hangup();
    }

    public void onClickHangup1(View v) {
        hangup();
    }

    private void hangup() {
        // StopTalk runs only while a talk is active, but the panels reset either way, so leaving
        // can call this at any time.
        if (mJAGlDisplay.isCalling()) {
            mJAGlDisplay.StopTalk();
        }
        mDisplayTalkFl.setVisibility(View.GONE);
        mDisplayTalkLan.setVisibility(View.GONE);
        mModeFl.setVisibility(View.VISIBLE);
    }

    /** Opens or closes the PTZ panel in place of the modes. */
    protected void showPtz(boolean show) {
        mDisplayPtzLl.setVisibility(show ? View.VISIBLE : View.GONE);
        mModeFl.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** Sends a PTZ command to the current channel at its speed (JAConnector.CtrlPtz). */
    protected void ptz(int action) {
        // The speed is read from the current channel at each call.
        JAConnector.CtrlPtz(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel(),
                action, mCurrentCamera.getPtzSpeed());
    }

    private void holdPtz(View button, final int action) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down starts the command and up or cancel stops it, so the camera moves for as
                // long as the button is held. Returning true keeps the gesture's later events
                // coming to this view.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ptz(action);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    JAConnector.StopPtz(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel());
                }
                return true;
            }
        });
    }

    /** Presets of the current channel by number. */
    public void onClickPresetPosition(View v) {
        // One dialog is made on first use and then reused; its listener reads mCurrentCamera at
        // each press, so it follows channel changes.
        if (mPresetDialog == null) {
            mPresetDialog = new PresetPositionDialog(this);
            mPresetDialog.setOnPresetPositionListener(new PresetPositionDialog.OnPresetPositionListener() {
                @Override
                public void onPresetPosition(int action, int preset) {
                    JAConnector.CtrlPtzPreset(mCurrentCamera.getConnectKey(), mCurrentCamera.getRenderIndex(),
                            mCurrentCamera.getChannel(), action, preset);
                }
            });
        }
        mPresetDialog.show();
    }

    public void onClickCloudBack(View v) {
        showPtz(false);
    }

    // ---------------------------------------------------------------- playback

    /** Switches between live video and the SD card's playback of today. */
    protected void togglePlayback() {
        // A second call leaves playback through onClickTimeBack.
        if (mIsOnPlayback) {
            onClickTimeBack(null);
            return;
        }
        mIsOnPlayback = true;
        // The time bar replaces the modes while playback runs.
        mTimeBarLl.setVisibility(View.VISIBLE);
        mModeFl.setVisibility(View.GONE);
        // Live video of the current channel is closed first; with several channels, the grid goes
        // to split 0 on that channel.
        mJAGlDisplay.closeVideo(mCurrentCamera.getConnectKey(), mCurrentCamera.getStream(), mCurrentCamera.getChannel(),
                mCurrentCamera.getRenderIndex());
        if (mCameraList.size() > 1) {
            mJAGlDisplay.setSplit(0);
            mJAGlDisplay.SetVideoSelectIndex(mCurrentCamera.getRenderIndex());
        }
        // Starts at the phone's current wall-clock time read as UTC, using the phone's zone rather
        // than the device's.
        search(System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }

    /** Back to live video. */
    public void onClickTimeBack(View v) {
        mIsOnPlayback = false;
        mJAGlDisplay.StopPlayback(mCurrentCamera.getRenderIndex());
        mTimeBarLl.setVisibility(View.GONE);
        mModeFl.setVisibility(View.VISIBLE);
        // The device's saved split is restored and the visible channels are opened again.
        if (mCameraList.size() > 1) {
            mJAGlDisplay.setSplit(mDeviceInfo.getCurrentSplitMode());
        }
        openVisible();
    }

    public void onClickPreviousDay() {
        // Steps one day from the start of the shown day; search then keeps that day start as the
        // position too.
        search(mPlaybackDay - DisplayConstants.DAY_TIME_MS);
    }

    public void onClickNextDay() {
        search(mPlaybackDay + DisplayConstants.DAY_TIME_MS);
    }

    /** Jumps to the next recording. */
    public void onClickTimeLineSeek(View v) {
        // Takes the first recording, in result order, that starts after the position; if none
        // does, playback stays where it is.
        for (long[] record : mRecords) {
            if (record[0] > mPlaybackTime) {
                play(record[0]);
                return;
            }
        }
    }

    /** Searches the day of a device-local time (wall-clock ms read as UTC) for recordings. */
    private void search(long time) {
        // The day start is the time minus its remainder within a day, so a time half a day past a
        // boundary gives that boundary. floorMod also rounds times before 1970 down rather than
        // up.
        mPlaybackDay = time - Math.floorMod(time, (long) DisplayConstants.DAY_TIME_MS);
        mPlaybackTime = time;
        mRecords.clear();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        mDisplayCurrentTimeTv.setText(day.format(new Date(mPlaybackDay)));
        // Device epoch seconds are the wall-clock ms minus the device's offset, divided by 1000;
        // the end is the last second of that day.
        int start = (int) ((mPlaybackDay - offset()) / 1000);
        JAConnector.searchDeviceREC(mCurrentCamera.getConnectKey(), start, start + DisplayConstants.DAY_TIME_MS / 1000 - 1,
                mCurrentCamera.getChannel(), mCurrentCamera.getRenderIndex());
    }

    private long offset() {
        return offsetTimeWithNoDaylightSavingTime(mCurrentCamera.getTimezone());
    }

    @Override
    protected void onRecordSearchResult(int start, int end, int type, int count, int status) {
        // Results that arrive after playback has ended are ignored.
        if (!mIsOnPlayback) {
            return;
        }
        // Status 0 adds one recording, converted back to wall-clock ms; any other status ends the
        // list.
        if (status == 0) {
            mRecords.add(new long[]{start * 1000L + offset(), end * 1000L + offset()});
            return;
        }
        if (mRecords.isEmpty()) {
            showToast(SrcStringManager.SRC_meDevice_playback_no_video_thisDay);
            return;
        }
        long[] first = mRecords.get(0);
        // Starts at the position clamped into the found span. A search of today at a time after
        // the last recording's end plays its last second, and a time before the first recording
        // plays from its start.
        play(Math.max(first[0], Math.min(mPlaybackTime, mRecords.get(mRecords.size() - 1)[1] - 1000)));
    }

    /** Plays the SD card from a device-local time on; a gap starts at the next recording. */
    private void play(long time) {
        for (long[] record : mRecords) {
            // The first recording not yet over at the given time decides the start; if the time is
            // after every recording's end, nothing plays and the position stays.
            if (record[1] > time) {
                mPlaybackTime = Math.max(record[0], time);
                mJAGlDisplay.StartPlayback(mCurrentCamera.getConnectKey(), mCurrentCamera.getChannel(),
                        mCurrentCamera.getRenderIndex(), (int) ((mPlaybackTime - offset()) / 1000));
                showTime(mPlaybackTime);
                return;
            }
        }
    }

    @Override
    protected void onPlaybackFrameResult(int renderIndex, int clock) {
        // Each frame's device clock, in seconds, moves the shown position.
        showTime(clock * 1000L + offset());
    }

    private void showTime(long wallTime) {
        mPlaybackTime = wallTime;
        // The bar takes real epoch ms, the reverse of the conversion in onCreate; the text shows
        // the wall-clock time as it is.
        mDateTimeBarTime.setTime(wallTime - TimeZone.getDefault().getOffset(wallTime));
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        mDisplayRecordTimeTv.setText(format.format(new Date(wallTime)));
    }

    /** Takes the device's time zone (hours*100+minutes) for its channels' clocks. */
    @Override
    protected boolean onRemoteDataArrived(String connectKey, String message, int channel) {
        // Only messages with a TimeSync key are handled here; any other message is passed on
        // (false).
        if (message == null || !message.contains("\"TimeSync\"")) {
            return false;
        }
        try {
            RemoteInfo info = JAGson.getInstance().fromJson(message, RemoteInfo.class);
            int zone = info.getIPCam().getSystemOperation().getTimeSync().getTimeZone();
            // Minutes become hundredths of an hour: 530 gives 500 + 30*100/60 = 550, and -330
            // gives -300 + (-30*100/60) = -350.
            zone = zone / 100 * 100 + zone % 100 * 100 / 60;
            for (CameraInfo camera : mCameraList) {
                // All channels with this connect key take the zone.
                if (camera.getConnectKey().equals(connectKey)) {
                    camera.setTimezone(zone);
                    JAConnector.setTimezone(connectKey, zone, camera.getRenderIndex());
                }
            }
        } catch (RuntimeException e) {
            // a document without a time zone leaves the clocks as they are
        }
        // A TimeSync message counts as handled (true) even if its zone could not be read.
        return true;
    }

    /** The grid's splits that fit the channels, up to the smallest that holds them all. */
    protected void showSplitWindow(View anchor) {
        List<MultiItemData> items = new ArrayList<>();
        for (int i = 0; i < DisplayConstants.SPLIT_MODE.length; i++) {
            MultiItemData data = new MultiItemData();
            data.setValue(i);
            data.setTitle(String.valueOf(DisplayConstants.SPLIT_MODE[i]));
            items.add(data);
            // The list stops at the first split whose pane count reaches the channel count; if
            // none does, all splits are listed.
            if (DisplayConstants.SPLIT_MODE[i] >= mCameraList.size()) {
                break;
            }
        }
        MultiItemWrapperWindow window = new MultiItemWrapperWindow(this, DisplayConstants.TAG_SPLIT_WINDOW);
        window.setWrapTextType();
        window.setBackground(getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
        window.setData(items);
        window.setLandMode(true, items.size());
        // Marks the split in use, matched by value, which is its SPLIT_MODE index.
        window.setPositionViaValue(mJAGlDisplay.GetSplitMode());
        window.setMultiItemClickListener(new OnMultiItemClickListener() {
            @Override
            public boolean onMultiItemClicked(int tag, MultiItemData data, int position) {
                // The chosen index goes to setSplit, which also reopens the visible channels.
                setSplit(data.getValue());
                return true;
            }
        });
        window.show(anchor, 0, 0);
    }

    /** "page / pages" while the channels take more than one page of the grid. */
    protected void showPage(View pageLayout, TextView pageText) {
        int panes = DisplayConstants.SPLIT_MODE[mJAGlDisplay.getCurrentSplitMode()];
        // Ceiling division: 10 channels in 4 panes give (10 + 3) / 4 = 3 pages, shown as "1/3" on
        // the first page.
        int pages = (mCameraList.size() + panes - 1) / panes;
        pageLayout.setVisibility(pages > 1 ? View.VISIBLE : View.GONE);
        pageText.setText((mJAGlDisplay.getCurrentPageIndex() + 1) + "/" + pages);
    }
}
