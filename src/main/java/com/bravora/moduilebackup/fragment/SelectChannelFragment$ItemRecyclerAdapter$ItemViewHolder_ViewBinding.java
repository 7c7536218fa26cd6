/*
 * Connects one channel-list row to its view holder. The constructor looks up the title text and
 * the check icon into the holder's fields and sends clicks on the row background to onClickBg.
 * unbind undoes all of this, and a second call throws.
 */
package com.bravora.moduilebackup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulebackup.R;

public class SelectChannelFragment$ItemRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SelectChannelFragment.ItemRecyclerAdapter.ItemViewHolder target;

  /**
   * Holds the row background so unbind can still remove its click listener after the holder's
   * fields are cleared.
   */
  private View view2131493798;

  @UiThread
  public SelectChannelFragment$ItemRecyclerAdapter$ItemViewHolder_ViewBinding(
      final SelectChannelFragment.ItemRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemCheckIv = Utils.findRequiredViewAsType(source, R.id.item_check_iv, "field 'itemCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    view2131493798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBg(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChannelFragment.ItemRecyclerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind call hit the exception above
    // instead of clearing the fields twice.
    this.target = null;

    target.itemTitleTv = null;
    target.itemCheckIv = null;

    // The anonymous listener captured the holder through the final constructor parameter, not
    // through this.target. Only detaching the listener ends that link from the view to the holder.
    view2131493798.setOnClickListener(null);
    view2131493798 = null;
  }
}
