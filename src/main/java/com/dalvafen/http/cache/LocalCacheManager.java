package com.dalvafen.http.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bravora.commonutils.helper.ApplicationHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Writes cache files in the background, at most one task per key (the file path). A task writes a
 * {@link Source} through the manager's {@link Cache}. Files written by a manager with a max
 * duration are deleted once that time has passed since their last write; expired files of a type
 * are removed whenever a task of that type runs.
 */
public class LocalCacheManager {

    private static final String TAG = "LocalCacheManager";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** Pending and running tasks by key. */
    private static final Map<String, Task> TASKS = new HashMap<>();

    private final long maxDuration;
    private final Cache cache;
    private final String clearFlag;

    private LocalCacheManager(Builder builder) {
        maxDuration = builder.maxDuration;
        cache = builder.cache;
        clearFlag = builder.clearFlag;
    }

    /**
     * The cache file for the given parts (e.g. a device id and "sim_card") in the app's cache
     * directory, in a folder per type. The same parts always give the same file; a non-empty ext
     * becomes the file extension.
     */
    public static File getCacheFile(String ext, int type, String... parts) {
        File dir = new File(ApplicationHelper.getInstance().getContext().getCacheDir(), "local_cache/" + type);
        String name = md5(TextUtils.join("/", parts));
        return new File(dir, TextUtils.isEmpty(ext) ? name : name + "." + ext);
    }

    /**
     * Whether a task for this key is pending or running.
     */
    public static boolean isRunning(String path) {
        synchronized (TASKS) {
            return TASKS.containsKey(path);
        }
    }

    /**
     * Queues writing the source. Does nothing while a task with the same key is pending or running;
     * call {@link #removeTask(String)} first to replace it. The type is the one given to
     * {@link #getCacheFile} for the file.
     */
    public void put(Source source, String key, int type) {
        synchronized (TASKS) {
            if (TASKS.containsKey(key)) {
                return;
            }
            Task task = new Task(source, key, type);
            TASKS.put(key, task);
            task.future = EXECUTOR.submit(task);
        }
    }

    /**
     * Cancels the task with this key, interrupting it if it is running.
     */
    public void removeTask(String key) {
        synchronized (TASKS) {
            Task task = TASKS.remove(key);
            if (task != null) {
                task.future.cancel(true);
            }
        }
    }

    private static SharedPreferences expiries(int type) {
        return ApplicationHelper.getInstance().getContext()
                .getSharedPreferences("local_cache_expiry_" + type, Context.MODE_PRIVATE);
    }

    private static void deleteExpired(int type) {
        SharedPreferences prefs = expiries(type);
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if ((Long) entry.getValue() < now) {
                new File(entry.getKey()).delete();
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private final class Task implements Runnable {
        private final Source source;
        private final String key;
        private final int type;
        private Future<?> future;

        Task(Source source, String key, int type) {
            this.source = source;
            this.key = key;
            this.type = type;
        }

        @Override
        public void run() {
            try {
                deleteExpired(type);
                if (clearFlag != null) {
                    new File(clearFlag).delete();
                }
                source.saveTo(cache);
                File file = source.getFile();
                if (maxDuration > 0 && file.exists()) {
                    expiries(type).edit().putLong(file.getAbsolutePath(), file.lastModified() + maxDuration).apply();
                }
            } catch (IOException e) {
                Log.w(TAG, "caching " + key + " failed", e);
            } finally {
                synchronized (TASKS) {
                    if (TASKS.get(key) == this) {
                        TASKS.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Sets up a manager: the cache that writes the sources, how long written files are kept
     * (milliseconds; unset = until replaced) and a file to delete before each task writes.
     */
    public static class Builder {
        private long maxDuration;
        private Cache cache;
        private String clearFlag;

        public Builder setMaxDuration(long maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        public Builder setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        /**
         * The file at this path is deleted before a task writes, so the task starts from an empty
         * file (used for files that a source appends to).
         */
        public Builder clearFlag(String path) {
            this.clearFlag = path;
            return this;
        }

        public LocalCacheManager build() {
            return new LocalCacheManager(this);
        }
    }
}
