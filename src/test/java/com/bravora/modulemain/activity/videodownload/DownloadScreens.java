package com.bravora.modulemain.activity.videodownload;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.chenenyu.router.Router;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Test helper of the download screens: the extras live view opens them with (the seed's camera
 * 100000001, channel 0), the storage permission a user grants, the task that the system reports
 * in front, the list's cells and the files in the download folder.
 */
final class DownloadScreens {

    static final String KEY = "100000001";
    static final String PROGRESS_ROUTE = "com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity";
    static final String GALLERY_ROUTE = "com.bradelor.moduleperson.activity.resource.NativeGalleryActivity";

    private DownloadScreens() {
    }

    /**
     * Storage permission granted, Glide on daemon threads, the progress screen and the gallery
     * routed, an empty download folder.
     */
    static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!Glide.isSetup()) {
            // Glide's own loader threads are not daemons and would keep the test JVM alive
            ExecutorService loaders = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "glide-test");
                thread.setDaemon(true);
                return thread;
            });
            Glide.setup(new GlideBuilder(app).setDiskCacheService(loaders).setResizeService(loaders));
        }
        Router.addRouteTable(routes -> {
            routes.put(PROGRESS_ROUTE, VideoDownloadProgressActivity.class);
            routes.put(GALLERY_ROUTE, Activity.class);
        });
        for (File file : backupFiles()) {
            file.delete();
        }
    }

    static CameraInfo camera() {
        DeviceInfo device = JAGson.getInstance().fromJson("{\"eseeid\":\"" + KEY + "\",\"nickname\":\"Front door\","
                + "\"channel_count\":1,\"device_user\":\"admin\",\"device_password\":\"\"}", DeviceInfo.class);
        device.setDeviceConnectKey(KEY);
        return device.getCameraList().get(0);
    }

    static Intent intent(Class<? extends Activity> screen, int downloadType) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(BaseVideoDownloadActivity.KEY_DOWNLOAD_TYPE, downloadType)
                .putExtra(BaseVideoDownloadActivity.KEY_CAMEAR_INFO, camera())
                .putExtra(BaseVideoDownloadActivity.KEY_CHANNEL, 0);
    }

    /** What ActivityManager reports as the front screen (isForeground reads it). */
    static void inFront(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The recording cells of the download list, group by group, laid out. */
    static List<View> cells(BaseVideoDownloadActivity activity) {
        RecyclerView groups = activity.findViewById(R.id.download_recyclerView);
        devtools.Ui.layout(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        devtools.Ui.layout(activity.getWindow().getDecorView());
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            ViewGroup grid = groups.getChildAt(i).findViewById(R.id.home_activity_video_download_item_rv);
            for (int j = 0; j < grid.getChildCount(); j++) {
                cells.add(grid.getChildAt(j));
            }
        }
        return cells;
    }

    /**
     * Lets the app's clock run (its delayed steps come due) and worker threads answer until the
     * condition holds; 10 s of real time at most.
     */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    static File[] backupFiles() {
        File[] files = new File(FileUtil.getBackupDir()).listFiles();
        return files == null ? new File[0] : files;
    }
}
