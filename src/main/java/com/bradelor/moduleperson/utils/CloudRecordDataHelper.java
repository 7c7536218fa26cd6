/*
 * Lists and opens a device channel's cloud recordings kept in OSS buckets, using per-channel
 * temporary STS credentials fetched through the open API. getStsToken fetches those credentials
 * first. getVideoList then pages through each token's "m3u8/" folder for one day, turns each
 * playlist key into a RecordInfo tied to its token and index, and sorts the result by start.
 * getVideoUrl downloads one playlist and rewrites each segment line into a presigned address, so a
 * player can fetch segments without credentials. Each storage call builds its own client from the
 * token, and both storage methods run as jobs submitted to JAHttpManager, calling the listener
 * from that job's thread.
 */
package com.bradelor.moduleperson.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.bradelor.moduleperson.pojo.RecordInfo;
import com.bradelor.moduleperson.pojo.VideoInfo;
import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.dalvafen.http.pojo.cloud.StsTokenInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A channel's cloud recordings in the cloud storage (OSS), read with the channel's temporary
 * storage token. Per device, channel and day (yyyyMMdd) the storage keeps the playlists
 * "&lt;device&gt;/&lt;channel&gt;/&lt;day&gt;/m3u8/&lt;start yyyyMMddHHmmss&gt;_&lt;seconds&gt;.m3u8", their
 * segments beside them, and a thumbnail under "pic/" for each. Results come on a worker thread.
 */
public class CloudRecordDataHelper {

    /**
     * Marks playlist keys in a listing, and is cut off the file name before its start and duration
     * are parsed.
     */
    private static final String M3U8 = ".m3u8";
    /** How long a segment's signed address stays valid, in seconds. */
    private static final long SEGMENT_URL_SECONDS = 60 * 60;

    /**
     * Two-value callback: A is the status, compared against JAHttpManager's result constants, and
     * B is the payload, which is null on the failure paths of getVideoList and getVideoUrl.
     */
    public interface OnDataResultListener<A, B> {
        void onDataResult(A result, B data);
    }

    /** The storage tokens of the channels (a JSON array, "[0]") of a device. */
    public static void getStsToken(String connectKey, String channels, final OnDataResultListener<Integer, StsTokenInfo> listener) {
        // Uses the cached user access token. Status and info reach the listener unchanged and the
        // exception is dropped, so a caller sees a failure only through the status and a possibly
        // null info.
        OpenAPIManager.getInstance().getCloudController().getStsToken(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(), connectKey, channels, StsTokenInfo.class,
                new JAResultListener<Integer, StsTokenInfo>() {
                    @Override
                    public void onResultBack(Integer status, StsTokenInfo info, IOException e) {
                        listener.onDataResult(status, info);
                    }
                });
    }

    /** The recordings of a day (yyyyMMdd) on the channels of the tokens, by start time; 1 = listed. */
    public static void getVideoList(final Context context, final List<StsChannelInfo> tokens, final String connectKey,
                                    final String day, final OnDataResultListener<Integer, List<RecordInfo>> listener) {
        JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                List<RecordInfo> records = new ArrayList<>();
                try {
                    // The loop index goes into each record, so a caller can tell which token, and
                    // so which channel, a recording came from.
                    for (int i = 0; i < tokens.size(); i++) {
                        StsChannelInfo token = tokens.get(i);
                        ListObjectsRequest request = new ListObjectsRequest(token.getBucket());
                        // Lists only the day's playlist folder of this device and channel; for
                        // example connectKey "dev", channel 0 and day "20250101" give the prefix
                        // "dev/0/20250101/m3u8/".
                        request.setPrefix(connectKey + "/" + token.getChannel() + "/" + day + "/m3u8/");
                        OSS oss = oss(context, token);
                        ListObjectsResult result;
                        // Listings come back in pages: the next marker is copied into the request
                        // after each page, and the loop repeats while the result is truncated, so
                        // a day with more objects than one page is read in full.
                        do {
                            result = oss.listObjects(request);
                            for (OSSObjectSummary object : result.getObjectSummaries()) {
                                // The folder can hold segment files beside the playlists, so only
                                // keys ending in ".m3u8" become records.
                                if (object.getKey().endsWith(M3U8)) {
                                    records.add(record(object.getKey(), i, token));
                                }
                            }
                            request.setMarker(result.getNextMarker());
                        } while (result.isTruncated());
                    }
                } catch (ClientException | ServiceException | RuntimeException e) {
                    listener.onDataResult(JAHttpManager.RESULT_FAILURE, null);
                    return;
                }
                // Records are appended channel by channel, so this sort merges them; starttime is
                // a yyyyMMddHHmmss number, and its numeric order matches time order.
                Collections.sort(records, new Comparator<RecordInfo>() {
                    @Override
                    public int compare(RecordInfo a, RecordInfo b) {
                        return Long.compare(a.getStarttime(), b.getStarttime());
                    }
                });
                listener.onDataResult(JAHttpManager.RESULT_SUCCESS, records);
            }
        });
    }

    /**
     * The playlist of a recording with its segments as signed addresses; 1 = the storage answered,
     * with its error text as the content when it refused (e.g. "object is not exists").
     */
    public static void getVideoUrl(final Context context, final RecordInfo recordInfo,
                                   final OnDataResultListener<Integer, VideoInfo> listener) {
        JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                StsChannelInfo token = recordInfo.getToken();
                OSS oss = oss(context, token);
                String content;
                try {
                    InputStream in = oss.getObject(new GetObjectRequest(token.getBucket(), recordInfo.getM3u8name())).getObjectContent();
                    StringBuilder playlist = new StringBuilder();
                    // Splits on LF or CRLF. Lines starting with "#" and blank lines are copied as
                    // they are; every other line is taken as a segment reference and replaced by
                    // its presigned address.
                    for (String line : read(in).split("\r?\n")) {
                        line = line.trim();
                        if (!line.isEmpty() && !line.startsWith("#")) {
                            // Resolves the segment against the playlist key as a relative URI: for
                            // playlist "dev/0/20250101/m3u8/x.m3u8" and line "a.ts", the object
                            // key is "dev/0/20250101/m3u8/a.ts".
                            String segment = URI.create(recordInfo.getM3u8name()).resolve(line).getPath();
                            line = oss.presignConstrainedObjectURL(token.getBucket(), segment, SEGMENT_URL_SECONDS);
                        }
                        playlist.append(line).append('\n');
                    }
                    content = playlist.toString();
                } catch (ServiceException e) {
                    content = e.getRawMessage();
                } catch (ClientException | IOException e) {
                    listener.onDataResult(JAHttpManager.RESULT_FAILURE, null);
                    return;
                }
                listener.onDataResult(JAHttpManager.RESULT_SUCCESS, new VideoInfo(content));
            }
        });
    }

    /** Address of a thumbnail in Huawei cloud storage (token type 2). */
    public static String getHwyunThumbnail(StsChannelInfo token, String picKey) {
        return token.getEndpoint() + "/" + picKey;
    }

    /** Address of a thumbnail in AWS storage (token types 1 and 3). */
    public static String getAWSThumbnail(StsChannelInfo token, String picKey) {
        return token.getEndpoint() + "/" + picKey;
    }

    /**
     * A new client is built on every call, authenticated against the token's endpoint with its
     * temporary key id, secret and security token.
     */
    private static OSS oss(Context context, StsChannelInfo token) {
        return new OSSClient(context, token.getEndpoint(), new OSSStsTokenCredentialProvider(
                token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken()));
    }

    /** "20250101093000_600.m3u8" = a recording that starts 2025-01-01 09:30:00 and lasts 600 s. */
    private static RecordInfo record(String key, int index, StsChannelInfo token) {
        // Key "dev/0/20250101/m3u8/20250101093000_600.m3u8" gives the name "20250101093000_600"
        // and the parts ["20250101093000", "600"]; the start is kept as the number 20250101093000,
        // not as milliseconds.
        String[] parts = key.substring(key.lastIndexOf('/') + 1, key.length() - M3U8.length()).split("_");
        RecordInfo info = new RecordInfo();
        info.setStarttime(Long.parseLong(parts[0]));
        info.setDuration(Long.parseLong(parts[1]));
        info.setM3u8name(key);
        info.setIndex(index);
        info.setToken(token);
        info.setType(token.getType());
        return info;
    }

    /**
     * Reads the whole stream into memory and decodes it as UTF-8; the finally block closes the
     * stream even when reading fails.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
