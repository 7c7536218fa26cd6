package com.bradelor.moduleperson.utils;

import android.content.Context;

/**
 * Looks up resources by their names (the help entries of the white-label configuration name
 * their title strings).
 */
public class ResFormatUtil {

    /**
     * The string resource of that name, or the name itself when there is none.
     */
    public static String getResString(Context context, String resName) {
        int id = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        return id == 0 ? resName : context.getString(id);
    }
}
