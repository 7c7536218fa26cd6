/*
 * Wires AddPrepareActivity's views into the activity's fields. The constructor looks up each
 * required view, stores it in the target and attaches a debounced click listener to the prepare
 * button. unbind() nulls those fields and removes the listener, and it may run only once per
 * binding.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * Binds AddPrepareActivity's views and its prepare button.
 */
public class AddPrepareActivity_ViewBinding implements Unbinder {
  private AddPrepareActivity target;

  private View prepareTvView;

  @UiThread
  public AddPrepareActivity_ViewBinding(AddPrepareActivity target) {
    // With no source given, views are looked up from the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPrepareActivity_ViewBinding(final AddPrepareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view; the description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.prepare_tv, "field 'mAddPrepareTv' and method 'onPrepareClicked'");
    target.mAddPrepareTv = Utils.castView(view, R.id.prepare_tv, "field 'mAddPrepareTv'", TextView.class);
    // Kept so unbind() can detach the click listener later.
    prepareTvView = view;
    // Debounced, so repeated taps that come in quick succession start onPrepareClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrepareClicked();
      }
    });
    target.mAddPic1Iv = Utils.findRequiredViewAsType(source, R.id.pic_1_iv, "field 'mAddPic1Iv'", ImageView.class);
    target.mAddPic2Iv = Utils.findRequiredViewAsType(source, R.id.pic_2_iv, "field 'mAddPic2Iv'", ImageView.class);
    target.mAddTip1Tv = Utils.findRequiredViewAsType(source, R.id.tip_1_tv, "field 'mAddTip1Tv'", TextView.class);
    target.mAddTip2Tv = Utils.findRequiredViewAsType(source, R.id.tip_2_tv, "field 'mAddTip2Tv'", TextView.class);
    target.mAddTip3Tv = Utils.findRequiredViewAsType(source, R.id.tip_3_tv, "field 'mAddTip3Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPrepareActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPrepareTv = null;
    target.mAddPic1Iv = null;
    target.mAddPic2Iv = null;
    target.mAddTip1Tv = null;
    target.mAddTip2Tv = null;
    target.mAddTip3Tv = null;

    // Detaches the listener so the view no longer calls back into the activity after unbinding.
    prepareTvView.setOnClickListener(null);
    prepareTvView = null;
  }
}
