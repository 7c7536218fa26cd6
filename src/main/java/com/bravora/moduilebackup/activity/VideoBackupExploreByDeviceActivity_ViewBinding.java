/*
 * Connects a VideoBackupExploreByDeviceActivity layout to its fields and wires four click sources:
 * the right title frame to onClickEdit, the back frame to onClickBack, the left title frame to
 * onExitEdit and the bottom edit card to onDelete. It follows the explore screen's binding but has
 * no add button or add container, while binding the same delete icon, delete text, prompt and
 * empty views. unbind nulls each assigned field and detaches the four listeners; calling it twice
 * throws.
 */
package com.bravora.moduilebackup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulebackup.R;

public class VideoBackupExploreByDeviceActivity_ViewBinding implements Unbinder {
    private VideoBackupExploreByDeviceActivity target;

    /**
     * These hold the clickable views solely so unbind can reach them after the constructor's local
     * variable is gone.
     */
    private View view2131493481;
    private View view2131493470;
    private View view2131493475;
    private View view2131492994;

    @UiThread
    public VideoBackupExploreByDeviceActivity_ViewBinding(VideoBackupExploreByDeviceActivity target) {
        // Uses the window decor view as the search root, which requires the content view to be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoBackupExploreByDeviceActivity_ViewBinding(final VideoBackupExploreByDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
        // The description names both the field and the handler, because a missing id fails for
        // both at once and the exception reports this text.
        view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'rightFl' and method 'onClickEdit'");
        target.rightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
        view2131493481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEdit(p0);
            }
        });
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'rightTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
        target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
        view2131493470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // leftFl is stored and wired like rightFl; onExitEdit receives the clicked view.
        view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'leftFl' and method 'onExitEdit'");
        target.leftFl = Utils.castView(view, R.id.common_title_left_fl, "field 'leftFl'", FrameLayout.class);
        view2131493475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitEdit(p0);
            }
        });
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'leftTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_edit_cv, "field 'bottomEditCv' and method 'onDelete'");
        target.bottomEditCv = Utils.castView(view, R.id.bottom_edit_cv, "field 'bottomEditCv'", CardView.class);
        view2131492994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete(p0);
            }
        });
        // These views are bound for display only and carry no listener, so unbind nulls them
        // without touching any listener.
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
        target.mPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPrompt'", LinearLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoBackupExploreByDeviceActivity target = this.target;
        // Reading target into a local before nulling the field lets the method clear the
        // activity's fields after marking the binding spent; a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJARecyclerView = null;
        target.rightFl = null;
        target.rightTv = null;
        target.backFl = null;
        target.leftFl = null;
        target.leftTv = null;
        target.bottomEditCv = null;
        target.deleteIv = null;
        target.deleteTv = null;
        target.mPrompt = null;
        target.mEmptyTv = null;

        // Each listener is detached before its holder is nulled, since afterwards the view could
        // no longer be reached.
        view2131493481.setOnClickListener(null);
        view2131493481 = null;
        view2131493470.setOnClickListener(null);
        view2131493470 = null;
        view2131493475.setOnClickListener(null);
        view2131493475 = null;
        view2131492994.setOnClickListener(null);
        view2131492994 = null;
    }
}
