/*
 * Tests the single camera's live view, SingleDisplayActivityV2, under Robolectric: video,
 * thumbnail on exit, snapshot, recording, audio and talk, definition and aspect ratio, PTZ by pad,
 * swipe and pinch, presets and cruise, lamp and IR modes, status overlays, settings navigation and
 * errors. The open helper registers the camera, opens the screen with a row of the same key, waits
 * for the first frame and runs the looper once more, so each test starts from playing video.
 * Results are read from the display's flags, from files in the download folders, from the camera's
 * settings via DisplayScreens.settings, from StandInCameras' PTZ text, and from recorded intents
 * and broadcasts.
 */
package com.bravora.modulemain.activity.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.StandInCameras;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.R;
import com.chenenyu.router.Router;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The single camera's live view, opened as the device list opens it, on the stand-in's cameras. */
@RunWith(RobolectricTestRunner.class)
public class SingleDisplayActivityV2Test {

    /** A camera entry of the stand-in: plain (no fisheye, serial JAS: PTZ) with extra IPCam settings. */
    static String camera(String key, String ipCam) {
        // ipCam is inserted inside the IPCam object after ChannelStatus, so callers pass it with a
        // leading comma.
        return "{\"connectKey\":\"" + key + "\",\"user\":\"admin\",\"password\":\"\",\"settings\":{\"Version\":\"1.0.0\","
                + "\"CapabilitySet\":{\"Ptz\":true,\"LightControl\":0},\"IPCam\":{\"DeviceInfo\":{\"Model\":\"IPC\"},"
                + "\"SystemOperation\":{\"TimeSync\":{\"TimeZone\":0},\"DateFormat\":\"YYYYMMDD\"},"
                + "\"PtzManager\":{\"PtzCtrlSpeed\":3},\"ChannelStatus\":[{\"Status\":1,\"Signal\":80}]" + ipCam + "}},"
                + "\"records\":[{\"channel\":0,\"start\":NOW,\"end\":NOW,\"type\":1}]}";
    }

    /**
     * The serial is passed in; open uses "JAS" plus the key, so every open camera gets a PTZ
     * serial unique to its key.
     */
    static DeviceInfo row(String key, String serial) {
        return DisplayScreens.device("{\"device_id\":7,\"eseeid\":\"" + key + "\",\"nickname\":\"Porch\",\"device_user\":\"admin\","
                + "\"device_password\":\"\",\"channel_count\":1,\"devicetype\":0,\"serial_id\":\"" + serial + "\",\"status\":1}");
    }

    /**
     * Settings are registered before the screen opens because the screen connects by key as it
     * starts.
     */
    static SingleDisplayActivityV2 open(String key, String ipCam) throws InterruptedException {
        DisplayScreens.camera(camera(key, ipCam));
        SingleDisplayActivityV2 screen = DisplayScreens.open(SingleDisplayActivityV2.class, row(key, "JAS" + key));
        // Tests begin only after channel 0 renders a frame, plus 500 ms for the buttons to settle.
        devtools.Ui.waitFor(() -> screen.mJAGlDisplay.getRender().getFrameWidth(0) > 0);
        DisplayScreens.run(500);
        return screen;
    }

    /**
     * Lists a download subfolder as a List, empty when the folder does not exist yet and listFiles
     * returns null.
     */
    private static List<File> files(String dir) {
        File[] files = new File(FileUtil.getDownloadDir(dir)).listFiles();
        List<File> list = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                list.add(file);
            }
        }
        return list;
    }

    @Test
    public void showsTheLiveVideoAndSavesTheListThumbnailOnExit() throws Exception {
        final List<Intent> updates = new ArrayList<>();
        // The receiver is registered before the screen opens so the thumbnail broadcast sent on
        // exit is not missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.add(intent);
            }
        }, new IntentFilter("action_update_thumb"));
        SingleDisplayActivityV2 screen = open("300000001", "");

        // Loading and error views are both gone once video plays.
        assertEquals(View.GONE, screen.mLoadingLl.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.display_float_play_error_fl).getVisibility());
        screen.onBackPressed();
        // The thumbnail is written while the screen finishes, so the test waits for isFinishing.
        devtools.Ui.waitFor(screen::isFinishing);

        ThumbInfo thumb = ThumbManager.getInstance().getThumb("300000001", 0);
        assertTrue(new File(thumb.getPath()).length() > 0);
        // The first broadcast names the device whose thumbnail changed.
        assertEquals("300000001", updates.get(0).getStringExtra("thumb_update_device_key"));
    }

    @Test
    public void snapshotGoesToThePhonesPictures() throws Exception {
        open("300000003", "");
        int before = files("photo").size();
        DisplayScreens.tap("Snapshot");
        // The snapshot is saved asynchronously; the test polls until exactly one new photo exists.
        devtools.Ui.waitFor(() -> files("photo").size() == before + 1);
    }

    @Test
    public void recordsToThePhoneUntilStopped() throws Exception {
        SingleDisplayActivityV2 screen = open("300000004", "");
        int before = files("video").size();
        DisplayScreens.tap("Record");
        assertTrue(screen.mJAGlDisplay.isRecord);
        // Records for three seconds so the file has content before stopping.
        DisplayScreens.run(3000);
        DisplayScreens.tap("Stop");
        assertFalse(screen.mJAGlDisplay.isRecord);
        File video = null;
        for (File file : files("video")) {
            // Keeps the last file in the listing whose name starts with the key and ends in .mp4.
            if (file.getName().endsWith(".mp4") && file.getName().startsWith("300000004")) {
                video = file;
            }
        }
        assertNotNull(video);
        assertTrue(video.length() > 0);
        // The recording adds two entries to the video folder, one being that .mp4.
        assertEquals(before + 2, files("video").size());
    }

    @Test
    public void soundAndTalk() throws Exception {
        SingleDisplayActivityV2 screen = open("300000005", "");
        DisplayScreens.tap("Sound");
        assertTrue(screen.mJAGlDisplay.isOpenAudio);
        DisplayScreens.tap("Sound");
        assertFalse(screen.mJAGlDisplay.isOpenAudio);

        // RECORD_AUDIO is granted before "Talk" is tapped; "Hang up" then ends the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DisplayScreens.tap("Talk");
        assertTrue(screen.mJAGlDisplay.isCalling());
        DisplayScreens.tap("Hang up");
        assertFalse(screen.mJAGlDisplay.isCalling());
    }

    @Test
    public void definitionAndAspectRatio() throws Exception {
        SingleDisplayActivityV2 screen = open("300000006", "");
        DisplayScreens.tap("HD");
        // Switching from "HD" to "SD" leaves "SD" as the shown choice; the stream changes, so the
        // test waits for a frame again.
        DisplayScreens.tap("SD");
        assertNotNull(DisplayScreens.find("SD"));
        devtools.Ui.waitFor(() -> screen.mJAGlDisplay.getRender().getFrameWidth(0) > 0);

        DisplayScreens.tap("Ratio");
        DisplayScreens.tap("1:1");
        View area = screen.findViewById(R.id.display_area_fl);
        // The square ratio only shows after layout, when the video area's width equals its height.
        DisplayScreens.layout(screen);
        assertEquals(area.getWidth(), area.getHeight());
    }

    @Test
    public void ptzByTheArrowsBySwipingByPinchingAndItsSpeed() throws Exception {
        SingleDisplayActivityV2 screen = open("300000007", "");
        DisplayScreens.tap("PTZ");
        View pad = screen.findViewById(R.id.display_ptz_control_sensor_v);
        DisplayScreens.layout(screen);
        // Presses the middle of the pad's top edge for one second; the PTZ text must then contain
        // "P0 T7". Passing the text as the message shows it when the check fails.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, 2, 0));
        DisplayScreens.run(1000);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pad.getWidth() / 2f, 2, 0));
        assertTrue(StandInCameras.ptzText("300000007", 0), StandInCameras.ptzText("300000007", 0).contains("P0 T7"));

        // One tap on the scale minus button raises PtzCtrlSpeed from the configured 3 to 4.
        devtools.Ui.click(screen.findViewById(R.id.display_ptz_adjust_scale_sub_iv));
        assertEquals(4, DisplayScreens.settings("300000007", "admin", "").getAsJsonObject("PtzManager")
                .get("PtzCtrlSpeed").getAsInt());

        // The PTZ control icon makes swipes on the video drive PTZ instead of the image.
        devtools.Ui.click(screen.findViewById(R.id.display_ptz_control_iv));
        View video = screen.mJAGlDisplay;
        long t = android.os.SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 200, 0));
        // Drags left from x 400 to 200 in 20 px steps, each event 20 ms later than the last, after
        // which pan reads negative with tilt still 7.
        for (int x = 380; x >= 200; x -= 20) {
            video.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 200, 200, 0));
        DisplayScreens.run(500);
        assertTrue(StandInCameras.ptzText("300000007", 0), StandInCameras.ptzText("300000007", 0).matches(".*P-\\d+ T7.*"));

        t = android.os.SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        // Pointer index 1 is encoded into the action's high bits to mark the second finger going
        // down.
        video.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        // The fingers start 200 px apart (half 100) and spread to 800 px (half 400) in 20 px
        // steps; the PTZ text must then show a zoom step from Z1 to Z9.
        for (int half = 120; half <= 400; half += 20) {
            video.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, half));
        }
        video.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400));
        // Ending with a single-pointer UP closes the gesture.
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 200, 0));
        DisplayScreens.run(500);
        assertTrue(StandInCameras.ptzText("300000007", 0), StandInCameras.ptzText("300000007", 0).matches(".*Z[1-9].*"));
    }

    /** Two fingers on the video, half apart from its middle on either side. */
    private static MotionEvent fingers(long time, int action, int half) {
        // Pointer 0 sits left and pointer 1 right of x 400, both at y 200; with half 100 they are
        // at 300 and 500.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 400 - half : 400 + half;
            coords[i].y = 200;
        }
        // Builds a two-pointer event with zero meta and button state, precision 1 on both axes,
        // and zero device id, edge flags, source and flags.
        return MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void presetsAndCruise() throws Exception {
        SingleDisplayActivityV2 screen = open("300000008", "");
        DisplayScreens.tap("PTZ");
        DisplayScreens.tap("Preset");
        // "Add" saves the current position as "Preset 1".
        DisplayScreens.tap("Add");
        assertNotNull(DisplayScreens.find("Preset 1"));
        View right = DisplayScreens.find("Add").getRootView().findViewById(R.id.preset_display_ptz_right_fl);
        // Holding right for 500 ms moves off the saved position, so the PTZ text no longer
        // contains "P0 T0"; tapping the preset brings it back.
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        DisplayScreens.run(500);
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(StandInCameras.ptzText("300000008", 0).contains("P0 T0"));
        DisplayScreens.tap("Preset 1");
        assertTrue(StandInCameras.ptzText("300000008", 0).contains("P0 T0"));
        // The usage icon beside the preset opens its menu, where "Delete 1" removes it from the
        // list.
        devtools.Ui.click(DisplayScreens.find("Preset 1").getRootView().findViewById(R.id.display_preset_usage_iv));
        DisplayScreens.tap("Delete 1");
        assertEquals(null, DisplayScreens.find("Preset 1"));

        // The cruise button on the preset panel starts a cruise; the floating cruise icon on the
        // screen stops it.
        devtools.Ui.click(DisplayScreens.find("Add").getRootView().findViewById(R.id.preset_display_ptz_cruise_fl));
        assertTrue(StandInCameras.ptzText("300000008", 0).endsWith("cruise"));
        devtools.Ui.click(screen.findViewById(R.id.display_float_cruise_iv));
        assertFalse(StandInCameras.ptzText("300000008", 0).endsWith("cruise"));
    }

    @Test
    public void lampOnOffAutoAndBrightness() throws Exception {
        // The lamp starts on (NewSwitch 1) in the standard product mode with brightness Num 40.
        SingleDisplayActivityV2 screen = open("300000009", ",\"LedPwm\":{\"ChannelCount\":1,\"Product\":\"standard\",\"NewSwitch\":1,"
                + "\"Project\":1,\"ChannelInfo\":[{\"Num\":40,\"Type\":1}]}");
        DisplayScreens.tap("Light control");
        DisplayScreens.run(500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.display_light_control_fl).getVisibility());
        DisplayScreens.tap("Off");
        DisplayScreens.run(200);
        JsonObject led = DisplayScreens.settings("300000009", "admin", "").getAsJsonObject("LedPwm");
        assertEquals(0, led.get("NewSwitch").getAsInt());
        // "Auto" switches the lamp's Product setting to "auto".
        DisplayScreens.tap("Auto");
        DisplayScreens.run(200);
        assertEquals("auto", DisplayScreens.settings("300000009", "admin", "").getAsJsonObject("LedPwm").get("Product").getAsString());

        SeekBar brightness = screen.findViewById(R.id.light_progress_bar);
        // setProgress alone does not call the stop-tracking callback, so onStopTrackingTouch is
        // called directly to send the 75 the assert reads back.
        brightness.setProgress(75);
        screen.onStopTrackingTouch(brightness);
        DisplayScreens.run(200);
        assertEquals(75, DisplayScreens.settings("300000009", "admin", "").getAsJsonObject("LedPwm")
                .getAsJsonArray("ChannelInfo").get(0).getAsJsonObject().get("Num").getAsInt());

        DisplayScreens.tap("View");
        // "View" on the lamp panel opens a popup window.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void dualLightModes() throws Exception {
        // The camera has an IR-cut mode of "smart"; the panel switches it to "ir".
        SingleDisplayActivityV2 screen = open("300000010", ",\"ModeSetting\":{\"IRCutFilterMode\":\"smart\"}");
        DisplayScreens.tap("Light control");
        DisplayScreens.run(500);
        DisplayScreens.tap("Infrared");
        DisplayScreens.run(500);
        assertEquals("ir", DisplayScreens.settings("300000010", "admin", "").getAsJsonObject("ModeSetting")
                .get("IRCutFilterMode").getAsString());
        // The light panel stays open after the mode changes.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.display_light_control_fl).getVisibility());
    }

    @Test
    public void batterySignalAnd4gDataOverlays() throws Exception {
        DisplayScreens.camera("{\"connectKey\":\"300000011\",\"user\":\"admin\",\"password\":\"\",\"settings\":{\"Version\":\"1.0.0\","
                + "\"IPCam\":{\"DeviceInfo\":{\"Model\":\"BATTERYIPC\"},\"ChannelStatus\":[{\"Status\":1,\"Battery\":62,"
                + "\"BatteryStatus\":\"ok\",\"PowerCablePlugIn\":false,\"Signal\":20}]}}}");
        DeviceInfo device = row("300000011", "JAZ1");
        // With 1024 total and 256.5 used, the flow overlay text contains 767, from 1024 − 256.5 =
        // 767.5.
        device.setAllFlow(1024);
        device.setFlow(256.5f);
        SingleDisplayActivityV2 screen = DisplayScreens.open(SingleDisplayActivityV2.class, device);
        DisplayScreens.run(1000);

        assertEquals("62%", ((TextView) screen.findViewById(R.id.display_float_battery_tv)).getText().toString());
        // A 62% battery shows the icon_battery_60 image.
        assertEquals(R.mipmap.icon_battery_60, shadowOf(((ImageView) screen.findViewById(R.id.display_float_battery_iv))
                .getDrawable()).getCreatedFromResId());
        // Signal 20 shows the signal overlay.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.display_float_signal_ll).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.display_float_network_flow_tv)).getText().toString().contains("767"));
    }

    @Test
    public void theGearOpensTheDeviceSettings() throws Exception {
        // The settings screen is routed to a plain Activity so the started intent can be
        // inspected.
        Router.addRouteTable(routes -> routes.put("com.bravora.modulemain.activity.setting.SingleSettingActivityV2", Activity.class));
        SingleDisplayActivityV2 screen = open("300000012", "");
        devtools.Ui.click(screen.findViewById(R.id.common_title_right2_fl));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        // The intent marks that settings were opened from the video display.
        assertTrue(next.getBooleanExtra("from_video_display", false));
    }

    @Test
    public void anOfflineCameraShowsItsErrorAndTheHelp() throws Exception {
        // A camera registered as offline makes the screen show "Connection failed"; "Help" opens a
        // dialog whose button reads "Got it".
        DisplayScreens.camera("{\"connectKey\":\"300000013\",\"online\":false}");
        DisplayScreens.open(SingleDisplayActivityV2.class, row("300000013", "JAS1"));
        DisplayScreens.run(1000);
        assertNotNull(DisplayScreens.find("Connection failed"));
        DisplayScreens.tap("Help");
        assertNotNull(DisplayScreens.find("Got it"));
    }

    @Test
    public void aWrongPasswordShowsItsError() throws Exception {
        // The camera expects "secret" while the row's device_password is empty, so login fails
        // with the credentials error.
        DisplayScreens.camera("{\"connectKey\":\"300000014\",\"password\":\"secret\"}");
        DisplayScreens.open(SingleDisplayActivityV2.class, row("300000014", "JAS1"));
        DisplayScreens.run(1000);
        assertNotNull(DisplayScreens.find("Wrong user name or password"));
    }

    @Test
    public void fullScreenShowsTheLandscapeButtons() throws Exception {
        SingleDisplayActivityV2 screen = open("300000015", "");
        devtools.Ui.click(screen.findViewById(R.id.display_float_full_screen_iv));
        // Full screen shows the landscape button column and hides the portrait button row.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.display_function_control_land_main_rv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.display_function_control_ll).getVisibility());
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.display_function_control_ll).getVisibility());
        // Back from full screen returns to the portrait buttons and does not finish the activity.
        assertFalse(screen.isFinishing());
    }
}
