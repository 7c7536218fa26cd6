package com.dalvafen.http.api.controller;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;

import java.lang.reflect.Type;

/**
 * Cloud-storage requests: the account's services, trials, free goods and promotions, the goods on
 * sale and their orders, exchange codes, moving a service, the upload switch, feedback, the app's
 * settings, and temporary storage credentials.
 */
public class CloudController extends BaseController {

    /** How long a signed thumbnail address stays valid, in seconds. */
    private static final long THUMB_URL_SECONDS = 30 * 60;

    /**
     * The account's cloud services; cloudIds = JSON array of service ids ("[15]"), "" = all.
     */
    public <T> long getCloudList(String appBundle, String token, String cloudIds, Type type,
                                 JAResultListener<Integer, T> listener) {
        return post("cloud/getCloudList", params("app_bundle", appBundle, "access_token", token,
                "cloud_ids", cloudIds), type, listener);
    }

    /**
     * Trial state of devices; eseeIds = JSON array of device ids.
     */
    public <T> long getCloudTrialStatus(String eseeIds, String token, Type type, JAResultListener<Integer, T> listener) {
        return post("cloud/getCloudTrialStatus", params("eseeids", eseeIds, "access_token", token), type, listener);
    }

    /**
     * Whether each channel of a device can take a service of this account (ChannelStatusInfoList:
     * status 1) or is held by another account's service (0).
     */
    public <T> long getChannelStatus(String token, String eseeId, Type type, JAResultListener<Integer, T> listener) {
        return post("cloud/getChannelStatus", params("access_token", token, "eseeid", eseeId), type, listener);
    }

    /**
     * Switches on the account's services bound to the device's channels (JSON array, "[0]");
     * error 3714 = a channel is held by another account.
     */
    public <T> long bindDevice(String token, String eseeId, String channels, Type type,
                               JAResultListener<Integer, T> listener) {
        return post("cloud/bindDevice", params("access_token", token, "eseeid", eseeId, "channels", channels),
                type, listener);
    }

    /**
     * The free (promotion) goods of the app.
     */
    public <T> long getFreeGoods(String appBundle, Type type, JAResultListener<Integer, T> listener) {
        return post("cloud/getFreeGoods", params("app_bundle", appBundle), type, listener);
    }

    /**
     * Joins a promotion: the free goods become cloud services on the channels of range (JSON
     * array of channel numbers) of the device; deviceType = the device's model.
     */
    public <T> long addServiceByPromo(int goodsId, String eseeId, String range, String deviceType, String token,
                                      Type type, JAResultListener<Integer, T> listener) {
        return post("cloud/addServiceByPromo", params("goods_id", goodsId, "eseeid", eseeId, "range", range,
                "device_type", deviceType, "access_token", token), type, listener);
    }

    /**
     * The app's server-side settings (CustomInfo).
     */
    public <T> long customApp(String appBundle, Type type, JAResultListener<Integer, T> listener) {
        return post("cloud/customApp", params("app_bundle", appBundle), type, listener);
    }

    /**
     * Temporary storage credentials for channels (JSON array, "[0]") of a device.
     */
    public <T> long getStsToken(String appBundle, String token, String key, String channels, Type type,
                                JAResultListener<Integer, T> listener) {
        return post("cloud/getStsToken", params("app_bundle", appBundle, "access_token", token,
                "key", key, "channels", channels), type, listener);
    }

    /**
     * The goods on sale (GoodsListInfo).
     */
    public <T> long getGoodsList(String appBundle, Type type, JAResultListener<Integer, T> listener) {
        return post("cloud/getGoodsList", params("app_bundle", appBundle), type, listener);
    }

    /**
     * Orders count pieces of goods for a device channel (eseeId "" = none) or for the renewal of
     * a service (cloudId, 0 = none); the order (OrderInfo) is made unpaid.
     */
    public <T> long createOrder(String token, int goodsId, int count, String eseeId, int channel, int cloudId,
                                Type type, JAResultListener<Integer, T> listener) {
        return post("cloud/createOrder", params("access_token", token, "goods_id", goodsId, "count", count,
                "eseeid", eseeId, "channel", channel, "cloud_id", cloudId), type, listener);
    }

    /**
     * The account's orders, newest first (OrderListInfo); eseeId "" = all, else those of the
     * device channel.
     */
    public <T> long getOrderList(String token, String eseeId, int channel, Type type, JAResultListener<Integer, T> listener) {
        return post("cloud/getOrderList", params("access_token", token, "eseeid", eseeId, "channel", channel), type, listener);
    }

    public <T> long getOrderInfo(String token, int orderId, Type type, JAResultListener<Integer, T> listener) {
        return post("cloud/getOrderInfo", params("access_token", token, "order_id", orderId), type, listener);
    }

    /**
     * Redeems an exchange code: a service bound to no device yet.
     */
    public <T> long exchangeCode(String token, String code, Type type, JAResultListener<Integer, T> listener) {
        return post("cloud/exchangeCode", params("access_token", token, "code", code), type, listener);
    }

    /**
     * Moves a service (cloudId) onto a channel of a device.
     */
    public <T> long rebindService(String token, int cloudId, String eseeId, int channel, Type type,
                                  JAResultListener<Integer, T> listener) {
        return post("cloud/rebindService", params("access_token", token, "cloud_id", cloudId, "eseeid", eseeId,
                "channel", channel), type, listener);
    }

    /**
     * Turns the cloud upload of a device channel on or off.
     */
    public <T> long setCloudSwitch(String token, String eseeId, int channel, boolean open, Type type,
                                   JAResultListener<Integer, T> listener) {
        return post("cloud/setCloudSwitch", params("access_token", token, "eseeid", eseeId, "channel", channel,
                "open", open), type, listener);
    }

    /**
     * Sends the user's feedback on the cloud service.
     */
    public <T> long feedback(String token, String content, String contact, Type type, JAResultListener<Integer, T> listener) {
        return post("cloud/feedback", params("access_token", token, "content", content, "contact", contact), type, listener);
    }

    /**
     * The signed address of a cloud video's snapshot in object storage, or null when it cannot be
     * signed. Runs on the caller's thread.
     */
    public String getVideoSpanShot(Context context, StsChannelInfo info, String picKey) {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken());
        OSS oss = new OSSClient(context, info.getEndpoint(), provider);
        try {
            return oss.presignConstrainedObjectURL(info.getBucket(), picKey, THUMB_URL_SECONDS);
        } catch (ClientException e) {
            return null;
        }
    }
}
