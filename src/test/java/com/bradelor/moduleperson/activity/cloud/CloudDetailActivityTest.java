/*
 * Opens the detail of cloud service 1 from CloudTestServer, checks its labels, then works the
 * renew dialog. It checks the quantity steppers, switching packages, and the order Intent that the
 * confirm button sends to OrderPayActivity. CloudTestServer.start runs before each test and stop
 * after it.
 */
package com.bradelor.moduleperson.activity.cloud;

import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.FRONT_DOOR;
import static devtools.Ui.click;
import static devtools.Ui.layout;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CloudDetailActivityTest {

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
     * Activity and Dialog share no common findViewById type, hence one text overload for each.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aServiceDetailIsRenewedByPackageAndCount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudDetailActivity.class)
                .putExtra("INTENT_CLOUD_INFO", CloudTestServer.service(1)).putExtra("INTENT_TAG", 1);
        CloudDetailActivity detail = Robolectric.buildActivity(CloudDetailActivity.class, intent).setup().get();
        assertEquals("Europe", text(detail, R.id.area_tv));
        assertEquals("7 days", text(detail, R.id.keep_time_tv));
        assertEquals("30 days", text(detail, R.id.cloud_length_tv));
        assertEquals("20 days left", text(detail, R.id.remain_tv));
        assertEquals("In use", text(detail, R.id.cloud_msg_rdo));
        // The device id and channel label are joined by two spaces.
        assertEquals(FRONT_DOOR + "  Channel 1", text(detail, R.id.eseeid_tv));

        click(detail.findViewById(R.id.renew_btn));
        Dialog renew = ShadowDialog.getLatestDialog();
        RecyclerView packages = renew.findViewById(R.id.renew_recyclerview);
        // The package list fills in later, so the test polls until both packages are present
        // before reading prices.
        waitFor(() -> packages.getAdapter().getItemCount() == 2);
        // The first package costs 4.99, and the amount starts at 1.
        assertEquals("4.99", text(renew, R.id.total_price_tv));
        // Minus at 1 leaves the amount at 1, so the count never drops below one. Two plus clicks
        // then give 3 × 4.99 = 14.97.
        click(renew.findViewById(R.id.minus_fl));
        assertEquals("1", text(renew, R.id.amount_tv));
        click(renew.findViewById(R.id.plus_fl));
        click(renew.findViewById(R.id.plus_fl));
        assertEquals("14.97", text(renew, R.id.total_price_tv));
        // Layout first, so that findViewByPosition can return the second package's row.
        layout(packages);
        click(packages.getLayoutManager().findViewByPosition(1));
        // Switching packages keeps the amount at 3: 3 × 49.99 = 149.97.
        assertEquals("49.99", text(renew, R.id.unit_price_tv));
        assertEquals("149.97", text(renew, R.id.total_price_tv));

        click(renew.findViewById(R.id.comfirm_btn));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), order.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails too. Goods id 3 is the chosen
        // package, the count is 3, and cloud id 1 is the renewed service.
        assertEquals(3, order.getIntExtra("INTENT_GOODS_ID", 0));
        assertEquals(3, order.getIntExtra("INTENT_COUNT", 0));
        assertEquals(1, order.getIntExtra("INTENT_CLOUD_ID", 0));
    }
}
