package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pan-tilt pad of the live view (its layouts bind it; no screen in the build drives it yet).
 */
public class JARemoteSensor extends View {
    public JARemoteSensor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
