/*
 * Connects SmartLinkActivity's views and click handlers through ButterKnife. The constructor looks
 * up each required view under the given root and casts it to its field's type. It attaches
 * debouncing click listeners that forward to onClickAdd, onClickBack and justOneTime. The three
 * clickable views are held in fields so unbind can later detach their listeners and clear every
 * bound field.
 */
package com.dalvafen.device.activity.smartlink;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.CircleProgressBar;

public class SmartLinkActivity_ViewBinding implements Unbinder {
  private SmartLinkActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; they are not exposed to the
   * activity.
   */
  private View view2131492972;

  private View view2131492961;

  private View view2131493160;

  @UiThread
  public SmartLinkActivity_ViewBinding(SmartLinkActivity target) {
    // With no explicit root, the window's decor view is searched, so this constructor needs the
    // activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLinkActivity_ViewBinding(final SmartLinkActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartLinkPb = Utils.findRequiredViewAsType(source, R.id.progress_cp, "field 'mSmartLinkPb'", CircleProgressBar.class);
    target.mConnectTipTv = Utils.findRequiredViewAsType(source, R.id.distribution_networking_tv, "field 'mConnectTipTv'", TextView.class);
    target.mConnectTimeTv = Utils.findRequiredViewAsType(source, R.id.distribution_networking_time_tv, "field 'mConnectTimeTv'", TextView.class);
    // The right title frame is both a bound field and a click source, so it is looked up once,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mRightFl' and method 'onClickAdd'");
    target.mRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mRightFl'", FrameLayout.class);
    view2131492972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mRightTv'", TextView.class);
    // The back frame has no field; it is bound only to forward clicks to onClickBack.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131492961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.just_one_time_btn, "method 'justOneTime'");
    view2131493160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.justOneTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLinkActivity target = this.target;
    // A second unbind throws, because target has already been cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartLinkPb = null;
    target.mConnectTipTv = null;
    target.mConnectTimeTv = null;
    target.mRightFl = null;
    target.mRightTv = null;

    // Detaching listeners lets the views stop referencing the anonymous listeners, which hold the
    // activity.
    view2131492972.setOnClickListener(null);
    view2131492972 = null;
    view2131492961.setOnClickListener(null);
    view2131492961 = null;
    view2131493160.setOnClickListener(null);
    view2131493160 = null;
  }
}
