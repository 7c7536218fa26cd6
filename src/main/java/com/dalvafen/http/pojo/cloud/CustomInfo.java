package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The app's server-side settings: the features it shows (e.g. "cloud") and whether 4G cards can
 * be recharged through the IoT platform (IOT4G 1).
 */
public class CustomInfo extends BaseInfo {

    private String custom_display;
    private int IOT4G;

    public String getCustom_display() {
        return custom_display;
    }

    public int getIOT4G() {
        return IOT4G;
    }
}
