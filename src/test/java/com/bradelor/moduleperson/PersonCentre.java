/*
 * Test support for the personal-centre screens under Robolectric. start() brings up the cloud
 * server replacement from a seed file and registers two route tables: the login module's and one
 * mapping route strings to personal-centre activities. It then logs in through the real user
 * controller and writes the token and a blank binding state into the shared UserCache. Tests pair
 * it with stop() in their teardown. row() and hasText() find a list row by its shown text so a
 * test can click it. next() turns the intent that the clicked screen fired into the started
 * activity, so a test can walk from screen to screen.
 */
package com.bradelor.moduleperson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.activity.about.AboutActivity;
import com.bradelor.moduleperson.activity.help.HelpPageActivity;
import com.bradelor.moduleperson.activity.help.UsingHelpActivity02;
import com.bradelor.moduleperson.activity.information.BindAccountActivity;
import com.bradelor.moduleperson.activity.information.BindMailActivity;
import com.bradelor.moduleperson.activity.information.BindMobileActivity;
import com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity;
import com.bradelor.moduleperson.activity.information.ModifyPasswordActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity;
import com.bradelor.moduleperson.activity.resource.NativeGalleryActivity;
import com.bradelor.moduleperson.activity.resource.NativePlayActivity;
import com.bradelor.moduleperson.activity.resource.NativeResourcesActivity02;
import com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity;
import com.bradelor.moduleperson.activity.share.DeviceShareManageActivity;
import com.bradelor.moduleperson.activity.terms.TermsServiceActivity;
import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.ModuleLoginRouteTable;
import com.chenenyu.router.Router;
import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.controller.ServerCalls;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import devtools.Ui;

/**
 * Test helper of the personal centre: the cloud server replacement with the person seed (alice,
 * who lends her device to bob and is lent his), alice logged in, the routes of the screens, and
 * following a screen to the next one it starts.
 */
public final class PersonCentre {

    /**
     * The account that start() logs in with; its name also goes into UserCache as the user name.
     */
    public static final String USER = "alice@example.com";
    public static final String PASSWORD = "alice-pass";

    /**
     * No instances: every member is a static helper.
     */
    private PersonCentre() {
    }

    /** Starts the server, logs alice in and registers the routes of the personal centre. */
    public static CloudServer start() throws Exception {
        // The server comes first, so the login call at the end of this method has something to
        // answer it; the returned handle is what stop() needs.
        CloudServer server = ServerCalls.startServer("/cloudserver/person-seed.json");
        Router.addRouteTable(new ModuleLoginRouteTable());
        // Each key is the prefix plus a path written with its own case (personInformationActivity,
        // BindMobileActivity), so the keys are spelled out one by one rather than derived from the
        // class names.
        Router.addRouteTable(routes -> {
            String p = "com.bradelor.moduleperson.activity.";
            routes.put(p + "information.personInformationActivity", PersonalInformationActivity.class);
            routes.put(p + "information.BindMobileActivity", BindMobileActivity.class);
            routes.put(p + "information.BindMailActivity", BindMailActivity.class);
            routes.put(p + "information.bindAccount", BindAccountActivity.class);
            routes.put(p + "information.modifyPasswordActivity", ModifyPasswordActivity.class);
            routes.put(p + "information.InputVerifyCodeActivity", InputVerifyCodeActivity.class);
            // The key has no 02 suffix although the class has one, while help.UsingHelpActivity02
            // below keeps it in both.
            routes.put(p + "resource.nativeResourcesActivity", NativeResourcesActivity02.class);
            routes.put(p + "resource.NativeGalleryActivity", NativeGalleryActivity.class);
            routes.put(p + "resource.NativePlayActivity", NativePlayActivity.class);
            routes.put(p + "share.DeviceShareManageActivity", DeviceShareManageActivity.class);
            routes.put(p + "setting.MobileDataStatisticsActivity", MobileDataStatisticsActivity.class);
            routes.put(p + "privacy.PrivacySettingActivity", PrivacySettingActivity.class);
            routes.put(p + "help.UsingHelpActivity02", UsingHelpActivity02.class);
            routes.put(p + "help.HelpPageActivity", HelpPageActivity.class);
            routes.put(p + "about.AboutActivity", AboutActivity.class);
            routes.put(p + "terms.TermsServiceActivity", TermsServiceActivity.class);
        });
        // UserCache comes from getInstance, so whatever is written here is what every screen under
        // test reads.
        UserCache cache = UserCache.getInstance();
        cache.setUserName(USER);
        // login() returns null when the server refuses, and the token is then stored as null.
        cache.setAccessToken(login(USER, PASSWORD));
        // The mail and mobile bindings are cleared and the WeChat state set to -1, so each test
        // starts from the same unbound account whatever an earlier test left.
        cache.setBindMail(null);
        cache.setBindMobile(null);
        cache.setWeChatBindState(-1);
        return server;
    }

    public static void stop(CloudServer server) {
        // lets ButterKnife's click debouncer re-arm for the next test
        shadowOf(Looper.getMainLooper()).idle();
        // Stops the server that start() returned, after the main looper has been drained above.
        ServerCalls.stopServer(server);
    }

    /** The token of a login, or null when the server refuses it. */
    public static String login(String user, String password) throws InterruptedException {
        // Status starts at 0 and is set only by the callback, so any non-zero value means an
        // answer has arrived.
        AtomicInteger status = new AtomicInteger();
        AtomicReference<String> token = new AtomicReference<>();
        OpenAPIManager.getInstance().getUserController().login(user, password, LoginUserInfo.class,
                (s, info, e) -> {
                    // The token is read only on status 1; any other status leaves null. The cast
                    // holds because LoginUserInfo.class was passed as the type to parse into.
                    token.set(s == 1 ? ((LoginUserInfo) info).getAccess_token() : null);
                    // Status is set after the token, so a thread that sees the non-zero status
                    // also sees the token already stored.
                    status.set(s);
                });
        // The condition is any non-zero status, so a refused login also returns, with a null
        // token.
        Ui.waitFor(() -> status.get() != 0);
        return token.get();
    }

    /** The row of a list that shows that text (the list laid out first). */
    public static View row(RecyclerView list, String text) {
        Ui.layout(list);
        // Only the list's current children are searched: a row not among them is not found, and
        // the call fails with AssertionError rather than returning null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // With several matching rows, the first in child order wins.
            if (hasText(row, text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * A depth-first search through the view tree; Buttons are TextViews too, so their labels match
     * as well.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            // Whole-text equality: "About" does not match a view showing "About us".
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // A view that is neither a TextView nor a ViewGroup never matches.
        return false;
    }

    /** The screen that the activity started last, which must be of that class, set up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric takes this intent out of the activity's queue, so a second call returns the
        // screen started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compared by class name, so a wrong screen fails here with both names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so its extras reach the screen; setup() brings it through
        // creation to resumed and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
