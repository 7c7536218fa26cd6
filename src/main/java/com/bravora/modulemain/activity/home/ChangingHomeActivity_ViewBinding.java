/*
 * Binds ChangingHomeActivity's recycler view, logo, title views and two click handlers to views
 * found under a root, and clears them again in unbind. The constructor assigns each field from a
 * required lookup that throws if the id is missing. It attaches debounced listeners to the change
 * button and the close icon, keeping those two views so unbind can detach them. A second unbind
 * call throws.
 */
package com.bravora.modulemain.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class ChangingHomeActivity_ViewBinding implements Unbinder {
  private ChangingHomeActivity target;

  private View changeBtnView;
  private View closeView;

  @UiThread
  public ChangingHomeActivity_ViewBinding(ChangingHomeActivity target) {
    // Looks ids up in the whole window tree by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangingHomeActivity_ViewBinding(final ChangingHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mTitleLogoIv = Utils.findRequiredViewAsType(source, R.id.home_item_title_logo_iv, "field 'mTitleLogoIv'", ImageView.class);
    target.mTitleLogoBgIv = Utils.findRequiredViewAsType(source, R.id.home_item_title_logo_bg_iv, "field 'mTitleLogoBgIv'", ImageView.class);
    // The change button is looked up once and serves both as the mTitleChangeBtn field and as the
    // click target for onClickChange.
    view = Utils.findRequiredView(source, R.id.home_item_title_change_btn, "field 'mTitleChangeBtn' and method 'onClickChange'");
    target.mTitleChangeBtn = Utils.castView(view, R.id.home_item_title_change_btn, "field 'mTitleChangeBtn'", Button.class);
    changeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickChange(clicked);
      }
    });
    target.mTitleDesTv = Utils.findRequiredViewAsType(source, R.id.home_item_title_des_tv, "field 'mTitleDesTv'", TextView.class);
    // The close icon has no activity field and is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.close_change_home_iv, "method 'onClickBack'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangingHomeActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleLogoIv = null;
    target.mTitleLogoBgIv = null;
    target.mTitleChangeBtn = null;
    target.mTitleDesTv = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity.
    changeBtnView.setOnClickListener(null);
    changeBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
