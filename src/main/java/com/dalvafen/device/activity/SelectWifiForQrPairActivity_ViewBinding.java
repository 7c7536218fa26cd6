/*
 * Binds views from SelectWifiForQrPairActivity's layout into the activity's fields and sends
 * clicks on the Wi-Fi list icon, the password eye icon and the next button to the activity's
 * onViewClicked. The constructor looks up each required view by id under a source view and keeps
 * the three clickable views in its own fields so that unbind can later detach their listeners.
 * unbind clears both and works once per binding.
 */
package com.dalvafen.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class SelectWifiForQrPairActivity_ViewBinding implements Unbinder {
  private SelectWifiForQrPairActivity target;

  private View view2131493427;

  private View view2131493087;

  private View view2131493196;

  @UiThread
  public SelectWifiForQrPairActivity_ViewBinding(SelectWifiForQrPairActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWifiForQrPairActivity_ViewBinding(final SelectWifiForQrPairActivity target,
      View source) {
    this.target = target;

    View view;
    target.mConnectWifiTv = Utils.findRequiredViewAsType(source, R.id.connect_wifi_tv, "field 'mConnectWifiTv'", TextView.class);
    target.mWifiDemandTv = Utils.findRequiredViewAsType(source, R.id.wifi_demand_tv, "field 'mWifiDemandTv'", TextView.class);
    target.mWifiSsidEdt = Utils.findRequiredViewAsType(source, R.id.wifi_ssid_edt, "field 'mWifiSsidEdt'", EditText.class);
    // The view is looked up once and then cast, so the activity's field and the click listener
    // share one instance.
    view = Utils.findRequiredView(source, R.id.wifi_list_iv, "field 'mWifiListIv' and method 'onViewClicked'");
    target.mWifiListIv = Utils.castView(view, R.id.wifi_list_iv, "field 'mWifiListIv'", ImageView.class);
    view2131493427 = view;
    // The debouncing listener drops a click that follows closely on another. All three clickable
    // views share onViewClicked, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mWifiPwdEdt = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_edt, "field 'mWifiPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eye_pwd_iv, "field 'mEyePwdIv' and method 'onViewClicked'");
    target.mEyePwdIv = Utils.castView(view, R.id.eye_pwd_iv, "field 'mEyePwdIv'", ImageView.class);
    view2131493087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    view2131493196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSsidLayout = Utils.findRequiredViewAsType(source, R.id.ssid_layout, "field 'mSsidLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWifiForQrPairActivity target = this.target;
    // A second call throws because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnectWifiTv = null;
    target.mWifiDemandTv = null;
    target.mWifiSsidEdt = null;
    target.mWifiListIv = null;
    target.mWifiPwdEdt = null;
    target.mEyePwdIv = null;
    target.mNextTv = null;
    target.mSsidLayout = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view2131493427.setOnClickListener(null);
    view2131493427 = null;
    view2131493087.setOnClickListener(null);
    view2131493087 = null;
    view2131493196.setOnClickListener(null);
    view2131493196 = null;
  }
}
