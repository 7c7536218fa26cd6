/*
 * Connects DatePickerDialog's view fields and its two button handlers to views found under a
 * source view, and undoes this on unbind. The single-argument form searches the dialog window's
 * decor view, so the content view must already be set. Each lookup carries a description naming
 * the field and method, which ButterKnife uses in its error when a required view is missing or has
 * the wrong type.
 */
package com.bradelor.moduleperson.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.TextPickerView;

public class DatePickerDialog_ViewBinding implements Unbinder {
    private DatePickerDialog target;

    /**
     * The two button views are kept so unbind can remove their click listeners.
     */
    private View view2131493855;
    private View view2131494172;

    @UiThread
    public DatePickerDialog_ViewBinding(DatePickerDialog target) {
        // The decor view is the root of the dialog window, so every id in the layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DatePickerDialog_ViewBinding(final DatePickerDialog target, View source) {
        this.target = target;

        View view;
        target.mDialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'mDialogLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mYearNpv = Utils.findRequiredViewAsType(source, R.id.year_npv, "field 'mYearNpv'", TextPickerView.class);
        target.mMonthNpv = Utils.findRequiredViewAsType(source, R.id.month_npv, "field 'mMonthNpv'", TextPickerView.class);
        target.mDayNpv = Utils.findRequiredViewAsType(source, R.id.day_npv, "field 'mDayNpv'", TextPickerView.class);
        view = Utils.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn' and method 'onCancelClicked'");
        target.mLeftBtn = Utils.castView(view, R.id.left_btn, "field 'mLeftBtn'", Button.class);
        view2131493855 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap cannot run
        // cancel or confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onConfirmClicked'");
        target.mRightBtn = Utils.castView(view, R.id.right_btn, "field 'mRightBtn'", Button.class);
        view2131494172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before anything else, so a second unbind throws instead of clearing
        // again.
        DatePickerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the dialog no longer refers to the views.
        target.mDialogLl = null;
        target.mTitleTv = null;
        target.mYearNpv = null;
        target.mMonthNpv = null;
        target.mDayNpv = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;

        // Removing the listeners stops the buttons from holding the anonymous listeners, which
        // refer to the dialog.
        view2131493855.setOnClickListener(null);
        view2131493855 = null;
        view2131494172.setOnClickListener(null);
        view2131494172 = null;
    }
}
