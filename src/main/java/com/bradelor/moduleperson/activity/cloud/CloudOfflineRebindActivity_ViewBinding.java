/*
 * Connects CloudOfflineRebindActivity to its layout: the rebind button is stored in mRebindBtn and
 * also sends clicks to onClickRebind, and the device list is stored in mDeviceRv. The button view
 * is kept privately as well, so unbind can detach its listener after the activity's fields are
 * cleared.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CloudOfflineRebindActivity_ViewBinding implements Unbinder {
    private CloudOfflineRebindActivity target;

    private View view2131494142;

    @UiThread
    public CloudOfflineRebindActivity_ViewBinding(CloudOfflineRebindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudOfflineRebindActivity_ViewBinding(final CloudOfflineRebindActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then throws if the view
        // is not a Button.
        view = Utils.findRequiredView(source, R.id.rebind_btn, "field 'mRebindBtn' and method 'onClickRebind'");
        target.mRebindBtn = Utils.castView(view, R.id.rebind_btn, "field 'mRebindBtn'", Button.class);
        view2131494142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRebind(v);
            }
        });
        target.mDeviceRv = Utils.findRequiredViewAsType(source, R.id.cloud_offline_service_rv, "field 'mDeviceRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudOfflineRebindActivity target = this.target;
        // target is set to null before anything is cleared, so any later unbind call fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRebindBtn = null;
        target.mDeviceRv = null;

        // The anonymous listener holds target, so it is detached here to stop the button from
        // keeping the activity reachable.
        view2131494142.setOnClickListener(null);
        view2131494142 = null;
    }
}
