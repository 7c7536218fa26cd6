package com.bravora.commonutils.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A device of the device list (camera, NVR, gateway or group) with its connection state, its
 * channels ({@link CameraInfo}) and its settings read from the device ({@link RemoteInfo}). Read
 * from the server's device list JSON, whose keys the serialized names follow.
 */
public class DeviceInfo implements Serializable {

    /** What kind of device this is, which decides the screens that show it. */
    public enum BaseDeviceType {
        Single, NVR, Gateway, Group
    }

    /** The list that opened the device's screen. */
    public enum FromType {
        DeviceList, DeviceListPlayback, AlertMessageList, DemoList
    }

    @SerializedName("device_id")
    private long deviceID;
    @SerializedName("eseeid")
    private String deviceEseeId;
    @SerializedName("nickname")
    private String deviceName;
    @SerializedName("device_user")
    private String deviceUser;
    @SerializedName("device_password")
    private String devicePwd;
    @SerializedName("channel_count")
    private int channelCount;
    @SerializedName("devicetype")
    private int deviceType;
    @SerializedName("serial_id")
    private String serialID;
    /** Set for devices added by IP or domain; "80" for web (HLS) devices. */
    @SerializedName("port")
    private String port;
    @SerializedName("monopoly")
    private String monopoly;
    @SerializedName("temp")
    private boolean temp;
    /** 1 online. */
    @SerializedName("status")
    private int status;
    /** "0" for the account's own devices, else the id of the share that lends it. */
    @SerializedName("share_id")
    private String shareID;
    /** Permissions of a shared device, 0 for full rights. */
    @SerializedName("share_state")
    private int shareState;
    @SerializedName("tutk_id")
    private String deviceTutkId;
    @SerializedName("trial_status")
    private int trial_status;
    @SerializedName("capabilities")
    private List<Integer> capabilities;
    /** JSON of the device details. */
    @SerializedName("detail")
    private String detail;
    /** Stream address of a web (HLS) device, with its codecs and fisheye circle. */
    private String url;
    private String audioCodec;
    private String videoCodec;
    private float centerX;
    private float centerY;
    private float radius;

    private String deviceConnectKey;
    /** Credential string for the connection; built from user and password when not set. */
    private String verify;
    private BaseDeviceType baseDeviceType = BaseDeviceType.Single;
    private FromType fromType = FromType.DeviceList;
    /** Row type in the device list (e.g. 13 for the advertisement row). */
    private int itemType;
    private List<CameraInfo> cameraList;
    private List<DeviceGWItemInfo> gwItemInfos;
    private int currentChannel;
    private int currentSplitMode;

    /** Connection state as the camera SDK reports it (6 connected, 9 offline...). */
    private int connectParameter;
    private String connectDescription;
    private long offlineTime;
    private boolean needPreConnect;
    private boolean fromAddConnect;
    private RemoteInfo remoteInfo;

    private boolean enableSetting;
    private boolean enableCloudRecord;
    private boolean enableCloudCard;
    private int messageCount;
    /** 1 video service on, -1 off (4G devices). */
    private int videoService;
    /** -1 when not pinned to the top of the list. */
    private int settingTopPriority = -1;
    private boolean newGW;
    private boolean newNVR;
    private boolean nvrFixFailed;
    private boolean audio16K;
    private long devAlertRecordTime;
    private long alertMessageTime;

    /** SIM card data of 4G devices; -1 while unknown. */
    private float allFlow = -1f;
    private float flow = -1f;
    private long stopTime;
    private int cardState;

    private String thumbPath;
    private String[] thumbPaths;
    private String thumbStringSignature;
    private String adImageUrl;
    private String adSkipUrl;

    public long getDeviceID() {
        return deviceID;
    }

    public String getDeviceEseeId() {
        return deviceEseeId;
    }

    public void setDeviceEseeId(String deviceEseeId) {
        this.deviceEseeId = deviceEseeId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getSerialID() {
        return serialID;
    }

    public String getPort() {
        return port;
    }

    public String getMonopoly() {
        return monopoly;
    }

    public boolean isTemp() {
        return temp;
    }

    public int getStatus() {
        return status;
    }

    public String getShareID() {
        return shareID;
    }

    public int getShareState() {
        return shareState;
    }

    public String getDeviceTutkId() {
        return deviceTutkId;
    }

    /** True for devices registered on the TUTK platform. */
    public boolean isFromTutkSystem() {
        return deviceTutkId != null && !deviceTutkId.isEmpty();
    }

    public int getTrial_status() {
        return trial_status;
    }

    public List<Integer> getCapabilities() {
        return capabilities;
    }

    public String getDetail() {
        return detail;
    }

    public String getUrl() {
        return url;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getRadius() {
        return radius;
    }

    public String getDeviceConnectKey() {
        return deviceConnectKey;
    }

    public void setDeviceConnectKey(String deviceConnectKey) {
        this.deviceConnectKey = deviceConnectKey;
    }

    /** The set credential string, else "user:password" ("admin" when there is no user). */
    public String getVerify() {
        if (verify != null) {
            return verify;
        }
        String user = deviceUser == null || deviceUser.isEmpty() ? "admin" : deviceUser;
        return user + ":" + (devicePwd == null ? "" : devicePwd);
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public BaseDeviceType getBaseDeviceType() {
        return baseDeviceType;
    }

    public void setBaseDeviceType(BaseDeviceType baseDeviceType) {
        this.baseDeviceType = baseDeviceType;
    }

    public FromType getFromType() {
        return fromType;
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** One camera per channel, made on first use. */
    public List<CameraInfo> getCameraList() {
        if (cameraList == null) {
            cameraList = new ArrayList<>();
            for (int i = 0; i < channelCount; i++) {
                cameraList.add(new CameraInfo(this, i));
            }
        }
        for (CameraInfo camera : cameraList) {
            // the link back is not in the JSON
            if (camera.getParent() == null) {
                camera.setParent(this);
            }
        }
        return cameraList;
    }

    /** The channel tiles of a gateway's row, one per channel, made on first use. */
    public List<DeviceGWItemInfo> getGwItemInfos() {
        if (gwItemInfos == null) {
            gwItemInfos = new ArrayList<>();
            for (int i = 0; i < channelCount; i++) {
                gwItemInfos.add(new DeviceGWItemInfo(i));
            }
        }
        return gwItemInfos;
    }

    public int getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(int currentChannel) {
        this.currentChannel = currentChannel;
    }

    public int getCurrentSplitMode() {
        return currentSplitMode;
    }

    public void setCurrentSplitMode(int currentSplitMode) {
        this.currentSplitMode = currentSplitMode;
    }

    public int getConnectParameter() {
        return connectParameter;
    }

    public void setConnectParameter(int connectParameter) {
        this.connectParameter = connectParameter;
    }

    public String getConnectDescription() {
        return connectDescription;
    }

    public void setConnectDescription(String connectDescription) {
        this.connectDescription = connectDescription;
    }

    /** Notes now as the time the device was last seen offline. */
    public void refreshOfflineTime() {
        offlineTime = System.currentTimeMillis();
    }

    public long getOfflineTime() {
        return offlineTime;
    }

    public boolean isNeedPreConnect() {
        return needPreConnect;
    }

    public void setNeedPreConnect(boolean needPreConnect) {
        this.needPreConnect = needPreConnect;
    }

    public boolean isFromAddConnect() {
        return fromAddConnect;
    }

    public void setFromAddConnect(boolean fromAddConnect) {
        this.fromAddConnect = fromAddConnect;
    }

    public RemoteInfo getRemoteInfo() {
        return remoteInfo;
    }

    public void setRemoteInfo(RemoteInfo remoteInfo) {
        this.remoteInfo = remoteInfo;
    }

    /** True once the device's settings have been read from it. */
    public boolean isSettingReady() {
        return remoteInfo != null;
    }

    /** Alarm messages are kept by the server for cloud-id devices, not for IP devices. */
    public boolean isSupportAlarmMessage() {
        return deviceEseeId != null && !deviceEseeId.isEmpty() && (port == null || port.isEmpty());
    }

    public boolean isEnableSetting() {
        return enableSetting;
    }

    public void setEnableSetting(boolean enableSetting) {
        this.enableSetting = enableSetting;
    }

    public boolean isEnableCloudRecord() {
        return enableCloudRecord;
    }

    public void setEnableCloudRecord(boolean enableCloudRecord) {
        this.enableCloudRecord = enableCloudRecord;
    }

    public boolean isEnableCloudCard() {
        return enableCloudCard;
    }

    public void setEnableCloudCard(boolean enableCloudCard) {
        this.enableCloudCard = enableCloudCard;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getVideoService() {
        return videoService;
    }

    public void setVideoService(int videoService) {
        this.videoService = videoService;
    }

    public int getSettingTopPriority() {
        return settingTopPriority;
    }

    public void setSettingTopPriority(int settingTopPriority) {
        this.settingTopPriority = settingTopPriority;
    }

    public boolean isNewGW() {
        return newGW;
    }

    public void setNewGW(boolean newGW) {
        this.newGW = newGW;
    }

    public boolean isNewNVR() {
        return newNVR;
    }

    public void setNewNVR(boolean newNVR) {
        this.newNVR = newNVR;
    }

    public void setNvrFixFailed(boolean nvrFixFailed) {
        this.nvrFixFailed = nvrFixFailed;
    }

    public boolean isNvrFixFailed() {
        return nvrFixFailed;
    }

    /** The device's audio is sampled at 16 kHz. */
    public void set16KAudio(boolean audio16K) {
        this.audio16K = audio16K;
    }

    public long getDevAlertRecordTime() {
        return devAlertRecordTime;
    }

    public void setDevAlertRecordTime(long devAlertRecordTime) {
        this.devAlertRecordTime = devAlertRecordTime;
    }

    /** The alarm's time (ms, UTC) when the device was opened from an alarm message. */
    public long getAlertMessageTime() {
        return alertMessageTime;
    }

    public void setAlertMessageTime(long alertMessageTime) {
        this.alertMessageTime = alertMessageTime;
    }

    public float getAllFlow() {
        return allFlow;
    }

    public void setAllFlow(float allFlow) {
        this.allFlow = allFlow;
    }

    public float getFlow() {
        return flow;
    }

    public void setFlow(float flow) {
        this.flow = flow;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPaths(String[] thumbPaths) {
        this.thumbPaths = thumbPaths;
    }

    /** The thumbnail of each channel, by channel; null before the live view saved any. */
    public String[] getThumbPaths() {
        return thumbPaths;
    }

    public void setThumbStringSignature(String thumbStringSignature) {
        this.thumbStringSignature = thumbStringSignature;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public String getAdSkipUrl() {
        return adSkipUrl;
    }

    public void setAdSkipUrl(String adSkipUrl) {
        this.adSkipUrl = adSkipUrl;
    }
}
