/*
 * Tests playback on SingleDisplayActivityV2 for SD-card recordings, the cloud, and the camera's
 * time overlay. Camera settings put the camera at UTC+2 with one recording starting just after
 * that day's midnight and another on the day before, and all expected times are formatted by
 * cameraTime on that same UTC+2 clock. Tests wait until a recording's start time appears on
 * screen, then step days, check the extras of intents fired toward download, backup and cloud
 * screens, or read the OSD text for live and playback. The cloud test starts a local server from a
 * seed, logs in and stores the token before opening screens, and always stops the server in
 * finally.
 */
package com.bravora.modulemain.activity.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.StandInCameras;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.chenenyu.router.Router;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.controller.ServerCalls;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/** Playback of the SD card's recordings and of the cloud, and the camera's time on the screen. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * Epoch seconds fixed at class load; TODAY and the records are derived from it.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;
    /** 00:00 on the camera's clock (UTC+2) of the phone's day, the day that playback opens on. */
    private static final long TODAY = (NOW + TimeZone.getDefault().getRawOffset() / 1000) / 86400 * 86400 - 7200;

    /** A camera in UTC+2 with a recording from 00:01 of the day playback opens on and one at 01:00 of the day before. */
    private static String camera(String key, String ipCam) {
        // ipCam is spliced inside SystemOperation, after TimeSync, so extra settings such as
        // daylight saving land in that object.
        return "{\"connectKey\":\"" + key + "\",\"settings\":{\"Version\":\"1.0.0\",\"IPCam\":{\"DeviceInfo\":{\"Model\":\"IPC\"},"
                + "\"SystemOperation\":{\"TimeSync\":{\"TimeZone\":200}" + ipCam + "},\"ChannelStatus\":[{\"Status\":1}]}},"
                + "\"records\":[{\"channel\":0,\"start\":" + (TODAY + 60) + ",\"end\":" + (NOW + 600) + "},"
                + "{\"channel\":0,\"start\":" + (TODAY - 86400 + 3600) + ",\"end\":" + (TODAY - 86400 + 7200) + "}]}";
    }

    /** HH:mm of an epoch second on the camera's clock (UTC+2). */
    private static String cameraTime(long seconds) {
        // Locale.US keeps the digits ASCII whatever the default locale is, so the result compares
        // with the on-screen text.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+2"));
        return format.format(new Date(seconds * 1000));
    }

    private static DeviceInfo row(String key) {
        return DisplayScreens.device("{\"device_id\":8,\"eseeid\":\"" + key + "\",\"nickname\":\"Yard\",\"device_user\":\"admin\","
                + "\"channel_count\":1,\"serial_id\":\"JAS1\",\"status\":1}");
    }

    @Test
    public void playsTheSdCardDayByDayOnTheCamerasClock() throws Exception {
        DisplayScreens.camera(camera("300000201", ""));
        SingleDisplayActivityV2 screen = DisplayScreens.open(SingleDisplayActivityV2.class, row("300000201"));
        // The first waitFor below passes when the recording that starts at TODAY + 60, 00:01 on
        // the camera clock, is listed.
        DisplayScreens.run(1000);
        DisplayScreens.tap("Playback");
        devtools.Ui.waitFor(() -> DisplayScreens.find(cameraTime(TODAY + 60)) != null);
        DisplayScreens.run(2000);
        assertTrue(screen.mJAGlDisplay.getRender().getFrameWidth(0) > 0);

        // The previous-day button moves to the day before, where only the 01:00 recording exists,
        // so today's 00:01 entry must be gone.
        devtools.Ui.click(screen.findViewById(R.id.display_function_playback_previous_iv));
        devtools.Ui.waitFor(() -> DisplayScreens.find(cameraTime(TODAY - 86400 + 3600)) != null);
        assertEquals(null, DisplayScreens.find(cameraTime(TODAY + 60)));
    }

    @Test
    public void theDaysRecordingsGoToTheDownloadAndBackupScreens() throws Exception {
        // Both target screens are routed to a plain Activity so the router can start them and the
        // test can read the intents.
        Router.addRouteTable(routes -> {
            routes.put("com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity", Activity.class);
            routes.put("com.bravora.moduilebackup.activity.VideoBackupExploreActivity", Activity.class);
        });
        DisplayScreens.camera(camera("300000204", ""));
        SingleDisplayActivityV2 screen = DisplayScreens.open(SingleDisplayActivityV2.class, row("300000204"));
        DisplayScreens.run(1000);
        DisplayScreens.tap("Playback");
        devtools.Ui.waitFor(() -> DisplayScreens.find(cameraTime(TODAY + 60)) != null);

        DisplayScreens.tap("Download");
        Intent download = shadowOf(screen).getNextStartedActivity();
        // The download intent carries type 1, channel 0 and TODAY, the start of the shown day on
        // the camera clock.
        assertEquals(1, download.getIntExtra("key_download_type", -1));
        assertEquals(0, download.getIntExtra("key_channel", -1));
        assertEquals(TODAY, download.getLongExtra("key_start_time", 0));
        DisplayScreens.tap("Video backup");
        // The backup screen is asked for channel 0.
        assertEquals(0, shadowOf(screen).getNextStartedActivity().getIntExtra("search_channel", -1));
    }

    @Test
    public void liveTimeFollowsTheCamerasZoneAndDaylightSaving() throws Exception {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1);
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 gives 0 to 6 counted from Sunday.
        // calendar.set keeps the current time of day, which does not change the weekday.
        int firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        int lastWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // daylight saving all year: from January 1st 00:00 to December 31st 23:59, one hour
        String dst = ",\"DaylightSavingTime\":{\"Enabled\":true,\"Country\":\"Testland\",\"Offset\":60,\"Week\":["
                + "{\"Type\":\"start\",\"Month\":1,\"Week\":1,\"Weekday\":" + firstWeekday + ",\"Hour\":0,\"Minute\":0},"
                + "{\"Type\":\"end\",\"Month\":12,\"Week\":5,\"Weekday\":" + lastWeekday + ",\"Hour\":23,\"Minute\":59}]}";
        DisplayScreens.camera(camera("300000202", dst));
        SingleDisplayActivityV2 screen = DisplayScreens.open(SingleDisplayActivityV2.class, row("300000202"));
        DisplayScreens.run(1000);

        long now = System.currentTimeMillis();
        // Live OSD is asserted to be one hour ahead: for a camera clock of 10:15:07 the text must
        // end with "11:15:07", the seconds taken from now and padded to two digits.
        assertTrue(StandInCameras.osdText("300000202", 0, now).endsWith(cameraTime(now / 1000 + 3600) + ":"
                + String.format(Locale.US, "%02d", now / 1000 % 60)));

        DisplayScreens.tap("Playback");
        // In playback the OSD is asserted to contain the camera time for now without the added
        // hour.
        assertTrue(StandInCameras.osdText("300000202", 0, now).contains(cameraTime(now / 1000)));
    }

    @Test
    public void playbackAtAnAlarmsTime() throws Exception {
        DisplayScreens.camera(camera("300000203", ""));
        DeviceInfo device = row("300000203");
        device.setFromType(DeviceInfo.FromType.AlertMessageList);
        // the alarm module hands the alarm's time on the device's clock
        device.setDevAlertRecordTime((TODAY - 86400 + 5400 + 7200) * 1000);
        SingleDisplayActivityV2 screen = DisplayScreens.open(SingleDisplayActivityV2.class, device);
        // An alert row opens straight into playback of the alert's day, so the 01:00 recording
        // appears without tapping "Playback".
        devtools.Ui.waitFor(() -> DisplayScreens.find(cameraTime(TODAY - 86400 + 3600)) != null);
        DisplayScreens.run(1500);
        // The playback time label starts at 01:30, the alert's time.
        assertTrue(((TextView) screen.findViewById(R.id.display_function_playback_record_time_tv)).getText().toString()
                .startsWith(cameraTime(TODAY - 86400 + 5400)));
    }

    @Test
    public void cloudPlaybackWhenTheChannelHasAServiceElseTheOfferToBuyOne() throws Exception {
        // Starts a local server from the seed file; the finally block stops it even when an
        // assertion fails.
        CloudServer server = ServerCalls.startServer("/cloudserver/display-seed.json");
        try {
            AtomicReference<LoginUserInfo> login = new AtomicReference<>();
            JAResultListener<Integer, LoginUserInfo> listener = (status, info, e) -> login.set(info);
            OpenAPIManager.getInstance().getUserController().login("dave@example.com", "dave-pass", LoginUserInfo.class, listener);
            // Login answers through a callback, so the test polls the AtomicReference until the
            // user info arrives.
            devtools.Ui.waitFor(() -> login.get() != null);
            // The access token goes into UserCache before any screen opens, so later cloud
            // requests are made as this user.
            UserCache.getInstance().setAccessToken(login.get().getAccess_token());
            Router.addRouteTable(routes -> {
                routes.put("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02", Activity.class);
                routes.put("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02", Activity.class);
            });

            DisplayScreens.camera(camera("300000101", ""));
            SingleDisplayActivityV2 yard = DisplayScreens.open(SingleDisplayActivityV2.class, row("300000101"));
            DisplayScreens.run(500);
            DisplayScreens.tap("Playback");
            // Per the seed, camera 300000101 has a cloud service, so "Cloud service" opens the
            // cloud recordings screen for its key once the server answers.
            DisplayScreens.tap("Cloud service");
            devtools.Ui.waitFor(() -> shadowOf(yard).peekNextStartedActivity() != null);
            Intent cloud = shadowOf(yard).getNextStartedActivity();
            assertEquals("300000101", cloud.getStringExtra("INTENT_ESEEID"));

            DisplayScreens.camera(camera("300000102", ""));
            SingleDisplayActivityV2 shed = DisplayScreens.open(SingleDisplayActivityV2.class, row("300000102"));
            DisplayScreens.run(500);
            DisplayScreens.tap("Playback");
            DisplayScreens.tap("Cloud service");
            // Camera 300000102 has no service in the seed; the tip appears and "Buy cloud storage"
            // starts another screen.
            devtools.Ui.waitFor(() -> shed.findViewById(R.id.play_back_tip_ll).getVisibility() == View.VISIBLE);
            DisplayScreens.tap("Buy cloud storage");
            assertNotNull(shadowOf(shed).getNextStartedActivity());
        } finally {
            ServerCalls.stopServer(server);
        }
    }
}
