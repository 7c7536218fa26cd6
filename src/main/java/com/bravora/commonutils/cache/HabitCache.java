package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.DeviceInfoCacheInfo;
import com.google.gson.Gson;

/**
 * The user's habits, kept in preferences: the device list's look and cached content, the home
 * mode, the per-channel display memory, the 'don't remind' flags and what the server enabled.
 * Whether to check the firmware versions is kept in memory only, so it is checked once a run.
 */
public class HabitCache {
    private static final String PREFS = "habit_cache";
    private static final String KEY_DEVICE_ITEM_TYPE = "device_item_type";
    private static final String KEY_ENABLE_CLOUD_STORE = "enable_cloud_store";
    private static final String KEY_DEVICE_LIST_CACHE = "device_list_cache";
    private static final String KEY_HOME_SIDE = "home_side";
    private static final String KEY_HOME_SIDE_PROMPT = "home_side_prompt";
    private static final String KEY_IOT_4G = "iot_4g";
    private static final String KEY_NO_REMIND_FW_UPGRADE = "no_remind_fw_upgrade";
    private static final String KEY_NOT_REMIND_PROMO = "not_remind_promo";
    private static final String KEY_DISPLAY_PREFIX = "device_display_";

    private static boolean sCheckFWVersion = true;

    private static SharedPreferences prefs() {
        return ApplicationHelper.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The device list's row style, -1 when the user never chose one. */
    public static int deviceItemType() {
        return prefs().getInt(KEY_DEVICE_ITEM_TYPE, -1);
    }

    public static void setDeviceItemType(int itemType) {
        prefs().edit().putInt(KEY_DEVICE_ITEM_TYPE, itemType).apply();
    }

    /** Whether the server enabled the cloud store for this app. */
    public static boolean enableCloudStore() {
        return prefs().getBoolean(KEY_ENABLE_CLOUD_STORE, false);
    }

    public static void setEnableCloudStore(boolean enable) {
        prefs().edit().putBoolean(KEY_ENABLE_CLOUD_STORE, enable).apply();
    }

    /** The display memory of one channel, or null when none was saved. */
    public static DeviceInfoCacheInfo.DeviceDisplayBean getDeviceDisplayCache(String connectKey, int channel) {
        String json = prefs().getString(KEY_DISPLAY_PREFIX + connectKey + "_" + channel, null);
        return json == null ? null : new Gson().fromJson(json, DeviceInfoCacheInfo.DeviceDisplayBean.class);
    }

    /** Saves the display memory under the bean's connect key and the given channel. */
    public static void saveDeviceDisplayCache(DeviceInfoCacheInfo.DeviceDisplayBean bean, int channel) {
        prefs().edit().putString(KEY_DISPLAY_PREFIX + bean.getDeviceConnectKey() + "_" + channel,
                new Gson().toJson(bean)).apply();
    }

    /** The last device list as JSON, "" when none. */
    public static String getDeviceListCache() {
        return prefs().getString(KEY_DEVICE_LIST_CACHE, "");
    }

    public static void setDeviceListCache(String json) {
        prefs().edit().putString(KEY_DEVICE_LIST_CACHE, json).apply();
    }

    /** The home mode: 1 or 2 (the user switches between them); 1 at first. */
    public static int getHomeSide() {
        return prefs().getInt(KEY_HOME_SIDE, 1);
    }

    public static void setHomeSide(int homeSide) {
        prefs().edit().putInt(KEY_HOME_SIDE, homeSide).apply();
    }

    /** Whether switching the home mode asks first; true until the user ticks 'don't remind'. */
    public static boolean getHomeSidePrompt() {
        return prefs().getBoolean(KEY_HOME_SIDE_PROMPT, true);
    }

    public static void setHomeSidePrompt(boolean prompt) {
        prefs().edit().putBoolean(KEY_HOME_SIDE_PROMPT, prompt).apply();
    }

    /** The server's 4G (IoT card) switch for this app, 1 = on. */
    public static int getIOT4G() {
        return prefs().getInt(KEY_IOT_4G, 0);
    }

    public static void setIOT4G(int iot4g) {
        prefs().edit().putInt(KEY_IOT_4G, iot4g).apply();
    }

    /** Connect keys of the devices not to prompt for a firmware upgrade, as a JSON array. */
    public static String getNoRemindFWUpgrade() {
        return prefs().getString(KEY_NO_REMIND_FW_UPGRADE, "[]");
    }

    public static void setNoRemindFWUpgrade(String jsonArray) {
        prefs().edit().putString(KEY_NO_REMIND_FW_UPGRADE, jsonArray).apply();
    }

    /** Whether the user asked not to see the cloud promotion again. */
    public static boolean getNotRemindPromo() {
        return prefs().getBoolean(KEY_NOT_REMIND_PROMO, false);
    }

    public static void setNotRemindPromo(boolean notRemind) {
        prefs().edit().putBoolean(KEY_NOT_REMIND_PROMO, notRemind).apply();
    }

    /** True until the firmware versions have been checked in this run. */
    public static boolean shouldCheckFWVersion() {
        return sCheckFWVersion;
    }

    public static void setCheckFWVersion(boolean check) {
        sCheckFWVersion = check;
    }
}
