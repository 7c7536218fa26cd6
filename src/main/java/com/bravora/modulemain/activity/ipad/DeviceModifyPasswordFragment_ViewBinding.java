/*
 * Wires the back control in a DeviceModifyPasswordFragment's view to its onClickBack handler, and
 * undoes that wiring on unbind. The constructor must run once the fragment's view exists. unbind
 * may run only once, after which the binding holds nothing.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceModifyPasswordFragment_ViewBinding implements Unbinder {
    private DeviceModifyPasswordFragment target;

    private View view7f0d0056;

    @UiThread
    public DeviceModifyPasswordFragment_ViewBinding(final DeviceModifyPasswordFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the layout lacks this view; the quoted text names the
        // handler in that error message.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f0d0056.setOnClickListener(null);
        view7f0d0056 = null;
    }
}
