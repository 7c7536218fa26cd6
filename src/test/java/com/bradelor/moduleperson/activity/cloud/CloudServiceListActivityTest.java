/*
 * Checks the list of an account's cloud services in two ways. The first test starts from the
 * device list, which groups the server's services by device. It follows the first device's first
 * child into the service list, then goes from a row into the service detail and the recording
 * entry. The second test builds the service list straight from an intent with three hand-made
 * services, whose dates lie before, around and after the current time. It then reads the status
 * each row shows.
 */
package com.bradelor.moduleperson.activity.cloud;

import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.FRONT_DOOR;
import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.next;
import static devtools.Ui.click;
import static devtools.Ui.layout;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.dalvafen.cloudserver.CloudServer;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudServiceListActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = CloudTestServer.start();
    }

    @After
    public void tearDown() {
        CloudTestServer.stop(mServer);
    }

    /**
     * This screen takes its device, channel and services through lowercase extra keys, with the
     * services passed as a Serializable list. The cast needs a list whose runtime type is
     * serializable, such as the ArrayList that Gson returns here.
     */
    private static CloudServiceListActivity openList(String eseeId, int channel, List<CloudServiceInfo> services) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudServiceListActivity.class)
                .putExtra("esee_id", eseeId).putExtra("channel", channel).putExtra("service_info", (Serializable) services);
        CloudServiceListActivity activity = Robolectric.buildActivity(CloudServiceListActivity.class, intent).setup().get();
        // Laying out the list right away lets row() find the row views as soon as the screen is
        // open.
        layout(activity.findViewById(R.id.recyclerView));
        return activity;
    }

    private static View row(CloudServiceListActivity activity, int position) {
        // Returns null for any position that has no laid-out view.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void servicesAreListedByDeviceThenByChannel() throws Exception {
        CloudDeviceListActivity devices = Robolectric.buildActivity(CloudDeviceListActivity.class).setup().get();
        ExpandableListView list = devices.findViewById(R.id.cloud_list);
        // The groups appear only after the server's list arrives.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // the service bound to no device is left out
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals(FRONT_DOOR, list.getExpandableListAdapter().getGroup(0));

        // The child click handler is called directly for group 0, child 0, with no view and id 0,
        // so it has to work from the positions alone.
        devices.onChildClick(list, null, 0, 0, 0);
        CloudServiceListActivity services = next(devices, CloudServiceListActivity.class);
        layout(services.findViewById(R.id.recyclerView));
        View row = row(services, 0);
        assertEquals("7-day cloud recording, 1 month", text(row, R.id.item_cloud_name_tv));
        // The stored channel 0 is shown one-based, as "Channel 1", after two spaces.
        assertEquals("ID: " + FRONT_DOOR + "  Channel 1", text(row, R.id.item_device_id_tv));
        assertEquals("In use", text(row, R.id.item_cloud_status_tv));

        click(row.findViewById(R.id.msg_entrance_ll));
        CloudDetailActivity detail = next(services, CloudDetailActivity.class);
        assertEquals("Front door", ((TextView) detail.findViewById(R.id.device_name_tv)).getText().toString());
        click(row.findViewById(R.id.record_entrance_fl));
        // Only the extras of the started screen are checked: the device id and the stored channel
        // 0.
        Intent record = shadowOf(services).getNextStartedActivity();
        assertEquals(FRONT_DOOR, record.getStringExtra("INTENT_ESEEID"));
        // A default of -1 tells a missing channel extra apart from channel 0.
        assertEquals(0, record.getIntExtra("INTENT_CHANNEL", -1));
    }

    @Test
    public void aServiceStatusFollowsItsDates() {
        // Uses seconds, to match the service times in the JSON.
        long now = System.currentTimeMillis() / 1000;
        // With now = N, "later" spans N+3600 to N+7200, "now" spans N-3600 to N+3600, and "ended"
        // spans N-7200 to N-3600. Only "now" contains the current time.
        List<CloudServiceInfo> services = JAGson.getInstance().fromJson("["
                + service("later", now + 3600, now + 7200) + "," + service("now", now - 3600, now + 3600) + ","
                + service("ended", now - 7200, now - 3600) + "]", new TypeToken<ArrayList<CloudServiceInfo>>() {
        }.getType());
        // Channel 2 matches the channel that each hand-made service is bound to.
        CloudServiceListActivity activity = openList(FRONT_DOOR, 2, services);
        // sorted by start: ended, now, later
        assertEquals("", text(row(activity, 0), R.id.item_cloud_status_tv));
        assertEquals("In use", text(row(activity, 1), R.id.item_cloud_status_tv));
        assertEquals("Not in use", text(row(activity, 2), R.id.item_cloud_status_tv));
    }

    /**
     * Names are inserted into the JSON unescaped, so they must not contain quotes or backslashes.
     * Every service built here is bound, with state 1, to FRONT_DOOR channel 2.
     */
    private static String service(String name, long start, long end) {
        return "{\"cloud_name\":\"" + name + "\",\"cloud_starttime\":" + start + ",\"cloud_endtime\":" + end
                + ",\"bind_status\":{\"state\":1,\"eseeid\":\"" + FRONT_DOOR + "\",\"channel\":2}}";
    }
}
