/*
 * Looks up the 4G card screen's views in its window or in a given view and stores them in the
 * activity's fields. It also wires the recharge button to clickRecharge and the back arrow to
 * onBackClicked. unbind clears those fields and listeners, and it can run only once.
 */
package com.bravora.modulemain.activity.lte;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * Binds the 4G card screen: the content, list, recharge button, error views and the other
 * operators' card picture; the recharge button and the back arrow get click handlers.
 */
public class LTEManagerActivity_ViewBinding implements Unbinder {
  private LTEManagerActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewRecharge;

  private View viewBack;

  @UiThread
  public LTEManagerActivity_ViewBinding(LTEManagerActivity target) {
    // Without a source, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LTEManagerActivity_ViewBinding(final LTEManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or has another type, naming the field in the
    // message.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_main_content_layout, "field 'mContentLayout'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_iot_recharge, "field 'mRechargeBtn' and method 'clickRecharge'");
    target.mRechargeBtn = Utils.castView(view, R.id.btn_iot_recharge, "field 'mRechargeBtn'", Button.class);
    viewRecharge = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap calls
    // clickRecharge once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecharge(p0);
      }
    });
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.llt_network_error, "field 'mErrorLayout'", LinearLayout.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.llt_item_layout, "field 'mItemLayout'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile_error, "field 'mEmptyTv'", TextView.class);
    target.otherCardIv = Utils.findRequiredViewAsType(source, R.id.iv_other_card, "field 'otherCardIv'", ImageView.class);
    // The back arrow has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_main_module_back, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LTEManagerActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mRecyclerView = null;
    target.mRechargeBtn = null;
    target.mErrorLayout = null;
    target.mItemLayout = null;
    target.mEmptyTv = null;
    target.otherCardIv = null;

    // Removing the listeners drops their references to the activity.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
