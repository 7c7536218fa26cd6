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
 * Cloud-storage requests: the account's services, trials, free goods and promotions, the app's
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
