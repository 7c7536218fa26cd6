/*
 * Connects RecordScheduleActivity to its layout: the constructor looks up each required view by
 * id, stores it in a field of the activity, and on five of them installs a debounced click
 * listener that calls the matching activity handler (back, cancel, edit, add, delete). The five
 * clickable views are also kept in this object so that unbind, which may run only once after
 * construction, can both null the activity's fields and detach those listeners.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class RecordScheduleActivity_ViewBinding implements Unbinder {
    private RecordScheduleActivity target;

    /**
     * The clickable views are held here as well as on the activity, so unbind can still reach them
     * to remove listeners after the activity fields are nulled.
     */
    private View commonTitleBackFlView;
    private View commonTitleLeftFlView;
    private View commonTitleRightFlView;
    private View operateTvView;
    private View deleteTvView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or every required lookup below fails.
     */
    @UiThread
    public RecordScheduleActivity_ViewBinding(RecordScheduleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every required lookup throws if the id is missing or the view has another type, and its
     * message includes the description string, so a layout error shows up when binding, not on the
     * first tap.
     */
    @UiThread
    public RecordScheduleActivity_ViewBinding(final RecordScheduleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'mCommonTitleBackFl' and method 'onBackClicked'");
        target.mCommonTitleBackFl = Utils.castView(view, R.id.common_title_back_fl, "field 'mCommonTitleBackFl'", FrameLayout.class);
        commonTitleBackFlView = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap reaches
        // onBackClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mCommonTitleLeftTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'mCommonTitleLeftTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'mCommonTitleLeftFl' and method 'onCancelClicked'");
        target.mCommonTitleLeftFl = Utils.castView(view, R.id.common_title_left_fl, "field 'mCommonTitleLeftFl'", FrameLayout.class);
        commonTitleLeftFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked();
            }
        });
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onEditClicked'");
        target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        commonTitleRightFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditClicked();
            }
        });
        // The list only gets a field reference; no listener is attached, so it has no entry in the
        // listener cleanup in unbind.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.schedule_list_rv, "field 'mRecyclerView'", JARecyclerView.class);
        view = Utils.findRequiredView(source, R.id.operate_tv, "field 'mOperateTv' and method 'onAddClicked'");
        target.mOperateTv = Utils.castView(view, R.id.operate_tv, "field 'mOperateTv'", TextView.class);
        operateTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_tv, "field 'mDeleteTv' and method 'onDeleteClicked'");
        target.mDeleteTv = Utils.castView(view, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
        deleteTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be cleared first; a second unbind then finds null and
        // throws instead of running the cleanup again.
        RecordScheduleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references lets them be collected together with the window.
        target.mCommonTitleBackFl = null;
        target.mCommonTitleTv = null;
        target.mCommonTitleLeftTv = null;
        target.mCommonTitleLeftFl = null;
        target.mCommonTitleRightTv = null;
        target.mCommonTitleRightFl = null;
        target.mRecyclerView = null;
        target.mOperateTv = null;
        target.mDeleteTv = null;

        // Each anonymous listener captures target, so removing it keeps the views from holding the
        // activity alive after unbind.
        commonTitleBackFlView.setOnClickListener(null);
        commonTitleBackFlView = null;
        commonTitleLeftFlView.setOnClickListener(null);
        commonTitleLeftFlView = null;
        commonTitleRightFlView.setOnClickListener(null);
        commonTitleRightFlView = null;
        operateTvView.setOnClickListener(null);
        operateTvView = null;
        deleteTvView.setOnClickListener(null);
        deleteTvView = null;
    }
}
