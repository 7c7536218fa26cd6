/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.helper.remote;

import com.app.jagles.StandInCameras;
import com.app.jagles.video.GLVideoConnect;
import com.google.gson.JsonObject;

/**
 * Ready-made remote-protocol requests over a camera's connection. Every answer comes as a
 * "ja_result_remote_data" broadcast: a "get" brings the camera's whole settings document, a
 * "set" brings {"option":"success"}, bad credentials bring a failure with "Authorization failed".
 */
public class RemoteHelper {

    public static void getDeviceInfo(String key, int index, String verify, String user, String password) {
        get(key, index, verify, user, password);
    }

    /**
     * Device info for the playback screen; the answer's IPCam.RecordInfo tells the SD card's state
     * and the days with recordings of the channel between the times (seconds).
     */
    public static void getDeviceInfoWithRecordDate(String key, int renderIndex, int channel, long startTime, long endTime,
                                                   String time, String user, String password) {
        JsonObject recordInfo = new JsonObject();
        recordInfo.addProperty("Channel", channel);
        recordInfo.addProperty("StartTime", startTime);
        recordInfo.addProperty("EndTime", endTime);
        JsonObject ipCam = new JsonObject();
        ipCam.add("RecordInfo", recordInfo);
        StandInCameras.request(key, renderIndex, StandInCameras.buildRequest("get", "", user, password, ipCam));
    }

    public static void getDeviceLteInfo(String key, int index, String verify, String user, String password) {
        get(key, index, verify, user, password);
    }

    public static void getDoubleLightMode(String key, int renderIndex, String verify, String user, String password) {
        get(key, renderIndex, verify, user, password);
    }

    /** Gets the settings; the listener hears code 0 when the request went out, -1 without a connection. */
    public static void getChannelInfo(String key, final int index, String verify, String user, String password, int channel,
                                      final GLVideoConnect.OnCommandResultListener listener) {
        final int code = StandInCameras.isConnected(key) ? 0 : -1;
        get(key, index, verify, user, password);
        StandInCameras.post(new Runnable() {
            @Override
            public void run() {
                listener.onCommandResult(0, code, index, code == 0 ? "" : "not connected");
            }
        });
    }

    public static void modifyDevicePwd(String key, int index, String verify, String user, String oldPassword,
                                       String newVerify, String newPassword) {
        StandInCameras.changePassword(key, index, user, oldPassword, newPassword);
    }

    /** Sets the password of the camera's own Wi-Fi hotspot (given Base64-encoded). */
    public static void setDeviceAPPwd(String key, int index, String apPassword, String verify, String user, String password) {
        JsonObject wireless = new JsonObject();
        wireless.addProperty("APPassword", apPassword);
        set(key, index, verify, user, password, "WirelessManager", wireless);
    }

    public static void setDeviceFirmwareUpgrade(String key, int index, String verify, String user, String password, int utcTime) {
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("UTCTime", utcTime);
        JsonObject systemOperation = new JsonObject();
        systemOperation.add("Upgrade", upgrade);
        set(key, index, verify, user, password, "SystemOperation", systemOperation);
    }

    public static void setDevicePtzSpeed(String key, int channel, int speed, String verify, String user, String password) {
        JsonObject ptz = new JsonObject();
        ptz.addProperty("PtzCtrlSpeed", speed);
        set(key, channel, verify, user, password, "PtzManager", ptz);
    }

    /** Sets the camera's clock to the given UTC time in seconds (as text). */
    public static void setDeviceTimeSynchronous(String key, int index, String verify, String utcSeconds, String user,
                                                String password) {
        JsonObject timeSync = new JsonObject();
        timeSync.addProperty("UTCTime", Long.parseLong(utcSeconds));
        JsonObject systemOperation = new JsonObject();
        systemOperation.add("TimeSync", timeSync);
        set(key, index, verify, user, password, "SystemOperation", systemOperation);
    }

    /** Restarts the camera. */
    public static void setDeviceReboot(String key, int index, String verify, String user, String password) {
        StandInCameras.restart(key, index, user, password, false);
    }

    /** Restores the camera's factory settings and password, then restarts it. */
    public static void setDeviceReset(String key, int index, String verify, String user, String password) {
        StandInCameras.restart(key, index, user, password, true);
    }

    /** Formats the camera's SD card. */
    public static void formatDeviceTFCard(String key, int index, String verify, String user, String password) {
        StandInCameras.formatCard(key, index, user, password);
    }

    /** Asks the camera for the Wi-Fi networks it sees. */
    public static void searchDeviceWifi(String key, int index, String verify, String user, String password) {
        StandInCameras.scanWifi(key, index, user, password);
    }

    /** Joins the camera to a Wi-Fi network. */
    public static void setDeviceWifi(String key, int index, String verify, String user, String password, String ssid,
                                     String wifiPassword) {
        StandInCameras.joinWifi(key, index, user, password, ssid, wifiPassword);
    }

    /** Sends a whole request document (a gateway's or a channel's settings). */
    public static void setGWDeviceInfo(String key, int index, String json) {
        StandInCameras.request(key, index, json);
    }

    private static void get(String key, int index, String verify, String user, String password) {
        StandInCameras.request(key, index, StandInCameras.buildRequest("get", verify, user, password, null));
    }

    private static void set(String key, int index, String verify, String user, String password, String part, JsonObject value) {
        JsonObject ipCam = new JsonObject();
        ipCam.add(part, value);
        StandInCameras.request(key, index, StandInCameras.buildRequest("set", verify, user, password, ipCam));
    }
}
