package com.bravora.modulemain.activity.display;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.app.jagles.StandInCameras;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.base.BasePlayActivityV2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper of the live-view screens: devices as rows of the server's list on the stand-in's
 * cameras, connected the way the device list connects them, and their screens started with the
 * intent the device list uses; taps by shown text, and the camera's settings as it keeps them.
 */
final class DisplayScreens {

    private DisplayScreens() {
    }

    /**
     * Adds a camera to the stand-in (an entry of jagles_cameras.json); NOW in it becomes the
     * current time in seconds.
     */
    static void camera(String json) {
        StandInCameras.register(json.replace("NOW", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    /** A device from a row of the server's device list; its connect key is its id. */
    static DeviceInfo device(String json) {
        DeviceInfo device = JAGson.getInstance().fromJson(json, DeviceInfo.class);
        device.setDeviceConnectKey(device.getDeviceEseeId());
        device.setEnableSetting(true);
        return device;
    }

    /** Connects the device's first four channels (one for a single camera), as the device list does. */
    static void connect(DeviceInfo device) {
        int channels = device.getChannelCount() > 1 ? 4 : 1;
        for (int i = 0; i < channels; i++) {
            JAConnector.connectDevice(device.getDeviceConnectKey(), device.getDeviceConnectKey(), device.getVerify(), i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Connects the device and starts its screen as DeviceListFragment.startDisplayActivity does
     * (the list opens it only with the storage permission).
     */
    static <T extends Activity> T open(Class<T> screen, DeviceInfo device) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        connect(device);
        return start(screen, device).get();
    }

    static <T extends Activity> ActivityController<T> start(Class<T> screen, DeviceInfo device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(BasePlayActivityV2.BUNDLE_DEVICE_INFO, device);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        layout(controller.get());
        return controller;
    }

    /** Lays the window out at the screen's size, which creates the video surface. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen run for a while (the video's clock, delayed tasks). */
    static void run(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view that shows the text (or its clickable parent), on the topmost window that has it. */
    static void tap(String text) {
        View view = find(text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        devtools.Ui.click(view);
    }

    /** The shown view with that text, on the topmost window that has one; else null. */
    static View find(String text) {
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            boolean sized = window.getWidth() > 0;
            window.measure(View.MeasureSpec.makeMeasureSpec(sized ? window.getWidth() : 720, sized ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(sized ? window.getHeight() : 1280, sized ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            View view = find(window, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Whether the screen's own window shows the text. */
    static boolean shows(Activity screen, String text) {
        View window = screen.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        return find(window, text) != null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The settings document the camera keeps, read over its connection. */
    static JsonObject settings(String key, String user, String password) throws InterruptedException {
        final String[] answer = new String[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("ja_key_remote_message");
                if (key.equals(intent.getStringExtra("ja_key_remote_device")) && message.contains("\"IPCam\"")) {
                    answer[0] = message;
                }
            }
        };
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        manager.registerReceiver(receiver, new IntentFilter("ja_result_remote_data"));
        RemoteHelper.getDeviceInfo(key, 0, "", user, password);
        devtools.Ui.waitFor(() -> answer[0] != null);
        manager.unregisterReceiver(receiver);
        return new JsonParser().parse(answer[0]).getAsJsonObject().getAsJsonObject("IPCam");
    }
}
