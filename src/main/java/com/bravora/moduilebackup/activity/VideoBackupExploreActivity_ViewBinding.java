/*
 * Connects a VideoBackupExploreActivity layout to its fields and wires five click sources: the
 * right title frame to onClickEdit, the left title frame to onExitEdit, the back frame to
 * onClickBack, the bottom edit card to onDelete and the bottom add text to addVideo. The
 * constructor does every lookup once and stores each clickable view in its own field. unbind later
 * nulls the activity's fields and removes those listeners. Every lookup is required, so a layout
 * lacking any of these ids fails construction with an exception naming the missing field or
 * method.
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

public class VideoBackupExploreActivity_ViewBinding implements Unbinder {
    private VideoBackupExploreActivity target;

    /**
     * One field per clickable view, held solely so unbind can clear the listener set on it;
     * bound-only views such as rightTv are not stored here.
     */
    private View view2131493481;
    private View view2131493475;
    private View view2131493470;
    private View view2131492994;
    private View view2131492989;

    @UiThread
    public VideoBackupExploreActivity_ViewBinding(VideoBackupExploreActivity target) {
        // Roots the lookups at the window's decor view, so the content layout must already be
        // attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoBackupExploreActivity_ViewBinding(final VideoBackupExploreActivity target, View source) {
        this.target = target;

        View view;
        target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
        // The description string goes into the exception message if the id is absent, which is why
        // it names both the field and the method.
        view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'rightFl' and method 'onClickEdit'");
        target.rightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
        view2131493481 = view;
        // Debounced, so taps arriving before the listener re-enables itself are dropped rather
        // than calling onClickEdit again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEdit(p0);
            }
        });
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'rightTv'", TextView.class);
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
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
        target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
        view2131493470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_edit_cv, "field 'bottomEditCv' and method 'onDelete'");
        target.bottomEditCv = Utils.castView(view, R.id.bottom_edit_cv, "field 'bottomEditCv'", CardView.class);
        view2131492994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_add_tv, "field 'bottomAddTv' and method 'addVideo'");
        target.bottomAddTv = Utils.castView(view, R.id.bottom_add_tv, "field 'bottomAddTv'", TextView.class);
        view2131492989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addVideo(p0);
            }
        });
        // The remaining views take no clicks and are only assigned; findRequiredViewAsType checks
        // the view's type as well as its presence.
        target.bottomAddLl = Utils.findRequiredViewAsType(source, R.id.bottom_add_ll, "field 'bottomAddLl'", LinearLayout.class);
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
        target.mPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPrompt'", LinearLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoBackupExploreActivity target = this.target;
        // A second unbind throws, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so a newly bound field needs a
        // matching line.
        target.mJARecyclerView = null;
        target.rightFl = null;
        target.rightTv = null;
        target.leftFl = null;
        target.leftTv = null;
        target.backFl = null;
        target.bottomEditCv = null;
        target.bottomAddTv = null;
        target.bottomAddLl = null;
        target.deleteIv = null;
        target.deleteTv = null;
        target.mPrompt = null;
        target.mEmptyTv = null;

        // Removing the listeners drops the views' path back to the activity, because each
        // anonymous listener captures target.
        view2131493481.setOnClickListener(null);
        view2131493481 = null;
        view2131493475.setOnClickListener(null);
        view2131493475 = null;
        view2131493470.setOnClickListener(null);
        view2131493470 = null;
        view2131492994.setOnClickListener(null);
        view2131492994 = null;
        view2131492989.setOnClickListener(null);
        view2131492989 = null;
    }
}
