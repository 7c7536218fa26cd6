/*
 * Follows the web cloud store from its page to an unpaid order, and to its other links. The store
 * shows a page from the test server in a WebView. tapLink downloads that page itself, finds the
 * anchor with the given text and passes its href to the WebViewClient, as a tap would. next then
 * builds whichever screen the client started. The resulting order is finally checked through the
 * API.
 */
package com.bradelor.moduleperson.activity.cloud;

import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.FRONT_DOOR;
import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.next;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.pojo.cloud.OrderListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CloudStoreActivity02Test {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = CloudTestServer.start();
    }

    @After
    public void tearDown() {
        CloudTestServer.stop(mServer);
    }

    /** As a card's cloud action opens it: buy (tag 1) for a channel. */
    private static CloudStoreActivity02 open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudStoreActivity02.class)
                .putExtra("INTENT_TAG", 1).putExtra("INTENT_ESEEID", FRONT_DOOR).putExtra("INTENT_CHANNEL", 0);
        return Robolectric.buildActivity(CloudStoreActivity02.class, intent).setup().get();
    }

    /** Follows the link of that text on the store's page, as a tap on it in the web view. */
    private static void tapLink(CloudStoreActivity02 store, String text) throws Exception {
        WebView webView = store.findViewById(R.id.cloud_store_wv);
        String page;
        // The page is fetched again over HTTP from the last loaded URL, because the shadowed
        // WebView only records which URLs were loaded.
        try (Scanner in = new Scanner(new URL(shadowOf(webView).getLastLoadedUrl()).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // page as one token.
            page = in.useDelimiter("\\A").next();
        }
        // Matches an anchor whose text is exactly the given label, and captures the href as
        // written in the page.
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(page);
        // The page is used as the failure message, to show what was searched when the link is
        // missing.
        assertTrue(page, link.find());
        // The client must handle the link itself and return true, instead of letting the WebView
        // load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1)));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPackageOfTheStorePageLeadsToAnUnpaidOrder() throws Exception {
        CloudStoreActivity02 store = open();
        String url = shadowOf((WebView) store.findViewById(R.id.cloud_store_wv)).getLastLoadedUrl();
        // The store page comes from the test server's address.
        assertTrue(url, url.startsWith(VRCamOpenApi.getServerAddress() + "cloud/storePage?"));

        tapLink(store, "7-day cloud recording, 1 month");
        OrderPayActivity pay = next(store, OrderPayActivity.class);
        // The price appears only after the order data has loaded from the server.
        waitFor(() -> text(pay, R.id.total_price_tv).equals("4.99"));
        // Channel 0 appears one-based, as "Channel 1".
        assertEquals(FRONT_DOOR + "  Channel 1", text(pay, R.id.device_tv));

        click(pay.findViewById(R.id.submit_btn));
        // Submitting closes the payment screen; the order detail it started is built after that.
        waitFor(pay::isFinishing);
        OrderDetailActivity detail = next(pay, OrderDetailActivity.class);
        waitFor(() -> text(detail, R.id.order_status_tv).equals("Unpaid"));
        assertEquals("7-day cloud recording, 1 month", text(detail, R.id.goods_name_tv));

        AtomicReference<OrderListInfo> orders = new AtomicReference<>();
        OpenAPIManager.getInstance().getCloudController().<OrderListInfo>getOrderList(UserCache.getInstance().getAccessToken(),
                FRONT_DOOR, 0, OrderListInfo.class, (status, info, e) -> orders.set(info));
        waitFor(() -> orders.get() != null);
        assertEquals(1, orders.get().getList().size());
        assertEquals(0, orders.get().getList().get(0).getStatus());
    }

    @Test
    public void thePageLeadsToTheServicesAndToRedeemingACode() throws Exception {
        CloudStoreActivity02 store = open();
        tapLink(store, "Redeem a code");
        // Each next() takes and checks the screen started by the tap before it, in order.
        next(store, CloudExchangeActivity.class);

        tapLink(store, "My cloud services");
        next(store, CloudDeviceListActivity.class);
        // The services link closes the store, whereas the redeem link above left it open.
        assertTrue(store.isFinishing());
    }
}
