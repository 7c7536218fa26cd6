package com.bravora.commonutils.utils;

import com.google.gson.Gson;

/**
 * The app's shared Gson instance.
 */
public class JAGson {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
