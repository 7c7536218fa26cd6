package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DownloadProgressBar;

/**
 * Connects the views and the click handler of VideoDownloadProgressAdapter's row holder to its
 * layout, and undoes that on unbind. The constructor looks up eight views by id, checks each
 * against its expected type, and stores it in a holder field. The error text names the field when
 * a view is missing or of the wrong type. The item_layout root is routed to onClickSelect through
 * a debouncing listener, so a burst of rapid taps is handled as one click. unbind may be called
 * only once.
 */
public class VideoDownloadProgressAdapter$VideoDownloadProgressItemHolder_ViewBinding implements Unbinder {
  private VideoDownloadProgressAdapter.VideoDownloadProgressItemHolder target;

  private View itemLayoutView;

  @UiThread
  public VideoDownloadProgressAdapter$VideoDownloadProgressItemHolder_ViewBinding(
      final VideoDownloadProgressAdapter.VideoDownloadProgressItemHolder target, View source) {
    this.target = target;

    View view;
    target.mThumIv = Utils.findRequiredViewAsType(source, R.id.item_video_download_thumbnail_iv, "field 'mThumIv'", ImageView.class);
    target.motionDetectionIv = Utils.findRequiredViewAsType(source, R.id.item_video_download_motion_detection, "field 'motionDetectionIv'", ImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.item_video_download_time_tv, "field 'mTimeTv'", TextView.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.item_video_download_duration_tv, "field 'mDurationTv'", TextView.class);
    target.progressItemTitle = Utils.findRequiredViewAsType(source, R.id.progress_item_title, "field 'progressItemTitle'", TextView.class);
    target.progressItemStatus = Utils.findRequiredViewAsType(source, R.id.progress_item_status, "field 'progressItemStatus'", TextView.class);
    target.horizontalView = Utils.findRequiredViewAsType(source, R.id.horizontal_view, "field 'horizontalView'", DownloadProgressBar.class);
    target.itemSelectIv = Utils.findRequiredViewAsType(source, R.id.item_select_iv, "field 'itemSelectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_layout, "method 'onClickSelect'");
    // Kept so that unbind can detach the click listener from the same view.
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSelect(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDownloadProgressAdapter.VideoDownloadProgressItemHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind fail at once, rather than
    // working on a holder that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumIv = null;
    target.motionDetectionIv = null;
    target.mTimeTv = null;
    target.mDurationTv = null;
    target.progressItemTitle = null;
    target.progressItemStatus = null;
    target.horizontalView = null;
    target.itemSelectIv = null;

    // Detaching the listener drops its reference to the holder, so the row view no longer reaches
    // the released holder through a click.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
