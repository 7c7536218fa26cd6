/*
 * Attaches CloudPromotionActivity's annotated fields and its click method to the layout. The
 * constructor finds the image view and both text views in the given root, sends clicks on both
 * text views to onViewClicked, and keeps those two views. unbind uses the kept views to remove the
 * listeners and clears the activity's fields. It may be called only once, because a second call
 * throws.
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

public class CloudPromotionActivity_ViewBinding implements Unbinder {
  private CloudPromotionActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the buy view.
   */
  private View view2131492940;

  /**
   * Kept only so that unbind can remove the click listener from the use view.
   */
  private View view2131493415;

  @UiThread
  public CloudPromotionActivity_ViewBinding(CloudPromotionActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudPromotionActivity_ViewBinding(final CloudPromotionActivity target, View source) {
    this.target = target;

    View view;
    target.mAdvIv = Utils.findRequiredViewAsType(source, R.id.adv_iv, "field 'mAdvIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'mBuyTv' and method 'onViewClicked'");
    target.mBuyTv = Utils.castView(view, R.id.buy_tv, "field 'mBuyTv'", TextView.class);
    view2131492940 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_tv, "field 'mUseTv' and method 'onViewClicked'");
    target.mUseTv = Utils.castView(view, R.id.use_tv, "field 'mUseTv'", TextView.class);
    view2131493415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPromotionActivity target = this.target;
    // A null target means unbind has already run. It is cleared before the fields, so a repeated
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvIv = null;
    target.mBuyTv = null;
    target.mUseTv = null;

    view2131492940.setOnClickListener(null);
    view2131492940 = null;
    view2131493415.setOnClickListener(null);
    view2131493415 = null;
  }
}
