package com.bradelor.moduleperson.activity.alarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.Router;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.controller.ServerCalls;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper of the alarm screens: the cloud server replacement with the start seed, logged in
 * as its account, the phone's clock at midday (the seed's alarms of "today" are then all of the
 * same day), and the routes of the screens the alarm list opens.
 */
public final class MessageServer {

    static final String ROUTE = "com.bradelor.moduleperson.activity.alarm.";
    static final String LTE_ROUTE = "com.bravora.modulemain.activity.lte.LTEManagerActivity";
    /** The live view's playback of a single camera (the ODM's newer screens). */
    static final String PLAYBACK_ROUTE = "com.bravora.modulemain.activity.display.SingleDisplayActivityV2";
    static final String FRONT_DOOR = "100000001";
    static final String RECORDER = "100000002";

    private static TimeZone sTimeZone;

    public static CloudServer start() throws Exception {
        sTimeZone = TimeZone.getDefault();
        int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)));
        CloudServer server = ServerCalls.startServer("/cloudserver/seed.json");
        Router.addRouteTable(routes -> {
            routes.put(ROUTE + "MessageAlertActivity", MessageAlertActivity.class);
            routes.put(ROUTE + "DateSelectedActivity", DateSelectedActivity.class);
            routes.put(ROUTE + "MessageScreenInfoActivity", MessageScreenInfoActivity.class);
            routes.put(ROUTE + "MessageDisplayActivity", MessageDisplayActivity.class);
            routes.put(PLAYBACK_ROUTE, Activity.class);
            routes.put(LTE_ROUTE, Activity.class);
        });
        AtomicReference<LoginUserInfo> login = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().login("demo@example.com", "demo1234",
                LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer status, LoginUserInfo info, IOException e) {
                        login.set(info);
                    }
                });
        devtools.Ui.waitFor(() -> login.get() != null);
        UserCache.getInstance().setUserName("demo@example.com");
        UserCache.getInstance().setAccessToken(login.get().getAccess_token());
        return server;
    }

    public static void stop(CloudServer server) {
        // lets ButterKnife's click debouncer re-arm for the next test
        shadowOf(Looper.getMainLooper()).idle();
        ServerCalls.stopServer(server);
        TimeZone.setDefault(sTimeZone);
    }
}
