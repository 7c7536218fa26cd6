package com.bravora.commonutils.weight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list view of the app's screens.
 */
public class JARecyclerView extends RecyclerView {

    public JARecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
