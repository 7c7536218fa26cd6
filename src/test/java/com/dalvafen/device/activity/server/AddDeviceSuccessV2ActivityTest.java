/*
 * Tests the screen that names a newly added device and the cloud storage offer that follows it.
 * Devices are added for real, through the add-device task against the local cloud server. The
 * success screen is then opened with the same setup-info extra the add screens pass. A receiver on
 * the app's LocalBroadcastManager records the list-reload and device-info broadcasts in arrival
 * order. Tests compare that record after idling the main looper. Local API mode lives on a shared
 * manager instance and is switched off after every test.
 */
package com.dalvafen.device.activity.server;

import static com.dalvafen.device.AddDeviceServer.started;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.device.AddDeviceServer;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.CloudPromotionActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Naming a device just added, and the cloud storage offer that follows. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceSuccessV2ActivityTest {

    private CloudServer mServer;
    /**
     * Filled by the receiver registered in setUp. Order matters, because one test asserts the
     * exact sequence of actions.
     */
    private final List<String> mBroadcasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = AddDeviceServer.start();
        // Registered through the application context, so broadcasts sent by any of the screens
        // under test reach it.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mBroadcasts.add(intent.getAction());
            }
        }, filter("action_update_list", "action_device_info_updated"));
    }

    @After
    public void tearDown() {
        // Local mode is a setting on the manager's single instance, so it is reset here to keep
        // one test's mode out of the next.
        OpenAPIManager.getInstance().enableLocalAPI(false);
        AddDeviceServer.stop(mServer);
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }

    /** Adds the device with the add task, then opens its success screen as the add screens do. */
    private static AddDeviceSuccessV2Activity added(String eseeId) throws Exception {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId(eseeId);
        boolean[] done = new boolean[1];
        // A bare Activity is the context the task manager needs; no add screen takes part.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceTaskManager manager = new DeviceTaskManager(host);
        manager.setCallback(new com.dalvafen.device.listener.OnTaskChangedListener() {
            @Override
            public void onTaskChanged(com.dalvafen.device.dev.DeviceSetupTag tag, Object result, boolean isResumeTask) {
                // The flag lets waitFor below stop polling once the add task reports completion.
                done[0] = true;
            }

            @Override
            public boolean onTaskTimeout(com.dalvafen.device.dev.DeviceSetupTag tag, Object result, long time) {
                return false;
            }

            @Override
            public void onTaskError(com.dalvafen.device.dev.DeviceSetupTag tag, Object error) {
                // Throwing makes a failed add fail the test instead of leaving the flag unset.
                throw new AssertionError(tag);
            }
        });
        // The task gets three arguments: the access token from the user cache, the setup info and
        // false.
        manager.doTask(com.dalvafen.device.dev.DeviceSetupTag.ADD_DEVICE, 0,
                new Object[]{com.bravora.commonutils.cache.UserCache.getInstance().getAccessToken(), info, false});
        waitFor(() -> done[0]);
        // An explicit intent with the intent_setup_info extra gives the success screen the same
        // input the add screens would, without opening them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceSuccessV2Activity.class)
                .putExtra("intent_setup_info", info);
        return Robolectric.buildActivity(AddDeviceSuccessV2Activity.class, intent).setup().get();
    }

    @Test
    public void theNewDeviceGetsAFreeNameAndTheCloudOfferFollows() throws Exception {
        AddDeviceSuccessV2Activity activity = added("100000004");
        EditText name = activity.findViewById(R.id.name_edt);
        // the account already has a "My camera"
        waitFor(() -> "My camera 2".equals(name.getText().toString()));
        name.setText("Porch");

        click(activity.findViewById(R.id.confirm_btn));
        // The one-slot array lets the polling lambda hand back the intent it found.
        Intent[] offer = new Intent[1];
        waitFor(() -> (offer[0] = started(activity)) != null);
        assertEquals(CloudPromotionActivity.class.getName(), offer[0].getComponent().getClassName());
        // Confirming must both save the typed name on the server and open the offer.
        assertEquals("Porch", AddDeviceServer.device("100000004").getNickname());
    }

    @Test
    public void aRenameThatDoesNotReachTheServerKeepsTheScreenAndTheName() throws Exception {
        AddDeviceSuccessV2Activity activity = added("100000004");
        EditText name = activity.findViewById(R.id.name_edt);
        waitFor(() -> "My camera 2".equals(name.getText().toString()));
        name.setText("Porch");
        // the phone has lost the server
        System.setProperty(VRCamOpenApi.SERVER_ADDRESS_PROPERTY, "http://localhost:1/");

        click(activity.findViewById(R.id.confirm_btn));
        // Waiting for either outcome ends the wait even if the screen wrongly finishes, so the
        // asserts below can report that case.
        waitFor(() -> activity.isFinishing() || "Failed to save".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(started(activity));
        assertEquals("Porch", name.getText().toString());
    }

    @Test
    public void theCloudOfferBuysInTheStoreOrStartsUsingTheDevice() throws Exception {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("100000004");
        // Trial status 1 is set here so the test can check that the store receives the same value.
        info.setCloudTrialStatus(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudPromotionActivity.class)
                .putExtra(CloudPromotionActivity.INTENT_SETUP_INFO, info);
        CloudPromotionActivity offer = Robolectric.buildActivity(CloudPromotionActivity.class, intent).setup().get();

        click(offer.findViewById(R.id.buy_tv));
        Intent store = started(offer);
        // The store intent's component is the plain Activity class, and it must carry the device
        // ID and trial status as extras.
        assertEquals(Activity.class.getName(), store.getComponent().getClassName());
        assertEquals("100000004", store.getStringExtra("INTENT_ESEEID"));
        // The fallback of -1 makes a missing trial-status extra fail the check instead of reading
        // as 0.
        assertEquals(1, store.getIntExtra("INTENT_TRIAL_STATUS", -1));
        // getNextStartedActivityForResult confirms the store was started for a result, with
        // request code 0x12.
        assertEquals(0x12, shadowOf(offer).getNextStartedActivityForResult().requestCode);

        // back from the store (bought or not), the flow ends and the list reloads
        shadowOf(offer).receiveResult(store, Activity.RESULT_CANCELED, null);
        // LocalBroadcastManager delivers sendBroadcast through the main looper, so the looper is
        // idled before the recorded actions are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offer.isFinishing());
        // Both broadcasts must arrive, with device-info updated before the list update.
        assertEquals(java.util.Arrays.asList("action_device_info_updated", "action_update_list"), mBroadcasts);
    }

    @Test
    public void inLocalModeThereIsNoOfferAndTheListReloads() throws Exception {
        // Local mode is switched on before the add, so both the add task and the screen run in
        // that mode.
        OpenAPIManager.getInstance().enableLocalAPI(true);
        AddDeviceSuccessV2Activity activity = added("100000009");
        // In local mode the plain default name is expected, with no numeric suffix.
        waitFor(() -> "My camera".equals(((EditText) activity.findViewById(R.id.name_edt)).getText().toString()));

        click(activity.findViewById(R.id.confirm_btn));
        waitFor(activity::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        // In local mode only the list reload is sent, and confirming finishes the screen without
        // starting the offer.
        assertEquals(java.util.Collections.singletonList("action_update_list"), mBroadcasts);
        assertEquals("My camera", AddDeviceServer.device("100000009").getNickname());
    }
}
