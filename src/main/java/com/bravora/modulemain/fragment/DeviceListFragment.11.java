package com.bravora.modulemain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.chenenyu.router.Router;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.google.gson.JsonSyntaxException;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.PushNodeInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.dalvafen.http.pojo.user.NvrVersionInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.ModelUploadHelper;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener,
        DeviceRecyclerAdapter.OnItemClickListener,
        ListDialogFragment.OnItemDialogFragmentListener, AlertDialog.OnAlertDialogClickListener,
        CloudStatusChangedEvent.OnCloudStatusChangedEvent, SelectChannelDialog.OnItemChannelListener,
        ShareSetPwdDialog.OnShareSetPwdClickListener, ShareModifyPwdDialog.OnSharePwdModifyClickListener, OnP2PDisConnectListener {

    private List<DeviceInfo> mData = new ArrayList<>();
    private CommonTipDialog mTipDialog;

    private List<String> mRequestLteSerialIds;

    private boolean mPwdModifying;
    private TimeOutTimer mTimer;
    private List<String> mPerDeviceInfoList;
    private boolean getPromo = false;

    private ShareModifyPwdDialog shareModifyPwdDialog;
    private String pwd;

    /**
     * Each call drops any previous timer so every attempt gets its own fresh 15 s timeout. An
     * empty password only shows a hint. The dialog is dismissed in every case except when the
     * network is down, which returns early and leaves it open.
     */
    @Override
    public void modifyClick(View view, String pwd) {
        mTimer = null;
        if (!TextUtils.isEmpty(pwd)) {
            if (mCurrentItemClickInfo != null) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    JAToast.show(getActivity(), SrcStringManager.SRC_addDevice_network_failure);
                    return;
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
                if (mTimer == null) {
                    // A 15 000 ms timeout with 5 000 ms ticks. onTick does nothing, so only
                    // onFinish matters.
                    mTimer = new TimeOutTimer(15 * 1000L, 5 * 1000L);
                }
                mTimer.start();
                // Set before the request goes out, so handleRemote or onFinish, whichever runs
                // first, decides the outcome.
                mPwdModifying = true;
                RemoteHelper.modifyDevicePwd(mCurrentItemClickInfo.getDeviceConnectKey(), 0,
                        "", mCurrentItemClickInfo.getDeviceUser(), mCurrentItemClickInfo.getDevicePwd(), "", pwd);
                // The new password is kept here and copied onto the device only after handleRemote
                // sees a success reply.
                this.pwd = pwd;
            }
        } else {
            JAToast.show(getActivity(), SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
        }
        shareModifyPwdDialog.dismiss();
    }

    /**
     * One-shot timeout shared by the password change and the shared-device connection; onFinish
     * checks which of the two is still pending.
     */
    private class TimeOutTimer extends CountDownTimer {

        public TimeOutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Still true means no reply reached handleRemote within 15 s. The stored device
            // password is cleared rather than left at a value the device may not hold.
            if (mPwdModifying) {
                mLoadingDialog.dismiss();
                JAToast.show(getActivity(), SrcStringManager.SRC_addDevice_settingFail_timeOut);
                mCurrentItemClickInfo.setDevicePwd("");
                mPwdModifying = false;
            } else if (isShareConnDevice) {
                dismissLoading();
                JAToast.show(getActivity(), SrcStringManager.SRC_addDevice_connectionFail_timeOut);
            }
        }
    }

    @Override
    public boolean p2pDisconnect(String eseeID, int errorID, int state) {

        if (!NetworkUtil.isNetworkConnected(getActivity())) { // 当前网络不可用
            return false;
        }

        try {
            int nSize = mData.size();
            DeviceInfo tempInfo;
            for (int i = 0; i < nSize; i++) {
                tempInfo = mData.get(i);
                if (null != tempInfo) {
                    if (tempInfo.getDeviceEseeId().equals(eseeID) && !tempInfo.isNeedPreConnect()
                            && getSourceString(SrcStringManager.SRC_myDevice_online).equals(tempInfo.getConnectDescription())) {
                        if (tempInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single
                                && tempInfo.getRemoteInfo().getIPCam().getDeviceInfo().getModel().contains("BATTERYIPC")) {
                            tempInfo.setConnectDescription(getResources().getString(SrcStringManager.SRC_devicelist_dormancy));
                            mDeviceAdapter.notifyItemChanged(mData.indexOf(tempInfo));
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void handleRemote(String result) {
        if (TextUtils.isEmpty(result)) return;

        // Replies are matched by substring, not parsed. Only a reply holding an "option" key
        // counts as the password-change result, and it ends the pending state so the timer's
        // onFinish stays silent.
        if (result.contains("\"option\"")) {
            mPwdModifying = false;
            if (result.contains("\"failed\"")) {
                JAToast.show(getActivity(), SrcStringManager.SRC_password_change_failure);
            } else if (result.contains("\"success\"")) {
                // The local copy is updated first, then the same value is sent to the server
                // through modifyPwd.
                mCurrentItemClickInfo.setDevicePwd(pwd);
                modifyPwd(mCurrentItemClickInfo.getDevicePwd());
            }
        }
    }

    private void modifyPwd(String pwd) {
        // Only the password argument carries a value here; the other editable fields are passed as
        // null.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                mCurrentItemClickInfo.getDeviceID(), null, null, pwd,
                null, -1, 0, null, mCurrentItemClickInfo.isTemp(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo baseInfo, IOException exception) {
                        // Without a FragmentActivity there is nothing to post to, so the loading
                        // dialog stays as it is.
                        if (!(mContext instanceof FragmentActivity)) {
                            return;
                        }
                        ((FragmentActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.dismiss();
                                // 1 refreshes the list and opens the share screen for this device.
                                // -2 reports a password failure. Any other code is shown as a
                                // network problem.
                                if (resultCode == 1) {
                                    if (isAdded()) {
                                        AlertToast.makeText(getActivity(), getResources().getString(SrcStringManager.SRC_password_reset_success), Toast.LENGTH_SHORT).show();
                                        mCurrentItemClickInfo.setConnectDescription(getResources().getString(SrcStringManager.SRC_myDevice_connection));
                                    }
                                    getData();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bundle_device", mCurrentItemClickInfo);
                                    Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity")
                                            .with(bundle)
                                            .go(mContext);
                                } else if (resultCode == -2) {
                                    if (isAdded()) {
                                        AlertToast.makeText(getActivity(), getResources().getString(SrcStringManager.SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (isAdded()) {
                                        AlertToast.makeText(getActivity(), getResources().getString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 拉取设备信息
     */
    private void getDeviceRemoteInfo(DeviceInfo deviceInfo) {
        // Queries non-NVR devices, and NVRs whose serial starts with "JAT" when the firmware check
        // is on. In both cases devices whose port is "80" are skipped.
        if ((deviceInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.NVR
                || (HabitCache.shouldCheckFWVersion() && !TextUtils.isEmpty(deviceInfo.getSerialID())
                && deviceInfo.getSerialID().startsWith("JAT"))) && (TextUtils.isEmpty(deviceInfo.getPort()) || !deviceInfo.getPort().equals("80"))) {

            // An empty verify string, or exactly "admin:", falls back to user "admin" with an
            // empty password.
            if (!TextUtils.isEmpty(deviceInfo.getVerify()) && !"admin:".equals(deviceInfo.getVerify())) {
                RemoteHelper.getDeviceInfo(deviceInfo.getDeviceConnectKey(),
                        0, "",
                        deviceInfo.getDeviceUser(),
                        deviceInfo.getDevicePwd());
            } else {
                RemoteHelper.getDeviceInfo(deviceInfo.getDeviceConnectKey(),
                        0, "",
                        "admin", "");
            }
        }
    }
    /**
     * 拉取设备信息
     */
    private void getDeviceLteInfo(DeviceInfo deviceInfo) {
        // Only serials starting with JAG, JAR, JAS or JAZ are asked for LTE info; null devices or
        // empty serials return at once.
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getSerialID()) || (!deviceInfo.getSerialID().startsWith("JAG") && !deviceInfo.getSerialID().startsWith("JAR")
                && !deviceInfo.getSerialID().startsWith("JAS") && !deviceInfo.getSerialID().startsWith("JAZ"))) {
            return;
        }
        if (mRequestLteSerialIds == null) {
            mRequestLteSerialIds = new ArrayList<>();
        }
        // Each serial is requested once while it stays in this list, so repeated refreshes send no
        // duplicate queries.
        if (mRequestLteSerialIds.contains(deviceInfo.getSerialID())) {
            return;
        }

        mRequestLteSerialIds.add(deviceInfo.getSerialID());

        if (!TextUtils.isEmpty(deviceInfo.getVerify()) && !"admin:".equals(deviceInfo.getVerify())) {
            RemoteHelper.getDeviceLteInfo(deviceInfo.getDeviceConnectKey(),
                    0, "",
                    deviceInfo.getDeviceUser(),
                    deviceInfo.getDevicePwd());
        } else {
            RemoteHelper.getDeviceLteInfo(deviceInfo.getDeviceConnectKey(),
                    0, "",
                    "admin", "");
        }
    }

    /**
     * True when the message holds an "IPCam" object with 1 to 4 keys. A message without it, or
     * JSON that fails to parse, gives false.
     */
    private boolean mergeDeviceLteInfo(String message) {
        if (!TextUtils.isEmpty(message) && message.contains("IPCam")) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                jsonObject = jsonObject.getJSONObject("IPCam");
                if (jsonObject.length()> 0 && jsonObject.length() <= 4) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void synchronousCloud(final DeviceInfo deviceInfo, String connectMessage, final boolean open) {
        Log.d("DeviceListFragment", "synchronous cloud info id: " + deviceInfo.getDeviceConnectKey() + " open: " + open);
        OpenAPIManager.getInstance().getCloudController()
                .getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(),
                        connectMessage, CloudServiceInfoList.class,
                        new JAResultListener<Integer, CloudServiceInfoList>() {
                            @Override
                            public void onResultBack(Integer resultCode, CloudServiceInfoList bean, IOException exception) {
                                // Nothing is updated unless the request succeeds and returns at
                                // least one service entry.
                                if (resultCode == 1 && bean != null && bean.getList().size() > 0) {
                                    // Both arrays line up by position with the returned list, one
                                    // entry per channel.
                                    int chals[] = new int[bean.getList().size()];
                                    int cloudVideos[] = new int[bean.getList().size()];
                                    List<CloudServiceInfo> infoList = bean.getList();
                                    for (CloudServiceInfo info : infoList) {
                                        chals[bean.getList().indexOf(info)] = info.getChal();
                                        cloudVideos[bean.getList().indexOf(info)] = info.getCloud_video();
                                    }
                                    APIDataHelper.setDeviceUploadStatus(deviceInfo, open, chals, cloudVideos
                                    );
                                }
                            }
                        });
    }

    private void cacheRemoteInfo(RemoteInfo remoteInfo, DeviceInfo info) {
        // Caching happens only when the reply carries an LTE block with a non-empty ICCID.
        if (info != null && remoteInfo != null
                && remoteInfo.getIPCam() != null && remoteInfo.getIPCam().getLte() != null
                && !TextUtils.isEmpty(remoteInfo.getIPCam().getLte().getICCID())) {
            File cacheFile = LocalCacheManager.getCacheFile("", 10, info.getDeviceConnectKey(), "lte");


            RemoteInfo.LTEClass ltEClass = remoteInfo.getIPCam().getLte();
            // A reply with no operator name or a signal of 0 is patched from the previous cache,
            // so a partial reading does not wipe known values.
            if (cacheFile.exists() && (TextUtils.isEmpty(ltEClass.getOperatorsName()) || ltEClass.getSignal() == 0)) {
                String lteCache = FileUtil.readFileToString(cacheFile.getAbsolutePath());
                RemoteInfo.LTEClass cacheLteClass = JAGson.getInstance().fromJson(lteCache, RemoteInfo.LTEClass.class);
                if (cacheLteClass != null) {
                    if (TextUtils.isEmpty(ltEClass.getOperatorsName()) && !TextUtils.isEmpty(cacheLteClass.getOperatorsName())) {
                        ltEClass.setOperatorsName(cacheLteClass.getOperatorsName());
                    }
                    if (ltEClass.getSignal() == 0 && cacheLteClass.getSignal() != 0) {
                        ltEClass.setSignal(cacheLteClass.getSignal());
                    }
                }
            }

            LocalCacheManager cacheManager = new LocalCacheManager.Builder()
                    .setMaxDuration(Integer.MAX_VALUE)
                    .setCache(new StringCache())
                    .build();
            // Any pending write for the same file is removed first, so this put replaces it.
            cacheManager.removeTask(cacheFile.getAbsolutePath());
            cacheManager.put(new StringCache.StringSource(cacheFile, JAGson.getInstance().toJson(ltEClass), true), cacheFile.getAbsolutePath(), 10);
        }
    }

    private void cacheSimCardInfo(String serial, SimCardInfo simCardInfo) {
        // Only an ack of "200" is cached and broadcast.
        if (!TextUtils.isEmpty(serial) && simCardInfo != null && "200".equals(simCardInfo.getAck())) {
            File cacheFile = LocalCacheManager.getCacheFile("", 10, serial, "sim_card");
            LocalCacheManager cacheManager = new LocalCacheManager.Builder()
                    .setMaxDuration(Integer.MAX_VALUE)
                    .setCache(new StringCache())
                    .build();
            cacheManager.removeTask(cacheFile.getAbsolutePath());
            cacheManager.put(new StringCache.StringSource(cacheFile, JAGson.getInstance().toJson(simCardInfo), true), cacheFile.getAbsolutePath(), 10);
            // Local broadcast carrying the serial and the SIM info, so listeners inside the app
            // can refresh the 4G traffic view.
            Intent intent = new Intent("update_4g_traffic");
            intent.putExtra("ja_key_connect_message", serial);
            intent.putExtra("ja_key_4g_sim", simCardInfo);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    private void cacheGlobalDeviceInfo(RemoteInfo remoteInfo, DeviceInfo localInfo) {
        if (remoteInfo != null && localInfo != null && remoteInfo.getIPCam() != null && remoteInfo.getIPCam().getDeviceInfo() != null) {
            GlobalDeviceInfo info = new GlobalDeviceInfo();
            info.setDevice_id(localInfo.getDeviceID());
            info.setConnectkey(localInfo.getDeviceConnectKey());
            info.setSerial_id(localInfo.getSerialID());
            String model = remoteInfo.getIPCam().getDeviceInfo().getModel();
            info.setDevicetype(model);
            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(info);

            String eseeId = localInfo.getDeviceEseeId();
            // The model is uploaded only for devices with an esee id and no port set; the global
            // record is saved in every case.
            if (!TextUtils.isEmpty(eseeId) && localInfo.getPort() == null) {
                ModelUploadHelper.getInstance(mContext).uploadDeviceModel(eseeId, model);
            }
        }
    }

    /**
     * NVR variant: stores the firmware version instead of the model.
     */
    private void cacheGlobalDeviceInfo(NvrVersionInfo remoteInfo, DeviceInfo localInfo) {
        if (remoteInfo != null && localInfo != null) {
            GlobalDeviceInfo info = new GlobalDeviceInfo();
            info.setDevice_id(localInfo.getDeviceID());
            info.setConnectkey(localInfo.getDeviceConnectKey());
            info.setSerial_id(localInfo.getSerialID());
            info.setFwversion(remoteInfo.getFwversion());
            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(info);
        }
    }

    private void requestPromo(DeviceInfo deviceInfo) {
        // Each connect key is handled once and removed before use. With promo reminders off,
        // removing the last key while getPromo is set triggers a list reload. mPerDeviceInfoList
        // must already exist.
        if (mPerDeviceInfoList.contains(deviceInfo.getDeviceConnectKey())) {
            mPerDeviceInfoList.remove(deviceInfo.getDeviceConnectKey());
            if (!HabitCache.getNotRemindPromo()) {
                getFreeGoods(deviceInfo);
            } else {
                if (mPerDeviceInfoList.size() == 0 && getPromo) {
                    getData();
                }
            }
        }
    }

    /**
     * 更新推送服务
     *
     * @param deviceList 要更新的设备列表
     */
    private void updatePushNode(List<DeviceInfo> deviceList) {
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }

        // Only one push-node request runs at a time. The flag is cleared when there is nothing to
        // ask for, or in the request callback.
        if (mRequestingPushNode.get()) {
            return;
        }

        mRequestingPushNode.set(true);
        boolean cache = false;
        String pushNodeCacheKey = getPushNodeCacheKey();
        List<PushNodeInfo.ListBean> cacheData = null;
        List<String> deviceQueue = new ArrayList<>();
        PushNodeInfo.ListBean pushNodeBean = new PushNodeInfo.ListBean();

        if (!TextUtils.isEmpty(pushNodeCacheKey)) {
            String taskKey = FileUtil.getCacheMessageDir() + pushNodeCacheKey;
            String cacheJson = FileUtil.readFileToString(taskKey);

            if (!TextUtils.isEmpty(cacheJson)) {
                PushNodeInfo nodeInfo = null;
                try {
                    nodeInfo = JAGson.getInstance().fromJson(cacheJson, PushNodeInfo.class);

                    // With a readable cache, only eligible devices not already in it are queried;
                    // the probe ListBean carries just the esee id. A cache that fails to parse
                    // leaves cache false, and every eligible device is queried.
                    if (nodeInfo != null && nodeInfo.getList() != null) { // 当前本地存在可用数据
                        cache = true;
                        cacheData = nodeInfo.getList();
                        for (DeviceInfo info : deviceList) {
                            // Eligible means a non-empty esee id, not from the TUTK system, and no
                            // port set.
                            if (!TextUtils.isEmpty(info.getDeviceEseeId()) && !info.isFromTutkSystem() && info.getPort() == null) {
                                pushNodeBean.setEseeid(info.getDeviceEseeId());
                                if (!cacheData.contains(pushNodeBean)) {
                                    deviceQueue.add(info.getDeviceEseeId());
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!cache) {
            for (DeviceInfo info : deviceList) {
                if (!TextUtils.isEmpty(info.getDeviceEseeId()) && !info.isFromTutkSystem() && info.getPort() == null) {
                    deviceQueue.add(info.getDeviceEseeId());
                }
            }
        }

        if (!deviceQueue.isEmpty()) { // 存在需要更新推送服务的设备
            String[] serialIds = deviceQueue.toArray(new String[0]);
            requestPushNode(serialIds, cache, pushNodeCacheKey, cacheData);
        } else {
            mRequestingPushNode.set(false);
        }
    }

    private AtomicBoolean mRequestingPushNode;

    private void requestPushNode(String[] serialIds, boolean cache, String pushNodeCacheKey, List<PushNodeInfo.ListBean> cacheData) {
        // Used when the MAC lookup throws.
        String address = "02:00:00:00:00:00";
        try {
            address = NetworkUtil.getAddressMAC(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OpenAPIManager.getInstance().getDeviceController().getPushNodeServer(
                serialIds, address, PushNodeInfo.class, new JAResultListener<Integer, PushNodeInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, PushNodeInfo pushNodeInfo, IOException exception) {
                        // Cleared whatever the result, so a failed request does not block later
                        // updates.
                        mRequestingPushNode.set(false);
                        if (resultCode == 1) { // 请求成功
                            String cacheJson = null;
                            String taskKey = FileUtil.getCacheMessageDir() + pushNodeCacheKey;
                            if (cache) { // 存在缓存
                                // New entries come first and cached ones are appended. An empty
                                // reply writes nothing, so the old cache file stays.
                                if (pushNodeInfo.getList() != null && !pushNodeInfo.getList().isEmpty()) { // 合并数据
                                    pushNodeInfo.getList().addAll(cacheData);
                                    cacheJson = JAGson.getInstance().toJson(pushNodeInfo);
                                }
                            } else {
                                cacheJson = JAGson.getInstance().toJson(pushNodeInfo);
                            }

                            if (!TextUtils.isEmpty(cacheJson)) {
                                LocalCacheManager cacheManager = new LocalCacheManager.Builder()
                                        .setCache(new StringCache())
                                        .setMaxDuration(24 * 60 * 60 * 1000)
                                        .build();
                                cacheManager.removeTask(taskKey);
                                cacheManager.put(new StringCache.StringSource(new File(taskKey), cacheJson, true), taskKey, 10);
                            }
                        }
                    }
                });
    }

    private String getPushNodeCacheKey() {
        // The key is built from the user name, so each account gets its own cache file.
        String key = UserCache.getInstance().getUserName() + "@push$cache_key";
        return EncryptionUtil.encode(key.getBytes());
    }

    private boolean isDevicePwdError(DeviceInfo info) {
        // A password error is detected by comparing the displayed connection description with the
        // localized error text.
        if (getSourceString(SrcStringManager.SRC_devicelist_wrong_user_name_password).equals(info.getConnectDescription())) {
            // The dialog is built once and reused; show() runs before its views are filled in.
            if (mTipDialog == null) {
                mTipDialog = new CommonTipDialog(getActivity());
                mTipDialog.show();
                mTipDialog.mTitleTv.setVisibility(View.VISIBLE);
                mTipDialog.mTitleTv.setText(SrcStringManager.SRC_device_password_error);
                mTipDialog.mContentTv.setText(SrcStringManager.SRC_password_errorAndRetry_again);
                mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
                mTipDialog.hideCancelBtn();
                mTipDialog.setContentMargins(-1, 15, -1, 15);
            } else {
                mTipDialog.show();
            }
            return true;
        }
        return false;
    }

    private DeviceInfo mCurrentItemClickInfo;
    private DeviceRecyclerAdapter mDeviceAdapter;
    private LoadingDialog mLoadingDialog;
}
