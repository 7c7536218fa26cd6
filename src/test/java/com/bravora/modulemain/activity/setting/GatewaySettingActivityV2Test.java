/*
 * Drives the gateway settings list under Robolectric against the devices and cloud server that
 * SettingDevices starts, and checks that each edit reaches the gateway's settings document and
 * shows again when the list is reopened. Each test opens the list through open(), which waits for
 * the rows loaded from the device. Channel tests then walk from a CH row into the channel settings
 * and information screens, building each started intent by hand. setUp must run before any open(),
 * since it connects the devices, logs in and routes the channel screens. tearDown restores the JVM
 * default time zone that one test changes.
 */
package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.fragment.DeviceListScreen;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class GatewaySettingActivityV2Test {

    private CloudServer mServer;
    /**
     * Holds the default zone captured before any test changes it. TimeZone.setDefault is global to
     * the JVM, so without the restore in tearDown a zone set here would leak into later tests.
     */
    private TimeZone mTimeZone;

    @Before
    public void setUp() throws Exception {
        mTimeZone = TimeZone.getDefault();
        mServer = SettingDevices.start();
        // Registers router paths for the two channel screens, so clicks on CH rows and on Device
        // information can resolve to these classes.
        SettingDevices.route(GatewayChannelSettingActivityV2.class, GatewayChannelInfoActivity.class);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mTimeZone);
        // SettingDevices.stop idles the main looper before it disconnects both devices and stops
        // the server.
        SettingDevices.stop(mServer);
    }

    /**
     * Builds the gateway list as the device list would start it, with the same gateway info under
     * both extras. It blocks until the adapter has a row, so assertions never run against an empty
     * list.
     */
    private static GatewaySettingActivityV2 open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewaySettingActivityV2.class)
                .putExtra("device_info", SettingDevices.gatewayInfo())
                .putExtra("gate_way_device", SettingDevices.gatewayInfo());
        GatewaySettingActivityV2 activity = Robolectric.buildActivity(GatewaySettingActivityV2.class, intent).setup().get();
        Ui.waitFor(() -> activity.mAdapter.getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** The channel dialog of the wireless channel row. */
    private static SelectChannelDialog openChannelDialog(GatewaySettingActivityV2 activity) {
        // The dialog is taken as the latest one shown after the click. Its RecyclerView is laid
        // out so that view holders exist for the position lookups callers make.
        Ui.click(SettingDevices.row(list(activity), "Wireless channel"));
        SelectChannelDialog dialog = (SelectChannelDialog) ShadowDialog.getLatestDialog();
        Ui.layout(dialog.mRecyclerView);
        return dialog;
    }

    @Test
    public void wirelessChannelReadsBackAfterSave() throws Exception {
        GatewaySettingActivityV2 activity = open();
        SelectChannelDialog dialog = openChannelDialog(activity);
        // Position 2 is the third channel row, which is why the saved Channel reads 3 and the
        // reopened list shows Channel 3.
        Ui.click(dialog.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_bg_ll));
        Ui.click(dialog.mConfirmTv);
        // Saving goes through the title's right button. The read back below queries the gateway
        // with its own password, gw.
        Ui.click(activity.findViewById(R.id.common_title_right_fl));

        assertEquals(3, SettingDevices.readBack(SettingDevices.GATEWAY_KEY, "gw").getAsJsonObject("WirelessManager")
                .get("Channel").getAsInt());
        // A fresh open() rebuilds the list from the device, so the label proves the value was read
        // back and not left over in the first screen's state.
        assertEquals("Channel 3", SettingDevices.row(list(open()), "Wireless channel")
                .<TextView>findViewById(R.id.item_setting_content_tv).getText().toString());
    }

    @Test
    public void doorbellToneReadsBackAfterSave() throws Exception {
        GatewaySettingActivityV2 gateway = open();
        // openRow routes AlarmVoiceCustomActivity and starts it from the intent that the row click
        // produced.
        AlarmVoiceCustomActivity tone = SettingDevices.openRow(gateway, "Doorbell tone", AlarmVoiceCustomActivity.class);
        Ui.click(SettingDevices.row(list(tone), "Doorbell tone").findViewById(R.id.item_setting_switch));
        // back hands the tone screen's result to the gateway list, so the list already shows Off
        // before anything is saved. Only save(gateway) then writes the value to the device.
        SettingDevices.back(gateway, tone);
        assertEquals("Off", SettingDevices.row(list(gateway), "Doorbell tone")
                .<TextView>findViewById(R.id.item_setting_content_tv).getText().toString());
        SettingDevices.save(gateway);

        assertFalse(SettingDevices.readBack(SettingDevices.GATEWAY_KEY, "gw").getAsJsonObject("PromptSounds")
                .get("DoorbellRingEnabled").getAsBoolean());
    }

    @Test
    public void wirelessChannelCountFollowsTheTimeZone() throws Exception {
        // Each count opens a new gateway list and a new dialog, so the second count does not
        // depend on the first dialog.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
        assertEquals(11, openChannelDialog(open()).mRecyclerView.getAdapter().getItemCount());
        // the country list names Germany, which takes 13
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        assertEquals(13, openChannelDialog(open()).mRecyclerView.getAdapter().getItemCount());
    }

    /** The channel rows of a settings list, a disabled one marked "off". */
    private static String channels(android.app.Activity activity) {
        // Walks the adapter's data rather than the views, so rows scrolled off screen count too.
        // Only titles starting with CH are kept, in list order.
        SettingItemRecyclerAdapter adapter = (SettingItemRecyclerAdapter) list(activity).getAdapter();
        List<String> channels = new ArrayList<>();
        for (com.bravora.modulemain.pojo.SettingItemInfo info : adapter.getData()) {
            if (info.getTitle().toString().startsWith("CH")) {
                channels.add(info.getTitle() + (info.isUnCheckStatus() ? " off" : ""));
            }
        }
        // List.toString gives the bracketed, comma-separated form, for example [CH1, CH2, CH3, CH4
        // off] when only the fourth channel is unchecked.
        return channels.toString();
    }

    @Test
    public void listsTheChannelsWithTheDisabledOneGreyed() throws Exception {
        // Only CH4 is expected as off, so the seeded gateway must report that channel disabled and
        // the other three enabled.
        assertEquals("[CH1, CH2, CH3, CH4 off]", channels(open()));
    }

    /** The start seed's NVR (Recorder): the gear of its card opens this list with its channels. */
    @Test
    public void nvrGearOpensTheListWithItsChannels() throws Exception {
        // Replaces the server from setUp with one seeded for the device list, keeping mServer
        // pointed at it so that tearDown stops this one.
        SettingDevices.stop(mServer);
        mServer = DeviceListScreen.start("/cloudserver/seed.json", "demo@example.com", "demo1234");
        // Only the settings list needs a route here, since the gear opens it straight from the
        // device list.
        SettingDevices.route(GatewaySettingActivityV2.class);
        MainActivity main = DeviceListScreen.open("Recorder");
        Ui.waitFor(() -> DeviceListScreen.device(main, "Recorder").isSettingReady());
        Ui.click(DeviceListScreen.row(main, "Recorder").findViewById(R.id.item_more_fl));
        // The intent that the gear click started is built into a real activity, so this is the
        // list the device list would open, with the Recorder's extras.
        GatewaySettingActivityV2 nvr = Robolectric.buildActivity(GatewaySettingActivityV2.class,
                DeviceListScreen.started(main)).setup().get();
        Ui.waitFor(() -> nvr.mAdapter.getItemCount() > 0);
        // Unlike the gateway, none of the Recorder's four channels is marked off.
        assertEquals("[CH1, CH2, CH3, CH4]", channels(nvr));
    }

    /** CH2's settings, opened from the gateway's list, with its "Device information" tapped. */
    private static GatewayChannelSettingActivityV2 channelSettings(GatewaySettingActivityV2 gateway) throws Exception {
        // Tapping CH2 starts the channel settings screen. Its intent is taken from the gateway's
        // started activities and built here.
        Ui.click(SettingDevices.row(list(gateway), "CH2"));
        GatewayChannelSettingActivityV2 channel = Robolectric.buildActivity(GatewayChannelSettingActivityV2.class,
                shadowOf(gateway).getNextStartedActivity()).setup().get();
        // The channel screen is ready once exactly one row is listed, and Device information must
        // be that row or row() throws.
        Ui.waitFor(() -> list(channel).getAdapter().getItemCount() == 1);
        // This tap starts the information screen for a result, so callers fetch it with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Ui.click(SettingDevices.row(list(channel), "Device information"));
        return channel;
    }

    @Test
    public void channelRenameReachesTheGatewayList() throws Exception {
        GatewaySettingActivityV2 gateway = open();
        GatewayChannelSettingActivityV2 channel = channelSettings(gateway);
        // The information screen is built from the intent that the channel screen started for a
        // result.
        Intent started = shadowOf(channel).getNextStartedActivityForResult().intent;
        GatewayChannelInfoActivity info = Robolectric.buildActivity(GatewayChannelInfoActivity.class, started).setup().get();
        SettingDevices.row(list(info), "Name").<EditText>findViewById(R.id.item_setting_edit).setText("Gate");
        // Back with a non-empty name finishes with a result. Because these activities are built
        // separately, that result is handed to the channel screen by hand on the next line.
        info.onBackPressed();
        shadowOf(channel).receiveResult(started, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // Idling the main looper runs work posted after the result, so the new name can reach the
        // gateway's list before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Matches titles in the adapter data, so the renamed row counts even when it is not on
        // screen.
        assertTrue(((SettingItemRecyclerAdapter) list(gateway).getAdapter()).getData().stream()
                .anyMatch(row -> "Gate".contentEquals(row.getTitle())));
    }

    @Test
    public void emptyChannelNameKeepsTheInfoScreenOpenOnBack() throws Exception {
        GatewayChannelInfoActivity info = Robolectric.buildActivity(GatewayChannelInfoActivity.class,
                shadowOf(channelSettings(open())).getNextStartedActivityForResult().intent).setup().get();
        // With the name cleared, back must leave the screen unfinished. The rename test above
        // shows that a name such as Gate lets it finish.
        SettingDevices.row(list(info), "Name").<EditText>findViewById(R.id.item_setting_edit).setText("");
        info.onBackPressed();

        assertFalse(info.isFinishing());
    }

    @Test
    public void deletedChannelIsTurnedOff() throws Exception {
        // Collects each channel index that a delete_channel broadcast carries. A value of -1 would
        // mean a broadcast arrived without the extra.
        List<Integer> deleted = new ArrayList<>();
        // The receiver is registered before the screen starts, so no broadcast from it is missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                deleted.add(intent.getIntExtra("key_delete_channel", -1));
            }
        }, new IntentFilter("delete_channel"));
        // device_channel 1 is the index expected back in the broadcast and checked through
        // ChannelInfo.get(1) on the device.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayChannelSettingActivityV2.class)
                .putExtra("device_info", SettingDevices.gatewayInfo()).putExtra("device_channel", 1);
        GatewayChannelSettingActivityV2 channel = Robolectric.buildActivity(GatewayChannelSettingActivityV2.class, intent)
                .setup().get();
        Ui.waitFor(() -> list(channel).getAdapter().getItemCount() == 1);
        Ui.click(channel.findViewById(R.id.delete_channel_tv));
        // The delete happens only when the confirmation dialog's button is tapped.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));

        // Exactly one broadcast, carrying 1, is expected.
        assertEquals("[1]", deleted.toString());
        // The channel stays in the gateway's ChannelInfo array, and its Enabled flag reads back as
        // false.
        assertFalse(SettingDevices.readBack(SettingDevices.GATEWAY_KEY, "gw").getAsJsonArray("ChannelInfo").get(1)
                .getAsJsonObject().get("Enabled").getAsBoolean());
    }
}
