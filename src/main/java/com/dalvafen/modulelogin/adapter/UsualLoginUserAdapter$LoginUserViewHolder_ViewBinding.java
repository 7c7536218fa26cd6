/*
 * Binds one row of the usual-login-user list for UsualLoginUserAdapter.LoginUserViewHolder: it
 * fills the holder's name label and sends clicks on the row and on its remove icon to the holder's
 * onItemClicked. unbind reverses this once by clearing the field and detaching both listeners.
 */
package com.dalvafen.modulelogin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class UsualLoginUserAdapter$LoginUserViewHolder_ViewBinding implements Unbinder {
  private UsualLoginUserAdapter.LoginUserViewHolder target;

  private View view2131493021;

  private View view2131493024;

  @UiThread
  public UsualLoginUserAdapter$LoginUserViewHolder_ViewBinding(final UsualLoginUserAdapter.LoginUserViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'mUserNameTv'", TextView.class);
    // The row and the remove icon share one handler, so onItemClicked has to tell them apart by
    // the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.item_login_user_ll, "method 'onItemClicked'");
    view2131493021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_remove_iv, "method 'onItemClicked'");
    view2131493024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsualLoginUserAdapter.LoginUserViewHolder target = this.target;
    // A second unbind finds the target already null and throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameTv = null;

    // The listeners capture the holder, so they are detached before the views are released.
    view2131493021.setOnClickListener(null);
    view2131493021 = null;
    view2131493024.setOnClickListener(null);
    view2131493024 = null;
  }
}
