/*
 * Each test starts a fresh server and login, opens the settings screen and clicks a row by its
 * shown label. It then checks the screen that opens: About and the terms against the URL their web
 * views loaded, and the privacy policy through the intent the privacy screen fires. For each page,
 * the loaded URL is then fetched directly and its heading checked, so the test covers what the URL
 * serves and not only which URL was set.
 */
package com.bradelor.moduleperson.activity.about;

import static com.bradelor.moduleperson.PersonCentre.next;
import static com.bradelor.moduleperson.PersonCentre.row;
import static devtools.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradelor.moduleperson.PersonCentre;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.activity.terms.TermsServiceActivity;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.modulelogin.activity.ProtocalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Scanner;

/** About, terms of service and privacy, as the personal centre opens them. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private CloudServer mServer;
    /**
     * The screen every test starts from; built anew in each setUp.
     */
    private SettingActivity mSettings;

    @Before
    public void setUp() throws Exception {
        mServer = PersonCentre.start();
        // setup() leaves the screen resumed and laid out before any row is clicked.
        mSettings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so the server never outlives its test.
        PersonCentre.stop(mServer);
    }

    private void open(String row) {
        // The label must equal the row's shown text exactly, as the English resources give it.
        click(row(mSettings.findViewById(R.id.setting_recyclerview), row));
    }

    /** The page that the web view loaded last, fetched as it would be (through the HTTP proxy). */
    private static String page(WebView view) throws Exception {
        // The URL is opened with java.net.URL, not by the web view. The try-with-resources closes
        // the stream.
        try (Scanner in = new Scanner(new URL(shadowOf(view).getLastLoadedUrl()).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // page as one token.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void aboutShowsTheCompanyPage() throws Exception {
        open("About");
        AboutActivity about = next(mSettings, AboutActivity.class);

        assertEquals("About", ((TextView) about.findViewById(R.id.person_tv_title)).getText().toString());
        // The URL is compared with the API's constant, so a screen loading another address fails
        // here before the page is fetched.
        assertEquals(VRCamOpenApi.ODM_company_de, shadowOf((WebView) about.findViewById(R.id.person_web_view_about)).getLastLoadedUrl());
        assertTrue(page(about.findViewById(R.id.person_web_view_about)).contains("<h3>About</h3>"));
    }

    @Test
    public void theTermsShowTheTermsPage() throws Exception {
        open("Terms of service");
        TermsServiceActivity terms = next(mSettings, TermsServiceActivity.class);

        // The terms screen shows its page in a web view with a different id from About's.
        assertEquals(VRCamOpenApi.ODM_terms_service_de, shadowOf((WebView) terms.findViewById(R.id.common_content_wv)).getLastLoadedUrl());
        assertTrue(page(terms.findViewById(R.id.common_content_wv)).contains("<h3>Terms of service</h3>"));
    }

    @Test
    public void privacyOpensThePrivacyPolicy() throws Exception {
        open("Privacy");
        PrivacySettingActivity privacy = next(mSettings, PrivacySettingActivity.class);

        click(row(privacy.findViewById(R.id.setting_recyclerview), "Privacy policy"));

        // The intent is read by hand so its type extra can be checked before the screen is built;
        // the default of -1 makes a missing extra fail the comparison.
        Intent policy = shadowOf(privacy).getNextStartedActivity();
        assertEquals(ProtocalActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(ProtocalActivity.TYPE_PRIVACY_PROTOCAL, policy.getIntExtra(ProtocalActivity.INTENT_PROTOCAL_TYPE, -1));
        ProtocalActivity protocal = Robolectric.buildActivity(ProtocalActivity.class, policy).setup().get();
        // The web view id comes from the login module's R, where ProtocalActivity lives. The
        // heading is matched without its closing tag, so longer heading text still passes.
        assertTrue(page(protocal.findViewById(com.dalvafen.modulelogin.R.id.web_view)).contains("<h3>Privacy policy"));
    }
}
