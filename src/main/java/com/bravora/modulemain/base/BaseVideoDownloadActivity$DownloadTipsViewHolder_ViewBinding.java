/*
 * Connects a DownloadTipsViewHolder to the views inside a given source view. The constructor looks
 * up the tips layout, icon, text, check label and progress bar and stores each in the holder's
 * fields. It also gives the check label a debounced click listener that forwards to onClickCheck.
 * unbind undoes all of this and may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.bravora.modulemain.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.CircleProgressBar;

public class BaseVideoDownloadActivity$DownloadTipsViewHolder_ViewBinding implements Unbinder {
  private BaseVideoDownloadActivity.DownloadTipsViewHolder target;

  /**
   * Kept so that unbind can still remove the click listener after the holder's checkTv field has
   * been cleared.
   */
  private View checkTvView;

  @UiThread
  public BaseVideoDownloadActivity$DownloadTipsViewHolder_ViewBinding(BaseVideoDownloadActivity.DownloadTipsViewHolder target,
      View source) {
    this.target = target;

    target.downloadTipsLayout = Utils.findRequiredViewAsType(source, R.id.download_tips_layout, "field 'downloadTipsLayout'", LinearLayout.class);
    target.downloadTipsIv = Utils.findRequiredViewAsType(source, R.id.download_tips_iv, "field 'downloadTipsIv'", ImageView.class);
    target.downloadTipsTv = Utils.findRequiredViewAsType(source, R.id.download_tips_tv, "field 'downloadTipsTv'", TextView.class);
    View view;
    // findRequiredView throws, naming the quoted field and method, if check_tv is missing from
    // source, so a mismatched layout fails here at bind time.
    view = Utils.findRequiredView(source, R.id.check_tv, "field 'checkTv' and method 'onClickCheck'");
    target.checkTv = Utils.castView(view, R.id.check_tv, "field 'checkTv'", TextView.class);
    checkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheck(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_cp, "field 'progressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVideoDownloadActivity.DownloadTipsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadTipsLayout = null;
    target.downloadTipsIv = null;
    target.downloadTipsTv = null;
    target.checkTv = null;
    target.progressBar = null;

    checkTvView.setOnClickListener(null);
    checkTvView = null;
  }
}
