package com.bravora.modulemain.utils;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;

/** Texts of device setting values. */
public class SettingUtil {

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
