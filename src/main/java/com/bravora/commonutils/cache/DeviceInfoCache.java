package com.bravora.commonutils.cache;

import android.content.Context;

/**
 * Facts learnt about devices that outlive the device list, kept in preferences.
 */
public class DeviceInfoCache {
    private static final String PREFS = "device_info_cache";
    private static final String KEY_NEW_GW_PREFIX = "new_gw_";

    /** Records that the gateway with this id runs the new gateway firmware. */
    public static void markNewGWFlag(Context context, String eseeId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_NEW_GW_PREFIX + eseeId, true).apply();
    }
}
