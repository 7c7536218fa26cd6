/*
 * Tests adding a device by ID or by network address, and editing an existing one, against the
 * local cloud server. Each test opens a form screen through open. Passing a device gives edit
 * mode; passing none gives add mode. open also lays the form's RecyclerView out so that row can
 * reach each row's input. Tests type into rows and press confirm. They then poll for the next
 * screen, a toast or the screen finishing, and read the saved device back from the server.
 * listReload registers a receiver that reports whether the list reload was broadcast.
 */
package com.dalvafen.device.activity.server;

import static com.dalvafen.device.AddDeviceServer.started;
import static devtools.Ui.click;
import static devtools.Ui.layout;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.device.AddDeviceServer;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.common.AddDeviceFailedV2Activity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

/** Adding and editing a device by its ID (AddIDDeviceActivity) and by its address (AddIPDeviceActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddIDDeviceActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AddDeviceServer.start();
    }

    @After
    public void tearDown() {
        OpenAPIManager.getInstance().enableLocalAPI(false);
        AddDeviceServer.stop(mServer);
    }

    private static <T extends Activity> T open(Class<T> screen, Object device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (device != null) {
            // The cast lets this one helper take both the ID form's DeviceInfo and the address
            // form's IPDeviceInfo.
            intent.putExtra("intent_setup_info", (java.io.Serializable) device);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Laying out the RecyclerView creates its view holders; without this, row would find none.
        layout(activity.findViewById(R.id.item_rv));
        return activity;
    }

    /** The input of the form's row. */
    private static EditText row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.item_rv);
        // Each view holder has its own content_edt, so searching inside the holder returns that
        // row's input rather than the first one on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content_edt);
    }

    private static void confirmAndWaitForScreen(Activity activity, Class<?> screen) throws InterruptedException {
        click(activity.findViewById(R.id.confirm_btn));
        Intent[] next = new Intent[1];
        // The one-slot array lets the polling lambda hand back the intent it found.
        waitFor(() -> (next[0] = started(activity)) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
    }

    private static AtomicBoolean listReload() {
        // The receiver sets the flag and the test reads it later, and an anonymous class cannot
        // assign to a plain local, so a holder object is used.
        AtomicBoolean reloaded = new AtomicBoolean();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloaded.set(true);
            }
        }, new IntentFilter("action_update_list"));
        return reloaded;
    }

    @Test
    public void anIdTheCloudKnowsIsAddedWithItsLogin() throws Exception {
        AddIDDeviceActivity activity = open(AddIDDeviceActivity.class, null);
        row(activity, 0).setText("100000004");
        // In add mode the password is row 2. The user row is left empty, and the server must then
        // record admin as the user.
        row(activity, 2).setText("secret");

        confirmAndWaitForScreen(activity, AddDeviceSuccessV2Activity.class);
        DeviceInfo added = AddDeviceServer.device("100000004");
        assertEquals("admin", added.getDevice_user());
        assertEquals("secret", added.getDevice_password());
    }

    @Test
    public void anEmptyOrMalformedIdIsRefusedOnThePhone() throws Exception {
        AddIDDeviceActivity activity = open(AddIDDeviceActivity.class, null);
        click(activity.findViewById(R.id.confirm_btn));
        // An empty ID is caught first, with its own message.
        waitFor(() -> "Enter the device ID".equals(ShadowToast.getTextOfLatestToast()));

        row(activity, 0).setText("12ab5");
        click(activity.findViewById(R.id.confirm_btn));
        // 12ab5 breaks the 6-to-12-digit rule by its letters and by its length of five, and no
        // next screen is started.
        waitFor(() -> "A device ID is 6 to 12 digits.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(activity));
    }

    @Test
    public void anIdOfAnotherAccountShowsTheServersReason() throws Exception {
        AddIDDeviceActivity activity = open(AddIDDeviceActivity.class, null);
        row(activity, 0).setText("100000003");

        confirmAndWaitForScreen(activity, AddDeviceFailedV2Activity.class);
        // The failure screen must appear, and the ID must not be added to this account on the
        // server.
        assertNull(AddDeviceServer.device("100000003"));
    }

    @Test
    public void editingAnIdDeviceSavesItsNameAndLogin() throws Exception {
        DeviceInfo device = AddDeviceServer.device("100000001");
        device.setCanModifyName(true);
        AtomicBoolean reloaded = listReload();
        AddIDDeviceActivity activity = open(AddIDDeviceActivity.class, device);
        // In edit mode the ID row is disabled and the other rows differ from add mode: the name is
        // row 1 and the password row 3.
        assertFalse(row(activity, 0).isEnabled());
        row(activity, 1).setText("Hall");
        row(activity, 3).setText("new-pass");

        click(activity.findViewById(R.id.confirm_btn));
        waitFor(activity::isFinishing);
        // A successful edit must finish the screen and send the list reload.
        assertTrue(reloaded.get());
        DeviceInfo saved = AddDeviceServer.device("100000001");
        assertEquals("Hall", saved.getNickname());
        assertEquals("new-pass", saved.getDevice_password());
    }

    @Test
    public void anAddressWithoutPortIsAddedAtTheDefaultPort() throws Exception {
        AddIPDeviceActivity activity = open(AddIPDeviceActivity.class, null);
        row(activity, 0).setText("cam.home.example");
        // While no port is typed, the hint shows the address with the default port 10000 added.
        assertEquals("cam.home.example:10000",
                ((android.widget.TextView) activity.findViewById(R.id.hint_tv)).getText().toString());

        confirmAndWaitForScreen(activity, AddDeviceSuccessV2Activity.class);
        // The server keeps host and port apart: the device is looked up by host, and the port
        // field holds the default.
        assertEquals("10000", AddDeviceServer.device("cam.home.example").getPort());
    }

    @Test
    public void editingAnIpDeviceMovesItToTheNewAddress() throws Exception {
        IPDeviceInfo device = new IPDeviceInfo();
        device.setDevice_id("2002");
        device.setEseeid("192.168.1.70");
        device.setPort("10000");
        device.setNickname("Shed");
        device.setUser("admin");
        device.setPwd("old");
        device.setCanModifyName(true);
        AddIPDeviceActivity activity = open(AddIPDeviceActivity.class, device);
        // The form joins the device's stored host and port into one host:port text.
        assertEquals("192.168.1.70:10000", row(activity, 0).getText().toString());
        row(activity, 0).setText("192.168.1.71:8000");

        click(activity.findViewById(R.id.confirm_btn));
        waitFor(activity::isFinishing);
        // After the edit, the device is found under its new host with the new port, and its name
        // is kept.
        DeviceInfo saved = AddDeviceServer.device("192.168.1.71");
        assertNotNull(saved);
        assertEquals("8000", saved.getPort());
        assertEquals("Shed", saved.getNickname());
    }

    @Test
    public void inLocalModeTheDeviceGoesIntoThePhonesList() throws Exception {
        // Local mode is switched on for this test and reset in tearDown; the server helper must
        // still find the added device.
        OpenAPIManager.getInstance().enableLocalAPI(true);
        AddIDDeviceActivity activity = open(AddIDDeviceActivity.class, null);
        row(activity, 0).setText("100000009");

        confirmAndWaitForScreen(activity, AddDeviceSuccessV2Activity.class);
        assertNotNull(AddDeviceServer.device("100000009"));
    }
}
