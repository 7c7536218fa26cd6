/*
 * Connects SimCardUnlockActivity to its layout. It finds four required views by id, stores them in
 * the activity's fields, and routes the unlock view's clicks and touches and the back view's
 * clicks to the activity's handlers. unbind undoes this one time, clearing the fields and removing
 * the listeners.
 */
package com.bravora.modulemain.activity.lte;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class SimCardUnlockActivity_ViewBinding
  implements Unbinder
{
  private SimCardUnlockActivity target;
  private View titleBackView;
  private View unlockTvView;
  
  @UiThread
  public SimCardUnlockActivity_ViewBinding(SimCardUnlockActivity activity)
  {
    // Uses the window's decor view as the root for all view lookups.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SimCardUnlockActivity_ViewBinding(final SimCardUnlockActivity target, View source)
  {
    this.target = target;
    // If the view is absent, the description string goes into the exception message.
    View unlockView = Utils.findRequiredView(source, R.id.unlock_tv, "field 'mUnlockTv', method 'onUnlockClick', and method 'onTouch'");
    target.mUnlockTv = Utils.castView(unlockView, R.id.unlock_tv, "field 'mUnlockTv'", TextView.class);
    // The view is kept so unbind can remove its listeners.
    this.unlockTvView = unlockView;
    // The debouncing listener drops clicks that follow too closely on a handled one, so a quick
    // double tap does not send two unlock requests.
    unlockView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onUnlockClick(view);
      }
    });
    // The activity's onTouch returns false, so the click listener above still fires after the
    // alpha change.
    unlockView.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View view, MotionEvent event)
      {
        return target.onTouch(view, event);
      }
    });
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mUnlockLayout = Utils.findRequiredViewAsType(source, R.id.unlock_layout, "field 'mUnlockLayout'", LinearLayout.class);
    View backView = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'mTitleBackFl' and method 'onBackClick'");
    target.mTitleBackFl = Utils.castView(backView, R.id.common_title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    this.titleBackView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onBackClick(view);
      }
    });
  }
  
  @CallSuper
  public void unbind()
  {
    SimCardUnlockActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mUnlockTv = null;
    target.mStatusTv = null;
    target.mUnlockLayout = null;
    target.mTitleBackFl = null;
    this.unlockTvView.setOnClickListener(null);
    this.unlockTvView.setOnTouchListener(null);
    this.unlockTvView = null;
    this.titleBackView.setOnClickListener(null);
    this.titleBackView = null;
  }
}
