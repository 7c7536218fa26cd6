/*
 * Moves cloud services between devices on CloudTestServer and reads each binding back with
 * CloudTestServer.service. In the first test, unused service 3 binds to Recorder's first channel,
 * and the offline-rebind screen started next then tries to move Garden's service 4 onto that
 * channel. That move is refused with a toast, and service 4 stays on Garden. The second test opens
 * the offline screen by itself, with that channel free, and service 4 moves to Recorder.
 */
package com.bradelor.moduleperson.activity.cloud;

import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.RECORDER;
import static com.bradelor.moduleperson.activity.cloud.CloudTestServer.next;
import static devtools.Ui.click;
import static devtools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CloudRebindActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = CloudTestServer.start();
    }

    @After
    public void tearDown() {
        CloudTestServer.stop(mServer);
    }

    /** The device list's rows: Recorder online, Garden offline with its channel's cloud service 4. */
    private static DeviceInfo device(String json) {
        // Parses with the app's JAGson, so the JSON keys map onto DeviceInfo the same way as in
        // the app.
        return JAGson.getInstance().fromJson(json, DeviceInfo.class);
    }

    /**
     * Recorder has four channels and no camera list; Garden has one channel, whose channel 0
     * carries cloud id 4.
     */
    private static final String RECORDER_JSON = "{\"eseeid\":\"" + RECORDER + "\",\"nickname\":\"Recorder\",\"channel_count\":4}";
    private static final String GARDEN_JSON = "{\"eseeid\":\"100000003\",\"nickname\":\"Garden\",\"channel_count\":1,"
            + "\"cameraList\":[{\"channel\":0,\"cloudId\":4}]}";

    private static int boundChannel(int cloudId, String eseeId) throws InterruptedException {
        CloudServiceInfo.BindStatusBean bind = CloudTestServer.service(cloudId).getBind_status();
        // Returns the bound channel only when the service sits on eseeId, otherwise -1, so a
        // binding to another device fails as clearly as no binding.
        return eseeId.equals(bind.getEseeid()) ? bind.getChannel() : -1;
    }

    @Test
    public void anUnusedServiceMovesOntoTheCameraThenOfflineDevicesAreOffered() throws Exception {
        // Service 3 is passed as a one-element ArrayList, which is Serializable for the extra.
        ArrayList<CloudServiceInfo> unused = new ArrayList<>(Collections.singletonList(CloudTestServer.service(3)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudRebindActivity.class)
                .putExtra("INTENT_SERVICE_INFO_LIST", unused)
                .putExtra("INTENT_INFO", device(RECORDER_JSON))
                .putExtra("INTENT_OFFLIEN_DEVICE_INFO", (Serializable) Collections.singletonList(device(GARDEN_JSON)));
        CloudRebindActivity rebind = Robolectric.buildActivity(CloudRebindActivity.class, intent).setup().get();

        click(rebind.findViewById(R.id.rebind_btn));
        waitFor(rebind::isFinishing);
        // Channel 0 is Recorder's first channel.
        assertEquals(0, boundChannel(3, RECORDER));

        // Recorder's first channel now has a service: Garden's cannot move there
        CloudOfflineRebindActivity offline = next(rebind, CloudOfflineRebindActivity.class);
        click(offline.findViewById(R.id.rebind_btn));
        // Any toast counts as the refusal; its text is not checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(offline.isFinishing());
        // Service 4 stays on Garden's channel 0.
        assertEquals(0, boundChannel(4, "100000003"));
    }

    @Test
    public void theServiceOfAnOfflineDeviceMovesOntoTheCamera() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudOfflineRebindActivity.class)
                .putExtra("INTENT_INFO", device(RECORDER_JSON))
                .putExtra("INTENT_OFFLIEN_DEVICE_INFO", (Serializable) Collections.singletonList(device(GARDEN_JSON)));
        CloudOfflineRebindActivity offline = Robolectric.buildActivity(CloudOfflineRebindActivity.class, intent).setup().get();

        click(offline.findViewById(R.id.rebind_btn));
        waitFor(offline::isFinishing);
        // Without a prior rebind, Recorder's channel 0 is free, so Garden's service 4 moves there.
        assertEquals(0, boundChannel(4, RECORDER));
    }
}
