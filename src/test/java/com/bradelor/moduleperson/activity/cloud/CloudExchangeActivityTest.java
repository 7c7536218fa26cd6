/*
 * Redeems codes on the exchange screen against CloudTestServer. Blank, unknown and used codes each
 * give a toast and leave the screen open. A valid code adds a service bound to no device, finishes
 * the screen and fires the PaymentRefreshEvent listener. The activity is built in setUp after the
 * server starts, so each test begins on a new screen.
 */
package com.bradelor.moduleperson.activity.cloud;

import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.event.PaymentRefreshEvent;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class CloudExchangeActivityTest {

    private CloudServer mServer;
    private CloudExchangeActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mServer = CloudTestServer.start();
        mActivity = Robolectric.buildActivity(CloudExchangeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The listener lives on a singleton, so it is cleared before the next test can fire this
        // test's lambda.
        PaymentRefreshEvent.getInstance().setOnResourceRefreshListener(null);
        CloudTestServer.stop(mServer);
    }

    private void redeem(String code) {
        // Reset clears earlier toasts, so the latest-toast text can come only from this attempt.
        ShadowToast.reset();
        ((EditText) mActivity.findViewById(R.id.code_edt)).setText(code);
        click(mActivity.findViewById(R.id.exchange_btn));
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyWrongAndUsedCodesAreRefused() throws Exception {
        // A code of only spaces counts as empty; that toast shows at once, with no server round
        // trip to wait for.
        redeem("  ");
        assertEquals("Enter the code", ShadowToast.getTextOfLatestToast());
        redeem("CLOUD-0000");
        waitForToast("This code is not valid.");
        redeem("CLOUD-30D-0002");
        waitForToast("This code has already been used.");
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void aCodeBecomesAServiceOnNoDevice() throws Exception {
        // The count is taken first, so the check is "one more" whatever number of services the
        // seed holds.
        int before = CloudTestServer.services().size();
        AtomicBoolean refreshed = new AtomicBoolean();
        PaymentRefreshEvent.getInstance().setOnResourceRefreshListener(() -> refreshed.set(true));

        redeem("CLOUD-7D-0001");
        waitFor(mActivity::isFinishing);
        List<CloudServiceInfo> services = CloudTestServer.services();
        assertEquals(before + 1, services.size());
        CloudServiceInfo added = services.get(services.size() - 1);
        assertEquals("7-day cloud recording, 1 month", added.getCloud_name());
        // A null eseeid in the bind status means the new service sits on no device.
        assertNull(added.getBind_status().getEseeid());
        assertEquals(true, refreshed.get());
    }
}
