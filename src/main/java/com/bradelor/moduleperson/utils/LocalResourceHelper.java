package com.bradelor.moduleperson.utils;

import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The photos and recordings in the app's download folder. Live view names them
 * "&lt;device&gt;_&lt;channel&gt;_&lt;time ms&gt;", the video download
 * "&lt;time ms&gt;_&lt;channel&gt;_&lt;device&gt;_&lt;period&gt;" (device: its connect key or ID); a
 * file named otherwise counts by its date and under no device. The cover that live view writes
 * beside a recording (the same name, .jpg) is part of the recording, not a photo of its own.
 */
public class LocalResourceHelper {

    private static final String[] IMAGES = {".jpg", ".jpeg", ".png"};
    private static final String[] VIDEOS = {".mp4"};
    /** A time in ms in a file name. */
    private static final String TIME = "\\d{13}";

    /**
     * The files of one device (of all when deviceId is null), by device, then newest first.
     */
    public static List<LocalResourceInfo> load(String deviceId) {
        List<LocalResourceInfo> list = new ArrayList<>();
        collect(new File(FileUtil.getDownloadDir(null)), deviceId, list);
        Collections.sort(list, new Comparator<LocalResourceInfo>() {
            @Override
            public int compare(LocalResourceInfo a, LocalResourceInfo b) {
                int device = a.getDeviceId().compareTo(b.getDeviceId());
                return device != 0 ? device : Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    private static void collect(File dir, String deviceId, List<LocalResourceInfo> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, deviceId, list);
            } else if (isVideo(file.getName()) || endsWith(file.getName(), IMAGES)
                    && !new File(file.getPath().substring(0, file.getPath().lastIndexOf('.')) + VIDEOS[0]).exists()) {
                LocalResourceInfo info = new LocalResourceInfo();
                info.setFilePath(file.getAbsolutePath());
                String[] parts = file.getName().substring(0, file.getName().lastIndexOf('.')).split("_");
                if (parts.length >= 3 && parts[0].matches(TIME)) {
                    info.setTime(Long.parseLong(parts[0]));
                    info.setDeviceId(parts[2]);
                } else if (parts.length >= 3 && parts[parts.length - 1].matches(TIME)) {
                    info.setTime(Long.parseLong(parts[parts.length - 1]));
                    info.setDeviceId(parts[0]);
                } else {
                    info.setTime(file.lastModified());
                    info.setDeviceId("");
                }
                if (deviceId == null || deviceId.equals(info.getDeviceId())) {
                    list.add(info);
                }
            }
        }
    }

    public static boolean isVideo(String path) {
        return endsWith(path, VIDEOS);
    }

    private static boolean endsWith(String name, String[] extensions) {
        for (String extension : extensions) {
            if (name.toLowerCase(Locale.ENGLISH).endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The list with a title ("device  yyyy-MM-dd") before the files of each device and day.
     */
    public static List<Object> group(List<LocalResourceInfo> list) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<Object> rows = new ArrayList<>();
        String title = null;
        for (LocalResourceInfo info : list) {
            String next = (info.getDeviceId() + "  " + format.format(new Date(info.getTime()))).trim();
            if (!next.equals(title)) {
                title = next;
                rows.add(title);
            }
            rows.add(info);
        }
        return rows;
    }
}
