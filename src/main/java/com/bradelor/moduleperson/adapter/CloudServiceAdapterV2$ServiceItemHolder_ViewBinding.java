/*
 * Looks up the five views of a service row inside the given root view and stores them in a
 * ServiceItemHolder's fields; unbind sets those fields back to null. Each lookup throws if the id
 * is missing or the view has another type, and the message names the quoted field.
 */
package com.bradelor.moduleperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CloudServiceAdapterV2$ServiceItemHolder_ViewBinding implements Unbinder {
    private CloudServiceAdapterV2.ServiceItemHolder target;

    @UiThread
    public CloudServiceAdapterV2$ServiceItemHolder_ViewBinding(CloudServiceAdapterV2.ServiceItemHolder target, View source) {
        this.target = target;

        // All five lookups run in the constructor, so the holder's fields are filled before it is
        // used.
        target.mItemViewLl = Utils.findRequiredViewAsType(source, R.id.item_view_ll, "field 'mItemViewLl'", LinearLayout.class);
        target.mServiceChannelTv = Utils.findRequiredViewAsType(source, R.id.item_service_channel_tv, "field 'mServiceChannelTv'", TextView.class);
        target.mServiceDeviceTv = Utils.findRequiredViewAsType(source, R.id.item_service_device_tv, "field 'mServiceDeviceTv'", TextView.class);
        target.mServiceStatusTv = Utils.findRequiredViewAsType(source, R.id.service_status_tv, "field 'mServiceStatusTv'", TextView.class);
        target.mServiceNameTv = Utils.findRequiredViewAsType(source, R.id.service_name_tv, "field 'mServiceNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudServiceAdapterV2.ServiceItemHolder target = this.target;
        // A second unbind is an error: the first call sets target to null, and this check then
        // fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemViewLl = null;
        target.mServiceChannelTv = null;
        target.mServiceDeviceTv = null;
        target.mServiceStatusTv = null;
        target.mServiceNameTv = null;
    }
}
