/*
 * Checks that remainDay, given an end time in seconds, counts the days left rounding up, so part
 * of a day counts as a whole day.
 */
package com.bravora.commonutils.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilTest {
    private static final long DAY = 24 * 60 * 60;

    @Test
    public void remainDayCountsAStartedDayAsAWholeOne() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals(3, DateUtil.remainDay(now + 3 * DAY));
        // Two days and a minute gives 3. An hour past the end gives 0, and two days and an hour
        // past gives -2, so negative values also round toward the larger number.
        assertEquals(3, DateUtil.remainDay(now + 2 * DAY + 60));
        assertEquals(1, DateUtil.remainDay(now + 3600));
        assertEquals(0, DateUtil.remainDay(now - 3600));
        assertEquals(-2, DateUtil.remainDay(now - 2 * DAY - 3600));
    }
}
