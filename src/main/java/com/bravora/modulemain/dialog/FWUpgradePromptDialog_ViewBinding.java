/*
 * Links FWUpgradePromptDialog's two text fields and its confirm handler to views looked up under a
 * root view. The one-argument constructor uses the dialog window's decor view as that root, so the
 * content must already be set, as it is after setContentView in onCreate. The OK view serves as
 * both a field and a click target: it is looked up once, cast to TextView, and given a debounced
 * listener. unbind clears the fields and the listener, and throws if it is called a second time.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class FWUpgradePromptDialog_ViewBinding implements Unbinder {
  private FWUpgradePromptDialog target;

  private View mUpdateFwOkTvView;

  @UiThread
  public FWUpgradePromptDialog_ViewBinding(FWUpgradePromptDialog target) {
    // Searching the decor view covers the whole window content, so the lookup fails if it runs
    // before setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FWUpgradePromptDialog_ViewBinding(final FWUpgradePromptDialog target, View source) {
    this.target = target;

    target.mUpdateFwTv = Utils.findRequiredViewAsType(source, R.id.update_fw_tv, "field 'mUpdateFwTv'", TextView.class);
    View view;
    // The message names both the field and the method, so the error for a missing view lists every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.update_fw_ok_tv, "field 'mUpdateFwOkTv' and method 'onConfirmClicked'");
    // Fails if the view found under this id is not a TextView.
    target.mUpdateFwOkTv = Utils.castView(view, R.id.update_fw_ok_tv, "field 'mUpdateFwOkTv'", TextView.class);
    mUpdateFwOkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onConfirmClicked takes no argument, so the clicked view is dropped.
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FWUpgradePromptDialog target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled click
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateFwTv = null;
    target.mUpdateFwOkTv = null;

    // Removes the listener's hold on the dialog before the reference to the view is dropped.
    mUpdateFwOkTvView.setOnClickListener(null);
    mUpdateFwOkTvView = null;
  }
}
