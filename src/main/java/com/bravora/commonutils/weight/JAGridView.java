package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The alarm-zone grid of the cordon settings (its layouts bind it; no screen in the build drives it yet).
 */
public class JAGridView extends View {
    public JAGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
