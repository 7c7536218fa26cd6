/*
 * Mutable record of one recording, passed between its listing and the download screen. Every field
 * is stored and returned as given, with no checks and no links between fields. The first group of
 * fields describes the recording as listed; the second holds its state in the download queue and
 * the grouped list. recordType decides how startTime and endTime must be read.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.cloud.StsChannelInfo;

/**
 * One recording in the download list: its times, where it comes from (record type 0 = cloud, its
 * start time a yyyyMMddHHmmss number; 1 = SD card, times in UTC seconds), its place in the grouped
 * list and in the download queue, and how its download goes.
 */
public class RecordItemInfo {

    /**
     * For a cloud recording this is a yyyyMMddHHmmss number read digit by digit, not a count of
     * seconds, so subtracting two of them does not give a length; duration holds that instead.
     */
    private long startTime;
    private long endTime;
    /**
     * Kept beside the raw times; nothing in this class derives one pair from the other.
     */
    private long timezoneStartTime;
    private long timezoneEndTime;
    /** Seconds (cloud recordings). */
    private long duration;
    /**
     * Name of the recording's m3u8 playlist, the playlist format used by HLS.
     */
    private String m3u8name;
    /** Index of the recording's token among the channel tokens it was listed with. */
    private int index;
    private StsChannelInfo token;
    private int recordType;
    /** 0 = plain recording, 1 = motion detection. */
    private int type;
    private String thumbnail;

    /**
     * Null until it is set.
     */
    private String localPath;
    /**
     * Three independent flags; setting one leaves the other two and downloadResult unchanged.
     */
    private boolean selected;
    private boolean downloaded;
    private boolean checked;
    /** 1-based place in the download queue, finished downloads counted first. */
    private int downloadIndex;
    /** BaseVideoDownloadActivity's STATUS_ values; 1 = downloading now. */
    private int downloadResult;
    /** Percent. */
    private int downloadProcess;
    /** Bytes received since the previous progress step. */
    private long downloadSpeed;
    /**
     * Together with recordPositionIndex, locates the item's row in the grouped list: first the
     * group, then the place within it.
     */
    private int recordGroupIndex;
    private int recordPositionIndex;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getTimezoneStartTime() {
        return timezoneStartTime;
    }

    public void setTimezoneStartTime(long timezoneStartTime) {
        this.timezoneStartTime = timezoneStartTime;
    }

    public long getTimezoneEndTime() {
        return timezoneEndTime;
    }

    public void setTimezoneEndTime(long timezoneEndTime) {
        this.timezoneEndTime = timezoneEndTime;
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

    public StsChannelInfo getToken() {
        return token;
    }

    public void setToken(StsChannelInfo token) {
        this.token = token;
    }

    public int getRecordType() {
        return recordType;
    }

    /**
     * Set this before reading startTime, because it decides which time format applies.
     */
    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getDownloadIndex() {
        return downloadIndex;
    }

    /**
     * E.g. with two downloads already finished, the first item still waiting gets 3.
     */
    public void setDownloadIndex(int downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public int getDownloadResult() {
        return downloadResult;
    }

    /**
     * Any int is stored; only the STATUS_ values have a meaning for the download screen.
     */
    public void setDownloadResult(int downloadResult) {
        this.downloadResult = downloadResult;
    }

    public int getDownloadProcess() {
        return downloadProcess;
    }

    /**
     * Stored as given, without being clamped to 0 through 100.
     */
    public void setDownloadProcess(int downloadProcess) {
        this.downloadProcess = downloadProcess;
    }

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    /**
     * Bytes per progress step, not per second; e.g. 131072 bytes over a 500 ms step is 256 KiB/s.
     */
    public void setDownloadSpeed(long downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public int getRecordGroupIndex() {
        return recordGroupIndex;
    }

    public void setRecordGroupIndex(int recordGroupIndex) {
        this.recordGroupIndex = recordGroupIndex;
    }

    public int getRecordPositionIndex() {
        return recordPositionIndex;
    }

    public void setRecordPositionIndex(int recordPositionIndex) {
        this.recordPositionIndex = recordPositionIndex;
    }
}
