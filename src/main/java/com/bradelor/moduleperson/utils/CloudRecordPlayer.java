/*
 * Drives cloud playback of one device on a GLVideoDisplay. loadDay turns the phone's local day
 * into the one or two UTC day folders it spans and fetches the channel's STS tokens. loadRecords
 * then lists those days one after another through chained callbacks, collecting into one list, and
 * deliver posts the recordings that overlap the local day. play stops the current recording,
 * records the new one in mPlaying and fetches its signed playlist. The playlist is handed to the
 * HTTP cache, which fills a local file that the display plays; an answer for a recording that is
 * no longer mPlaying is ignored.
 */
package com.bradelor.moduleperson.utils;

import android.content.Context;
import android.os.Handler;

import com.app.jagles.video.GLVideoDisplay;
import com.bradelor.moduleperson.fragment.CloudTimeLineFragment;
import com.bradelor.moduleperson.pojo.RecordInfo;
import com.bradelor.moduleperson.pojo.VideoInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.HttpFileCache;
import com.dalvafen.http.cache.impl.TSSource;
import com.dalvafen.http.cache.impl.TSSourceV2;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.dalvafen.http.pojo.cloud.StsTokenInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The cloud recordings of a device channel on a player display: the recordings of a day, and the
 * playing of one from its HLS segments, which the HTTP module's cache downloads into a file that
 * the display plays while it fills. The listener hears on the main thread.
 */
public class CloudRecordPlayer {

    private static final String CLOUD_VIDEO_TS = "cloud_video_ts";

    public interface Listener {
        /** The recordings of the day asked for, by start; null when they could not be read. */
        void onRecords(List<RecordInfo> records);

        /** A recording cannot be played: the message (string id). */
        void onPlayFailed(int message);
    }

    private final Context mContext;
    private final GLVideoDisplay mDisplay;
    private final String mEseeId;
    private final Listener mListener;
    /**
     * Handler() without a looper binds to the thread that constructs the player, so the listener
     * hears on that thread, which is the main thread only when the player is built there.
     */
    private final Handler mHandler = new Handler();
    /**
     * The recording asked for by the latest play; the playlist callback compares against it by
     * identity, so an answer for an older request is dropped.
     */
    private RecordInfo mPlaying;

    public CloudRecordPlayer(Context context, GLVideoDisplay display, String eseeId, Listener listener) {
        mContext = context;
        mDisplay = display;
        mEseeId = eseeId;
        mListener = listener;
    }

    /**
     * Reads the recordings of the channel that run during the day from dayStart (ms, the phone's
     * midnight): the storage keeps them by UTC day, so the day may need two of those.
     */
    public void loadDay(int channel, final long dayStart) {
        final List<String> days = utcDays(dayStart);
        CloudRecordDataHelper.getStsToken(mEseeId, "[" + channel + "]", new CloudRecordDataHelper.OnDataResultListener<Integer, StsTokenInfo>() {
            @Override
            public void onDataResult(Integer result, StsTokenInfo info) {
                // Any failure, or an empty token list, delivers null. Otherwise only the first
                // entry is used, and its channel token list drives the listing.
                if (result != JAHttpManager.RESULT_SUCCESS || info.getList() == null || info.getList().isEmpty()) {
                    deliver(null, dayStart);
                } else {
                    loadRecords(info.getList().get(0).getChannel(), days, new ArrayList<RecordInfo>(), dayStart);
                }
            }
        });
    }

    /**
     * Each call removes the first remaining day, lists it, and recurses from its callback, so days
     * are read one at a time. One failed day makes the whole result null and discards days already
     * found. The days list is consumed by remove(0).
     */
    private void loadRecords(final List<StsChannelInfo> tokens, final List<String> days, final List<RecordInfo> found,
                             final long dayStart) {
        if (days.isEmpty()) {
            deliver(found, dayStart);
            return;
        }
        CloudRecordDataHelper.getVideoList(mContext, tokens, mEseeId, days.remove(0), new CloudRecordDataHelper.OnDataResultListener<Integer, List<RecordInfo>>() {
            @Override
            public void onDataResult(Integer result, List<RecordInfo> records) {
                if (result != JAHttpManager.RESULT_SUCCESS) {
                    deliver(null, dayStart);
                } else {
                    found.addAll(records);
                    loadRecords(tokens, days, found, dayStart);
                }
            }
        });
    }

    private void deliver(final List<RecordInfo> records, final long dayStart) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Filtering to the local day happens on the handler's thread, after the records of
                // all UTC days are merged.
                mListener.onRecords(records == null ? null : recordsOfDay(records, dayStart));
            }
        });
    }

    /** Plays a recording of the channel, of the day from dayStart, from the second start on. */
    public void play(final RecordInfo record, final int channel, final long dayStart, final int start) {
        // Stopping first clears mPlaying and the display, so a late answer for the previous
        // recording is ignored.
        stop();
        mPlaying = record;
        CloudRecordDataHelper.getVideoUrl(mContext, record, new CloudRecordDataHelper.OnDataResultListener<Integer, VideoInfo>() {
            @Override
            public void onDataResult(final Integer result, final VideoInfo video) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlaying != record) {
                            return;
                        }
                        // An empty playlist, or content containing either error text the storage
                        // can send in its place, counts as an expired recording rather than a
                        // network failure.
                        String content = video == null ? "" : video.getContent();
                        if (result != JAHttpManager.RESULT_SUCCESS) {
                            mListener.onPlayFailed(SrcStringManager.SRC_cloud_network_anomalies);
                        } else if (content.isEmpty() || content.contains("\"error\":3102") || content.contains("object is not exists")) {
                            mListener.onPlayFailed(SrcStringManager.SRC_cloud_recording_expired);
                        } else {
                            // The cache file is keyed by the channel prefixed to the playlist key,
                            // together with dayStart, so the same recording played for another
                            // channel or day gets its own file.
                            File file = LocalCacheManager.getCacheFile("ts", 12, mEseeId, channel + record.getM3u8name(),
                                    String.valueOf(dayStart), CLOUD_VIDEO_TS);
                            cache(file, content);
                            // The display starts on the file while the cache is still writing it;
                            // the duration in seconds is narrowed to int, and start is the offset
                            // in seconds.
                            mDisplay.playFile(file.getAbsolutePath(), (int) record.getDuration(), start);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only a failure is passed on to the listener; next-source and done events are ignored.
     */
    private void cache(File file, String m3u8) {
        HttpFileCache fileCache = new HttpFileCache();
        TSSourceV2 source = new TSSourceV2(fileCache, file, m3u8, new ArrayList<String>());
        source.setEventListener(new TSSource.TSSourceEventListener() {
            @Override
            public void onNextSource(HttpFileCache.HttpFileSource segment) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onFail() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onPlayFailed(SrcStringManager.SRC_cloud_video_corrupt);
                    }
                });
            }
        });
        new LocalCacheManager.Builder().setCache(fileCache).clearFlag(file.getAbsolutePath()).build()
                .put(source, file.getAbsolutePath(), 12);
    }

    /** The recording played, null when none. */
    public RecordInfo getPlaying() {
        return mPlaying;
    }

    /**
     * Clearing mPlaying also makes any pending playlist answer mismatch, so it is ignored.
     */
    public void stop() {
        mPlaying = null;
        mDisplay.stop();
    }

    /** The UTC days (yyyyMMdd) that the day from dayStart (ms) touches. */
    static List<String> utcDays(long dayStart) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<String> days = new ArrayList<>();
        days.add(format.format(new Date(dayStart)));
        String last = format.format(new Date(addDays(dayStart, 1) - 1));
        if (!last.equals(days.get(0))) {
            days.add(last);
        }
        return days;
    }

    /** The recordings that run during the day from dayStart (ms), by start. */
    static List<RecordInfo> recordsOfDay(List<RecordInfo> records, long dayStart) {
        // A record is kept when it starts before the day ends and ends after it begins, so a
        // recording that crosses midnight appears on both days.
        long dayEnd = addDays(dayStart, 1);
        List<RecordInfo> day = new ArrayList<>();
        for (RecordInfo record : records) {
            // startMillis gives the record's start in ms, which is compared with the day bounds;
            // the duration is in seconds, hence the factor of 1000.
            long start = CloudTimeLineFragment.startMillis(record);
            if (start < dayEnd && start + record.getDuration() * 1000L > dayStart) {
                day.add(record);
            }
        }
        // Sorted again because the lists of two UTC days are concatenated before filtering.
        Collections.sort(day, new Comparator<RecordInfo>() {
            @Override
            public int compare(RecordInfo a, RecordInfo b) {
                return Long.compare(a.getStarttime(), b.getStarttime());
            }
        });
        return day;
    }

    /** The phone's midnight of today (ms). */
    public static long today() {
        // Calendar uses the phone's default zone, so clearing the time fields yields local
        // midnight of today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Adds calendar days rather than multiples of 24 hours, so across a DST change the result
     * keeps the same local clock time, and the day between is 23 or 25 hours long.
     */
    public static long addDays(long day, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }
}
