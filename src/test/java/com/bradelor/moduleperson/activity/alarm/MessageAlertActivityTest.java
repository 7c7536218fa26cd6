/*
 * Drives the alert message list against a message server started for each test. Each test opens
 * the screen for all devices or for one device id and waits until the adapter holds rows. It then
 * works the list, the date page or the tablet dialog, the filter bar popups or the push switch,
 * and checks the adapter's rows, toasts, dialogs or the screen started next. The counts asserted
 * (20 in the first page, 28 in all, 24 for the recorder, 4 for the front door) are what the
 * message server serves. open(), adapter() and tapMessage() are static and package-private, not
 * private.
 */
package com.bradelor.moduleperson.activity.alarm;

import static com.bradelor.moduleperson.activity.alarm.MessageServer.FRONT_DOOR;
import static com.bradelor.moduleperson.activity.alarm.MessageServer.RECORDER;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.MsgAlertRecycleAdapter;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each test runs in a fresh Robolectric Android environment with its own server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAlertActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        // The server is started before any screen opens; tearDown stops it through the same
        // helper.
        mServer = MessageServer.start();
    }

    @After
    public void tearDown() {
        MessageServer.stop(mServer);
    }

    /** As the main screen opens it: all messages, or (a card's badge) one device's. */
    static MessageAlertActivity open(String deviceId) throws InterruptedException {
        // Built against the application context. Without the device-id extra the screen lists
        // every device's messages, and the key must be the one the screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAlertActivity.class);
        if (deviceId != null) {
            intent.putExtra("intent_device_id", deviceId);
        }
        MessageAlertActivity activity = Robolectric.buildActivity(MessageAlertActivity.class, intent).setup().get();
        // The condition needs at least one row, so open() suits only views that have messages to
        // show.
        waitFor(() -> adapter(activity).getItemCount() > 0);
        return activity;
    }

    static MsgAlertRecycleAdapter adapter(MessageAlertActivity activity) {
        RecyclerView list = activity.findViewById(R.id.msg_recyclerview);
        // Cast to the screen's adapter type, whose message list the tests read directly.
        return (MsgAlertRecycleAdapter) list.getAdapter();
    }

    /** Taps the row of the first message of that type and battery level (null = any). */
    static void tapMessage(MessageAlertActivity activity, String type, String bckey) {
        RecyclerView list = activity.findViewById(R.id.msg_recyclerview);
        java.util.List<AlertMessageInfo> messages = adapter(activity).getAlertMsgList();
        for (int i = 0; i < messages.size(); i++) {
            AlertMessageInfo info = messages.get(i);
            // Type is matched exactly. bckey is compared as the whole string, such as "15%", and
            // null accepts any level. The first match in list order is tapped.
            if (info.getType().equals(type)
                    && (bckey == null || bckey.equals(info.getExtraParam().getBckey()))) {
                // The list is scrolled there first because findViewHolderForAdapterPosition gives
                // null for a position that has no view yet.
                list.scrollToPosition(i);
                devtools.Ui.layout(list);
                click(list.findViewHolderForAdapterPosition(i).itemView);
                return;
            }
        }
        // Fails with the type in the message when the loaded pages hold no such message.
        throw new AssertionError("no " + type + " message");
    }

    private static String text(int resId) {
        // Resolves a string resource, so the expected text follows the same resources the screen
        // shows.
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    private static void waitForCount(MessageAlertActivity activity, int count) throws InterruptedException {
        // An exact count: the condition fails while a page is still missing and also if more rows
        // than expected arrive.
        waitFor(() -> adapter(activity).getItemCount() == count);
    }

    @Test
    public void allMessagesPageByPage() throws Exception {
        MessageAlertActivity activity = open(null);
        MsgAlertRecycleAdapter adapter = adapter(activity);
        // The first page holds 20 rows.
        assertEquals(20, adapter.getItemCount());
        // newest first, with the device's name
        assertEquals("Front door", adapter.getAlertMsgList().get(0).getName());

        RecyclerView list = activity.findViewById(R.id.msg_recyclerview);
        // Scrolling to the last row of the first page loads the next; 28 means the second page
        // adds 8 (20 + 8).
        list.smoothScrollToPosition(19);
        waitForCount(activity, 28);
    }

    @Test
    public void oneCameraFromItsBadge() throws Exception {
        MessageAlertActivity activity = open(RECORDER);
        for (AlertMessageInfo info : adapter(activity).getAlertMsgList()) {
            // Every row, not just the first, must belong to the recorder.
            assertEquals(RECORDER, info.getEseeid());
        }
        RecyclerView list = activity.findViewById(R.id.msg_recyclerview);
        list.smoothScrollToPosition(19);
        // The recorder's second page adds 4 to the first 20, 24 in all.
        waitForCount(activity, 24);
    }

    @Test
    public void dayFromThePhonePageAndADayWithoutMessages() throws Exception {
        MessageAlertActivity activity = open(FRONT_DOOR);
        assertEquals(4, adapter(activity).getItemCount());

        // Row 1 is one day back; the front door has a single message that day.
        pickDay(activity, 1);
        waitForCount(activity, 1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // The date label is expected as yyyy-MM-dd of yesterday, computed from the test's own
        // clock.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(yesterday.getTime()),
                ((TextView) activity.findViewById(R.id.msg_date_tv)).getText().toString());

        // Two days back has no messages: the list's empty view becomes visible with the no-alarm
        // text.
        pickDay(activity, 2);
        View empty = activity.findViewById(R.id.no_alert_message_ll);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(text(SrcStringManager.SRC_current_date_have_no_alarm_message),
                ((TextView) activity.findViewById(R.id.no_alert_message_tv)).getText().toString());
    }

    /** The title's filter opens the date page; the row (days before today) is picked and confirmed. */
    private static void pickDay(MessageAlertActivity activity, int row) {
        // On a phone layout the filter button starts the date page for a result, not a dialog.
        click(activity.findViewById(R.id.common_title_right_fl));
        // Robolectric keeps the intent together with its request code, which the result has to
        // come back under.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The date page is built from the intent the list screen sent, so it sees whatever that
        // screen passed.
        DateSelectedActivity page = Robolectric.buildActivity(DateSelectedActivity.class, request.intent).setup().get();
        RecyclerView days = page.findViewById(R.id.person_alarm_date_selected_rv);
        devtools.Ui.layout(days);
        click(days.findViewHolderForAdapterPosition(row).itemView);
        // The title's right button confirms the pick, and the page has to finish for its result to
        // count.
        click(page.findViewById(R.id.common_title_right_fl));
        assertTrue(page.isFinishing());
        // The two screens were built apart, so the result is handed back by hand; receiveResult
        // finds the request code by the request intent and calls onActivityResult.
        shadowOf(activity).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void dayFromTheTabletDialog() throws Exception {
        MessageAlertActivity activity = open(FRONT_DOOR);
        click(activity.findViewById(R.id.common_title_right_fl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup days = dialog.findViewById(com.bravora.commonutils.R.id.dialog_date_rg);
        // The second radio button; the count of 1 that follows is the same as the phone test's row
        // 1.
        days.check(days.getChildAt(1).getId());
        click(dialog.findViewById(com.bravora.commonutils.R.id.dialog_confirm_btn));
        waitForCount(activity, 1);
    }

    @Test
    public void timeRangeDayAndTypeFromTheFilterBar() throws Exception {
        // the push node that the main screen caches: the filters go to the device's node
        String node = "{\"list\": [{\"eseeid\": \"" + RECORDER + "\", \"pmnode\": \"node-1\"}]}";
        // The file name is the encoded user name with a fixed suffix, under the message cache
        // folder; the JSON ties RECORDER to node-1.
        String key = EncryptionUtil.encode((UserCache.getInstance().getUserName() + "@push$cache_key").getBytes());
        File cache = new File(FileUtil.getCacheMessageDir() + key);
        // The folders are made first, because Files.write fails when the parent directory does not
        // exist.
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), node.getBytes(StandardCharsets.UTF_8));
        // The screen is opened only after the file is written, so it can read the node when it
        // starts.
        MessageAlertActivity activity = open(RECORDER);

        // from 40 minutes ago to the end of the day: the two newest battery alarms
        Calendar from = Calendar.getInstance();
        // Forty minutes back: at 14:25 the pickers are set to 13 and 45.
        from.add(Calendar.MINUTE, -40);
        click(activity.findViewById(R.id.alert_message_time_ll));
        // The time popup is the newest window, found by popup().
        View popup = popup();
        setPicker(popup, R.id.alert_message_start_hour_npv, from.get(Calendar.HOUR_OF_DAY));
        setPicker(popup, R.id.alert_message_start_minute_npv, from.get(Calendar.MINUTE));
        click(popup.findViewById(R.id.alert_message_comfirm));
        waitForCount(activity, 2);

        // another day takes the whole of that day again
        click(activity.findViewById(R.id.alert_message_day_ll));
        // The day rows are labelled MM-dd, and yesterday's label is built the same way.
        click(row(popup(), new SimpleDateFormat("MM-dd", Locale.getDefault()).format(yesterday())));
        waitForCount(activity, 1);

        click(activity.findViewById(R.id.alert_message_day_ll));
        click(row(popup(), text(SrcStringManager.SRC_person_alarm_selct_time_today)));
        // Picking today brings back the full first page of 20.
        waitForCount(activity, 20);
        click(activity.findViewById(R.id.alert_message_type_ll));
        click(row(popup(), text(SrcStringManager.SRC_person_alarm_Low_battery_alarm)));
        // The type filter keeps the 4 low-battery rows, and the bar's label turns to the chosen
        // type.
        waitForCount(activity, 4);
        for (AlertMessageInfo info : adapter(activity).getAlertMsgList()) {
            assertEquals("bc_lowpower2", info.getType());
        }
        assertEquals(text(SrcStringManager.SRC_person_alarm_Low_battery_alarm),
                ((TextView) activity.findViewById(R.id.alert_message_type_tv)).getText().toString());
    }

    private static java.util.Date yesterday() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -1);
        return day.getTime();
    }

    /**
     * Takes the newest window as the popup just opened, which relies on the list giving windows in
     * the order they were added.
     */
    private static View popup() {
        java.util.List<View> windows = new java.util.ArrayList<>(
                android.view.WindowManagerGlobal.getInstance().getWindowViews());
        return windows.get(windows.size() - 1);
    }

    private static void setPicker(View popup, int id, int value) {
        ((com.bravora.commonutils.weight.TextPickerView) popup.findViewById(id)).setValue(value);
    }

    private static View row(View popup, String text) {
        // The popup's rows are the list layout's direct children, each cast to TextView and
        // matched on its whole text.
        android.widget.LinearLayout rows = popup.findViewById(R.id.alert_message_popup_list_ll);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void pushOffAndOn() throws Exception {
        MessageAlertActivity activity = open(null);
        SwitchButton push = activity.findViewById(R.id.msg_toggle_btn);
        // The switch first shows the server's state, which must be on before the test can turn it
        // off.
        waitFor(push::isChecked);

        click(push);
        // Each click has to reach the server: the value is read back from it, not taken from the
        // switch.
        waitFor(() -> alarmSwitch() == 0);
        assertFalse(push.isChecked());
        click(push);
        waitFor(() -> alarmSwitch() == 1);
        assertTrue(push.isChecked());
    }

    private static int alarmSwitch() {
        // -1 marks no answer yet; the callback replaces it with the server's alarm switch value.
        AtomicInteger value = new AtomicInteger(-1);
        OpenAPIManager.getInstance().getUserController().optionOperation(UserCache.getInstance().getAccessToken(),
                false, false, LoginUserInfo.class, (status, info, e) -> value.set(((LoginUserInfo) info).getAlarmswitch()));
        try {
            waitFor(() -> value.get() != -1);
        } catch (InterruptedException e) {
            // The interruption is rethrown as AssertionError, leaving alarmSwitch() without a
            // checked exception, so it can sit inside the conditions of pushOffAndOn.
            throw new AssertionError(e);
        }
        return value.get();
    }

    @Test
    public void batteryLevels() throws Exception {
        MessageAlertActivity activity = open(RECORDER);
        RecyclerView list = activity.findViewById(R.id.msg_recyclerview);
        // Both pages are loaded first, so every battery level tapped below is in the list.
        list.smoothScrollToPosition(19);
        waitForCount(activity, 24);

        // 6..19 %: a toast
        tapMessage(activity, "bc_lowpower2", "15%");
        waitFor(() -> text(SrcStringManager.SRC_person_alarm_Low_battery_alarm).equals(ShadowToast.getTextOfLatestToast()));
        // The 6 to 19 % case gives only a toast; no dialog has appeared.
        assertNull(ShadowDialog.getLatestDialog());
        // 4..5 %: low, 3 % and less: run out
        tapMessage(activity, "bc_lowpower2", "4%");
        assertBatteryDialog(SrcStringManager.SRC_alarm_battery_low);
        tapMessage(activity, "bc_lowpower2", "3%");
        assertBatteryDialog(SrcStringManager.SRC_alarm_battery_run_out);
        // Closes the run-out dialog before the state is reset.
        ShadowDialog.getLatestDialog().dismiss();
        // 20 % and more: nothing
        ShadowToast.reset();
        ShadowDialog.reset();
        tapMessage(activity, "bc_lowpower2", "20%");
        // The looper is drained, then given 200 ms for work posted later and drained again. The
        // checks below prove only that nothing appeared in that time.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // The 20 % tap starts no screen either.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertBatteryDialog(int resId) {
        // The latest dialog is the one opened by the last tap, so the 3 % dialog is checked in
        // place of the 4 % one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text(resId), ((TextView) dialog.findViewById(com.bravora.commonutils.R.id.dialog_content_tv)).getText().toString());
    }

    @Test
    public void noDataAlarmOpensThe4GScreen() throws Exception {
        // the 4G card as the 4G screen cached it
        File sim = LocalCacheManager.getCacheFile("", 10, FRONT_DOOR, "sim_card");
        sim.getParentFile().mkdirs();
        Files.write(sim.toPath(), "{\"ack\": \"200\", \"data\": {\"iccid\": \"89860000000000000001\", \"totalFlow\": 1024.0}}"
                .getBytes(StandardCharsets.UTF_8));
        // Opened after the card is written, so the screen can find it when the message is tapped.
        MessageAlertActivity activity = open(FRONT_DOOR);

        tapMessage(activity, "noflow", null);
        // The no-data message starts the 4G screen directly; its extras carry the device, the
        // see-details title and the cached card.
        Intent lte = shadowOf(activity).getNextStartedActivity();
        assertEquals(FRONT_DOOR, ((DeviceInfo) lte.getSerializableExtra("device_info")).getDeviceEseeId());
        assertEquals(text(SrcStringManager.SRC_devicesetting_see_details), lte.getStringExtra("bundle_title"));
        SimCardInfo card = (SimCardInfo) lte.getSerializableExtra("bundle_sim_info");
        // The card in the intent carries the iccid written into the cached file.
        assertEquals("89860000000000000001", card.getData().getIccid());
    }

    @Test
    public void storageAndVideoFaultsToast() throws Exception {
        MessageAlertActivity activity = open(RECORDER);
        // A storage fault gives the storage-abnormal toast; the wait ends once that text is the
        // latest toast.
        tapMessage(activity, "tf_error", null);
        waitFor(() -> text(SrcStringManager.SRC_person_alarm_tf_abnormal).equals(ShadowToast.getTextOfLatestToast()));
        // Video loss gives its own toast, replacing the storage toast as the latest.
        tapMessage(activity, "lv", null);
        waitFor(() -> text(SrcStringManager.SRC_play_video_loss).equals(ShadowToast.getTextOfLatestToast()));
        // Neither fault starts another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
