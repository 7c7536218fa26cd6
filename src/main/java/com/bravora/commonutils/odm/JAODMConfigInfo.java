package com.bravora.commonutils.odm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The white-label look and the settings screens' switches.
 */
public class JAODMConfigInfo {
    /** The brand colour, e.g. "#1E88E5". */
    @SerializedName("ThemeColor")
    private String themeColor;
    @SerializedName("Settings")
    private List<SettingsBean> settings;

    public String getThemeColor() {
        return themeColor;
    }

    public List<SettingsBean> getSettings() {
        return settings;
    }

    /** One switch of the settings screens, e.g. type "videoSetting". */
    public static class SettingsBean {
        @SerializedName("Type")
        private String type;
        @SerializedName("Enable")
        private boolean enable;

        public String getType() {
            return type;
        }

        public boolean isEnable() {
            return enable;
        }
    }
}
