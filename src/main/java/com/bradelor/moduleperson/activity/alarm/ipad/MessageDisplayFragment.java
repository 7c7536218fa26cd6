/*
 * Plays an alarm clip inside a fragment. initData reads the device from the arguments, titles the
 * pane with its name, and starts an AlarmClipHelper over the fragment's root view, which
 * onDestroyView releases. Every control only forwards to that helper. Back leaves full screen
 * first and reports the press as handled. Unlike the activity, full screen here never changes the
 * screen orientation.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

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
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.utils.AlarmClipHelper;
import com.bradelor.moduleperson.utils.AlarmMessageHelper;
import com.bravora.commonutils.pojo.DeviceInfo;

/**
 * The tablet's alarm clip, in the alarm list's right pane (see MessageDisplayActivity).
 */
public class MessageDisplayFragment extends PadBaseFragment {

    @BindView(R2.id.common_title_back_iv)
    ImageView mTitleBarBackIv;
    @BindView(R2.id.common_title_tv)
    TextView mTitleBarTitleTv;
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

    private AlarmClipHelper mClip;

    @Override
    public int getLayoutId() {
        // It shares MessageDisplayActivity's layout, so both bind the same view ids.
        return R.layout.person_activity_message_display;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The arguments must carry a DeviceInfo under this key; without one, the next line throws.
        DeviceInfo deviceInfo = (DeviceInfo) getArguments().getSerializable(AlarmMessageHelper.BUNDLE_DEVICE_INFO);
        mTitleBarTitleTv.setText(deviceInfo.getDeviceName());
        // The fragment's root view is passed where the activity passes its decor view.
        mClip = new AlarmClipHelper(getContext(), mRootView, deviceInfo);
        mClip.start();
    }

    @Override
    public void onDestroyView() {
        // mClip is set only in initData, so this relies on initData having run before the view is
        // torn down.
        mClip.release();
        super.onDestroyView();
    }

    @Override
    public void onTop() {
        finish();
    }

    @Override
    public boolean onBackPress() {
        // Returning true tells IpadMessageAlertActivity.onBackPressed the press was used, so the
        // activity stays open; returning false lets it close.
        if (mClip.isFullScreen()) {
            mClip.toggleFullScreen();
            return true;
        }
        return false;
    }

    @OnClick(R2.id.person_alarm_voice_tv)
    void onClickVoice() {
        mClip.toggleVoice();
    }

    @OnClick(R2.id.person_alarm_full_screen_iv)
    void onClickFullScreen() {
        // The toggle's result is ignored here, so the screen orientation stays as it is.
        mClip.toggleFullScreen();
    }

    @OnClick(R2.id.person_alarm_display_play_iv)
    void onClickReplay() {
        mClip.replay();
    }

    @OnCheckedChanged(R2.id.person_alarm_record_cb)
    void onCheckedRecord(boolean checked) {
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
        // The title back closes the pane directly, even in full screen, unlike back, which leaves
        // full screen first.
        finish();
    }
}
