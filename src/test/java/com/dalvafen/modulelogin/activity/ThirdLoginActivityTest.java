/*
 * Opens ThirdLoginActivity with the login-seed server running and waits until its WebView has been
 * given a URL. It then checks that the URL ends in the server's sign-in page path. Robolectric's
 * WebView shadow records the loaded address but not the page, so only the address is checked.
 */
package com.dalvafen.modulelogin.activity;

import static devtools.Ui.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.modulelogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginActivityTest {

    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = LoginServer.start();
    }

    @After
    public void tearDown() {
        LoginServer.stop(mServer);
    }

    @Test
    public void showsTheServersSignInPage() throws Exception {
        ThirdLoginActivity activity = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.wx_webView);

        // Polled rather than read at once, because the URL may be set only after work off the main
        // thread.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // Only the path suffix is compared, since host and port come from the server's free port.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/user/cognitoPage"));
    }
}
