/*
 * Connects IpadGateWayChannelSettingActivity's layout to six view fields and three click handlers:
 * save, delete channel and back. Each clicked view is also kept in its own field so unbind can
 * detach its listener later. unbind must mirror every assignment by nulling the activity's fields
 * and clearing each listener, so a view added on one side needs the matching line on the other.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class IpadGateWayChannelSettingActivity_ViewBinding implements Unbinder {
    private IpadGateWayChannelSettingActivity target;

    private View view7f0d0053;

    private View view7f0d0055;

    private View view7f0d0056;

    @UiThread
    public IpadGateWayChannelSettingActivity_ViewBinding(IpadGateWayChannelSettingActivity target) {
        // Binding from the decor view searches the whole window content, so this overload must
        // follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IpadGateWayChannelSettingActivity_ViewBinding(final IpadGateWayChannelSettingActivity target,
                                                         View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mTitleRightFl'", FrameLayout.class);
        target.mAlertLl = Utils.findRequiredViewAsType(source, R.id.alert_ll, "field 'mAlertLl'", LinearLayout.class);
        // One lookup serves both the mSaveFl field and the save listener; the description names
        // both uses for the error message.
        view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl' and method 'onClickSave'");
        // Reuses the view found just above and only checks that it is a FrameLayout.
        target.mSaveFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl'", FrameLayout.class);
        view7f0d0053 = view;
        // Repeat clicks in the same frame are dropped, so a quick double tap runs onClickSave
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave(p0);
            }
        });
        target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.delete_channel_tv, "field 'mDeleteTv' and method 'onClickDeleteChannel'");
        target.mDeleteTv = Utils.castView(view, R.id.delete_channel_tv, "field 'mDeleteTv'", TextView.class);
        view7f0d0055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDeleteChannel(p0);
            }
        });
        // The back control is bound only for its click, so no activity field receives it.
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
        IpadGateWayChannelSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleRightFl = null;
        target.mAlertLl = null;
        target.mSaveFl = null;
        target.mSaveIv = null;
        target.mDeleteTv = null;

        // Each listener holds the activity through the captured target, so clearing them drops the
        // views' reference to it.
        view7f0d0053.setOnClickListener(null);
        view7f0d0053 = null;
        view7f0d0055.setOnClickListener(null);
        view7f0d0055 = null;
        view7f0d0056.setOnClickListener(null);
        view7f0d0056 = null;
    }
}
