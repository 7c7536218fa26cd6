/*
 * Exercises the main screen's device list against the cloud server that DeviceListScreen starts
 * with a seed and logs into before each test. Each test opens MainActivity through
 * DeviceListScreen.open, which waits until a named device is listed as online. The test then
 * drives rows, dialogs, broadcasts, sensors or the server's API and waits on the adapter's
 * DeviceInfo entries. serverDevices reads the server's own view, so that changes made through the
 * list can be checked at the source. clickText and findText reach items of the long-press menu,
 * which lives in a dialog fragment.
 */
package com.bravora.modulemain.fragment;

import static com.bravora.modulemain.fragment.DeviceListScreen.device;
import static com.bravora.modulemain.fragment.DeviceListScreen.row;
import static com.bravora.modulemain.fragment.DeviceListScreen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jagles.StandInCameras;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.device.LocalDeviceHelper;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        // A fresh server with the seed, plus a login, for every test, so edits made by one test
        // are gone in the next.
        mServer = DeviceListScreen.start("/cloudserver/devicelist-seed.json");
    }

    @After
    public void tearDown() {
        // Stopping through DeviceListScreen drains the main looper first, so that queued UI work
        // still finds the server running.
        DeviceListScreen.stop(mServer);
    }

    private static String online() {
        // Read from resources so the comparisons follow whatever text the app shows for each
        // state.
        return RuntimeEnvironment.getApplication().getString(R.string.myDevice_online);
    }

    private static String offline() {
        return RuntimeEnvironment.getApplication().getString(R.string.myDevice_offline);
    }

    /** The account's devices on the server, as JSON. */
    private static String serverDevices() throws InterruptedException {
        // The callback fills this reference from a network thread. String.valueOf turns a null
        // body into the text "null", so the wait also ends when the call brings no body.
        AtomicReference<String> list = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().<BaseInfo>getDeviceListV3(UserCache.getInstance().getAccessToken(),
                "", 1, false, false, BaseInfo.class, (status, body, error) -> list.set(String.valueOf(body)));
        Ui.waitFor(() -> list.get() != null);
        return list.get();
    }

    @Test
    public void showsTheAccountsDevicesWithTheirLiveState() throws Exception {
        MainActivity activity = DeviceListScreen.open("Porch");
        // Attic is expected to turn offline, while the devices named below are online.
        Ui.waitFor(() -> offline().equals(device(activity, "Attic").getConnectDescription()));
        assertEquals(online(), device(activity, "Garage").getConnectDescription());
        // Checks the row's visible state text, not only the adapter entry.
        assertEquals(online(), ((TextView) row(activity, "Porch").findViewById(R.id.item_state_tv)).getText().toString());
    }

    @Test
    public void localModeListsThePhonesDevices() throws Exception {
        // With the local API on, the list comes from devices stored on the phone. The single
        // stored device, Shed, is written before the screen opens so the first load sees it.
        OpenAPIManager.getInstance().enableLocalAPI(true);
        com.dalvafen.http.pojo.device.DeviceInfo local = new Gson().fromJson("{\"device_id\": 1, \"eseeid\": \"300000002\","
                + " \"nickname\": \"Shed\", \"device_user\": \"admin\", \"device_password\": \"pw\", \"channel_count\": 1}",
                com.dalvafen.http.pojo.device.DeviceInfo.class);
        LocalDeviceHelper.writeDevices(RuntimeEnvironment.getApplication(), Arrays.asList(local));
        MainActivity activity = DeviceListScreen.open("Shed");
        // Porch exists only on the server, so its absence shows the server list was not used.
        assertNull(device(activity, "Porch"));
    }

    @Test
    public void pullToRefreshLoadsTheServersChanges() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
        // The rename is sent with no callback. The server is then polled until it lists the new
        // name, so the refresh below cannot run ahead of the change.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                3002, "Workshop", null, null, null, -1, 0, null, false, BaseInfo.class, null);
        Ui.waitFor(() -> {
            try {
                return serverDevices().contains("Workshop");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        DeviceListFragment fragment = (DeviceListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // onRefresh is called directly in place of a pull gesture.
        fragment.onRefresh();
        Ui.waitFor(() -> device(activity, "Workshop") != null);
    }

    @Test
    public void anAddedDeviceShowsAfterTheAddScreensBroadcast() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
        AtomicReference<Integer> added = new AtomicReference<>();
        // The server must confirm the add, by any status, before the broadcast. Otherwise the list
        // could reload without the new device.
        OpenAPIManager.getInstance().getDeviceController().<BaseInfo>addDevice(UserCache.getInstance().getAccessToken(),
                "300000009", "Lobby", "admin", "", 1, null, BaseInfo.class, (status, body, error) -> added.set(status));
        Ui.waitFor(() -> added.get() != null);
        // The list reloads when this action arrives with key_add_device_info set to 1, and it
        // shows the success toast.
        android.support.v4.content.LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent("action_update_list").putExtra("key_add_device_info", 1));
        Ui.waitFor(() -> device(activity, "Lobby") != null);
        assertEquals(activity.getString(R.string.devicelist_add_success),
                ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text_tv)).getText().toString());
    }

    @Test
    public void anUpdateWhileTheServerIsOutOfReachKeepsTheEmptyList() throws Exception {
        // Points the API at a local port with nothing listening, so every request fails and the
        // screen shows its error layout.
        System.setProperty(com.dalvafen.http.api.VRCamOpenApi.SERVER_ADDRESS_PROPERTY, "http://localhost:1/");
        MainActivity activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitFor(() -> activity.findViewById(R.id.deviceErrorLayout).getVisibility() == View.VISIBLE);
        // a key that no listed device has: the lists that earlier tests opened hear it too
        android.support.v4.content.LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent("action_device_info_updated").putExtra("key_action_update_device_connect_key", "999999999"));
        // the failed request hands the list back as it was
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // About two seconds of polling let the failed request's callback run. The list it restores
        // was empty and must stay empty.
        assertEquals(0, DeviceListScreen.adapter(activity).getItemCount());
    }

    @Test
    public void searchFindsDevicesByNameAndId() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
        EditText search = activity.findViewById(R.id.searchDevicesEt);
        // The device number alone narrows the list to one entry. Each setText filters at once,
        // with no wait needed.
        search.setText("300000002");
        assertEquals(1, DeviceListScreen.adapter(activity).getItemCount());
        // An upper-case part of the name still puts Garage first, so the match does not depend on
        // case.
        search.setText("GAR");
        assertEquals("Garage", DeviceListScreen.firstDevice(activity));
        search.setText("nothing");
        // A query that matches nothing shows the empty-search layout, and the query is quoted in
        // its text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchNoDataLayout).getVisibility());
        assertEquals("No results for “nothing”", ((TextView) activity.findViewById(R.id.searchNoDataTv)).getText().toString());
    }

    /**
     * Native graphics and a fixed density give real text measurements and real view positions.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void layoutChoiceChangesTheRows() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
        // The title's right button opens the layout chooser, and the grid choice is taken from it.
        Ui.click(activity.findViewById(R.id.common_title_right_fl));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_grid_tv));
        // the grid's first card takes the first cell (no ad here) and has room for its name and ID
        View card = row(activity, DeviceListScreen.firstDevice(activity));
        assertEquals(0, card.getLeft());
        for (int id : new int[]{R.id.item_name_tv, R.id.item_eseeid_tv}) {
            TextView text = card.findViewById(id);
            // Each text view must be at least as wide as its text measured with its own paint, so
            // the name and ID are not cut off.
            assertTrue(text.getWidth() >= text.getPaint().measureText(text.getText().toString()));
        }
        Ui.click(activity.findViewById(R.id.common_title_right_fl));
        // The linear choice is stored in HabitCache as type 1, and each entry's item type follows
        // it.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_linear_tv));
        assertEquals(1, HabitCache.deviceItemType());
        assertEquals(1, device(activity, "Garage").getItemType());
        // row throws AssertionError when no laid-out row shows the name, so this call checks that
        // Garage still has a visible row.
        row(activity, "Garage").findViewById(R.id.item_bg_ll);
    }

    @Test
    public void reconnectsADeviceThatCameOnline() throws Exception {
        MainActivity activity = DeviceListScreen.open("Porch");
        Ui.waitFor(() -> offline().equals(device(activity, "Attic").getConnectDescription()));
        // Registers a camera under key 300000004 with empty setting sections. After the refresh,
        // Attic is expected to be listed as online.
        StandInCameras.register("{\"connectKey\": \"300000004\", \"settings\": {\"IPCam\": {\"DeviceInfo\": {},"
                + " \"AlarmSetting\": {}, \"SystemOperation\": {}, \"ModeSetting\": {}, \"PromptSounds\": {}}}}");
        DeviceListFragment fragment = (DeviceListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        fragment.onRefresh();
        Ui.waitFor(() -> online().equals(device(activity, "Attic").getConnectDescription()));
    }

    @Test
    public void shareSetsAPasswordFirstWhenTheDeviceHasNone() throws Exception {
        // Maps the share route to the real DeviceShareActivity, so the test can check the class of
        // the intent and the device it carries.
        DeviceListScreen.route("com.bravora.modulemain.activity.share.DeviceShareActivity", DeviceShareActivity.class);
        MainActivity activity = DeviceListScreen.open("Porch");
        Ui.click(row(activity, "Porch").findViewById(R.id.item_function_3_ll));
        // For a device without a password, the first dialog asks to set one and confirming it
        // opens the password dialog.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        android.app.Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.share_pwd_et)).setText("s3cret");
        Ui.click(password.findViewById(R.id.dialog_confirm_btn));
        AtomicReference<Intent> share = new AtomicReference<>();
        Ui.waitFor(() -> {
            // getNextStartedActivity consumes the intent it returns, so compareAndSet keeps the
            // first non-null one across polls.
            share.compareAndSet(null, started(activity));
            return share.get() != null;
        });
        assertEquals(DeviceShareActivity.class.getName(), share.get().getComponent().getClassName());
        assertEquals("Porch", ((DeviceInfo) share.get().getSerializableExtra("bundle_device")).getDeviceName());
        // The password typed into the dialog must have reached the server's record of the device.
        assertTrue(serverDevices().contains("\"device_password\":\"s3cret\""));
    }

    @Test
    public void armingSwitchTurnsMotionDetectionOn() throws Exception {
        MainActivity activity = DeviceListScreen.open("Porch");
        // The arming switch is clicked only once the device's settings have loaded.
        Ui.waitFor(() -> device(activity, "Porch").isSettingReady());
        Ui.click(row(activity, "Porch").findViewById(R.id.pir_checkbox_cb));
        android.app.Dialog arming = ShadowDialog.getLatestDialog();
        Ui.click(arming.findViewById(R.id.dialog_confirm_btn));
        // The dialog closing marks the end of the arming request, so the refresh below reads the
        // camera's new state.
        Ui.waitFor(() -> !arming.isShowing());
        // the camera's settings as the list reads them again
        ((DeviceListFragment) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        Ui.waitFor(() -> device(activity, "Porch").getRemoteInfo().getIPCam().getAlarmSetting().getMotionDetection().isEnabled());
    }

    @Test
    public void aCamerasArmingChangeReachesItsRowBehindTheAdRow() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
        Ui.waitFor(() -> device(activity, "Garage").isSettingReady());
        assertTrue(device(activity, "Garage").getRemoteInfo().getIPCam().getAlarmSetting().getMotionDetection().isEnabled());
        // The broadcast names the camera by key 300000002, with PIR index 0 and state false. The
        // list must find Garage's entry from that key and turn its motion detection off.
        android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ja_key_pir")
                .putExtra("ja_key_connect_message", "300000002").putExtra("ja_key_pir_state", false).putExtra("ja_key_pir_index", 0));
        Ui.waitFor(() -> !device(activity, "Garage").getRemoteInfo().getIPCam().getAlarmSetting().getMotionDetection().isEnabled());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheDevice() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
        // Idling after the long click lets the menu's dialog fragment attach before clickText
        // searches it.
        row(activity, "Attic").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(activity, activity.getString(R.string.delete));
        // Delete asks for confirmation first, and nothing is removed until the confirm button is
        // pressed.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        Ui.waitFor(() -> device(activity, "Attic") == null);
        // The device must be gone from the server too, not only from the adapter.
        assertFalse(serverDevices().contains("Attic"));
    }

    @Test
    public void pinToTopPutsTheDeviceFirstAndUnpinPutsItBack() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
        row(activity, "Attic").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(activity, activity.getString(R.string.devicelist_topping_device));
        // Pinning moves Attic to the first place.
        Ui.waitFor(() -> "Attic".equals(DeviceListScreen.firstDevice(activity)));
        row(activity, "Attic").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(activity, activity.getString(R.string.devicelist_unpin));
        // Unpinning restores the order in which Porch comes first.
        Ui.waitFor(() -> "Porch".equals(DeviceListScreen.firstDevice(activity)));
    }

    @Test
    public void editOpensTheEditScreenWithTheDevice() throws Exception {
        // The edit screen belongs to another module, so its route is pointed at Target to capture
        // the intent.
        DeviceListScreen.route("com.dalvafen.device.activity.server.AddIDDeviceActivity", DeviceListScreen.Target.class);
        MainActivity activity = DeviceListScreen.open("Garage");
        row(activity, "Garage").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(activity, activity.getString(R.string.edit));
        Intent edit = started(activity);
        assertEquals(DeviceListScreen.Target.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the server-side DeviceInfo of Garage, which is identified here
        // by its number.
        assertEquals("300000002", ((com.dalvafen.http.pojo.device.DeviceInfo) edit.getSerializableExtra("intent_setup_info")).getEseeid());
    }

    @Test
    public void messageBadgeShowsTheUnreadCountAndMessagesClearIt() throws Exception {
        DeviceListScreen.route("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity", DeviceListScreen.Target.class);
        MainActivity activity = DeviceListScreen.open("Garage");
        // The seed gives Garage two unread messages, and the badge shows that count as text.
        Ui.waitFor(() -> device(activity, "Garage").getMessageCount() == 2);
        View garage = row(activity, "Garage");
        assertEquals("2", ((TextView) garage.findViewById(R.id.item_function_2_indicate_tv)).getText().toString());
        Ui.click(garage.findViewById(R.id.item_function_2_ll));
        Intent messages = started(activity);
        assertEquals(DeviceListScreen.Target.class.getName(), messages.getComponent().getClassName());
        assertEquals("300000002", messages.getStringExtra("intent_device_id"));
        // Opening the messages resets the entry's count locally right away.
        assertEquals(0, device(activity, "Garage").getMessageCount());
        DeviceListFragment fragment = (DeviceListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        fragment.onRefresh();
        // After the refresh and a second of real time, the count must still be 0, so the reload
        // does not bring back the old unread number.
        Thread.sleep(1000);
        Ui.waitFor(() -> online().equals(device(activity, "Garage").getConnectDescription()));
        assertEquals(0, device(activity, "Garage").getMessageCount());
    }

    @Test
    public void lteCardShowsItsDataUsage() throws Exception {
        MainActivity activity = DeviceListScreen.open("Field");
        // Waits until the data plan has loaded, with a total of 500.
        Ui.waitFor(() -> device(activity, "Field").getAllFlow() == 500f);
        assertEquals("125.0 MB of 500.0 MB used",
                ((TextView) row(activity, "Field").findViewById(R.id.item_video_service_sub_tv)).getText().toString());
    }

    @Test
    public void noNetworkShowsTheBanner() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
        // Clearing the active network and sending the connectivity broadcast makes the screen
        // check the network again.
        shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // Five seconds of looper time are given for any delayed banner logic to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mNetworkTitleLl).getVisibility());
        assertEquals(activity.getString(R.string.myDevice_networkAlert),
                ((TextView) activity.findViewById(R.id.mNetworkTipTv)).getText().toString());
    }

    @Test
    public void shakingOpensTheCameraOfTheLocalNetwork() throws Exception {
        DeviceListScreen.route("com.bravora.modulemain.activity.display.SingleDisplayActivityV2", DeviceListScreen.Target.class);
        // The accelerometer is added before the activity opens, so that the screen's listener can
        // find the sensor when it registers.
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity activity = DeviceListScreen.open("Porch");
        android.hardware.SensorEvent shake = org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{30f, 0f, 9.8f}).build();
        shadowOf(sensors).sendSensorEventToListeners(shake);
        shadowOf(Looper.getMainLooper()).idle();
        Intent live = started(activity);
        assertEquals(DeviceListScreen.Target.class.getName(), live.getComponent().getClassName());
        // The live screen is opened for Porch, the device the screen was opened waiting for.
        assertEquals("Porch", ((DeviceInfo) live.getSerializableExtra("_device_info")).getDeviceName());
    }

    /** Clicks the view of the device menu (a dialog fragment) that shows the text. */
    static void clickText(MainActivity activity, String text) {
        // The menu is looked up by the tag ListDialogFragment, and its dialog's decor view is
        // searched for the text.
        android.support.v4.app.DialogFragment menu = (android.support.v4.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ListDialogFragment");
        View found = findText(menu.getDialog().getWindow().getDecorView(), text);
        Ui.click(found);
    }

    /**
     * Depth-first search that returns the first view, in child order, whose text equals the given
     * text. It climbs from the match to the nearest clickable ancestor, or to the topmost parent
     * that is a View if none is clickable. It returns null when no text matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
