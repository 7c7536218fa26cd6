package com.dalvafen.http.cache.impl;

import com.dalvafen.http.cache.Source;

import java.io.File;

/**
 * A video made of TS segments that are downloaded one after another into one cache file, with
 * events for each segment written, the end and a failure (called on the caching thread).
 */
public abstract class TSSource extends Source {

    /**
     * Events of a TS download.
     */
    public interface TSSourceEventListener {
        /** The segment is now at the end of the cache file. */
        void onNextSource(HttpFileCache.HttpFileSource source);

        /** Every segment is in the cache file. */
        void onDone();

        /** The playlist could not be read or a segment could not be downloaded. */
        void onFail();
    }

    protected TSSourceEventListener listener;

    protected TSSource(File file) {
        super(file);
    }

    public void setEventListener(TSSourceEventListener listener) {
        this.listener = listener;
    }
}
