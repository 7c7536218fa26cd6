/*
 * Connects a BindMailActivity to its layout by finding the prompt and account labels and the
 * account and verification-code inputs, then routing taps on the verify and confirm views to the
 * activity's click handlers. The base binding runs first, then these lookups. unbind undoes the
 * work in reverse: it clears this class's references first and then hands off to the base.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class BindMailActivity_ViewBinding extends BaseBindActivity_ViewBinding {

    private BindMailActivity target;

    private View view2131494633;
    private View view2131493484;

    @UiThread
    public BindMailActivity_ViewBinding(BindMailActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMailActivity_ViewBinding(final BindMailActivity target, View source) {
        // The base binding runs before these lookups so inherited views are in place first. Each
        // required lookup throws if the id is absent or the view has the wrong type.
        super(target, source);

        this.target = target;

        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
        target.mAccountEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'mAccountEdt'", EditText.class);
        target.mVerifyEdt = Utils.findRequiredViewAsType(source, R.id.verify_edt, "field 'mVerifyEdt'", EditText.class);
        view2131494633 = Utils.findRequiredView(source, R.id.verify_tv, "method 'onVerifyClicked'");
        // The debouncing listener collapses rapid repeated taps into one call to onVerifyClicked.
        view2131494633.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVerifyClicked(p0);
            }
        });
        view2131493484 = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClicked'");
        view2131493484.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindMailActivity target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPromptTv = null;
        target.mAccountTv = null;
        target.mAccountEdt = null;
        target.mVerifyEdt = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        view2131494633.setOnClickListener(null);
        view2131494633 = null;
        view2131493484.setOnClickListener(null);
        view2131493484 = null;

        // The base is unbound last, after this class's fields are cleared.
        super.unbind();
    }
}
