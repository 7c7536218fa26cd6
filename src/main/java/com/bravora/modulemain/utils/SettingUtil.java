package com.bravora.modulemain.utils;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;

/**
 * The texts that the settings screens show for the values of the device's settings JSON.
 */
public class SettingUtil {

    /** The label of a motion sensitivity level: highest, high, normal, low or lowest. */
    public static String getMotionSensitivity(Context context, String level) {
        if ("highest".equals(level)) {
            return context.getString(SrcStringManager.SRC_devicesetting_sensitivity_highest);
        } else if ("high".equals(level)) {
            return context.getString(SrcStringManager.SRC_devicesetting_sensitivity_high);
        } else if ("low".equals(level)) {
            return context.getString(SrcStringManager.SRC_devicesetting_sensitivity_low);
        } else if ("lowest".equals(level)) {
            return context.getString(SrcStringManager.SRC_devicesetting_sensitivity_lowest);
        }
        return context.getString(SrcStringManager.SRC_devicesetting_sensitivity_normal);
    }

    /** "open" shows on, anything else off. */
    public static String getHumanoidFrame(Context context, String value) {
        return context.getString("open".equals(value) ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close);
    }

    public static String getFaceDetection(Context context, String value) {
        return getHumanoidFrame(context, value);
    }

    /** The name of a prompt-voice language; a type with no text of its own shows as it is. */
    public static String getLanguageValue(Context context, String type) {
        if ("chinese".equals(type)) {
            return context.getString(SrcStringManager.SRC_devicesetting_language_chinese);
        } else if ("english".equals(type)) {
            return context.getString(SrcStringManager.SRC_devicesetting_language_english);
        }
        return type == null ? "" : type;
    }

    /** The label of a battery camera's work mode: performance, balance or power_saving. */
    public static String getWorkMode(Context context, String mode) {
        if ("performance".equals(mode)) {
            return context.getString(SrcStringManager.SRC_devicesetting_work_mode_performance);
        } else if ("power_saving".equals(mode)) {
            return context.getString(SrcStringManager.SRC_devicesetting_work_mode_power_saving);
        }
        return context.getString(SrcStringManager.SRC_devicesetting_work_mode_balance);
    }

    /** True when the warning tone is the user's recorded one. */
    public static boolean getWarningToneType(String type) {
        return "custom".equals(type);
    }

    /** The name of a day/night (IR-cut) mode: "ir", "light", "smart" or "auto". */
    public static String getIRCutFilterValue(Context context, String mode) {
        int text;
        if ("ir".equals(mode)) {
            text = SrcStringManager.SRC_infrared;
        } else if ("light".equals(mode)) {
            text = SrcStringManager.SRC_color_full;
        } else if ("smart".equals(mode)) {
            text = SrcStringManager.SRC_smart;
        } else {
            text = SrcStringManager.SRC_auto;
        }
        return context.getString(text);
    }
}
