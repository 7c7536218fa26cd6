/*
 * Binds the holder for an add-device row variant that has two extra entry points. Two text views
 * are bound as plain fields, and the teach text view is both a field and a click target. The
 * connected-device and LAN-scan containers are click targets only, calling clickConnect and
 * clickLan. Every click target is remembered here so that unbind can drop its listener after
 * nulling the three holder fields.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$AddViewODMHolder_ViewBinding implements Unbinder {
    private DeviceChangeRecyclerAdapter.AddViewODMHolder target;
    private View view2131494491;
    private View view2131494348;
    private View view2131494399;

    @UiThread
    public DeviceChangeRecyclerAdapter$AddViewODMHolder_ViewBinding(DeviceChangeRecyclerAdapter.AddViewODMHolder finalTarget, View source) {
        this.target = finalTarget;
        // findRequiredViewAsType combines lookup and type check, so a missing view or one that is
        // not a TextView stops binding with an exception.
        finalTarget.itemConneectTv = Utils.findRequiredViewAsType(source, R.id.item_connected_device_tv, "field 'itemConneectTv'", TextView.class);
        finalTarget.itemLanTv = Utils.findRequiredViewAsType(source, R.id.item_lan_scan_tv, "field 'itemLanTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
        finalTarget.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
        this.view2131494491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.onClickTeach(clickedView);
            }
        });
        // No holder field receives this container, and only its listener ties it to the holder, so
        // view2131494348 is the sole reference unbind can use to detach it.
        View view2 = Utils.findRequiredView(source, R.id.item_connected_device_ll, "method 'clickConnect'");
        this.view2131494348 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.clickConnect(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.item_lan_scan_ll, "method 'clickLan'");
        this.view2131494399 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.clickLan(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceChangeRecyclerAdapter.AddViewODMHolder finalTarget = this.target;
        // target is cleared just below, so any later call to unbind lands here and throws.
        if (finalTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        finalTarget.itemConneectTv = null;
        finalTarget.itemLanTv = null;
        finalTarget.itemTeachTv = null;
        this.view2131494491.setOnClickListener(null);
        this.view2131494491 = null;
        this.view2131494348.setOnClickListener(null);
        this.view2131494348 = null;
        this.view2131494399.setOnClickListener(null);
        this.view2131494399 = null;
    }
}
