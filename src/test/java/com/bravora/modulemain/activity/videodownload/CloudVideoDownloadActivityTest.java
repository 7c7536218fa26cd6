/*
 * Runs the cloud-recording download screen against a local cloud server seeded for downloads, with
 * a user logged in through the API before each test. Each test opens the screen for one day and
 * waits for the recordings to load into groups. It then picks cells, confirms the download and
 * polls the screen's static download state until it reports success or failure, before checking
 * the download folder. Other cases cover a folder path that cannot be created, a cut-off cached
 * list for the day, and a day without recordings. The screen a test opened is destroyed before the
 * server stops.
 */
package com.bravora.modulemain.activity.videodownload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.controller.ServerCalls;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class CloudVideoDownloadActivityTest {

    /** Noon of 2025-01-01 (UTC), the day of the seed's cloud recordings. */
    private static final long DAY = 1735732800000L;

    private CloudServer mServer;
    /**
     * Set by open; tearDown relies on every test having opened the screen.
     */
    private ActivityController<CloudVideoDownloadActivity> mController;

    @Before
    public void setUp() throws Exception {
        DownloadScreens.setUp();
        mServer = ServerCalls.startServer("/cloudserver/download-seed.json");
        // The listener stores the token in the app's user cache. Because login answers
        // asynchronously, the wait below blocks until the token is there.
        OpenAPIManager.getInstance().getUserController().login("dana@example.com", "dana-pass", LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer status, LoginUserInfo info, IOException e) {
                        UserCache.getInstance().setAccessToken(info.getAccess_token());
                    }
                });
        Ui.waitFor(() -> UserCache.getInstance().getAccessToken() != null);
    }

    @After
    public void tearDown() {
        // The screen is destroyed, and its remaining main-thread work run, before the server is
        // stopped.
        mController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        ServerCalls.stopServer(mServer);
    }

    private CloudVideoDownloadActivity open(long utcMillis, String day) {
        // Download type 0, with the chosen instant in milliseconds and the matching day string.
        mController = Robolectric.buildActivity(CloudVideoDownloadActivity.class,
                DownloadScreens.intent(CloudVideoDownloadActivity.class, 0)
                        .putExtra(BaseVideoDownloadActivity.KEY_UTC_TIME, utcMillis)
                        .putExtra(BaseVideoDownloadActivity.KEY_SELECT_DAY, day)).setup();
        return mController.get();
    }

    @Test
    public void pickedCloudRecordingsLandInTheDownloadFolder() throws Exception {
        CloudVideoDownloadActivity activity = open(DAY, "20250101");
        // The adapter counts groups, not recordings: two groups hold the three cells checked next.
        Ui.waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 2);
        List<View> cells = DownloadScreens.cells(activity);
        assertEquals(3, cells.size());

        // Picks the first and last of the three cells; the download dialog is then confirmed
        // before polling.
        Ui.click(cells.get(0).findViewById(R.id.item_layout));
        Ui.click(cells.get(2).findViewById(R.id.item_layout));
        Ui.click(activity.findViewById(R.id.download_tv));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        // downloadState is a static field of the base class, so the wait does not need the screen
        // instance that runs the download.
        DownloadScreens.runUntil(() -> BaseVideoDownloadActivity.downloadState == BaseVideoDownloadActivity.STATUS_DOWNLOAD_SUCCESS);

        File[] files = DownloadScreens.backupFiles();
        // listFiles returns no fixed order, so the files are sorted by their names from index 14
        // on to pair them with the expected recordings.
        Arrays.sort(files, (a, b) -> a.getName().substring(14).compareTo(b.getName().substring(14)));
        assertEquals(2, files.length);
        // The first pick holds 30 one-second segments and the second holds 15.
        assertSegments(files[0], "20250101090000", "20250101090029", 30);
        assertSegments(files[1], "20250101110000", "20250101110014", 15);
    }

    @Test
    public void aDownloadWhoseFolderCannotBeMadeFails() throws Exception {
        File folder = new File(FileUtil.getBackupDir());
        // delete removes the folder only when it is empty, which DownloadScreens.setUp ensures by
        // clearing its files.
        folder.delete();
        folder.getParentFile().mkdirs();
        // An empty regular file now sits at the folder's path, so no directory can be made there
        // and the download must end in the fail state.
        Files.write(folder.toPath(), new byte[0]);
        try {
            CloudVideoDownloadActivity activity = open(DAY, "20250101");
            Ui.waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 2);
            Ui.click(DownloadScreens.cells(activity).get(0).findViewById(R.id.item_layout));
            Ui.click(activity.findViewById(R.id.download_tv));
            Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
            DownloadScreens.runUntil(() -> BaseVideoDownloadActivity.downloadState == BaseVideoDownloadActivity.STATUS_DOWNLOAD_FAIL);
        } finally {
            // Removes the blocking file so later tests can create the folder again.
            folder.delete();
        }
    }

    /** The file holds the recording's segments: one TS packet per second, naming the second. */
    private static void assertSegments(File file, String first, String last, int seconds) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // One 188-byte TS packet per second, so 30 seconds give 5640 bytes.
        assertEquals(seconds * 188, bytes.length);
        // Skips the 4-byte packet header and reads the 34-byte label of the first second.
        assertEquals("100000001 ch0 cloud " + first, new String(bytes, 4, 34, StandardCharsets.UTF_8));
        // The last packet starts 188 bytes before the end, so its label starts 184 bytes from the
        // end: for 5640 bytes, offset 5456.
        assertEquals("100000001 ch0 cloud " + last, new String(bytes, bytes.length - 184, 34, StandardCharsets.UTF_8));
    }

    @Test
    public void aCutOffCachedListOfThePastDayFallsBackToTheServersList() throws Exception {
        // The cache file for this camera, channel "0" and the day's cloud list.
        File cache = LocalCacheManager.getCacheFile("", 10, DownloadScreens.KEY, "0", "20250101", "cloud_video_list");
        cache.getParentFile().mkdirs();
        // A JSON array cut off after its first key, so it cannot be parsed.
        Files.write(cache.toPath(), "[{\"m3u8name\":".getBytes(StandardCharsets.UTF_8));

        CloudVideoDownloadActivity activity = open(DAY, "20250101");
        // The screen still shows the server's two groups and three cells, so the broken cache is
        // not used.
        Ui.waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals(3, DownloadScreens.cells(activity).size());
    }

    @Test
    public void aDayWithoutCloudRecordingsShowsTheEmptyState() throws Exception {
        // One day later in milliseconds, with the next day's string; the test expects no
        // recordings for that day.
        CloudVideoDownloadActivity activity = open(DAY + 86400000L, "20250102");
        Ui.waitFor(() -> activity.findViewById(R.id.download_promptLayout).getVisibility() == View.VISIBLE);

        // The list area stays hidden while the empty prompt shows.
        assertEquals(View.GONE, activity.findViewById(R.id.download_resourceLayout).getVisibility());
    }
}
