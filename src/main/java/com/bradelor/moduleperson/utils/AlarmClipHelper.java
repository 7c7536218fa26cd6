/*
 * Plays back an alarm's clip. start counts down once a second until CLIP_SECONDS have passed since
 * the alarm, then connects the camera on render index 0. A local broadcast reports the connection.
 * Once connected, the SD card is searched for the clip's window, and a record found starts
 * playback at the alarm time. Frame callbacks move the seek bar and stop playback at the clip's
 * end, showing the replay controls. The owner calls start once and release at the end, which
 * removes the listeners, the pending countdown and the connection.
 */
package com.bradelor.moduleperson.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.connect.listener.playback.FramePlaybackAbs;
import com.app.jagles.connect.listener.searchBackTime.SearchRecordTimeAbs;
import com.app.jagles.networkCallback.OnCaptureImageListener;
import com.app.jagles.view.JAGLDisplay;
import com.bradelor.moduleperson.R;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;

import java.io.File;
import java.util.Locale;

/**
 * The alarm's clip in the clip screens' layout (phone and tablet): it connects to the camera, and
 * once the camera has recorded the alarm, plays its SD card from the alarm's time for CLIP_SECONDS,
 * with sound, snapshot, recording, seeking, replay, full screen and the way to the full playback.
 */
public class AlarmClipHelper {

    /**
     * Clip length in seconds. It is also the seek bar's maximum and the wait before connecting: an
     * alarm at second 1000 plays from 1000 to 1030.
     */
    public static final int CLIP_SECONDS = 30;

    /**
     * The one render slot used for connecting, playback, capture and recording; broadcasts for
     * other indexes are ignored.
     */
    private static final int RENDER_INDEX = 0;
    /**
     * Connection states as the broadcast reports them. Only these three are acted on; any other
     * state is ignored.
     */
    private static final int STATE_CONNECTED = 6;
    private static final int STATE_FAILED = 2;
    private static final int STATE_AUTH_FAILED = 10;

    private final Context mContext;
    private final View mRoot;
    private final DeviceInfo mDeviceInfo;
    private final String mKey;
    private final int mChannel;
    /** The alarm's time, seconds. */
    private final int mStart;
    /**
     * Runs the once-a-second countdown on the thread that built the helper; release removes all
     * its pending posts.
     */
    private final Handler mHandler = new Handler();
    private final JAGLDisplay mDisplay;
    private final View mLoadingIv;
    private final View mWaitTipsLl;
    private final TextView mWaitTimeTv;
    private final View mPlayLl;
    private final TextView mProgressTv;
    private final SeekBar mProgressSb;
    private final ImageView mRecordingStateIv;
    private final TextView mVoiceTv;
    private final CheckBox mRecordCb;
    private boolean mFullScreen;
    /**
     * True from play until the clip ends. Frames arriving while it is false are ignored, and both
     * seeking and recording require it.
     */
    private boolean mPlaying;

    private final BroadcastReceiver mConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries every connection's result, so only this device's key at render
            // index 0 is handled.
            if (!mKey.equals(intent.getStringExtra("ja_key_connect_message"))
                    || intent.getIntExtra("ja_key_connect_index", -1) != RENDER_INDEX) {
                return;
            }
            int state = intent.getIntExtra("ja_key_connect_state", -1);
            if (state == STATE_CONNECTED) {
                // Searches channel mChannel from the alarm time to CLIP_SECONDS later; the answer
                // arrives in mSearchListener.
                JAConnector.searchDeviceREC(mKey, mStart, mStart + CLIP_SECONDS, mChannel, mChannel);
            } else if (state == STATE_FAILED || state == STATE_AUTH_FAILED) {
                stopLoading(SrcStringManager.SRC_devPlay_video_error);
            }
        }
    };

    private final SearchRecordTimeAbs mSearchListener = new SearchRecordTimeAbs() {
        @Override
        public void onSearchRecordTimeCallBack(int startTime, int endTime, int type, int count, int status) {
            // Answers with any other status change nothing; the loading image stays.
            if (status != 1) {
                return;
            }
            if (count > 0) {
                // Any record found starts playback at second 0 of the clip, that is at the alarm
                // time.
                play(0);
            } else {
                stopLoading(SrcStringManager.SRC_person_alarm_no_clip);
            }
        }
    };

    public AlarmClipHelper(Context context, View root, DeviceInfo deviceInfo) {
        mContext = context;
        mRoot = root;
        mDeviceInfo = deviceInfo;
        mKey = deviceInfo.getDeviceConnectKey();
        mChannel = deviceInfo.getCurrentChannel();
        // The alert time is in ms and is kept as whole seconds, for example 5000123 becomes 5000.
        mStart = (int) (deviceInfo.getAlertMessageTime() / 1000);
        mDisplay = root.findViewById(R.id.person_alarm_ja_display);
        mLoadingIv = root.findViewById(R.id.person_alarm_loading);
        mWaitTipsLl = root.findViewById(R.id.person_alarm_wait_tips_ll);
        mWaitTimeTv = root.findViewById(R.id.person_alarm_wait_time_tv);
        mPlayLl = root.findViewById(R.id.person_alarm_play_ll);
        mProgressTv = root.findViewById(R.id.person_alarm_display_progress_tv);
        mProgressSb = root.findViewById(R.id.person_alarm_progress_sb);
        mRecordingStateIv = root.findViewById(R.id.person_alarm_recording_state_iv);
        mVoiceTv = root.findViewById(R.id.person_alarm_voice_tv);
        mRecordCb = root.findViewById(R.id.person_alarm_record_cb);
        ((TextView) root.findViewById(R.id.person_alarm_duration_tv)).setText(formatSeconds(CLIP_SECONDS));
        mProgressSb.setMax(CLIP_SECONDS);
        // The seek bar counts whole seconds from 0 to CLIP_SECONDS, so a bar position is a second
        // of the clip.
        showProgress(0);
    }

    /** Waits while the camera still records the alarm, then connects. */
    public void start() {
        // Listeners are registered before waitForClip, which may connect at once, so that the
        // connection and search answers are not missed.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mConnectReceiver, new IntentFilter("ja_result_connect"));
        JAConnector.addDeviceSearchRecordAbs(mSearchListener);
        mDisplay.setFramePlaybackAbs(new FramePlaybackAbs() {
            @Override
            public void onFramePlaybackCallBack(int renderIndex, int clock) {
                onFrame(clock);
            }
        });
        mDisplay.setCaptureResultListener(new OnCaptureImageListener() {
            @Override
            public void OnCaptureImage(int index, int result, int code) {
                JAToast.show(mContext, result == 0 ? SrcStringManager.SRC_save_success : SrcStringManager.SRC_setting_save_failed);
            }
        });
        mProgressSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlaying) {
                    // A seek while the clip plays restarts playback from that second; after the
                    // clip has ended, a drag only moves the bar.
                    play(seekBar.getProgress());
                }
            }
        });
        waitForClip();
    }

    private void waitForClip() {
        // Seconds until the camera has recorded the whole clip: an alarm at 1000 with now at 1010
        // gives 20, which is shown and checked again a second later.
        long remain = mStart + CLIP_SECONDS - System.currentTimeMillis() / 1000;
        if (remain > 0) {
            mLoadingIv.setVisibility(View.GONE);
            mWaitTipsLl.setVisibility(View.VISIBLE);
            mWaitTimeTv.setText(String.format(Locale.getDefault(),
                    mContext.getString(SrcStringManager.SRC_person_alarm_wait_time), remain));
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitForClip();
                }
            }, 1000);
            return;
        }
        mWaitTipsLl.setVisibility(View.GONE);
        mLoadingIv.setVisibility(View.VISIBLE);
        // The connection result comes back as a broadcast to mConnectReceiver.
        JAConnector.connectDevice(mKey, mKey, mDeviceInfo.getVerify(), RENDER_INDEX, mChannel);
    }

    public void release() {
        // Cancels a pending countdown so it cannot connect after release.
        mHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mConnectReceiver);
        JAConnector.removeDeviceSearchRecordAbs(mSearchListener);
        // A running recording is stopped before playback, the connection and the display are torn
        // down.
        if (mRecordCb.isChecked()) {
            mDisplay.StopRecord();
        }
        mDisplay.StopPlayback(RENDER_INDEX);
        JAConnector.disconnectDevice(mKey, RENDER_INDEX);
        mDisplay.directDestroy();
    }

    /** Plays the clip from a second of it on. */
    private void play(int second) {
        mPlaying = true;
        mPlayLl.setVisibility(View.GONE);
        showProgress(second);
        // Playback starts at the absolute second mStart + second: a seek to 12 on an alarm at 1000
        // starts at 1012.
        mDisplay.StartPlayback(mKey, mChannel, RENDER_INDEX, mStart + second);
    }

    private void onFrame(int clock) {
        if (!mPlaying) {
            return;
        }
        mLoadingIv.setVisibility(View.GONE);
        // clock is the frame's absolute second; subtracting mStart gives the clip second, for
        // example 1025 - 1000 = 25.
        int second = clock - mStart;
        if (second < CLIP_SECONDS) {
            showProgress(second);
            return;
        }
        // the end of the clip
        mPlaying = false;
        mDisplay.StopPlayback(RENDER_INDEX);
        showProgress(CLIP_SECONDS);
        mRecordCb.setChecked(false);
        mPlayLl.setVisibility(View.VISIBLE);
    }

    private void showProgress(int second) {
        mProgressSb.setProgress(second);
        mProgressTv.setText(formatSeconds(second));
    }

    private static String formatSeconds(int seconds) {
        // Two-digit minutes and seconds: 30 gives 00:30 and 75 gives 01:15. Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void stopLoading(int tips) {
        mLoadingIv.setVisibility(View.GONE);
        JAToast.show(mContext, tips);
    }

    public void replay() {
        play(0);
    }

    public void toggleVoice() {
        if (mDisplay.isOpenAudio) {
            mDisplay.stopAudio();
        } else {
            mDisplay.openAudio();
        }
        // The button's state is read from isOpenAudio after the call, so it follows the display's
        // own audio state.
        mVoiceTv.setSelected(mDisplay.isOpenAudio);
    }

    public void capture() {
        // The result arrives in the capture listener set in start, which shows the toast.
        mDisplay.CaptureImage(getMediaPath(".jpg"), 0, RENDER_INDEX);
    }

    /** Starts or ends recording what is played, into the device's folder. */
    public void record(boolean start) {
        if (start) {
            // Recording needs a playing clip and a successful start. Otherwise the box is
            // unchecked again and a failure is shown.
            if (!mPlaying || !mDisplay.StartRecord(getMediaPath(".mp4"), 0, RENDER_INDEX)) {
                mRecordCb.setChecked(false);
                JAToast.show(mContext, SrcStringManager.SRC_setting_save_failed);
                return;
            }
            mRecordingStateIv.setVisibility(View.VISIBLE);
        } else if (mRecordingStateIv.getVisibility() == View.VISIBLE) {
            mDisplay.StopRecord();
            mRecordingStateIv.setVisibility(View.GONE);
            JAToast.show(mContext, SrcStringManager.SRC_save_success);
        }
    }

    private String getMediaPath(String extension) {
        // The name is alarm_<alarm second>_<channel>_<now ms> plus the extension, in the device's
        // download folder; the ms stamp keeps repeated captures apart.
        return new File(FileUtil.getDownloadDir(mDeviceInfo.getDeviceEseeId()),
                "alarm_" + mStart + "_" + mChannel + "_" + System.currentTimeMillis() + extension).getPath();
    }

    /**
     * Shows the video alone (or back with the title bar and the menu); returns whether it now does.
     */
    public boolean toggleFullScreen() {
        mFullScreen = !mFullScreen;
        int visibility = mFullScreen ? View.GONE : View.VISIBLE;
        mRoot.findViewById(R.id.common_title_bg_fl).setVisibility(visibility);
        mRoot.findViewById(R.id.person_alarm_title_divide_line).setVisibility(visibility);
        mRoot.findViewById(R.id.person_alarm_display_menu_ll).setVisibility(visibility);
        View container = mRoot.findViewById(R.id.person_alarm_display_container_fl);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Full screen makes the container fill its parent; leaving it restores the
        // person_alarm_display_height dimension.
        params.height = mFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT
                : mContext.getResources().getDimensionPixelSize(R.dimen.person_alarm_display_height);
        container.setLayoutParams(params);
        return mFullScreen;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /** The camera's playback in the live view, at the alarm's time, as the device list opens it. */
    public void openFullPlayback() {
        String path;
        // NVRs open one of two multi-channel screens and other devices a single-view screen; the
        // choice, or the V2 suffix, follows whether the preview playback interface is 0.
        if (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
            path = JAODMManager.mJAODMManager.getJaPreviewPlayback().getInterface() == 0
                    ? "com.bravora.modulemain.activity.display.NVRDisplayActivity"
                    : "com.bravora.modulemain.activity.display.GroupDisplayActivityV2";
        } else {
            path = "com.bravora.modulemain.activity.display.SingleDisplayActivity";
            if (JAODMManager.mJAODMManager.getJaPreviewPlayback().getInterface() != 0) {
                path += "V2";
            }
        }
        // The device info is passed under AlarmMessageHelper's key.
        Router.build(path).with(AlarmMessageHelper.BUNDLE_DEVICE_INFO, mDeviceInfo).go(mContext);
    }
}
