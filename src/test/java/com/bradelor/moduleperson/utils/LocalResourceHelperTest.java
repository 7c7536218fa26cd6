/*
 * Creates download files whose names carry the device, the channel and a time, then checks what
 * LocalResourceHelper loads and how it groups it into a flat list of header strings and file
 * entries. A header gives the device and the day, two spaces apart, and the group's files follow
 * it. Groups run from the newest day, and on the same day devA comes before devB.
 */
package com.bradelor.moduleperson.utils;

import static org.junit.Assert.assertEquals;

import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocalResourceHelperTest {

    private static final long DAY1 = 1700000000000L;
    /**
     * One day after DAY1, so files carrying it form a day group of their own.
     */
    private static final long DAY2 = DAY1 + 24 * 3600 * 1000L;

    private static void file(String folder, String name) throws Exception {
        File dir = new File(FileUtil.getDownloadDir(folder));
        dir.mkdirs();
        new File(dir, name).createNewFile();
    }

    private static String day(long time) {
        // Formats in the default zone and locale, so the expected headers follow the zone the test
        // runs in.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    private static String name(Object row) {
        // A row is either a header String, kept as it is, or a LocalResourceInfo, reduced to its
        // file name for comparison.
        return row instanceof String ? (String) row : new File(((LocalResourceInfo) row).getFilePath()).getName();
    }

    @Test
    public void filesAreGroupedByDeviceAndDayNewestFirst() throws Exception {
        file("backup", DAY1 + "_0_devA_0800-0900.mp4");
        file("backup", DAY2 + "_0_devA_0800-0900.mp4");
        file("photo", "devA_0_" + (DAY2 + 60000) + ".jpg");
        file("photo", "devB_1_" + DAY1 + ".jpg");
        // Neither notes.txt nor the audio file appears in the expected rows.
        file("photo", "notes.txt");
        file("audio", DAY1 + "_0_devA.aac");

        // A null device loads the files of every device; load("devB") below narrows the result to
        // devB's single photo.
        List<Object> rows = LocalResourceHelper.group(LocalResourceHelper.load(null));

        String[] names = new String[rows.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = name(rows.get(i));
        }
        // In devA's later day, the photo, 60000 ms after the backup's time, comes first.
        assertEquals(Arrays.asList(
                "devA  " + day(DAY2), "devA_0_" + (DAY2 + 60000) + ".jpg", DAY2 + "_0_devA_0800-0900.mp4",
                "devA  " + day(DAY1), DAY1 + "_0_devA_0800-0900.mp4",
                "devB  " + day(DAY1), "devB_1_" + DAY1 + ".jpg"), Arrays.asList(names));
        assertEquals(1, LocalResourceHelper.load("devB").size());
    }
}
