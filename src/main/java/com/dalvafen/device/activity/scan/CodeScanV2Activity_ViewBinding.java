/*
 * Binds the second scan screen's title, prompt, album, flashlight, manual-entry and not-found
 * views into fields of CodeScanV2Activity. Taps on the album row, manual row, not-found text and
 * light row go to its handlers, and touches on the album row also go to onTouchAlbum. The base
 * capture bindings run first. unbind may be called once: it nulls each field and removes every
 * listener it set, then the base class releases its own views.
 */
package com.dalvafen.device.activity.scan;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.zxing.android.CaptureActivity_ViewBinding;

public class CodeScanV2Activity_ViewBinding extends CaptureActivity_ViewBinding {
  private CodeScanV2Activity target;

  private View albumLlView;
  private View addManualLlView;
  private View notFoundTvView;
  /**
   * The light row is bound only for its click and has no activity field, so this stored view is
   * what unbind uses to remove that listener.
   */
  private View lightLlView;

  @UiThread
  public CodeScanV2Activity_ViewBinding(CodeScanV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint warning is silenced because a raw touch listener is set on the album row below.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public CodeScanV2Activity_ViewBinding(final CodeScanV2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.album_ll, "field 'mAlbumLl', method 'onAlbumClicked', and method 'onTouchAlbum'");
    target.mAlbumLl = Utils.castView(view, R.id.album_ll, "field 'mAlbumLl'", LinearLayout.class);
    albumLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumClicked();
      }
    });
    // The result of onTouchAlbum goes back to the framework. When it is true the event counts as
    // consumed, the view's own touch handling is skipped, and the click listener above does not
    // fire for that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchAlbum(p1);
      }
    });
    target.mAlbumTv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'mAlbumTv'", TextView.class);
    target.mAlbumIv = Utils.findRequiredViewAsType(source, R.id.album_iv, "field 'mAlbumIv'", ImageView.class);
    // Bound only as a field with no listener; taps on the light are handled through the light_ll
    // row further down.
    target.mFlashlightIv = Utils.findRequiredViewAsType(source, R.id.flashlight_iv, "field 'mFlashlightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_manual_ll, "field 'mAddManualLl' and method 'onManualClicked'");
    target.mAddManualLl = Utils.castView(view, R.id.add_manual_ll, "field 'mAddManualLl'", LinearLayout.class);
    addManualLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManualClicked();
      }
    });
    target.mAddManualTv = Utils.findRequiredViewAsType(source, R.id.add_manual_tv, "field 'mAddManualTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.not_found_tv, "field 'mNotFoundTv' and method 'onQRCodeNotFound'");
    target.mNotFoundTv = Utils.castView(view, R.id.not_found_tv, "field 'mNotFoundTv'", TextView.class);
    notFoundTvView = view;
    // Debounced like the other clicks, so repeat taps that arrive before the first is handled do
    // not call onQRCodeNotFound again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQRCodeNotFound();
      }
    });
    target.mLightTv = Utils.findRequiredViewAsType(source, R.id.light_tv, "field 'mLightTv'", TextView.class);
    target.mPromptLl = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPromptLl'", LinearLayout.class);
    target.mPromptIv = Utils.findRequiredViewAsType(source, R.id.prompt_iv, "field 'mPromptIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.light_ll, "method 'onLightClicked'");
    lightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CodeScanV2Activity target = this.target;
    // Guards against a second call, which would otherwise hit the view fields already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mPromptTv = null;
    target.mAlbumLl = null;
    target.mAlbumTv = null;
    target.mAlbumIv = null;
    target.mFlashlightIv = null;
    target.mAddManualLl = null;
    target.mAddManualTv = null;
    target.mNotFoundTv = null;
    target.mLightTv = null;
    target.mPromptLl = null;
    target.mPromptIv = null;

    albumLlView.setOnClickListener(null);
    // The touch listener must be removed on its own, because clearing the click listener leaves it
    // attached.
    albumLlView.setOnTouchListener(null);
    albumLlView = null;
    addManualLlView.setOnClickListener(null);
    addManualLlView = null;
    notFoundTvView.setOnClickListener(null);
    notFoundTvView = null;
    lightLlView.setOnClickListener(null);
    lightLlView = null;

    // The base views are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
