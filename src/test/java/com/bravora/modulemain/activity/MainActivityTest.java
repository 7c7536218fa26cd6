/*
 * Opens MainActivity over a device list served from a seed JSON file, and checks where the title
 * and bottom-bar controls lead. Each test registers the route it expects, clicks a control and
 * compares the class of the next started activity. setUp starts the server and tearDown stops it
 * around every test.
 */
package com.bravora.modulemain.activity;

import static com.bravora.modulemain.fragment.DeviceListScreen.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.democenter.DemoCenterActivity;
import com.bravora.modulemain.activity.home.ChangingHomeActivity;
import com.bravora.modulemain.fragment.DeviceListScreen;
import com.dalvafen.cloudserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import devtools.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Server behind the device list; it is stopped after each test.
     */
    private CloudServer mServer;
    private MainActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mServer = DeviceListScreen.start("/cloudserver/devicelist-seed.json");
        mActivity = DeviceListScreen.open("Garage");
    }

    @After
    public void tearDown() {
        DeviceListScreen.stop(mServer);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void homeButtonAsksThenSwitchesToAway() {
        // Registers the target class under the route name, so the screen's router call ends in a
        // recorded start.
        DeviceListScreen.route("com.bravora.modulemain.activity.home.ChangingHomeActivity", ChangingHomeActivity.class);
        Ui.click(mActivity.findViewById(R.id.common_title_home_fl));
        // The switch goes through the confirm button of the dialog that the home button opens.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
        Intent home = started(mActivity);
        assertEquals(ChangingHomeActivity.class.getName(), home.getComponent().getClassName());
        // Home side 2 is both sent in the intent and saved in HabitCache.
        assertEquals(2, home.getIntExtra("key_home", 0));
        assertEquals(2, HabitCache.getHomeSide());
        // The seeded device list is passed along, and its second entry is checked by name.
        assertEquals("Porch", ((List<DeviceInfo>) home.getSerializableExtra("key_device_info")).get(1).getDeviceName());
    }

    @Test
    public void plusMenuOpensAddingADevice() {
        // The scan route is mapped to DeviceListScreen.Target, so the test checks the route taken
        // and not the scan screen.
        DeviceListScreen.route("com.dalvafen.device.activity.scan.CodeScanV4Activity", DeviceListScreen.Target.class);
        Ui.click(mActivity.findViewById(R.id.common_title_right2_fl));
        // The plus button shows a popup menu; the add-device item is clicked inside its content
        // view.
        PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(menu.getContentView().findViewById(R.id.add_device_ll));
        assertEquals(DeviceListScreen.Target.class.getName(), started(mActivity).getComponent().getClassName());
    }

    @Test
    public void bottomBarOpensDemoCentreStoreAndPersonalCentre() {
        DeviceListScreen.route("com.bravora.modulemain.activity.democenter.DemoCenterActivity", DemoCenterActivity.class);
        DeviceListScreen.route("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02", DeviceListScreen.Target.class);
        Ui.click(mActivity.findViewById(R.id.demo_center_ll));
        assertEquals(DemoCenterActivity.class.getName(), started(mActivity).getComponent().getClassName());
        // Enables the cloud store and lets the activity pick up the flag before the store item is
        // clicked.
        HabitCache.setEnableCloudStore(true);
        mActivity.onCloudRefresh();
        Ui.click(mActivity.findViewById(R.id.store_ll));
        assertEquals(DeviceListScreen.Target.class.getName(), started(mActivity).getComponent().getClassName());
        Ui.click(mActivity.findViewById(R.id.main_person_center_ll));
        // The personal centre swaps containers: its frame becomes visible and the main content is
        // hidden.
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.person_center_fl).getVisibility());
        assertEquals(View.GONE, mActivity.findViewById(R.id.main_fragment_content_ll).getVisibility());
    }

    @Test
    public void messageButtonOpensTheAlarmMessages() {
        // Alarm messages are mapped to a second target class, distinct from the one the other
        // tests use.
        DeviceListScreen.route("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity", DeviceListScreen.Target2.class);
        Ui.click(mActivity.findViewById(R.id.common_title_message_fl));
        assertEquals(DeviceListScreen.Target2.class.getName(), started(mActivity).getComponent().getClassName());
    }
}
