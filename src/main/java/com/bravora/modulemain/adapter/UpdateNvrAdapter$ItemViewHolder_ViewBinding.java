/*
 * Fills the three views of an UpdateNvrAdapter.ItemViewHolder from its row view and sets them back
 * to null on unbind.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds a row of the NVR upgrade list: status icon, device name, status text.
 */
public class UpdateNvrAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UpdateNvrAdapter.ItemViewHolder target;

  @UiThread
  public UpdateNvrAdapter$ItemViewHolder_ViewBinding(UpdateNvrAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted string names the
    // field in the failure message.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.itme_update_nvr_device_iv, "field 'mIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.itme_update_nvr_device_name_tv, "field 'mNameTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.itme_update_nvr_device_status_tv, "field 'mStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNvrAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mNameTv = null;
    target.mStatusTv = null;
  }
}
