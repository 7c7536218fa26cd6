package com.app.jagles.helper.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.app.jagles.StandInCameras;
import com.app.jagles.connect.JAConnector;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteHelperTest {

    private static final String KEY = "test-remote";

    private final List<String> mReplies = new ArrayList<>();

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (KEY.equals(intent.getStringExtra("ja_key_remote_device"))) {
                mReplies.add(intent.getStringExtra("ja_key_remote_message"));
            }
        }
    };

    @Before
    public void setUp() {
        StandInCameras.register("{\"connectKey\":\"" + KEY + "\",\"user\":\"admin\",\"password\":\"pw\","
                + "\"settings\":{\"Version\":\"1.0.0\",\"IPCam\":{"
                + "\"PtzManager\":{\"PtzCtrlSpeed\":5,\"Presets\":4},"
                + "\"DeviceInfo\":{\"Model\":\"IPC\"}}}}");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
        JAConnector.connectDevice(KEY, KEY, "admin:pw", 0, 0);
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(mReceiver);
        JAConnector.disconnectDevice(KEY, 0);
    }

    @Test
    public void setIsMergedIntoTheDocumentThatGetAnswers() {
        RemoteHelper.setDevicePtzSpeed(KEY, 0, 3, "", "admin", "pw");
        RemoteHelper.getDeviceInfo(KEY, 0, "", "admin", "pw");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, mReplies.size());
        assertEquals("{\"option\":\"success\"}", mReplies.get(0));
        JsonObject ipCam = new JsonParser().parse(mReplies.get(1)).getAsJsonObject().getAsJsonObject("IPCam");
        assertEquals(3, ipCam.getAsJsonObject("PtzManager").get("PtzCtrlSpeed").getAsInt());
        assertEquals(4, ipCam.getAsJsonObject("PtzManager").get("Presets").getAsInt());
        assertEquals("IPC", ipCam.getAsJsonObject("DeviceInfo").get("Model").getAsString());
    }
}
