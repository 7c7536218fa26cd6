/*
 * Connects a WeekdayRecyclerAdapter.MyViewHolder to its row. The constructor finds the icon and
 * label by id, stores them in the holder's fields, and sends debounced icon clicks to
 * onClickItemIv. unbind undoes all of this and may run only once.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class WeekdayRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WeekdayRecyclerAdapter.MyViewHolder target;

  private View itemIvView;

  @UiThread
  public WeekdayRecyclerAdapter$MyViewHolder_ViewBinding(final WeekdayRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if source has no item_iv, so a wrong
    // layout fails here.
    view = Utils.findRequiredView(source, R.id.item_iv, "field 'itemIv' and method 'onClickItemIv'");
    target.itemIv = Utils.castView(view, R.id.item_iv, "field 'itemIv'", ImageView.class);
    // Kept so that unbind can still detach the click listener after the holder's field is cleared.
    itemIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickItemIv(clickedView);
      }
    });
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekdayRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTv = null;

    itemIvView.setOnClickListener(null);
    itemIvView = null;
  }
}
