package com.bravora.modulemain.activity.display;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleDisplayActivityV2Test {

    private static final String FRONT_DOOR = "{\"device_id\":1001,\"eseeid\":\"100000001\",\"nickname\":\"Front door\","
            + "\"device_user\":\"admin\",\"device_password\":\"\",\"channel_count\":1,\"devicetype\":0,"
            + "\"serial_id\":\"JAF123456789\",\"status\":1}";

    @Test
    public void showsTheLiveVideoOfTheTappedCamera() throws Exception {
        DeviceInfo device = DisplayScreens.device(FRONT_DOOR);
        DisplayScreens.connect(device);
        SingleDisplayActivityV2 screen = DisplayScreens.start(SingleDisplayActivityV2.class, device).get();

        devtools.Ui.waitFor(() -> screen.mJAGlDisplay.getRender().getFrameWidth(0) > 0);
        assertEquals(View.GONE, screen.mLoadingLl.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.display_float_play_error_fl).getVisibility());
    }
}
