/*
 * Drives the alarm-clip screen end to end under Robolectric, against the server that
 * MessageServer.start brings up from its seed and logs into. That start also shifts the default
 * time zone so local time is midday, and tearDown restores it. The clip's clock advances only when
 * play idles the main looper, so every check on progress, recording or the clip's end comes after
 * a play call. The screen is reached three ways: from the list's tap, through the snapshot screen,
 * and from an Intent built by hand.
 */
package com.bradelor.moduleperson.activity.alarm;

import static com.bradelor.moduleperson.activity.alarm.MessageServer.FRONT_DOOR;
import static com.bradelor.moduleperson.activity.alarm.MessageServer.RECORDER;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.utils.AlarmClipHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDisplayActivityTest {

    /**
     * Server handle from MessageServer.start, kept only so tearDown can hand it back to
     * MessageServer.stop, which also restores the time zone.
     */
    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = MessageServer.start();
    }

    @After
    public void tearDown() {
        MessageServer.stop(mServer);
    }

    /** Lets the camera's clock run (the stand-in shows a frame a second). */
    private static void play(int seconds) {
        // Advances the paused main looper one second per step, running whatever is due in each
        // step; play(3) means three steps.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static String text(MessageDisplayActivity activity, int id) {
        // The cast assumes the id names a TextView; any other widget makes the test fail with a
        // ClassCastException here.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static File[] files(String deviceId, String extension) {
        // Filters the device's download directory by suffix; File.listFiles returns null when that
        // directory does not exist, so a caller's length or [0] then throws instead of asserting.
        return new File(FileUtil.getDownloadDir(deviceId)).listFiles((dir, name) -> name.endsWith(extension));
    }

    @Test
    public void clipSnapshotRecordingAndFullPlayback() throws Exception {
        // the list's tap on the front door's motion alarm that has no snapshot
        MessageAlertActivity list = MessageAlertActivityTest.open(FRONT_DOOR);
        // The adapter's own list is read so that index i is the same adapter position that
        // findViewHolderForAdapterPosition takes below.
        List<AlertMessageInfo> messages = MessageAlertActivityTest.adapter(list).getAlertMsgList();
        for (int i = 0; i < messages.size(); i++) {
            // Only motion rows ("md") with no snapshot URL are clicked, and the loop has no break,
            // so every such row is tapped.
            if (messages.get(i).getOssImageUrl() == null && "md".equals(messages.get(i).getType())) {
                click(((android.support.v7.widget.RecyclerView) list.findViewById(R.id.msg_recyclerview))
                        .findViewHolderForAdapterPosition(i).itemView);
            }
        }
        // Under Robolectric the tap only records the Intent; building the activity from it gives
        // the screen the same extras the real start would.
        Intent intent = shadowOf(list).getNextStartedActivity();
        MessageDisplayActivity activity = Robolectric.buildActivity(MessageDisplayActivity.class, intent).setup().get();
        assertEquals("Front door", text(activity, R.id.common_title_tv));

        // Three seconds of clip must be enough for the loading view to hide and the seek bar to
        // move past 0.
        play(3);
        assertEquals(View.GONE, activity.findViewById(R.id.person_alarm_loading).getVisibility());
        assertTrue(((android.widget.SeekBar) activity.findViewById(R.id.person_alarm_progress_sb)).getProgress() > 0);

        click(activity.findViewById(R.id.person_alarm_voice_tv));
        // The voice toggle reports its on state through isSelected rather than a checked flag.
        assertTrue(activity.findViewById(R.id.person_alarm_voice_tv).isSelected());
        click(activity.findViewById(R.id.person_alarm_screen_shot_tv));
        // Idling runs the snapshot work posted to the main looper before counting; a count of
        // exactly 1 also requires that no earlier .jpg sits in the front door's download
        // directory.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, files(FRONT_DOOR, ".jpg").length);
        // The first click starts recording and shows the recording indicator; two seconds later
        // the second click stops it, and the .mp4 it leaves must hold data.
        click(activity.findViewById(R.id.person_alarm_record_cb));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.person_alarm_recording_state_iv).getVisibility());
        play(2);
        click(activity.findViewById(R.id.person_alarm_record_cb));
        assertEquals(View.GONE, activity.findViewById(R.id.person_alarm_recording_state_iv).getVisibility());
        assertTrue(files(FRONT_DOOR, ".mp4")[0].length() > 0);

        // Full screen hides the title bar and requests landscape; the first back press must only
        // leave full screen, which the title bar returning to VISIBLE checks.
        click(activity.findViewById(R.id.person_alarm_full_screen_iv));
        assertEquals(View.GONE, activity.findViewById(R.id.common_title_bg_fl).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.common_title_bg_fl).getVisibility());

        // the clip ends; replay, or the camera's whole playback from the alarm on
        play(AlarmClipHelper.CLIP_SECONDS);
        // Once the clip has played for its full CLIP_SECONDS, the replay overlay shows; replay
        // hides it and restarts progress at 0 or 1.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.person_alarm_play_ll).getVisibility());
        click(activity.findViewById(R.id.person_alarm_display_play_iv));
        assertEquals(View.GONE, activity.findViewById(R.id.person_alarm_play_ll).getVisibility());
        assertTrue(((android.widget.SeekBar) activity.findViewById(R.id.person_alarm_progress_sb)).getProgress() <= 1);
        click(activity.findViewById(R.id.person_display_look_over_completed_video_tv));
        // The complete-video button starts the playback screen with a DeviceInfo under
        // "_device_info", marked as coming from the alert list and carrying the front door's id.
        Intent playback = shadowOf(activity).getNextStartedActivity();
        DeviceInfo device = (DeviceInfo) playback.getSerializableExtra("_device_info");
        assertEquals(DeviceInfo.FromType.AlertMessageList, device.getFromType());
        assertEquals(FRONT_DOOR, device.getDeviceEseeId());
    }

    @Test
    public void aCameraWithoutItsRecordingSaysSo() throws Exception {
        // the recorder's snapshot, then its video: the recorder keeps no recordings
        MessageAlertActivity list = MessageAlertActivityTest.open(RECORDER);
        // The recorder's motion alarm opens the snapshot screen first, and its video button then
        // starts the clip screen.
        MessageAlertActivityTest.tapMessage(list, "md", null);
        MessageScreenInfoActivity snapshots = Robolectric.buildActivity(MessageScreenInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        click(snapshots.findViewById(R.id.person_screen_info_look_over_video_tv));
        MessageDisplayActivity activity = Robolectric.buildActivity(MessageDisplayActivity.class,
                shadowOf(snapshots).getNextStartedActivity()).setup().get();
        // One second of clock must be enough for the screen to learn that no clip exists.
        play(1);
        // The expected text comes from the app's string resource, so the check follows whatever
        // the resource holds. The loading view must be hidden as well.
        waitFor(() -> RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_person_alarm_no_clip)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.person_alarm_loading).getVisibility());
    }

    @Test
    public void aFreshAlarmWaitsForItsClip() throws Exception {
        // The device is parsed with Gson from its JSON keys, and the connect key is set to the
        // device id.
        DeviceInfo device = new com.google.gson.Gson().fromJson("{\"eseeid\": \"" + FRONT_DOOR
                + "\", \"nickname\": \"Front door\", \"channel_count\": 1}", DeviceInfo.class);
        device.setDeviceConnectKey(FRONT_DOOR);
        // The alarm time comes from the real wall clock, ten seconds back, not from the looper's
        // clock, so the screen treats the alarm as too fresh to have a clip.
        device.setAlertMessageTime(System.currentTimeMillis() - 10000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDisplayActivity.class)
                .putExtra("_device_info", device);
        MessageDisplayActivity activity = Robolectric.buildActivity(MessageDisplayActivity.class, intent).setup().get();
        // A fresh alarm shows the wait tips instead of the loading view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.person_alarm_wait_tips_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.person_alarm_loading).getVisibility());
        // The countdown must read 19 or 20 seconds; the two values allow for wall-clock time
        // passing between setting the alarm time and this check. The first argument is the
        // assertion message, so a failure prints the actual text.
        assertTrue(text(activity, R.id.person_alarm_wait_time_tv), text(activity, R.id.person_alarm_wait_time_tv).matches(".*: (19|20) s"));
    }
}
