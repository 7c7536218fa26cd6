package com.dalvafen.device.cache;

import android.content.Context;

/**
 * What the add-device module keeps on the phone: the connect key of the device added last.
 */
public class DeviceCache {

    private static final String PREFS = "device_cache";
    private static final String KEY_NEW_CONNECT_ID = "new_connect_id";

    public static void setNewConnectId(Context context, String connectId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_NEW_CONNECT_ID, connectId).apply();
    }
}
