/*
 * Looks up AboutActivity's web view and title bar views by id in a source view and stores them in
 * the activity's fields, then nulls those fields again in unbind. A binding must be built before
 * unbind runs, and unbind can succeed only once.
 */
package com.bradelor.moduleperson.activity.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The window's decor view is the source, so the lookups search the whole view tree, and the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or is
    // bound to another view type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.person_web_view_about, "field 'mWebView'", WebView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.person_iv_title_back, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.person_tv_title, "field 'mTitleTv'", TextView.class);
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mTitleFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mTitleFl = null;
  }
}
