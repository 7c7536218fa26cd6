/*
 * Reads the routed DeviceInfo, puts its name in the title bar and hands the window's decor view to
 * an AlarmClipHelper, which runs from onCreate until onDestroy releases it. Every button and the
 * record check box only forward to that helper. Back leaves full screen before it closes the
 * screen, and the activity switches the screen orientation to match the helper's full-screen
 * state.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.jagles.view.JAGLDisplay;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.utils.AlarmClipHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;

/**
 * The alarm's clip from the camera: played from the alarm's time, with sound, snapshot, recording,
 * full screen, replay and the way to the camera's full playback.
 */
@Route("com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity")
public class MessageDisplayActivity extends BaseMessageScreenInfoActivity {

    @BindView(R2.id.person_alarm_ja_display)
    JAGLDisplay mDisplay;
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBarBgFl;
    @BindView(R2.id.person_alarm_display_container_fl)
    FrameLayout mDisplayFl;
    @BindView(R2.id.person_alarm_display_menu_ll)
    LinearLayout mMenuLl;
    @BindView(R2.id.person_alarm_voice_tv)
    TextView mVoiceTv;
    @BindView(R2.id.person_alarm_full_screen_iv)
    ImageView mFullScreenIv;
    @BindView(R2.id.person_alarm_title_divide_line)
    View mTitleDivideLineV;
    @BindView(R2.id.person_alarm_duration_tv)
    TextView mDurationTv;
    @BindView(R2.id.person_alarm_display_progress_tv)
    TextView mProgressTv;
    @BindView(R2.id.person_alarm_progress_sb)
    SeekBar mProgressSb;
    @BindView(R2.id.person_alarm_recording_state_iv)
    ImageView mRecordingStateIv;
    @BindView(R2.id.person_alarm_display_play_iv)
    ImageView mReplayIv;
    @BindView(R2.id.person_alarm_play_ll)
    LinearLayout mPlayLl;
    @BindView(R2.id.person_alarm_display_title_ll)
    LinearLayout mTitleLl;
    @BindView(R2.id.person_alarm_record_cb)
    CheckBox mRecordCb;
    @BindView(R2.id.person_alarm_wait_tips_ll)
    LinearLayout mWaitTipsLl;
    @BindView(R2.id.person_alarm_wait_time_tv)
    TextView mWaitTimeTv;
    @BindView(R2.id.person_alarm_loading)
    ImageView mLoadingIv;

    /**
     * The router fills this from the "_device_info" extra, and onCreate dereferences it, so the
     * screen must always be opened with it.
     */
    @InjectParam(key = "_device_info")
    DeviceInfo mDeviceInfo;

    private AlarmClipHelper mClip;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_message_display;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both mTitleBarTitleTv and mDeviceInfo must be set by the time super.onCreate returns.
        mTitleBarTitleTv.setText(mDeviceInfo.getDeviceName());
        // The helper gets the whole decor view rather than the bound fields, and the clip starts
        // as soon as the screen is created.
        mClip = new AlarmClipHelper(this, getWindow().getDecorView(), mDeviceInfo);
        mClip.start();
    }

    @Override
    protected void onDestroy() {
        // mClip is set only in onCreate, so this relies on onCreate having run to the end.
        mClip.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen and keeps the screen open; it goes through
        // onClickFullScreen so that the orientation follows.
        if (mClip.isFullScreen()) {
            onClickFullScreen();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R2.id.person_alarm_voice_tv)
    void onClickVoice() {
        mClip.toggleVoice();
    }

    @OnClick(R2.id.person_alarm_full_screen_iv)
    void onClickFullScreen() {
        // The toggle's boolean result picks the orientation: true locks landscape and false
        // returns to portrait.
        setRequestedOrientation(mClip.toggleFullScreen() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @OnClick(R2.id.person_alarm_display_play_iv)
    void onClickReplay() {
        mClip.replay();
    }

    @OnCheckedChanged(R2.id.person_alarm_record_cb)
    void onCheckedRecord(boolean checked) {
        // The box's new state is forwarded on every change, whether it was checked or unchecked.
        mClip.record(checked);
    }

    @OnClick(R2.id.person_display_look_over_completed_video_tv)
    void onClickCompletedVideo() {
        mClip.openFullPlayback();
    }

    @OnClick(R2.id.person_alarm_screen_shot_tv)
    void onClickCapture() {
        mClip.capture();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        // The title back goes through onBackPressed, so a tap on it also leaves full screen before
        // the screen closes.
        onBackPressed();
    }
}
