/*
 * Connects MessagePushBitScheduleFragment to its layout through ButterKnife. The constructor finds
 * each required view in source by id, casts it to the field's type and stores it on the target,
 * then wires the back area to clickBack. unbind reverses this by nulling the fields and the back
 * listener, and it may run only once.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DragRecyclerView;

public class MessagePushBitScheduleFragment_ViewBinding implements Unbinder {
  private MessagePushBitScheduleFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view7f0b01e0;

  @UiThread
  public MessagePushBitScheduleFragment_ViewBinding(final MessagePushBitScheduleFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mHourIndicateRv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_rv, "field 'mHourIndicateRv'", DragRecyclerView.class);
    target.mHourIndicateLeftTv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_left_tv, "field 'mHourIndicateLeftTv'", TextView.class);
    target.mHourIndicateRightTv = Utils.findRequiredViewAsType(source, R.id.hour_indicate_right_tv, "field 'mHourIndicateRightTv'", TextView.class);
    target.mDayTabTl = Utils.findRequiredViewAsType(source, R.id.day_tab_tl, "field 'mDayTabTl'", TabLayout.class);
    target.mScheduleCv = Utils.findRequiredViewAsType(source, R.id.schedule_cv, "field 'mScheduleCv'", CardView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'clickBack'");
    view7f0b01e0 = view;
    // The debouncing listener filters rapid repeated taps before calling clickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePushBitScheduleFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the layout's views.
    target.mPrompt1Tv = null;
    target.mHourIndicateRv = null;
    target.mHourIndicateLeftTv = null;
    target.mHourIndicateRightTv = null;
    target.mDayTabTl = null;
    target.mScheduleCv = null;
    target.mPrompt2Tv = null;

    view7f0b01e0.setOnClickListener(null);
    view7f0b01e0 = null;
  }
}
