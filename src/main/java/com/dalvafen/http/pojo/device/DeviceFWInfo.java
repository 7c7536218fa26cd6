package com.dalvafen.http.pojo.device;

/**
 * What a device reports about its firmware, sent to the server's firmware check.
 */
public class DeviceFWInfo {

    private String firmwareMagic;
    private String deviceSn;
    private String odmNum;
    private String swVersion;
    /** 1 asks about release firmware. */
    private int release;

    public void setFirmwareMagic(String firmwareMagic) {
        this.firmwareMagic = firmwareMagic;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setOdmNum(String odmNum) {
        this.odmNum = odmNum;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public void setRelease(int release) {
        this.release = release;
    }
}
