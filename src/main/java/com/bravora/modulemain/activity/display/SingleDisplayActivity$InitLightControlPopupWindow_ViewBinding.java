/*
 * Wires the views of a light-control popup to fields of
 * SingleDisplayActivity.InitLightControlPopupWindow and sends taps on its on, off, auto and
 * intelligent buttons to onClickLightControl. The constructor finds each view under source, fills
 * the plain fields, attaches one debouncing listener per button and collects the same four buttons
 * into a list. unbind undoes this by nulling the target's fields and detaching each listener.
 * unbind may run only once per binding.
 */
package com.bravora.modulemain.activity.display;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.LightProgressBar;
import com.bravora.modulemain.R;

public class SingleDisplayActivity$InitLightControlPopupWindow_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the target's fields; unbind nulls it, which is how a second
   * unbind call is detected.
   */
  private SingleDisplayActivity.InitLightControlPopupWindow target;

  /**
   * Each view field holds a clicked view so unbind can remove its listener without looking the
   * view up again.
   */
  private View view2131494569;

  private View view2131494567;

  private View view2131494558;

  private View view2131494565;

  @UiThread
  public SingleDisplayActivity$InitLightControlPopupWindow_ViewBinding(
      final SingleDisplayActivity.InitLightControlPopupWindow target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source or the view is of another type, and
    // the quoted field name goes into that error.
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_num_tv, "field 'mProgressTv'", TextView.class);
    target.mLightProgressBar = Utils.findRequiredViewAsType(source, R.id.light_progress_bar, "field 'mLightProgressBar'", LightProgressBar.class);
    target.mLightBottomFl = Utils.findRequiredViewAsType(source, R.id.light_control_bottom_fl, "field 'mLightBottomFl'", FrameLayout.class);
    target.mLightControlTitleTv = Utils.findRequiredViewAsType(source, R.id.light_control_title_tv, "field 'mLightControlTitleTv'", TextView.class);
    target.mLightControlBrightTv = Utils.findRequiredViewAsType(source, R.id.light_control_bright_tv, "field 'mLightControlBrightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.light_control_switch_on, "method 'onClickLightControl'");
    view2131494569 = view;
    // All four buttons share onClickLightControl, so the handler must tell them apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_switch_off, "method 'onClickLightControl'");
    view2131494567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_auto, "method 'onClickLightControl'");
    view2131494558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_control_intelligent, "method 'onClickLightControl'");
    view2131494565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLightControl(p0);
      }
    });
    // The four button ids are looked up a second time as TextViews so the target can handle them
    // as a group, in the order on, off, auto, intelligent.
    target.mListTv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_on, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_switch_off, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_auto, "field 'mListTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.light_control_intelligent, "field 'mListTv'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleDisplayActivity.InitLightControlPopupWindow target = this.target;
    // Rejects a second unbind, since target and the view fields are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressTv = null;
    target.mLightProgressBar = null;
    target.mLightBottomFl = null;
    target.mLightControlTitleTv = null;
    target.mLightControlBrightTv = null;
    target.mListTv = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    view2131494569.setOnClickListener(null);
    view2131494569 = null;
    view2131494567.setOnClickListener(null);
    view2131494567 = null;
    view2131494558.setOnClickListener(null);
    view2131494558 = null;
    view2131494565.setOnClickListener(null);
    view2131494565 = null;
  }
}
