/*
 * Gives CommonItemDecoration a height-first argument order, plus a shorter form whose zero
 * paddings let the line run the full width between the list's paddings.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

import com.bradelor.moduleperson.R;

/**
 * The divider of CommonItemDecoration, its height given first; without paddings it spans the row.
 */
public class DefaultItemDecoration extends CommonItemDecoration {

    public DefaultItemDecoration(Context context, @DimenRes int height, @ColorRes int color) {
        this(context, height, color, R.dimen.padding_0, R.dimen.padding_0);
    }

    public DefaultItemDecoration(Context context, @DimenRes int height, @ColorRes int color,
                                 @DimenRes int paddingLeft, @DimenRes int paddingRight) {
        // The superclass takes colour before height, so the two are swapped here.
        super(context, color, height, paddingLeft, paddingRight);
    }
}
