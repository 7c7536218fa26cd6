/*
 * Binds a settings fragment's title, list and back icon to its layout, and attaches two listeners
 * to the title. A debounced click calls onTitleClicked, and a long click returns whatever
 * onTitleLongClicked returns. unbind clears the three fields, removes both listeners, and throws
 * if it is called again.
 */
package com.bradelor.moduleperson.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * The title is both a target field and the holder of two listeners. This separate reference lets
   * unbind remove those listeners after the target has been cleared.
   */
  private View mCommonTitleTvClickView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_title_tv, "field 'mTitleTv', method 'onTitleClicked', and method 'onTitleLongClicked'");
    target.mTitleTv = Utils.castView(view, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    mCommonTitleTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onTitleClicked();
      }
    });
    // The long-click listener is not debounced. Its boolean result tells the view whether the long
    // press was consumed; true prevents a normal click from following.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      public boolean onLongClick(View p0) {
        return target.onTitleLongClicked();
      }
    });
    target.mSettingRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_recyclerview, "field 'mSettingRecyclerView'", JARecyclerView.class);
    target.mCommonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mCommonTitleBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSettingRecyclerView = null;
    target.mCommonTitleBackIv = null;

    mCommonTitleTvClickView.setOnClickListener(null);
    mCommonTitleTvClickView.setOnLongClickListener(null);
    mCommonTitleTvClickView = null;
  }
}
