/*
 * Connects a VideoRecordSearchActivity layout to its fields and wires four clicks: the back frame
 * to onClickBack, the left title frame to cancel, the right title text to selectAll and the bottom
 * card to download. Unlike the other screens here, the right title frame is bound without a
 * listener, and the click goes to the text inside it. The status, download icon, download text,
 * prompt and empty views are bound for display only. unbind nulls all twelve assigned fields and
 * detaches the four listeners.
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

public class VideoRecordSearchActivity_ViewBinding implements Unbinder {
    private VideoRecordSearchActivity target;

    /**
     * One holder per clickable view, needed because the constructor reuses a single local variable
     * for each lookup.
     */
    private View view2131493470;
    private View view2131493475;
    private View view2131493483;
    private View view2131492992;

    @UiThread
    public VideoRecordSearchActivity_ViewBinding(VideoRecordSearchActivity target) {
        // Lookups start at the window decor view, so this needs the activity's content already
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoRecordSearchActivity_ViewBinding(final VideoRecordSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
        // If common_title_back_fl is absent, the exception quotes this description naming backFl
        // and onClickBack.
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
        target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
        view2131493470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'leftFl' and method 'cancel'");
        target.leftFl = Utils.castView(view, R.id.common_title_left_fl, "field 'leftFl'", FrameLayout.class);
        view2131493475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel(p0);
            }
        });
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'leftTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.downloadIv = Utils.findRequiredViewAsType(source, R.id.item_download_iv, "field 'downloadIv'", ImageView.class);
        target.downloadTv = Utils.findRequiredViewAsType(source, R.id.item_download_tv, "field 'downloadTv'", TextView.class);
        // rightFl is looked up by type only and gets no listener; taps reach selectAll only when
        // they land on rightTv.
        target.rightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
        // findRequiredView followed by castView lets the same view serve as both a typed field and
        // a click source.
        view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'rightTv' and method 'selectAll'");
        target.rightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'rightTv'", TextView.class);
        view2131493483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll(p0);
            }
        });
        target.mPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPrompt'", LinearLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_cv, "field 'mBottomCard' and method 'download'");
        target.mBottomCard = Utils.castView(view, R.id.bottom_cv, "field 'mBottomCard'", CardView.class);
        view2131492992 = view;
        // Debounced, so taps arriving before the listener re-enables itself are dropped rather
        // than calling download again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.download(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoRecordSearchActivity target = this.target;
        // A repeated unbind throws here, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJARecyclerView = null;
        target.backFl = null;
        target.leftFl = null;
        target.leftTv = null;
        target.statusTv = null;
        target.downloadIv = null;
        target.downloadTv = null;
        target.rightFl = null;
        target.rightTv = null;
        target.mPrompt = null;
        target.mEmptyTv = null;
        target.mBottomCard = null;

        // Listeners are cleared for exactly the four views that received one; the bound-only views
        // need no such step.
        view2131493470.setOnClickListener(null);
        view2131493470 = null;
        view2131493475.setOnClickListener(null);
        view2131493475 = null;
        view2131493483.setOnClickListener(null);
        view2131493483 = null;
        view2131492992.setOnClickListener(null);
        view2131492992 = null;
    }
}
