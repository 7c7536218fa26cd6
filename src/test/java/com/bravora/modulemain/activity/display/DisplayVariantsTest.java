/*
 * Drives SingleDisplayActivityV2, DemoDisplayActivity and the two HLS display activities under
 * Robolectric to check how the screen changes with the kind of device. Each test first registers a
 * camera's settings with DisplayScreens.camera and builds a DeviceInfo row with
 * DisplayScreens.device, then opens the activity with that row. It advances the main looper with
 * DisplayScreens.run or waitFor before reading buttons, GL display state or connector contexts.
 * Cameras and rows are keyed by a distinct connect key per test, so a test's settings do not reach
 * another's screen.
 */
package com.bravora.modulemain.activity.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.bravora.commonutils.pojo.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Fisheye cameras, gateways, the demo device and web (HLS) streams, and the buttons per kind of camera. */
@RunWith(RobolectricTestRunner.class)
public class DisplayVariantsTest {

    /**
     * Builds a one-channel-per-model camera whose only varying inputs are the key, the serial and
     * the channel count. The settings must be registered before the row is built and the screen
     * opened, because the activity connects by the same key.
     */
    private static DeviceInfo camera(String key, String serial, int channels) {
        // The settings JSON marks channel 0 with Status 1 and gives no fisheye or gateway data, so
        // anything that differs between screens comes from the serial, the channel count or fields
        // set on the returned row.
        DisplayScreens.camera("{\"connectKey\":\"" + key + "\",\"settings\":{\"Version\":\"1.0.0\","
                + "\"IPCam\":{\"DeviceInfo\":{\"Model\":\"IPC\"},\"ChannelStatus\":[{\"Status\":1}]}}}");
        // channel_count and serial_id are spliced into the row; the nickname "Hall" and user
        // "admin" are the same for every camera here.
        return DisplayScreens.device("{\"device_id\":10,\"eseeid\":\"" + key + "\",\"nickname\":\"Hall\",\"device_user\":\"admin\","
                + "\"channel_count\":" + channels + ",\"serial_id\":\"" + serial + "\",\"status\":1}");
    }

    @Test
    public void buttonsFollowTheKindOfCamera() throws Exception {
        // Both screens in this test share the same settings and differ only in serial, so the
        // serial ("JAS1" against "JAF1") alone selects the button set.
        SingleDisplayActivityV2 plain = DisplayScreens.open(SingleDisplayActivityV2.class, camera("300000401", "JAS1", 1));
        DisplayScreens.run(500);
        assertTrue(DisplayScreens.shows(plain, "HD"));
        assertTrue(DisplayScreens.shows(plain, "Ratio"));
        // A plain camera gets definition and aspect-ratio buttons but no "View" button.
        assertFalse(DisplayScreens.shows(plain, "View"));

        // With the "JAF1" serial the buttons swap: "View" appears and "HD" is gone.
        SingleDisplayActivityV2 fisheye = DisplayScreens.open(SingleDisplayActivityV2.class, camera("300000402", "JAF1", 1));
        DisplayScreens.run(500);
        assertTrue(DisplayScreens.shows(fisheye, "View"));
        assertFalse(DisplayScreens.shows(fisheye, "HD"));
    }

    @Test
    public void fisheyeDisplayModesAndMounting() throws Exception {
        SingleDisplayActivityV2 screen = DisplayScreens.open(SingleDisplayActivityV2.class, camera("300000403", "JAF1", 1));
        DisplayScreens.run(500);
        // "View" opens a list of display modes in a new window, which topmostList reaches without
        // going through the activity's view tree.
        DisplayScreens.tap("View");
        RecyclerView modes = topmostList();
        // Taps the list's second child; GetMode reads 2 afterwards.
        devtools.Ui.click(modes.getChildAt(1));
        assertEquals(2, screen.mJAGlDisplay.GetMode());

        // Mounting choices change the same GetMode value: "Wall" gives 1 and "Ceiling" gives 3.
        DisplayScreens.tap("Wall");
        assertEquals(1, screen.mJAGlDisplay.GetMode());
        // Checks that "Ceiling" is still offered after "Wall" was picked before tapping it.
        assertNotNull(DisplayScreens.find("Ceiling"));
        DisplayScreens.tap("Ceiling");
        assertEquals(3, screen.mJAGlDisplay.GetMode());
    }

    /**
     * Returns the first RecyclerView found in the most recently added window, such as a popup just
     * opened.
     */
    private static RecyclerView topmostList() {
        // Copies the window views so the list can be indexed by position; the last entry is taken
        // as the newest window.
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        View window = windows.get(windows.size() - 1);
        // Popup contents are not laid out by the looper alone, so the window is measured at most
        // 720 by 1280 and laid out at its measured size before children are read.
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        View view = window;
        // Descends through each level's first child only; if that chain reaches a view that is not
        // a ViewGroup before a RecyclerView, the cast throws and the test fails.
        while (!(view instanceof RecyclerView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return (RecyclerView) view;
    }

    @Test
    public void switchesAGatewaysChannel() throws Exception {
        DeviceInfo gateway = camera("300000404", "JAG1", 4);
        // Marking the row as a Gateway is what gives this four-channel camera the channel chooser.
        gateway.setBaseDeviceType(DeviceInfo.BaseDeviceType.Gateway);
        SingleDisplayActivityV2 screen = DisplayScreens.open(SingleDisplayActivityV2.class, gateway);
        DisplayScreens.run(500);
        // The current-channel label "Channel1" opens the chooser; "CH3" selects the third channel
        // and "OK" confirms.
        DisplayScreens.tap("Channel1");
        DisplayScreens.tap("CH3");
        DisplayScreens.tap("OK");
        // The switch reconnects to the new channel, so the looper runs a full second before
        // checking.
        DisplayScreens.run(1000);
        assertNotNull(DisplayScreens.find("Channel3"));
        // The title bar shows the chosen channel's name "CH3", while the label now reads
        // "Channel3".
        assertEquals("CH3", ((android.widget.TextView) screen.findViewById(com.bravora.modulemain.R.id.common_title_tv))
                .getText().toString());
        // A positive width for frame 0 shows the new channel's video reached the renderer.
        assertTrue(screen.mJAGlDisplay.getRender().getFrameWidth(0) > 0);
    }

    @Test
    public void theDemoDeviceHasNoPlaybackNorTalk() throws Exception {
        DeviceInfo demo = camera("300000405", "JAS1", 1);
        // FromType.DemoList is what the demo screen branches on; the row is otherwise the same as
        // a plain camera's.
        demo.setFromType(DeviceInfo.FromType.DemoList);
        DemoDisplayActivity screen = DisplayScreens.open(DemoDisplayActivity.class, demo);
        // Waits for the first decoded frame, so the button checks run on a screen that is playing.
        devtools.Ui.waitFor(() -> screen.mJAGlDisplay.getRender().getFrameWidth(0) > 0);
        // The demo screen offers snapshots but neither playback nor talk.
        assertNull(DisplayScreens.find("Playback"));
        assertNull(DisplayScreens.find("Talk"));
        assertNotNull(DisplayScreens.find("Snapshot"));
    }

    @Test
    public void playsAWebStream() throws Exception {
        // A web device is described by a url and port instead of a serial, and opens in the HLS
        // screen.
        DeviceInfo web = DisplayScreens.device("{\"device_id\":11,\"eseeid\":\"300000406\",\"nickname\":\"Web\",\"channel_count\":1,"
                + "\"port\":\"80\",\"status\":1,"
                + "\"url\":\"http://cameras.example/live/300000406.m3u8\"}");
        HLSSingleDisplayActivity2 screen = DisplayScreens.open(HLSSingleDisplayActivity2.class, web);
        // For HLS the screen plays a stream file, so readiness is checked with isPlayingFile
        // instead of a frame width.
        devtools.Ui.waitFor(() -> screen.mJAGlDisplay.isPlayingFile());

        DeviceInfo grid = DisplayScreens.device("{\"device_id\":12,\"eseeid\":\"300000407\",\"nickname\":\"Web NVR\","
                + "\"channel_count\":4,\"port\":\"80\",\"status\":1,\"url\":\"http://cameras.example/live/300000407.m3u8\"}");
        // As an NVR with four channels, the same kind of web row opens the grid version of the HLS
        // screen.
        grid.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
        HLSNVRDisplayActivity2 nvr = DisplayScreens.open(HLSNVRDisplayActivity2.class, grid);
        DisplayScreens.run(500);
        // The connector holds one context per channel under the shared url, giving four for the
        // four channels.
        assertEquals(4, com.app.jagles.connect.JAConnector.getAllConnectCtx("http://cameras.example/live/300000407.m3u8").length);
        // The grid opens in split mode 1 although setCurrentSplitMode was not called on this row.
        assertEquals(1, nvr.mJAGlDisplay.GetSplitMode());
    }
}
