/*
 * Connects PirHintDialog's three view fields to views in its window and routes taps on the confirm
 * button to onViewClicked; unbind undoes both. The binding holds the dialog in target until
 * unbind, and a second unbind call throws.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class PirHintDialog_ViewBinding implements Unbinder {
  private PirHintDialog target;

  private View view2131493553;

  @UiThread
  public PirHintDialog_ViewBinding(PirHintDialog target) {
    // With no source view given, lookups search the dialog window's decor view, so the dialog's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PirHintDialog_ViewBinding(final PirHintDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The view is found once and serves both as the field and as the click target, so the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    // Kept so unbind can detach the click listener later.
    view2131493553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PirHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails at the null check above.
    this.target = null;

    target.mTitleTv = null;
    target.mConfirmBtn = null;
    target.mContentLl = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    view2131493553.setOnClickListener(null);
    view2131493553 = null;
  }
}
