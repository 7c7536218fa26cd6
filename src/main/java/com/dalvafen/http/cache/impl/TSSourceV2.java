package com.dalvafen.http.cache.impl;

import android.util.Log;

import com.dalvafen.http.cache.Cache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Caches the video of an m3u8 playlist (given as text): downloads the segments it lists, in
 * order, through the given HttpFileCache and appends them to the cache file. Segments whose URL is
 * in the white list are already in the file and are skipped. Segment lines must be absolute URLs.
 */
public class TSSourceV2 extends TSSource {

    private static final String TAG = "TSSourceV2";
    private static final String EXTINF = "#EXTINF:";

    private final HttpFileCache fileCache;
    private final String m3u8;
    private final Set<String> whiteList;
    private double targetDuration;

    public TSSourceV2(HttpFileCache fileCache, File file, String m3u8, List<String> whiteList) {
        super(file);
        this.fileCache = fileCache;
        this.m3u8 = m3u8;
        this.whiteList = new HashSet<>(whiteList);
    }

    /**
     * The length of the whole video in seconds (the sum of the playlist's #EXTINF durations), known
     * once caching has started.
     */
    public double getTargetDuration() {
        return targetDuration;
    }

    /**
     * Downloads the segments through the HttpFileCache given at construction.
     */
    @Override
    public void saveTo(Cache cache) {
        try {
            List<String> segments = new ArrayList<>();
            double duration = 0;
            for (String line : m3u8.split("\r?\n")) {
                line = line.trim();
                if (line.startsWith(EXTINF)) {
                    int comma = line.indexOf(',');
                    duration += Double.parseDouble(line.substring(EXTINF.length(), comma < 0 ? line.length() : comma));
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    segments.add(line);
                }
            }
            if (segments.isEmpty()) {
                throw new IOException("no segments in the playlist");
            }
            targetDuration = duration;
            for (String url : segments) {
                if (whiteList.contains(url)) {
                    continue;
                }
                HttpFileCache.HttpFileSource source = new HttpFileCache.HttpFileSource(url, getFile());
                fileCache.save(source);
                listener.onNextSource(source);
            }
        } catch (IOException | NumberFormatException e) {
            Log.w(TAG, "caching " + getFile() + " failed", e);
            listener.onFail();
            return;
        }
        listener.onDone();
    }
}
