/*
 * Binds IpadSettingActivity's layout so that a save control, a save icon, an alert area, a
 * JARecyclerView list and a reset control become fields. Save, reset and back clicks go to
 * onClickSave, resetDevice and onClickBack. Every lookup throws if its view is missing or of the
 * wrong type, so the layout must contain all six IDs. unbind nulls the five fields, removes the
 * three listeners and may run only once.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class IpadSettingActivity_ViewBinding implements Unbinder {
    private IpadSettingActivity target;

    private View view7f0d0053;

    private View view7f0d0055;

    private View view7f0d0056;

    @UiThread
    public IpadSettingActivity_ViewBinding(IpadSettingActivity target) {
        // Uses the window's decor view as the search root, which holds the activity's content only
        // after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IpadSettingActivity_ViewBinding(final IpadSettingActivity target, View source) {
        this.target = target;

        View view;
        // The save control is both a field and a click target, so it is found once, with a
        // description naming both uses, and then cast.
        view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
        target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
        view7f0d0053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave(p0);
            }
        });
        target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
        target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
        // The list is stored as mJARecyclerView here, not mRecyclerView as in the other settings
        // screens.
        target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
        view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'resetDevice'");
        target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
        view7f0d0055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view handed to doClick is not passed on, because resetDevice takes no
                // argument.
                target.resetDevice();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        view7f0d0056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null.
        IpadSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSaveFl = null;
        target.mSaveIv = null;
        target.mAlertLl = null;
        target.mJARecyclerView = null;
        target.mRestTv = null;

        view7f0d0053.setOnClickListener(null);
        view7f0d0053 = null;
        view7f0d0055.setOnClickListener(null);
        view7f0d0055 = null;
        view7f0d0056.setOnClickListener(null);
        view7f0d0056 = null;
    }
}
