/*
 * Wires an add-row holder to its item layout in the same way as the ad-row binding, but it binds
 * the teach text view first and the add image second. Both views are required, both are stored in
 * the holder, and their clicks go to onClickTeach and onClickAdd. Unbind later nulls both holder
 * fields and strips the listeners, and it may run only once.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$AddViewHolder_ViewBinding implements Unbinder {
    private DeviceChangeRecyclerAdapter.AddViewHolder target;
    private View view2131494491;
    private View view2131494323;

    @UiThread
    public DeviceChangeRecyclerAdapter$AddViewHolder_ViewBinding(DeviceChangeRecyclerAdapter.AddViewHolder finalTarget, View source) {
        this.target = finalTarget;
        View view = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
        // castView checks the found view against TextView and throws if the layout puts another
        // widget type at item_teach_tv.
        finalTarget.itemTeachTv = Utils.castView(view, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
        // The view is kept so that unbind can remove its listener, because the holder's own field
        // is nulled separately and cannot be used for that.
        this.view2131494491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.onClickTeach(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.item_add_iv, "field 'itemAddIv' and method 'onClickAdd'");
        finalTarget.itemAddIv = Utils.castView(view2, R.id.item_add_iv, "field 'itemAddIv'", ImageView.class);
        this.view2131494323 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.onClickAdd(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceChangeRecyclerAdapter.AddViewHolder finalTarget = this.target;
        if (finalTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        finalTarget.itemTeachTv = null;
        finalTarget.itemAddIv = null;
        // Listeners are removed because each one holds the holder, so a view that outlives this
        // binding would otherwise still call onClickTeach or onClickAdd.
        this.view2131494491.setOnClickListener(null);
        this.view2131494491 = null;
        this.view2131494323.setOnClickListener(null);
        this.view2131494323 = null;
    }
}
