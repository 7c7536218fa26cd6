package com.bravora.commonutils.utils;

/**
 * Date arithmetic of the service periods (cloud storage).
 */
public class DateUtil {
    private static final long DAY_SECONDS = 24 * 60 * 60;

    /**
     * Days left until {@code endtime} (seconds since 1970), a started day counting as a whole one:
     * 1 when the end is within the next 24 hours, 0 or less when it has passed.
     */
    public static int remainDay(long endtime) {
        long left = endtime - System.currentTimeMillis() / 1000;
        return (int) Math.ceil(left / (double) DAY_SECONDS);
    }
}
