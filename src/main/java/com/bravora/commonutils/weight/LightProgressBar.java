package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The brightness bar of the light control (its layouts bind it; no screen in the build drives it yet).
 */
public class LightProgressBar extends View {
    public LightProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
