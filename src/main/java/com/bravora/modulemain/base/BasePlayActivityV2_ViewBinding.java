/*
 * Connects a BasePlayActivityV2 to its layout: the constructor finds the video display and the
 * loading view under the given root and stores them in the activity's fields, and unbind nulls
 * them and drops the activity.
 */
package com.bravora.modulemain.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLDisplay;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.LoadingLayout;

/** Binds the video display and the loading view of BasePlayActivityV2. */
public class BasePlayActivityV2_ViewBinding implements Unbinder {
  private BasePlayActivityV2 target;

  @UiThread
  public BasePlayActivityV2_ViewBinding(BasePlayActivityV2 target, View source) {
    this.target = target;

    target.mJAGlDisplay = Utils.findRequiredViewAsType(source, R.id.ji_gl_display, "field 'mJAGlDisplay'", JAGLDisplay.class);
    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.ll_d_loading_layout, "field 'mLoadingLl'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePlayActivityV2 target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJAGlDisplay = null;
    target.mLoadingLl = null;
  }
}
