package com.dalvafen.http.api.controller;

import android.text.TextUtils;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.device.LocalDeviceHelper;
import com.dalvafen.http.database.DeviceDatabase;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.FishParam;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Device requests: the device list (from the phone in local mode), device changes, firmware,
 * push nodes and alarm messages; and the phone's own device records (thumbnails, fisheye
 * parameters, device models, cloud-video cache).
 */
public class DeviceController extends BaseController {

    /** The server's error for a device already in the account. */
    private static final int DEVICE_ALREADY_ADDED = 3403;

    /**
     * The device list (DeviceListInfo). eseeId = only that device ("" = all); shareMode 1 = also
     * the devices shared with the account; withStatus = with online state; withTemp = with the
     * temporary devices. In local mode the list comes from the phone.
     */
    public <T> long getDeviceListV3(String token, final String eseeId, int shareMode, boolean withStatus,
                                    final boolean withTemp, final Type type, final JAResultListener<Integer, T> listener) {
        if (!OpenAPIManager.getInstance().isLocalMode()) {
            return post("device/getDeviceListV3", params("access_token", token, "eseeid", eseeId,
                    "share_mode", shareMode, "with_status", withStatus, "with_temp", withTemp), type, listener);
        }
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                List<DeviceInfo> list = new ArrayList<>();
                for (DeviceInfo info : LocalDeviceHelper.readDevices(context())) {
                    if ((TextUtils.isEmpty(eseeId) || eseeId.equals(info.getEseeid())) && (withTemp || !info.isTemp())) {
                        list.add(info);
                    }
                }
                JsonObject body = new JsonObject();
                body.addProperty("count", list.size());
                body.add("list", mGson.toJsonTree(list));
                T data = JAHttpManager.getInstance().parse(body.toString(), type);
                JAHttpManager.getInstance().deliver(tag, listener, JAHttpManager.RESULT_SUCCESS, data, null);
            }
        });
    }

    /**
     * Adds a device to the account: by its ID (port null), or at an address (eseeId = IP or
     * domain) and port. The reply holds its device_id; a device the server does not know, or one
     * already added, is refused (status -2 with the server's error). In local mode it goes into
     * the phone's list, where the same device twice is refused the same way.
     */
    public <T> long addDevice(String token, final String eseeId, final String nickname, final String user,
                              final String password, final int channelCount, final String port, final Type type,
                              final JAResultListener<Integer, T> listener) {
        if (!OpenAPIManager.getInstance().isLocalMode()) {
            return post("device/addDevice", params("access_token", token, "eseeid", eseeId, "nickname", nickname,
                    "device_user", user, "device_password", password, "channel_count", channelCount,
                    "port", port), type, listener);
        }
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                long id = 1;
                synchronized (LocalDeviceHelper.class) {
                    List<DeviceInfo> devices = LocalDeviceHelper.readDevices(context());
                    for (DeviceInfo info : devices) {
                        if (eseeId.equals(info.getEseeid()) && TextUtils.equals(port, info.getPort())) {
                            JAHttpManager.getInstance().deliver(tag, listener, JAHttpManager.RESULT_SERVER_ERROR,
                                    JAHttpManager.getInstance().<T>parse("{\"error\":" + DEVICE_ALREADY_ADDED + "}", type), null);
                            return;
                        }
                        id = Math.max(id, info.getDevice_id() + 1);
                    }
                    DeviceInfo info = new DeviceInfo();
                    info.setDevice_id(id);
                    info.setEseeid(eseeId);
                    info.setNickname(nickname);
                    info.setDevice_user(user);
                    info.setDevice_password(password);
                    info.setChannel_count(channelCount);
                    info.setPort(port);
                    devices.add(info);
                    LocalDeviceHelper.writeDevices(context(), devices);
                }
                T data = JAHttpManager.getInstance().parse("{\"device_id\":" + id + "}", type);
                JAHttpManager.getInstance().deliver(tag, listener, JAHttpManager.RESULT_SUCCESS, data, null);
            }
        });
    }

    /**
     * Changes a device; null strings and a negative channel count keep the stored value.
     * monopoly 1 = the password was made by the app, 0 = typed by the user. No body on success.
     * In local mode the phone's record changes.
     */
    public <T> long modifyDevice(String token, final long deviceId, final String nickname, final String user,
                                 final String password, final String eseeId, final int channelCount, final int monopoly,
                                 final String port, final boolean temp, Type type, final JAResultListener<Integer, T> listener) {
        if (!OpenAPIManager.getInstance().isLocalMode()) {
            return post("device/modifyDevice", params("access_token", token, "device_id", deviceId,
                    "nickname", nickname, "device_user", user, "device_password", password, "eseeid", eseeId,
                    "channel_count", channelCount, "monopoly", monopoly, "port", port, "temp", temp), type, listener);
        }
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                boolean found = false;
                synchronized (LocalDeviceHelper.class) {
                    List<DeviceInfo> devices = LocalDeviceHelper.readDevices(context());
                    for (DeviceInfo info : devices) {
                        if (info.getDevice_id() == deviceId && info.isTemp() == temp) {
                            if (nickname != null) info.setNickname(nickname);
                            if (user != null) info.setDevice_user(user);
                            if (password != null) info.setDevice_password(password);
                            if (eseeId != null) info.setEseeid(eseeId);
                            if (channelCount >= 0) info.setChannel_count(channelCount);
                            if (port != null) info.setPort(port);
                            info.setMonopoly(String.valueOf(monopoly));
                            found = true;
                        }
                    }
                    if (found) {
                        LocalDeviceHelper.writeDevices(context(), devices);
                    }
                }
                JAHttpManager.getInstance().deliver(tag, listener,
                        found ? JAHttpManager.RESULT_SUCCESS : JAHttpManager.RESULT_FAILURE, null, null);
            }
        });
    }

    /**
     * Removes a device from the account; a device lent to the account goes back to its owner.
     */
    public <T> long deleteDevice(String token, long deviceId, Type type, JAResultListener<Integer, T> listener) {
        return post("device/deleteDevice", params("access_token", token, "device_id", deviceId), type, listener);
    }

    /**
     * Lends a device to another account (ShareInfo); permission = the rights given, a bit mask.
     */
    public <T> long shareDevice(String token, long deviceId, String account, int permission, Type type,
                                JAResultListener<Integer, T> listener) {
        return post("device/shareDevice", params("access_token", token, "device_id", deviceId,
                "account", account, "permission", permission), type, listener);
    }

    /**
     * The unread alarm messages of devices on a day (MessageCountInfo); date = "yyyy-MM-dd h".
     */
    public <T> long getMessageCount(String token, List<String> eseeIds, String date, Type type,
                                    JAResultListener<Integer, T> listener) {
        return post("device/getMessageCount", params("access_token", token, "eseeids", eseeIds, "date", date),
                type, listener);
    }

    /**
     * Reports the model of a device.
     */
    public <T> long uploadDeviceModel(String eseeId, String model, Type type, JAResultListener<Integer, T> listener) {
        return post("device/uploadDeviceModel", params("eseeid", eseeId, "model", model), type, listener);
    }

    /**
     * Firmware versions of devices; the reply is a JSON array of {eseeid, fwversion} (itemType),
     * given to the listener as the raw text of a BaseInfo. An error answer holds no array: the
     * listener gets its status with no result.
     */
    public long getDeviceVersion(List<String> ids, Type itemType, final JAResultListener<Integer, BaseInfo> listener) {
        return post("device/getDeviceVersion", ids, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer status, BaseInfo result, IOException error) {
                listener.onResultBack(status, status == JAHttpManager.RESULT_SUCCESS ? result : null, error);
            }
        });
    }

    /**
     * Asks whether newer firmware exists; the reply is a JSON array of DeviceCheckFWInfo.
     */
    public <T> long checkFWVersion(DeviceFWInfo[] infos, Type type, JAResultListener<Integer, T> listener) {
        return post("device/checkFWVersion", Arrays.asList(infos), type, listener);
    }

    /**
     * The push node of each device (PushNodeInfo); mac identifies the phone.
     */
    public <T> long getPushNodeServer(String[] eseeIds, String mac, Type type, JAResultListener<Integer, T> listener) {
        return post("device/getPushNodeServer", params("eseeids", eseeIds, "mac", mac), type, listener);
    }

    /**
     * A page of the account's alarm messages (AlertMessageList). eseeId = only that device
     * ("" = all); date = "yyyy-MM-dd h" with h the phone's hour offset from UTC.
     */
    public <T> long getAlertMessages(String eseeId, String token, int start, int count, String date, Type type,
                                     JAResultListener<Integer, T> listener) {
        return post("device/getAlertMessages", params("access_token", token, "eseeid", eseeId,
                "start", start, "count", count, "date", date), type, listener);
    }

    /**
     * A page of a device's alarm messages from its push node (PushAlertMessageList). alertType ""
     * = every type; startTime/endTime (seconds, 0 = unset) narrow the day.
     */
    public <T> long getAlertMessagesWithPushNode(String pmnode, String eseeId, String mac, int start, int count,
                                                 String date, String alertType, int startTime, int endTime, Type type,
                                                 JAResultListener<Integer, T> listener) {
        return post("device/getAlertMessagesWithPushNode", params("pmnode", pmnode, "eseeid", eseeId, "mac", mac,
                "start", start, "count", count, "date", date, "alert_type", alertType,
                "start_time", startTime, "end_time", endTime), type, listener);
    }

    /**
     * Marks a device's messages of a day as read: total = count is the number read in all,
     * otherwise count more were read.
     */
    public <T> long updateMessageReadCount(String eseeId, String date, int count, boolean total, Type type,
                                           JAResultListener<Integer, T> listener) {
        return post("device/updateMessageReadCount", params("eseeid", eseeId, "date", date,
                "count", count, "total", total), type, listener);
    }

    /**
     * Stores the fisheye parameters of a channel's lens number index with its thumbnail record:
     * centre (k1, k2), radius k3, angles k4..k6 and the angle table. fisheyeType is the lens kind
     * the renderer reported; the record does not keep it.
     */
    public <T> long putFishParam(final String key, final int channel, final float k1, final float k2, final float k3,
                                 final float k4, final float k5, final float k6, final byte[] angleData, final int index,
                                 int fisheyeType, Type type, final JAResultListener<Integer, T> listener) {
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                ThumbInfo thumb = thumbOf(key, channel);
                List<FishParam> params = thumb.getFishParams() == null
                        ? new ArrayList<FishParam>() : new ArrayList<>(thumb.getFishParams());
                Iterator<FishParam> it = params.iterator();
                while (it.hasNext()) {
                    if (it.next().getIndex() == index) {
                        it.remove();
                    }
                }
                FishParam param = new FishParam();
                param.setCenterX(k1);
                param.setCenterY(k2);
                param.setRadius(k3);
                param.setAngleX(k4);
                param.setAngleY(k5);
                param.setAngleZ(k6);
                param.setIndex(index);
                param.setAngleData(angleData);
                params.add(param);
                thumb.setFishParams(params);
                ThumbManager.getInstance().putThumb(thumb);
                JAHttpManager.getInstance().deliver(tag, listener, JAHttpManager.RESULT_SUCCESS, null, null);
            }
        });
    }

    /**
     * Stores a channel's thumbnail record: picture path, time, panorama preload and the size of
     * the source video.
     */
    public <T> long updateThumb(final String key, final int channel, final String path, final long time,
                                final boolean panoramaPreload, final int sourceWidth, final int sourceHeight, Type type,
                                final JAResultListener<Integer, T> listener) {
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                ThumbInfo thumb = thumbOf(key, channel);
                thumb.setPath(path);
                thumb.setTime(time);
                thumb.setPanoramaPreload(panoramaPreload);
                thumb.setSourceWidth(sourceWidth);
                thumb.setSourceHeight(sourceHeight);
                ThumbManager.getInstance().putThumb(thumb);
                JAHttpManager.getInstance().deliver(tag, listener, JAHttpManager.RESULT_SUCCESS, null, null);
            }
        });
    }

    /**
     * Keeps a device's model / firmware record on the phone.
     */
    public long saveGlobalDeviceInfo(final GlobalDeviceInfo info) {
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                DeviceDatabase.getInstance(context()).saveGlobalDeviceInfo(info);
                JAHttpManager.getInstance().deliver(tag, null, JAHttpManager.RESULT_SUCCESS, null, null);
            }
        });
    }

    /**
     * Reads a device's record by connect key: 1 with the record as JSON (BaseInfo.toString()),
     * -1 when there is none.
     */
    public long readGlobalDeviceInfo(final String key, final JAResultListener<Integer, BaseInfo> listener) {
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                deliverRecord(tag, DeviceDatabase.getInstance(context()).readGlobalDeviceInfo(key), listener);
            }
        });
    }

    /**
     * Keeps the cache state of a downloaded cloud video on the phone.
     */
    public long saveCloudVideoInfo(final CloudVideoInfo info) {
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                DeviceDatabase.getInstance(context()).saveCloudVideoInfo(info);
                JAHttpManager.getInstance().deliver(tag, null, JAHttpManager.RESULT_SUCCESS, null, null);
            }
        });
    }

    /**
     * Reads the cache state of a cloud video by its cache file path: 1 with the record as JSON,
     * -1 when there is none.
     */
    public long readCloudVideoInfo(final String path, final JAResultListener<Integer, BaseInfo> listener) {
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                deliverRecord(tag, DeviceDatabase.getInstance(context()).readCloudVideoInfo(path), listener);
            }
        });
    }

    public long deleteCloudVideoInfo(final String path) {
        return JAHttpManager.getInstance().submit(new JAHttpManager.Job() {
            @Override
            public void run(long tag) {
                DeviceDatabase.getInstance(context()).deleteCloudVideoInfo(path);
                JAHttpManager.getInstance().deliver(tag, null, JAHttpManager.RESULT_SUCCESS, null, null);
            }
        });
    }

    private void deliverRecord(long tag, Object record, JAResultListener<Integer, BaseInfo> listener) {
        if (record == null) {
            JAHttpManager.getInstance().deliver(tag, listener, JAHttpManager.RESULT_FAILURE, null, null);
            return;
        }
        BaseInfo data = new BaseInfo();
        data.setJson(mGson.toJson(record));
        JAHttpManager.getInstance().deliver(tag, listener, JAHttpManager.RESULT_SUCCESS, data, null);
    }

    private static ThumbInfo thumbOf(String key, int channel) {
        ThumbInfo thumb = ThumbManager.getInstance().getThumb(key, channel);
        if (thumb == null) {
            thumb = new ThumbInfo();
            thumb.setKey(key);
            thumb.setChannel(channel);
        }
        return thumb;
    }

    /**
     * The shares of the account's devices and the devices shared with it (ShareListInfo).
     */
    public <T> long getShareList(String token, Type type, JAResultListener<Integer, T> listener) {
        return post("device/getShareList", params("access_token", token), type, listener);
    }

    /**
     * Ends a share, by the device's owner or by the account it is shared with. No body on success.
     */
    public <T> long cancelShare(String token, long shareId, Type type, JAResultListener<Integer, T> listener) {
        return post("device/cancelShare", params("access_token", token, "share_id", shareId), type, listener);
    }
}
