/*
 * Binds the fragment's view fields to views found by id under a root view, and routes debounced
 * clicks on the seeker view to the fragment's handler. The constructor fills the fields and unbind
 * clears them, along with the click listener, and can succeed only once.
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.PersonDateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;

public class CloudTimeLineFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private CloudTimeLineFragment target;

    /**
     * Kept separately so unbind can still detach the listener after the target's field is nulled.
     */
    private View timeLineSeekerView;

    @UiThread
    public CloudTimeLineFragment_ViewBinding(final CloudTimeLineFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the quoted
        // field in the message.
        target.mThumbnailJARv = Utils.findRequiredViewAsType(source, R.id.cloud_video_recycler_view, "field 'mThumbnailJARv'", JARecyclerView.class);
        target.mTvNoVideo = Utils.findRequiredViewAsType(source, R.id.cloud_no_video_tv, "field 'mTvNoVideo'", TextView.class);
        target.mTimeLineFl = Utils.findRequiredViewAsType(source, R.id.cloud_time_line_fl, "field 'mTimeLineFl'", FrameLayout.class);
        target.mDataTimeBarView = Utils.findRequiredViewAsType(source, R.id.display_date_time_bar_view, "field 'mDataTimeBarView'", PersonDateTimeBarView.class);
        // Fetched as a plain View first so one reference serves both the typed field and the
        // listener.
        View view = Utils.findRequiredView(source, R.id.time_line_seeker, "field 'mTimeLineSeeker' and method 'onClickTimeLineSeek'");
        target.mTimeLineSeeker = Utils.castView(view, R.id.time_line_seeker, "field 'mTimeLineSeeker'", FrameLayout.class);
        timeLineSeekerView = view;
        // The debouncing listener ignores repeated clicks arriving in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickTimeLineSeek(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudTimeLineFragment target = this.target;
        // A second unbind call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumbnailJARv = null;
        target.mTvNoVideo = null;
        target.mTimeLineFl = null;
        target.mDataTimeBarView = null;
        target.mTimeLineSeeker = null;

        // Removing the listener drops the anonymous class's hold on the fragment.
        timeLineSeekerView.setOnClickListener(null);
        timeLineSeekerView = null;
    }
}
