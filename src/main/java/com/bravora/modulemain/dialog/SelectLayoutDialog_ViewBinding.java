/*
 * Binds SelectLayoutDialog's staggered option and its divider to fields, and attaches a debounced
 * click listener that calls onClickItem to each of the five option views. Only the staggered
 * option is both a field and a click target. The other four are looked up just to attach listeners
 * and are kept in fields so unbind can detach them. The one-argument constructor uses the dialog
 * window's decor view as the search root. unbind nulls the two fields and detaches all five
 * listeners, and a second call throws.
 */
package com.bravora.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class SelectLayoutDialog_ViewBinding implements Unbinder {
  private SelectLayoutDialog target;

  /**
   * These five fields hold the clickable option views, so unbind can remove each listener.
   */
  private View view2131493739;

  private View view2131493689;

  private View view2131493711;

  private View view2131493705;

  private View view2131493724;

  @UiThread
  public SelectLayoutDialog_ViewBinding(SelectLayoutDialog target) {
    // The decor view is the root of the dialog's whole window, so this works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLayoutDialog_ViewBinding(final SelectLayoutDialog target, View source) {
    this.target = target;

    View view;
    // The staggered option is required even though the dialog hides it. A layout without this view
    // therefore fails when the binding is made.
    view = Utils.findRequiredView(source, R.id.dialog_staggered_tv, "field 'dialogStaggeredTv' and method 'onClickItem'");
    target.dialogStaggeredTv = Utils.castView(view, R.id.dialog_staggered_tv, "field 'dialogStaggeredTv'", TextView.class);
    view2131493739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    // The divider gets no listener, because it is only hidden in onCreate.
    target.lineStaggeredView = Utils.findRequiredView(source, R.id.dialog_staggered_line_view, "field 'lineStaggeredView'");
    // The linear, card, grid and developer options all route to the same onClickItem, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.dialog_linear_tv, "method 'onClickItem'");
    view2131493724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_card_tv, "method 'onClickItem'");
    view2131493689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_grid_tv, "method 'onClickItem'");
    view2131493711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_developer_tv, "method 'onClickItem'");
    view2131493705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLayoutDialog target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogStaggeredTv = null;
    target.lineStaggeredView = null;

    // Each click listener is removed so that no option can call onClickItem on a dialog whose
    // fields are now null.
    view2131493739.setOnClickListener(null);
    view2131493739 = null;
    view2131493689.setOnClickListener(null);
    view2131493689 = null;
    view2131493711.setOnClickListener(null);
    view2131493711 = null;
    view2131493705.setOnClickListener(null);
    view2131493705 = null;
    view2131493724.setOnClickListener(null);
    view2131493724 = null;
  }
}
