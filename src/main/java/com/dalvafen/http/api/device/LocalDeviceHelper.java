package com.dalvafen.http.api.device;

import android.content.Context;

import com.dalvafen.http.pojo.device.DeviceInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices of the local (no-account) mode, kept on the phone as JSON in preferences, and the
 * device credential string the connector takes.
 */
public class LocalDeviceHelper {

    private static final String PREFS = "http_local_devices";
    private static final String KEY_DEVICES = "devices";

    /**
     * The verify string of a device login: "user:password". time is when it is made; the plain
     * form does not carry it.
     */
    public static String genDeviceVerify(long time, String user, String pwd) {
        return user + ":" + (pwd == null ? "" : pwd);
    }

    /**
     * The phone's device list (empty when none is stored).
     */
    public static synchronized List<DeviceInfo> readDevices(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_DEVICES, null);
        List<DeviceInfo> devices = json == null ? null
                : new Gson().<List<DeviceInfo>>fromJson(json, new TypeToken<List<DeviceInfo>>() {
        }.getType());
        return devices == null ? new ArrayList<DeviceInfo>() : devices;
    }

    /**
     * Replaces the phone's device list.
     */
    public static synchronized void writeDevices(Context context, List<DeviceInfo> devices) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_DEVICES, new Gson().toJson(devices)).commit();
    }
}
