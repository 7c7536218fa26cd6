package com.dalvafen.http.pojo.share;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;

/**
 * A token the server issued: the verification token of a code sent to a phone, or the share token
 * of a device's share QR code (device id, validity in seconds, or forever).
 */
public class ShareQRCodeInfo extends BaseInfo implements Serializable {

    private String token;
    private String eseeid;
    private long qrCodeValidTime;
    private boolean forever;

    public String getToken() {
        return token;
    }

    public String getEseeid() {
        return eseeid;
    }

    public long getQrCodeValidTime() {
        return qrCodeValidTime;
    }

    public boolean isForever() {
        return forever;
    }
}
