/*
 * Binds the cloud store web screen's views to CloudStoreActivity02. It covers the web view, error
 * page parts and progress bar, and sends the reload and go-back buttons to the activity's
 * handlers. unbind nulls the six fields and detaches both listeners, and a second call throws.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.HorizontalProgressBar;

public class CloudStoreActivity02_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CloudStoreActivity02 target;

  /**
   * Kept only so unbind can detach the two buttons' click listeners.
   */
  private View mReloadBtnView;
  private View mGoBackBtnView;

  /**
   * Searches the activity's decor view, so the layout must be inflated before this runs.
   */
  @UiThread
  public CloudStoreActivity02_ViewBinding(CloudStoreActivity02 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudStoreActivity02_ViewBinding(final CloudStoreActivity02 target, View source) {
    this.target = target;

    View view;
    // Any of these ids missing from the layout, or bound to a different view class, throws during
    // construction.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.cloud_store_wv, "field 'mWebView'", WebView.class);
    target.mErrorPageLl = Utils.findRequiredViewAsType(source, R.id.webView_error_ll, "field 'mErrorPageLl'", LinearLayout.class);
    target.mErrorDesTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorDesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'mReloadBtn' and method 'onClickReload'");
    target.mReloadBtn = Utils.castView(view, R.id.reload_btn, "field 'mReloadBtn'", Button.class);
    mReloadBtnView = view;
    // The debouncing listener lets a rapid double tap on reload reach onClickReload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goback_btn, "field 'mGoBackBtn' and method 'onClickedBack'");
    target.mGoBackBtn = Utils.castView(view, R.id.goback_btn, "field 'mGoBackBtn'", Button.class);
    mGoBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBack(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_view, "field 'mProgressBar'", HorizontalProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudStoreActivity02 target = this.target;
    // Unbinding twice is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mErrorPageLl = null;
    target.mErrorDesTv = null;
    target.mReloadBtn = null;
    target.mGoBackBtn = null;
    target.mProgressBar = null;

    // Detaching the listeners releases the anonymous objects that still point at the activity.
    mReloadBtnView.setOnClickListener(null);
    mReloadBtnView = null;
    mGoBackBtnView.setOnClickListener(null);
    mGoBackBtnView = null;
  }
}
