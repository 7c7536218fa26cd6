/*
 * Tests the tablet settings screen, where picking a row in the settings list shows its page in a
 * content frame beside the list. setUp starts the camera server, opens the activity with the
 * device info and waits until the list has rows. Each test then opens a page, changes it, saves
 * with the title check mark and reads the camera's settings back from the server. page and
 * pageView search inside the content frame because the side page reuses view ids that the list
 * also has.
 */
package com.bravora.modulemain.activity.ipad;

import static com.bravora.modulemain.activity.setting.SettingDevices.readBack;
import static com.bravora.modulemain.activity.setting.SettingDevices.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.SettingDevices;
import com.dalvafen.cloudserver.CloudServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import devtools.Ui;

/** The tablet settings: the list with its pages beside it. */
@RunWith(RobolectricTestRunner.class)
public class IpadSettingActivityTest {

    private CloudServer mServer;
    /**
     * Built anew in each setUp; every test relies on its list already holding rows.
     */
    private IpadSettingActivity mSettings;

    @Before
    public void setUp() throws Exception {
        mServer = SettingDevices.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadSettingActivity.class)
                .putExtra("device_info", SettingDevices.deviceInfo());
        mSettings = Robolectric.buildActivity(IpadSettingActivity.class, intent).setup().get();
        Ui.waitFor(() -> list().getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        SettingDevices.stop(mServer);
    }

    /** The tablet list saves from the title bar's check mark. */
    private void save() {
        Ui.click(mSettings.findViewById(R.id.common_title_right2_fl));
    }

    private RecyclerView list() {
        return mSettings.findViewById(R.id.recycler_view);
    }

    /** The list of the page shown beside the settings list. */
    private RecyclerView page() {
        // Searching from the content frame rather than from the activity avoids matching the
        // settings list, which has the same recycler_view id.
        return mSettings.findViewById(R.id.ipad_setting_content_fl).findViewById(R.id.recycler_view);
    }

    private View pageView(int id) {
        return mSettings.findViewById(R.id.ipad_setting_content_fl).findViewById(id);
    }

    @Test
    public void motionPageAndItsPushScheduleReadBack() {
        Ui.click(row(list(), "Motion detection"));
        Ui.click(row(page(), "Alarm schedule"));
        RecyclerView hours = (RecyclerView) pageView(R.id.hour_indicate_rv);
        // A RecyclerView has no view holders before layout, so without this
        // findViewHolderForAdapterPosition would return null.
        Ui.layout(hours);
        // Position 23 is the last of the 24 hours, and the assertion below expects only that hour
        // to change.
        Ui.click(hours.findViewHolderForAdapterPosition(23).itemView);
        Ui.click(pageView(R.id.common_title_back_fl));
        save();

        JsonObject alarm = readBack().getAsJsonObject("AlarmSetting");
        // 0x7FFFFF has bits 0 to 22 set and bit 23 clear, so the first schedule entry must have
        // every hour set except the tapped last one.
        assertEquals(0x7FFFFF, alarm.getAsJsonArray("MessagePushBitSchedule").get(0).getAsInt());
    }

    @Test
    public void motionSwitchOnThePageReadsBack() {
        Ui.click(row(list(), "Motion detection"));
        // This is the switch on the page's own Motion detection row, found in the page list, not
        // the list row that opened the page.
        Ui.click(row(page(), "Motion detection").findViewById(R.id.item_setting_switch));
        save();
        assertFalse(readBack().getAsJsonObject("AlarmSetting").getAsJsonObject("MotionDetection").get("Enabled").getAsBoolean());
    }

    @Test
    public void privacyMaskColourReadsBack() {
        Ui.click(row(list(), "Privacy mask"));
        Ui.click(pageView(R.id.privacy_mask_color_three_iv));
        save();

        JsonObject mask = readBack().getAsJsonObject("PrivacyMask");
        assertTrue(mask.get("Enabled").getAsBoolean());
        // The third colour swatch is expected to read back as Color 2.
        assertEquals(2, mask.get("Color").getAsInt());
    }

    @Test
    public void passwordPageChangesTheDevicePassword() {
        Ui.click(row(list(), "Device password"));
        ((EditText) pageView(R.id.old_pwd_et)).setText("pw");
        ((EditText) pageView(R.id.new_pwd_et)).setText("tab-pw");
        ((EditText) pageView(R.id.confirm_pwd_et)).setText("tab-pw");
        // The password page submits from the title's right button, not from the check mark that
        // save uses.
        Ui.click(pageView(R.id.common_title_right_fl));

        assertEquals("Password changed", SettingDevices.toastText());
        // the list goes on with the new password: a save still reaches the camera
        save();
        // Reading back with the new password shows that the camera took it; the model is simply a
        // field the read must return.
        assertEquals("IPC-1080P", readBack(SettingDevices.KEY, "tab-pw").getAsJsonObject("DeviceInfo").get("Model").getAsString());
    }
}
