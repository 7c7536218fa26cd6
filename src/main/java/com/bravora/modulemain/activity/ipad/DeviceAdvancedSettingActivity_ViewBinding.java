/*
 * Binds DeviceAdvancedSettingActivity's views: the one-argument constructor uses the window's
 * decor view as the root, the recycler view is assigned to the activity, and clicks on the back
 * frame reach onClickBack through a debouncing listener. unbind undoes this once, and a second
 * call throws IllegalStateException.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class DeviceAdvancedSettingActivity_ViewBinding implements Unbinder {
    private DeviceAdvancedSettingActivity target;

    private View view2131493532;

    @UiThread
    public DeviceAdvancedSettingActivity_ViewBinding(DeviceAdvancedSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceAdvancedSettingActivity_ViewBinding(final DeviceAdvancedSettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is absent or is not a JARecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
        view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
        // Kept so unbind can remove the click listener.
        view2131493532 = view;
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
        DeviceAdvancedSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is how a repeated unbind is detected.
        this.target = null;

        target.mRecyclerView = null;

        view2131493532.setOnClickListener(null);
        view2131493532 = null;
    }
}
