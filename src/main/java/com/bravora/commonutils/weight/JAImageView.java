package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The thumbnail of a channel in the device list (the last picture of its video).
 */
public class JAImageView extends ImageView {

    public JAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
