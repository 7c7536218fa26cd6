/*
 * Fills the firmware progress dialog's icon, texts and container from its window's views, and
 * clears them again on unbind. A missing id or a wrong view type makes findRequiredViewAsType
 * throw.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds the firmware progress dialog's icon and texts.
 */
public class FWUpgradeProgressDialog_ViewBinding implements Unbinder {
  private FWUpgradeProgressDialog target;

  @UiThread
  public FWUpgradeProgressDialog_ViewBinding(FWUpgradeProgressDialog target) {
    // The dialog's decor view is used as the root, so its content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FWUpgradeProgressDialog_ViewBinding(FWUpgradeProgressDialog target, View source) {
    this.target = target;

    target.mUpdateFwIv = Utils.findRequiredViewAsType(source, R.id.update_fw_iv, "field 'mUpdateFwIv'", ImageView.class);
    target.mUpdateFwTv = Utils.findRequiredViewAsType(source, R.id.update_fw_tv, "field 'mUpdateFwTv'", TextView.class);
    target.mUpdateFwProcessTv = Utils.findRequiredViewAsType(source, R.id.update_fw_process_tv, "field 'mUpdateFwProcessTv'", TextView.class);
    target.mUpdateFwLl = Utils.findRequiredViewAsType(source, R.id.update_fw_ll, "field 'mUpdateFwLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FWUpgradeProgressDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateFwIv = null;
    target.mUpdateFwTv = null;
    target.mUpdateFwProcessTv = null;
    target.mUpdateFwLl = null;
  }
}
