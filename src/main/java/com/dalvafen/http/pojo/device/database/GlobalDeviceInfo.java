/*
 * Holds one device record: a nullable boxed key, a primitive device id and four strings for
 * connect key, serial, type and firmware version, filled either through the six-argument
 * constructor or through setters after the empty one.
 */
package com.dalvafen.http.pojo.device.database;

public class GlobalDeviceInfo {

    /**
     * _id is a Long so it can be null, unlike device_id, which stays 0 if never set.
     */
    private Long _id;
    private long device_id;
    private String connectkey;
    private String serial_id;
    private String devicetype;
    private String fwversion;

    public String getFwversion() {
        return fwversion;
    }

    public void setFwversion(String fwversion) {
        this.fwversion = fwversion;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getConnectkey() {
        return connectkey;
    }

    public void setConnectkey(String connectkey) {
        this.connectkey = connectkey;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Assigns all six fields in parameter order; passing null for _id leaves the key null, as the
     * empty constructor does.
     */
    public GlobalDeviceInfo(Long _id, long device_id, String connectkey, String serial_id, String devicetype, String fwversion) {
        this._id = _id;
        this.device_id = device_id;
        this.connectkey = connectkey;
        this.serial_id = serial_id;
        this.devicetype = devicetype;
        this.fwversion = fwversion;
    }

    /**
     * Leaves every field at its default, null or 0, for callers that fill it through setters.
     */
    public GlobalDeviceInfo() {
    }
}
