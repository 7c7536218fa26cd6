/*
 * Binds NVRDisplayActivity's views with ButterKnife. The constructor first lets
 * BaseDisplayActivity_ViewBinding bind its own views, then finds each view by resource id under
 * the source view and assigns it to a field on the target. For clickable views it attaches a
 * DebouncingOnClickListener that forwards the click to a target method. unbind reverses this: it
 * nulls the target fields, detaches each listener and then calls the base unbind. A binding can be
 * unbound only once, because a second call finds the target cleared and throws.
 */
package com.bravora.modulemain.activity.display;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseDisplayActivity_ViewBinding;

public class NVRDisplayActivity_ViewBinding extends BaseDisplayActivity_ViewBinding {
    /**
     * Holds the activity until unbind; a null value means the bindings were already cleared.
     */
    private NVRDisplayActivity target;

    /**
     * Each of these fields keeps one view that received a click listener, so unbind can detach it
     * later.
     */
    private View view2131296655;
    private View view2131296667;
    private View view2131296710;
    private View view2131296712;
    private View view2131296713;
    private View view2131296716;
    private View view2131296721;
    private View view2131297120;
    private View view2131297174;
    private View view2131297413;
    private View view2131297434;
    private View view2131297848;

    @UiThread
    public NVRDisplayActivity_ViewBinding(NVRDisplayActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NVRDisplayActivity_ViewBinding(final NVRDisplayActivity target, View source) {
        // The base class binds its own views before this class binds its own.
        super(target, source);

        this.target = target;

        // Reused as a scratch reference for each view that also gets a click listener.
        View view;
        // findRequiredViewAsType throws when the id is not found; the quoted text names the field
        // in that error.
        target.mSettingsFl = Utils.findRequiredViewAsType(source, R.id.common_title_right2_fl, "field 'mSettingsFl'", FrameLayout.class);
        target.mSettingsIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSettingsIv'", ImageView.class);
        target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_two_layer_two_iv, "field 'mTalkIv'", ImageView.class);
        // For views that are both a field and a click target, the view is found once, cast to the
        // field type, stored and then given its listener.
        view = Utils.findRequiredView(source, R.id.time_line_seeker_fl, "field 'mTimeDateFl' and method 'onClickTimeLineSeek'");
        target.mTimeDateFl = Utils.castView(view, R.id.time_line_seeker_fl, "field 'mTimeDateFl'", FrameLayout.class);
        view2131297848 = view;
        // ButterKnife's debouncing listener drops further clicks that arrive in quick succession,
        // so a rapid double tap calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTimeLineSeek(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.display_bottom_mode_one_ll, "field 'mModeSelectModeLl' and method 'onClickModeSelectSplit'");
        target.mModeSelectModeLl = Utils.castView(view, R.id.display_bottom_mode_one_ll, "field 'mModeSelectModeLl'", LinearLayout.class);
        view2131296712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickModeSelectSplit(p0);
            }
        });
        target.mModeSelectModeIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_mode_one_iv, "field 'mModeSelectModeIv'", ImageView.class);
        target.mDisplayPageFl = Utils.findRequiredViewAsType(source, R.id.display_page_fl, "field 'mDisplayPageFl'", FrameLayout.class);
        target.mDisplayPageTv = Utils.findRequiredViewAsType(source, R.id.display_page_tv, "field 'mDisplayPageTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.display_bottom_action_one_ll, "field 'mActionScreenshotLl' and method 'onClickOne'");
        target.mActionScreenshotLl = Utils.castView(view, R.id.display_bottom_action_one_ll, "field 'mActionScreenshotLl'", LinearLayout.class);
        view2131296716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOne(p0);
            }
        });
        target.mActionScreenshotIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_iv, "field 'mActionScreenshotIv'", ImageView.class);
        target.mActionScreenshotTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_one_tv, "field 'mActionScreenshotTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.display_bottom_action_two_ll, "field 'mActionRecordLl' and method 'onClickTwo'");
        target.mActionRecordLl = Utils.castView(view, R.id.display_bottom_action_two_ll, "field 'mActionRecordLl'", LinearLayout.class);
        view2131296721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTwo(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.display_bottom_action_three_ll, "field 'mActionPlaybackLl' and method 'onClickPlayBack'");
        target.mActionPlaybackLl = Utils.castView(view, R.id.display_bottom_action_three_ll, "field 'mActionPlaybackLl'", LinearLayout.class);
        view2131296710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPlayBack(p0);
            }
        });
        target.mActionPlaybackIv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_iv, "field 'mActionPlaybackIv'", ImageView.class);
        target.mActionPlaybackTv = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_three_tv, "field 'mActionPlaybackTv'", TextView.class);
        // Bound as a field only; no click handler is attached.
        target.mActionFourLl = Utils.findRequiredViewAsType(source, R.id.display_bottom_action_four_ll, "field 'mActionFourLl'", LinearLayout.class);
        // Method-only binding: no target field is set, and the view is kept only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.display_date_iv, "method 'onClickTimeBack'");
        view2131296667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTimeBack(p0);
            }
        });
        // This view and the date icon above both forward to onClickTimeBack.
        view = Utils.findRequiredView(source, R.id.display_current_time_tv, "method 'onClickTimeBack'");
        view2131296655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTimeBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.previous_day_iv, "method 'onClickPreviousDay'");
        view2131297174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target method takes no arguments, so the clicked view is not passed on.
                target.onClickPreviousDay();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_day_iv, "method 'onClickNextDay'");
        view2131297120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNextDay();
            }
        });
        view = Utils.findRequiredView(source, R.id.display_bottom_mode_two_layer_three_fl, "method 'onClickCloud'");
        view2131296713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloud(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.display_ptz_back_fl, "method 'onClickCloudBack'");
        view2131297434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloudBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.display_ptz_preset_position_fl, "method 'onClickPresetPosition'");
        view2131297413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPresetPosition(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first; the null check turns a second unbind
        // into an IllegalStateException.
        NVRDisplayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to its views after unbind.
        target.mSettingsFl = null;
        target.mSettingsIv = null;
        target.mTalkIv = null;
        target.mTimeDateFl = null;
        target.mModeSelectModeLl = null;
        target.mModeSelectModeIv = null;
        target.mDisplayPageFl = null;
        target.mDisplayPageTv = null;
        target.mActionScreenshotLl = null;
        target.mActionScreenshotIv = null;
        target.mActionScreenshotTv = null;
        target.mActionRecordLl = null;
        target.mActionPlaybackLl = null;
        target.mActionPlaybackIv = null;
        target.mActionPlaybackTv = null;
        target.mActionFourLl = null;

        // The listeners capture the target, so each is detached before its view reference is
        // dropped.
        view2131297848.setOnClickListener(null);
        view2131297848 = null;
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131296716.setOnClickListener(null);
        view2131296716 = null;
        view2131296721.setOnClickListener(null);
        view2131296721 = null;
        view2131296710.setOnClickListener(null);
        view2131296710 = null;
        view2131296667.setOnClickListener(null);
        view2131296667 = null;
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131297174.setOnClickListener(null);
        view2131297174 = null;
        view2131297120.setOnClickListener(null);
        view2131297120 = null;
        view2131296713.setOnClickListener(null);
        view2131296713 = null;
        view2131297434.setOnClickListener(null);
        view2131297434 = null;
        view2131297413.setOnClickListener(null);
        view2131297413 = null;

        // The base bindings are released last, after this class's own.
        super.unbind();
    }
}
