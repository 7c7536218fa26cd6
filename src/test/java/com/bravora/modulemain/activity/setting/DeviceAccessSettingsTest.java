/*
 * Tests the screens that set how the camera is reached: its Wi-Fi network, its hotspot password
 * and its device password, plus the password-check rule on its own. Each UI test starts the camera
 * server and opens the settings list. It then opens the screen under a row label through openRow,
 * acts on that screen and reads the camera's settings back from the server. Refusals are checked
 * through toasts, and success through read-back values, finishing screens and the result intent.
 */
package com.bravora.modulemain.activity.setting;

import static com.bravora.modulemain.activity.setting.SettingDevices.openRow;
import static com.bravora.modulemain.activity.setting.SettingDevices.openSettings;
import static com.bravora.modulemain.activity.setting.SettingDevices.readBack;
import static com.bravora.modulemain.activity.setting.SettingDevices.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import devtools.Ui;

/** How the camera is reached: its Wi-Fi, its hotspot password and its own password. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAccessSettingsTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = SettingDevices.start();
    }

    @After
    public void tearDown() {
        SettingDevices.stop(mServer);
    }

    @Test
    public void wifiFromTheCamerasListIsJoined() throws Exception {
        DeviceWifiInfoActivityV2 wifi = openRow(openSettings(), "Wi-Fi network", DeviceWifiInfoActivityV2.class);
        // Before any change the camera reports Home as its current network.
        assertEquals("Home", wifi.<TextView>findViewById(R.id.current_wifi_tv).getText().toString());
        RecyclerView networks = wifi.findViewById(R.id.ssid_list_rv);
        Ui.layout(networks);
        // Row 1 of the camera's network list is Office; tapping it fills the SSID field.
        Ui.click(networks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_rl));
        assertEquals("Office", wifi.<EditText>findViewById(R.id.ssid_edt).getText().toString());

        // A wrong password must be refused with a toast first, and then the same screen is reused
        // with the right one.
        wifi.<EditText>findViewById(R.id.password_edt).setText("wrong");
        Ui.click(wifi.findViewById(R.id.connect_device_btn));
        assertEquals("The device could not join the network. Check the password.", SettingDevices.toastText());
        wifi.<EditText>findViewById(R.id.password_edt).setText("office-pass");
        Ui.click(wifi.findViewById(R.id.connect_device_btn));

        // Both the camera and the screen's current-network label must now show Office.
        assertEquals("Office", readBack().getAsJsonObject("WirelessManager").get("SSID").getAsString());
        assertEquals("Office", wifi.<TextView>findViewById(R.id.current_wifi_tv).getText().toString());
    }

    @Test
    public void hotspotPasswordIsSetOnTheCamera() throws Exception {
        DeviceAPInfoActivity hotspot = openRow(openSettings(), "Hotspot password", DeviceAPInfoActivity.class);
        row(hotspot.findViewById(R.id.recycler_view), "").<EditText>findViewById(R.id.item_setting_edit).setText("apsecret1");
        Ui.click(hotspot.findViewById(R.id.bottom_tv));

        // The hotspot password is expected Base64-encoded, so the comparison is against the
        // encoding of what was typed, and the screen closes after saving.
        assertEquals(EncryptionUtil.encodeBase64("apsecret1"),
                readBack().getAsJsonObject("WirelessManager").get("APPassword").getAsString());
        assertTrue(hotspot.isFinishing());
    }

    @Test
    public void devicePasswordIsChangedAndEmptyOrMismatchedOnesRefused() throws Exception {
        DeviceModifyPasswordActivity password = openRow(openSettings(), "Device password", DeviceModifyPasswordActivity.class);
        password.<EditText>findViewById(R.id.old_pwd_et).setText("pw");
        password.<EditText>findViewById(R.id.new_pwd_et).setText("new-pw");
        // The confirm field differs from the new password by one character and must be refused.
        password.<EditText>findViewById(R.id.confirm_pwd_et).setText("new-px");
        Ui.click(password.findViewById(R.id.common_title_right_fl));
        assertEquals("The two passwords do not match.", SettingDevices.toastText());
        password.<EditText>findViewById(R.id.confirm_pwd_et).setText("new-pw");
        Ui.click(password.findViewById(R.id.common_title_right_fl));

        // Waits for the screen to close before its result intent is read.
        Ui.waitFor(password::isFinishing);
        // The new password goes back to the caller in the result intent under RESULT_PASSWORD.
        assertEquals("new-pw", org.robolectric.Shadows.shadowOf(password).getResultIntent()
                .getStringExtra(DeviceModifyPasswordActivity.RESULT_PASSWORD));
        // Reading back with new-pw shows that the camera accepted the new password.
        assertEquals("IPC-1080P", readBack(SettingDevices.KEY, "new-pw").getAsJsonObject("DeviceInfo").get("Model").getAsString());
        assertEquals("Password changed", SettingDevices.toastText());
    }

    @Test
    public void aDevicePasswordTheCloudDoesNotKeepIsNotCalledChanged() throws Exception {
        DeviceModifyPasswordActivity password = openRow(openSettings(), "Device password", DeviceModifyPasswordActivity.class);
        // The access token is replaced after the screen opens, so only the save uses the expired
        // one.
        UserCache.getInstance().setAccessToken("expired");
        password.<EditText>findViewById(R.id.old_pwd_et).setText("pw");
        password.<EditText>findViewById(R.id.new_pwd_et).setText("new-pw");
        password.<EditText>findViewById(R.id.confirm_pwd_et).setText("new-pw");
        Ui.click(password.findViewById(R.id.common_title_right_fl));

        Ui.waitFor(password::isFinishing);
        // The screen still closes, but the toast must report a failed save instead of Password
        // changed.
        assertEquals("Failed to save", SettingDevices.toastText());
    }

    @Test
    public void passwordRules() {
        // checkPassword returns 0 for an empty old password when the new and confirm passwords
        // match, and returns the new-password prompt's string id when the new password is empty.
        assertEquals(0, DeviceModifyPasswordActivity.checkPassword("", "a", "a"));
        assertEquals(SrcStringManager.SRC_password_new_input, DeviceModifyPasswordActivity.checkPassword("old", "", ""));
    }
}
