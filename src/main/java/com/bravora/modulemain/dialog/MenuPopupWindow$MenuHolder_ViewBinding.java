/*
 * Connects the main menu's holder to its layout. Three rows are looked up in the root view and get
 * click listeners that call the holder's argument-free handlers. unbind clears those listeners and
 * the holder reference, and a second call throws.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class MenuPopupWindow$MenuHolder_ViewBinding implements Unbinder {
    private MenuPopupWindow.MenuHolder target;

    private View view2131492903;

    private View view2131495187;

    private View view2131495279;

    @UiThread
    public MenuPopupWindow$MenuHolder_ViewBinding(final MenuPopupWindow.MenuHolder target, View source) {
        this.target = target;

        View view;
        // If the row id is missing, the lookup fails here at construction, with the method name in
        // its message.
        view = Utils.findRequiredView(source, R.id.add_device_ll, "method 'onMenuClicked'");
        view2131492903 = view;
        // Debouncing means a fast double tap on a row calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_ll, "method 'onScanClicked'");
        view2131495187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.smart_link_ll, "method 'onSmartLinkClick'");
        view2131495279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSmartLinkClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The cleared target serves as the released flag. Removing the listeners afterwards lets
        // the holder be collected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131492903.setOnClickListener(null);
        view2131492903 = null;
        view2131495187.setOnClickListener(null);
        view2131495187 = null;
        view2131495279.setOnClickListener(null);
        view2131495279 = null;
    }
}
