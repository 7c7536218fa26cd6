/*
 * Finds the fragment's title bar, cancel and confirm texts, list and selection text by id in the
 * given root view and stores them in the fragment's fields. unbind clears those fields again. Each
 * lookup is required, so a layout lacking one of these ids fails when the binding is made instead
 * of leaving a null field.
 */
package com.bravora.moduilebackup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulebackup.R;

public class SelectChannelFragment_ViewBinding implements Unbinder {
  private SelectChannelFragment target;

  @UiThread
  public SelectChannelFragment_ViewBinding(SelectChannelFragment target, View source) {
    this.target = target;

    target.mCommonTitleBackFl = Utils.findRequiredViewAsType(source, R.id.backup_common_title_back_fl, "field 'mCommonTitleBackFl'", FrameLayout.class);
    target.mCommonTitleBackTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleBackTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'mSelectTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChannelFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they are no longer held through it.
    target.mCommonTitleBackFl = null;
    target.mCommonTitleBackTv = null;
    target.cancelTv = null;
    target.confirmTv = null;
    target.mRecyclerView = null;
    target.mSelectTv = null;
  }
}
