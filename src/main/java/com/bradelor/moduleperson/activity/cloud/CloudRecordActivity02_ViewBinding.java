/*
 * Connects CloudRecordActivity02 to its layout: the constructor finds each needed view, stores
 * most of them in the activity's fields, and attaches click listeners that call the activity's
 * handlers. Several views share one handler, so the activity must tell them apart by the View
 * passed in: video_iv and hor_video both call onClickRecord, voice_iv and hor_voice call
 * onClickVoice, capture_iv and hor_capture call onClickCapture, and display_current_time_tv and
 * display_date_iv call onClickSelectTime. Each view given a listener is also kept in a private
 * field so unbind can remove that listener, and unbind may run only once.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.R;

public class CloudRecordActivity02_ViewBinding implements Unbinder {
    private CloudRecordActivity02 target;

    /**
     * Each holds a view that was given a click listener, including views with no field on the
     * activity; unbind uses them to detach the listeners, since the activity's fields are cleared
     * first and some of these views never had one.
     */
    private View view2131494634;
    private View view2131493759;
    private View view2131494641;
    private View view2131493760;
    private View view2131493620;
    private View view2131494089;
    private View view2131493640;
    private View view2131493039;
    private View view2131493572;
    private View view2131493961;
    private View view2131494095;
    private View view2131493573;
    private View view2131493013;
    private View view2131493757;
    private View view2131493087;

    @UiThread
    public CloudRecordActivity02_ViewBinding(CloudRecordActivity02 target) {
        // With no root given, lookups start at the activity window's decor view, so the content
        // layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudRecordActivity02_ViewBinding(final CloudRecordActivity02 target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing under source or the view has the wrong type, so
        // a layout lacking any one of these views fails the whole binding.
        target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mTitleBackFl'", RelativeLayout.class);
        target.mHorFunctionLl = Utils.findRequiredViewAsType(source, R.id.hor_function, "field 'mHorFunctionLl'", LinearLayout.class);
        // Views that are both a field and a click target are found once, castView checks the type
        // before the field is set, and that same View gets the listener.
        view = Utils.findRequiredView(source, R.id.video_iv, "field 'mVideoIv' and method 'onClickRecord'");
        target.mVideoIv = Utils.castView(view, R.id.video_iv, "field 'mVideoIv'", ImageView.class);
        view2131494634 = view;
        // DebouncingOnClickListener ignores taps that arrive while an earlier tap is still being
        // handled, so a quick double tap calls onClickRecord once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRecord(v);
            }
        });
        // Second view feeding onClickRecord; the handler receives this View rather than video_iv,
        // which is how it can tell the two apart.
        view = Utils.findRequiredView(source, R.id.hor_video, "field 'mHorVideoIv' and method 'onClickRecord'");
        target.mHorVideoIv = Utils.castView(view, R.id.hor_video, "field 'mHorVideoIv'", ImageView.class);
        view2131493759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRecord(v);
            }
        });
        // voice_iv and hor_voice below both route to onClickVoice, and both are also stored so the
        // activity can change them outside the handler.
        view = Utils.findRequiredView(source, R.id.voice_iv, "field 'mVoiceIv' and method 'onClickVoice'");
        target.mVoiceIv = Utils.castView(view, R.id.voice_iv, "field 'mVoiceIv'", ImageView.class);
        view2131494641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVoice(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hor_voice, "field 'mHorVoiceIv' and method 'onClickVoice'");
        target.mHorVoiceIv = Utils.castView(view, R.id.hor_voice, "field 'mHorVoiceIv'", ImageView.class);
        view2131493760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVoice(v);
            }
        });
        // Stored as a field as well as wired, so the activity can reach this view outside
        // onClickExitFullScreen.
        view = Utils.findRequiredView(source, R.id.exit_fullscreen_iv, "field 'mExitFullScreenIv' and method 'onClickExitFullScreen'");
        target.mExitFullScreenIv = Utils.castView(view, R.id.exit_fullscreen_iv, "field 'mExitFullScreenIv'", ImageView.class);
        view2131493620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExitFullScreen(v);
            }
        });
        // Plain lookups with no listener: these containers are only stored on the activity.
        target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.cloud_video_fl, "field 'mVideoFl'", FrameLayout.class);
        target.mCenterLl = Utils.findRequiredViewAsType(source, R.id.time_control_ll, "field 'mCenterLl'", LinearLayout.class);
        target.mTimeLl = Utils.findRequiredViewAsType(source, R.id.recycler_list_ll, "field 'mTimeLl'", FrameLayout.class);
        // The view under gl_video_display must be a GLVideoDisplay, or this lookup throws.
        target.mGLVideoDisplay = Utils.findRequiredViewAsType(source, R.id.gl_video_display, "field 'mGLVideoDisplay'", GLVideoDisplay.class);
        target.mOperateBarLl = Utils.findRequiredViewAsType(source, R.id.operate_bar_ll, "field 'mOperateBarLl'", LinearLayout.class);
        // Only view wired to onClickPlayOrPause, and it is stored as mPlayOrPauseIv as well.
        view = Utils.findRequiredView(source, R.id.play_or_pause_iv, "field 'mPlayOrPauseIv' and method 'onClickPlayOrPause'");
        target.mPlayOrPauseIv = Utils.castView(view, R.id.play_or_pause_iv, "field 'mPlayOrPauseIv'", ImageView.class);
        view2131494089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPlayOrPause(v);
            }
        });
        // The seek bar and the two time texts are stored without any listener being set here.
        target.mCurrentTv = Utils.findRequiredViewAsType(source, R.id.current_time_tv, "field 'mCurrentTv'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.progress_sb, "field 'mSeekBar'", SeekBar.class);
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_time_tv, "field 'mTotalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fullscreen_iv, "field 'mFullScreenIv' and method 'onClickFullScreen'");
        target.mFullScreenIv = Utils.castView(view, R.id.fullscreen_iv, "field 'mFullScreenIv'", ImageView.class);
        view2131493640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFullScreen(v);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // channel_tv is stored as mChannelTv and is the only view calling onClickedChannel.
        view = Utils.findRequiredView(source, R.id.channel_tv, "field 'mChannelTv' and method 'onClickedChannel'");
        target.mChannelTv = Utils.castView(view, R.id.channel_tv, "field 'mChannelTv'", TextView.class);
        view2131493039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedChannel(v);
            }
        });
        target.mTimeControlLl = Utils.findRequiredViewAsType(source, R.id.date_time_ll, "field 'mTimeControlLl'", LinearLayout.class);
        // display_current_time_tv becomes mCurrentTimeTv and calls onClickSelectTime;
        // display_date_iv further down calls the same handler.
        view = Utils.findRequiredView(source, R.id.display_current_time_tv, "field 'mCurrentTimeTv' and method 'onClickSelectTime'");
        target.mCurrentTimeTv = Utils.castView(view, R.id.display_current_time_tv, "field 'mCurrentTimeTv'", TextView.class);
        view2131493572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectTime(v);
            }
        });
        target.mTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.display_current_record_time_tv, "field 'mTotalTimeTv'", TextView.class);
        // The next-day view is stored as mNextDayIv and calls onClickedNextIv; its previous-day
        // counterpart below gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.next_day_iv, "field 'mNextDayIv' and method 'onClickedNextIv'");
        target.mNextDayIv = Utils.castView(view, R.id.next_day_iv, "field 'mNextDayIv'", ImageView.class);
        view2131493961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedNextIv(v);
            }
        });
        // The progress bar and time line container are stored only, with no listener.
        target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.cloud_loading_pb, "field 'mLoadingPb'", ProgressBar.class);
        target.mTimeLineFl = Utils.findRequiredViewAsType(source, R.id.time_line_container_fl, "field 'mTimeLineFl'", FrameLayout.class);
        // From here on, views are wired for clicks only: nothing is stored on the activity, so
        // these private fields are the only references this class keeps to them.
        view = Utils.findRequiredView(source, R.id.previous_day_iv, "method 'onClickedPreIv'");
        view2131494095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedPreIv(v);
            }
        });
        // Second source of onClickSelectTime, next to display_current_time_tv above.
        view = Utils.findRequiredView(source, R.id.display_date_iv, "method 'onClickSelectTime'");
        view2131493573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectTime(v);
            }
        });
        // capture_iv and hor_capture below both call onClickCapture and neither is stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.capture_iv, "method 'onClickCapture'");
        view2131493013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCapture(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hor_capture, "method 'onClickCapture'");
        view2131493757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCapture(v);
            }
        });
        // Only view wired to onClickCloudService, held just here for unbind.
        view = Utils.findRequiredView(source, R.id.cloud_service_iv, "method 'onClickCloudService'");
        view2131493087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloudService(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read once and nulled before any other work, so a second unbind fails at the
        // check instead of repeating the cleanup.
        CloudRecordActivity02 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets these views be released with the layout instead of
        // staying reachable through the activity.
        target.mTitleBackFl = null;
        target.mHorFunctionLl = null;
        target.mVideoIv = null;
        target.mHorVideoIv = null;
        target.mVoiceIv = null;
        target.mHorVoiceIv = null;
        target.mExitFullScreenIv = null;
        target.mVideoFl = null;
        target.mCenterLl = null;
        target.mTimeLl = null;
        target.mGLVideoDisplay = null;
        target.mOperateBarLl = null;
        target.mPlayOrPauseIv = null;
        target.mCurrentTv = null;
        target.mSeekBar = null;
        target.mTotalTv = null;
        target.mFullScreenIv = null;
        target.mTitleTv = null;
        target.mChannelTv = null;
        target.mTimeControlLl = null;
        target.mCurrentTimeTv = null;
        target.mTotalTimeTv = null;
        target.mNextDayIv = null;
        target.mLoadingPb = null;
        target.mTimeLineFl = null;

        // Each listener is removed before its reference is dropped; the anonymous listeners hold
        // target, so leaving them attached would keep the activity reachable from the views.
        view2131494634.setOnClickListener(null);
        view2131494634 = null;
        view2131493759.setOnClickListener(null);
        view2131493759 = null;
        view2131494641.setOnClickListener(null);
        view2131494641 = null;
        view2131493760.setOnClickListener(null);
        view2131493760 = null;
        view2131493620.setOnClickListener(null);
        view2131493620 = null;
        view2131494089.setOnClickListener(null);
        view2131494089 = null;
        view2131493640.setOnClickListener(null);
        view2131493640 = null;
        view2131493039.setOnClickListener(null);
        view2131493039 = null;
        view2131493572.setOnClickListener(null);
        view2131493572 = null;
        view2131493961.setOnClickListener(null);
        view2131493961 = null;
        view2131494095.setOnClickListener(null);
        view2131494095 = null;
        view2131493573.setOnClickListener(null);
        view2131493573 = null;
        view2131493013.setOnClickListener(null);
        view2131493013 = null;
        view2131493757.setOnClickListener(null);
        view2131493757 = null;
        view2131493087.setOnClickListener(null);
        view2131493087 = null;
    }
}
