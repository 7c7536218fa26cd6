package com.bravora.commonutils.utils;

import java.util.Locale;

/**
 * Text formats of values.
 */
public class StringUtil {

    /** A data amount given in MB, e.g. "512.00MB" or "1.50GB". */
    public static String formatFlow(float megabytes) {
        if (Math.abs(megabytes) >= 1024) {
            return String.format(Locale.US, "%.2fGB", megabytes / 1024);
        }
        return String.format(Locale.US, "%.2fMB", megabytes);
    }
}
