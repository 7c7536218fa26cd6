package com.dalvafen.http.utils;

import java.util.Locale;

/**
 * The phone's language as the cloud names it.
 */
public class LanguageUtil {

    /**
     * Language and country of the default locale, e.g. "zh_CN", "en_US", or just "de".
     */
    public static String getCurrentLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }
}
