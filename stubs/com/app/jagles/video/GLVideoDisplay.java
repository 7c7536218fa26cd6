/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** The cloud-recording player view; the stand-in shows a black area. */
public class GLVideoDisplay extends View {

    public GLVideoDisplay(Context context) {
        this(context, null);
    }

    public GLVideoDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
