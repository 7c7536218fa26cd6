/*
 * Carries one alarm message as received and lets the app add to it afterwards. The device name,
 * the picture location, the read credentials and the signed picture URL have setters, while the
 * other fields are read-only. equals and hashCode make it usable as a set or map key, with type
 * counted only by equals. The nested ExtraParam is Serializable too, so a message serializes
 * whole.
 */
package com.dalvafen.http.pojo.message;

import java.io.Serializable;

/**
 * One alarm message of a device. time is the server's time and dev_time the device's clock
 * (seconds); timezone/isDST/DSTOffset (minutes) describe the device's clock. bucket, endpoint and
 * project_name locate the alarm picture in cloud storage; the app signs it into ossImageUrl.
 * Equal by device, channel, time and type.
 */
public class AlertMessageInfo implements Serializable {

    private String eseeid;
    private String name;
    private int channel;
    private long time;
    private long dev_time;
    private String type;
    private String timezone;
    private int isDST;
    private int DSTOffset;
    private String bucket;
    private String endpoint;
    private String project_name;
    private String img_url;
    private String appReadId;
    private String appReadSecret;
    private String appReadToken;
    private String ossImageUrl;
    /**
     * Null unless filled in; getExtraParam returns it unchanged.
     */
    private ExtraParam extraParam;

    public String getEseeid() {
        return eseeid;
    }

    /** The device's name. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChannel() {
        return channel;
    }

    public long getTime() {
        return time;
    }

    public long getDev_time() {
        return dev_time;
    }

    public String getType() {
        return type;
    }

    public String getTimezone() {
        return timezone;
    }

    public int getIsDST() {
        return isDST;
    }

    public int getDSTOffset() {
        return DSTOffset;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setAppReadId(String appReadId) {
        this.appReadId = appReadId;
    }

    public void setAppReadSecret(String appReadSecret) {
        this.appReadSecret = appReadSecret;
    }

    public void setAppReadToken(String appReadToken) {
        this.appReadToken = appReadToken;
    }

    public String getOssImageUrl() {
        return ossImageUrl;
    }

    public void setOssImageUrl(String ossImageUrl) {
        this.ossImageUrl = ossImageUrl;
    }

    public ExtraParam getExtraParam() {
        return extraParam;
    }

    /**
     * Gives false for null or for any other class, because instanceof fails. Two null ids, or two
     * null types, count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AlertMessageInfo)) {
            return false;
        }
        AlertMessageInfo other = (AlertMessageInfo) o;
        // Channel and server time are compared as numbers first, so the string checks run only
        // when both already match.
        return channel == other.channel && time == other.time
                && (eseeid == null ? other.eseeid == null : eseeid.equals(other.eseeid))
                && (type == null ? other.type == null : type.equals(other.type));
    }

    /**
     * Leaves out type, which keeps equal messages hashing alike. For example, a null id, channel 2
     * and time 5 give (0*31+2)*31+5 = 67. The shift folds the high 32 bits of time into the int.
     */
    @Override
    public int hashCode() {
        return ((eseeid == null ? 0 : eseeid.hashCode()) * 31 + channel) * 31 + (int) (time ^ (time >>> 32));
    }

    /**
     * Extra values of some message types, e.g. the battery level of a low-battery alarm ("15%").
     */
    public static class ExtraParam implements Serializable {
        /**
         * The single extra value, read through getBckey.
         */
        private String bckey;

        public String getBckey() {
            return bckey;
        }
    }
}
