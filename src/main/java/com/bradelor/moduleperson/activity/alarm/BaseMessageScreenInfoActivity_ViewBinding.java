/*
 * Looks up four title bar views by id in a source view and stores them in the target's fields,
 * then unbind clears the same four fields and throws if it is called again.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 * Attaches the title bar views of BaseMessageScreenInfoActivity; the screens' own bindings extend it.
 */
public class BaseMessageScreenInfoActivity_ViewBinding implements Unbinder {
  private BaseMessageScreenInfoActivity target;

  @UiThread
  public BaseMessageScreenInfoActivity_ViewBinding(BaseMessageScreenInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or is bound
    // to another view type.
    target.mTitleBarBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
    target.mTitleBarMoreFl = Utils.findRequiredViewAsType(source, R.id.common_title_more_ll, "field 'mTitleBarMoreFl'", FrameLayout.class);
    target.mTitleBarMoreIv = Utils.findRequiredViewAsType(source, R.id.common_title_more_iv, "field 'mTitleBarMoreIv'", ImageView.class);
    target.mTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleBarTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMessageScreenInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later call hit the check above.
    this.target = null;

    target.mTitleBarBackIv = null;
    target.mTitleBarMoreFl = null;
    target.mTitleBarMoreIv = null;
    target.mTitleBarTitleTv = null;
  }
}
