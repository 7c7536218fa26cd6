/*
 * Connects a video download row holder to its layout. The constructor finds the thumbnail,
 * progress, select, tag, motion, time and duration views plus the row container and stores them on
 * the holder. It also forwards taps on the container, with the tapped view, to the holder's select
 * handler. unbind clears every field and the container's listener, and throws if called a second
 * time.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DownloadProgressImageView;

public class ItemVideoDownloadRecycleAdapter$ItemVideoDownloadHolder_ViewBinding implements Unbinder {
  private ItemVideoDownloadRecycleAdapter.ItemVideoDownloadHolder target;

  private View itemLayoutView;

  @UiThread
  public ItemVideoDownloadRecycleAdapter$ItemVideoDownloadHolder_ViewBinding(
      final ItemVideoDownloadRecycleAdapter.ItemVideoDownloadHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type.
    target.mThumIv = Utils.findRequiredViewAsType(source, R.id.item_video_download_thumbnail_iv, "field 'mThumIv'", ImageView.class);
    target.mProgressIv = Utils.findRequiredViewAsType(source, R.id.item_video_download_progress_iv, "field 'mProgressIv'", DownloadProgressImageView.class);
    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.item_video_download_select_iv, "field 'mSelectIv'", ImageView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.item_video_download_select_tv, "field 'mSelectTv'", TextView.class);
    target.mTagIv = Utils.findRequiredViewAsType(source, R.id.item_video_download_tag_iv, "field 'mTagIv'", ImageView.class);
    target.motionDetectionIv = Utils.findRequiredViewAsType(source, R.id.item_video_download_motion_detection, "field 'motionDetectionIv'", ImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.item_video_download_time_tv, "field 'mTimeTv'", TextView.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.item_video_download_duration_tv, "field 'mDurationTv'", TextView.class);
    // The container is also kept in itemLayoutView so unbind can remove its click listener after
    // the holder fields are cleared.
    view = Utils.findRequiredView(source, R.id.item_layout, "field 'mItemLayout' and method 'onClickSelect'");
    target.mItemLayout = Utils.castView(view, R.id.item_layout, "field 'mItemLayout'", FrameLayout.class);
    itemLayoutView = view;
    // Rapid repeat taps are collapsed before the holder's handler runs; the handler receives the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemVideoDownloadRecycleAdapter.ItemVideoDownloadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mThumIv = null;
    target.mProgressIv = null;
    target.mSelectIv = null;
    target.mSelectTv = null;
    target.mTagIv = null;
    target.motionDetectionIv = null;
    target.mTimeTv = null;
    target.mDurationTv = null;
    target.mItemLayout = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
