package com.bravora.moduilebackup.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.StandInCameras;
import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.moduilebackup.helper.BackupFileHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper of the backup screens: a two-channel recorder (clock at UTC+1) whose first channel
 * recorded on 2025-03-01 at 08:00-08:10 and 12:00-12:05 UTC, connected as live view leaves it, and
 * the screens started with the extras that their openers give.
 */
final class BackupScreens {

    static final String KEY = "300000017";
    /** 2025-03-01 00:00 UTC, seconds. */
    static final long DAY = 1740787200L;

    private BackupScreens() {
    }

    /** The recorder's cameras as live view hands them over (render index = channel). */
    static List<CameraInfo> cameras() {
        StandInCameras.register("{\"connectKey\":\"" + KEY + "\",\"records\":["
                + "{\"channel\":0,\"start\":" + (DAY + 8 * 3600) + ",\"end\":" + (DAY + 8 * 3600 + 600) + "},"
                + "{\"channel\":0,\"start\":" + (DAY + 12 * 3600) + ",\"end\":" + (DAY + 12 * 3600 + 300) + "}]}");
        DeviceInfo device = JAGson.getInstance().fromJson("{\"device_id\":1701,\"eseeid\":\"" + KEY + "\",\"nickname\":\"Warehouse\","
                + "\"device_user\":\"admin\",\"device_password\":\"\",\"channel_count\":2,\"devicetype\":0,\"status\":1}", DeviceInfo.class);
        device.setDeviceConnectKey(KEY);
        List<CameraInfo> cameras = device.getCameraList();
        for (CameraInfo camera : cameras) {
            camera.setRenderIndex(camera.getChannel());
            camera.setTimezone(100);
            JAConnector.connectDevice(KEY, KEY, device.getVerify(), camera.getRenderIndex(), camera.getChannel());
        }
        shadowOf(Looper.getMainLooper()).idle();
        return cameras;
    }

    /** The backups of the cameras, as live view's "video backup" opens them on a render index. */
    static VideoBackupExploreActivity explore(List<CameraInfo> cameras, int renderIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoBackupExploreActivity.class)
                .putExtra("_camera_info_list", (Serializable) cameras)
                .putExtra("search_channel", (Serializable) renderIndex);
        return Robolectric.buildActivity(VideoBackupExploreActivity.class, intent).setup().get();
    }

    /** The recordings search, as the backup settings start it for a span (seconds). */
    static VideoRecordSearchActivity search(CameraInfo camera, long start, long end) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecordSearchActivity.class)
                .putExtra("camera_info", camera)
                .putExtra("start_time", start)
                .putExtra("end_time", end);
        return Robolectric.buildActivity(VideoRecordSearchActivity.class, intent).setup().get();
    }

    /** A backup of a camera's span as a download leaves it. */
    static File backup(CameraInfo camera, long start, long end) throws IOException {
        File file = new File(BackupFileHelper.newFile(camera, start, end));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Lets the main looper's clock run until the condition holds (10 s of it at most). */
    static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
