/*
 * Tests the 4G page and the screens it opens: data use, packages, recharge, online-status help and
 * unlocking a SIM card. setUp starts the camera server and hands the four follow-on activity
 * classes to SettingDevices.route. Most tests open the 4G page, click a row, then build the
 * started activity from the intent that Robolectric recorded. Results are checked on screen, in
 * toasts, and by asking the IoT controller for the card's current status. Two tests skip loading
 * and build the page or the unlock screen straight from a SimCardInfo parsed from JSON.
 */
package com.bravora.modulemain.activity.lte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.SettingDevices;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class LTEManagerActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = SettingDevices.start();
        SettingDevices.route(LtePackageActivity.class, LteRechargeActivity.class, SimCardUnlockActivity.class,
                SimCardStatusActivity.class);
    }

    @After
    public void tearDown() {
        SettingDevices.stop(mServer);
    }

    /** The 4G page as the settings list opens it, once the card's data has come. */
    private static LTEManagerActivity open() throws InterruptedException {
        // Wraps the camera's settings from readBack in an object under IPCam and passes it as
        // remote_json.
        JsonObject remote = new JsonObject();
        remote.add("IPCam", SettingDevices.readBack());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LTEManagerActivity.class)
                .putExtra("device_info", SettingDevices.deviceInfo())
                .putExtra("remote_json", remote.toString());
        LTEManagerActivity activity = Robolectric.buildActivity(LTEManagerActivity.class, intent).setup().get();
        // isShown is true only when the layout and all its ancestors are visible, so the wait ends
        // once the main content is revealed.
        Ui.waitFor(() -> activity.findViewById(R.id.rl_main_content_layout).isShown());
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Takes the next intent recorded as started from the given activity and removes it from that
     * record, then builds and sets up that activity. It must follow a click that starts an
     * activity.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void showsTheCardsDataUse() throws Exception {
        LTEManagerActivity activity = open();
        // The first adapter item's title summarises the card's total and used data.
        assertEquals("Total 1.00GB, used 256.00MB", ((SettingItemRecyclerAdapter) list(activity).getAdapter())
                .getData().get(0).getTitle().toString());
        assertEquals("10000000009", SettingDevices.row(list(activity), "Phone number")
                .<TextView>findViewById(R.id.item_setting_content_tv).getText().toString());
    }

    @Test
    public void cardWithoutAPackageShowsNoDataLeft() throws Exception {
        // A card with zero total, used and remaining data, handed to the page as bundle_sim_info
        // together with a title and an Online connect description.
        SimCardInfo card = JAGson.getInstance().fromJson("{\"ack\": \"200\", \"data\": {\"iccid\": \"89860000000000000009\", "
                + "\"totalFlow\": 0, \"usedFlow\": 0, \"notUsedFlow\": 0, \"stopTime\": 1893456000, \"cardStatus\": 1, "
                + "\"isOnLine\": 1, \"canRecharge\": 1}}", SimCardInfo.class);
        DeviceInfo device = SettingDevices.deviceInfo();
        device.setConnectDescription("Online");
        JsonObject remote = new JsonObject();
        remote.add("IPCam", SettingDevices.readBack());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LTEManagerActivity.class)
                .putExtra("device_info", device)
                .putExtra("remote_json", remote.toString())
                .putExtra("bundle_sim_info", card)
                .putExtra("bundle_title", "Details");
        LTEManagerActivity activity = Robolectric.buildActivity(LTEManagerActivity.class, intent).setup().get();

        // With no package data the summary title reads No data left instead of the totals shown in
        // showsTheCardsDataUse.
        assertEquals("No data left", ((SettingItemRecyclerAdapter) list(activity).getAdapter())
                .getData().get(0).getTitle().toString());
    }

    @Test
    public void packagesListTheCardsPackages() throws Exception {
        LTEManagerActivity activity = open();
        // The expiry row's label is the resource text followed directly by the date, so the row is
        // found by the two joined.
        Ui.click(SettingDevices.row(list(activity), activity.getString(R.string.devicesetting_4G_card_sim_card_expire_date)
                + "2030-01-01"));
        LtePackageActivity packages = next(activity, LtePackageActivity.class);
        // The packages screen must list exactly one package before its row is looked up.
        Ui.waitFor(() -> list(packages, R.id.recycler_view).getAdapter().getItemCount() == 1);
        assertEquals("In use", SettingDevices.row(list(packages, R.id.recycler_view), "1 GB monthly")
                .<TextView>findViewById(R.id.item_setting_content_tv).getText().toString());
    }

    /**
     * Overload for the follow-on screens, whose list id is recycler_view rather than the 4G page's
     * recyclerView.
     */
    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void rechargeIsNotPaid() throws Exception {
        LTEManagerActivity activity = open();
        Ui.click(activity.findViewById(R.id.btn_iot_recharge));
        LteRechargeActivity recharge = next(activity, LteRechargeActivity.class);
        // Both recharge offers must be listed before one is picked by its label.
        Ui.waitFor(() -> list(recharge, R.id.recycler_view).getAdapter().getItemCount() == 2);
        Ui.click(SettingDevices.row(list(recharge, R.id.recycler_view), "1 GB / 30 days"));
        Ui.click(recharge.findViewById(R.id.bottom_tv));
        // The payment is expected not to complete: the screen reports it in a toast and must not
        // finish.
        Ui.waitFor(() -> "The payment was not completed.".equals(SettingDevices.toastText()));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void onlineStatusHelpIsShown() throws Exception {
        LTEManagerActivity activity = open();
        Ui.click(SettingDevices.row(list(activity), "Online status"));
        SimCardStatusActivity status = next(activity, SimCardStatusActivity.class);
        assertTrue(status.<TextView>findViewById(R.id.sim_status_help_tv).getText().toString().startsWith("Online: "));
    }

    @Test
    public void lockedCardIsUnlocked() throws Exception {
        LTEManagerActivity activity = open();
        Ui.click(SettingDevices.row(list(activity), "SIM card status"));
        // The status row starts its screen for a result, so the intent is taken from the
        // for-result record.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        SimCardUnlockActivity unlock = Robolectric.buildActivity(SimCardUnlockActivity.class, started).setup().get();
        Ui.click(unlock.findViewById(R.id.unlock_tv));

        AtomicReference<SimCardInfo> card = new AtomicReference<>();
        // Each check sends a fresh traffic request for the card and stores the reply; the wait
        // ends when the server reports card status 1.
        Ui.waitFor(() -> {
            OpenAPIManager.getInstance().getIOTController().<SimCardInfo>getMobileTraffic("89860000000000000009", "", "",
                    SimCardInfo.class, (status, info, error) -> card.set(info));
            return card.get() != null && card.get().getData().getCardStatus() == 1;
        });
        // The unlock layout is expected to stay visible after the unlock.
        assertTrue(unlock.findViewById(R.id.unlock_layout).isShown());
    }

    @Test
    public void cardRechargedFromEmptyIsUnlocked() throws Exception {
        // A card whose 1024 units are all used, with none left and status 3, passed directly so
        // the unlock screen starts in this state.
        SimCardInfo card = JAGson.getInstance().fromJson("{\"ack\": \"200\", \"data\": {\"iccid\": \"89860000000000000009\", "
                + "\"totalFlow\": 1024, \"usedFlow\": 1024, \"notUsedFlow\": 0, \"stopTime\": 1893456000, \"cardStatus\": 3, "
                + "\"isOnLine\": 1, \"canRecharge\": 1}}", SimCardInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimCardUnlockActivity.class)
                .putExtra("BUNDLE_DEVICE_INFO", SettingDevices.deviceInfo())
                .putExtra("BUNDLE_SIM_CARD_INFO", card);
        SimCardUnlockActivity unlock = Robolectric.buildActivity(SimCardUnlockActivity.class, intent).setup().get();
        // the card has no data left: the recharge prompt, and the recharge is paid
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        // The confirm button started the recharge screen for a result; receiveResult answers with
        // RESULT_OK and bundle_recharge_result true without building that screen.
        Intent recharge = shadowOf(unlock).getNextStartedActivityForResult().intent;
        shadowOf(unlock).receiveResult(recharge, Activity.RESULT_OK, new Intent().putExtra("bundle_recharge_result", true));
        // The dialog is matched on its type, on being shown and on its title, because an earlier
        // dialog was also recorded.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog && ShadowDialog.getLatestDialog().isShowing()
                && "SIM card activated".contentEquals(((CommonTipDialog) ShadowDialog.getLatestDialog()).mTitleTv.getText()));
        ShadowDialog.getLatestDialog().dismiss();
        Ui.click(unlock.findViewById(R.id.unlock_tv));

        AtomicReference<SimCardInfo> server = new AtomicReference<>();
        // The same polling query as in lockedCardIsUnlocked; the test ends only when the server
        // shows status 1.
        Ui.waitFor(() -> {
            OpenAPIManager.getInstance().getIOTController().<SimCardInfo>getMobileTraffic("89860000000000000009", "", "",
                    SimCardInfo.class, (status, info, error) -> server.set(info));
            return server.get() != null && server.get().getData().getCardStatus() == 1;
        });
    }
}
