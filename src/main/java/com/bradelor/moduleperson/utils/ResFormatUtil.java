package com.bradelor.moduleperson.utils;

import android.content.Context;

/**
 * Strings looked up by their resource name, as the help configuration names them.
 */
public class ResFormatUtil {

    /**
     * The string resource called resName, or the name itself when there is none.
     */
    public static String getResString(Context context, String resName) {
        int id = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        return id == 0 ? resName : context.getString(id);
    }
}
