/*
 * Looks up the help list's recycler view in ReasonsHelpV2Activity's layout by id, casts it to
 * JARecyclerView, and clears the field again on unbind().
 */
package com.bradelor.moduleperson.activity.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class ReasonsHelpV2Activity_ViewBinding implements Unbinder {
  private ReasonsHelpV2Activity target;

  @UiThread
  public ReasonsHelpV2Activity_ViewBinding(ReasonsHelpV2Activity target) {
    // Without a source view the search covers the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReasonsHelpV2Activity_ViewBinding(ReasonsHelpV2Activity target, View source) {
    this.target = target;

    target.mHelpRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_reasons_help_recycle, "field 'mHelpRecycleView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonsHelpV2Activity target = this.target;
    // Unbinding twice throws, as the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelpRecycleView = null;
  }
}
