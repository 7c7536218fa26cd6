package com.bravora.modulemain.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.JAGson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices pinned to the top of the list, per account (and for local mode), kept on the
 * phone: connect keys, the most recently pinned first.
 */
public class SettingTopHelper {

    private static final String PREFS = "device_setting_top";

    private static SettingTopHelper sInstance;

    private final List<String> mPinned = new ArrayList<>();

    public static synchronized SettingTopHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SettingTopHelper();
        }
        return sInstance;
    }

    public synchronized void clearData() {
        mPinned.clear();
    }

    /** Loads the pinned devices of the user (or of local mode); result 1 with their number. */
    public void getSettingTopList(boolean localMode, String user, APIDataHelper.OnDataResultListener<Integer, Integer> listener) {
        List<String> keys = read(localMode, user);
        synchronized (this) {
            mPinned.clear();
            mPinned.addAll(keys);
        }
        listener.onDataResult(1, keys.size());
    }

    /** Pins a device above the others. */
    public void settingTop(boolean localMode, String user, String connectKey) {
        List<String> keys = read(localMode, user);
        keys.remove(connectKey);
        keys.add(0, connectKey);
        write(localMode, user, keys);
    }

    public void cancelSettingTop(boolean localMode, String user, String connectKey) {
        List<String> keys = read(localMode, user);
        keys.remove(connectKey);
        write(localMode, user, keys);
    }

    /** The loaded pinned connect keys, in order. */
    synchronized List<String> getPinnedKeys() {
        return new ArrayList<>(mPinned);
    }

    private List<String> read(boolean localMode, String user) {
        List<String> keys = JAGson.getInstance().fromJson(prefs().getString(key(localMode, user), "[]"),
                new TypeToken<List<String>>() {
                }.getType());
        return keys == null ? new ArrayList<String>() : keys;
    }

    private synchronized void write(boolean localMode, String user, List<String> keys) {
        prefs().edit().putString(key(localMode, user), JAGson.getInstance().toJson(keys)).apply();
        mPinned.clear();
        mPinned.addAll(keys);
    }

    private static String key(boolean localMode, String user) {
        return localMode ? "local" : "user_" + user;
    }

    private static SharedPreferences prefs() {
        return ApplicationHelper.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
