/*
 * Checks how a setup error code, packed from a setup step tag and a task state, is decoded, and
 * how the failure screen shows it. open puts a DeviceSetupInfo with that code into the intent,
 * adds the caller's texts when they are given, and builds the screen. Several tests turn off the
 * static DisplayUtil.USE_UNION_ENTRANCE switch. tearDown sets it back to true, and the
 * single-entrance test depends on that.
 */
package com.dalvafen.device.activity.common;

import static com.dalvafen.device.AddDeviceServer.started;
import static devtools.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.utils.DisplayUtil;
import com.chenenyu.router.Router;
import com.dalvafen.device.AddDeviceServer;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.scan.CodeScanV4Activity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The failure screen: the reason a setup code names, and where its buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceFailedV2ActivityTest {

    @After
    public void tearDown() {
        DisplayUtil.USE_UNION_ENTRANCE = true;
    }

    /**
     * The setup info key is a literal. The texts are attached only when given, so with null the
     * screen picks its own text from the code.
     */
    private static AddDeviceFailedV2Activity open(int code, ArrayList<String> texts) {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setCode(code);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceFailedV2Activity.class)
                .putExtra("INTENT_SETUP_INFO", info);
        if (texts != null) {
            intent.putStringArrayListExtra(AddDeviceFailedV2Activity.BUNDLE_EXTRA_DATA, texts);
        }
        return Robolectric.buildActivity(AddDeviceFailedV2Activity.class, intent).setup().get();
    }

    /**
     * Packs the code through TaskErrorInfo, the same class the app uses, so the tests use the
     * app's own step and state layout.
     */
    private static int code(DeviceSetupTag tag, int state) {
        return new TaskErrorInfo(tag, state).getCode();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aSetupCodeNamesTheStepAndWhyItFailed() {
        // Round trip: a code packed from CONNECT_DEVICE_2 and TIMEOUT decodes back to that step
        // and to a timeout.
        TaskErrorInfo info = DeviceTaskManager.convertErrorInfo(code(DeviceSetupTag.CONNECT_DEVICE_2, TaskStateHelper.COMMON.TIMEOUT));
        assertEquals(DeviceSetupTag.CONNECT_DEVICE_2, info.getErrCode());
        assertTrue(info.isTimeout());
        // For ADD_DEVICE the state comes back as the connect code, here 3401.
        assertEquals(3401, DeviceTaskManager.convertErrorInfo(code(DeviceSetupTag.ADD_DEVICE, 3401)).getConnectCode());
        // Zero decodes to null, and so does 99 * CODE_STEP + 2, a code whose step part is 99.
        assertNull(DeviceTaskManager.convertErrorInfo(0));
        assertNull(DeviceTaskManager.convertErrorInfo(99 * TaskErrorInfo.CODE_STEP + 2));
    }

    @Test
    public void aFailedConnectionShowsItsReason() {
        DisplayUtil.USE_UNION_ENTRANCE = false;
        Activity noNetwork = open(code(DeviceSetupTag.CONNECT_DEVICE_1, TaskStateHelper.COMMON.NO_NETWORK), null);
        // NO_NETWORK on the first connect step shows the text for other reasons and keeps help
        // visible. AUTH_FAILED below shows the password text and hides help.
        assertEquals("The device could not be added for another reason. Please reset it and try again.", text(noNetwork, R.id.error_code_tv));
        assertEquals(View.VISIBLE, noNetwork.findViewById(R.id.help_btn).getVisibility());

        Activity password = open(code(DeviceSetupTag.CONNECT_DEVICE_1, TaskStateHelper.CONNECT.AUTH_FAILED), null);
        assertEquals("The device password is wrong. Please reset the device and add it again.", text(password, R.id.error_code_tv));
        assertEquals(View.GONE, password.findViewById(R.id.help_btn).getVisibility());

        // With the switch off, a timeout gets its own title, and the button reads Add again.
        Activity timeout = open(code(DeviceSetupTag.CONNECT_DEVICE_2, TaskStateHelper.COMMON.TIMEOUT), null);
        assertEquals("Connection timed out", text(timeout, R.id.error_tv));
        assertEquals("Add again", text(timeout, R.id.reset_btn));
    }

    @Test
    public void anotherConnectionFailureRetriesForTheCaller() {
        DisplayUtil.USE_UNION_ENTRANCE = false;
        Activity activity = open(code(DeviceSetupTag.CONNECT_DEVICE_1, TaskStateHelper.CONNECT.FAILED), null);
        assertEquals("Retry", text(activity, R.id.reset_btn));

        // Retry closes the screen with RESULT_OK, so the calling screen retries; no new screen is
        // started.
        click(activity.findViewById(R.id.reset_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheOneEntranceAnyFailureIsANetworkSetupFailureAndReAddingScansAgain() {
        // The switch is back on from tearDown, so the same timeout code now reads as a network
        // configuration failure.
        Activity activity = open(code(DeviceSetupTag.CONNECT_DEVICE_2, TaskStateHelper.COMMON.TIMEOUT), null);
        assertEquals("Network configuration failed", text(activity, R.id.error_tv));

        // Adding again opens the scanner with CLEAR_TOP, which removes the screens above an
        // existing scanner from the back stack.
        click(activity.findViewById(R.id.reset_btn));
        Intent scan = started(activity);
        assertEquals(CodeScanV4Activity.class.getName(), scan.getComponent().getClassName());
        assertTrue((scan.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theCallersTextsAreShownAndHelpOpensTheOfflineHelp() {
        // Routes the help screen to a plain Activity so the router has something to start.
        Router.addRouteTable(routes -> routes.put(AddDeviceServer.HELP_ROUTE, Activity.class));
        DisplayUtil.USE_UNION_ENTRANCE = false;
        // The caller's second text replaces the decoded message, and help stays hidden.
        Activity activity = open(code(DeviceSetupTag.ADD_DEVICE, 3401),
                new ArrayList<>(Arrays.asList("The device could not be added", "No device has this ID.")));
        assertEquals("No device has this ID.", text(activity, R.id.error_code_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.help_btn).getVisibility());

        Activity other = open(code(DeviceSetupTag.ADD_DEVICE, TaskStateHelper.COMMON.NO_NETWORK), null);
        click(other.findViewById(R.id.help_btn));
        // The started help intent carries the help entry as a serializable extra; its name picks
        // the offline help.
        JAHelp.HelpsBean help = (JAHelp.HelpsBean) started(other).getSerializableExtra("INTENT_HELP_INFO");
        assertEquals("devicelist_Offline_help_view", help.getName());
    }
}
