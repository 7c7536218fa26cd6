/*
 * Drives both cloud recording players against the seeded test server under Robolectric. Each test
 * builds a player from an intent that carries a device id and a channel. It then polls the screen
 * through waitFor, advancing the paused main looper by hand, so playback time passes in simulated
 * seconds. setUp moves the default time zone before the server starts, and tearDown puts it back
 * after the server stops. The first test also reads the snapshot and recording files that the
 * player writes into the download folders.
 */
package com.bradelor.moduleperson.activity.cloud;

import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.FRONT_DOOR;
import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.RECORDER;
import static devtools.Ui.click;
import static devtools.Ui.layout;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.utils.FileUtil;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CloudRecordActivity02Test {

    private CloudServer mServer;
    /**
     * Captured when JUnit builds the test instance, which is before setUp changes the default, so
     * tearDown can restore the zone the run started with.
     */
    private final TimeZone mTimeZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // the phone's clock at midday: the seed's recordings of the last hours are all of today
        int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        // The offset is twelve minus the current GMT hour, which puts local time near noon. At
        // 15:xx GMT the zone becomes "GMT-3", and at 03:xx GMT it becomes "GMT+9". The sign is
        // always printed, giving "GMT+0" at noon GMT, and the offset stays between GMT+12 and
        // GMT-11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)));
        // The zone is set first, so the server starts under the shifted default.
        mServer = CloudTestServer.start();
    }

    @After
    public void tearDown() {
        CloudTestServer.stop(mServer);
        // Restored only after the server has stopped, so the next test starts under the original
        // zone.
        TimeZone.setDefault(mTimeZone);
    }

    /** As a card's cloud action opens it. */
    private static CloudRecordActivity02 open(String eseeId, int channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudRecordActivity02.class)
                .putExtra("INTENT_ESEEID", eseeId).putExtra("INTENT_CHANNEL", channel);
        // setup() runs the activity through create, start, postCreate, resume and visible, as a
        // normal launch would.
        return Robolectric.buildActivity(CloudRecordActivity02.class, intent).setup().get();
    }

    private static String text(CloudRecordActivity02 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the player run a second at a time until it has shown one. */
    private static void waitForPlaying(CloudRecordActivity02 activity) throws InterruptedException {
        waitFor(() -> {
            // Each poll advances the main looper by one simulated second, which is what moves the
            // player's clock text off "00:00".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !text(activity, R.id.current_time_tv).equals("00:00");
        });
    }

    /**
     * Returns the most recently modified file in that download folder, and fails the test when the
     * folder is missing or empty.
     */
    private static File newest(String folder) {
        File[] files = new File(FileUtil.getDownloadDir(folder)).listFiles();
        assertTrue(files != null && files.length > 0);
        // Sorting newest first puts the latest write at index 0; files with equal modification
        // times keep the order listFiles returned.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files[0];
    }

    @Test
    public void aChannelsRecordingsPlayDayByDayWithSnapshotAndRecord() throws Exception {
        CloudRecordActivity02 activity = open(FRONT_DOOR, 0);
        RecyclerView records = activity.findViewById(R.id.cloud_video_recycler_view);
        // Playback is awaited only after the list holds the three recordings seeded for this
        // channel.
        waitFor(() -> records.getAdapter().getItemCount() == 3);
        waitForPlaying(activity);

        click(activity.findViewById(R.id.capture_iv));
        // The snapshot name starts with the device id and then the channel, here FRONT_DOOR +
        // "_0_".
        assertTrue(newest("photo").getName().startsWith(FRONT_DOOR + "_0_"));
        // Recording is switched on, three simulated seconds pass, and it is switched off again so
        // the file is complete before it is read.
        click(activity.findViewById(R.id.video_iv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(activity.findViewById(R.id.video_iv));
        // the recording's own bytes: a packet a second, each naming its device and second
        String recorded = new String(Files.readAllBytes(newest("video").toPath()), StandardCharsets.ISO_8859_1);
        // ISO-8859-1 maps each byte to one char, so the length equals the byte count. Three
        // seconds at one packet each needs at least 3 × 188 = 564 bytes.
        assertTrue(recorded.length() >= 3 * 188);
        // The marker shows that the bytes came from this device's channel 0 cloud stream.
        assertTrue(recorded.contains(FRONT_DOOR + " ch0 cloud "));

        click(activity.findViewById(R.id.voice_iv));
        // The voice toggle reports its state through its selected flag.
        assertTrue(activity.findViewById(R.id.voice_iv).isSelected());
        click(activity.findViewById(R.id.fullscreen_iv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hor_function).getVisibility());
        // Back from fullscreen returns to the normal layout instead of closing the screen, so the
        // horizontal controls are hidden again.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.hor_function).getVisibility());

        // The date label is kept to check that stepping back one day and forward one day lands on
        // the same date.
        String today = text(activity, R.id.display_current_time_tv);
        click(activity.findViewById(R.id.previous_day_iv));
        // The previous day has no recordings, so the screen shows its empty text and the list
        // drops to zero items.
        waitFor(() -> activity.findViewById(R.id.cloud_no_video_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, records.getAdapter().getItemCount());
        click(activity.findViewById(R.id.next_day_iv));
        waitFor(() -> records.getAdapter().getItemCount() == 3);
        assertEquals(today, text(activity, R.id.display_current_time_tv));
    }

    @Test
    public void aChannelWithoutServiceOffersToBuyOne() throws Exception {
        CloudRecordActivity02 activity = open(RECORDER, 0);
        // The missing service is reported by a dialog after the server answers, so the test waits
        // for the dialog instead of reading it right after setup.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cloud storage is not open for this device. Buy a cloud storage package?", prompt.contentTv.getText().toString());
        click(prompt.confirmBtn);
        // getNextStartedActivity takes the intent that the confirm button started; the store gets
        // the same device id.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudStoreActivity02.class.getName(), store.getComponent().getClassName());
        assertEquals(RECORDER, store.getStringExtra("INTENT_ESEEID"));
    }

    @Test
    public void theListPlayerPlaysATappedRecording() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudRecordActivity.class)
                .putExtra("INTENT_ESEEID", FRONT_DOOR).putExtra("INTENT_CHANNEL", 0);
        // The older list player is built the same way, but it has its own list and time views.
        CloudRecordActivity activity = Robolectric.buildActivity(CloudRecordActivity.class, intent).setup().get();
        RecyclerView records = activity.findViewById(R.id.record_recyclerView);
        waitFor(() -> records.getAdapter().getItemCount() == 3);
        // A manual layout is needed because findViewByPosition returns null for rows that have not
        // been laid out.
        layout(records);
        // Position 2 is the third of the three seeded recordings.
        click(records.getLayoutManager().findViewByPosition(2));
        TextView position = activity.findViewById(R.id.current_time_tv);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The text is empty before playback and reads "00:00" when playback begins, so the
            // wait has to get past both.
            return position.getText().length() > 0 && !position.getText().toString().equals("00:00");
        });
        // The total shows the tapped recording's length in minutes and seconds.
        assertEquals("01:30", ((TextView) activity.findViewById(R.id.total_time_tv)).getText().toString());
    }
}
