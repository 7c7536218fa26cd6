package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The logged-in user: token, name, password memory, login type and expiry, kept in preferences.
 */
public class UserCache {
    private static final String PREFS = "user_cache";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_NAME = "user_name";

    private static UserCache sInstance;

    private final SharedPreferences mPrefs;

    private UserCache(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UserCache getInstance() {
        if (sInstance == null) {
            sInstance = new UserCache(ApplicationHelper.getInstance().getContext());
        }
        return sInstance;
    }

    public String getAccessToken() {
        return mPrefs.getString(KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        mPrefs.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public String getUserName() {
        return mPrefs.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        mPrefs.edit().putString(KEY_USER_NAME, userName).apply();
    }
}
