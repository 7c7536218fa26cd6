/*
 * Connects AddDeviceFailedV2Activity's annotated fields to views under a root view and attaches
 * debounced click listeners that call its four click handlers. The one-argument constructor uses
 * the window's decor view as the root. Each clickable view is also kept in a field so that unbind
 * can detach its listener. unbind nulls every bound field and throws if it is called a second
 * time.
 */
package com.dalvafen.device.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceFailedV2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private AddDeviceFailedV2Activity target;

  /**
   * Kept only so unbind can detach the click listener from common_title_right_fl.
   */
  private View view2131492972;

  /**
   * Kept only so unbind can detach the click listener from promp_fail_tv.
   */
  private View view2131493245;

  /**
   * Kept only so unbind can detach the click listener from reset_btn.
   */
  private View view2131493273;

  /**
   * Kept only so unbind can detach the click listener from help_btn.
   */
  private View view2131493114;

  @UiThread
  public AddDeviceFailedV2Activity_ViewBinding(AddDeviceFailedV2Activity target) {
    // Binds against the whole window, so every id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceFailedV2Activity_ViewBinding(final AddDeviceFailedV2Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once when the id is missing or the view has a different
    // type, naming the field in its message.
    target.mBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mBackFl'", FrameLayout.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the same reference can be
    // stored in the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onRetryClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    view2131492972 = view;
    // The debouncing listener suppresses rapid repeat clicks, so onRetryClicked is not run twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'mErrorIv'", ImageView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mErrorCodeTv = Utils.findRequiredViewAsType(source, R.id.error_code_tv, "field 'mErrorCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.promp_fail_tv, "field 'mPropFailYTv' and method 'onPrompClicked'");
    target.mPropFailYTv = Utils.castView(view, R.id.promp_fail_tv, "field 'mPropFailYTv'", TextView.class);
    view2131493245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrompClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'mRestBtn' and method 'onResetClicked'");
    target.mRestBtn = Utils.castView(view, R.id.reset_btn, "field 'mRestBtn'", Button.class);
    view2131493273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_btn, "field 'mHelpBtn' and method 'onHelpClicked'");
    target.mHelpBtn = Utils.castView(view, R.id.help_btn, "field 'mHelpBtn'", Button.class);
    view2131493114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceFailedV2Activity target = this.target;
    // A second unbind fails here instead of dereferencing already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackFl = null;
    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mErrorIv = null;
    target.mErrorTv = null;
    target.mErrorCodeTv = null;
    target.mPropFailYTv = null;
    target.mRestBtn = null;
    target.mHelpBtn = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    view2131492972.setOnClickListener(null);
    view2131492972 = null;
    view2131493245.setOnClickListener(null);
    view2131493245 = null;
    view2131493273.setOnClickListener(null);
    view2131493273 = null;
    view2131493114.setOnClickListener(null);
    view2131493114 = null;
  }
}
