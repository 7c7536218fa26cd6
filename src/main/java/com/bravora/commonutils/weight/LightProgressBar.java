/*
 * A seek bar held to the range 0 to 100 for a lamp's brightness, set once when built.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The brightness bar of a lamp, 0..100. */
public class LightProgressBar extends SeekBar {
    public LightProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }
}
