/*
 * Puts the JAGLDisplay found under display_view into a BasePreDisplayActivity's mJAGlDisplay, the
 * same field that BasePlayActivityV2_ViewBinding fills from ji_gl_display, and nulls it again on
 * unbind.
 */
package com.bravora.modulemain.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLDisplay;
import com.bravora.modulemain.R;

/** Binds the video display of the first live-view screens. */
public class BasePreDisplayActivity_ViewBinding implements Unbinder {
  private BasePreDisplayActivity target;

  @UiThread
  public BasePreDisplayActivity_ViewBinding(BasePreDisplayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the root has no view with this id, or when that view is
    // not a JAGLDisplay.
    target.mJAGlDisplay = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mJAGlDisplay'", JAGLDisplay.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePreDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJAGlDisplay = null;
  }
}
