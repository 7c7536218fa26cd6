/*
 * Drives the download queue end to end under Robolectric. A TF card recording list is opened for
 * one time range and four recordings are queued from it. The progress screen is then built from
 * the intent the list started. The test reads the progress adapter's list and the static selection
 * in BaseVideoDownloadActivity, removes one queued item, and lets the queue drain until the screen
 * finishes itself.
 */
package com.bravora.modulemain.activity.videodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.VideoDownloadProgressAdapter;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.pojo.RecordItemInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadProgressActivityTest {

    /**
     * Start bound of the listed range. The end bound passed with it is this value plus 86399.
     */
    private static final long DAY = 1735689600L;

    private ActivityController<TFCardVideoDownloadActivity> mList;
    private ActivityController<VideoDownloadProgressActivity> mProgress;

    @Before
    public void setUp() {
        // DownloadScreens must be set up before the device connection opens, and the connection
        // must exist before any screen is built. tearDown disconnects it only after both screens
        // are destroyed.
        DownloadScreens.setUp();
        JAConnector.connectDevice(DownloadScreens.KEY, DownloadScreens.KEY, "admin:", 0, 0);
    }

    @After
    public void tearDown() {
        // The progress screen goes down before the list screen that started it. The looper is then
        // drained so that pending callbacks run while the device is still connected.
        mProgress.pause().stop().destroy();
        mList.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        JAConnector.disconnectDevice(DownloadScreens.KEY, 0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theQueueIsFollowedUntilDoneAndAQueuedItemCanBeRemoved() throws Exception {
        mList = Robolectric.buildActivity(TFCardVideoDownloadActivity.class,
                DownloadScreens.intent(TFCardVideoDownloadActivity.class, 1)
                        .putExtra(BaseVideoDownloadActivity.KEY_START_TIME, DAY)
                        .putExtra(BaseVideoDownloadActivity.KEY_END_TIME, DAY + 86399)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TFCardVideoDownloadActivity list = mList.get();
        // Queues the cells at positions 0 to 3, which is why the title below reads a count of 4.
        TFCardVideoDownloadActivityTest.download(list, DownloadScreens.cells(list), 0, 1, 2, 3);
        Ui.click(list.findViewById(R.id.download_progress_tv));
        // Building from the started intent gives the progress screen the same extras the list
        // really passed.
        mProgress = Robolectric.buildActivity(VideoDownloadProgressActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        DownloadScreens.inFront(VideoDownloadProgressActivity.class);
        VideoDownloadProgressActivity progress = mProgress.get();
        RecyclerView rows = progress.findViewById(R.id.recycler_view);
        VideoDownloadProgressAdapter adapter = (VideoDownloadProgressAdapter) rows.getAdapter();
        Ui.layout(progress.getWindow().getDecorView());

        assertEquals("Downloads (4)", text(progress.getWindow().getDecorView(), R.id.common_title_tv));
        // The head row is already transferring and shows a speed, while the third row still waits
        // its turn.
        assertEquals("0KB/S", text(rows.getChildAt(0), R.id.progress_item_status));
        assertEquals("Waiting", text(rows.getChildAt(2), R.id.progress_item_status));
        // 100 ms of looper time lets the head download advance only partway, so its percentage
        // lies strictly between 0 and 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int percent = adapter.getResourceList().get(0).getDownloadProcess();
        assertTrue(percent > 0 && percent < 100);

        // A reference to the last, still waiting item is kept so that both lists can be checked
        // for it after the delete.
        RecordItemInfo removed = adapter.getResourceList().get(3);
        Ui.click(rows.getChildAt(3).findViewById(R.id.item_layout));
        Ui.click(progress.findViewById(R.id.delete_ll));
        assertFalse(adapter.getResourceList().contains(removed));
        // The removal must reach the shared static selection as well as the adapter's own list.
        assertFalse(BaseVideoDownloadActivity.selectedList.contains(removed));
        // The title is rebuilt from the new count, 3 after this removal.
        assertEquals("Downloads (" + adapter.getItemCount() + ")", text(progress.getWindow().getDecorView(), R.id.common_title_tv));

        // Once the queue is empty the screen finishes on its own. Three backup files remain, one
        // for each item that was not removed.
        DownloadScreens.runUntil(() -> adapter.getItemCount() == 0);
        Ui.waitFor(progress::isFinishing);
        assertEquals(3, DownloadScreens.backupFiles().length);
    }
}
