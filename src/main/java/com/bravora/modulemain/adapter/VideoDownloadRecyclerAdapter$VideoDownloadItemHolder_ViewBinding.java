/*
 * Fills the time text and the inner JARecyclerView of a
 * VideoDownloadRecyclerAdapter.VideoDownloadItemHolder from its row view, and sets both back to
 * null on unbind.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class VideoDownloadRecyclerAdapter$VideoDownloadItemHolder_ViewBinding implements Unbinder {
  private VideoDownloadRecyclerAdapter.VideoDownloadItemHolder target;

  @UiThread
  public VideoDownloadRecyclerAdapter$VideoDownloadItemHolder_ViewBinding(VideoDownloadRecyclerAdapter.VideoDownloadItemHolder target,
      View source) {
    this.target = target;

    // Each view must exist in the row with the stated type, or the lookup fails with a message
    // naming the field.
    target.mItemTimeTv = Utils.findRequiredViewAsType(source, R.id.home_activity_video_download_time_tv, "field 'mItemTimeTv'", TextView.class);
    target.mItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_activity_video_download_item_rv, "field 'mItemRecyclerView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDownloadRecyclerAdapter.VideoDownloadItemHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTimeTv = null;
    target.mItemRecyclerView = null;
  }
}
