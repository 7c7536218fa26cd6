/*
 * Connects CloudRebindActivity to its layout, storing the cloud list in mRecyclerView and the
 * rebind button in mRebindBtn, and sends button clicks to onClickRebind through a listener that
 * drops rapid repeat taps. unbind may run only once: it clears both activity fields and removes
 * the listener.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class CloudRebindActivity_ViewBinding implements Unbinder {
    private CloudRebindActivity target;

    private View view2131494142;

    @UiThread
    public CloudRebindActivity_ViewBinding(CloudRebindActivity target) {
        // Uses the activity window's decor view as the root for every lookup, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudRebindActivity_ViewBinding(final CloudRebindActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_recyclerview, "field 'mRecyclerView'", JARecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rebind_btn, "field 'mRebindBtn' and method 'onClickRebind'");
        // castView throws if the view found under rebind_btn is not a Button.
        target.mRebindBtn = Utils.castView(view, R.id.rebind_btn, "field 'mRebindBtn'", Button.class);
        view2131494142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRebind(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudRebindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRebindBtn = null;

        // Removing the listener drops the anonymous class's hold on the activity, so the button no
        // longer keeps it reachable.
        view2131494142.setOnClickListener(null);
        view2131494142 = null;
    }
}
