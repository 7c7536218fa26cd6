package com.bravora.moduilebackup.helper;

import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The video backups in the app's backup folder. A backup is named
 * "&lt;time ms&gt;_&lt;channel&gt;_&lt;device connect key&gt;_&lt;start&gt;_&lt;end&gt;.mp4", its span as
 * yyyyMMddHHmmss on the camera's clock, as the SD-card download names its files.
 */
public class BackupFileHelper {

    private static final String NAME_TIME = "yyyyMMddHHmmss";

    /**
     * A new file for a recorded span (seconds) of a camera, in the backup folder (created); null
     * when the folder cannot be made.
     */
    public static String newFile(CameraInfo camera, long start, long end) {
        String dir = FileUtil.createFileDir(FileUtil.getBackupDir());
        if (dir == null) {
            return null;
        }
        return dir + File.separator + System.currentTimeMillis() + "_" + camera.getChannel() + "_"
                + camera.getConnectKey() + "_" + format(start, camera.getTimezone(), NAME_TIME) + "_"
                + format(end, camera.getTimezone(), NAME_TIME) + ".mp4";
    }

    /** The backups, newest first; files named otherwise are left out. */
    public static List<BackupInfo> list() {
        List<BackupInfo> list = new ArrayList<>();
        File[] files = new File(FileUtil.getBackupDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                BackupInfo backup = parse(file);
                if (backup != null) {
                    list.add(backup);
                }
            }
        }
        Collections.sort(list, new Comparator<BackupInfo>() {
            @Override
            public int compare(BackupInfo a, BackupInfo b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    static BackupInfo parse(File file) {
        String name = file.getName();
        if (!file.isFile() || !name.endsWith(".mp4")) {
            return null;
        }
        String[] parts = name.substring(0, name.length() - 4).split("_");
        if (parts.length != 5 || !parts[0].matches("\\d+") || !parts[1].matches("\\d+")) {
            return null;
        }
        SimpleDateFormat nameTime = utc(NAME_TIME);
        try {
            return new BackupInfo(file, Long.parseLong(parts[0]), Integer.parseInt(parts[1]), parts[2],
                    nameTime.parse(parts[3]).getTime() / 1000, nameTime.parse(parts[4]).getTime() / 1000);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A time (seconds) on the clock of a camera whose time zone is in hundredths of an hour.
     */
    public static String format(long seconds, int timezone, String pattern) {
        return utc(pattern).format(new Date((seconds + timezone * 36L) * 1000));
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** One backup: its file, when it was made, the camera's channel and key, the span on the camera's clock (seconds read as UTC). */
    public static class BackupInfo {
        private final File file;
        private final long time;
        private final int channel;
        private final String connectKey;
        private final long start;
        private final long end;

        BackupInfo(File file, long time, int channel, String connectKey, long start, long end) {
            this.file = file;
            this.time = time;
            this.channel = channel;
            this.connectKey = connectKey;
            this.start = start;
            this.end = end;
        }

        public File getFile() {
            return file;
        }

        public long getTime() {
            return time;
        }

        public int getChannel() {
            return channel;
        }

        public String getConnectKey() {
            return connectKey;
        }

        /** "yyyy-MM-dd HH:mm:ss - HH:mm:ss" on the camera's clock. */
        public String getSpan() {
            return format(start, 0, "yyyy-MM-dd HH:mm:ss") + " - " + format(end, 0, "HH:mm:ss");
        }
    }
}
