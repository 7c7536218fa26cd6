/*
 * Binds InputNewPasswordActivity to its layout without a base binding. It finds both password
 * inputs and both eye icons, and routes taps on the two icons, the cancel view and the confirm
 * view to the activity's handlers. Each icon is looked up once, cast for its field and kept in a
 * view field so unbind can detach it. Calling unbind a second time throws.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class InputNewPasswordActivity_ViewBinding implements Unbinder {

    private InputNewPasswordActivity target;

    private View view2131493959;
    private View view2131492935;
    private View view2131493011;
    private View view2131493488;

    @UiThread
    public InputNewPasswordActivity_ViewBinding(InputNewPasswordActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputNewPasswordActivity_ViewBinding(final InputNewPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'mNewPwdEt'", EditText.class);
        // One lookup serves both the field and the click wiring; the shared local view carries it
        // to both uses.
        view = Utils.findRequiredView(source, R.id.new_pwd_show_or_hide_iv, "field 'mNewPwdIv' and method 'onClickNewPwdHideOrShow'");
        // castView throws if the view at this id is not an ImageView, naming the field in the
        // message.
        target.mNewPwdIv = Utils.castView(view, R.id.new_pwd_show_or_hide_iv, "field 'mNewPwdIv'", ImageView.class);
        view2131493959 = view;
        view2131493959.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is cast to ImageView for the handler, and the cast throws if it
                // is not one.
                target.onClickNewPwdHideOrShow(Utils.castParam(p0, "doClick", 0, "onClickNewPwdHideOrShow", 0, ImageView.class));
            }
        });
        target.mAgainPwdEt = Utils.findRequiredViewAsType(source, R.id.again_pwd_et, "field 'mAgainPwdEt'", EditText.class);
        // The confirmation icon gets the same single lookup, which feeds both the field and its
        // listener.
        view = Utils.findRequiredView(source, R.id.again_pwd_show_or_hide_iv, "field 'mAgainPwdIv' and method 'onClickAgainPwdHideOrShow'");
        target.mAgainPwdIv = Utils.castView(view, R.id.again_pwd_show_or_hide_iv, "field 'mAgainPwdIv'", ImageView.class);
        view2131492935 = view;
        view2131492935.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The cast here works as it does for the first icon, passing an ImageView to the
                // handler.
                target.onClickAgainPwdHideOrShow(Utils.castParam(p0, "doClick", 0, "onClickAgainPwdHideOrShow", 0, ImageView.class));
            }
        });
        // Cancel and confirm need only click wiring, so they have no activity field.
        view2131493011 = Utils.findRequiredView(source, R.id.cancel_set_pwd, "method 'onClickCancel'");
        view2131493011.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel(p0);
            }
        });
        view2131493488 = Utils.findRequiredView(source, R.id.confirm_set_pwd, "method 'onClickConfirm'");
        // The debouncing listener collapses rapid repeated taps into one onClickConfirm, so one
        // tap sends one password-change request.
        view2131493488.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails here, because the first call cleared target.
        InputNewPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the layout's views.
        target.mNewPwdEt = null;
        target.mNewPwdIv = null;
        target.mAgainPwdEt = null;
        target.mAgainPwdIv = null;

        // Each listener is detached before its reference is dropped, so no view keeps the activity
        // reachable.
        view2131493959.setOnClickListener(null);
        view2131493959 = null;
        view2131492935.setOnClickListener(null);
        view2131492935 = null;
        view2131493011.setOnClickListener(null);
        view2131493011 = null;
        view2131493488.setOnClickListener(null);
        view2131493488 = null;
    }
}
