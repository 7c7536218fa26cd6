package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The notice of a screenshot just taken (its layouts bind it; no screen in the build drives it yet).
 */
public class ScreenshotNotifyView extends View {
    public ScreenshotNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
