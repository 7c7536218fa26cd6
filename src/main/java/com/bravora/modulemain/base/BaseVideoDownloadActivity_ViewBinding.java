/*
 * Connects a download screen's views to its activity and wires the screen's click targets. The
 * constructor looks up each required view by id, stores it in the matching activity field, and
 * attaches click listeners that call the activity's handlers. Views that receive a listener are
 * also kept here, so unbind can detach their listeners and clear every activity field. Bind once,
 * then unbind once when the screen is torn down.
 */
package com.bravora.modulemain.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class BaseVideoDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings have already
   * been cleared.
   */
  private BaseVideoDownloadActivity target;

  /**
   * The views that received click listeners, kept only so unbind can remove each listener again.
   * Views bound only to fields are not kept here.
   */
  private View networkCancelPromptView;
  private View backView;
  private View cancelView;
  private View progressView;
  private View downloadView;

  @UiThread
  public BaseVideoDownloadActivity_ViewBinding(BaseVideoDownloadActivity target) {
    // Binds against the activity's decor view, so every id is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseVideoDownloadActivity_ViewBinding(final BaseVideoDownloadActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails and names the quoted field when the id is missing or the
    // view is another class, so a layout change shows up at bind time.
    target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mCommonTitleBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mCommonTitleBackIv'", ImageView.class);
    target.promptLayout = Utils.findRequiredViewAsType(source, R.id.download_promptLayout, "field 'promptLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.download_recyclerView, "field 'recyclerView'", JARecyclerView.class);
    target.resourceLayout = Utils.findRequiredViewAsType(source, R.id.download_resourceLayout, "field 'resourceLayout'", RelativeLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.download_empty_tv, "field 'emptyTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.download_bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    // A view that is both a field and a click target is found once and then cast. The same
    // instance therefore gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.download_cancel_tv, "field 'cancelTv' and method 'onClickCancel'");
    target.cancelTv = Utils.castView(view, R.id.download_cancel_tv, "field 'cancelTv'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_tv, "field 'downloadTv' and method 'OnClickDownload'");
    target.downloadTv = Utils.castView(view, R.id.download_tv, "field 'downloadTv'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDownload();
      }
    });
    target.rightFl = Utils.findRequiredViewAsType(source, R.id.right_fl, "field 'rightFl'", FrameLayout.class);
    target.downloadProgressIv = Utils.findRequiredViewAsType(source, R.id.download_ProgressIv, "field 'downloadProgressIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.download_progress_tv, "field 'downloadProgressTv' and method 'onClickProgress'");
    target.downloadProgressTv = Utils.castView(view, R.id.download_progress_tv, "field 'downloadProgressTv'", TextView.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProgress();
      }
    });
    target.toTop = Utils.findRequiredViewAsType(source, R.id.btn_to_top, "field 'toTop'", Button.class);
    target.mNetworkTitleLl = Utils.findRequiredViewAsType(source, R.id.network_title_ll, "field 'mNetworkTitleLl'", LinearLayout.class);
    target.mNetworkTipTv = Utils.findRequiredViewAsType(source, R.id.tv_network_tip, "field 'mNetworkTipTv'", TextView.class);
    // This view and the back view are only click targets: no activity field holds them.
    view = Utils.findRequiredView(source, R.id.network_cancel_prompt, "method 'onCancelPromptClicked'");
    networkCancelPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelPromptClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_back_ll, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVideoDownloadActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields, so the binding counts as
    // cleared from this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.mTitleBgFl = null;
    target.mTitleTv = null;
    target.mCommonTitleBackIv = null;
    target.promptLayout = null;
    target.recyclerView = null;
    target.resourceLayout = null;
    target.emptyTv = null;
    target.bottomLayout = null;
    target.cancelTv = null;
    target.downloadTv = null;
    target.rightFl = null;
    target.downloadProgressIv = null;
    target.downloadProgressTv = null;
    target.toTop = null;
    target.mNetworkTitleLl = null;
    target.mNetworkTipTv = null;

    // Detaching the listeners stops the views from reaching the activity through the anonymous
    // listeners, which call methods on target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    progressView.setOnClickListener(null);
    progressView = null;
    networkCancelPromptView.setOnClickListener(null);
    networkCancelPromptView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
