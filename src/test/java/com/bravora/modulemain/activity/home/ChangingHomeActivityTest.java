/*
 * Drives the home-mode screen in away mode against two cameras and checks the result on screen and
 * on the camera itself. HOME-1 is registered with motion detection off and connected ahead of
 * time, and HOME-2 is registered offline. Both cameras are passed to the activity in its intent,
 * and the main looper is advanced so the activity's work finishes. The title must then read the
 * away-done text. A later device-info request to HOME-1 must come back with motion detection
 * enabled.
 */
package com.bravora.modulemain.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.jagles.StandInCameras;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class ChangingHomeActivityTest {

    /**
     * Builds a one-channel device from JSON with user admin and an empty password; the connect key
     * is set through its setter as well as through the eseeid field.
     */
    private static DeviceInfo camera(String key, String name) {
        DeviceInfo info = JAGson.getInstance().fromJson("{\"eseeid\": \"" + key + "\", \"nickname\": \"" + name
                + "\", \"device_user\": \"admin\", \"device_password\": \"\", \"channel_count\": 1}", DeviceInfo.class);
        info.setDeviceConnectKey(key);
        return info;
    }

    @Test
    public void awaySwitchesMotionAlarmsOnAndACameraThatDoesNotAnswerFails() throws Exception {
        StandInCameras.register("[{\"connectKey\": \"HOME-1\", \"settings\": {\"IPCam\": {\"AlarmSetting\":"
                + " {\"MotionDetection\": {\"Enabled\": false}}}}}, {\"connectKey\": \"HOME-2\", \"online\": false}]");
        // Opens the connection to HOME-1 before the activity starts; the last line of the test
        // closes it again.
        JAConnector.connectDevice("HOME-1", "HOME-1", "admin:", 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangingHomeActivity.class)
                .putExtra("key_home", 2)
                .putExtra("key_device_info", new ArrayList<>(Arrays.asList(camera("HOME-1", "Hall"), camera("HOME-2", "Yard"))));
        ChangingHomeActivity activity = Robolectric.buildActivity(ChangingHomeActivity.class, intent).setup().get();
        // Advances the main looper's clock by 16 seconds so that posted and delayed work of the
        // activity runs before the title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));

        assertEquals(activity.getString(R.string.devicelist_home_done_away),
                ((TextView) activity.findViewById(R.id.home_item_title_des_tv)).getText().toString());
        AtomicReference<String> settings = new AtomicReference<>();
        // LocalBroadcastManager does not deliver earlier broadcasts to a late receiver, so this
        // one only captures the reply to the request sent below.
        android.support.v4.content.LocalBroadcastManager.getInstance(activity).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent data) {
                settings.set(data.getStringExtra("ja_key_remote_message"));
            }
        }, new android.content.IntentFilter("ja_result_remote_data"));
        RemoteHelper.getDeviceInfo("HOME-1", 0, "", "admin", "");
        // Passes once the reply's settings JSON shows motion detection enabled, which HOME-1 was
        // registered without.
        Ui.waitFor(() -> settings.get() != null && settings.get().contains("\"MotionDetection\":{\"Enabled\":true}"));
        JAConnector.disconnectDevice("HOME-1", 0);
    }
}
