package com.dalvafen.http.cache;

import java.io.File;
import java.io.IOException;

/**
 * Data that a {@link LocalCacheManager} writes into one cache file.
 */
public abstract class Source {

    private final File file;

    protected Source(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /**
     * Writes this source into its file. A plain source hands itself to the cache; a source made of
     * several downloads writes them one by one.
     */
    public void saveTo(Cache cache) throws IOException {
        cache.save(this);
    }
}
