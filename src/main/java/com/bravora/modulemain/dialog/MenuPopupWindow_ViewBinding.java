/*
 * Stores the add-device, scan and smart-link rows of the menu in the window's fields, looked up
 * under source. All six views are required, and unbind clears them once; a second call throws.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds the rows of the "+" menu (add, scan, smart link); their clicks are bound by
 * MenuPopupWindow$MenuHolder_ViewBinding.
 */
public class MenuPopupWindow_ViewBinding implements Unbinder {
  private MenuPopupWindow target;

  @UiThread
  public MenuPopupWindow_ViewBinding(MenuPopupWindow target, View source) {
    this.target = target;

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
    MenuPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes the cleared state detectable by later calls.
    this.target = null;

    target.addDeviceTv = null;
    target.addDeviceLl = null;
    target.scanTv = null;
    target.scanLl = null;
    target.smartLinkTv = null;
    target.smartLinkLl = null;
  }
}
