package com.bravora.commonutils.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app settings kept in one named preferences file: the recently used Wi-Fi names, whether to
 * warn before playing on mobile data, and whether to decode video in hardware.
 */
public class SettingSharePreferencesManager {
    private static final String KEY_LRU_USE_WIFI_LIST = "lru_use_wifi_list";
    private static final String KEY_ALARM_FOR_MOBILE_NETWORK = "alarm_for_mobile_network";
    private static final String KEY_ENABLE_HW_DECODER = "enable_hw_decoder";

    private final SharedPreferences mPrefs;

    public SettingSharePreferencesManager(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The recently used Wi-Fi names as a JSON array, most recent first; "" when none. */
    public String getLruUseWifiList() {
        return mPrefs.getString(KEY_LRU_USE_WIFI_LIST, "");
    }

    public void cacheLruUseWifiList(String json) {
        mPrefs.edit().putString(KEY_LRU_USE_WIFI_LIST, json).apply();
    }

    /** Whether to warn before using mobile data; true until the user turns the warning off. */
    public boolean isAlarmForMobileNetwork() {
        return mPrefs.getBoolean(KEY_ALARM_FOR_MOBILE_NETWORK, true);
    }

    public void setAlarmForMobileNetwork(boolean alarm) {
        mPrefs.edit().putBoolean(KEY_ALARM_FOR_MOBILE_NETWORK, alarm).apply();
    }

    /** Whether live video uses the hardware decoder; on unless turned off. */
    public boolean isEnableHWDecoder() {
        return mPrefs.getBoolean(KEY_ENABLE_HW_DECODER, true);
    }

    public void setEnableHWDecoder(boolean enable) {
        mPrefs.edit().putBoolean(KEY_ENABLE_HW_DECODER, enable).apply();
    }
}
