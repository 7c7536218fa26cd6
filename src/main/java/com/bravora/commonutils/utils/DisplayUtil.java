package com.bravora.commonutils.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Screen unit conversions and the display-wide switches.
 */
public class DisplayUtil {
    /** True: adding a device starts from the one scan screen (CodeScanV4) for every kind. */
    public static boolean USE_UNION_ENTRANCE = true;

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** True when the external storage has at least {@code bytes} free. */
    public static boolean enoughMemory(long bytes) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() >= bytes;
    }
}
