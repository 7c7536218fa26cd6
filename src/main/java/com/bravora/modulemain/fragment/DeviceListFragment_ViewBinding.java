/*
 * Connects a DeviceListFragment to the views of its inflated layout, wires four click targets to
 * its methods, and undoes all of it in unbind. The constructor looks up each view by id and casts
 * it to the field's type. It fails with the given description when a view is missing or of the
 * wrong type. unbind must be called once; afterwards the fragment's view fields are null and the
 * four listeners are removed.
 */
package com.bravora.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds the device list page's views (search bar, list, empty and no-network layouts) and its
 * clicks (add, close the network banner, clear and cancel the search).
 */
public class DeviceListFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private DeviceListFragment target;

  /**
   * The four click views are kept so that unbind can remove their listeners, since the fragment
   * has no fields for them.
   */
  private View btnDeviceListAddView;

  private View networkCancelIvView;

  private View searchDeleteView;

  private View searchCancelView;

  @UiThread
  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view of another class, throws with the quoted
    // field name. Layout changes must therefore keep these ids and types.
    target.cancelSearchTv = Utils.findRequiredViewAsType(source, R.id.cancelSearchTv, "field 'cancelSearchTv'", TextView.class);
    target.clearInputIv = Utils.findRequiredViewAsType(source, R.id.clearInputIv, "field 'clearInputIv'", ImageView.class);
    target.searchDevicesEt = Utils.findRequiredViewAsType(source, R.id.searchDevicesEt, "field 'searchDevicesEt'", EditText.class);
    target.deviceAddBtn = Utils.findRequiredViewAsType(source, R.id.deviceAddBtn, "field 'deviceAddBtn'", Button.class);
    target.mDeviceRecycler = Utils.findRequiredViewAsType(source, R.id.mDeviceRecycler, "field 'mDeviceRecycler'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.serchDevicesLl = Utils.findRequiredViewAsType(source, R.id.serchDevicesLl, "field 'serchDevicesLl'", LinearLayout.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.deviceLayout, "field 'deviceLayout'", LinearLayout.class);
    target.deviceErrorLayout = Utils.findRequiredViewAsType(source, R.id.deviceErrorLayout, "field 'deviceErrorLayout'", LinearLayout.class);
    target.mDeviceError = Utils.findRequiredViewAsType(source, R.id.mDeviceError, "field 'mDeviceError'", TextView.class);
    target.searchNoDataLayout = Utils.findRequiredViewAsType(source, R.id.searchNoDataLayout, "field 'searchNoDataLayout'", LinearLayout.class);
    target.searchNoDataTv = Utils.findRequiredViewAsType(source, R.id.searchNoDataTv, "field 'searchNoDataTv'", TextView.class);
    target.mNetworkTipTv = Utils.findRequiredViewAsType(source, R.id.mNetworkTipTv, "field 'mNetworkTipTv'", TextView.class);
    target.mNetworkTitleLl = Utils.findRequiredViewAsType(source, R.id.mNetworkTitleLl, "field 'mNetworkTitleLl'", LinearLayout.class);
    // Click views are looked up without a type, since only setOnClickListener is needed. The
    // description names the target method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_device_list_add, "method 'addDevice'");
    btnDeviceListAddView = view;
    // DebouncingOnClickListener drops a click that follows too closely after one already being
    // handled, so a fast double tap calls addDevice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_cancel_iv, "method 'onCancelPromptClicked'");
    networkCancelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler ignores the clicked view because onCancelPromptClicked takes no argument;
        // the other three handlers pass the view on.
        target.onCancelPromptClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_ap_device_search_delete, "method 'onClickDeleteContent'");
    searchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteContent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_ap_list_cancel_search, "method 'onClickCancelSearch'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment target = this.target;
    // A second unbind throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above also holds if a later step throws.
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding on to them. Any use
    // of these fields after unbind meets null.
    target.cancelSearchTv = null;
    target.clearInputIv = null;
    target.searchDevicesEt = null;
    target.deviceAddBtn = null;
    target.mDeviceRecycler = null;
    target.mSwipeRefreshLayout = null;
    target.serchDevicesLl = null;
    target.deviceLayout = null;
    target.deviceErrorLayout = null;
    target.mDeviceError = null;
    target.searchNoDataLayout = null;
    target.searchNoDataTv = null;
    target.mNetworkTipTv = null;
    target.mNetworkTitleLl = null;

    // Removing the listeners drops the reference to the fragment that the views held through the
    // anonymous handlers.
    btnDeviceListAddView.setOnClickListener(null);
    btnDeviceListAddView = null;
    networkCancelIvView.setOnClickListener(null);
    networkCancelIvView = null;
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
