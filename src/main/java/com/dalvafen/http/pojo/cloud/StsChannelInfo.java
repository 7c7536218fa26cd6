/*
 * Carries a set of storage access values (key id, key secret, security token, endpoint and bucket)
 * plus numeric channel, prefix, type and expiration fields and string policy and area fields, as a
 * plain data holder extending BaseInfo. Each field is read and written only through its getter and
 * setter pair, with no checks or conversions. toString renders every field in declaration order.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

public class StsChannelInfo extends BaseInfo {

    /**
     * Int fields stay 0 and String fields stay null until their setter runs, so nothing here tells
     * an unset value from a real zero or null.
     */
    private int usr_id;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Endpoint;
    private String Bucket;
    /**
     * Channel and Prefix are ints, so they hold numbers rather than text paths.
     */
    private int Channel;
    private int Prefix;
    private int type;
    private String policy;
    /**
     * No unit or epoch is applied to Expiration; it is returned exactly as set.
     */
    private int Expiration;
    private String type_area;

    public int getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(int usr_id) {
        this.usr_id = usr_id;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    /**
     * The parameter is lowerCamel while the field is capitalised, so the bare assignment cannot be
     * shadowed and needs no this prefix.
     */
    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public void setEndpoint(String endpoint) {
        Endpoint = endpoint;
    }

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String bucket) {
        Bucket = bucket;
    }

    public int getChannel() {
        return Channel;
    }

    public void setChannel(int channel) {
        this.Channel = channel;
    }

    public int getPrefix() {
        return Prefix;
    }

    public void setPrefix(int prefix) {
        this.Prefix = prefix;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public int getExpiration() {
        return Expiration;
    }

    public void setExpiration(int expiration) {
        this.Expiration = expiration;
    }

    public String getType_area() {
        return type_area;
    }

    public void setType_area(String type_area) {
        this.type_area = type_area;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation: a null string prints as null inside the quotes, for
        // example Bucket='null', and ints print in decimal.
        return "StsChannelInfo{" +
                "usr_id=" + usr_id +
                ", AccessKeyId='" + AccessKeyId + '\'' +
                ", AccessKeySecret='" + AccessKeySecret + '\'' +
                ", SecurityToken='" + SecurityToken + '\'' +
                ", Endpoint='" + Endpoint + '\'' +
                ", Bucket='" + Bucket + '\'' +
                ", Channel=" + Channel +
                ", Prefix=" + Prefix +
                ", type=" + type +
                ", policy='" + policy + '\'' +
                ", Expiration=" + Expiration +
                ", type_area='" + type_area + '\'' +
                '}';
    }
}
