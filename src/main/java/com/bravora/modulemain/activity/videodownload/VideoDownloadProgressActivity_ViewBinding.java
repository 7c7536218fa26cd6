/*
 * Looks up the video-download screen's title bar, list, cancel text, delete row and back area in a
 * view tree, stores them into the activity's fields, and routes three taps to the activity's
 * cancel, delete and back handlers. The constructor does all the wiring at once and must run on
 * the UI thread after the layout exists. Unbind reverses it by nulling the activity fields and
 * detaching each listener it attached. It may run only once, since it clears its own target
 * reference and throws on a second call.
 */
package com.bravora.modulemain.activity.videodownload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class VideoDownloadProgressActivity_ViewBinding implements Unbinder {
    private VideoDownloadProgressActivity target;

    /**
     * Kept so unbind can remove the click listeners; the back area has no activity field and is
     * bound only for its click, so this is the only reference to it.
     */
    private View cancelView;
    private View deleteView;
    private View backView;
    /**
     * Uses the window's decor view as the search root, so every id may sit anywhere in the
     * activity's whole window.
     */
    @UiThread
    public VideoDownloadProgressActivity_ViewBinding(VideoDownloadProgressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDownloadProgressActivity_ViewBinding(final VideoDownloadProgressActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and names
        // the quoted field in the error.
        target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mCommonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mCommonTitleBackIv'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", JARecyclerView.class);
        target.rightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
        // The cancel text is both stored and clicked, so it is found once as a plain View, then
        // cast for the field and reused for the listener.
        View cancelTv = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'cancelTv' and method 'onClickCancel'");
        target.cancelTv = Utils.castView(cancelTv, R.id.common_title_right_tv, "field 'cancelTv'", TextView.class);
        cancelView = cancelTv;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double tap triggers one cancel.
        cancelTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancel();
            }
        });
        View deleteLl = Utils.findRequiredView(source, R.id.delete_ll, "field 'deleteLayout' and method 'onClickDelete'");
        target.deleteLayout = Utils.castView(deleteLl, R.id.delete_ll, "field 'deleteLayout'", LinearLayout.class);
        deleteView = deleteLl;
        deleteLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDelete();
            }
        });
        target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDownloadProgressActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBgFl = null;
        target.mTitleTv = null;
        target.mCommonTitleBackIv = null;
        target.recyclerView = null;
        target.rightFl = null;

        target.cancelTv = null;
        target.deleteLayout = null;
        target.mDeleteTv = null;

        // The saved views still reach the listeners here, even though the activity fields were
        // nulled above.
        cancelView.setOnClickListener(null);
        cancelView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
