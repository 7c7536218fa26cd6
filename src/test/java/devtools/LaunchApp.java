package devtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvafen.cloudserver.CloudServer;
import com.dalvafen.device.AddDeviceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * "Starts" the app with Robolectric as its host: boots the Application from the manifest, launches
 * the manifest's launcher activity (or -Dlaunch.activity=fully.qualified.Name), lets the main
 * looper run for -Dlaunch.runMillis (default 2000), prints the visible texts of the window's view
 * tree and saves a PNG of the window (real pixels: GraphicsMode NATIVE). A launcher that finishes at
 * once is followed to the activity it started.
 *
 * -Dlaunch.steps="id=text;id;'Text'" then acts as a user would, step by step on the topmost window
 * (a dialog or a popup above the activity included): "id=text" types into the view of that id name,
 * "id" taps the view of that id name (!id long-presses it), 'Text' (in single quotes) taps the view that shows that text
 * (or the link of that text on the page of a shown WebView, which Robolectric does not render: the
 * page is fetched and the link handed to the WebView's client, as a tap on it would); "id#N" or
 * 'Text'#N acts on the N-th such view shown (e.g. the fourth card's "item_more_tv#4"; "id#N=text" types).
 * After each step the main looper runs for -Dlaunch.runMillis and a screen that was started comes to
 * the front (the one it covers is paused and stopped), as a finished one leaves it (the one below is
 * restarted and resumed); "~N" lets the looper run N ms more; "^id" drags the view of that id up
 * with a finger (a list scrolls down); a permission that the front screen asked for is allowed,
 * as a user would in the system's dialog; a picker that it started for a result (ACTION_GET_CONTENT or
 * ACTION_PICK) gets the file of -Dlaunch.pick, as the user would pick it. -Dlaunch.wifi=SSID puts the
 * phone on that Wi-Fi, as if the user had joined it in the system's settings. E.g. logging in as the seed account:
 *   -Dlaunch.steps="user_name_edt=demo@example.com;user_pwd_edt=demo1234;confirm_btn"
 *
 * The cloud server's replacement runs beside it on port -Dlaunch.serverPort (default 8960, the app's
 * setting) with the accounts of -Dlaunch.seed (default src/test/resources/cloudserver/seed.json).
 *
 * Not a unit test (the name matches none of Surefire's default includes); run it with
 *   mvn -q test -Dtest=LaunchApp
 * Output: target/launch/screenshot.png and target/launch/texts.txt (-Dlaunch.outputDir to change).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("launch.qualifiers", "w360dp-h640dp-xhdpi"));
        Application app = RuntimeEnvironment.getApplication();
        // the user grants what the manifest asks for when the system prompts
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        // the Wi-Fi that the user joined in the system's settings
        if (System.getProperty("launch.wifi") != null) {
            AddDeviceServer.joinWifi(System.getProperty("launch.wifi"));
        }

        String activityName = System.getProperty("launch.activity", "").trim();
        Intent intent = activityName.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setClassName(app, activityName);
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("no launcher activity in the manifest; pass -Dlaunch.activity=...");
        }
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);

        File outDir = new File(System.getProperty("launch.outputDir", "target/launch"));
        Files.createDirectories(outDir.toPath());

        // The cloud server's replacement (stubs/), on the port that the app's setting names.
        CloudServer server = CloudServer.start(Integer.getInteger("launch.serverPort", 8960),
                new File(System.getProperty("launch.seed", "src/test/resources/cloudserver/seed.json")));
        if (Integer.getInteger("launch.serverPort") != null && System.getProperty("http_server_address") == null) {
            System.setProperty("http_server_address", "http://localhost:" + server.getPort() + "/");
        }
        // the storage's hosts (signed snapshot addresses) reach it as an HTTP proxy
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        sServer = server;
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        screens.push(start(activityClass, intent));
        settle(app, screens);
        for (String step : System.getProperty("launch.steps", "").split(";")) {
            if (step.trim().matches("~\\d+")) {
                run(Long.parseLong(step.trim().substring(1)));
                settle(app, screens);
            } else if (!step.trim().isEmpty()) {
                act(step.trim(), screens);
                settle(app, screens);
            }
        }
        ActivityController<? extends Activity> controller = screens.peek();
        activityClass = controller.get().getClass();
        try {
            Activity activity = controller.get();
            View decor = activity.getWindow().getDecorView();

            StringWriter texts = new StringWriter();
            PrintWriter out = new PrintWriter(texts);
            out.printf("app=%s activity=%s window=%dx%d%n",
                    app.getClass().getName(), activityClass.getName(), decor.getWidth(), decor.getHeight());
            dumpTexts(decor, out);
            out.flush();
            List<View> windows = windows(screens);
            for (View window : windows) {
                StringWriter windowTexts = new StringWriter();
                if (window != decor) {
                    dumpTexts(window, new PrintWriter(windowTexts, true));
                }
                if (windowTexts.getBuffer().length() > 0) {
                    out.printf("window %s%n%s", window.getClass().getSimpleName(), windowTexts);
                }
            }
            out.flush();
            Files.write(new File(outDir, "texts.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));

            File png = new File(outDir, "screenshot.png");
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream stream = new FileOutputStream(png)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                    throw new IOException("Bitmap.compress failed");
                }
            }

            System.out.print(texts);
            System.out.println("screenshot: " + png.getAbsolutePath() + " (" + png.length() + " bytes)");
        } finally {
            for (ActivityController<? extends Activity> screen : screens) {
                screen.close();
            }
            server.stop();
        }
    }

    /** Runs the main looper; a started screen comes to the front, a finished one leaves it. */
    private static void settle(Application app, Deque<ActivityController<? extends Activity>> screens)
            throws ClassNotFoundException, InterruptedException {
        long run = Long.getLong("launch.runMillis", 2000L);
        run(run);
        while (true) {
            for (ShadowActivity.IntentForResult started; (started = shadowOf(screens.peek().get()).getNextStartedActivityForResult()) != null; ) {
                sRequestCodes.put(started.intent, started.requestCode);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            for (ActivityController<? extends Activity> screen : screens) {
                if (next == null) {
                    next = shadowOf(screen.get()).getNextStartedActivity();
                }
            }
            if (next != null && next.getComponent() != null) {
                if (sCovered.add(screens.peek())) {
                    screens.peek().pause().stop();
                }
                screens.push(start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
                answerAsTheSystem(app, screens.peek().get());
            } else if (next != null && (Intent.ACTION_GET_CONTENT.equals(next.getAction()) || Intent.ACTION_PICK.equals(next.getAction()))
                    && System.getProperty("launch.pick") != null && sRequestCodes.remove(next) != null) {
                // the system's picker: the user picks the file of -Dlaunch.pick
                shadowOf(screens.peek().get()).receiveResult(next, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(System.getProperty("launch.pick")).getAbsoluteFile())));
            } else if (screens.size() > 1 && screens.peek().get().isFinishing()) {
                leave(screens);
            } else {
                break;
            }
            run(run);
        }
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            leave(screens);
        }
        // a screen under the front one that has finished (the login after a login) is gone
        screens.removeIf(screen -> screen != screens.peek() && screen.get().isFinishing() && close(screen));
        // the screen that comes back to the front is shown again, as the system restarts it, and reloads
        if (sCovered.remove(screens.peek())) {
            screens.peek().restart().resume();
            run(run);
        }
        answerAsTheSystem(app, screens.peek().get());
    }

    /**
     * What the system does for the front screen: a permission it asked for is allowed (the user
     * taps "Allow"), and it is the running task's top activity.
     */
    private static void answerAsTheSystem(Application app, Activity front) {
        ShadowActivity.PermissionsRequest request = shadowOf(front).getLastRequestedPermission();
        if (request != null && request != sAnswered) {
            sAnswered = request;
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            front.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = front.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private static ShadowActivity.PermissionsRequest sAnswered;

    /** The request code that each started screen was started with (-1: no result asked for). */
    private static final Map<Intent, Integer> sRequestCodes = new IdentityHashMap<>();

    /** A finished front screen leaves; the result it set goes to the screen that asked for one. */
    private static void leave(Deque<ActivityController<? extends Activity>> screens) {
        ActivityController<? extends Activity> done = screens.pop();
        Intent request = done.get().getIntent();
        Integer code = sRequestCodes.remove(request);
        if (code != null && code >= 0) {
            shadowOf(screens.peek().get()).receiveResult(request,
                    shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        }
        done.close();
    }
    /** The screens that a started one covers: stopped until they are at the front again. */
    private static final Set<ActivityController<? extends Activity>> sCovered = new HashSet<>();

    private static boolean close(ActivityController<? extends Activity> screen) {
        screen.close();
        return true;
    }

    /** Lets the main looper run in step with the clock, so that worker threads' answers arrive. */
    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** One step of -Dlaunch.steps on the topmost window that holds its view. */
    static CloudServer sServer;
    private static void act(String step, Deque<ActivityController<? extends Activity>> screens) {
        Matcher code = Pattern.compile("\\{code:([^}]*)\\}").matcher(step);
        if (code.find()) step = step.replace(code.group(), String.valueOf(sServer.getVerifyCode(code.group(1))));
        Matcher nth = Pattern.compile("([^=]*)#(\\d+)(=.*)?").matcher(step);
        sSkip = nth.matches() ? Integer.parseInt(nth.group(2)) - 1 : 0;
        step = nth.matches() ? nth.group(1) + (nth.group(3) == null ? "" : nth.group(3)) : step;
        boolean longPress = step.startsWith("!");
        boolean drag = step.startsWith("^");
        step = longPress || drag ? step.substring(1) : step;
        int eq = step.indexOf('=');
        String target = eq > 0 && !step.startsWith("'") ? step.substring(0, eq) : step;
        List<View> windows = windows(screens);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), target);
            if (view != null) {
                System.out.println("step: " + step);
                if (drag) {
                    dragUp(view);
                } else if (eq > 0 && !step.startsWith("'")) {
                    ((TextView) view).setText(step.substring(eq + 1));
                } else if (view instanceof WebView) {
                    String url = pageLinks((WebView) view).get(target.substring(1, target.length() - 1));
                    if (!shadowOf((WebView) view).getWebViewClient().shouldOverrideUrlLoading((WebView) view, url)) {
                        ((WebView) view).loadUrl(url);
                    }
                } else {
                    // a touch lands on the clickable view under it, as on a list's row (a list view's item click)
                    while (!(longPress ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
                        if (!longPress && view.getParent() instanceof AdapterView) {
                            AdapterView<?> list = (AdapterView<?>) view.getParent();
                            int position = list.getPositionForView(view);
                            list.performItemClick(view, position, list.getItemIdAtPosition(position));
                            return;
                        }
                        view = (View) view.getParent();
                    }
                    if (longPress) view.performLongClick(); else view.performClick();
                }
                return;
            }
        }
        throw new AssertionError("step " + step + ": no shown view " + target);
    }

    /** The matches that a step with #N passes over before the one it acts on. */
    private static int sSkip;

    /** A finger moves from near the bottom of the view to near its top and lifts. */
    private static void dragUp(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = view.getHeight() * 0.9f;
        float to = view.getHeight() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, to, 0));
    }

    private static View find(View view, String target) {
        if (!view.isShown()) {
            return null;
        }
        boolean byText = target.startsWith("'") && target.endsWith("'") && target.length() > 1;
        if ((byText ? view instanceof TextView
                && ((TextView) view).getText().toString().equals(target.substring(1, target.length() - 1))
                : idName(view).equals("@id/" + target)) && sSkip-- == 0) {
            return view;
        }
        if (byText && view instanceof WebView
                && pageLinks((WebView) view).containsKey(target.substring(1, target.length() - 1))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The root views of the windows above the screens behind the front one, bottom first. */
    private static List<View> windows(Deque<ActivityController<? extends Activity>> screens) {
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen != screens.peek()) {
                windows.remove(screen.get().getWindow().getDecorView());
            }
        }
        return windows;
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // the started screen gets its own copy of the extras, as the system's parcelling gives it
        if (intent.getExtras() != null) {
            Parcel parcel = Parcel.obtain();
            intent.getExtras().writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Bundle extras = Bundle.CREATOR.createFromParcel(parcel);
            extras.setClassLoader(type.getClassLoader());
            intent.replaceExtras(extras);
            parcel.recycle();
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The links (text to address) of the page that a WebView loaded last. */
    private static Map<String, String> pageLinks(WebView view) {
        Map<String, String> links = new LinkedHashMap<>();
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">(.*?)</a>").matcher(page(view));
        while (link.find()) {
            links.put(link.group(2), link.group(1));
        }
        return links;
    }

    /** The page that a WebView loaded last, "" when it cannot be fetched. */
    private static String page(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        if (url == null || !url.startsWith("http")) {
            return "";
        }
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        } catch (IOException e) {
            return "";
        }
    }

    /** Visible TextViews (buttons included) in drawing order, with their id names; a WebView's page text. */
    private static void dumpTexts(View view, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            for (String line : page((WebView) view).replaceAll("<(p|li|h\\d|br)[^>]*>", "\n").replaceAll("<[^>]*>", "").split("\n")) {
                if (!line.trim().isEmpty()) {
                    out.printf("  %-22s %-14s %s%n", "WebView", idName(view), line.trim());
                }
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.printf("  %-22s %-14s %s%n", view.getClass().getSimpleName(), idName(view), text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpTexts(group.getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return "@id/" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }
}
