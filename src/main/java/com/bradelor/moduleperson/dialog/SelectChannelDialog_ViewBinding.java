/*
 * Looks up the select text, select line, recycler view and confirm text of a SelectChannelDialog
 * in the given view, assigns them to its fields, and routes confirm taps to onClickConfirm. unbind
 * clears those fields and the click listener, and a second unbind throws.
 */
package com.bradelor.moduleperson.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class SelectChannelDialog_ViewBinding implements Unbinder {
    private SelectChannelDialog target;

    private View mConfirmTvView;

    @UiThread
    public SelectChannelDialog_ViewBinding(final SelectChannelDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the source view, naming the field in the
        // message.
        target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'mSelectTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv' and method 'onClickConfirm'");
        target.mConfirmTv = Utils.castView(view, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
        mConfirmTvView = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // quick double tap confirms once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm(p0);
            }
        });
        target.mSelectLine = Utils.findRequiredView(source, R.id.select_line, "field 'mSelectLine'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectChannelDialog target = this.target;
        // target is null after the first unbind, which makes a repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectTv = null;
        target.mConfirmTv = null;
        target.mSelectLine = null;
        target.mRecyclerView = null;

        mConfirmTvView.setOnClickListener(null);
        mConfirmTvView = null;
    }
}
