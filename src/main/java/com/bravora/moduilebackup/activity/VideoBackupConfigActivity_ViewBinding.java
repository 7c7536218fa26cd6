/*
 * Attaches the views of a VideoBackupConfigActivity layout to its fields, then routes clicks on
 * the right title frame to onSearch and on the back frame to onClickBack; unbind later reverses
 * this. Lookups go through Butter Knife's Utils, which throw an exception naming the field or
 * method when a required view is missing or has another type.
 */
package com.bravora.moduilebackup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulebackup.R;

public class VideoBackupConfigActivity_ViewBinding implements Unbinder {
    private VideoBackupConfigActivity target;

    /**
     * Kept only so unbind can detach the click listener; common_title_right_fl is both a bound
     * field and a click source, while the back frame is a click source only.
     */
    private View view2131493481;
    private View view2131493470;

    @UiThread
    public VideoBackupConfigActivity_ViewBinding(VideoBackupConfigActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoBackupConfigActivity_ViewBinding(final VideoBackupConfigActivity target, View source) {
        this.target = target;

        View view;
        target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
        target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onSearch'");
        target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
        view2131493481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        view2131493470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoBackupConfigActivity target = this.target;
        // Because target is cleared right after this check, a second unbind throws instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJARecyclerView = null;
        target.mCommonTitleRightTv = null;
        target.mCommonTitleRightFl = null;

        view2131493481.setOnClickListener(null);
        view2131493481 = null;
        view2131493470.setOnClickListener(null);
        view2131493470 = null;
    }
}
