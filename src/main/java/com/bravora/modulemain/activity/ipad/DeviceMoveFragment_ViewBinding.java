/*
 * Same pattern as the password fragment, for DeviceMoveFragment: one back control routed to
 * onClickBack and released by unbind.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceMoveFragment_ViewBinding implements Unbinder {
    private DeviceMoveFragment target;

    private View view7f0d0056;

    @UiThread
    public DeviceMoveFragment_ViewBinding(final DeviceMoveFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        view7f0d0056 = view;
        // The anonymous listener captures the final target, so the view keeps the fragment
        // reachable until unbind clears the listener.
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
        // A second unbind call fails here instead of passing silently, because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f0d0056.setOnClickListener(null);
        view7f0d0056 = null;
    }
}
