package com.dalvafen.http.api.controller;

import com.dalvafen.http.http.response.JAResultListener;

import java.lang.reflect.Type;

/**
 * Requests to the IoT platform of 4G SIM cards: data usage, packages, unlocking, the operator's
 * card picture. Its replies carry their own "ack" code (200 = done).
 */
public class IOTController extends BaseController {

    /**
     * Data usage and state of a card, found by ICCID or else by the device it sits in.
     */
    public <T> long getMobileTraffic(String iccid, String eseeId, String phone, Type type,
                                     JAResultListener<Integer, T> listener) {
        return post("iot/getMobileTraffic", params("iccid", iccid, "eseeid", eseeId, "phone", phone), type, listener);
    }

    /**
     * The data packages of a card.
     */
    public <T> long getPackageList(String iccid, String eseeId, Type type, JAResultListener<Integer, T> listener) {
        return post("iot/getPackageList", params("iccid", iccid, "eseeid", eseeId), type, listener);
    }

    /**
     * Unlocks a locked card.
     */
    public <T> long unLockCard(String iccid, String eseeId, Type type, JAResultListener<Integer, T> listener) {
        return post("iot/unLockCard", params("iccid", iccid, "eseeid", eseeId), type, listener);
    }

    /**
     * The data packages on sale for a card.
     */
    public <T> long getRechargeList(String iccid, String eseeId, Type type, JAResultListener<Integer, T> listener) {
        return post("iot/getRechargeList", params("iccid", iccid, "eseeid", eseeId), type, listener);
    }

    /**
     * Buys a data package for a card; the answer's "paid" is 1 once the payment went through.
     */
    public <T> long recharge(String iccid, String eseeId, int packageId, Type type, JAResultListener<Integer, T> listener) {
        return post("iot/recharge", params("iccid", iccid, "eseeid", eseeId, "package_id", packageId), type, listener);
    }

    /**
     * The picture shown for cards of other operators; action "get" reads it.
     */
    public <T> long getOtherCardImg(String action, String appBundle, Type type, JAResultListener<Integer, T> listener) {
        return post("iot/getOtherCardImg", params("action", action, "app_bundle", appBundle), type, listener);
    }
}
