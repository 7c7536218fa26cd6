/*
 * Binds CloudDeviceListActivity's list, refresh layout, two containers and empty text to views
 * found by id, and clears them again. The one-argument constructor searches the window's decor
 * view; the two-argument constructor searches any given root. unbind may run once, and a second
 * call throws.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CloudDeviceListActivity_ViewBinding implements Unbinder {
    /**
     * Set while bindings are live; null after unbind, which is how a repeated unbind is detected.
     */
    private CloudDeviceListActivity target;

    @UiThread
    public CloudDeviceListActivity_ViewBinding(CloudDeviceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudDeviceListActivity_ViewBinding(CloudDeviceListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name goes into that error's message.
        target.mCloudList = Utils.findRequiredViewAsType(source, R.id.cloud_list, "field 'mCloudList'", ExpandableListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mListLl = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'mListLl'", LinearLayout.class);
        target.mPromLl = Utils.findRequiredViewAsType(source, R.id.prom_ll, "field 'mPromLl'", LinearLayout.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudDeviceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any later unbind fails the check above.
        this.target = null;

        target.mCloudList = null;
        target.swipeRefreshLayout = null;
        target.mListLl = null;
        target.mPromLl = null;
        target.mEmptyTv = null;
    }
}
