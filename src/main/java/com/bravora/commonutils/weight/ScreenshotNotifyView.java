package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The notice of a snapshot or recording just taken: a small picture of it over the video, which
 * the screen opens when tapped.
 */
public class ScreenshotNotifyView extends ImageView {
    public ScreenshotNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
