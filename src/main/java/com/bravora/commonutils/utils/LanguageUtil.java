package com.bravora.commonutils.utils;

import android.content.Context;

/**
 * The language the app's texts are shown in.
 */
public class LanguageUtil {

    public static boolean isZh(Context context) {
        return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
    }
}
