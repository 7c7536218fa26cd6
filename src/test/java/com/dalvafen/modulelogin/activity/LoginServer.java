package com.dalvafen.modulelogin.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.chenenyu.router.Router;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.controller.ServerCalls;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper of the login screens: the cloud server replacement with the login seed (account
 * carol@example.com / carol-pass), the main screen's route, and waiting for the worker threads.
 */
final class LoginServer {

    static final String USER = "carol@example.com";
    static final String PASSWORD = "carol-pass";
    static final String MAIN_ROUTE = "com.bravora.modulemain.activity.MainActivity";

    /** Starts the server, points the app at it and routes the main screen to a plain activity. */
    static CloudServer start() throws Exception {
        CloudServer server = ServerCalls.startServer("/cloudserver/login-seed.json");
        Router.addRouteTable(routes -> routes.put(MAIN_ROUTE, Activity.class));
        return server;
    }

    static void stop(CloudServer server) {
        // lets ButterKnife's click debouncer re-arm for the next test
        shadowOf(Looper.getMainLooper()).idle();
        ServerCalls.stopServer(server);
    }

    /** The server's answer to a login: 1 when the account and password are right. */
    static int login(String user, String password) throws InterruptedException {
        AtomicInteger status = new AtomicInteger();
        OpenAPIManager.getInstance().getUserController().login(user, password, LoginUserInfo.class,
                (s, info, e) -> status.set(s));
        devtools.Ui.waitFor(() -> status.get() != 0);
        return status.get();
    }
}
