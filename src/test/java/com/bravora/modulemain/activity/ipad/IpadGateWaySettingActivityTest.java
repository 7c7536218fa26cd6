/*
 * Runs the tablet gateway settings page and the tablet channel page against a camera server that
 * is started before each test and stopped after it. Each test changes one thing through the UI and
 * then saves or confirms. It then reads the gateway's configuration back from the server with the
 * gateway key and password "gw" to check that the change arrived.
 */
package com.bravora.modulemain.activity.ipad;

import static com.bravora.modulemain.activity.setting.SettingDevices.readBack;
import static com.bravora.modulemain.activity.setting.SettingDevices.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.SettingDevices;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import devtools.Ui;

/** The tablet gateway screens, as the device list and live view open them on a tablet. */
@RunWith(RobolectricTestRunner.class)
public class IpadGateWaySettingActivityTest {

    /**
     * Started fresh in setUp and shut down in tearDown, so no two tests share a server.
     */
    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = SettingDevices.start();
    }

    @After
    public void tearDown() {
        SettingDevices.stop(mServer);
    }

    @Test
    public void gatewayVoiceSwitchIsSavedFromTheCheckMark() throws Exception {
        // Both extras carry the same gateway info, once as the device and once as the gateway.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadGateWaySettingActivity.class)
                .putExtra("device_info", SettingDevices.gatewayInfo()).putExtra("gate_way_device", SettingDevices.gatewayInfo());
        IpadGateWaySettingActivity gateway = Robolectric.buildActivity(IpadGateWaySettingActivity.class, intent).setup().get();
        RecyclerView list = gateway.findViewById(R.id.recycler_view);
        // The Voice row exists only once the adapter holds the gateway's data; looking it up
        // earlier would find nothing.
        Ui.waitFor(() -> list.getAdapter().getItemCount() > 0);
        Ui.click(row(list, "Voice").<CheckBox>findViewById(R.id.item_setting_switch));
        Ui.click(gateway.findViewById(R.id.common_title_right2_fl));

        // One tap on the Voice switch followed by a save is expected to leave AudioEnabled false.
        assertFalse(readBack(SettingDevices.GATEWAY_KEY, "gw").getAsJsonObject("ModeSetting").get("AudioEnabled").getAsBoolean());
    }

    @Test
    public void channelIsDeletedFromTheTabletPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpadGateWayChannelSettingActivity.class)
                .putExtra("device_info", SettingDevices.gatewayInfo()).putExtra("device_channel", 2)
                .putExtra("from_video_display", true);
        IpadGateWayChannelSettingActivity channel = Robolectric.buildActivity(IpadGateWayChannelSettingActivity.class, intent).setup().get();
        // The channel page lists exactly one item once the channel's data has loaded.
        Ui.waitFor(() -> channel.mRecyclerView.getAdapter().getItemCount() == 1);
        Ui.click(channel.mDeleteTv);
        // The delete asks for confirmation, and the confirm button of the latest dialog accepts
        // it.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));

        // The channel extra 2 is a zero-based index into ChannelInfo, so the entry at index 2 must
        // read back with Enabled false.
        assertEquals(false, readBack(SettingDevices.GATEWAY_KEY, "gw").getAsJsonArray("ChannelInfo").get(2)
                .getAsJsonObject().get("Enabled").getAsBoolean());
    }
}
