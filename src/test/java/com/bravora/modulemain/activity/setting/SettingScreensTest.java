/*
 * Checks the screens behind the camera's settings list. Most tests open the list, edit one part on
 * its screen, back out and save, then read the camera's document back and sometimes the label on a
 * freshly opened list. Each edit path goes through SettingDevices: openRow routes and starts the
 * child, back delivers its result to the list, save presses the list's Save, and readBack queries
 * the camera. The last three tests read or act on the camera directly from a child screen, without
 * saving the list.
 */
package com.bravora.modulemain.activity.setting;

import static com.bravora.modulemain.activity.setting.SettingDevices.back;
import static com.bravora.modulemain.activity.setting.SettingDevices.openRow;
import static com.bravora.modulemain.activity.setting.SettingDevices.openSettings;
import static com.bravora.modulemain.activity.setting.SettingDevices.readBack;
import static com.bravora.modulemain.activity.setting.SettingDevices.row;
import static com.bravora.modulemain.activity.setting.SettingDevices.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.RecordScheduleDialog;
import com.dalvafen.cloudserver.CloudServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import devtools.Ui;

/** The screens of the settings list that edit a part of the camera's settings document. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /**
     * Set in setUp and stopped in tearDown, so each test gets its own server and fresh device
     * connections.
     */
    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = SettingDevices.start();
    }

    @After
    public void tearDown() {
        SettingDevices.stop(mServer);
    }

    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static String content(android.app.Activity activity, String title) {
        // Reads the value text of the row with that title after row() scrolls it into view. row()
        // throws if no row has the title.
        return row(list(activity), title).<TextView>findViewById(R.id.item_setting_content_tv).getText().toString();
    }

    @Test
    public void timeZoneReadsBack() throws Exception {
        SingleSettingActivityV2 settings = openSettings();
        TimeZoneActivity zones = openRow(settings, "Time zone", TimeZoneActivity.class);
        // Tapping the zone row selects it, and back passes the choice to the list before save.
        Ui.click(row(list(zones), "UTC+05:30"));
        back(settings, zones);
        save(settings);

        // The camera holds the zone as an integer, 550 here, while the reopened list shows the
        // label UTC+05:30 again.
        assertEquals(550, readBack().getAsJsonObject("SystemOperation").getAsJsonObject("TimeSync").get("TimeZone").getAsInt());
        assertEquals("UTC+05:30", content(openSettings(), "Time zone"));
    }

    @Test
    public void workModeReadsBack() throws Exception {
        SingleSettingActivityV2 settings = openSettings();
        WorkModeActivity modes = openRow(settings, "Work mode", WorkModeActivity.class);
        // The label Power saving is expected to save as the Mode value power_saving.
        Ui.click(row(list(modes), "Power saving"));
        back(settings, modes);
        save(settings);

        assertEquals("power_saving", readBack().getAsJsonObject("WorkMode").get("Mode").getAsString());
    }

    @Test
    public void privacyMaskReadsBack() throws Exception {
        SingleSettingActivityV2 settings = openSettings();
        PrivacyMaskActivity mask = openRow(settings, "Privacy mask", PrivacyMaskActivity.class);
        // The first tap turns the mask on and the second picks White, which saves as Color 1.
        Ui.click(row(list(mask), "Privacy mask"));
        Ui.click(row(list(mask), "White"));
        back(settings, mask);
        save(settings);

        JsonObject saved = readBack().getAsJsonObject("PrivacyMask");
        assertTrue(saved.get("Enabled").getAsBoolean());
        assertEquals(1, saved.get("Color").getAsInt());
        // The reopened list summarises the enabled mask as On.
        assertEquals("On", content(openSettings(), "Privacy mask"));
    }

    @Test
    public void pirScheduleDayReadsBack() throws Exception {
        SingleSettingActivityV2 settings = openSettings();
        PIRScheduleActivity pir = openRow(settings, "PIR schedule", PIRScheduleActivity.class);
        // Two day rows are tapped, and the expected array has exactly two zero entries while the
        // rest keep 16777215 (2^24 − 1).
        Ui.click(row(list(pir), "Sunday"));
        Ui.click(row(list(pir), "Monday"));
        back(settings, pir);
        save(settings);

        assertEquals("[16777215,0,16777215,16777215,16777215,16777215,0]",
                readBack().getAsJsonObject("AlarmSetting").getAsJsonObject("PIRSetting").get("Schedule").toString());
    }

    @Test
    public void recordScheduleAddAndDeleteReadBack() throws Exception {
        SingleSettingActivityV2 settings = openSettings();
        RecordScheduleActivity schedule = openRow(settings, "Recording schedule", RecordScheduleActivity.class);
        // operate_tv opens the add dialog. Confirming with no day chosen only shows a toast, and
        // the same dialog is then used again.
        Ui.click(schedule.findViewById(R.id.operate_tv));
        RecordScheduleDialog dialog = (RecordScheduleDialog) ShadowDialog.getLatestDialog();
        Ui.click(dialog.findViewById(R.id.confirm_iv));
        assertEquals("Choose at least one day.", SettingDevices.toastText());
        Ui.click(dialog.findViewById(R.id.sun_ll));
        // With Sunday chosen, the confirm adds a period whose Weekday list is [0] and whose times
        // run from 00:00 to 23:59.
        Ui.click(dialog.findViewById(R.id.confirm_iv));
        // the weekday period goes
        Ui.click(schedule.findViewById(R.id.common_title_right_fl));
        // The periods list is laid out so that position 0, the existing weekday period, has a view
        // holder to tap.
        RecyclerView periods = schedule.findViewById(R.id.schedule_list_rv);
        Ui.layout(periods);
        Ui.click(periods.findViewHolderForAdapterPosition(0).itemView);
        Ui.click(schedule.findViewById(R.id.delete_tv));
        // After the delete, only the new Sunday period is left to save.
        back(settings, schedule);
        save(settings);

        assertEquals("[{\"Weekday\":[0],\"BeginTime\":\"00:00\",\"EndTime\":\"23:59\"}]",
                readBack().get("RecordSchedule").toString());
    }

    @Test
    public void deviceInformationShowsTheCamera() throws Exception {
        DeviceInfoActivity info = openRow(openSettings(), "Device information", DeviceInfoActivity.class);
        assertEquals("IPC-1080P", content(info, "Device model"));
        assertEquals("SETTING-CAM", content(info, "Device ID"));
        assertEquals("2.0.1", content(info, "Firmware version"));
    }

    @Test
    public void sdCardIsFormatted() throws Exception {
        TFCardSettingActivity card = openRow(openSettings(), "Device storage", TFCardSettingActivity.class);
        // The storage rows arrive after the screen starts, so Free space is read only once all
        // three are listed.
        Ui.waitFor(() -> list(card).getAdapter().getItemCount() == 3);
        assertEquals("11.72 GB", content(card, "Free space"));
        Ui.click(card.findViewById(R.id.reset_device_tv));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));

        // Formatting acts on the camera directly, so readBack needs no save from the list.
        assertEquals(30000, readBack().getAsJsonObject("TfcardManager").get("LeaveSpacesize").getAsInt());
        // The label follows the new size: 30000 / 1024 is 29.296875, shown as 29.30 GB.
        assertEquals("29.30 GB", content(card, "Free space"));
    }

    @Test
    public void newerFirmwareIsInstalled() throws Exception {
        GateWayFirmwareUpgradeActivity firmware = openRow(openSettings(), "Firmware update", GateWayFirmwareUpgradeActivity.class);
        // The button is clicked only once shown, since the check for newer firmware finishes after
        // the screen starts.
        Ui.waitFor(() -> firmware.findViewById(R.id.reset_device_tv).isShown());
        Ui.click(firmware.findViewById(R.id.reset_device_tv));

        // Installing sets RESULT_OK on the firmware screen and leaves the upgrade prompt as the
        // latest dialog shown.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(firmware).getResultCode());
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.bravora.modulemain.dialog.FWUpgradePromptDialog);
    }
}
