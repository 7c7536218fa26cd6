/*
 * Registers a demo camera, opens the demo centre and finds that camera's row by its shown name. It
 * then checks that tapping the row starts the demo display with a DeviceInfo that carries the
 * camera's connect key and the demo-list origin.
 */
package com.bravora.modulemain.activity.democenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.jagles.StandInCameras;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.fragment.DeviceListScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class DemoCenterActivityTest {

    @Test
    public void listsTheDemoCamerasAndOpensOneInLiveView() {
        StandInCameras.register("{\"connectKey\": \"DEMO-7\", \"demo\": true, \"name\": \"Demo harbour\", \"channels\": 1}");
        // Maps the demo display route to DeviceListScreen.Target, so the tap yields a recorded
        // intent.
        DeviceListScreen.route("com.bravora.modulemain.activity.display.DemoDisplayActivity", DeviceListScreen.Target.class);
        DemoCenterActivity activity = Robolectric.buildActivity(DemoCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.demo_center_rv);
        // Laying the list out creates its child rows, which the loop below scans by name.
        Ui.layout(list);
        RecyclerView.ViewHolder demo = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Demo harbour".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.demo_center_name_tv)).getText())) {
                demo = list.getChildViewHolder(list.getChildAt(i));
            }
        }
        Ui.click(demo.itemView);
        Intent live = shadowOf(activity).getNextStartedActivity();
        DeviceInfo info = (DeviceInfo) live.getSerializableExtra("_device_info");
        assertEquals("DEMO-7", info.getDeviceConnectKey());
        // The origin marks the device as coming from the demo list.
        assertEquals(DeviceInfo.FromType.DemoList, info.getFromType());
    }
}
