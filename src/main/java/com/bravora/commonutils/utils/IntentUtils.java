package com.bravora.commonutils.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Starting other apps' screens.
 */
public class IntentUtils {

    /** Starts the intent if an app can handle it; returns false when none can. */
    public static boolean startActivity(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
