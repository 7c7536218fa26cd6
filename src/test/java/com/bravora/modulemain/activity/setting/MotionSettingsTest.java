/*
 * Exercises the camera's motion detection screen and the screens it opens. Each test checks that a
 * choice reads back from the camera's AlarmSetting part once the motion screen is left and the
 * settings list saved. setUp starts the devices and server, opens the settings list, then opens
 * the motion screen from its row, so every test begins on the motion screen with the list behind
 * it. saveMotion relies on that order: back hands the motion screen's result to the list, save
 * sends the document, and readBack then queries the camera.
 */
package com.bravora.modulemain.activity.setting;

import static com.bravora.modulemain.activity.setting.SettingDevices.back;
import static com.bravora.modulemain.activity.setting.SettingDevices.openRow;
import static com.bravora.modulemain.activity.setting.SettingDevices.openSettings;
import static com.bravora.modulemain.activity.setting.SettingDevices.readBack;
import static com.bravora.modulemain.activity.setting.SettingDevices.row;
import static com.bravora.modulemain.activity.setting.SettingDevices.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.dalvafen.cloudserver.CloudServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;

import devtools.Ui;

/** The motion detection screen and the screens it opens, each change saved from the settings list. */
@RunWith(RobolectricTestRunner.class)
public class MotionSettingsTest {

    private CloudServer mServer;
    private SingleSettingActivityV2 mSettings;
    /**
     * Opened from the list in setUp and replaced when a test reopens it, so saveMotion always
     * backs out of the current motion screen.
     */
    private DeviceMotionSettingManagerActivity mMotion;

    @Before
    public void setUp() throws Exception {
        mServer = SettingDevices.start();
        mSettings = openSettings();
        mMotion = openRow(mSettings, "Motion detection", DeviceMotionSettingManagerActivity.class);
    }

    @After
    public void tearDown() {
        SettingDevices.stop(mServer);
    }

    /** Leaves the motion screen and saves the list; the camera's motion settings as they are then. */
    private JsonObject saveMotion() {
        // The list is handed the motion screen's result before save, so the saved document can
        // carry the changes made there.
        back(mSettings, mMotion);
        save(mSettings);
        return readBack().getAsJsonObject("AlarmSetting");
    }

    /** Picks a row of the list dialog shown under the tag. */
    private static void choose(FragmentActivity activity, String tag, String text) {
        // The list dialog is a fragment found by its tag on the given activity. Its items are
        // plain child views rather than a RecyclerView, so each child's text is compared in turn.
        ViewGroup items = activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.dialog_list_items_ll);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (text.contentEquals(((TextView) item.findViewById(R.id.item_dialog_list_tv)).getText())) {
                Ui.click(item);
                return;
            }
        }
        // Failing when no item matches keeps a renamed label from passing as a click that did
        // nothing.
        throw new AssertionError("no item " + text);
    }

    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void sensitivityReadsBack() {
        Ui.click(row(list(mMotion), "Sensitivity"));
        // The label Highest is expected to save as the lower-case value highest.
        choose(mMotion, "DeviceVoicePush", "Highest");
        assertEquals("highest", saveMotion().getAsJsonObject("MotionDetection").get("SensitivityLevel").getAsString());
    }

    @Test
    public void recordingLengthReadsBack() {
        Ui.click(row(list(mMotion), "Recording duration"));
        // The label 30 seconds is expected to save as the number 30.
        choose(mMotion, "DurationTime", "30 seconds");
        assertEquals(30, saveMotion().getAsJsonObject("MotionDetection").get("MdRecDuration").getAsInt());
    }

    @Test
    public void flashDurationReadsBack() {
        DeviceSettingLightAlarmActivity flash = openRow(mMotion, "Flash duration", DeviceSettingLightAlarmActivity.class);
        RecyclerView durations = flash.findViewById(R.id.item_rv);
        // The durations list needs a layout pass before view holders exist. Position 4, the fifth
        // duration, is expected to save as DurationSec 25.
        Ui.layout(durations);
        Ui.click(durations.findViewHolderForAdapterPosition(4).itemView);
        // The flash screen's result goes back to the motion screen first, and saveMotion then
        // carries it on to the list.
        back(mMotion, flash);
        assertEquals(25, saveMotion().getAsJsonObject("MotionDetection").getAsJsonObject("LightAlarm").get("DurationSec").getAsInt());
    }

    @Test
    public void pushScheduleHourReadsBack() {
        MessagePushBitScheduleActivity schedule = openRow(mMotion, "Alarm schedule", MessagePushBitScheduleActivity.class);
        RecyclerView hours = schedule.findViewById(R.id.hour_indicate_rv);
        Ui.layout(hours);
        // Position 0 is the first hour indicator of the schedule.
        Ui.click(hours.findViewHolderForAdapterPosition(0).itemView);
        back(mMotion, schedule);
        // 16777215 is 2^24 − 1. The first entry, 16777214, is that value with its lowest bit
        // cleared by the tapped first hour, while the other six entries stay full.
        assertEquals("[16777214,16777215,16777215,16777215,16777215,16777215,16777215]",
                saveMotion().get("MessagePushBitSchedule").toString());
    }

    @Test
    public void motionSwitchedBackOnListsTheDetectionModeOnce() throws Exception {
        // Turning motion detection off, saving, reopening the screen and turning it back on is the
        // path that must not add the Detection mode row twice.
        flipMotionSwitch();
        saveMotion();
        mMotion = openRow(mSettings, "Motion detection", DeviceMotionSettingManagerActivity.class);
        flipMotionSwitch();

        // Counts rows in the adapter data, so a duplicate scrolled off screen is still counted.
        long modes = ((SettingItemRecyclerAdapter) list(mMotion).getAdapter()).getData().stream()
                .filter(info -> "Detection mode".contentEquals(info.getTitle())).count();
        assertEquals(1, modes);
    }

    /** Flips the motion detection switch, past the 300 ms the screen lets pass between two flips. */
    private void flipMotionSwitch() {
        // idleFor advances the main looper's clock and runs what became due, including work posted
        // by an earlier flip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Ui.click(row(list(mMotion), "Motion detection").findViewById(R.id.item_setting_switch));
    }

    @Test
    public void customToneIsRecordedAndSent() throws Exception {
        // Tapping the Custom row selects the custom tone, which the saved WarningToneType value of
        // custom confirms.
        Ui.click(row(list(mMotion), "Custom"));
        RecordAlarmVoiceActivity record = openRow(mMotion, "Record a tone", RecordAlarmVoiceActivity.class);
        // Writes 10000 zero bytes to the download audio file PushAudioRecord.aac, so there is a
        // file of some size to send without a real recording.
        try (FileOutputStream tone = new FileOutputStream(FileUtil.getDownloadAudio("PushAudioRecord.aac"))) {
            tone.write(new byte[10000]);
        }
        View send = record.findViewById(R.id.record_tone_send_tv);
        // Send is enabled by hand, since no recording took place on the screen.
        send.setEnabled(true);
        Ui.click(send);
        // toastText reads the app's toast layout when the toast has one, and the plain toast text
        // otherwise.
        assertEquals("The tone was sent to the device.", SettingDevices.toastText());

        assertEquals("custom", saveMotion().getAsJsonObject("MotionDetection").get("WarningToneType").getAsString());
    }

    @Test
    public void detectionAreaAndWarningLineReadBack() {
        CordonSettingActivity cordon = openRow(mMotion, "Detection mode", CordonSettingActivity.class);
        View grid = cordon.findViewById(R.id.grid_view);
        // Laying out the content view gives the grid its size. Before that, getWidth and getHeight
        // are 0 and the drags would collapse to a point.
        Ui.layout(cordon.findViewById(R.id.content_view_fl));
        // This drag, from (1,1) to half the width along the top, comes before the mode switch, so
        // it edits the detection area.
        drag(grid, 1, 1, grid.getWidth() / 2f, 1);
        // Switching to line mode makes the next drag draw the warning line. The saved Type is line
        // because line is the last mode chosen.
        Ui.click(cordon.findViewById(R.id.change_line_mode_ll));
        // The line runs across the middle, from x 0 to the last pixel column at half the height,
        // and reads back as [0,50,99,50].
        drag(grid, 0, grid.getHeight() / 2f, grid.getWidth() - 1, grid.getHeight() / 2f);
        back(mMotion, cordon);

        JsonObject motion = saveMotion().getAsJsonObject("MotionDetection");
        assertEquals("line", motion.get("Type").getAsString());
        assertEquals("[0,50,99,50]", motion.get("Line").toString());
        // Only requires the first Region value to be non-zero after the area drag, without pinning
        // its exact value.
        assertNotEquals(0, motion.getAsJsonArray("Region").get(0).getAsInt());
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // All three events share one timestamp, and a single MOVE straight to the end point stands
        // in for the whole drag, with no points in between.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
