package com.bravora.commonutils.utils;

import java.util.regex.Pattern;

/**
 * Checks of typed texts (passwords, addresses, phone numbers).
 */
public class RegularUtil {
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern ENGLISH = Pattern.compile("[a-zA-Z]");
    private static final Pattern SPACE = Pattern.compile("\\s");
    /** Anything but ASCII letters, digits and the underscore. */
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[^a-zA-Z0-9_]");
    private static final Pattern IP_ADDRESS = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern LETTERS = Pattern.compile("[a-zA-Z]+");
    /** Mainland China mobile numbers: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE_PHONE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isContainChinese(String text) {
        return CHINESE.matcher(text).find();
    }

    public static boolean isContainEnglish(String text) {
        return ENGLISH.matcher(text).find();
    }

    public static boolean isContainSpace(String text) {
        return SPACE.matcher(text).find();
    }

    public static boolean isContainSpecialChar(String text) {
        return SPECIAL_CHAR.matcher(text).find();
    }

    /** True for a whole IPv4 address such as "192.168.1.10". */
    public static boolean isIPAdress(String text) {
        return IP_ADDRESS.matcher(text).matches();
    }

    /** True when the text is letters only (e.g. the top-level part of a domain). */
    public static boolean isLetterPure(String text) {
        return LETTERS.matcher(text).matches();
    }

    public static boolean isMobilePhoneNumber(String text) {
        return MOBILE_PHONE.matcher(text).matches();
    }
}
