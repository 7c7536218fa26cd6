package com.bradelor.moduleperson.utils;

import android.content.Context;
import android.net.Uri;

import com.bradelor.moduleperson.pojo.RecordInfo;
import com.bradelor.moduleperson.pojo.VideoInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAGson;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.dalvafen.http.pojo.cloud.StsTokenInfo;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A channel's cloud recordings in the cloud storage, read with the channel's temporary storage
 * token: the storage keeps, per device, channel and day (yyyyMMdd), the playlists
 * "&lt;device&gt;/&lt;channel&gt;/&lt;day&gt;/m3u8/&lt;start yyyyMMddHHmmss&gt;_&lt;seconds&gt;.m3u8" with
 * their segments, and a thumbnail under "pic/" for each. An object is read at
 * &lt;Endpoint&gt;/&lt;Bucket&gt;/&lt;key&gt; and a listing at &lt;Endpoint&gt;/&lt;Bucket&gt;?prefix=..., the
 * token's SecurityToken given as "security-token". Results come on a worker thread, status 1 when
 * the storage answered.
 */
public class CloudRecordDataHelper {

    private static final String M3U8 = ".m3u8";

    public interface OnDataResultListener<A, B> {
        void onDataResult(A result, B data);
    }

    /** The storage tokens of the channels (a JSON array, "[0]") of a device. */
    public static void getStsToken(String connectKey, String channels, final OnDataResultListener<Integer, StsTokenInfo> listener) {
        OpenAPIManager.getInstance().getCloudController().getStsToken(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(), connectKey, channels, StsTokenInfo.class,
                new JAResultListener<Integer, StsTokenInfo>() {
                    @Override
                    public void onResultBack(Integer status, StsTokenInfo info, IOException e) {
                        listener.onDataResult(status, info);
                    }
                });
    }

    /** The recordings of a day (yyyyMMdd) on the channels of the tokens, by start time. */
    public static void getVideoList(Context context, final List<StsChannelInfo> tokens, final String connectKey, final String day,
                                    final OnDataResultListener<Integer, List<RecordInfo>> listener) {
        JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                List<RecordInfo> records = new ArrayList<>();
                try {
                    for (int i = 0; i < tokens.size(); i++) {
                        StsChannelInfo token = tokens.get(i);
                        String prefix = connectKey + "/" + token.getChannel() + "/" + day + "/m3u8/";
                        String url = Uri.parse(token.getEndpoint() + "/" + token.getBucket()).buildUpon()
                                .appendQueryParameter("prefix", prefix)
                                .appendQueryParameter("security-token", token.getSecurityToken()).build().toString();
                        String[] reply = get(url);
                        if (!"200".equals(reply[0])) {
                            throw new IOException("listing " + prefix + ": " + reply[1]);
                        }
                        List<String> keys = JAGson.getInstance().fromJson(reply[1], new TypeToken<List<String>>() {
                        }.getType());
                        for (String key : keys) {
                            if (key.endsWith(M3U8)) {
                                records.add(record(key, i, token));
                            }
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    listener.onDataResult(JAHttpManager.RESULT_FAILURE, null);
                    return;
                }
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
     * The playlist of a recording, its segments as full addresses that carry the token; when the
     * storage refuses, the content is its error text (e.g. "object is not exists").
     */
    public static void getVideoUrl(Context context, final RecordInfo recordInfo, final OnDataResultListener<Integer, VideoInfo> listener) {
        JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                StsChannelInfo token = recordInfo.getToken();
                String url = objectUrl(token, recordInfo.getM3u8name());
                String content;
                try {
                    String[] reply = get(url);
                    content = reply[1];
                    if ("200".equals(reply[0])) {
                        StringBuilder playlist = new StringBuilder();
                        for (String line : content.split("\r?\n")) {
                            line = line.trim();
                            if (!line.isEmpty() && !line.startsWith("#")) {
                                line = Uri.parse(new URL(new URL(url), line).toString()).buildUpon()
                                        .appendQueryParameter("security-token", token.getSecurityToken()).build().toString();
                            }
                            playlist.append(line).append('\n');
                        }
                        content = playlist.toString();
                    }
                } catch (IOException e) {
                    listener.onDataResult(JAHttpManager.RESULT_FAILURE, null);
                    return;
                }
                listener.onDataResult(JAHttpManager.RESULT_SUCCESS, new VideoInfo(content));
            }
        });
    }

    /** Address of a thumbnail in Huawei cloud storage (token type 2). */
    public static String getHwyunThumbnail(StsChannelInfo token, String picKey) {
        return objectUrl(token, picKey);
    }

    /** Address of a thumbnail in AWS storage (token types 1 and 3). */
    public static String getAWSThumbnail(StsChannelInfo token, String picKey) {
        return objectUrl(token, picKey);
    }

    /** "20250101093000_600.m3u8" = a recording that starts 2025-01-01 09:30:00 and lasts 600 s. */
    private static RecordInfo record(String key, int index, StsChannelInfo token) {
        String name = key.substring(key.lastIndexOf('/') + 1, key.length() - M3U8.length());
        String[] parts = name.split("_");
        RecordInfo info = new RecordInfo();
        info.setStarttime(Long.parseLong(parts[0]));
        info.setDuration(Long.parseLong(parts[1]));
        info.setM3u8name(key);
        info.setIndex(index);
        info.setToken(token);
        info.setType(token.getType());
        return info;
    }

    private static String objectUrl(StsChannelInfo token, String key) {
        return Uri.parse(token.getEndpoint() + "/" + token.getBucket() + "/" + key).buildUpon()
                .appendQueryParameter("security-token", token.getSecurityToken()).build().toString();
    }

    /** {status code, body text}. */
    private static String[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            return new String[]{String.valueOf(code), body.toString("UTF-8")};
        } finally {
            connection.disconnect();
        }
    }
}
