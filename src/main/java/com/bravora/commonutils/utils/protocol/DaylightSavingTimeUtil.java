package com.bravora.commonutils.utils.protocol;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Times of the daylight saving switches a device reports as "the weekday of the n-th week of a
 * month at hour:minute" (as in POSIX time zone rules): month 1..12, week 1..5 where 5 means the
 * last one in the month, weekday 0 (Sunday) .. 6 (Saturday).
 */
public class DaylightSavingTimeUtil {

    /** The switch in {@code year} (0: this year) on the phone's clock, in milliseconds. */
    public static long getTimeFromDaylight(int year, int month, int week, int weekday, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        if (year == 0) {
            year = calendar.get(Calendar.YEAR);
        }
        return switchTime(calendar, year, month, week, weekday, hour, minute);
    }

    /**
     * The switch in {@code year} as a wall-clock time counted like UTC, in seconds: comparable to
     * "now in seconds plus the device's zone offset".
     */
    public static int getTimeFromDaylightByInteger(int year, int month, int week, int weekday, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        return (int) (switchTime(calendar, year, month, week, weekday, hour, minute) / 1000);
    }

    private static long switchTime(Calendar calendar, int year, int month, int week, int weekday, int hour, int minute) {
        calendar.clear();
        calendar.set(year, month - 1, 1, hour, minute, 0);
        int first = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int day = 1 + (weekday - first + 7) % 7 + (week - 1) * 7;
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        while (day > lastDay) {
            day -= 7;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }
}
