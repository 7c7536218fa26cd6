/*
 * Connects SmartLinkConnectFailedActivity's views and clicks through ButterKnife. The right title
 * text view is stored as a field and also forwards debounced clicks to onRetry. The right frame is
 * bound as a field only, and the back frame only forwards clicks to onClickBack. unbind clears
 * both fields and listeners, and it may be called once.
 */
package com.dalvafen.device.activity.smartlink;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class SmartLinkConnectFailedActivity_ViewBinding implements Unbinder {
  private SmartLinkConnectFailedActivity target;

  private View view2131492974;

  private View view2131492961;

  @UiThread
  public SmartLinkConnectFailedActivity_ViewBinding(SmartLinkConnectFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLinkConnectFailedActivity_ViewBinding(final SmartLinkConnectFailedActivity target,
      View source) {
    this.target = target;

    View view;
    // The retry label, not its enclosing frame, receives the click, so taps on the frame's padding
    // outside the text do nothing.
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mTitleRightTv' and method 'onRetry'");
    target.mTitleRightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mTitleRightTv'", TextView.class);
    view2131492974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    // No listener is attached here; the activity only toggles this frame's visibility.
    target.mTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mTitleRightFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view2131492961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLinkConnectFailedActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRightTv = null;
    target.mTitleRightFl = null;

    // Listeners are removed from the stored views so they no longer hold the activity.
    view2131492974.setOnClickListener(null);
    view2131492974 = null;
    view2131492961.setOnClickListener(null);
    view2131492961 = null;
  }
}
