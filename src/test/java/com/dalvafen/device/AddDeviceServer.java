package com.dalvafen.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.app.jagles.StandInCameras;
import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.Router;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.controller.ServerCalls;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper of the add-device screens: the cloud server replacement with the device seed
 * (dave@example.com logged in; 100000004 online and on the LAN, 100000005 and 100000006 waiting
 * for a Wi-Fi, HomeWiFi / home1234), the person module's screens routed to plain activities, and
 * the account's devices.
 */
public final class AddDeviceServer {

    public static final String STORE_ROUTE = "com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02";
    public static final String HELP_ROUTE = "com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity";

    private AddDeviceServer() {
    }

    public static CloudServer start() throws Exception {
        CloudServer server = ServerCalls.startServer("/cloudserver/device-seed.json");
        OpenAPIManager.getInstance().enableLocalAPI(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AtomicReference<LoginUserInfo> login = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().<LoginUserInfo>login("dave@example.com", "dave-pass", LoginUserInfo.class,
                (s, info, e) -> login.set(info));
        devtools.Ui.waitFor(() -> login.get() != null);
        UserCache.getInstance().setAccessToken(login.get().getAccess_token());
        Router.addRouteTable(routes -> {
            routes.put(STORE_ROUTE, Activity.class);
            routes.put(HELP_ROUTE, Activity.class);
        });
        // the cameras as they were before any test paired them
        StandInCameras.register("[{\"connectKey\": \"100000005\", \"unpaired\": true,"
                + " \"wifi\": [{\"ssid\": \"HomeWiFi\", \"password\": \"home1234\"}]},"
                + " {\"connectKey\": \"100000006\", \"unpaired\": true,"
                + " \"wifi\": [{\"ssid\": \"HomeWiFi\", \"password\": \"home1234\"}]}]");
        return server;
    }

    public static void stop(CloudServer server) {
        // lets ButterKnife's click debouncer re-arm for the next test
        shadowOf(Looper.getMainLooper()).idle();
        ServerCalls.stopServer(server);
    }

    /** The account's devices (the phone's in local mode). */
    public static List<DeviceInfo> devices() throws InterruptedException {
        AtomicReference<DeviceListInfo> list = new AtomicReference<>();
        OpenAPIManager.getInstance().getDeviceController().<DeviceListInfo>getDeviceListV3(UserCache.getInstance().getAccessToken(),
                "", 0, false, false, DeviceListInfo.class, (s, info, e) -> list.set(info == null ? new DeviceListInfo() : info));
        devtools.Ui.waitFor(() -> list.get() != null);
        return list.get().getList();
    }

    public static DeviceInfo device(String eseeId) throws InterruptedException {
        for (DeviceInfo device : devices()) {
            if (eseeId.equals(device.getEseeid())) {
                return device;
            }
        }
        return null;
    }

    /** Puts the phone on a Wi-Fi of that name, or on the mobile network for null. */
    @SuppressWarnings("deprecation")
    public static void joinWifi(String ssid) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ssid == null ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid == null ? "<unknown ssid>" : ssid);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /** The screen the activity started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
