/*
 * Runs the first generation of live-view screens (SingleDisplayActivity, NVRDisplayActivity,
 * GroupDisplayActivity) under Robolectric. The device helper registers settings that include a
 * lamp and a recording bracketing the start time, then builds a row that each test may turn into
 * an NVR. Tests act through DisplayScreens taps, direct clicks on view ids and raw touch events,
 * and check the results in the camera's settings, in StandInCameras' PTZ text, in the renderer's
 * frame widths and in files written under the download and thumbnail folders.
 */
package com.bravora.modulemain.activity.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.StandInCameras;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.R;
import com.dalvafen.http.manager.ThumbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The first live-view screens (white-label interface 0), opened as the device list opens them. */
@RunWith(RobolectricTestRunner.class)
public class FirstDisplayScreensTest {

    /**
     * Epoch seconds, fixed once when the class loads, so the recording built from it brackets the
     * time the tests run.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    /**
     * Registers settings with time zone 0, a lamp whose NewSwitch is 1 and a channel-0 recording
     * from 600 s before NOW to 600 s after, then returns a row for the same key.
     */
    private static DeviceInfo device(String key, int channels) {
        DisplayScreens.camera("{\"connectKey\":\"" + key + "\",\"settings\":{\"Version\":\"1.0.0\",\"IPCam\":{\"DeviceInfo\":"
                + "{\"Model\":\"IPC\"},\"SystemOperation\":{\"TimeSync\":{\"TimeZone\":0}},\"LedPwm\":{\"ChannelCount\":1,"
                + "\"Product\":\"standard\",\"NewSwitch\":1,\"ChannelInfo\":[{\"Num\":30,\"Type\":1}]}}},"
                + "\"records\":[{\"channel\":0,\"start\":" + (NOW - 600) + ",\"end\":" + (NOW + 600) + "}]}");
        return DisplayScreens.device("{\"device_id\":20,\"eseeid\":\"" + key + "\",\"nickname\":\"Gate\",\"device_user\":\"admin\","
                + "\"channel_count\":" + channels + ",\"serial_id\":\"JAS1\",\"status\":1}");
    }

    @Test
    public void singleCameraLiveSnapshotLampPtzAndPlayback() throws Exception {
        SingleDisplayActivity screen = DisplayScreens.open(SingleDisplayActivity.class, device("300000501", 1));
        // Nothing is tapped until channel 0 renders a frame.
        devtools.Ui.waitFor(() -> screen.mJAGlDisplay.getRender().getFrameWidth(0) > 0);

        // listFiles gives null while the photo folder does not exist yet; the wait below counts
        // that as zero files.
        File[] before = new File(FileUtil.getDownloadDir("photo")).listFiles();
        DisplayScreens.tap("Snapshot");
        // The snapshot is written asynchronously, so the test polls until exactly one more file is
        // present.
        devtools.Ui.waitFor(() -> new File(FileUtil.getDownloadDir("photo")).listFiles().length
                == (before == null ? 0 : before.length) + 1);

        // The first bottom mode button opens the lamp panel, where "Off" writes NewSwitch 0 into
        // the camera's LedPwm settings.
        devtools.Ui.click(screen.findViewById(R.id.display_bottom_mode_one_ll));
        DisplayScreens.run(500);
        DisplayScreens.tap("Off");
        DisplayScreens.run(200);
        assertEquals(0, DisplayScreens.settings("300000501", "admin", "").getAsJsonObject("LedPwm").get("NewSwitch").getAsInt());
        // Back here is asserted to nothing; the screen is used afterwards, so it only dismisses
        // what is open.
        screen.onBackPressed();

        devtools.Ui.click(screen.findViewById(R.id.display_bottom_mode_two_layer_three_fl));
        View zoomIn = screen.findViewById(R.id.display_ptz_zoom_add_fl);
        // The zoom-in button acts on press and release, so a DOWN then an UP event are sent
        // instead of a click.
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // After one zoom step the PTZ text for channel 0 contains "Z1".
        assertTrue(StandInCameras.ptzText("300000501", 0).contains("Z1"));

        DisplayScreens.tap("Playback");
        DisplayScreens.run(2000);
        // Once playback has run two seconds the current record time shows text, and the third
        // action's label has become "Live", the way back to live view.
        assertTrue(((TextView) screen.findViewById(R.id.display_current_record_time_tv)).getText().length() > 0);
        assertEquals("Live", ((TextView) screen.findViewById(R.id.display_bottom_action_three_tv)).getText().toString());
    }

    @Test
    public void nvrGridWithSplitsAndTheThumbnailOnExit() throws Exception {
        DeviceInfo nvr = device("300000502", 4);
        nvr.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
        // Split mode 1 set on the row is what makes all four channels render at once below.
        nvr.setCurrentSplitMode(1);
        NVRDisplayActivity screen = DisplayScreens.open(NVRDisplayActivity.class, nvr);
        DisplayScreens.run(1000);
        for (int i = 0; i < 4; i++) {
            assertTrue(screen.mJAGlDisplay.getRender().getFrameWidth(i) > 0);
        }
        devtools.Ui.click(screen.findViewById(R.id.display_bottom_mode_one_ll));
        // Choosing split "1" shows one channel per page, hence the page label "1/4".
        DisplayScreens.tap("1");
        assertNotNull(DisplayScreens.find("1/4"));

        screen.onBackPressed();
        // The thumbnail is saved while the screen finishes, so the test waits for isFinishing
        // before reading it.
        devtools.Ui.waitFor(screen::isFinishing);
        // Checks that the thumbnail file for channel 0 is non-empty.
        assertTrue(new File(ThumbManager.getInstance().getThumb("300000502", 0).getPath()).length() > 0);
    }

    @Test
    public void groupGridRecordsToThePhone() throws Exception {
        DeviceInfo group = device("300000503", 4);
        group.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
        group.setCurrentSplitMode(1);
        GroupDisplayActivity screen = DisplayScreens.open(GroupDisplayActivity.class, group);
        DisplayScreens.run(1000);
        // The button reads "Stop" while recording and "Record" again after it stops.
        DisplayScreens.tap("Record");
        DisplayScreens.run(2000);
        DisplayScreens.tap("Stop");
        assertNotNull(DisplayScreens.find("Record"));
        // Filters by the device key so videos from other tests in the folder are not counted;
        // exactly one non-empty file must match.
        File[] videos = new File(FileUtil.getDownloadDir("video")).listFiles((dir, name) -> name.startsWith("300000503"));
        assertEquals(1, videos.length);
        assertTrue(videos[0].length() > 0);
    }
}
