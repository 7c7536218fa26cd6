package com.bravora.modulemain.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.R;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class SingleSettingActivityV2Test {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = SettingDevices.start();
    }

    @After
    public void tearDown() {
        SettingDevices.stop(mServer);
    }

    static SingleSettingActivityV2 open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleSettingActivityV2.class)
                .putExtra("device_info", SettingDevices.deviceInfo());
        SingleSettingActivityV2 activity = Robolectric.buildActivity(SingleSettingActivityV2.class, intent).setup().get();
        Ui.waitFor(() -> activity.mAdapter.getItemCount() > 0);
        return activity;
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void renameIsSavedOnTheCloud() throws Exception {
        SingleSettingActivityV2 activity = open();
        EditText name = SettingDevices.row(list(activity), "Name").findViewById(R.id.item_setting_edit);
        name.setText("Garage");
        Ui.click(activity.findViewById(R.id.common_title_right_fl));

        AtomicReference<String> nickname = new AtomicReference<>();
        Ui.waitFor(() -> {
            OpenAPIManager.getInstance().getDeviceController().<BaseInfo>getDeviceListV3(
                    UserCache.getInstance().getAccessToken(), null, 0, false, false, BaseInfo.class, (status, body, error) -> nickname.set(String.valueOf(body)));
            return nickname.get() != null && nickname.get().contains("\"nickname\":\"Garage\"");
        });
    }

    @Test
    public void motionSwitchReadsBackAfterSave() throws Exception {
        SettingDevices.route(DeviceMotionSettingManagerActivity.class);
        SingleSettingActivityV2 activity = open();
        Ui.click(SettingDevices.row(list(activity), "Motion detection"));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        DeviceMotionSettingManagerActivity motion = Robolectric.buildActivity(DeviceMotionSettingManagerActivity.class,
                started).setup().get();
        Ui.click(SettingDevices.row(list(motion), "Motion detection").findViewById(R.id.item_setting_switch));
        motion.onBackPressed();
        shadowOf(activity).receiveResult(started, shadowOf(motion).getResultCode(), shadowOf(motion).getResultIntent());
        Ui.click(activity.findViewById(R.id.common_title_right_fl));

        assertFalse(SettingDevices.readBack().getAsJsonObject("AlarmSetting").getAsJsonObject("MotionDetection")
                .get("Enabled").getAsBoolean());
        assertEquals("Off", SettingDevices.row(list(open()), "Motion detection")
                .<android.widget.TextView>findViewById(R.id.item_setting_content_tv).getText().toString());
    }
}
