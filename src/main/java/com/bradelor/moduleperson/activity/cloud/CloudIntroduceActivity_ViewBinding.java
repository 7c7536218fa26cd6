/*
 * Connects CloudIntroduceActivity to its layout: the constructor finds the title text and the
 * cloud info list and stores them on the activity, then wires the feedback button to
 * onClickFeedbakcBtn through a listener that drops rapid repeat taps. unbind undoes this exactly
 * once, clearing the activity's view fields and the button's listener.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class CloudIntroduceActivity_ViewBinding implements Unbinder {
    private CloudIntroduceActivity target;

    private View view2131493627;

    @UiThread
    public CloudIntroduceActivity_ViewBinding(CloudIntroduceActivity target) {
        // With no root given, every lookup starts at the activity window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudIntroduceActivity_ViewBinding(final CloudIntroduceActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mCloudInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloudInfo_recyclerview, "field 'mCloudInfoRecyclerView'", JARecyclerView.class);
        view = Utils.findRequiredView(source, R.id.feedback_btn, "method 'onClickFeedbakcBtn'");
        view2131493627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFeedbakcBtn(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudIntroduceActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mCloudInfoRecyclerView = null;

        // Removing the listener drops the anonymous class's hold on the activity, so the button no
        // longer keeps it reachable.
        view2131493627.setOnClickListener(null);
        view2131493627 = null;
    }
}
