/*
 * Attaches the views of a MessageDisplayFragment layout to its fields and routes playback,
 * recording, capture and navigation controls to its handlers. Only the two-argument constructor
 * exists, so the caller must supply the root view to search. Six controls get debounced click
 * listeners, and the record checkbox gets a checked-change listener. All seven of those views are
 * kept in private fields so unbind can detach them. unbind runs once, nulling twenty fields on the
 * target and then every listener.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLDisplay;
import com.bradelor.moduleperson.R;

public class MessageDisplayFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind treats null as already cleared.
     */
    private MessageDisplayFragment target;

    /**
     * One field per view with a listener, kept so unbind can remove it; three of them (completed
     * video, capture, back) have no matching field on the fragment.
     */
    private View view2131494044;
    private View view2131494031;
    private View view2131494027;
    private View view2131494039;
    private View view2131494050;
    private View view2131494041;
    private View view2131493466;

    @UiThread
    public MessageDisplayFragment_ViewBinding(final MessageDisplayFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleBarBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
        target.mTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleBarTitleTv'", TextView.class);
        // The display widget is checked with a cast to JAGLDisplay, so the layout must declare
        // that class or a subclass of it.
        target.mDisplay = Utils.findRequiredViewAsType(source, R.id.person_alarm_ja_display, "field 'mDisplay'", JAGLDisplay.class);
        target.mTitleBarBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBarBgFl'", FrameLayout.class);
        target.mDisplayFl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_container_fl, "field 'mDisplayFl'", FrameLayout.class);
        target.mMenuLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_menu_ll, "field 'mMenuLl'", LinearLayout.class);
        // Voice, full-screen and replay are each found once and serve as both a field and a click
        // target.
        view = Utils.findRequiredView(source, R.id.person_alarm_voice_tv, "field 'mVoiceTv' and method 'onClickVoice'");
        target.mVoiceTv = Utils.castView(view, R.id.person_alarm_voice_tv, "field 'mVoiceTv'", TextView.class);
        view2131494044 = view;
        // Taps are debounced, so a second tap that arrives before the main thread runs the first
        // tap's re-enable post is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.person_alarm_full_screen_iv, "field 'mFullScreenIv' and method 'onClickFullScreen'");
        target.mFullScreenIv = Utils.castView(view, R.id.person_alarm_full_screen_iv, "field 'mFullScreenIv'", ImageView.class);
        view2131494031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFullScreen();
            }
        });
        // A bare View, so no type is checked.
        target.mTitleDivideLineV = Utils.findRequiredView(source, R.id.person_alarm_title_divide_line, "field 'mTitleDivideLineV'");
        target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_duration_tv, "field 'mDurationTv'", TextView.class);
        target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_progress_tv, "field 'mProgressTv'", TextView.class);
        target.mProgressSb = Utils.findRequiredViewAsType(source, R.id.person_alarm_progress_sb, "field 'mProgressSb'", SeekBar.class);
        target.mRecordingStateIv = Utils.findRequiredViewAsType(source, R.id.person_alarm_recording_state_iv, "field 'mRecordingStateIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.person_alarm_display_play_iv, "field 'mReplayIv' and method 'onClickReplay'");
        target.mReplayIv = Utils.castView(view, R.id.person_alarm_display_play_iv, "field 'mReplayIv'", ImageView.class);
        view2131494027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReplay();
            }
        });
        target.mPlayLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_play_ll, "field 'mPlayLl'", LinearLayout.class);
        target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_display_title_ll, "field 'mTitleLl'", LinearLayout.class);
        // The record checkbox reports its new checked state rather than a click and is not
        // debounced; the view is cast to CompoundButton to reach setOnCheckedChangeListener.
        view = Utils.findRequiredView(source, R.id.person_alarm_record_cb, "field 'mRecordCb' and method 'onCheckedRecord'");
        target.mRecordCb = Utils.castView(view, R.id.person_alarm_record_cb, "field 'mRecordCb'", CheckBox.class);
        view2131494039 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the state after the change, so onCheckedRecord(true) means the box has
                // just become checked; it also fires when code calls setChecked with a different
                // value.
                target.onCheckedRecord(p1);
            }
        });
        target.mWaitTipsLl = Utils.findRequiredViewAsType(source, R.id.person_alarm_wait_tips_ll, "field 'mWaitTipsLl'", LinearLayout.class);
        target.mWaitTimeTv = Utils.findRequiredViewAsType(source, R.id.person_alarm_wait_time_tv, "field 'mWaitTimeTv'", TextView.class);
        target.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.person_alarm_loading, "field 'mLoadingIv'", ImageView.class);
        // Views bound only for clicks; the fragment holds no field for them.
        view = Utils.findRequiredView(source, R.id.person_display_look_over_completed_video_tv, "method 'onClickCompletedVideo'");
        view2131494050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCompletedVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.person_alarm_screen_shot_tv, "method 'onClickCapture'");
        view2131494041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCapture();
            }
        });
        // The title bar's back frame is the tap target, while the back icon inside it is bound
        // separately as mTitleBarBackIv.
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        view2131493466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageDisplayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a second unbind throws above.
        this.target = null;

        target.mTitleBarBackIv = null;
        target.mTitleBarTitleTv = null;
        target.mDisplay = null;
        target.mTitleBarBgFl = null;
        target.mDisplayFl = null;
        target.mMenuLl = null;
        target.mVoiceTv = null;
        target.mFullScreenIv = null;
        target.mTitleDivideLineV = null;
        target.mDurationTv = null;
        target.mProgressTv = null;
        target.mProgressSb = null;
        target.mRecordingStateIv = null;
        target.mReplayIv = null;
        target.mPlayLl = null;
        target.mTitleLl = null;
        target.mRecordCb = null;
        target.mWaitTipsLl = null;
        target.mWaitTimeTv = null;
        target.mLoadingIv = null;

        // Listeners are detached so none of these views keeps the fragment reachable through
        // target; the record checkbox is reset through its checked-change listener instead of a
        // click listener.
        view2131494044.setOnClickListener(null);
        view2131494044 = null;
        view2131494031.setOnClickListener(null);
        view2131494031 = null;
        view2131494027.setOnClickListener(null);
        view2131494027 = null;
        ((CompoundButton) view2131494039).setOnCheckedChangeListener(null);
        view2131494039 = null;
        view2131494050.setOnClickListener(null);
        view2131494050 = null;
        view2131494041.setOnClickListener(null);
        view2131494041 = null;
        view2131493466.setOnClickListener(null);
        view2131493466 = null;
    }
}
