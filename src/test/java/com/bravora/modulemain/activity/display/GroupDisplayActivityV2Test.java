/*
 * Tests GroupDisplayActivityV2, the grid of an NVR's channels, under Robolectric. The nvr helper
 * registers an NVR model and returns a row of a given channel count marked as NVR with split mode
 * 1, the state the grid opens in. Tests then change the split, page with a swipe, feed connection
 * states per channel, toggle the PTZ pad in full screen and enter playback, reading page labels,
 * view visibility and the GL display's split mode.
 */
package com.bravora.modulemain.activity.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.jagles.StandInCameras;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The grid of an NVR's channels, opened as the device list opens it. */
@RunWith(RobolectricTestRunner.class)
public class GroupDisplayActivityV2Test {

    /**
     * Each test passes its own key, so the settings registered here are not shared between tests.
     */
    private static DeviceInfo nvr(String key, int channels) {
        DisplayScreens.camera("{\"connectKey\":\"" + key + "\",\"settings\":{\"Version\":\"1.0.0\",\"IPCam\":{\"DeviceInfo\":{\"Model\":\"NVR\"}}}}");
        DeviceInfo device = DisplayScreens.device("{\"device_id\":9,\"eseeid\":\"" + key + "\",\"nickname\":\"Recorder\","
                + "\"device_user\":\"admin\",\"channel_count\":" + channels + ",\"serial_id\":\"JAN1\",\"status\":1}");
        device.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
        // Split mode 1 is the state every test here starts from; with four channels all four
        // render at once.
        device.setCurrentSplitMode(1);
        return device;
    }

    @Test
    public void showsTheChannelsInSplitsAndPages() throws Exception {
        GroupDisplayActivityV2 screen = DisplayScreens.open(GroupDisplayActivityV2.class, nvr("300000301", 4));
        DisplayScreens.run(1000);
        for (int i = 0; i < 4; i++) {
            assertTrue(screen.mJAGlDisplay.getRender().getFrameWidth(i) > 0);
        }
        // With all four channels on one page no page label is shown.
        assertNull(DisplayScreens.find("1/4"));

        DisplayScreens.tap("Split");
        // After choosing split "1" there are four pages, one per channel.
        DisplayScreens.tap("1");
        assertNotNull(DisplayScreens.find("1/4"));

        View video = screen.mJAGlDisplay;
        // All events share one down time, and the event times rise by 20 ms so the gesture reads
        // as a swipe.
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 600 to 100 at constant height moves to the next page, "2/4".
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 200, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 200, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 200, 0));
        DisplayScreens.run(500);
        assertNotNull(DisplayScreens.find("2/4"));
    }

    @Test
    public void theSplitsOfferedFitTheChannels() throws Exception {
        DisplayScreens.open(GroupDisplayActivityV2.class, nvr("300000302", 6));
        DisplayScreens.run(500);
        DisplayScreens.tap("Split");
        // every split up to the smallest that holds all six channels
        assertNotNull(DisplayScreens.find("1"));
        assertNotNull(DisplayScreens.find("4"));
        assertNotNull(DisplayScreens.find("6"));
        assertNull(DisplayScreens.find("8"));
    }

    @Test
    public void thePageWhoseChannelsAllFailShowsTheError() throws Exception {
        DisplayScreens.open(GroupDisplayActivityV2.class, nvr("300000305", 8));
        DisplayScreens.run(1000);
        // the four channels of the first page fail; those of the next page do not count
        for (int i = 0; i < 4; i++) {
            // Sends connect state 2 for channels 0 to 3, all of the first page at this split.
            StandInCameras.sendConnectState("300000305", 2, i);
        }
        DisplayScreens.run(500);
        assertNotNull(DisplayScreens.find("Connection failed"));
    }

    @Test
    public void ptzInFullScreenShowsAndHidesItsPad() throws Exception {
        GroupDisplayActivityV2 screen = DisplayScreens.open(GroupDisplayActivityV2.class, nvr("300000304", 4));
        DisplayScreens.run(1000);
        // Full screen swaps in the landscape button column, where the PTZ button lives.
        devtools.Ui.click(screen.findViewById(R.id.display_float_full_screen_iv));
        View pad = screen.findViewById(R.id.display_function_ptz_control_land_sensor_v);
        android.support.v7.widget.RecyclerView column = screen.findViewById(R.id.display_function_control_land_main_rv);
        // the PTZ button is the column's last
        column.scrollToPosition(column.getAdapter().getItemCount() - 1);
        DisplayScreens.layout(screen);
        DisplayScreens.tap("PTZ");
        // The first tap shows the landscape PTZ pad and the second sets it to GONE.
        assertEquals(View.VISIBLE, pad.getVisibility());
        DisplayScreens.tap("PTZ");
        assertEquals(View.GONE, pad.getVisibility());
    }

    @Test
    public void aChannelPlaysBackOnItsOwn() throws Exception {
        GroupDisplayActivityV2 screen = DisplayScreens.open(GroupDisplayActivityV2.class, nvr("300000303", 4));
        DisplayScreens.run(500);
        // Playback offers a channel chooser: "Channel1" opens it, "Channel3" is picked and "OK"
        // confirms.
        DisplayScreens.tap("Playback");
        DisplayScreens.tap("Channel1");
        DisplayScreens.tap("Channel3");
        DisplayScreens.tap("OK");
        DisplayScreens.run(500);
        assertNotNull(DisplayScreens.find("Channel3"));
        // Split mode reads 0 after the choice, no longer the 1 the row opened with, and the label
        // shows "Channel3".
        assertEquals(0, screen.mJAGlDisplay.GetSplitMode());
    }
}
