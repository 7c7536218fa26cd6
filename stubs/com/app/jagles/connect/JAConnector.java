/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.connect;

import com.app.jagles.StandInCameras;
import com.app.jagles.connect.listener.searchBackTime.SearchRecordTimeAbs;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.app.jagles.listener.OnSearchDeviceListener;
import com.app.jagles.networkCallback.OnVideoBackupListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's connector: connects to cameras by connect key, carries remote-protocol requests,
 * searches and backs up the recordings on a camera's SD card, and opens HLS streams. Results
 * come back as "ja_result_connect" / "ja_result_remote_data" broadcasts and listener calls on
 * the main thread (see {@link StandInCameras}).
 */
public class JAConnector {

    /** Connect state sent when a backup has finished. */
    public static final int STATE_BACKUP_DONE = 1014;

    private static final JAConnector INSTANCE = new JAConnector();

    private static final List<SearchRecordTimeAbs> SEARCH_LISTENERS = new CopyOnWriteArrayList<>();

    private static volatile OnVideoBackupListener sBackupListener;

    /** Running backups by "key#channel", so that StopVideobak can drop them. */
    private static final Map<String, Object> BACKUPS = new HashMap<>();

    /** Tokens of the Wi-Fi hand-overs, so that stopping one drops its pending joins. */
    private static final Object SMART_LINK = new Object();
    private static final Object QR_PAIR = new Object();
    private static final Object AP_PAIR = new Object();

    private OnP2PDisConnectListener mOnP2PDisConnectListener;

    public static JAConnector getInstance() {
        return INSTANCE;
    }

    /** The HLS side of the connector (the same object). */
    public static JAConnector getConnect() {
        return INSTANCE;
    }

    /** Connects a camera's channel into a render slot; key2 repeats the key. */
    public static void connectDevice(String key, String key2, String verify, int renderIndex, int channel) {
        StandInCameras.connect(key, verify, renderIndex);
    }

    /** Same as the five-argument form; the flag asks for a pre-connection. */
    public static void connectDevice(String key, String key2, String verify, int renderIndex, int channel, boolean preConnect) {
        StandInCameras.connect(key, verify, renderIndex);
    }

    public static void disconnectDevice(String key, int renderIndex) {
        StandInCameras.disconnect(key, renderIndex);
    }

    /** Resets the P2P relay after a network change; the stand-in's connections need no relay. */
    public static void resetTransfer() {
    }

    /** Sends a remote-protocol request; the answer is a "ja_result_remote_data" broadcast. */
    public static void sendDeviceData(String key, int renderIndex, String json) {
        StandInCameras.request(key, renderIndex, json);
    }

    /** Sends one packet of a voice file ("vcon" header, then the data). */
    public static void senVconData(String key, int[] header, byte[] buffer) {
        StandInCameras.receiveVoice(key, header, buffer);
    }

    /** The connection context of a render slot, 0 when it is not connected. */
    public static long getConnectCtx(String key, int renderIndex) {
        return StandInCameras.context(key, renderIndex);
    }

    /** The contexts of all connected slots of a key or stream URL. */
    public static long[] getAllConnectCtx(String url) {
        return StandInCameras.contexts(url);
    }

    /** Sets the time zone of the OSD clock, in hundredths of an hour. */
    public static void setTimezone(String key, int timezone, int renderIndex) {
        StandInCameras.setTimeZone(key, renderIndex, timezone);
    }

    /** Sets the OSD date format: 0 YYYYMMDD, 1 MMDDYYYY, 2 DDMMYYYY. */
    public static void setTimeOSDFormat(String key, int format, int renderIndex) {
        StandInCameras.setOsdFormat(key, renderIndex, format);
    }

    /**
     * Searches the SD card of a connected camera for recordings of a channel between two times
     * (seconds). Every listener added with {@link #addDeviceSearchRecordAbs} gets each recording
     * as (start, end, type, count, 0) and then (0, 0, 0, count, 1).
     */
    public static void searchDeviceREC(String key, int startTime, int endTime, int channel, int nvrChannel) {
        if (!StandInCameras.isConnected(key)) {
            return;
        }
        final List<int[]> found = StandInCameras.records(key, channel, startTime, endTime);
        StandInCameras.post(new Runnable() {
            @Override
            public void run() {
                for (SearchRecordTimeAbs listener : SEARCH_LISTENERS) {
                    for (int[] record : found) {
                        listener.onSearchRecordTimeCallBack(record[0], record[1], record[2], found.size(), 0);
                    }
                    listener.onSearchRecordTimeCallBack(0, 0, 0, found.size(), 1);
                }
            }
        });
    }

    /**
     * Starts smart-link: sends the Wi-Fi name and password to the nearby cameras that wait for a
     * network until {@link #stopSmartLink()}. A camera that joins sends "ja_result_config_wifi"
     * ("ja_key_connect_message" = its key).
     */
    public static void startSmartLink(String ssid, String password) {
        StandInCameras.handOverWifi(null, ssid, password, SMART_LINK);
    }

    /** Stops smart-link; a camera that has not finished receiving does not join. */
    public static void stopSmartLink() {
        StandInCameras.cancel(SMART_LINK);
    }

    /**
     * The text of the QR code that gives a camera the Wi-Fi name and password (the Wi-Fi QR
     * format "WIFI:T:WPA;S:name;P:password;;"). Once the phone shows it, a waiting camera held in
     * front of the screen reads it, joins and sends "ja_result_config_wifi".
     */
    public static String startQrPair(String ssid, String password) {
        StandInCameras.handOverWifi(null, ssid, password, QR_PAIR);
        boolean open = password == null || password.isEmpty();
        return "WIFI:T:" + (open ? "nopass" : "WPA") + ";S:" + escapeQr(ssid) + ";P:" + escapeQr(open ? "" : password) + ";;";
    }

    /**
     * Sends the Wi-Fi name and password to the camera of that key, whose hotspot the phone has
     * joined; it joins and sends "ja_result_config_wifi".
     */
    public static void sendWifiToDevice(String key, String ssid, String password) {
        StandInCameras.handOverWifi(key, ssid, password, AP_PAIR);
    }

    /** Searches the LAN for cameras: each one found, then the end, on the main thread. */
    public static void searchDevice(final OnSearchDeviceListener listener) {
        final List<String[]> found = StandInCameras.lanCameras();
        StandInCameras.post(new Runnable() {
            @Override
            public void run() {
                for (String[] camera : found) {
                    listener.onSearchDevice(camera[0], camera[1], Integer.parseInt(camera[2]));
                }
                listener.onSearchFinish();
            }
        });
    }

    private static String escapeQr(String text) {
        return text == null ? "" : text.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    public static void addDeviceSearchRecordAbs(SearchRecordTimeAbs listener) {
        if (!SEARCH_LISTENERS.contains(listener)) {
            SEARCH_LISTENERS.add(listener);
        }
    }

    public static void removeDeviceSearchRecordAbs(SearchRecordTimeAbs listener) {
        SEARCH_LISTENERS.remove(listener);
    }

    /**
     * Starts a PTZ command on a connected camera's channel: 0 up, 1 down, 2 left, 3 right, 8 cruise,
     * 11/12 zoom in/out, 13/14 focus near/far, 15 stop cruise, 16/17 iris open/close. A move runs
     * at the speed (1..8) until StopPtz.
     */
    public static void CtrlPtz(String key, int renderIndex, int channel, int action, int speed) {
        if (StandInCameras.isConnected(key, renderIndex)) {
            StandInCameras.ptz(key, channel, action, speed);
        }
    }

    public static void StopPtz(String key, int renderIndex, int channel) {
        if (StandInCameras.isConnected(key, renderIndex)) {
            StandInCameras.ptzStop(key, channel);
        }
    }

    /** Presets of a connected camera's channel: action 0 saves the position, 1 goes there, 2 deletes it. */
    public static void CtrlPtzPreset(String key, int renderIndex, int channel, int action, int preset) {
        if (StandInCameras.isConnected(key, renderIndex)) {
            StandInCameras.ptzPreset(key, channel, action, preset);
        }
    }

    public static void setDeviceBackupCallback(OnVideoBackupListener listener) {
        sBackupListener = listener;
    }

    /** Forces the wall-mount view of fisheye video; the stand-in draws no fisheye picture. */
    public void IsForceWallMode(boolean force) {
    }

    /**
     * Copies a recorded span from a connected camera's SD card to a file, a quarter at a time: the
     * backup listener hears 25, 50, 75 and 100 (-1 when the file cannot be written), then
     * "ja_result_connect" brings {@link #STATE_BACKUP_DONE}.
     */
    public void StartVideobak(final String key, int startTime, int endTime, int channel, int nvrChannel,
                              final String filePath, int timezone) {
        if (!StandInCameras.isConnected(key) || filePath == null) {
            return;
        }
        final byte[] data = StandInCameras.recording(key, channel, startTime, endTime);
        final String fileName = new File(filePath).getName();
        Object token = new Object();
        synchronized (BACKUPS) {
            Object running = BACKUPS.put(key + "#" + nvrChannel, token);
            if (running != null) {
                StandInCameras.cancel(running);
            }
        }
        for (int quarter = 1; quarter <= 4; quarter++) {
            final int from = data.length * (quarter - 1) / 4;
            final int to = data.length * quarter / 4;
            final int progress = quarter * 25;
            StandInCameras.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileOutputStream out = new FileOutputStream(filePath, from > 0);
                        try {
                            out.write(data, from, to - from);
                        } finally {
                            out.close();
                        }
                    } catch (IOException e) {
                        reportBackup(fileName, data.length, -1);
                        return;
                    }
                    reportBackup(fileName, data.length, progress);
                    if (progress == 100) {
                        StandInCameras.sendConnectState(key, STATE_BACKUP_DONE, 0);
                    }
                }
            }, token, 100 * quarter);
        }
    }

    /** Stops the backup running on a key and channel. */
    public void StopVideobak(String key, int startTime, int channel) {
        synchronized (BACKUPS) {
            Object token = BACKUPS.remove(key + "#" + channel);
            if (token != null) {
                StandInCameras.cancel(token);
            }
        }
    }

    /** The public demo cameras: a JSON array of {"connectKey", "name", "channels"}. */
    public static String getDemoDevices() {
        return StandInCameras.demoDevices();
    }

    public void setOnP2PDisConnectListener(OnP2PDisConnectListener listener) {
        mOnP2PDisConnectListener = listener;
    }

    public OnP2PDisConnectListener getOnP2PDisConnectListener() {
        return mOnP2PDisConnectListener;
    }

    /** The last connect state of a key (the "ja_key_connect_state" codes), -1 when none. */
    public int getDeviceStatus(String key) {
        return StandInCameras.state(key);
    }

    /** Opens a connection to one channel of an HLS stream; its context joins getAllConnectCtx(url). */
    public void ConnectHLS(String url, int index) {
        StandInCameras.open(url, index);
    }

    /** Resumes a paused HLS channel; the stand-in fetches no segments, so it only keeps it open. */
    public void ResumeHLSVideo(String url, int index) {
        StandInCameras.open(url, index);
    }

    /** Sets an HLS channel's codec (type 101 video, 100 audio); the stand-in decodes nothing. */
    public void SetHLSVideoParams(String url, int index, int type, String codec) {
    }

    private static void reportBackup(String fileName, int total, int progress) {
        OnVideoBackupListener listener = sBackupListener;
        if (listener != null) {
            listener.onBackupCallback(fileName, total, progress);
        }
    }
}
