/*
 * Connects SingleSettingActivity to its layout: required views are looked up by id and stored in
 * the activity's fields, and three views (save, reset device, back) get debounced click listeners
 * that forward to activity handlers. Those three views are also kept here so that unbind, allowed
 * once, can null the fields and detach every listener.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class SingleSettingActivity_ViewBinding implements Unbinder {
    private SingleSettingActivity target;

    /**
     * These references let unbind remove listeners, including the back button's, which the
     * activity has no field for.
     */
    private View saveFlView;
    private View resetDeviceTvView;
    private View commonTitleBackFlView;

    @UiThread
    public SingleSettingActivity_ViewBinding(SingleSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleSettingActivity_ViewBinding(final SingleSettingActivity target, View source) {
        this.target = target;

        View view;
        // Save is bound to the second right title frame, while its icon field below uses the first
        // right image view; onClickSave receives the clicked view as its argument.
        view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
        target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
        saveFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSave(v);
            }
        });
        target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
        target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
        // The reset text view is both stored on the activity and wired to resetDevice, which takes
        // no arguments.
        view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'resetDevice'");
        target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
        resetDeviceTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetDevice();
            }
        });
        // The back frame is bound only for its click, so this field is its sole reference and the
        // only way unbind can clear its listener.
        commonTitleBackFlView = view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before the cleanup makes a second unbind throw
        // IllegalStateException instead of repeating it.
        SingleSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSaveFl = null;
        target.mSaveIv = null;
        target.mAlertLl = null;
        target.mSwipeRefreshLayout = null;
        target.mJARecyclerView = null;
        target.mRestTv = null;

        // Listeners are removed because each captures target and would otherwise keep the activity
        // reachable from its views.
        saveFlView.setOnClickListener(null);
        saveFlView = null;
        resetDeviceTvView.setOnClickListener(null);
        resetDeviceTvView = null;
        commonTitleBackFlView.setOnClickListener(null);
        commonTitleBackFlView = null;
    }
}
