package com.bravora.modulemain.fragment;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.activity.utils.protocol.SetDeviceProtocolUtil;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.chenenyu.router.Router;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.FWUpgradeProgressDialog;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.dialog.UpdateFWDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.LogThreadPoolExecutor;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener,
        DeviceRecyclerAdapter.OnItemClickListener, ListDialogFragment.OnItemDialogFragmentListener,
        AlertDialog.OnAlertDialogClickListener, CloudStatusChangedEvent.OnCloudStatusChangedEvent,
        SelectChannelDialog.OnItemChannelListener, ShareSetPwdDialog.OnShareSetPwdClickListener, ShareModifyPwdDialog.OnSharePwdModifyClickListener, OnP2PDisConnectListener {

    /**
     * Serials of devices the server reported as having new, forced firmware. Index 0 is the device
     * being handled and is removed only after the updater thread wakes. It is created lazily in
     * checkFWVersion, so null means nothing has been queued yet.
     */
    private volatile CopyOnWriteArrayList<String> mUpdateFwDevices;
    private UpdateFwTimer mFwTimer;

    private DeviceInfo mCurrentItemClickInfo;

    /**
     * Maps eseeId to a pending firmware query. A key with a null value is a device still waiting
     * for remote info. addDeviceFW fills only keys that already exist, so the key set decides
     * which devices must report before the check runs.
     */
    private volatile Map<String, DeviceFWInfo> mUpdateFwMaps;

    private Runnable mFWRunnable;
    private UpdateFWDialog mFWDialog;
    private FWUpgradeProgressDialog mFWProgressDialog;

    /**
     * No core threads, an unbounded maximum and a SynchronousQueue mean each task gets an idle or
     * new thread, and idle threads end after 60 s. The notifyFWUpdate loop can block one thread on
     * mLock.wait() without holding up other tasks.
     */
    private ExecutorService mCachedThreadPool = new LogThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());

    private final Object mLock = new Object();

    private List<DeviceInfo> mData = new ArrayList<>();

    private DeviceRecyclerAdapter mDeviceAdapter;

    /**
     * An empty string means no device update is in progress.
     */
    private volatile String mCurrentUpdateSn = "";

    // 1010: 空闲，1011: 已发起固件更新
    private int mFWUpdateState = 1010;

    private InputMethodManager inputMethodManager;

    @BindView(R2.id.act_ap_device_search_input)
    EditText searchDevicesEt;

    private List<DeviceInfo> mFilterList = new ArrayList<>();

    /**
     * 流量请求状态：-1 请求失败，0 请求中，1 请求结束但无数据，2 请求结束且有数据
     */
    private final ConcurrentMap<String, Integer> mTrafficMap = new ConcurrentHashMap<>();

    /**
     * 检查固件更新
     */
    private void addDeviceFW(DeviceInfo data) {
        // Devices whose eseeId is not already a key are ignored.
        if (HabitCache.shouldCheckFWVersion() && data != null && data.getRemoteInfo() != null
                && mUpdateFwMaps != null && !TextUtils.isEmpty(data.getDeviceEseeId()) && mUpdateFwMaps.keySet().contains(data.getDeviceEseeId())) {
            RemoteInfo.DeviceInfoClass deviceInfo = data.getRemoteInfo().getIPCam().getDeviceInfo();

            String swVersion = deviceInfo.getFWVersion();

            // A last dotted segment containing letters becomes "0", e.g. "1.2.3a" gives "1.2.0".
            // replace() swaps every occurrence of that segment's text, not only the tail.
            if (swVersion.contains(".") && RegularUtil.isContainEnglish(swVersion.substring(swVersion.lastIndexOf(".") + 1))) {
                swVersion = swVersion.replace(swVersion.substring(swVersion.lastIndexOf(".") + 1), "0");
            }

            if (swVersion.endsWith("_CW")) {
                swVersion = swVersion.replace(swVersion.substring(swVersion.lastIndexOf("_CW")), ".0");
            }

            String fwMagic = deviceInfo.getFWMagic();

            // A null magic is sent as an empty string.
            if (fwMagic == null) {
                fwMagic = "";
            }

            // This one exact value gets a fixed suffix before it is sent; every other value passes
            // through unchanged.
            if (fwMagic.equals("SlVBTiBBSzM5MThFVjIwMCBQWC1YLUEgRklSTVdBUkUgQ09QWVJJR0hUIEJZIEp")) {
                fwMagic = fwMagic + "VQU4=";
            }

            DeviceFWInfo fwInfo = new DeviceFWInfo();

            fwInfo.setFirmwareMagic(fwMagic);
            fwInfo.setDeviceSn(deviceInfo.getID());
            fwInfo.setOdmNum(deviceInfo.getOEMNumber());
            fwInfo.setSwVersion(swVersion);
            fwInfo.setRelease(1);

            // Replaces the null placeholder, then checks whether every expected device has now
            // reported.
            mUpdateFwMaps.put(data.getDeviceEseeId(), fwInfo);
            checkCondition2CheckFW();
        }
    }

    /**
     * 检查固件更新请求调用条件：列表中的所有设备均获取到远程数据
     */
    private void checkCondition2CheckFW() {
        if (mUpdateFwMaps == null) {
            return;
        }
        Set<String> eseeIdSet = mUpdateFwMaps.keySet();
        int count = 0;
        for (String key : eseeIdSet) {
            DeviceFWInfo deviceFWInfo = mUpdateFwMaps.get(key);
            if (deviceFWInfo != null) {
                count++;
            }
        }
        // Fires only when every key has a non-null value, e.g. 3 keys with 2 filled keeps waiting.
        // An empty map never fires.
        if (eseeIdSet.size() > 0 && count == eseeIdSet.size()) {
            // 条件满足，请求更新列表
            checkFWVersion(mUpdateFwMaps.values().toArray(new DeviceFWInfo[]{}));
            mUpdateFwMaps.clear();
        }
    }

    /***
     *  检查固件更新
     **/
    private void checkFWVersion(DeviceFWInfo... deviceFWInfo) {
        if (deviceFWInfo == null || deviceFWInfo.length == 0) {
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().checkFWVersion(deviceFWInfo, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {

            @Override
            public void onResultBack(Integer type, BaseInfo data, IOException e) {
                // Cleared on every reply, failure included, before the body is looked at.
                HabitCache.setCheckFWVersion(false);
                // Type 1 is treated as success, and the body is read as a JSON list from
                // data.toString().
                if (type == 1 && data != null && !TextUtils.isEmpty(data.toString())) {
                    try {
                        Type typeToken = new TypeToken<List<DeviceCheckFWInfo>>() {
                        }.getType();
                        List<DeviceCheckFWInfo> fwInfoList = JAGson.getInstance()
                                .fromJson(data.toString(), typeToken);
                        if (fwInfoList != null && !fwInfoList.isEmpty()) {
                            for (DeviceCheckFWInfo checkFWInfo : fwInfoList) {
                                // Only firmware that is both new and forced is queued. Serials
                                // already queued from an earlier reply are not added twice.
                                if (checkFWInfo.getNewFirmware() == 1 && checkFWInfo.getForceUpdate() == 1) {
                                    if (mUpdateFwDevices == null) {
                                        mUpdateFwDevices = new CopyOnWriteArrayList<>();
                                    }
                                    if (!mUpdateFwDevices.contains(checkFWInfo.getDeviceSN())) {
                                        mUpdateFwDevices.add(checkFWInfo.getDeviceSN());
                                    }
                                }
                            }
                            // 进行下一步固件更新操作
                            handleFWUpgrade();
                        }
                    } catch (JsonSyntaxException e1) {
                        // Malformed JSON is logged and dropped, and nothing is queued.
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 处理固件更新流程
     */
    private void handleFWUpgrade() {
        // The dialog is offered only while the fragment is resumed and visible; otherwise the
        // queue is kept for a later call.
        if (!isResumed() || !getUserVisibleHint() || mUpdateFwDevices == null || mUpdateFwDevices.isEmpty()) {
            return;
        }
        if (mCachedThreadPool == null || mCachedThreadPool.isShutdown()) {
            return;
        }
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Checked again on the worker because the list can be emptied between scheduling
                // and running.
                if (mUpdateFwDevices == null || mUpdateFwDevices.isEmpty()) {
                    return;
                }
                try {
                    synchronized (mLock) {
                        // Only the head of the queue is offered. If no device in mData matches it,
                        // no dialog is shown and the serial stays queued.
                        final String deviceId = mUpdateFwDevices.get(0);
                        for (final DeviceInfo info : mData) {
                            if (info.getRemoteInfo() != null && deviceId.equals(
                                    info.getRemoteInfo().getIPCam().getDeviceInfo().getID())) {
                                // 显示弹窗进行下一步操作
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showFWUpgradeDialog(deviceId, info);
                                    }
                                });
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * V2.0固件更新
     */
    private void doUpdateFWV2(String deviceId, final DeviceInfo info) {
        // Non-single devices get protocol command 206 over the connector. Single devices go
        // through RemoteHelper with the current Unix time in seconds, cast to int.
        if (info.getBaseDeviceType() != DeviceInfo.BaseDeviceType.Single) {
            // 一键更新固件
            String data = SetDeviceProtocolUtil.getString(
                    206,
                    false, info.getVerify(), "", "");
            JAConnector.sendDeviceData(info.getDeviceConnectKey(),
                    0, data);
        } else {
            RemoteHelper.setDeviceFirmwareUpgrade(info.getDeviceConnectKey(),
                    0, "", info.getDeviceUser(), info.getDevicePwd(), (int) (System.currentTimeMillis() / 1000L));
        }

        // Key and state are set before the timer starts, so callbacks can match the device being
        // updated.
        mCurrentUpdateSn = info.getDeviceConnectKey();
        mFWUpdateState = 1011;
        // Cancel before reconfiguring so only one countdown runs, for the current device.
        if (mFwTimer != null) {
            mFwTimer.cancel();
            mFwTimer.setDeviceId(deviceId);
            mFwTimer.setConnectKey(info.getDeviceConnectKey());
            mFwTimer.setDeviceName(info.getDeviceName());
            mFwTimer.start();
        }
        showFWUpgradeProgressDialog();
    }

    /**
     * 展示V2.0更新进度框
     */
    private void showFWUpgradeProgressDialog() {
        // The first call creates and shows the dialog. Later calls reuse it, set progress to 30
        // and show it only if it was hidden.
        if (mFWProgressDialog == null) {
            mFWProgressDialog = new FWUpgradeProgressDialog(mContext);
            mFWProgressDialog.show();
        }
        mFWProgressDialog.setProgress(30);
        if (!mFWProgressDialog.isShowing()) {
            mFWProgressDialog.show();
        }
    }

    /**
     * 进行固件更新
     */
    private void notifyFWUpdate() {
        if (mUpdateFwDevices == null) {
            return;
        }
        // A non-null mFWRunnable means an updater loop already exists, so a second call does
        // nothing. The loop sets it back to null when it ends.
        if (mFWRunnable == null) {
            mFWRunnable = new Runnable() {
                @Override
                public void run() {
                    // Devices are updated one at a time. For the head serial, the update is
                    // started, then the thread blocks in mLock.wait() until another thread
                    // notifies mLock, and only then is the head removed. wait() releases mLock
                    // meanwhile, so other blocks synchronized on it can run.
                    while (true) {
                        if (mUpdateFwDevices == null || mUpdateFwDevices.isEmpty()) {
                            break;
                        }
                        try {
                            synchronized (mLock) {
                                String deviceId;
                                // If no device with remote info matches the head serial, nothing
                                // is removed and the scan repeats.
                                for (DeviceInfo info : mData) {
                                    if (info.getRemoteInfo() == null) {
                                        continue;
                                    }
                                    deviceId = info.getRemoteInfo().getIPCam().getDeviceInfo()
                                            .getID();
                                    if (mUpdateFwDevices.get(0).equals(deviceId)) {
                                        mCurrentUpdateSn = info.getDeviceConnectKey();

                                        // isList is true while more devices remain queued; it
                                        // changes the dialog text.
                                        doUpdateFW(false, info, mUpdateFwDevices.size() > 1);
                                        mLock.wait();
                                        mUpdateFwDevices.remove(0);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, including an interrupted wait, is logged and the loop
                            // continues with the same head.
                            e.printStackTrace();
                        }
                    }
                    // Reached once the queue is empty: clears the current key, reports completion
                    // to the dialog and lets a new loop start.
                    mCurrentUpdateSn = "";
                    doUpdateFW(true, null, false);
                    mFWRunnable = null;
                }
            };
            if (mCachedThreadPool != null && !(mCachedThreadPool.isShutdown())) {
                mCachedThreadPool.execute(mFWRunnable);
            }
        }
    }

    private void doUpdateFW(final boolean finish, final DeviceInfo deviceInfo, final boolean isList) {
        // Nothing is posted when neither finishing nor given a device. All dialog and send work
        // runs on the main thread.
        if (mHandler != null && (finish || deviceInfo != null)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (finish) {
                        if(mFWDialog != null) {
                            mFWDialog.setUpdateDone(1000L);
                        }
                    } else {
                        if (deviceInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.Single) {
                            // 一键更新固件
                            String data = SetDeviceProtocolUtil.getString(
                                    206,
                                    false, deviceInfo.getVerify(), "", "");
                            JAConnector.sendDeviceData(deviceInfo.getDeviceConnectKey(),
                                    0, data);
                        } else {
                            RemoteHelper.setDeviceFirmwareUpgrade(deviceInfo.getDeviceConnectKey(),
                                    0, "", deviceInfo.getDeviceUser(), deviceInfo.getDevicePwd(), (int) (System.currentTimeMillis() / 1000L));
                        }

                        mFWUpdateState = 1011;
                        if (mFwTimer != null) {
                            mFwTimer.cancel();
                            // Only the connect key is set here. It comes from mCurrentUpdateSn,
                            // which the loop set before posting.
                            mFwTimer.setConnectKey(mCurrentUpdateSn);
                            mFwTimer.start();
                        }
                        if (mFWDialog == null) {
                            mFWDialog = new UpdateFWDialog(mContext);
                            // Dropping the reference on dismiss makes the next device create a
                            // fresh dialog.
                            mFWDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    mFWDialog = null;
                                }
                            });
                        }
                        mFWDialog.show();
                        String updateFWStr = deviceInfo.getDeviceName() + getSourceString(SrcStringManager.SRC_devicelist_update_firmware);
                        // With more devices queued, "..." is put between the name and the message.
                        if (isList) {
                            updateFWStr = deviceInfo.getDeviceName() + "..." + getSourceString(SrcStringManager.SRC_devicelist_update_firmware);
                        }
                        mFWDialog.setUpdateFwTv(updateFWStr);
                    }
                }
            });
        }
    }

    /**
     * 设备重启刷新
     */
    private void rebootRefresh(final String connectKey) {
        // An empty key or a stopped pool skips the refresh.
        if (TextUtils.isEmpty(connectKey) || mCachedThreadPool.isShutdown()) {
            return;
        }

        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock) {
                    for (DeviceInfo info : mData) {
                        if (connectKey.equals(info.getDeviceConnectKey())) {
                            // Only the first device with this connect key is marked, and it is
                            // marked before the list reloads.
                            info.setConnectParameter(9);
                            break;
                        }
                    }
                }
                // getData runs on the main thread after mData has been changed under the lock.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                });
            }
        });
    }

    private void findCacheLte(final DeviceInfo deviceInfo, final int position) {
        RemoteInfo.LTEClass lte = null;
        // LTE info is cached per connect key. A missing file or null parse queries with empty
        // ICCID and phone. A read or parse exception is caught and skips the query entirely.
        File cacheFile = LocalCacheManager.getCacheFile("", 10,
                deviceInfo.getDeviceConnectKey(), "lte");
        try {
            if (cacheFile.exists()) {
                lte = JAGson.getInstance().fromJson(new InputStreamReader(new FileInputStream(cacheFile)),
                        RemoteInfo.LTEClass.class);
            }

            if (lte == null) {
                getMobileTraffic("", deviceInfo.getDeviceEseeId(), "", position);
            } else {
                getMobileTraffic(lte.getICCID(), deviceInfo.getDeviceEseeId(), lte.getPhoneNumber(), position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies usage into the list item and redraws it, then caches a RemoteInfo holding only LTE
     * fields, with an empty operator name and signal 0.
     */
    private void SimCardInfoIntoDevice(DeviceInfo deviceInfo, SimCardInfo cardInfo, int position) {
        deviceInfo.setFlow(cardInfo.getData().getUsedFlow());
        deviceInfo.setAllFlow(cardInfo.getData().getTotalFlow());
        deviceInfo.setStopTime(cardInfo.getData().getStopTime());
        deviceInfo.setCardState(cardInfo.getData().getCardStatus());
        mDeviceAdapter.notifyItemChanged(position);

        RemoteInfo remoteInfo = new RemoteInfo();
        RemoteInfo.IPCamClass ipCam = new RemoteInfo.IPCamClass();
        RemoteInfo.LTEClass lte = new RemoteInfo.LTEClass();
        lte.setICCID(cardInfo.getData().getIccid());
        lte.setPhoneNumber(cardInfo.getData().getPhoneNum());
        lte.setOperatorsName("");
        lte.setSignal(0);
        ipCam.setLte(lte);
        remoteInfo.setIPCam(ipCam);
        remoteInfo.setIPCam(ipCam);
        ipCam.setLte(lte);
        cacheRemoteInfo(remoteInfo, deviceInfo);
    }

    /**
     * 主页面显示流量数据
     */
    private void getMobileTraffic(final String iccid, final String eseeId, String phone, final int position) {
        // Codes 0, 1 and 2 block a new request; null or -1 allows one. Each eseeId is therefore
        // queried once unless it failed.
        Integer code = mTrafficMap.get(eseeId);
        if (code != null && code >= 0) {
            return;
        }

        mTrafficMap.put(eseeId, 0);
        OpenAPIManager.getInstance().getIOTController().getMobileTraffic(iccid, eseeId, phone, SimCardInfo.class, new JAResultListener<Integer, SimCardInfo>() {
            @Override
            public void onResultBack(final Integer type, final SimCardInfo data, IOException e) {
                // With the activity gone the request is marked failed, so a later call can retry.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    mTrafficMap.put(eseeId, -1);
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (type == 1) {
                                if (data != null) {
                                    mTrafficMap.put(eseeId, 2);
                                    // The item is taken from the position captured when the
                                    // request was sent.
                                    DeviceInfo deviceInfo = (DeviceInfo) mDeviceAdapter.getData().get(position);
                                    //数据不为空，才更新界面
                                    if (!TextUtils.isEmpty(data.getAck()) && "200".equals(data.getAck())) {
                                        SimCardInfoIntoDevice(deviceInfo, data, position);
                                        cacheSimCardInfo(deviceInfo.getDeviceEseeId(), data);
                                    }
                                } else {
                                    mTrafficMap.put(eseeId, 1);
                                }
                            } else {
                                mTrafficMap.put(eseeId, -1);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * mFilterList is cleared and returned on every call, so an earlier result held elsewhere
     * changes too. An empty pattern returns every device. Otherwise eseeId or name is matched
     * case-insensitively, and devices missing either are skipped.
     */
    private List<DeviceInfo> findRelativeDevices(String pattern) {
        mFilterList.clear();

        if (pattern.isEmpty()) {
            mFilterList.addAll(mData);
        } else {
            for (DeviceInfo info : mData) {
                String eseeId = info.getDeviceEseeId();
                String name = info.getDeviceName();

                if (TextUtils.isEmpty(eseeId) || TextUtils.isEmpty(name)) {
                    continue;
                }

                if (eseeId.toLowerCase().contains(pattern.toLowerCase()) ||
                        name.toLowerCase().contains(pattern.toLowerCase())) {
                    mFilterList.add(info);
                }
            }
        }

        return mFilterList;
    }

    /**
     * 跳转至云录制界面
     */
    private void jupeIntoCloudRecord(DeviceInfo info, int mChannel) {

        // Pads route straight to cloud records. Phones check the password first, act on
        // mCurrentItemClickInfo rather than info, and send gateways to the channel picker.
        if (ApplicationHelper.getInstance().isPad()) {
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
                    .with("INTENT_INFO", info)
                    .with("INTENT_ESEEID", info.getDeviceEseeId())
                    .with("INTENT_CHANNEL", mChannel)
                    .go(mContext);
        } else {
            if (isDevicePwdError(info)) {
                return;
            }
            if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                showChannelDialog(mCurrentItemClickInfo);
            } else {
                handleOpenDisplayActivity(true);
            }
        }
    }

    @OnClick(R2.id.act_ap_device_search_delete)
    void onClickDeleteContent(View view) {
        searchDevicesEt.setText("");
    }

    @OnClick(R2.id.act_ap_list_cancel_search)
    void onClickCancelSearch(View view) {
        searchDevicesEt.setText("");
        searchDevicesEt.clearFocus();
        hideSoftInputWindow(view);
    }

    /**
     * 隐藏输入法
     */
    private void hideSoftInputWindow(View view) {
        // The keyboard is hidden only while the input method is active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
