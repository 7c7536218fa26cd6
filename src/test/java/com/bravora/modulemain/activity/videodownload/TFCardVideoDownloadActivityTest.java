package com.bravora.modulemain.activity.videodownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.jagles.StandInCameras;
import com.app.jagles.connect.JAConnector;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bradelor.moduleperson.utils.LocalResourceHelper;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class TFCardVideoDownloadActivityTest {

    /** 2025-01-01 00:00 on the seed camera's clock (UTC+1), the day of its recordings (09:00, 09:15, 10:00, 15:00 UTC). */
    private static final long DAY = 1735689600L - 3600;

    /**
     * The controller of the screen opened last; open destroys the one before it, so tearDown only
     * has this one left.
     */
    private ActivityController<TFCardVideoDownloadActivity> mController;

    @Before
    public void setUp() {
        DownloadScreens.setUp();
        JAConnector.connectDevice(DownloadScreens.KEY, DownloadScreens.KEY, "admin:", 0, 0);
    }

    @After
    public void tearDown() {
        mController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        JAConnector.disconnectDevice(DownloadScreens.KEY, 0);
    }

    private TFCardVideoDownloadActivity open(long day) {
        return open(day, DownloadScreens.KEY);
    }

    private TFCardVideoDownloadActivity open(long day, String key) {
        // A test that reopens the screen ends the earlier instance first, so only the newest one
        // stays alive.
        if (mController != null) {
            mController.pause().stop().destroy();
        }
        CameraInfo camera = DownloadScreens.camera();
        camera.setTimezone(100);
        camera.getParent().setDeviceConnectKey(key);
        // Download type 1. The start and end extras span day to day + 86399 seconds inclusive,
        // which is 86400 seconds.
        mController = Robolectric.buildActivity(TFCardVideoDownloadActivity.class,
                DownloadScreens.intent(TFCardVideoDownloadActivity.class, 1).putExtra(BaseVideoDownloadActivity.KEY_CAMEAR_INFO, camera)
                        .putExtra(BaseVideoDownloadActivity.KEY_START_TIME, day)
                        .putExtra(BaseVideoDownloadActivity.KEY_END_TIME, day + 86399)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return mController.get();
    }

    /** Picks the cells, taps download and accepts the mobile-data warning. */
    static void download(BaseVideoDownloadActivity activity, List<View> cells, int... picked) throws InterruptedException {
        for (int cell : picked) {
            Ui.click(cells.get(cell).findViewById(R.id.item_layout));
        }
        Ui.click(activity.findViewById(R.id.download_tv));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedRecordingsOfTheDayLandInTheDownloadFolder() throws Exception {
        TFCardVideoDownloadActivity activity = open(DAY);
        List<View> cells = DownloadScreens.cells(activity);
        List<String> times = new ArrayList<>();
        for (View cell : cells) {
            times.add(text(cell, R.id.item_video_download_time_tv));
        }
        // The four recordings in order, shown on the camera's local clock.
        assertEquals(Arrays.asList("09:00:00", "09:15:00", "10:00:00", "15:00:00"), times);
        // A grid's parent's parent is its group view. Cells 1 and 2 carry different headers, so
        // the first two recordings share the 09:00 group and the third opens the 10:00 group.
        assertEquals("09:00", text((View) cells.get(1).getParent().getParent(), R.id.home_activity_video_download_time_tv));
        assertEquals("10:00", text((View) cells.get(2).getParent().getParent(), R.id.home_activity_video_download_time_tv));

        // Picks the first and third recordings.
        download(activity, cells, 0, 2);
        DownloadScreens.runUntil(() -> BaseVideoDownloadActivity.downloadState == BaseVideoDownloadActivity.STATUS_DOWNLOAD_SUCCESS);

        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Download complete", text(tip.getContentView(), R.id.download_tips_tv));
        File[] files = DownloadScreens.backupFiles();
        // Sorted by the name from index 14 on, because listFiles gives no fixed order.
        Arrays.sort(files, (a, b) -> a.getName().substring(14).compareTo(b.getName().substring(14)));
        assertEquals(2, files.length);
        assertArrayEquals(StandInCameras.recording(DownloadScreens.KEY, 0, 1735722000, 1735722600), Files.readAllBytes(files[0].toPath()));
        assertArrayEquals(StandInCameras.recording(DownloadScreens.KEY, 0, 1735725600, 1735725720), Files.readAllBytes(files[1].toPath()));
    }

    @Test
    public void aDownloadedRecordingIsTaggedAndOpensInTheGallery() throws Exception {
        TFCardVideoDownloadActivity activity = open(DAY);
        download(activity, DownloadScreens.cells(activity), 3);
        DownloadScreens.runUntil(() -> BaseVideoDownloadActivity.downloadState == BaseVideoDownloadActivity.STATUS_DOWNLOAD_SUCCESS);

        // Reopening destroys the first screen; the new one rebuilds its list and must mark the
        // cell that was already downloaded.
        activity = open(DAY);
        View cell = DownloadScreens.cells(activity).get(3);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.item_video_download_tag_iv).getVisibility());
        Ui.click(cell.findViewById(R.id.item_layout));
        // Tapping a downloaded cell asks to open it; confirming starts the gallery route that
        // DownloadScreens.setUp maps.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));

        Intent gallery = shadowOf(activity).getNextStartedActivity();
        ArrayList<?> files = (ArrayList<?>) gallery.getSerializableExtra("INTENT_FILE_LIST");
        String path = DownloadScreens.backupFiles()[0].getPath();
        assertEquals(path, ((LocalResourceInfo) files.get(0)).getFilePath());
        // The gallery receives the file list in its intent, and the camera's local resource record
        // points at the same file.
        assertEquals(path, LocalResourceHelper.load(DownloadScreens.KEY).get(0).getFilePath());
    }

    @Test
    public void aRecordingOverTheWholeDayIsOfferedClippedToTheDay() {
        String key = "100000071";
        StandInCameras.register("{\"connectKey\": \"" + key + "\", \"records\": [{\"channel\": 0, \"start\": "
                + (DAY - 3600) + ", \"end\": " + (DAY + 90000) + ", \"type\": 1}]}");
        JAConnector.connectDevice(key, key, "admin:", 0, 0);
        TFCardVideoDownloadActivity activity = open(DAY, key);
        List<View> cells = DownloadScreens.cells(activity);
        // Disconnected inside the test, because tearDown only disconnects the shared key.
        JAConnector.disconnectDevice(key, 0);

        assertEquals(1, cells.size());
        // Clipped to the window, the recording lasts 86399 - 0 = 86399 seconds, shown with its
        // trailing mark.
        assertEquals("86399″", text(cells.get(0), R.id.item_video_download_duration_tv));
    }

    @Test
    public void aDayWithoutRecordingsShowsTheEmptyState() {
        // The next day's window, which has no recordings.
        TFCardVideoDownloadActivity activity = open(DAY + 86400);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_promptLayout).getVisibility());
        // The bottom bar that holds the download button hides along with the list.
        assertEquals(View.GONE, activity.findViewById(R.id.download_bottomLayout).getVisibility());
    }

    @Test
    public void deselectingARecordingRenumbersTheLaterOnes() {
        TFCardVideoDownloadActivity activity = open(DAY);
        List<View> cells = DownloadScreens.cells(activity);
        // Picks cells 1, 2 and 3, which are numbered 1, 2 and 3 in pick order.
        for (int cell : new int[]{1, 2, 3}) {
            Ui.click(cells.get(cell).findViewById(R.id.item_layout));
        }
        // Tapping cell 1 again deselects it.
        Ui.click(cells.get(1).findViewById(R.id.item_layout));
        // Reads the cells again so the checks see the views after the list rebinds.
        cells = DownloadScreens.cells(activity);

        assertEquals(View.VISIBLE, cells.get(1).findViewById(R.id.item_video_download_select_iv).getVisibility());
        // The later picks move up one: cell 2 becomes 1 and cell 3 becomes 2, and the button
        // counts two.
        assertEquals("1", text(cells.get(2), R.id.item_video_download_select_tv));
        assertEquals("2", text(cells.get(3), R.id.item_video_download_select_tv));
        assertEquals("Download (2)", text(activity.getWindow().getDecorView(), R.id.download_tv));
    }
}
