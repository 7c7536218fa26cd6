package com.dalvafen.http.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the preview thumbnail record (ThumbInfo) of each device channel, stored as JSON in the
 * app's preferences under the device key and channel.
 */
public class ThumbManager {

    private static final ThumbManager INSTANCE = new ThumbManager();

    private final Gson mGson = new Gson();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the result of an asynchronous lookup, on the main thread; null when there is no
     * thumbnail.
     */
    public interface OnThumbCallback {
        void onThumb(ThumbInfo thumbInfo);
    }

    public static ThumbManager getInstance() {
        return INSTANCE;
    }

    private ThumbManager() {
    }

    /**
     * The stored thumbnail of the channel, or null.
     */
    public ThumbInfo getThumb(String key, int channel) {
        String json = prefs().getString(id(key, channel), null);
        return json == null ? null : mGson.fromJson(json, ThumbInfo.class);
    }

    /**
     * Reads the thumbnail in the background and hands it to the callback on the main thread.
     */
    public void getThumb(final String key, final int channel, final OnThumbCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final ThumbInfo info = getThumb(key, channel);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onThumb(info);
                    }
                });
            }
        });
    }

    /**
     * Stores the thumbnail under its key and channel, replacing the earlier one.
     */
    public void putThumb(ThumbInfo info) {
        prefs().edit().putString(id(info.getKey(), info.getChannel()), mGson.toJson(info)).apply();
    }

    /**
     * Removes the channel's thumbnail record and its image file; false when there was none.
     */
    public boolean deleteThumb(String key, int channel) {
        ThumbInfo info = getThumb(key, channel);
        if (info == null) {
            return false;
        }
        prefs().edit().remove(id(key, channel)).apply();
        if (!TextUtils.isEmpty(info.getPath())) {
            new File(info.getPath()).delete();
        }
        return true;
    }

    private static SharedPreferences prefs() {
        return ApplicationHelper.getInstance().getContext().getSharedPreferences("thumb_info", Context.MODE_PRIVATE);
    }

    private static String id(String key, int channel) {
        return key + "#" + channel;
    }
}
