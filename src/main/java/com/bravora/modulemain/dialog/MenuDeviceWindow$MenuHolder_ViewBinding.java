/*
 * Connects the device menu's holder to its layout. Each of four row containers is looked up in the
 * given root view and gets a click listener that passes the clicked view to the matching holder
 * handler. The constructor runs on the UI thread with the inflated menu layout, and unbind undoes
 * every listener it set.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class MenuDeviceWindow$MenuHolder_ViewBinding implements Unbinder {
    private MenuDeviceWindow.MenuHolder target;

    private View view2131494084;

    private View view2131492903;

    private View view2131495187;

    private View view2131495279;

    @UiThread
    public MenuDeviceWindow$MenuHolder_ViewBinding(final MenuDeviceWindow.MenuHolder target, View source) {
        this.target = target;

        View view;
        // The quoted text is used only in the error ButterKnife raises when the id is missing, so
        // a row dropped from the layout fails here at construction rather than on a later click.
        view = Utils.findRequiredView(source, R.id.extend_head_ll, "method 'onHeadClicked'");
        view2131494084 = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeadClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_device_ll, "method 'onMenuClicked'");
        view2131492903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_ll, "method 'onScanClicked'");
        view2131495187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.smart_link_ll, "method 'onSmartLinkClick'");
        view2131495279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSmartLinkClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target marks the bindings as already released, so a second unbind throws.
        // Clearing each listener afterwards stops the views from keeping the holder reachable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131494084.setOnClickListener(null);
        view2131494084 = null;
        view2131492903.setOnClickListener(null);
        view2131492903 = null;
        view2131495187.setOnClickListener(null);
        view2131495187 = null;
        view2131495279.setOnClickListener(null);
        view2131495279 = null;
    }
}
