/*
 * Binds the views of one channel row onto an ItemViewHolder and sends taps on the row background
 * to its onClickBg handler. The constructor looks up each required view inside the row's source
 * view and stores it on the holder. It also keeps the clickable background view so that unbind can
 * detach its listener later. unbind clears the holder's fields and that listener, and it may
 * succeed only once.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class SelectChannelDialog$ItemRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SelectChannelDialog.ItemRecyclerAdapter.ItemViewHolder target;

  /**
   * Holds the background view that got a click listener, so unbind can remove that listener after
   * the holder's fields are cleared.
   */
  private View view2131494332;

  @UiThread
  public SelectChannelDialog$ItemRecyclerAdapter$ItemViewHolder_ViewBinding(final SelectChannelDialog.ItemRecyclerAdapter.ItemViewHolder target,
                                                                             View source) {
    this.target = target;

    View view;
    // The same view serves as both the itemBgLl field and the click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl' and method 'onClickBg'");
    target.itemBgLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
    view2131494332 = view;
    // The debouncing listener filters repeated taps that arrive in quick succession before it
    // forwards one to onClickBg.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChannelDialog.ItemRecyclerAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBgLl = null;
    target.itemTitleTv = null;
    target.itemLine = null;

    // The listener is removed so the background view no longer calls into a holder whose fields
    // are now null.
    view2131494332.setOnClickListener(null);
    view2131494332 = null;
  }
}
