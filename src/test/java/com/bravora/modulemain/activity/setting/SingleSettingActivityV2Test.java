/*
 * Drives the single-camera settings screen in Robolectric against a local cloud server that
 * SettingDevices starts before each test and stops after it. Each test opens the screen and edits
 * a row, either directly or through the sub-screen that row opens. It then returns and saves, and
 * checks where the change lands: the server's device list, the read-back device configuration, a
 * reopened row, a local broadcast, or the screen's own offline state. The restart and
 * factory-reset tests confirm through the button of the most recent dialog, so that dialog must be
 * the last one shown.
 */
package com.bravora.modulemain.activity.setting;

import static com.bravora.modulemain.activity.setting.SettingDevices.back;
import static com.bravora.modulemain.activity.setting.SettingDevices.openRow;
import static com.bravora.modulemain.activity.setting.SettingDevices.openSettings;
import static com.bravora.modulemain.activity.setting.SettingDevices.readBack;
import static com.bravora.modulemain.activity.setting.SettingDevices.row;
import static com.bravora.modulemain.activity.setting.SettingDevices.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.R;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class SingleSettingActivityV2Test {

    /**
     * Server of the current test, created in setUp and stopped in tearDown.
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

    /**
     * The main screen and its sub-screens list their rows under the same view id, so this one
     * lookup serves all of them.
     */
    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void renameIsSavedOnTheCloud() throws Exception {
        SingleSettingActivityV2 activity = openSettings();
        row(list(activity), "Name").<EditText>findViewById(R.id.item_setting_edit).setText("Garage");
        save(activity);

        AtomicReference<String> devices = new AtomicReference<>();
        // The condition sends the list request again on every poll and keeps only the latest body,
        // so the save may reach the server after the first check. A null body becomes the text
        // "null", which fails the match instead of throwing.
        Ui.waitFor(() -> {
            OpenAPIManager.getInstance().getDeviceController().<BaseInfo>getDeviceListV3(
                    UserCache.getInstance().getAccessToken(), null, 0, false, false, BaseInfo.class,
                    (status, body, error) -> devices.set(String.valueOf(body)));
            return devices.get() != null && devices.get().contains("\"nickname\":\"Garage\"");
        });
    }

    @Test
    public void motionSwitchReadsBackAfterSave() throws Exception {
        SingleSettingActivityV2 activity = openSettings();
        DeviceMotionSettingManagerActivity motion = openRow(activity, "Motion detection", DeviceMotionSettingManagerActivity.class);
        // The motion sub-screen's list has its own row of the same name, and that row carries the
        // switch.
        Ui.click(row(list(motion), "Motion detection").findViewById(R.id.item_setting_switch));
        // Returns to the main screen before saving, the same order the volume and work-mode tests
        // keep.
        back(activity, motion);
        save(activity);

        // After the tap, motion detection must read as disabled both in the read-back
        // configuration and in the row summary of a freshly opened screen.
        assertFalse(readBack().getAsJsonObject("AlarmSetting").getAsJsonObject("MotionDetection").get("Enabled").getAsBoolean());
        assertEquals("Off", row(list(openSettings()), "Motion detection")
                .<TextView>findViewById(R.id.item_setting_content_tv).getText().toString());
    }

    @Test
    public void offlineCameraShowsTheOfflineBar() {
        com.bravora.commonutils.pojo.DeviceInfo offline = SettingDevices.deviceInfo();
        offline.setDeviceConnectKey("SETTING-OFF");
        // Built by hand instead of through openSettings so the device info can carry a different
        // connect key; the test expects the screen to treat that camera as offline.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleSettingActivityV2.class).putExtra("device_info", offline);
        SingleSettingActivityV2 activity = org.robolectric.Robolectric.buildActivity(SingleSettingActivityV2.class, intent).setup().get();
        // Runs the posted main-thread work so the connection status is applied before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(activity.findViewById(R.id.alert_ll).isShown());
        // An offline camera gets the bar and no rows at all.
        assertEquals(0, activity.mAdapter.getItemCount());
    }

    @Test
    public void volumeReadsBack() throws Exception {
        SingleSettingActivityV2 activity = openSettings();
        AudioVolumeActivity volume = openRow(activity, "Device volume", AudioVolumeActivity.class);
        // Sets the output slider to 85 directly; after the save that value must come back under
        // the mode settings.
        volume.<SeekBar>findViewById(R.id.output_seek_bar).setProgress(85);
        back(activity, volume);
        save(activity);

        assertEquals(85, readBack().getAsJsonObject("ModeSetting").getAsJsonObject("AudioVolume").get("AudioOutputVolume").getAsInt());
    }

    @Test
    public void restartReloadsTheDeviceList() throws Exception {
        List<String> reloaded = new ArrayList<>();
        // Registered before the screen opens so no broadcast sent during the restart is missed; it
        // records the connect-key extra of each broadcast it receives.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloaded.add(intent.getStringExtra("ja_key_connect_message"));
            }
        }, new IntentFilter("action_update_list"));
        SingleSettingActivityV2 activity = openSettings();
        Ui.click(row(list(activity), "Restart device"));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));

        // Exactly one reload broadcast, naming the seed camera's key. A second broadcast, or a
        // missing key, would change the list's text and fail the check.
        assertEquals("[" + SettingDevices.KEY + "]", reloaded.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void factoryResetRestoresTheSettings() throws Exception {
        SingleSettingActivityV2 activity = openSettings();
        WorkModeActivity modes = openRow(activity, "Work mode", WorkModeActivity.class);
        // Work mode is picked by tapping a row, not a switch; saving and reading back must give
        // "performance" before the reset.
        Ui.click(row(list(modes), "Performance"));
        back(activity, modes);
        save(activity);
        assertEquals("performance", readBack().getAsJsonObject("WorkMode").get("Mode").getAsString());

        // The reset button is a view of the main screen, not a list row; after confirming, the
        // read-back mode must return to "balance".
        Ui.click(activity.findViewById(R.id.reset_device_tv));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        assertEquals("balance", readBack().getAsJsonObject("WorkMode").get("Mode").getAsString());
    }
}
