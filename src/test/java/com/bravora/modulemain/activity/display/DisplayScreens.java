package com.bravora.modulemain.activity.display;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.base.BasePlayActivityV2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper of the live-view screens: a device of the server's list (with the stand-in
 * cameras' connect keys), connected the way the device list connects it, and its screen started
 * with the intent the device list uses.
 */
final class DisplayScreens {

    private DisplayScreens() {
    }

    /** A device from a row of the server's device list; its connect key is its id. */
    static DeviceInfo device(String json) {
        DeviceInfo device = JAGson.getInstance().fromJson(json, DeviceInfo.class);
        device.setDeviceConnectKey(device.getDeviceEseeId());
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

    /** Starts a screen as DeviceListFragment.startDisplayActivity does, shown and laid out. */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, DeviceInfo device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(BasePlayActivityV2.BUNDLE_DEVICE_INFO, device);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        layout(controller.get());
        return controller;
    }

    /** Lays the window out at phone size, which creates the video surface. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
