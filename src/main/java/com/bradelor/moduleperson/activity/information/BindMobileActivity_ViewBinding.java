/*
 * Connects a BindMobileActivity to its layout by finding the prompt and account labels and the
 * account and verification-code inputs, then routing taps on the verify and confirm views to
 * onVerifyClicked and onConfirmClicked. The base binding runs first. unbind clears this class's
 * references and detached listeners before the base unbinds.
 */
package com.bradelor.moduleperson.activity.information;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class BindMobileActivity_ViewBinding extends BaseBindActivity_ViewBinding {

    private BindMobileActivity target;

    private View view2131494633;
    private View view2131493484;

    @UiThread
    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
        // The base binds its views before these lookups. Each required lookup throws if the id is
        // absent or the view has the wrong type.
        super(target, source);

        this.target = target;

        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTv'", TextView.class);
        target.mAccountEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'mAccountEdt'", EditText.class);
        target.mVerifyEdt = Utils.findRequiredViewAsType(source, R.id.verify_edt, "field 'mVerifyEdt'", EditText.class);
        view2131494633 = Utils.findRequiredView(source, R.id.verify_tv, "method 'onVerifyClicked'");
        // The debouncing listener collapses rapid repeated taps into one call, so one tap cannot
        // start several code requests.
        view2131494633.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVerifyClicked(p0);
            }
        });
        view2131493484 = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClicked'");
        // The confirm listener is debounced in the same way, which keeps a double tap from sending
        // the verification twice.
        view2131493484.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindMobileActivity target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPromptTv = null;
        target.mAccountTv = null;
        target.mAccountEdt = null;
        target.mVerifyEdt = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners.
        view2131494633.setOnClickListener(null);
        view2131494633 = null;
        view2131493484.setOnClickListener(null);
        view2131493484 = null;

        // The base is unbound last, after this class's own references are cleared.
        super.unbind();
    }
}
