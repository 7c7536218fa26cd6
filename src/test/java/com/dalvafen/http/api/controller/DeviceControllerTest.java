/*
 * Checks the device controller's device list in two modes. One mode asks a CloudServer started
 * before each test from the default test seed; the other is local mode, where the list comes from
 * devices written on the phone. Each call goes through ServerCalls.await, which blocks until the
 * listener answers or ten seconds pass. The test then compares the status and the eseeid values in
 * list order.
 */
package com.dalvafen.http.api.controller;

import static org.junit.Assert.assertEquals;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.device.LocalDeviceHelper;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceControllerTest {

    /**
     * Set in setUp and stopped in tearDown, so each test gets a fresh server with the seed's
     * accounts and devices.
     */
    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ServerCalls.startServer();
    }

    @After
    public void tearDown() {
        // OpenAPIManager is reached through getInstance, so local mode switched on by one test
        // would otherwise still be on in the next.
        OpenAPIManager.getInstance().enableLocalAPI(false);
        ServerCalls.stopServer(mServer);
    }

    @Test
    public void theServerListsTheAccountsOwnAndSharedDevices() throws Exception {
        // The list call needs an access token, so the test logs in with the seed account first and
        // takes the token from the answer.
        String token = ServerCalls.<LoginUserInfo>await(l -> OpenAPIManager.getInstance().getUserController()
                .login("alice@example.com", "alice-pass", LoginUserInfo.class, l)).data.getAccess_token();

        ServerCalls.Result<DeviceListInfo> result = ServerCalls.await(l -> OpenAPIManager.getInstance()
                .getDeviceController().getDeviceListV3(token, "", 1, true, false, DeviceListInfo.class, l));

        assertEquals(1, result.status);
        // List equality checks size and order, so a missing, extra or reordered device fails the
        // test.
        assertEquals(List.of("100000001", "100000002"), eseeIds(result.data));
    }

    @Test
    public void inLocalModeTheListComesFromThePhone() throws Exception {
        DeviceInfo local = new DeviceInfo();
        local.setDevice_id(1);
        local.setEseeid("200000001");
        LocalDeviceHelper.writeDevices(ApplicationHelper.getInstance().getContext(), Collections.singletonList(local));
        // Local mode is switched on only after the device is written, so the list call finds it.
        OpenAPIManager.getInstance().enableLocalAPI(true);
        // nothing listens here: the list must not need the server
        System.setProperty(VRCamOpenApi.SERVER_ADDRESS_PROPERTY, "http://localhost:1/");

        // In local mode no token is passed, because the answer must come from the written device
        // and not from a login.
        ServerCalls.Result<DeviceListInfo> result = ServerCalls.await(l -> OpenAPIManager.getInstance()
                .getDeviceController().getDeviceListV3("", "", 1, true, false, DeviceListInfo.class, l));

        assertEquals(1, result.status);
        assertEquals(List.of("200000001"), eseeIds(result.data));
    }

    /**
     * Collects getEseeid of each entry in list order. A null data object throws here, so a failed
     * call ends the test with an exception rather than an assertion message.
     */
    private static List<String> eseeIds(DeviceListInfo list) {
        List<String> ids = new ArrayList<>();
        for (DeviceInfo info : list.getList()) {
            ids.add(info.getEseeid());
        }
        return ids;
    }
}
