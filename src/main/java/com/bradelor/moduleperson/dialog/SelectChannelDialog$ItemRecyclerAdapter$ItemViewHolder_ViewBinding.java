/*
 * Connects a channel row holder's background layout, title and divider to views inside the row
 * view. Taps on the background go to onClickBg through a debounced listener. unbind nulls the
 * three fields and the listener, and throws if called twice.
 */
package com.bradelor.moduleperson.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class SelectChannelDialog$ItemRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private SelectChannelDialog.ItemRecyclerAdapter.ItemViewHolder target;

    /**
     * The background view is kept so unbind can remove its listener.
     */
    private View view2131493793;

    @UiThread
    public SelectChannelDialog$ItemRecyclerAdapter$ItemViewHolder_ViewBinding(final SelectChannelDialog.ItemRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        View view;
        // The background layout is both a field and the click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl' and method 'onClickBg'");
        target.itemBgLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
        view2131493793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBg(p0);
            }
        });
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
        // The divider is looked up as a plain View, so no cast is needed.
        target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectChannelDialog.ItemRecyclerAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail.
        this.target = null;

        target.itemBgLl = null;
        target.itemTitleTv = null;
        target.itemLine = null;

        view2131493793.setOnClickListener(null);
        view2131493793 = null;
    }
}
