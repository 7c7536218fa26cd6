/*
 * Binds GatewayAdvancedSettingActivity's list into its mRecyclerView field and its back control to
 * onClickBack, and unbind reverses both. Activities bind from the window's decor view, so
 * setContentView must have run first or the required-view lookups throw.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class GatewayAdvancedSettingActivity_ViewBinding implements Unbinder {
    private GatewayAdvancedSettingActivity target;

    private View view7f0d0056;

    @UiThread
    public GatewayAdvancedSettingActivity_ViewBinding(GatewayAdvancedSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GatewayAdvancedSettingActivity_ViewBinding(final GatewayAdvancedSettingActivity target,
                                                      View source) {
        this.target = target;

        View view;
        // Looks the view up and casts it to JARecyclerView in one step; a missing or differently
        // typed view throws rather than leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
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
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        GatewayAdvancedSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        view7f0d0056.setOnClickListener(null);
        view7f0d0056 = null;
    }
}
