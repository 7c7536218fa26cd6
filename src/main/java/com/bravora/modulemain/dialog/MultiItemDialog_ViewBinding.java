/*
 * Binds the list dialog's four views and its confirm click. Fields are filled from the given
 * source view. The confirm text view is both a field and the click target that calls
 * onConfirmClicked. unbind nulls the fields and the listener again, and throws if called a second
 * time.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class MultiItemDialog_ViewBinding implements Unbinder {
    private MultiItemDialog target;

    private View view2131493695;

    @UiThread
    public MultiItemDialog_ViewBinding(MultiItemDialog target) {
        // Uses the dialog window's decor view as the root, so the content view must already be
        // set, as it is in onCreate before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiItemDialog_ViewBinding(final MultiItemDialog target, View source) {
        this.target = target;

        View view;
        // The type is also checked here, so a view of another class fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.select_channel_tv, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_confirm_tv, "field 'mConfirmTv' and method 'onConfirmClicked'");
        // One lookup serves two purposes: the cast result fills the field, and the plain view
        // keeps the click listener.
        target.mConfirmTv = Utils.castView(view, R.id.dialog_confirm_tv, "field 'mConfirmTv'", TextView.class);
        view2131493695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked(p0);
            }
        });
        target.mSelectLine = Utils.findRequiredView(source, R.id.select_line, "field 'mSelectLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the fields reachable for clearing after the instance reference has
        // been nulled.
        MultiItemDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleTv = null;
        target.mConfirmTv = null;
        target.mSelectLine = null;

        view2131493695.setOnClickListener(null);
        view2131493695 = null;
    }
}
