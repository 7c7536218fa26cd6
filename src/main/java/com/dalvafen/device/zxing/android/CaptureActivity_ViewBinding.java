/*
 * The constructor copies the preview view from the inflated layout into the activity's
 * package-private field, and unbind clears it again; a binding can be unbound only once.
 */
package com.dalvafen.device.zxing.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * Binds CaptureActivity's camera preview; the scan screens' bindings extend it.
 */
public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the layout has no SurfaceView with this id.
    target.mPreviewSv = Utils.findRequiredViewAsType(source, R.id.preview_sv, "field 'mPreviewSv'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw instead of passing silently.
    this.target = null;

    target.mPreviewSv = null;
  }
}
