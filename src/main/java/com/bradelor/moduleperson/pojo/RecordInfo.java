package com.bradelor.moduleperson.pojo;

import com.dalvafen.http.pojo.cloud.StsChannelInfo;

/**
 * One cloud recording of a channel: its start (a yyyyMMddHHmmss number, UTC), length in seconds,
 * the storage key of its m3u8 playlist, and the storage token it is read with (index = the
 * token's place in the channel tokens it was listed with, type = the token's storage type).
 */
public class RecordInfo {

    private long starttime;
    private long duration;
    private String m3u8name;
    private int index;
    private int type;
    private StsChannelInfo token;

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getM3u8name() {
        return m3u8name;
    }

    public void setM3u8name(String m3u8name) {
        this.m3u8name = m3u8name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StsChannelInfo getToken() {
        return token;
    }

    public void setToken(StsChannelInfo token) {
        this.token = token;
    }
}
