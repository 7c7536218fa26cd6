/*
 * ButterKnife binding for CloudServiceAdapter.ServiceListHolder. The constructor looks up four
 * required child views and stores them in the holder's fields. It also attaches debounced click
 * listeners to two entrance views, which call the holder's onClickRecord and onClickMsg. unbind
 * reverses all of this and may run only once per binding.
 */
package com.bradelor.moduleperson.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class CloudServiceAdapter$ServiceListHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind call is detected.
   */
  private CloudServiceAdapter.ServiceListHolder target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View recordEntranceFl;

  private View msgEntranceLl;

  @UiThread
  public CloudServiceAdapter$ServiceListHolder_ViewBinding(CloudServiceAdapter.ServiceListHolder target,
      View source) {
    this.target = target;

    // The quoted description names the field in the error thrown when the id is absent from the
    // inflated layout or the view has another type.
    target.mCloudIv = Utils.findRequiredViewAsType(source, R.id.item_cloud_iv, "field 'mCloudIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_cloud_name_tv, "field 'mNameTv'", TextView.class);
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.item_device_id_tv, "field 'mIdTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.item_cloud_status_tv, "field 'mStatusTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.record_entrance_fl, "method 'onClickRecord'");
    recordEntranceFl = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so rapid
    // repeated taps do not each reach onClickRecord.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_entrance_ll, "method 'onClickMsg'");
    msgEntranceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMsg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudServiceAdapter.ServiceListHolder target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudIv = null;
    target.mNameTv = null;
    target.mIdTv = null;
    target.mStatusTv = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the row view
    // no longer keeps it reachable.
    recordEntranceFl.setOnClickListener(null);
    recordEntranceFl = null;
    msgEntranceLl.setOnClickListener(null);
    msgEntranceLl = null;
  }
}
