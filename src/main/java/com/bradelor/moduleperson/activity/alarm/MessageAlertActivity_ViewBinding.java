/*
 * Connects MessageAlertActivity to its layout: the constructor fills the activity's title bar,
 * push toggle, refresh list, date label, three filter rows and empty-state fields by id, and
 * attaches click listeners to the filter frame in the title bar and to the day, time and type
 * filter rows. The four views with listeners are also kept in fields so unbind can detach those
 * listeners after clearing the activity's fields; unbind may run only once.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.SwitchButton;

public class MessageAlertActivity_ViewBinding implements Unbinder {
  private MessageAlertActivity target;

  /**
   * Holds the title bar's right frame, whose click calls onClickDateFilter, kept only so unbind
   * can remove that listener.
   */
  private View view2034;

  /**
   * Day filter row; view1817 and view1819 below hold the time and type rows, kept for the same
   * reason.
   */
  private View view1818;

  private View view1817;

  private View view1819;

  @UiThread
  public MessageAlertActivity_ViewBinding(MessageAlertActivity target) {
    // The decor view is the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAlertActivity_ViewBinding(final MessageAlertActivity target, View source) {
    this.target = target;

    View view;
    // Uses the same common_title_right_fl id as DateSelectedActivity's confirm button; here its
    // click goes to onClickDateFilter.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mTitleBarTimeFilterFl' and method 'onClickDateFilter'");
    target.mTitleBarTimeFilterFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mTitleBarTimeFilterFl'", FrameLayout.class);
    view2034 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateFilter();
      }
    });
    target.mTitleBarTimeFilterTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mTitleBarTimeFilterTv'", TextView.class);
    target.mPushTv = Utils.findRequiredViewAsType(source, R.id.message_push_tv, "field 'mPushTv'", TextView.class);
    target.mMsgToggleBtn = Utils.findRequiredViewAsType(source, R.id.msg_toggle_btn, "field 'mMsgToggleBtn'", SwitchButton.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.msg_swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.msg_date_tv, "field 'mDateTv'", TextView.class);
    // Each filter row is both a field and a click source, so the lookup description names both.
    view = Utils.findRequiredView(source, R.id.alert_message_day_ll, "field 'alertMessageDayLl' and method 'onClickAlertMessageFilter'");
    target.alertMessageDayLl = Utils.castView(view, R.id.alert_message_day_ll, "field 'alertMessageDayLl'", LinearLayout.class);
    view1818 = view;
    // Passes the clicked view p0 so the shared onClickAlertMessageFilter can tell the day, time
    // and type rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    target.alertMessageDayTv = Utils.findRequiredViewAsType(source, R.id.alert_message_day_tv, "field 'alertMessageDayTv'", TextView.class);
    target.alertMessageDayIv = Utils.findRequiredViewAsType(source, R.id.alert_message_day_iv, "field 'alertMessageDayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alert_message_time_ll, "field 'alertMessageTimeLl' and method 'onClickAlertMessageFilter'");
    target.alertMessageTimeLl = Utils.castView(view, R.id.alert_message_time_ll, "field 'alertMessageTimeLl'", LinearLayout.class);
    view1817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    target.alertMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.alert_message_time_tv, "field 'alertMessageTimeTv'", TextView.class);
    target.alertMessageTimeIv = Utils.findRequiredViewAsType(source, R.id.alert_message_time_iv, "field 'alertMessageTimeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alert_message_type_ll, "field 'alertMessageTpyeLl' and method 'onClickAlertMessageFilter'");
    target.alertMessageTpyeLl = Utils.castView(view, R.id.alert_message_type_ll, "field 'alertMessageTpyeLl'", LinearLayout.class);
    view1819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    target.alertMessageTypeTv = Utils.findRequiredViewAsType(source, R.id.alert_message_type_tv, "field 'alertMessageTypeTv'", TextView.class);
    target.alertMessageTypeIv = Utils.findRequiredViewAsType(source, R.id.alert_message_type_iv, "field 'alertMessageTypeIv'", ImageView.class);
    // Every lookup here is required, so the layout must contain all eighteen ids bound in this
    // constructor.
    target.noAlertMessageLl = Utils.findRequiredViewAsType(source, R.id.no_alert_message_ll, "field 'noAlertMessageLl'", LinearLayout.class);
    target.noAlertMessageTv = Utils.findRequiredViewAsType(source, R.id.no_alert_message_tv, "field 'noAlertMessageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAlertActivity target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTimeFilterFl = null;
    target.mTitleBarTimeFilterTv = null;
    target.mPushTv = null;
    target.mMsgToggleBtn = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
    target.mDateTv = null;
    target.alertMessageDayLl = null;
    target.alertMessageDayTv = null;
    target.alertMessageDayIv = null;
    target.alertMessageTimeLl = null;
    target.alertMessageTimeTv = null;
    target.alertMessageTimeIv = null;
    target.alertMessageTpyeLl = null;
    target.alertMessageTypeTv = null;
    target.alertMessageTypeIv = null;
    target.noAlertMessageLl = null;
    target.noAlertMessageTv = null;

    // Removing the listeners releases the anonymous classes, which still reach the activity
    // through the final target parameter even though the target field is already null.
    view2034.setOnClickListener(null);
    view2034 = null;
    view1818.setOnClickListener(null);
    view1818 = null;
    view1817.setOnClickListener(null);
    view1817 = null;
    view1819.setOnClickListener(null);
    view1819 = null;
  }
}
