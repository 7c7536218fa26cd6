/*
 * Ties IpadGateWaySettingActivity's layout to its fields and to three click actions: save, device
 * reset and back. The constructor fills five view fields and keeps each clickable view itself so
 * unbind can remove its listener. unbind then nulls each field it set. Calling unbind twice
 * throws, because target is cleared on the first call.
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

public class IpadGateWaySettingActivity_ViewBinding implements Unbinder {
    private IpadGateWaySettingActivity target;

    private View view7f0d0053;

    private View view7f0d0055;

    private View view7f0d0056;

    @UiThread
    public IpadGateWaySettingActivity_ViewBinding(IpadGateWaySettingActivity target) {
        // The decor view holds the inflated content, so this must run after setContentView or the
        // lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IpadGateWaySettingActivity_ViewBinding(final IpadGateWaySettingActivity target,
                                                  View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
        target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
        // Casts the view found just above instead of searching again, so the field and the
        // listener refer to one object.
        target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
        view7f0d0053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave(p0);
            }
        });
        target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.reset_device_tv, "field 'mRestTv' and method 'resetDevice'");
        target.mRestTv = Utils.castView(view, R.id.reset_device_tv, "field 'mRestTv'", TextView.class);
        view7f0d0055 = view;
        // resetDevice takes no argument, so the clicked view passed to doClick is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetDevice();
            }
        });
        // Found only for its click handler; no activity field keeps this view.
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
        // Kept in a local because this.target is cleared next, but the activity's fields still
        // need nulling.
        IpadGateWaySettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mAlertLl = null;
        target.mSaveFl = null;
        target.mSaveIv = null;
        target.mRestTv = null;

        // The listener captured the activity as the final target, so a leftover listener would
        // keep the activity reachable from the view.
        view7f0d0053.setOnClickListener(null);
        view7f0d0053 = null;
        view7f0d0055.setOnClickListener(null);
        view7f0d0055 = null;
        view7f0d0056.setOnClickListener(null);
        view7f0d0056 = null;
    }
}
