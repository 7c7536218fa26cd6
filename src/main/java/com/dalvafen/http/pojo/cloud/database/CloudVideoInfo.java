package com.dalvafen.http.pojo.cloud.database;

/**
 * Local record of one cloud recording being cached as a TS file: the cache file path (the key),
 * how far caching got, the segment URLs already in the file (a JSON list), the video length in
 * seconds, the number of segments cached and the file size in bytes.
 */
public class CloudVideoInfo {

    /**
     * Caching state stored in cacheStat; a new record holds 0 (nothing cached yet).
     */
    public enum CacheState {
        /** Some segments are in the cache file, more are to come. */
        AVAILABLE(1),
        /** Every segment is in the cache file. */
        DONE(2);

        private final int state;

        CacheState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    private String mediaCachePath;
    private int cacheStat;
    private String completeTs;
    private int duration;
    private Integer m3u8ListCount;
    private long cacheSize;

    public String getMediaCachePath() {
        return mediaCachePath;
    }

    public void setMediaCachePath(String mediaCachePath) {
        this.mediaCachePath = mediaCachePath;
    }

    public int getCacheStat() {
        return cacheStat;
    }

    public void setCacheStat(int cacheStat) {
        this.cacheStat = cacheStat;
    }

    public String getCompleteTs() {
        return completeTs;
    }

    public void setCompleteTs(String completeTs) {
        this.completeTs = completeTs;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Integer getM3u8ListCount() {
        return m3u8ListCount;
    }

    public void setM3u8ListCount(Integer m3u8ListCount) {
        this.m3u8ListCount = m3u8ListCount;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }
}
