/*
 * Binds a DeviceChangeRecyclerAdapter.LinearViewHolder to its row through ButterKnife. The
 * constructor fills four holder fields from required views and routes clicks on item_bg_ll to the
 * holder's onClickBg. unbind nulls those fields and removes that listener, and a second call to
 * unbind throws.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$LinearViewHolder_ViewBinding implements Unbinder {
  private DeviceChangeRecyclerAdapter.LinearViewHolder target;

  /**
   * item_bg_ll has no holder field, only a click handler, so this reference is the only way unbind
   * can reach it.
   */
  private View itemBgLlView;

  @UiThread
  public DeviceChangeRecyclerAdapter$LinearViewHolder_ViewBinding(
      final DeviceChangeRecyclerAdapter.LinearViewHolder target, View source) {
    this.target = target;

    View view;
    // item_card_view is cast to CardView here, so a layout that uses another type for this id
    // fails the cast check.
    target.itemCardView = Utils.findRequiredViewAsType(source, R.id.item_card_view, "field 'itemCardView'", CardView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
    // The description names only the method because no field receives this view. A missing id
    // still throws here.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChangeRecyclerAdapter.LinearViewHolder target = this.target;
    // A second unbind stops here, before it would dereference the already-nulled itemBgLlView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCardView = null;
    target.itemNameTv = null;
    target.itemStateTv = null;
    target.itemThumbIv = null;

    itemBgLlView.setOnClickListener(null);
    itemBgLlView = null;
  }
}
