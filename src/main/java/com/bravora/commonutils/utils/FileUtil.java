package com.bravora.commonutils.utils;

import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * The app's folders (downloads, backups, recorded audio, caches) and small file helpers. The
 * folders lie in the app's own storage; paths ending with a separator are meant to have a file
 * name appended.
 */
public class FileUtil {

    /** The download folder, or its sub-folder {@code child} when not null. */
    public static String getDownloadDir(String child) {
        File dir = new File(filesRoot(), "download");
        if (child != null) {
            dir = new File(dir, child);
        }
        return dir.getAbsolutePath();
    }

    /** The folder of backed-up videos, inside the download folder. */
    public static String getBackupDir() {
        return getDownloadDir("backup");
    }

    /** The path of the recorded audio file {@code name}; its folder is created. */
    public static String getDownloadAudio(String name) {
        File dir = new File(getDownloadDir("audio"));
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    /** The folder of cached thumbnails, ending with a separator. */
    public static String getCacheThumbDir() {
        return cacheDir("thumb");
    }

    /** The folder of cached alarm messages, ending with a separator. */
    public static String getCacheMessageDir() {
        return cacheDir("message");
    }

    /** Creates the folder (and its parents); returns its path, or null when it cannot be made. */
    public static String createFileDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs() ? dir.getAbsolutePath() : null;
    }

    /** Creates the empty file (and its folder) unless it exists; false when it cannot be made. */
    public static boolean createFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's content as UTF-8 text, or null when it cannot be read. */
    public static String readFileToString(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static File filesRoot() {
        Context context = ApplicationHelper.getInstance().getContext();
        File root = context.getExternalFilesDir(null);
        return root != null ? root : context.getFilesDir();
    }

    private static String cacheDir(String name) {
        File dir = new File(ApplicationHelper.getInstance().getContext().getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
