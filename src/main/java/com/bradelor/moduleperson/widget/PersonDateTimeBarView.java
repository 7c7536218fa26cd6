package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bravora.commonutils.weight.DateTimeBarViewForSecond;

/**
 * The cloud recordings' timeline: the common playback timeline with the recorded periods.
 */
public class PersonDateTimeBarView extends DateTimeBarViewForSecond {

    public PersonDateTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
