package com.bravora.modulemain.fragment;

import static com.bravora.modulemain.fragment.DeviceListScreen.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.app.jagles.StandInCameras;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import devtools.Ui;

/** The firmware versions the server gives for NVRs and gateways, compared with their thresholds. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListVersionTest {

    /**
     * Set inside the test rather than in a setup method. If start throws, it stays null and
     * tearDown passes null to stop.
     */
    private CloudServer mServer;

    @After
    public void tearDown() {
        DeviceListScreen.stop(mServer);
    }

    @Test
    public void versionsAreComparedDigitByDigitAfterPadding() throws Exception {
        mServer = DeviceListScreen.start("/cloudserver/devicelist-nvr-seed.json");
        StandInCameras.register("[{\"connectKey\": \"400000001\"}, {\"connectKey\": \"400000002\"}, {\"connectKey\": \"400000003\"}]");
        MainActivity activity = DeviceListScreen.open("Shop NVR");
        // waitFor polls until both flags are true, so the asserts below run on a loaded list. Shop
        // NVR meets the NVR threshold and Hub meets the gateway one.
        Ui.waitFor(() -> device(activity, "Shop NVR").isNewNVR() && device(activity, "Hub").isNewGW());
        // "0208080" is padded to "00208080", below the NVRs' "02080900"
        assertFalse(device(activity, "Barn NVR").isNewNVR());
        // Hub is checked to be classed as a gateway, the kind whose isNewGW flag the wait above
        // relied on.
        assertEquals(DeviceInfo.BaseDeviceType.Gateway, device(activity, "Hub").getBaseDeviceType());
    }
}
