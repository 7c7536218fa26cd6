/*
 * Prepares each cloud test. start() launches the test server from its seed, registers the cloud
 * screens with the router by class name, and logs in so the stored access token is valid for later
 * requests. stop() drains the main looper and shuts the server down. services() and service() read
 * the account's services back from the server. next() turns the intent that an activity just
 * started into a running activity. Tests call start in setUp and stop in tearDown.
 */
package com.bradelor.moduleperson.activity.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bradelor.moduleperson.activity.help.CloudFunctionHelp;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.Router;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.controller.ServerCalls;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper of the cloud screens: the cloud server replacement with the start seed, logged in as
 * its account, the routes of the cloud screens, and the account's services as the server has them.
 */
final class CloudTestServer {

    /**
     * Prefix of the route names, which are full class names.
     */
    static final String ROUTE = "com.bradelor.moduleperson.activity.cloud.";
    static final String HELP_PAGE_ROUTE = "com.bradelor.moduleperson.activity.help.HelpPageActivity";
    static final String FRONT_DOOR = "100000001";
    static final String RECORDER = "100000002";

    static CloudServer start() throws Exception {
        // The server is up before the login below, which is sent to it.
        CloudServer server = ServerCalls.startServer("/cloudserver/seed.json");
        // Each route name is the screen's full class name, so a start through the router resolves
        // to that same class.
        Router.addRouteTable(routes -> {
            for (Class<?> screen : new Class<?>[]{CloudDetailActivity.class, CloudDeviceListActivity.class,
                    CloudExchangeActivity.class, CloudFeedbackActivity.class, CloudOfflineRebindActivity.class,
                    CloudRebindActivity.class, CloudServiceActivity.class, CloudServiceListActivity.class,
                    CloudStoreActivity02.class, OrderDetailActivity.class, OrderPayActivity.class}) {
                routes.put(screen.getName(), screen);
            }
            // The help screen lives in another package and is added by its own class name.
            routes.put(CloudFunctionHelp.class.getName(), CloudFunctionHelp.class);
            // The record player and help page names are mapped to the bare Activity class instead
            // of to their screens.
            routes.put(ROUTE + "CloudRecordActivity02", Activity.class);
            routes.put(HELP_PAGE_ROUTE, Activity.class);
        });
        AtomicReference<LoginUserInfo> login = new AtomicReference<>();
        // The login answer arrives through a callback and is waited for before its token is
        // stored.
        OpenAPIManager.getInstance().getUserController().<LoginUserInfo>login("demo@example.com", "demo1234",
                LoginUserInfo.class, (status, info, e) -> login.set(info));
        devtools.Ui.waitFor(() -> login.get() != null);
        // Storing the token lets the screens and the direct API calls in the tests act as the
        // seeded account.
        UserCache.getInstance().setAccessToken(login.get().getAccess_token());
        return server;
    }

    static void stop(CloudServer server) {
        // lets ButterKnife's click debouncer re-arm for the next test
        shadowOf(Looper.getMainLooper()).idle();
        ServerCalls.stopServer(server);
    }

    /** The account's services as the server has them now. */
    static List<CloudServiceInfo> services() throws InterruptedException {
        AtomicReference<CloudServiceInfoList> list = new AtomicReference<>();
        // Each call fetches a fresh copy, so it reflects changes made since the test began.
        OpenAPIManager.getInstance().getCloudController().<CloudServiceInfoList>getCloudList(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(), "", CloudServiceInfoList.class, (status, info, e) -> list.set(info));
        devtools.Ui.waitFor(() -> list.get() != null);
        return list.get().getList();
    }

    static CloudServiceInfo service(int cloudId) throws InterruptedException {
        // A linear search by cloud id; a missing id fails the test instead of returning null.
        for (CloudServiceInfo info : services()) {
            if (info.getCloud_id() == cloudId) {
                return info;
            }
        }
        throw new AssertionError("no service " + cloudId);
    }

    /** The screen that an activity started, started in its turn. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next start in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent or a different class fails with the intent in the message, for example
        // "started null" when nothing was started.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent);
        }
        // The new screen is built from that exact intent, so it sees the extras the previous
        // screen put in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
