package com.bravora.modulemain.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.StandInCameras;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.chenenyu.router.Router;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.controller.ServerCalls;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicReference;

import devtools.Ui;

/**
 * Test helper of the main screen and its device list: the stand-in cameras of
 * jagles/devicelist-cameras.json, the cloud server with a seed and erin@example.com logged in,
 * the rows of the list, and the screens the list opens (each route to its own class).
 */
public final class DeviceListScreen {

    public static final String USER = "erin@example.com";

    private DeviceListScreen() {
    }

    /** A screen the list opens by its route; the class tells which route was taken. */
    public static class Target extends Activity {
    }

    public static class Target2 extends Activity {
    }

    /** Registers the cameras afresh and starts the server with the seed, logged in. */
    public static CloudServer start(String seed) throws Exception {
        return start(seed, USER, "erin-pass");
    }

    /** The same, logged in as another account of the seed. */
    public static CloudServer start(String seed, String user, String password) throws Exception {
        StandInCameras.register(new JsonParser().parse(new InputStreamReader(
                DeviceListScreen.class.getResourceAsStream("/jagles/devicelist-cameras.json"), "UTF-8")).toString());
        CloudServer server = ServerCalls.startServer(seed);
        OpenAPIManager.getInstance().enableLocalAPI(false);
        AtomicReference<LoginUserInfo> login = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().<LoginUserInfo>login(user, password,
                LoginUserInfo.class, (status, info, error) -> login.set(info));
        Ui.waitFor(() -> login.get() != null);
        UserCache.getInstance().setAccessToken(login.get().getAccess_token());
        UserCache.getInstance().setUserName(user);
        return server;
    }

    public static void stop(CloudServer server) {
        shadowOf(Looper.getMainLooper()).idle();
        ServerCalls.stopServer(server);
    }

    /** Routes the path to the class, in place of the screen of another area. */
    public static void route(String path, Class<? extends Activity> target) {
        Router.addRouteTable(routes -> routes.put(path, target));
    }

    /** Opens the main screen and waits until the list holds the device of that name, online. */
    public static MainActivity open(String onlineDevice) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitFor(() -> {
            DeviceInfo info = device(activity, onlineDevice);
            return info != null && activity.getString(R.string.myDevice_online).equals(info.getConnectDescription());
        });
        return activity;
    }

    public static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.mDeviceRecycler);
    }

    public static DeviceRecyclerAdapter adapter(Activity activity) {
        return (DeviceRecyclerAdapter) list(activity).getAdapter();
    }

    /** The list's device of that name, or null. */
    public static DeviceInfo device(Activity activity, String name) {
        DeviceRecyclerAdapter adapter = adapter(activity);
        if (adapter != null) {
            for (DeviceInfo info : adapter.getData()) {
                if (name.equals(info.getDeviceName())) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The name of the list's first device. */
    public static String firstDevice(Activity activity) {
        for (DeviceInfo info : adapter(activity).getData()) {
            if (info.getDeviceName() != null) {
                return info.getDeviceName();
            }
        }
        return null;
    }

    /** The row showing the device of that name, laid out. */
    public static View row(Activity activity, String name) {
        RecyclerView list = list(activity);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameTv = list.getChildAt(i).findViewById(R.id.item_name_tv);
            if (nameTv != null && name.contentEquals(nameTv.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The screen the activity started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
