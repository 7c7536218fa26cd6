/*
 * Holds one channel of a device and the per-channel state the player changes while it shows it.
 * Device-wide data (connect key, cloud id, device type, channel count, pre-connect flag, default
 * credentials) is not copied here but read through the parent on each call, so those getters need
 * the parent to be set. Java serialization carries the parent along through writeObject and
 * readObject. After a JSON read the parent is null until DeviceInfo.getCameraList links it again
 * through setParent.
 */
package com.bravora.commonutils.pojo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One channel of a device: what the player needs to open it (connect key, channel, render index,
 * stream, credentials) and its state (connection, time zone, cloud storage, cruise...).
 */
public class CameraInfo implements Serializable {
    /** The device of the channel: kept by Java serialization (below), left out of JSON. */
    private transient DeviceInfo parent;
    private int channel;
    private String name;
    /** Own credentials of a group's channel; else those of the device. */
    private String verify;
    private int renderIndex;
    /** 0 main stream, 1 sub stream. */
    private int stream;
    private int connectState;
    private int retryCount;
    private boolean renderVisible = true;
    private boolean recording;
    private boolean cruising;
    private boolean thumbSaved;
    private int ptzSpeed;

    /** Time zone of the device (hours times 100) and its daylight saving offset in minutes. */
    private int timezone;
    private boolean timezoneInit;
    private int daylightOfTime;

    /** Cloud storage of the channel: 0 when none, the end in seconds, 1 recording, 0 paused. */
    private int cloudId;
    private long endtime;
    private int cloudStatus;

    /**
     * The parent must not be null, since its channel count is read here. A device with more than
     * one channel names the channel by its 1-based number: channel 0 of a 4-channel NVR becomes
     * "CH1", channel 3 becomes "CH4". A single-channel device's only channel takes the device's
     * name.
     */
    public CameraInfo(DeviceInfo parent, int channel) {
        this.parent = parent;
        this.channel = channel;
        this.name = parent.getChannelCount() > 1 ? "CH" + (channel + 1) : parent.getDeviceName();
    }

    /**
     * defaultWriteObject skips the transient parent, so the device is written right after the
     * other fields. readObject must read the fields back in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(parent);
    }

    /**
     * Mirrors writeObject: the fields first, then the device object written after them.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        parent = (DeviceInfo) in.readObject();
    }

    public DeviceInfo getParent() {
        return parent;
    }

    /**
     * Package-private so that only DeviceInfo can relink a channel, which it does in getCameraList
     * when a JSON read left the parent null.
     */
    void setParent(DeviceInfo parent) {
        this.parent = parent;
    }

    /**
     * The five getters from here on read the parent, so they only work once the parent is set
     * again after a JSON read.
     */
    public String getConnectKey() {
        return parent.getDeviceConnectKey();
    }

    public String getEseeid() {
        return parent.getDeviceEseeId();
    }

    public DeviceInfo.BaseDeviceType getBaseDeviceType() {
        return parent.getBaseDeviceType();
    }

    public int getChannelCountOfParent() {
        return parent.getChannelCount();
    }

    public boolean isNeedPreConnect() {
        return parent.isNeedPreConnect();
    }

    /**
     * A group's channel uses its own credentials when it has some. Otherwise it uses the device's
     * credential string, which falls back to "user:password" with "admin" as the user.
     */
    public String getVerify() {
        return verify != null ? verify : parent.getVerify();
    }

    public int getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRenderIndex() {
        return renderIndex;
    }

    public void setRenderIndex(int renderIndex) {
        this.renderIndex = renderIndex;
    }

    public int getStream() {
        return stream;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    /**
     * How many times this channel's connection has been tried again, kept by the caller.
     */
    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isRenderVisible() {
        return renderVisible;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isCruising() {
        return cruising;
    }

    public void setCruising(boolean cruising) {
        this.cruising = cruising;
    }

    public boolean isThumbSaved() {
        return thumbSaved;
    }

    public void setThumbSaved(boolean thumbSaved) {
        this.thumbSaved = thumbSaved;
    }

    public int getPtzSpeed() {
        return ptzSpeed;
    }

    public void setPtzSpeed(int ptzSpeed) {
        this.ptzSpeed = ptzSpeed;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public boolean isTimezoneInit() {
        return timezoneInit;
    }

    public void setTimezoneInit(boolean timezoneInit) {
        this.timezoneInit = timezoneInit;
    }

    public int getDaylightOfTime() {
        return daylightOfTime;
    }

    public void setDaylightOfTime(int daylightOfTime) {
        this.daylightOfTime = daylightOfTime;
    }

    public int getCloudId() {
        return cloudId;
    }

    public void setCloudId(int cloudId) {
        this.cloudId = cloudId;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }
}
