/*
 * Checks the list's flows that depend on server data: the firmware prompt and one-key upgrade, the
 * cloud storage dialogs, the free trial offer and the ad row. Each test starts its own seed
 * through DeviceListScreen and sets the HabitCache switches these flows read before the main
 * screen opens. Dialogs are read through the latest dialog Robolectric recorded. The store
 * screen's route is pointed at DeviceListScreen.Target so that its intents can be checked.
 */
package com.bravora.modulemain.fragment;

import static com.bravora.modulemain.fragment.DeviceListScreen.device;
import static com.bravora.modulemain.fragment.DeviceListScreen.row;
import static com.bravora.modulemain.fragment.DeviceListScreen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.helper.APIDataHelper;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.pojo.base.BaseInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import devtools.Ui;

/** The list's jobs that rest on what the server says: firmware, cloud storage, the ad. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListServerTest {

    /**
     * Route path of the cloud store screen. Tests that expect the store map this path to Target.
     */
    private static final String STORE = "com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02";

    private CloudServer mServer;

    @After
    public void tearDown() {
        // The ad content lives in static APIDataHelper fields, so it is cleared here to keep it
        // from reaching the next test.
        APIDataHelper.setAdContent(null, null);
        DeviceListScreen.stop(mServer);
    }

    /**
     * Starts the cloud seed with the cloud store on and the promo reminder off.
     * freePackageIsOfferedAndJoined leaves the reminder unset and waits for the trial offer
     * instead.
     */
    private MainActivity openCloudSeed(String onlineDevice) throws Exception {
        mServer = DeviceListScreen.start("/cloudserver/devicelist-cloud-seed.json");
        HabitCache.setEnableCloudStore(true);
        HabitCache.setNotRemindPromo(true);
        return DeviceListScreen.open(onlineDevice);
    }

    /** Taps a device's "More" and there the function with that text. */
    private static void more(MainActivity activity, String name, int function) {
        // The fourth function of a row opens the More dialog, and the function is then clicked in
        // that latest dialog.
        Ui.click(row(activity, name).findViewById(R.id.item_function_4_fl));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(function));
    }

    private static String latestDialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or closed dialog, or a missing view, reads as the empty string, so a wait
        // keeps polling instead of failing on null.
        TextView text = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void oldFirmwareIsOfferedAndTheOneKeyUpgradeRuns() throws Exception {
        // The firmware check must be switched on before the screen opens for the upgrade offer to
        // appear.
        HabitCache.setCheckFWVersion(true);
        mServer = DeviceListScreen.start("/cloudserver/devicelist-fw-seed.json");
        DeviceListScreen.open("Garage");
        Ui.waitFor(() -> latestDialogText(R.id.dialog_content_tv).equals("A new firmware version is available for Garage. Update now?"));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        // After the upgrade is confirmed, a progress dialog reports the update for Garage.
        Ui.waitFor(() -> latestDialogText(R.id.update_fw_tv).startsWith("Garage is updating its firmware"));
    }

    @Test
    public void cloudOfAChannelWithAServiceSwitchesItOn() throws Exception {
        MainActivity activity = openCloudSeed("Garage");
        more(activity, "Garage", R.id.more_function_cloud_tv);
        assertEquals(activity.getString(R.string.cloud_tips_text_10), latestDialogText(R.id.dialog_content_tv));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        AtomicReference<String> services = new AtomicReference<>();
        // Each pass sends a new getCloudList request for channel list "[11]" and tests the last
        // answer that arrived, until a service with state 1 shows up.
        Ui.waitFor(() -> {
            OpenAPIManager.getInstance().getCloudController().<BaseInfo>getCloudList(VRCamOpenApi.REAL_APP_BUNDLE,
                    UserCache.getInstance().getAccessToken(), "[11]", BaseInfo.class, (status, body, e) -> services.set(String.valueOf(body)));
            return services.get() != null && services.get().contains("\"state\":1");
        });
    }

    @Test
    public void cloudWithoutAServiceOffersToBuyOne() throws Exception {
        DeviceListScreen.route(STORE, DeviceListScreen.Target.class);
        MainActivity activity = openCloudSeed("Porch");
        more(activity, "Porch", R.id.more_function_cloud_tv);
        Ui.waitFor(() -> latestDialogText(R.id.dialog_content_tv).equals(activity.getString(R.string.cloud_tips_text_4)));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        Intent store = started(activity);
        // The buy offer opens the store with tag 1 and the number of Porch's device.
        assertEquals(1, store.getIntExtra("INTENT_TAG", 0));
        assertEquals("300000001", store.getStringExtra("INTENT_ESEEID"));
    }

    @Test
    public void cloudEndingSoonOffersTheRenewal() throws Exception {
        DeviceListScreen.route(STORE, DeviceListScreen.Target.class);
        MainActivity activity = openCloudSeed("Field");
        more(activity, "Field", R.id.more_function_cloud_tv);
        assertEquals(activity.getString(R.string.cloud_tips_text_3), latestDialogText(R.id.dialog_content_tv));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        // The renewal offer opens the store with tag 4.
        assertEquals(4, started(activity).getIntExtra("INTENT_TAG", 0));
    }

    @Test
    public void freePackageIsOfferedAndJoined() throws Exception {
        mServer = DeviceListScreen.start("/cloudserver/devicelist-promo-seed.json");
        HabitCache.setEnableCloudStore(true);
        MainActivity activity = DeviceListScreen.open("Porch");
        Ui.waitFor(() -> latestDialogText(R.id.dialog_content_tv).equals("Porch can get the 7-day trial cloud storage package. Join now?"));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        AtomicReference<String> services = new AtomicReference<>();
        Ui.waitFor(() -> {
            OpenAPIManager.getInstance().getCloudController().<BaseInfo>getCloudList(VRCamOpenApi.REAL_APP_BUNDLE,
                    UserCache.getInstance().getAccessToken(), "", BaseInfo.class, (status, body, e) -> services.set(String.valueOf(body)));
            // First the server must hold a service for number 300000001. Then Porch's first camera
            // must receive a cloud ID above 0.
            return services.get() != null && services.get().contains("\"eseeid\":\"300000001\"");
        });
        Ui.waitFor(() -> device(activity, "Porch").getCameraList().get(0).getCloudId() > 0);
    }

    @Test
    public void adRowShowsTheServersAdAndOpensTheStore() throws Exception {
        DeviceListScreen.route(STORE, DeviceListScreen.Target.class);
        MainActivity activity = openCloudSeed("Garage");
        // The ad takes position 0 of the adapter, and the wait lasts until that entry carries the
        // server's link.
        Ui.waitFor(() -> "https://store.example/cloudstore?from=list".equals(DeviceListScreen.adapter(activity).getData().get(0).getAdSkipUrl()));
        android.view.View ad = DeviceListScreen.list(activity).getChildAt(0).findViewById(R.id.item_ad_iv);
        Ui.click(ad);
        Intent store = started(activity);
        assertEquals(DeviceListScreen.Target.class.getName(), store.getComponent().getClassName());
        // An ad click opens the store with tag 0, and the stored image URL ends in none.png.
        assertEquals(0, store.getIntExtra("INTENT_TAG", -1));
        assertTrue(APIDataHelper.adLoadImageUrl.endsWith("none.png"));
    }
}
