package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading bar of the cloud store's page (its layouts bind it; no screen in the build drives it yet).
 */
public class HorizontalProgressBar extends View {
    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
