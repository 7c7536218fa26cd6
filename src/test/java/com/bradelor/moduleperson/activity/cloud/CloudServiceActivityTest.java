/*
 * Tests the per-channel cloud service page against the seeded test server. The first test creates
 * an order through the API before opening the page. That lets it check the page's order count and
 * its link to the order detail against the new order's id. It then flips the upload switch and
 * polls the server's copy of service 1 until the change shows. The second test opens the page for
 * two channels of the second device: one with an expired service and one with none.
 */
package com.bradelor.moduleperson.activity.cloud;

import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.FRONT_DOOR;
import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.RECORDER;
import static devtools.Ui.click;
import static devtools.Ui.layout;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.SwitchButton;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.cloud.OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CloudServiceActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = CloudTestServer.start();
    }

    @After
    public void tearDown() {
        CloudTestServer.stop(mServer);
    }

    private static CloudServiceActivity open(String eseeId, int channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudServiceActivity.class)
                .putExtra("INTENT_ESEEID", eseeId).putExtra("INTENT_CHANNEL", channel);
        return Robolectric.buildActivity(CloudServiceActivity.class, intent).setup().get();
    }

    private static String text(CloudServiceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aChannelPageSwitchesItsUploadAndOpensItsOrder() throws Exception {
        // The API answers through a callback, so the created order is passed out through an
        // AtomicReference and waited for.
        AtomicReference<OrderInfo> order = new AtomicReference<>();
        OpenAPIManager.getInstance().getCloudController().<OrderInfo>createOrder(UserCache.getInstance().getAccessToken(),
                2, 1, FRONT_DOOR, 0, 1, OrderInfo.class, (status, info, e) -> order.set(info));
        waitFor(() -> order.get() != null);

        CloudServiceActivity activity = open(FRONT_DOOR, 0);
        // The tip counts the single order created above, as read from the server after the page
        // opens.
        waitFor(() -> text(activity, R.id.cloud_order_tip_tv).equals("1 orders"));
        RecyclerView services = activity.findViewById(R.id.cloud_service_rlv);
        assertEquals(1, services.getAdapter().getItemCount());
        SwitchButton upload = activity.findViewById(R.id.cloud_switch_sbtn);
        // The seeded service starts with uploading switched on.
        assertTrue(upload.isChecked());

        click(upload);
        // The switch is checked on the server side, by reading the account's services again until
        // cloud id 1 reports 0.
        waitFor(() -> {
            try {
                return CloudTestServer.service(1).getCloud_switch() == 0;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });

        click(activity.findViewById(R.id.cloud_order_ll));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen must receive the id of the order created at the start; 0 is only the
        // default for a missing extra.
        assertEquals(order.get().getOrder_id(), detail.getIntExtra("INTENT_ORDER_ID", 0));
    }

    @Test
    public void anExpiredChannelWarnsAndAChannelWithoutServiceBuysOne() throws Exception {
        // Channel 1 of the second device has a service that is past its end date.
        CloudServiceActivity activity = open(RECORDER, 1);
        waitFor(() -> activity.findViewById(R.id.expire_tip_tv).getVisibility() == View.VISIBLE);
        assertEquals("Expired", text(activity, R.id.expire_tip_tv));

        // the other channels of the device have no service: channel 1 is the only choice
        click(activity.findViewById(R.id.cloud_channel_choose_rl));
        RecyclerView channels = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals(1, channels.getAdapter().getItemCount());

        // A second page is opened, for channel 0 of the same device, which has no service.
        CloudServiceActivity empty = open(RECORDER, 0);
        waitFor(() -> text(empty, R.id.cloud_time_detail_tv).equals("No cloud service"));
        click(empty.findViewById(R.id.renew_btn));
        Intent store = shadowOf(empty).getNextStartedActivity();
        assertEquals(CloudStoreActivity02.class.getName(), store.getComponent().getClassName());
        // Tag 1 is the value the store test's own launcher uses for buying.
        assertEquals(1, store.getIntExtra("INTENT_TAG", 0));
        assertEquals(RECORDER, store.getStringExtra("INTENT_ESEEID"));
    }
}
