/*
 * Connects the cordon setting screen's views to fields of the target activity, routes clicks on
 * six views to its handler methods, and undoes both on unbind. The two-argument constructor looks
 * up each view under the given root and stores it in the activity. A missing or wrongly typed view
 * throws at bind time. Clickable views are also kept in this object's own fields so unbind can
 * detach their listeners. The one-argument constructor uses the activity's window decor view as
 * the root. unbind may be called once; a second call throws.
 */
package com.bravora.modulemain.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLDisplay;
import com.bravora.commonutils.weight.JAGridView;
import com.bravora.modulemain.R;

public class CordonSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; it becomes null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private CordonSettingActivity target;

  /**
   * Holds the help view so unbind can clear its click listener. The other View fields below do the
   * same for the reset, guide, back, rectangle-mode and line-mode views.
   */
  private View view2131493597;

  private View view2131493598;

  private View view2131493586;

  private View view2131493532;

  private View view2131493087;

  private View view2131493084;

  @UiThread
  public CordonSettingActivity_ViewBinding(CordonSettingActivity target) {
    // Searches from the decor view so any view in the activity's window can be found, which means
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CordonSettingActivity_ViewBinding(final CordonSettingActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are only looked up and cast. A missing id or mismatched class throws, with the
    // quoted field description in the message.
    target.mJADisplay = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mJADisplay'", JAGLDisplay.class);
    target.mContentViewFl = Utils.findRequiredViewAsType(source, R.id.content_view_fl, "field 'mContentViewFl'", FrameLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", JAGridView.class);
    target.mChangeRectModeTv = Utils.findRequiredViewAsType(source, R.id.change_rect_mode_tv, "field 'mChangeRectModeTv'", TextView.class);
    target.mChangeRectModeIv = Utils.findRequiredViewAsType(source, R.id.change_rect_mode_iv, "field 'mChangeRectModeIv'", ImageView.class);
    target.mChangeLineModeTv = Utils.findRequiredViewAsType(source, R.id.change_line_mode_tv, "field 'mChangeLineModeTv'", TextView.class);
    target.mChangeLineModeIv = Utils.findRequiredViewAsType(source, R.id.change_line_mode_iv, "field 'mChangeLineModeIv'", ImageView.class);
    target.mMotionAreaTv = Utils.findRequiredViewAsType(source, R.id.setting_cordon_motion_area_tv, "field 'mMotionAreaTv'", TextView.class);
    target.mNoMotionAreaTv = Utils.findRequiredViewAsType(source, R.id.setting_cordon_no_motion_area_tv, "field 'mNoMotionAreaTv'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, and kept
    // for unbind. DebouncingOnClickListener collapses rapid repeated taps into one handler call.
    view = Utils.findRequiredView(source, R.id.cordon_help_tv, "field 'mCordonHelpTv' and method 'onHelp'");
    target.mCordonHelpTv = Utils.castView(view, R.id.cordon_help_tv, "field 'mCordonHelpTv'", TextView.class);
    view2131493597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.cordon_reset_region_tv, "field 'mCordonResetTv' and method 'onReset'");
    target.mCordonResetTv = Utils.castView(view, R.id.cordon_reset_region_tv, "field 'mCordonResetTv'", TextView.class);
    view2131493598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.content_view_guide_rl, "field 'mGuideRl' and method 'onClickGuide'");
    target.mGuideRl = Utils.castView(view, R.id.content_view_guide_rl, "field 'mGuideRl'", RelativeLayout.class);
    view2131493586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuide();
      }
    });
    target.mGuideTipTv = Utils.findRequiredViewAsType(source, R.id.cordon_guide_tip_iv, "field 'mGuideTipTv'", TextView.class);
    // The rectangle-mode and line-mode rows both call onChangeMode and pass the clicked view, so
    // the activity tells the two modes apart by that view.
    view = Utils.findRequiredView(source, R.id.change_rect_mode_ll, "field 'changeRectModeLl' and method 'onChangeMode'");
    target.changeRectModeLl = Utils.castView(view, R.id.change_rect_mode_ll, "field 'changeRectModeLl'", LinearLayout.class);
    view2131493087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_line_mode_ll, "field 'changeLineModeLl' and method 'onChangeMode'");
    target.changeLineModeLl = Utils.castView(view, R.id.change_line_mode_ll, "field 'changeLineModeLl'", LinearLayout.class);
    view2131493084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMode(p0);
      }
    });
    // The back view is bound only for its click and has no field in the activity, so its only
    // reference is kept here.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onBack'");
    view2131493532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CordonSettingActivity target = this.target;
    // target doubles as the bound flag. Clearing it before anything else makes a second unbind
    // throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released; activity code must not use these
    // fields after unbind.
    target.mJADisplay = null;
    target.mContentViewFl = null;
    target.mGridView = null;
    target.mChangeRectModeTv = null;
    target.mChangeRectModeIv = null;
    target.mChangeLineModeTv = null;
    target.mChangeLineModeIv = null;
    target.mMotionAreaTv = null;
    target.mNoMotionAreaTv = null;
    target.mCordonHelpTv = null;
    target.mCordonResetTv = null;
    target.mGuideIv = null;
    target.mGuideRl = null;
    target.mGuideTipTv = null;
    target.changeRectModeLl = null;
    target.changeLineModeLl = null;

    // Detaching each listener drops the views' references to the activity held through the
    // anonymous listeners.
    view2131493597.setOnClickListener(null);
    view2131493597 = null;
    view2131493598.setOnClickListener(null);
    view2131493598 = null;
    view2131493586.setOnClickListener(null);
    view2131493586 = null;
    view2131493087.setOnClickListener(null);
    view2131493087 = null;
    view2131493084.setOnClickListener(null);
    view2131493084 = null;
    view2131493532.setOnClickListener(null);
    view2131493532 = null;
  }
}
