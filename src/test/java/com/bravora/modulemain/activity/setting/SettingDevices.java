package com.bravora.modulemain.activity.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jagles.StandInCameras;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.chenenyu.router.Router;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.controller.ServerCalls;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import devtools.Ui;

/**
 * Test helper of the settings screens: the stand-in camera SETTING-CAM (user admin, password pw)
 * with a settings document that has every part the screens edit, the cloud server with its
 * owner's account (dave@example.com) logged in, the camera's settings as it answers them now, and
 * the rows of a settings list.
 */
public final class SettingDevices {

    public static final String KEY = "SETTING-CAM";
    /** A gateway with four channels (user admin, password gw), owned by the same account. */
    public static final String GATEWAY_KEY = "SETTING-GW";

    private SettingDevices() {
    }

    /** Registers the camera afresh, connects it and starts the cloud server logged in as its owner. */
    public static CloudServer start() throws Exception {
        StandInCameras.register(new JsonParser().parse(new InputStreamReader(
                SettingDevices.class.getResourceAsStream("/jagles/setting-cameras.json"), "UTF-8")).toString());
        JAConnector.connectDevice(KEY, KEY, "admin:pw", 0, 0);
        JAConnector.connectDevice(GATEWAY_KEY, GATEWAY_KEY, "admin:gw", 0, 0);
        CloudServer server = ServerCalls.startServer("/cloudserver/setting-seed.json");
        AtomicReference<LoginUserInfo> login = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().<LoginUserInfo>login("dave@example.com", "dave-pass",
                LoginUserInfo.class, (status, info, error) -> login.set(info));
        Ui.waitFor(() -> login.get() != null);
        UserCache.getInstance().setAccessToken(login.get().getAccess_token());
        return server;
    }

    public static void stop(CloudServer server) {
        shadowOf(Looper.getMainLooper()).idle();
        JAConnector.disconnectDevice(KEY, 0);
        JAConnector.disconnectDevice(GATEWAY_KEY, 0);
        ServerCalls.stopServer(server);
    }

    /** The camera as the device list hands it to the settings screens. */
    public static DeviceInfo deviceInfo() {
        DeviceInfo info = JAGson.getInstance().fromJson("{\"device_id\": 2001, \"eseeid\": \"" + KEY
                + "\", \"nickname\": \"Porch\", \"device_user\": \"admin\", \"device_password\": \"pw\", "
                + "\"channel_count\": 1}", DeviceInfo.class);
        info.setDeviceConnectKey(KEY);
        return info;
    }

    /** The gateway as the device list hands it to the settings screens. */
    public static DeviceInfo gatewayInfo() {
        DeviceInfo info = JAGson.getInstance().fromJson("{\"device_id\": 2002, \"eseeid\": \"" + GATEWAY_KEY
                + "\", \"nickname\": \"Yard\", \"device_user\": \"admin\", \"device_password\": \"gw\", "
                + "\"channel_count\": 4}", DeviceInfo.class);
        info.setDeviceConnectKey(GATEWAY_KEY);
        info.setBaseDeviceType(DeviceInfo.BaseDeviceType.Gateway);
        return info;
    }

    /** The camera's settings document as it answers a "get" now (IPCam part). */
    public static JsonObject readBack() {
        return readBack(KEY, "pw");
    }

    /** A device's settings document as it answers a "get" now (IPCam part). */
    public static JsonObject readBack(String key, String password) {
        AtomicReference<String> reply = new AtomicReference<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reply.set(intent.getStringExtra("ja_key_remote_message"));
            }
        };
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        manager.registerReceiver(receiver, new IntentFilter("ja_result_remote_data"));
        RemoteHelper.getDeviceInfo(key, 0, "", "admin", password);
        shadowOf(Looper.getMainLooper()).idle();
        manager.unregisterReceiver(receiver);
        return new JsonParser().parse(reply.get()).getAsJsonObject().getAsJsonObject("IPCam");
    }

    /** The settings list of the camera as the device list opens it, once its rows are there. */
    public static SingleSettingActivityV2 openSettings() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleSettingActivityV2.class)
                .putExtra("device_info", deviceInfo());
        SingleSettingActivityV2 activity = Robolectric.buildActivity(SingleSettingActivityV2.class, intent).setup().get();
        Ui.waitFor(() -> activity.mAdapter.getItemCount() > 0);
        return activity;
    }

    /** Clicks a row of the settings list and starts the screen it opens. */
    public static <T extends Activity> T openRow(Activity parent, String title, Class<T> screen) {
        route(screen);
        Ui.click(row(parent.findViewById(R.id.recycler_view), title));
        return Robolectric.buildActivity(screen, shadowOf(parent).peekNextStartedActivity()).setup().get();
    }

    /** Leaves a screen by its back arrow and hands its result to the screen that opened it for one. */
    public static void back(Activity parent, Activity child) {
        Ui.click(child.findViewById(R.id.common_title_back_fl));
        // the started screens are listed for the whole app: the child's is the one of its class
        Intent started;
        do {
            started = shadowOf(parent).getNextStartedActivityForResult().intent;
        } while (!child.getClass().getName().equals(started.getComponent().getClassName()));
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the settings list's Save; the camera answers at once. */
    public static void save(Activity settings) {
        Ui.click(settings.findViewById(R.id.common_title_right_fl));
    }

    /** Routes the paths of the screens a test goes through to their classes. */
    public static void route(Class<?>... screens) {
        Router.addRouteTable(routes -> {
            for (Class<?> screen : screens) {
                routes.put(screen.getName(), screen);
            }
        });
    }

    /** The text of the last toast, plain or with the app's toast layout. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text_tv);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The row of a settings list whose title is the text, scrolled into view and laid out. */
    public static View row(RecyclerView list, String title) {
        List<SettingItemInfo> data = ((SettingItemRecyclerAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (title.contentEquals(data.get(i).getTitle())) {
                list.scrollToPosition(i);
                Ui.layout(list);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
