package com.dalvafen.device.activity;

import static com.dalvafen.device.AddDeviceServer.joinWifi;
import static com.dalvafen.device.AddDeviceServer.started;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.device.AddDeviceServer;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Hotspot mode and the LAN search. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceHostActivityTest {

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
     * Polls started until the activity has started something. The result goes into a one-element
     * array because the lambda can only capture effectively final locals. Robolectric's
     * getNextStartedActivity takes the intent off its queue, so a later call will not see it
     * again.
     */
    private static Intent waitForScreen(Activity activity, Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(activity)) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void onTheDevicesHotspotTheDeviceGetsTheWifiJoinsAndIsAdded() throws Exception {
        joinWifi("HomeWiFi");
        // setup runs create, start and resume, so the views exist and can be clicked.
        ActivityController<ConnectDeviceHostActivity> controller = Robolectric.buildActivity(ConnectDeviceHostActivity.class).setup();
        ConnectDeviceHostActivity activity = controller.get();
        click(activity.findViewById(R.id.connect_wifi_tv));
        // While the phone is on the home Wi-Fi, the first tap only sends the user to the system
        // Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started(activity).getAction());

        // back from the Wi-Fi settings on the hotspot of 100000006
        joinWifi("IPC100000006");
        // Pausing and resuming imitates coming back from settings; on resume the screen sees the
        // hotspot name and shows the Wi-Fi form.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_ll).getVisibility());
        ((EditText) activity.findViewById(R.id.wifi_ssid_edt)).setText("HomeWiFi");
        ((EditText) activity.findViewById(R.id.wifi_pwd_edt)).setText("home1234");
        click(activity.findViewById(R.id.next_tv));
        // Moves the main looper clock forward by four seconds, so the delayed steps after tapping
        // next run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        waitForScreen(activity, AddDeviceSuccessV2Activity.class);
        // Asks the server, so the test fails unless the add reached the account and not only the
        // screen.
        assertNotNull(AddDeviceServer.device("100000006"));
    }

    @Test
    public void theLanSearchListsTheDevicesOnTheLanAndAddsTheOneTapped() throws Exception {
        AddLanDeviceActivity activity = Robolectric.buildActivity(AddLanDeviceActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.item_rv);
        // RecyclerView creates view holders only after layout; without it,
        // findViewHolderForAdapterPosition below would return null.
        devtools.Ui.layout(list);
        // The seed puts a single device on the LAN.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("192.168.1.64:10000", ((android.widget.TextView) row.findViewById(R.id.content_tv)).getText().toString());

        // Tapping the row adds device 100000004, the device on the LAN in the seed.
        click(row);
        waitForScreen(activity, AddDeviceSuccessV2Activity.class);
        assertNotNull(AddDeviceServer.device("100000004"));
    }
}
