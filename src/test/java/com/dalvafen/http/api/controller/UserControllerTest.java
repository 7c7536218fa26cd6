/*
 * Logs in through the user controller against the default seed. The right password must give
 * status 1, a non-empty access token and the account's email. A wrong password must give status
 * -2, server error 3201 and no token. setUp starts a fresh server and tearDown stops it.
 */
package com.dalvafen.http.api.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ServerCalls.startServer();
    }

    @After
    public void tearDown() {
        ServerCalls.stopServer(mServer);
    }

    @Test
    public void loginWithTheRightPasswordGivesAToken() throws Exception {
        ServerCalls.Result<LoginUserInfo> result = ServerCalls.await(l -> OpenAPIManager.getInstance()
                .getUserController().login("alice@example.com", "alice-pass", LoginUserInfo.class, l));

        assertEquals(1, result.status);
        assertFalse(result.data.getAccess_token().isEmpty());
        assertEquals("alice@example.com", result.data.getEmail());
    }

    @Test
    public void loginWithAWrongPasswordIsAServerError() throws Exception {
        ServerCalls.Result<LoginUserInfo> result = ServerCalls.await(l -> OpenAPIManager.getInstance()
                .getUserController().login("alice@example.com", "bob-pass", LoginUserInfo.class, l));

        // Even on the refused login the listener gets a data object, so getError and
        // getAccess_token can be read without a null check.
        assertEquals(-2, result.status);
        assertEquals(3201, result.data.getError());
        assertNull(result.data.getAccess_token());
    }
}
