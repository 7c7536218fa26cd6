/*
 * Connects an ad-row holder to its item layout. The constructor finds two required child views,
 * stores them in the holder's fields and sends their clicks to onClickAdd and onClickTeach. The
 * same views are kept here so that unbind can detach those listeners and null the holder's fields,
 * which it can do only once.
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

public class DeviceChangeRecyclerAdapter$AdViewHolder_ViewBinding implements Unbinder {
    private DeviceChangeRecyclerAdapter.AdViewHolder target;
    private View view2131494322;
    private View view2131494491;

    @UiThread
    public DeviceChangeRecyclerAdapter$AdViewHolder_ViewBinding(DeviceChangeRecyclerAdapter.AdViewHolder finalTarget, View source) {
        this.target = finalTarget;
        // If source has no view with this id, findRequiredView throws, and the description text
        // names the field and method in the message.
        View view = Utils.findRequiredView(source, R.id.item_ad_iv, "field 'itemAdIv' and method 'onClickAdd'");
        finalTarget.itemAdIv = Utils.castView(view, R.id.item_ad_iv, "field 'itemAdIv'", ImageView.class);
        this.view2131494322 = view;
        // The debounced listener captures the constructor argument, not target, so clicks keep
        // reaching the holder until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.onClickAdd(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.item_teach_tv, "field 'itemTeachTv' and method 'onClickTeach'");
        finalTarget.itemTeachTv = Utils.castView(view2, R.id.item_teach_tv, "field 'itemTeachTv'", TextView.class);
        this.view2131494491 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.onClickTeach(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceChangeRecyclerAdapter.AdViewHolder finalTarget = this.target;
        // A null target means unbind already ran, so a second call throws here rather than
        // touching the cleared view fields.
        if (finalTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        finalTarget.itemAdIv = null;
        finalTarget.itemTeachTv = null;
        this.view2131494322.setOnClickListener(null);
        this.view2131494322 = null;
        this.view2131494491.setOnClickListener(null);
        this.view2131494491 = null;
    }
}
