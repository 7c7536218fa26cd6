/*
 * Looks up the fragment's views inside a caller-supplied root view, stores them in the fragment's
 * fields, and attaches click listeners that call the fragment's handler methods. The constructor
 * does all the binding in one pass. Any required id that is missing from the root view makes
 * ButterKnife throw. unbind undoes the work: it nulls the fragment's fields, detaches every
 * listener and releases the fragment, so it must be called exactly once per binding.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class MessageScreenInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; unbind sets it to null, and a second unbind
   * then throws.
   */
  private MessageScreenInfoFragment target;

  /**
   * Only views that get a click listener are kept here, so unbind can detach their listeners;
   * field-only views need no handle.
   */
  private View leftArrowView;
  private View rightArrowView;
  private View lookOverVideoView;
  private View titleBarMoreView;
  private View saveView;

  /**
   * Unlike an activity binding, there is no window to fall back on, so the caller must pass the
   * inflated root view that contains every id below.
   */
  @UiThread
  public MessageScreenInfoFragment_ViewBinding(final MessageScreenInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the view is missing; it
    // names both uses because this one view is a field and a click target.
    view = Utils.findRequiredView(source, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv' and method 'onClickLeftArrow'");
    target.mLeftArrowIv = Utils.castView(view, R.id.person_screen_info_left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
    leftArrowView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeftArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv' and method 'onClickRightArrow'");
    target.mRightArrowIv = Utils.castView(view, R.id.person_screen_info_right_arrow_iv, "field 'mRightArrowIv'", ImageView.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightArrow();
      }
    });
    // These views are only stored in fields and have no listener, so no extra handle is kept for
    // them.
    target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_type_tv, "field 'mDeviceTypeTv'", TextView.class);
    target.mMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_message_time_tv, "field 'mMessageTimeTv'", TextView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_name_tv, "field 'mDeviceNameTv'", TextView.class);
    target.mDeviceChannelTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_channel_tv, "field 'mDeviceChannelTv'", TextView.class);
    target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.person_screen_info_device_id_tv, "field 'mDeviceIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv' and method 'onClickLookOver'");
    target.mLookOverVideoTv = Utils.castView(view, R.id.person_screen_info_look_over_video_tv, "field 'mLookOverVideoTv'", TextView.class);
    lookOverVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLookOver();
      }
    });
    target.mTitleBarBackIv = Utils.findRequiredViewAsType(source, R.id.common_title_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
    target.mImageGalleryVp = Utils.findRequiredViewAsType(source, R.id.person_screen_info_vp, "field 'mImageGalleryVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mTitleBarMoreFl' and method 'onClickShare'");
    target.mTitleBarMoreFl = Utils.castView(view, R.id.common_title_right2_fl, "field 'mTitleBarMoreFl'", FrameLayout.class);
    titleBarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.mTitleBarMoreIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mTitleBarMoreIv'", ImageView.class);
    // The save view is bound for its click only; the fragment has no field for it, so saveView is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.person_screen_info_save_tv, "method 'onClickSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageScreenInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind is caught by the
    // check above even if it comes after a failure part-way through.
    this.target = null;

    target.mLeftArrowIv = null;
    target.mRightArrowIv = null;
    target.mDeviceTypeTv = null;
    target.mMessageTimeTv = null;
    target.mDeviceNameTv = null;
    target.mDeviceChannelTv = null;
    target.mDeviceIdTv = null;
    target.mLookOverVideoTv = null;
    target.mTitleBarBackIv = null;
    target.mImageGalleryVp = null;
    target.mTitleBarMoreFl = null;
    target.mTitleBarMoreIv = null;

    // Removing each listener drops the anonymous class, which captures the fragment, so the views
    // no longer keep the fragment alive.
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    lookOverVideoView.setOnClickListener(null);
    lookOverVideoView = null;
    titleBarMoreView.setOnClickListener(null);
    titleBarMoreView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
