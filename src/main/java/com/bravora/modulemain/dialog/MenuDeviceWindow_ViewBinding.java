/*
 * Looks up the device menu's header, add-device, scan and smart-link views in source and stores
 * them in the window's fields. Construction needs all nine ids present with the stated types,
 * because ButterKnife's required lookup throws otherwise. unbind nulls the same nine fields and
 * may run only once.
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
 * Binds the rows of the tablet's device menu; their clicks are bound by
 * MenuDeviceWindow$MenuHolder_ViewBinding.
 */
public class MenuDeviceWindow_ViewBinding implements Unbinder {
  private MenuDeviceWindow target;

  @UiThread
  public MenuDeviceWindow_ViewBinding(MenuDeviceWindow target, View source) {
    this.target = target;

    target.mExtendHeadLl = Utils.findRequiredViewAsType(source, R.id.extend_head_ll, "field 'mExtendHeadLl'", LinearLayout.class);
    target.mExtendHeadTv = Utils.findRequiredViewAsType(source, R.id.extend_head_tv, "field 'mExtendHeadTv'", TextView.class);
    // The arrow image with id extend_arrow_iv is stored in mExtendHeadIv.
    target.mExtendHeadIv = Utils.findRequiredViewAsType(source, R.id.extend_arrow_iv, "field 'mExtendHeadIv'", ImageView.class);
    target.addDeviceTv = Utils.findRequiredViewAsType(source, R.id.add_device_tv, "field 'addDeviceTv'", TextView.class);
    target.addDeviceLl = Utils.findRequiredViewAsType(source, R.id.add_device_ll, "field 'addDeviceLl'", LinearLayout.class);
    target.scanTv = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'scanTv'", TextView.class);
    target.scanLl = Utils.findRequiredViewAsType(source, R.id.scan_ll, "field 'scanLl'", LinearLayout.class);
    target.smartLinkTv = Utils.findRequiredViewAsType(source, R.id.smart_link_tv, "field 'smartLinkTv'", TextView.class);
    target.smartLinkLl = Utils.findRequiredViewAsType(source, R.id.smart_link_ll, "field 'smartLinkLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuDeviceWindow target = this.target;
    // The target reference is cleared before the fields, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExtendHeadLl = null;
    target.mExtendHeadTv = null;
    target.mExtendHeadIv = null;
    target.addDeviceTv = null;
    target.addDeviceLl = null;
    target.scanTv = null;
    target.scanLl = null;
    target.smartLinkTv = null;
    target.smartLinkLl = null;
  }
}
