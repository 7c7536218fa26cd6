/*
 * Wires an IpadMessageAlertActivity's title-bar filter, message list, refresh and toggle views
 * into its fields, and sends taps on the filter frame to onClickDateFilter. With no base binding,
 * it performs every lookup and every clearing step itself. unbind may be called once and sets the
 * target's fields back to null.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.SwitchButton;

public class IpadMessageAlertActivity_ViewBinding implements Unbinder {
    private IpadMessageAlertActivity target;

    /**
     * Only the filter frame gets a listener, so it is the one view this binding must keep for
     * unbind.
     */
    private View view2131493477;

    @UiThread
    public IpadMessageAlertActivity_ViewBinding(IpadMessageAlertActivity target) {
        // Searches from the decor view, covering views anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IpadMessageAlertActivity_ViewBinding(final IpadMessageAlertActivity target, View source) {
        this.target = target;

        View view;
        // The filter frame is both a field and a click target, so it is found once, cast to
        // FrameLayout, and then given the listener; a missing id or a view of another type throws
        // here.
        view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mTitleBarTimeFilterFl' and method 'onClickDateFilter'");
        target.mTitleBarTimeFilterFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mTitleBarTimeFilterFl'", FrameLayout.class);
        view2131493477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateFilter();
            }
        });
        // Each remaining lookup throws if its id is absent or the view is not of the given class.
        target.mTitleBarTimeFilterTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mTitleBarTimeFilterTv'", TextView.class);
        target.mPushTv = Utils.findRequiredViewAsType(source, R.id.message_push_tv, "field 'mPushTv'", TextView.class);
        target.mMsgToggleBtn = Utils.findRequiredViewAsType(source, R.id.msg_toggle_btn, "field 'mMsgToggleBtn'", SwitchButton.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.msg_swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.msg_date_tv, "field 'mDateTv'", TextView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
        // Kept as a plain View, so no type check is made.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.fragmentlayout = Utils.findRequiredViewAsType(source, R.id.fragmentlayout, "field 'fragmentlayout'", RelativeLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.main_person_content, "field 'mContentLayout'", FrameLayout.class);
    }

    /**
     * Subclasses that override unbind must call this one, or the target keeps its views and the
     * filter listener stays attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        IpadMessageAlertActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call hits the exception above even if a later step throws.
        this.target = null;

        target.mTitleBarTimeFilterFl = null;
        target.mTitleBarTimeFilterTv = null;
        target.mPushTv = null;
        target.mMsgToggleBtn = null;
        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
        target.mDateTv = null;
        target.mainLayout = null;
        target.viewLine = null;
        target.fragmentlayout = null;
        target.mContentLayout = null;

        view2131493477.setOnClickListener(null);
        view2131493477 = null;
    }
}
