/*
 * Looks up the recycler view of UsingHelpActivity02's layout by id, casts it to JARecyclerView,
 * and sets the field back to null on unbind().
 */
package com.bradelor.moduleperson.activity.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class UsingHelpActivity02_ViewBinding implements Unbinder {
  private UsingHelpActivity02 target;

  @UiThread
  public UsingHelpActivity02_ViewBinding(UsingHelpActivity02 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsingHelpActivity02_ViewBinding(UsingHelpActivity02 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no using_help_recycle view, so the layout and
    // this id must stay in step.
    target.mUsingRecycleView = Utils.findRequiredViewAsType(source, R.id.using_help_recycle, "field 'mUsingRecycleView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsingHelpActivity02 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() throw.
    this.target = null;

    target.mUsingRecycleView = null;
  }
}
