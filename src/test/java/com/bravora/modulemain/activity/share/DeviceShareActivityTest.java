/*
 * Shares a camera from one account with another and checks the grant from the receiving side. The
 * share screen is launched with a device built from JSON. The other account is typed in and
 * confirmed, and the screen finishing marks the request as done. The test then logs in as that
 * account through the API and fetches its device list, which must show the camera under its
 * nickname with the asserted share state.
 */
package com.bravora.modulemain.activity.share;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.fragment.DeviceListScreen;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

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
public class DeviceShareActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        // Uses the same seed as the device-list tests; the receiving account's login is expected
        // to work against it.
        mServer = DeviceListScreen.start("/cloudserver/devicelist-seed.json");
    }

    @After
    public void tearDown() {
        DeviceListScreen.stop(mServer);
    }

    @Test
    public void sharedDeviceReachesTheOtherAccountWithItsRights() throws Exception {
        DeviceInfo garage = JAGson.getInstance().fromJson("{\"device_id\": 3002, \"eseeid\": \"300000002\", \"nickname\": \"Garage\"}",
                DeviceInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceShareActivity.class).putExtra("bundle_device", garage);
        DeviceShareActivity activity = Robolectric.buildActivity(DeviceShareActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.share_account_et)).setText("finn@example.com");
        Ui.click(activity.findViewById(R.id.share_confirm_btn));
        // Waiting for the screen to close puts the share request before the login below.
        Ui.waitFor(activity::isFinishing);

        AtomicReference<LoginUserInfo> finn = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().<LoginUserInfo>login("finn@example.com", "finn-pass",
                LoginUserInfo.class, (status, info, error) -> finn.set(info));
        // login answers on its listener, so this wait makes it a blocking step before its token is
        // used.
        Ui.waitFor(() -> finn.get() != null);
        AtomicReference<String> list = new AtomicReference<>();
        // Fetched with the receiving account's token, not the one the app has cached.
        OpenAPIManager.getInstance().getDeviceController().<BaseInfo>getDeviceListV3(finn.get().getAccess_token(), "", 1,
                false, false, BaseInfo.class, (status, body, error) -> list.set(String.valueOf(body)));
        Ui.waitFor(() -> list.get() != null);
        // live view and playback (1 | 2), not the settings
        assertTrue(list.get(), list.get().contains("\"nickname\":\"Garage\"") && list.get().contains("\"share_state\":3"));
    }
}
