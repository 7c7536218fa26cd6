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
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = DeviceListScreen.start("/cloudserver/devicelist-seed.json");
    }

    @After
    public void tearDown() {
        DeviceListScreen.stop(mServer);
    }

    private static String online() {
        return RuntimeEnvironment.getApplication().getString(R.string.myDevice_online);
    }

    private static String offline() {
        return RuntimeEnvironment.getApplication().getString(R.string.myDevice_offline);
    }

    /** The account's devices on the server, as JSON. */
    private static String serverDevices() throws InterruptedException {
        AtomicReference<String> list = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().<BaseInfo>getDeviceListV3(UserCache.getInstance().getAccessToken(),
                "", 1, false, false, BaseInfo.class, (status, body, error) -> list.set(String.valueOf(body)));
        Ui.waitFor(() -> list.get() != null);
        return list.get();
    }

    @Test
    public void showsTheAccountsDevicesWithTheirLiveState() throws Exception {
        MainActivity activity = DeviceListScreen.open("Porch");
        Ui.waitFor(() -> offline().equals(device(activity, "Attic").getConnectDescription()));
        assertEquals(online(), device(activity, "Garage").getConnectDescription());
        assertEquals(online(), ((TextView) row(activity, "Porch").findViewById(R.id.item_state_tv)).getText().toString());
    }

    @Test
    public void localModeListsThePhonesDevices() throws Exception {
        OpenAPIManager.getInstance().enableLocalAPI(true);
        com.dalvafen.http.pojo.device.DeviceInfo local = new Gson().fromJson("{\"device_id\": 1, \"eseeid\": \"300000002\","
                + " \"nickname\": \"Shed\", \"device_user\": \"admin\", \"device_password\": \"pw\", \"channel_count\": 1}",
                com.dalvafen.http.pojo.device.DeviceInfo.class);
        LocalDeviceHelper.writeDevices(RuntimeEnvironment.getApplication(), Arrays.asList(local));
        MainActivity activity = DeviceListScreen.open("Shed");
        assertNull(device(activity, "Porch"));
    }

    @Test
    public void pullToRefreshLoadsTheServersChanges() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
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
        fragment.onRefresh();
        Ui.waitFor(() -> device(activity, "Workshop") != null);
    }

    @Test
    public void searchFindsDevicesByNameAndId() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
        EditText search = activity.findViewById(R.id.searchDevicesEt);
        search.setText("300000002");
        assertEquals(1, DeviceListScreen.adapter(activity).getItemCount());
        search.setText("GAR");
        assertEquals("Garage", DeviceListScreen.adapter(activity).getData().get(0).getDeviceName());
        search.setText("nothing");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchNoDataLayout).getVisibility());
        assertEquals("No results for “nothing”", ((TextView) activity.findViewById(R.id.searchNoDataTv)).getText().toString());
    }

    @Test
    public void layoutChoiceChangesTheRows() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
        Ui.click(activity.findViewById(R.id.common_title_right_fl));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_linear_tv));
        assertEquals(1, HabitCache.deviceItemType());
        assertEquals(1, device(activity, "Garage").getItemType());
        row(activity, "Garage").findViewById(R.id.item_bg_ll);
    }

    @Test
    public void reconnectsADeviceThatCameOnline() throws Exception {
        MainActivity activity = DeviceListScreen.open("Porch");
        Ui.waitFor(() -> offline().equals(device(activity, "Attic").getConnectDescription()));
        StandInCameras.register("{\"connectKey\": \"300000004\", \"settings\": {\"IPCam\": {\"DeviceInfo\": {},"
                + " \"AlarmSetting\": {}, \"SystemOperation\": {}, \"ModeSetting\": {}, \"PromptSounds\": {}}}}");
        DeviceListFragment fragment = (DeviceListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        fragment.onRefresh();
        Ui.waitFor(() -> online().equals(device(activity, "Attic").getConnectDescription()));
    }

    @Test
    public void shareSetsAPasswordFirstWhenTheDeviceHasNone() throws Exception {
        DeviceListScreen.route("com.bravora.modulemain.activity.share.DeviceShareActivity", DeviceShareActivity.class);
        MainActivity activity = DeviceListScreen.open("Porch");
        Ui.click(row(activity, "Porch").findViewById(R.id.item_function_3_ll));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        android.app.Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.share_pwd_et)).setText("s3cret");
        Ui.click(password.findViewById(R.id.dialog_confirm_btn));
        AtomicReference<Intent> share = new AtomicReference<>();
        Ui.waitFor(() -> {
            share.compareAndSet(null, started(activity));
            return share.get() != null;
        });
        assertEquals(DeviceShareActivity.class.getName(), share.get().getComponent().getClassName());
        assertEquals("Porch", ((DeviceInfo) share.get().getSerializableExtra("bundle_device")).getDeviceName());
        assertTrue(serverDevices().contains("\"device_password\":\"s3cret\""));
    }

    @Test
    public void armingSwitchTurnsMotionDetectionOn() throws Exception {
        MainActivity activity = DeviceListScreen.open("Porch");
        Ui.waitFor(() -> device(activity, "Porch").isSettingReady());
        Ui.click(row(activity, "Porch").findViewById(R.id.pir_checkbox_cb));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        Ui.waitFor(() -> device(activity, "Porch").getRemoteInfo().getIPCam().getAlarmSetting().getMotionDetection().isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheDevice() throws Exception {
        MainActivity activity = DeviceListScreen.open("Garage");
        row(activity, "Attic").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(activity, activity.getString(R.string.delete));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        Ui.waitFor(() -> device(activity, "Attic") == null);
        assertFalse(serverDevices().contains("Attic"));
    }

    /** Clicks the view of the device menu (a dialog fragment) that shows the text. */
    static void clickText(MainActivity activity, String text) {
        android.support.v4.app.DialogFragment menu = (android.support.v4.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ListDialogFragment");
        View found = findText(menu.getDialog().getWindow().getDecorView(), text);
        Ui.click(found);
    }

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
