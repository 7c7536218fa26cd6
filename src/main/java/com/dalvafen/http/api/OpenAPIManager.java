package com.dalvafen.http.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.http.api.controller.CloudController;
import com.dalvafen.http.api.controller.DeviceController;
import com.dalvafen.http.api.controller.IOTController;
import com.dalvafen.http.api.controller.UserController;

/**
 * Entry to the cloud API: one controller per area, and the local (no-account) mode, in which the
 * device list and what belongs to it stay on the phone. The mode survives restarts.
 */
public class OpenAPIManager {

    private static final String PREFS = "http_open_api";
    private static final String KEY_LOCAL_MODE = "local_mode";

    private static OpenAPIManager sInstance;

    private final UserController mUserController = new UserController();
    private final DeviceController mDeviceController = new DeviceController();
    private final CloudController mCloudController = new CloudController();
    private final IOTController mIOTController = new IOTController();

    public static synchronized OpenAPIManager getInstance() {
        if (sInstance == null) {
            sInstance = new OpenAPIManager();
        }
        return sInstance;
    }

    public boolean isLocalMode() {
        return prefs().getBoolean(KEY_LOCAL_MODE, false);
    }

    /**
     * Turns the local (no-account) mode on or off.
     */
    public void enableLocalAPI(boolean enable) {
        prefs().edit().putBoolean(KEY_LOCAL_MODE, enable).apply();
    }

    public UserController getUserController() {
        return mUserController;
    }

    public DeviceController getDeviceController() {
        return mDeviceController;
    }

    public CloudController getCloudController() {
        return mCloudController;
    }

    public IOTController getIOTController() {
        return mIOTController;
    }

    private static SharedPreferences prefs() {
        return ApplicationHelper.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
