package com.bravora.modulemain.helper;

import android.content.Context;
import android.text.TextUtils;

import com.app.jagles.connect.JAConnector;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.device.LocalDeviceHelper;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.dalvafen.http.pojo.cloud.OpenResultInfoList;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.MessageCountInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The device list's data: the account's devices from the server (or the phone's own in local
 * mode) turned into list rows, with their cloud, message and connection facts, and the
 * requests the list makes about a device.
 */
public class APIDataHelper {

    /** Row types of the list beside the device rows (0 card ... 4 developer). */
    public static final int ITEM_TYPE_ADD = 5;
    public static final int ITEM_TYPE_AD = 13;

    /** The device list's ad (image and link), kept between loads. */
    public static String adLoadImageUrl;
    public static String adSkipImageUrl;

    /** White-label switches: gateways shown as NVRs and 4-channel "JAT" NVRs as gateways. */
    public static boolean isGatewayODM2NVR;
    public static boolean isNVRODM2Gateway;
    /** The list holds at least one single camera. */
    public static boolean isHasSingleDevice;
    /** The add row of the list replaces the "+" menu's add item. */
    public static boolean isItemODMAdd;

    public interface OnDataResultListener<A, B> {
        void onDataResult(A result, B data);
    }

    /**
     * The list of the last load (HabitCache), as rows of the given type; null when none is kept.
     */
    public static void getDeviceCacheList(Context context, int itemType, OnDataResultListener<String, List<DeviceInfo>> listener) {
        List<DeviceInfo> list = null;
        String json = HabitCache.getDeviceListCache();
        if (!TextUtils.isEmpty(json)) {
            List<DeviceInfo> devices = JAGson.getInstance().fromJson(json, new TypeToken<List<DeviceInfo>>() {
            }.getType());
            if (devices != null) {
                list = rows(context, devices, null, itemType);
            }
        }
        listener.onDataResult(json, list);
    }

    /**
     * Loads the devices (the server's, the phone's in local mode) with the account's cloud
     * services, pinned devices first, then the add row, with the ad row on top (empty until the
     * server names an ad; none in local mode). A device already in current keeps its connection
     * state. When the load fails the result is current.
     */
    public static void getDeviceList(final Context context, final List<DeviceInfo> current, final int itemType,
                                     final OnDataResultListener<String, List<DeviceInfo>> listener) {
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(UserCache.getInstance().getAccessToken(),
                "", 1, true, false, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo info, IOException e) {
                        if (result != 1 || info == null) {
                            listener.onDataResult(null, current);
                            return;
                        }
                        JsonElement list = new JsonParser().parse(info.toString()).getAsJsonObject().get("list");
                        String json = list == null || list.isJsonNull() ? "[]" : list.toString();
                        final List<DeviceInfo> devices = JAGson.getInstance().fromJson(json, new TypeToken<List<DeviceInfo>>() {
                        }.getType());
                        HabitCache.setDeviceListCache(json);
                        if (OpenAPIManager.getInstance().isLocalMode()) {
                            listener.onDataResult(json, rows(context, devices, current, itemType));
                            return;
                        }
                        final String cached = json;
                        OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE,
                                UserCache.getInstance().getAccessToken(), "", CloudServiceInfoList.class,
                                new JAResultListener<Integer, CloudServiceInfoList>() {
                                    @Override
                                    public void onResultBack(Integer code, CloudServiceInfoList services, IOException error) {
                                        if (code == 1 && services != null && services.getList() != null) {
                                            setCloudServices(devices, services.getList());
                                        }
                                        listener.onDataResult(cached, rows(context, devices, current, itemType));
                                    }
                                });
                    }
                });
    }

    /**
     * Makes list rows of the devices: connect key, kind, cloud features, pinned order, the state
     * of the same device in current, the add row and the ad row.
     */
    static List<DeviceInfo> rows(Context context, List<DeviceInfo> devices, List<DeviceInfo> current, int itemType) {
        final boolean local = OpenAPIManager.getInstance().isLocalMode();
        String connecting = context.getResources().getString(SrcStringManager.SRC_myDevice_connection);
        List<String> pinned = SettingTopHelper.getInstance().getPinnedKeys();
        isHasSingleDevice = false;
        List<DeviceInfo> rows = new ArrayList<>();
        for (DeviceInfo info : devices) {
            if (TextUtils.isEmpty(info.getPort())) {
                info.setDeviceConnectKey(TextUtils.isEmpty(info.getDeviceTutkId()) ? info.getDeviceEseeId() : info.getDeviceTutkId());
            } else {
                info.setDeviceConnectKey(info.getDeviceEseeId() + ":" + info.getPort());
            }
            info.setBaseDeviceType(baseDeviceType(info, local));
            if (info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
                isHasSingleDevice = true;
            }
            setCloudFeatures(info);
            info.setItemType(itemType);
            info.setSettingTopPriority(pinned.indexOf(info.getDeviceConnectKey()));
            info.setConnectParameter(1);
            info.setConnectDescription(connecting);
            DeviceInfo old = find(current, info.getDeviceConnectKey());
            if (old != null) {
                keepState(info, old);
            }
            rows.add(info);
        }
        Collections.sort(rows, new Comparator<DeviceInfo>() {
            @Override
            public int compare(DeviceInfo a, DeviceInfo b) {
                return Integer.compare(order(a), order(b));
            }
        });
        // the add and ad rows are no devices: they have no kind
        DeviceInfo add = new DeviceInfo();
        add.setItemType(ITEM_TYPE_ADD);
        add.setBaseDeviceType(null);
        rows.add(add);
        if (!local) {
            DeviceInfo ad = new DeviceInfo();
            ad.setItemType(ITEM_TYPE_AD);
            ad.setBaseDeviceType(null);
            ad.setAdImageUrl(adLoadImageUrl);
            ad.setAdSkipUrl(adSkipImageUrl);
            rows.add(0, ad);
        }
        return rows;
    }

    /** Pinned devices first, the most recently pinned on top; the others keep their order. */
    static int order(DeviceInfo info) {
        return info.getSettingTopPriority() < 0 ? Integer.MAX_VALUE : info.getSettingTopPriority();
    }

    /**
     * The kind of a device: by the serial's prefix and channel count; without a serial, several
     * channels make an NVR (local mode, or a device added by IP) or a gateway.
     */
    static DeviceInfo.BaseDeviceType baseDeviceType(DeviceInfo info, boolean local) {
        String serial = info.getSerialID();
        if (TextUtils.isEmpty(serial)) {
            if (info.getChannelCount() <= 1) {
                return DeviceInfo.BaseDeviceType.Single;
            }
            return local || !TextUtils.isEmpty(info.getPort())
                    ? DeviceInfo.BaseDeviceType.NVR : DeviceInfo.BaseDeviceType.Gateway;
        }
        if (info.getChannelCount() > 1) {
            return serial.startsWith("JAG") || serial.startsWith("JAR")
                    ? DeviceInfo.BaseDeviceType.Gateway : DeviceInfo.BaseDeviceType.NVR;
        }
        return DeviceInfo.BaseDeviceType.Single;
    }

    /** Cloud recording (capability 5, 8 or 9) and cloud card (11), when the app has the store. */
    private static void setCloudFeatures(DeviceInfo info) {
        if (!HabitCache.enableCloudStore() || info.getCapabilities() == null) {
            return;
        }
        for (Integer capability : info.getCapabilities()) {
            if (capability == 5 || capability == 8 || capability == 9) {
                info.setEnableCloudRecord(true);
            } else if (capability == 11) {
                info.setEnableCloudCard(true);
            }
        }
    }

    /** Gives each channel the service bound to it: its id, end and whether it is switched on. */
    private static void setCloudServices(List<DeviceInfo> devices, List<CloudServiceInfo> services) {
        for (CloudServiceInfo service : services) {
            CloudServiceInfo.BindStatusBean bind = service.getBind_status();
            if (bind == null || TextUtils.isEmpty(bind.getEseeid())) {
                continue;
            }
            for (DeviceInfo info : devices) {
                if (bind.getEseeid().equals(info.getDeviceEseeId()) && bind.getChannel() < info.getChannelCount()) {
                    CameraInfo camera = info.getCameraList().get(bind.getChannel());
                    camera.setCloudId(service.getCloud_id());
                    camera.setEndtime(service.getCloud_endtime());
                    camera.setCloudStatus(bind.getState());
                }
            }
        }
    }

    /** What the list learnt of a device since it was loaded: connection, settings, messages, SIM. */
    private static void keepState(DeviceInfo info, DeviceInfo old) {
        info.setConnectParameter(old.getConnectParameter());
        info.setConnectDescription(old.getConnectDescription());
        info.setRemoteInfo(old.getRemoteInfo());
        info.setMessageCount(old.getMessageCount());
        info.setVideoService(old.getVideoService());
        info.setFlow(old.getFlow());
        info.setAllFlow(old.getAllFlow());
        info.setNewGW(old.isNewGW());
        info.setNewNVR(old.isNewNVR());
    }

    private static DeviceInfo find(List<DeviceInfo> list, String connectKey) {
        if (list != null && connectKey != null) {
            for (DeviceInfo info : new ArrayList<>(list)) {
                if (connectKey.equals(info.getDeviceConnectKey())) {
                    return info;
                }
            }
        }
        return null;
    }

    public static void setAdContent(String imageUrl, String skipUrl) {
        adLoadImageUrl = imageUrl;
        adSkipImageUrl = skipUrl;
    }

    /**
     * Whether each channel of the device can take a service of this account (status 1) or is
     * held by another account's (0).
     */
    public static void getCloudStatus(String token, DeviceInfo info,
                                      final OnDataResultListener<Integer, ChannelStatusInfoList> listener) {
        OpenAPIManager.getInstance().getCloudController().getChannelStatus(token, info.getDeviceEseeId(),
                ChannelStatusInfoList.class, new JAResultListener<Integer, ChannelStatusInfoList>() {
                    @Override
                    public void onResultBack(Integer code, ChannelStatusInfoList data, IOException e) {
                        listener.onDataResult(code, data);
                    }
                });
    }

    /** Switches on the account's services bound to the channels (a JSON array, "[0,2]"). */
    public static void requestDeviceBind(String token, DeviceInfo info, String channels,
                                         final OnDataResultListener<Integer, OpenResultInfoList> listener) {
        OpenAPIManager.getInstance().getCloudController().bindDevice(token, info.getDeviceEseeId(), channels,
                OpenResultInfoList.class, new JAResultListener<Integer, OpenResultInfoList>() {
                    @Override
                    public void onResultBack(Integer code, OpenResultInfoList data, IOException e) {
                        listener.onDataResult(code, data);
                    }
                });
    }

    /**
     * Tells the camera to upload (or stop uploading) the channels' recordings to the cloud:
     * channels from 0, each with its service's video kind.
     */
    public static void setDeviceUploadStatus(DeviceInfo info, boolean open, int[] channels, int[] cloudVideos) {
        JsonArray upload = new JsonArray();
        for (int i = 0; i < channels.length; i++) {
            JsonObject channel = new JsonObject();
            channel.addProperty("ID", channels[i] + 1);
            channel.addProperty("Enabled", open);
            channel.addProperty("Type", i < cloudVideos.length ? cloudVideos[i] : 0);
            upload.add(channel);
        }
        JsonObject cloud = new JsonObject();
        cloud.add("Upload", upload);
        JsonObject ipCam = new JsonObject();
        ipCam.add("OsscloudSetting", cloud);
        send(info, ipCam);
    }

    /**
     * Switches motion detection on or off with the upload of the channels (ranges0) of motion
     * recordings of the given kinds (ranges1).
     */
    public static void setDeviceUploadMotion(DeviceInfo info, boolean open, int[] ranges0, int[] ranges1) {
        setDeviceMotionDetection(info, open);
        setDeviceUploadStatus(info, open, ranges0, ranges1);
    }

    /** Switches the camera's motion detection (its alarms) on or off. */
    public static void setDeviceMotionDetection(DeviceInfo info, boolean open) {
        JsonObject motion = new JsonObject();
        motion.addProperty("Enabled", open);
        JsonObject alarm = new JsonObject();
        alarm.add("MotionDetection", motion);
        JsonObject ipCam = new JsonObject();
        ipCam.add("AlarmSetting", alarm);
        send(info, ipCam);
    }

    private static void send(DeviceInfo info, JsonObject ipCam) {
        JsonObject auth = new JsonObject();
        auth.addProperty("Verify", info.getVerify());
        auth.addProperty("username", TextUtils.isEmpty(info.getDeviceUser()) ? "admin" : info.getDeviceUser());
        auth.addProperty("password", info.getDevicePwd() == null ? "" : info.getDevicePwd());
        JsonObject request = new JsonObject();
        request.addProperty("Version", "1.0.0");
        request.addProperty("Method", "set");
        request.add("Authorization", auth);
        request.add("IPCam", ipCam);
        JAConnector.sendDeviceData(info.getDeviceConnectKey(), 0, request.toString());
    }

    /**
     * Removes a device: from the phone in local mode, else from the account (a lent device goes
     * back to its owner).
     */
    public static void deleteDevice(String token, DeviceInfo info, boolean isLocal, boolean isShare, long deviceId,
                                    String shareId, final OnDataResultListener<Integer, String> listener) {
        if (OpenAPIManager.getInstance().isLocalMode()) {
            Context context = ApplicationHelper.getInstance().getContext();
            boolean found = false;
            synchronized (LocalDeviceHelper.class) {
                List<com.dalvafen.http.pojo.device.DeviceInfo> devices = LocalDeviceHelper.readDevices(context);
                for (Iterator<com.dalvafen.http.pojo.device.DeviceInfo> it = devices.iterator(); it.hasNext(); ) {
                    if (it.next().getDevice_id() == deviceId) {
                        it.remove();
                        found = true;
                    }
                }
                LocalDeviceHelper.writeDevices(context, devices);
            }
            listener.onDataResult(found ? 1 : -1, null);
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().deleteDevice(token, deviceId, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo data, IOException e) {
                        listener.onDataResult(code, data == null ? null : data.toString());
                    }
                });
    }

    /** Push of TUTK-platform devices: that service is not part of this app (TutkOpenAPpi). */
    public static void mappingDevice(String eseeId, OnDataResultListener<Integer, String> listener) {
        listener.onDataResult(-1, null);
    }

    public static void unMappingDevices(String eseeId, OnDataResultListener<Integer, String> listener) {
        listener.onDataResult(-1, null);
    }

    /** Online state (1/0) of devices that are not connected ahead, from the server's list. */
    public static void updateDeviceStateMaxConnect(final List<String> keys,
                                                   final OnDataResultListener<Integer, List<com.dalvafen.http.pojo.device.DeviceInfo>> listener) {
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(UserCache.getInstance().getAccessToken(),
                "", 1, true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceListInfo data, IOException e) {
                        List<com.dalvafen.http.pojo.device.DeviceInfo> states = new ArrayList<>();
                        if (code == 1 && data != null && data.getList() != null) {
                            for (com.dalvafen.http.pojo.device.DeviceInfo device : data.getList()) {
                                if (keys.contains(device.getEseeid())) {
                                    states.add(device);
                                }
                            }
                        }
                        listener.onDataResult(code, states);
                    }
                });
    }

    /**
     * The unread alarm messages of each device on the day ("yyyy-MM-dd h", h = hour offset from
     * UTC), one answer per device.
     */
    public static void updateMessageNumber(List<String> eseeIds, String date,
                                           final OnDataResultListener<Integer, DeviceInfo> listener) {
        OpenAPIManager.getInstance().getDeviceController().getMessageCount(UserCache.getInstance().getAccessToken(),
                eseeIds, date, MessageCountInfo.class, new JAResultListener<Integer, MessageCountInfo>() {
                    @Override
                    public void onResultBack(Integer code, MessageCountInfo data, IOException e) {
                        if (code != 1 || data == null || data.getList() == null) {
                            return;
                        }
                        for (MessageCountInfo.Count count : data.getList()) {
                            DeviceInfo info = new DeviceInfo();
                            info.setDeviceEseeId(count.getEseeid());
                            info.setMessageCount(count.getCount());
                            listener.onDataResult(code, info);
                        }
                    }
                });
    }

    /** The phone's records of the devices of local mode with the given ids. */
    public static void getLocalDeviceStatus(List<String> eseeIds,
                                            OnDataResultListener<Integer, List<com.dalvafen.http.pojo.device.DeviceInfo>> listener) {
        List<com.dalvafen.http.pojo.device.DeviceInfo> found = new ArrayList<>();
        for (com.dalvafen.http.pojo.device.DeviceInfo device : LocalDeviceHelper.readDevices(ApplicationHelper.getInstance().getContext())) {
            if (eseeIds.contains(device.getEseeid())) {
                found.add(device);
            }
        }
        listener.onDataResult(1, found);
    }
}
