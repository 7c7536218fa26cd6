package com.bravora.commonutils.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;

import java.util.Calendar;

/**
 * Counts the phone's mobile-data traffic between notes: each note adds the bytes moved since the
 * previous note to this time's, today's, this month's and the total count. Today's and this
 * month's counts start again on a new day or month. Kept in preferences.
 */
public class MobileDataStatisticsHelper {
    private static final String PREFS = "mobile_data_statistics";
    /** The system counter at the last note, -1 before the first note. */
    private static final String KEY_LAST_COUNTER = "last_counter";
    private static final String KEY_ONCE = "once";
    private static final String KEY_TODAY = "today";
    private static final String KEY_MONTH = "month";
    private static final String KEY_TOTAL = "total";
    /** Day of the today count, as year * 1000 + day of year. */
    private static final String KEY_DAY_STAMP = "day_stamp";
    /** Month of the month count, as year * 100 + month. */
    private static final String KEY_MONTH_STAMP = "month_stamp";

    /**
     * Adds the mobile bytes moved since the previous note. The system counter restarts at boot,
     * so a counter below the last one counts from zero.
     */
    public static void noteOnceValue(Context context) {
        SharedPreferences prefs = prefs(context);
        long counter = mobileCounter();
        long last = prefs.getLong(KEY_LAST_COUNTER, -1);
        long delta = last < 0 ? 0 : (counter >= last ? counter - last : counter);
        long[] values = getAllValue(context);
        prefs.edit()
                .putLong(KEY_LAST_COUNTER, counter)
                .putLong(KEY_ONCE, delta)
                .putLong(KEY_TODAY, values[1] + delta)
                .putLong(KEY_MONTH, values[2] + delta)
                .putLong(KEY_TOTAL, values[3] + delta)
                .putInt(KEY_DAY_STAMP, dayStamp())
                .putInt(KEY_MONTH_STAMP, monthStamp())
                .apply();
    }

    /** Bytes of this time, today, this month and in total, in that order. */
    public static long[] getAllValue(Context context) {
        SharedPreferences prefs = prefs(context);
        boolean sameDay = prefs.getInt(KEY_DAY_STAMP, 0) == dayStamp();
        boolean sameMonth = prefs.getInt(KEY_MONTH_STAMP, 0) == monthStamp();
        return new long[]{
                prefs.getLong(KEY_ONCE, 0),
                sameDay ? prefs.getLong(KEY_TODAY, 0) : 0,
                sameMonth ? prefs.getLong(KEY_MONTH, 0) : 0,
                prefs.getLong(KEY_TOTAL, 0)};
    }

    /** Zeroes every count; the next note counts from now. */
    public static void clearValue(Context context) {
        prefs(context).edit().clear().putLong(KEY_LAST_COUNTER, mobileCounter()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Mobile bytes received and sent since boot (0 where the system does not count them). */
    private static long mobileCounter() {
        return Math.max(0, TrafficStats.getMobileRxBytes()) + Math.max(0, TrafficStats.getMobileTxBytes());
    }

    private static int dayStamp() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
    }

    private static int monthStamp() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) * 100 + now.get(Calendar.MONTH);
    }
}
