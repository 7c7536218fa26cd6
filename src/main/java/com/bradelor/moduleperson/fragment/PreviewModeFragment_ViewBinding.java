/*
 * Attaches PreviewModeFragment's title text and list fields to the views with those ids in a given
 * layout, and nulls them again on unbind.
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class PreviewModeFragment_ViewBinding implements Unbinder {
  private PreviewModeFragment target;

  @UiThread
  public PreviewModeFragment_ViewBinding(PreviewModeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.preMode_rcv, "field 'mRecycleView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewModeFragment target = this.target;
    // A second unbind throws instead of passing silently. target is cleared first, so the fields
    // are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mRecycleView = null;
  }
}
