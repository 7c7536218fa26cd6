/*
 * Tests smart-link setup, where the phone's Wi-Fi name and password are sent to devices waiting to
 * join. smartLink sets the phone's current Wi-Fi and enters the password on the Wi-Fi form. It
 * follows the form's intent into the smart-link screen, then advances the main looper's clock so
 * delayed work runs at once. The failure test rebuilds the failure screen several times from one
 * captured intent, changing the phone's Wi-Fi between builds. This shows that its retry button
 * picks the next screen from the Wi-Fi joined at that moment.
 */
package com.dalvafen.device.activity.smartlink;

import static com.dalvafen.device.AddDeviceServer.joinWifi;
import static com.dalvafen.device.AddDeviceServer.started;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.device.AddDeviceServer;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.server.AddDeviceSuccessV2Activity;
import com.dalvafen.device.pojo.DeviceSetupInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Smart-link: the phone's Wi-Fi sent to the waiting devices, and what follows a failure. */
@RunWith(RobolectricTestRunner.class)
public class SmartLinkActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AddDeviceServer.start();
    }

    @After
    public void tearDown() {
        AddDeviceServer.stop(mServer);
    }

    /** Enters the Wi-Fi's password (its name is the phone's Wi-Fi) and starts smart-link. */
    private static Activity smartLink(String password) {
        joinWifi("HomeWiFi");
        WifiInfoSettingActivity setting = Robolectric.buildActivity(WifiInfoSettingActivity.class).setup().get();
        // The SSID field is filled from the Wi-Fi the phone has joined, which is why joinWifi runs
        // before the form is built.
        assertEquals("HomeWiFi", ((EditText) setting.findViewById(R.id.wifi_ssid_edt)).getText().toString());
        ((EditText) setting.findViewById(R.id.wifi_pwd_edt)).setText(password);
        click(setting.findViewById(R.id.next_tv));
        Intent intent = started(setting);
        assertEquals(SmartLinkActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(SmartLinkActivity.class, intent).setup().get();
        // Robolectric keeps the main looper paused. idleFor moves its clock 95 seconds ahead and
        // runs every task posted for that span, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        return activity;
    }

    private static Intent waitForScreen(Activity activity, Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-slot array lets the polling lambda hand back the intent it found.
        waitFor(() -> (next[0] = started(activity)) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void aDeviceThatHearsTheWifiJoinsAndIsAdded() throws Exception {
        Activity activity = smartLink("home1234");

        Intent success = waitForScreen(activity, AddDeviceSuccessV2Activity.class);
        String eseeId = ((DeviceSetupInfo) success.getSerializableExtra("intent_setup_info")).getEseeId();
        // Either of two IDs is accepted, since the test does not fix which waiting device gets
        // added.
        assertTrue(eseeId.equals("100000005") || eseeId.equals("100000006"));
        assertNotNull(AddDeviceServer.device(eseeId));
    }

    @Test
    public void whenNoDeviceJoinsTheFailureScreenDecidesFromThePhonesWifi() throws Exception {
        Intent failed = waitForScreen(smartLink("wrong-pass"), SmartLinkConnectFailedActivity.class);
        // wifi_ssid keeps the Wi-Fi that was tried; the checks below change only the phone's
        // current Wi-Fi.
        assertEquals("HomeWiFi", failed.getStringExtra("wifi_ssid"));

        // the same Wi-Fi: smart-link again with the same password
        assertEquals(SmartLinkActivity.class.getName(), retry(failed).getComponent().getClassName());
        // another Wi-Fi: its password first
        joinWifi("Office");
        assertEquals(WifiInfoSettingActivity.class.getName(), retry(failed).getComponent().getClassName());
        // no Wi-Fi: what smart-link needs
        joinWifi(null);
        assertEquals(AboutSmartLinkActivity.class.getName(), retry(failed).getComponent().getClassName());
    }

    private static Intent retry(Intent failed) {
        // Each retry builds a fresh failure screen from a copy of the failed intent with its class
        // set. Each build therefore sees the Wi-Fi joined at that moment.
        Activity activity = Robolectric.buildActivity(SmartLinkConnectFailedActivity.class,
                new Intent(failed).setClass(RuntimeEnvironment.getApplication(), SmartLinkConnectFailedActivity.class)).setup().get();
        // The title bar's right text acts as retry. It must finish this screen and start the next
        // one, which is returned for the caller to check.
        click(activity.findViewById(R.id.common_title_right_tv));
        assertTrue(activity.isFinishing());
        return started(activity);
    }
}
