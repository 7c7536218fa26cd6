/*
 * Starts the recordings search for a camera and a span in seconds, then checks the results, the
 * download of chosen recordings into the backup folder, the empty state and cancelling. Recordings
 * come from the entries BackupScreens registers for channel 0, so camera 0 has two and camera 1
 * has none.
 */
package com.bravora.moduilebackup.activity;

import static com.bradelor.moduleperson.PersonCentre.row;
import static com.bravora.moduilebackup.activity.BackupScreens.DAY;
import static com.bravora.moduilebackup.activity.BackupScreens.cameras;
import static com.bravora.moduilebackup.activity.BackupScreens.runUntil;
import static com.bravora.moduilebackup.activity.BackupScreens.search;
import static com.bravora.moduilebackup.activity.BackupScreens.text;
import static devtools.Ui.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulebackup.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoRecordSearchActivityTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lists the backup folder sorted by name, or an empty array when listFiles returns null, as
     * for a folder not yet created.
     */
    private static File[] backups() {
        File[] files = new File(FileUtil.getBackupDir()).listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    /** The whole of 2025-03-01 on the camera's clock (UTC+1). */
    private static VideoRecordSearchActivity searchTheDay() {
        // DAY - 3600 to DAY + 23*3600 - 1 runs from midnight to 23:59:59 on the camera's UTC+1
        // clock.
        VideoRecordSearchActivity screen = search(cameras().get(0), DAY - 3600, DAY + 23 * 3600 - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theSelectedRecordingsLandInTheBackupFolder() throws Exception {
        VideoRecordSearchActivity screen = searchTheDay();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals("2 recordings", text(screen.statusTv));

        // Rows show camera time, so the 08:00 and 12:00 UTC recordings appear at 09:00 and 13:00.
        click(row(list, "09:00:00 - 09:10:00"));
        click(row(list, "13:00:00 - 13:05:00"));
        assertEquals("Download (2)", text(screen.downloadTv));
        click(screen.mBottomCard);
        // The left control shows while the download runs and is hidden again once it completes.
        assertEquals(View.VISIBLE, screen.leftFl.getVisibility());
        // Downloads advance on the main looper's clock, so the test polls in steps rather than
        // idling once.
        runUntil(() -> "Download complete".equals(text(screen.statusTv)));

        File[] files = backups();
        assertEquals(2, files.length);
        // the stand-in's recording: a 188-byte packet per second, naming the camera and the time
        byte[] first = Files.readAllBytes(files[0].toPath());
        // The first recording lasts 600 s, which gives 600 packets of 188 bytes.
        assertEquals(600 * 188, first.length);
        // The packet text carries UTC time, not the shifted time that the row showed.
        assertTrue(new String(first, StandardCharsets.ISO_8859_1).contains(BackupScreens.KEY + " ch0 2025-03-01 08:00:00"));
        assertEquals(View.GONE, screen.leftFl.getVisibility());
    }

    @Test
    public void aSpanWithoutRecordingsShowsTheEmptyState() {
        VideoRecordSearchActivity screen = search(cameras().get(1), DAY - 3600, DAY + 23 * 3600 - 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.mPrompt.getVisibility());
        assertEquals("No recordings in this period", text(screen.mEmptyTv));
        assertEquals(View.GONE, screen.mBottomCard.getVisibility());
    }

    @Test
    public void cancellingStopsTheDownload() {
        VideoRecordSearchActivity screen = searchTheDay();
        // The title's right text is tapped instead of single rows, and the bottom card then starts
        // the download.
        click(screen.rightTv);
        click(screen.mBottomCard);

        click(screen.leftFl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // After cancelling, the backup folder holds no file, complete or partial.
        assertArrayEquals(new File[0], backups());
        assertEquals("Download cancelled", text(screen.statusTv));
        assertEquals(View.VISIBLE, screen.backFl.getVisibility());
    }
}
