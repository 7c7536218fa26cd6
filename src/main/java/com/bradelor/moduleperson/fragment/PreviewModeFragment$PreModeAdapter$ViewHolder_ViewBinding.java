/*
 * Binds a list item's title text and check icon to a preview-mode view holder, and routes
 * debounced clicks on the item's background row to onClickBg. unbind clears the two view fields
 * and removes the listener. Calling unbind twice throws an IllegalStateException.
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class PreviewModeFragment$PreModeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreviewModeFragment.PreModeAdapter.ViewHolder target;

  /**
   * The background row gets only a listener and no holder field, so this reference is what unbind
   * uses to remove it.
   */
  private View mItemBgLlClickView;

  @UiThread
  public PreviewModeFragment$PreModeAdapter$ViewHolder_ViewBinding(PreviewModeFragment.PreModeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemCheckIv = Utils.findRequiredViewAsType(source, R.id.item_check_iv, "field 'itemCheckIv'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    mItemBgLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewModeFragment.PreModeAdapter.ViewHolder target = this.target;
    // Refuses a repeated unbind before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemCheckIv = null;

    mItemBgLlClickView.setOnClickListener(null);
    mItemBgLlClickView = null;
  }
}
