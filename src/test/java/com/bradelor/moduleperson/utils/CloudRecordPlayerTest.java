/*
 * Checks which UTC days the cloud timeline fetches to cover one local day, and which of the found
 * recordings fall in that day. The default time zone is changed for each case and put back after
 * the test.
 */
package com.bradelor.moduleperson.utils;

import static org.junit.Assert.assertEquals;

import com.bradelor.moduleperson.pojo.RecordInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The day window of the cloud timeline: the storage keeps recordings by UTC day. */
@RunWith(RobolectricTestRunner.class)
public class CloudRecordPlayerTest {

    /**
     * Zone taken when the test object is built and restored in tearDown, so later tests do not run
     * in a zone set here.
     */
    private final TimeZone mTimeZone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(mTimeZone);
    }

    private static RecordInfo record(long start, long duration) {
        RecordInfo record = new RecordInfo();
        record.setStarttime(start);
        record.setDuration(duration);
        return record;
    }

    private static List<Long> starts(List<RecordInfo> records) {
        List<Long> starts = new ArrayList<>();
        for (RecordInfo record : records) {
            starts.add(record.getStarttime());
        }
        return starts;
    }

    @Test
    public void aDayOfThePhoneTakesTheRecordingsThatRunDuringIt() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        // 2025-01-02 00:00 at GMT+8 = 2025-01-01 16:00 UTC
        long dayStart = 1735747200000L;
        // A local day at GMT+8 begins eight hours before UTC midnight, so it spans two UTC days
        // and both are fetched.
        assertEquals(Arrays.asList("20250101", "20250102"), CloudRecordPlayer.utcDays(dayStart));

        // The records are given out of order. The one starting exactly at the window's end is
        // dropped, and so is the one that ends just before the window starts. One that starts
        // before the window but is still running at its start is kept, and the result comes back
        // ordered by start time.
        List<RecordInfo> found = Arrays.asList(record(20250102160000L, 30), record(20250102155950L, 30),
                record(20250101155800L, 60), record(20250101155930L, 60), record(20250101200000L, 600));
        assertEquals(Arrays.asList(20250101155930L, 20250101200000L, 20250102155950L),
                starts(CloudRecordPlayer.recordsOfDay(found, dayStart)));

        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 1735776000000 is dayStart plus 28,800,000 ms, which is eight hours and lands on a UTC
        // midnight. In UTC the local day is therefore a single UTC day.
        assertEquals(Arrays.asList("20250102"), CloudRecordPlayer.utcDays(1735776000000L));
    }
}
