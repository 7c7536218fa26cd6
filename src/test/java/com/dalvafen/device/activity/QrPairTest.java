/*
 * Walks QR pairing from the Wi-Fi form through the instruction screen and the code screen to the
 * connect screen. The tests cover success, timeout, what the code holds, remembered networks,
 * password checks and network callbacks. Each screen is built from the intent the one before it
 * started, using next, so the chain follows the app's own intents. selectWifi always puts device
 * 100000005 in the setup info. The server seed lists that camera as unpaired and waiting for
 * HomeWiFi with home1234.
 */
package com.dalvafen.device.activity;

import static com.dalvafen.device.AddDeviceServer.started;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.device.AddDeviceServer;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.connect.ConnectQrPairDeviceActivity;
import com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;

/** QR pairing: the Wi-Fi for the device, the code the phone shows, the device joining. */
@RunWith(RobolectricTestRunner.class)
public class QrPairTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AddDeviceServer.start();
    }

    @After
    public void tearDown() {
        AddDeviceServer.stop(mServer);
    }

    /**
     * Types the SSID and password and taps next. Callers then read either what the screen started
     * or the tip dialog it showed when a check failed.
     */
    private static SelectWifiForQrPairActivity selectWifi(String ssid, String password) {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("100000005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectWifiForQrPairActivity.class)
                .putExtra(SelectWifiForQrPairActivity.BUNDLE_DEVICE_SETUP_INFO, info);
        SelectWifiForQrPairActivity activity = Robolectric.buildActivity(SelectWifiForQrPairActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.wifi_ssid_edt)).setText(ssid);
        ((EditText) activity.findViewById(R.id.wifi_pwd_edt)).setText(password);
        click(activity.findViewById(R.id.next_tv));
        return activity;
    }

    /** Opens the screen the intent names and taps its next button; returns what it started. */
    private static Intent next(Intent intent, Class<? extends Activity> screen) {
        // Checks the target screen before building it, so a wrong step in the chain fails here
        // rather than later.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        click(activity.findViewById(R.id.next_tv));
        // Null when the tap starts nothing.
        return started(activity);
    }

    private static String dialogText() {
        // Casts the newest dialog, so the test fails with a ClassCastException if that dialog is
        // not a CommonTipDialog.
        return ((CommonTipDialog) ShadowDialog.getLatestDialog()).mContentTv.getText().toString();
    }

    /** Shows the code, lets the device read it, waits for the device to join or not. */
    private static Activity pair(String password) throws Exception {
        Intent operation = started(selectWifi("HomeWiFi", password));
        // The Wi-Fi form leads to the operation screen, which leads to the code screen, which
        // leads to the connect screen.
        Intent code = next(operation, QrPairOperationActivity.class);
        Intent connect = next(code, QrPairCodeActivity.class);
        assertEquals(ConnectQrPairDeviceActivity.class.getName(), connect.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(ConnectQrPairDeviceActivity.class, connect).setup().get();
        // Moves the main looper clock forward by 95 seconds, which is long enough in both pairing
        // tests for the connect screen to start a result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        return activity;
    }

    @Test
    public void theDeviceReadsTheWifiFromTheCodeJoinsAndIsAdded() throws Exception {
        Activity activity = pair("home1234");

        Intent[] done = new Intent[1];
        // Same one-element-array capture as above; started takes the intent off Robolectric's
        // queue.
        waitFor(() -> (done[0] = started(activity)) != null);
        assertEquals(AddQrPairDeviceSuccessActivity.class.getName(), done[0].getComponent().getClassName());
        // The server now lists the camera, so the device read the code and joined.
        assertNotNull(AddDeviceServer.device("100000005"));
    }

    @Test
    public void theCodeHoldsTheWifiNameAndPassword() throws Exception {
        // Stops at the code screen without tapping next, so its image can be read.
        Intent code = next(started(selectWifi("HomeWiFi", "home1234")), QrPairOperationActivity.class);
        Activity activity = Robolectric.buildActivity(QrPairCodeActivity.class, code).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qr_code_iv)).getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with the bitmap width as stride, the layout that
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // ZXing turns the pixels into luminance, HybridBinarizer turns that into black and white,
        // and the reader decodes the text.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The standard Wi-Fi QR format: T gives the security type, S the SSID and P the password,
        // with ;; at the end.
        assertEquals("WIFI:T:WPA;S:HomeWiFi;P:home1234;;", text);
    }

    @Test
    public void aDeviceThatDoesNotJoinInTimeEndsInTheFailureScreen() throws Exception {
        Activity activity = pair("wrong-pass");

        Intent[] done = new Intent[1];
        waitFor(() -> (done[0] = started(activity)) != null);
        assertEquals(QrPairFailedActivity.class.getName(), done[0].getComponent().getClassName());
        assertNull(AddDeviceServer.device("100000005"));
    }

    @Test
    public void aWifiUsedBeforeIsOfferedInTheList() {
        // The first call submits HomeWiFi. The second starts empty and is the screen whose list is
        // opened.
        selectWifi("HomeWiFi", "home1234");
        SelectWifiForQrPairActivity activity = selectWifi("", "");
        click(activity.findViewById(R.id.wifi_list_iv));

        android.widget.ListView list = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.wifi_list_lv);
        // HomeWiFi sits at position 1 of the popup list, not position 0.
        assertEquals("HomeWiFi", list.getAdapter().getItem(1));
        // Choosing the entry fills it into the SSID field.
        shadowOf(list).performItemClick(1);
        assertEquals("HomeWiFi", ((EditText) activity.findViewById(R.id.wifi_ssid_edt)).getText().toString());
    }

    @Test
    public void theWifiPasswordIsCheckedBeforeTheCodeIsShown() {
        // Each rejected case shows a tip dialog and starts nothing. The first case is an empty
        // password.
        SelectWifiForQrPairActivity empty = selectWifi("HomeWiFi", "");
        assertEquals("The Wi-Fi password is empty. Continue only if this network really has no password.", dialogText());
        assertNull(started(empty));

        // Seven characters, one below the minimum of eight.
        SelectWifiForQrPairActivity shortPassword = selectWifi("HomeWiFi", "1234567");
        assertEquals("The Wi-Fi password must be 8 to 128 characters long.", dialogText());
        assertNull(started(shortPassword));

        // The device's own hotspot name is refused as the network to give the device.
        SelectWifiForQrPairActivity hotspot = selectWifi("IPC100000005", "home1234");
        assertEquals("Your phone is connected to the device's hotspot. Please switch to your home Wi-Fi network.", dialogText());
        assertNull(started(hotspot));
    }

    @Test
    public void aWifiThePhoneJoinsFillsTheNameFromTheCallbacksThread() throws Exception {
        SelectWifiForQrPairActivity activity = selectWifi("", "");
        AddDeviceServer.joinWifi("OfficeWiFi");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Throwable[] thrown = new Throwable[1];
        // Calls each registered network callback from a separate thread, as the system does.
        // Anything thrown there is saved, because an exception on that thread would not fail the
        // test by itself.
        Thread callbackThread = new Thread(() -> {
            try {
                for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                    callback.onAvailable(ShadowNetwork.newInstance(7));
                }
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        callbackThread.start();
        // join makes sure the callbacks have finished before the main looper runs.
        callbackThread.join();
        // Runs any work the callbacks posted to the main thread before the field is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // An exception thrown inside the callback thread shows up here.
        assertNull(thrown[0]);
        assertEquals("OfficeWiFi", ((EditText) activity.findViewById(R.id.wifi_ssid_edt)).getText().toString());
    }
}
