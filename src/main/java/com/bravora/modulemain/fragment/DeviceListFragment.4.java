package com.bravora.modulemain.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CustomInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.NvrVersionInfo;
import com.bravora.commonutils.cache.DeviceInfoCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.event.CloudRefreshEvent;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.LogThreadPoolExecutor;
import com.bravora.modulemain.helper.NvrUpdateHelper;
import com.bravora.modulemain.utils.DeviceSharePermissionManager;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * Device list screen. It loads devices, marks NVR and gateway firmware levels, queues firmware and
 * NVR update checks, places the ad item and, for a given connect key, auto-binds cloud channels.
 */
public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener
        , DeviceRecyclerAdapter.OnItemClickListener, ListDialogFragment.OnItemDialogFragmentListener
        , AlertDialog.OnAlertDialogClickListener, CloudStatusChangedEvent.OnCloudStatusChangedEvent,
        SelectChannelDialog.OnItemChannelListener, ShareSetPwdDialog.OnShareSetPwdClickListener
        , ShareModifyPwdDialog.OnSharePwdModifyClickListener, OnP2PDisConnectListener {

    /**
     * Guards mData between the callback that replaces it and the background cloud-binding worker.
     */
    private final Object mLock = new Object();
    private List<DeviceInfo> mData = new ArrayList<>();
    @BindView(R2.id.device_recycler)
    RecyclerView mDeviceRecycler;
    private DeviceRecyclerAdapter mDeviceAdapter;
    private int currentItemType = 0;
    private GuideListener mGuideListener;
    private NvrUpdateHelper mNvrUpdateHelper;

    /**
     * With no core threads and a SynchronousQueue, tasks are never queued: each one reuses an idle
     * thread or starts a new one. Idle threads end after 60 seconds.
     */
    private ExecutorService mCachedThreadPool = new LogThreadPoolExecutor(0
            , Integer.MAX_VALUE
            , 60L
            , TimeUnit.SECONDS
            , new SynchronousQueue<Runnable>());
    private boolean isRequestData;

    //---------------------------需要自动同步云存储的设备-----------------------
    /**
     * 云绑定通道
     */
    private List<Integer> cloudChannel;
    /**
     * cloudChannel 成功绑定的设备个
     */
    private int cloudOpenSuccesssNums;
    /**
     * 是否为第一次进入
     */
    private boolean isFirst = false;

    private List<String> mPerDeviceInfoList;
    private List<String> mMotionNotOnDeviceList;
    private volatile boolean isSettingTop = false;
    private ArrayList<NvrVersionInfo> nvrVersionInfos;
    private volatile Map<String, DeviceFWInfo> mUpdateFwMaps;
    @BindView(R2.id.device_error_layout)
    LinearLayout deviceErrorLayout;
    @BindView(R2.id.item_device_rl)
    LinearLayout deviceLayout;
    @BindView(R2.id.et_search_devices)
    EditText searchDevicesEt;
    private volatile boolean isRequestAdData;

    // 比较前补齐为偶数位，再在末尾补0统一长度
    private boolean isGreaterOrEqualVersion(String version, String goalVersion) {
        boolean result = false;
        // Breaking out of this labelled block skips the comparison and leaves result false.
        let:
        {
            if (TextUtils.isEmpty(version) || TextUtils.isEmpty(goalVersion)) {
                break let;
            }
            try {
                if (version.length() % 2 != 0) {
                    version = "0" + version;
                }
                if (goalVersion.length() % 2 != 0) {
                    goalVersion = "0" + goalVersion;
                }
                version = version.toLowerCase();
                goalVersion = goalVersion.toLowerCase();
                StringBuilder builder;
                if (version.length() > goalVersion.length()) {
                    int diff = version.length() - goalVersion.length();
                    builder = new StringBuilder(goalVersion);
                    for (int i = 0; i < diff; i++) {
                        builder.append("0");
                    }
                    goalVersion = builder.toString();
                } else if (version.length() < goalVersion.length()) {
                    int diff = goalVersion.length() - version.length();
                    builder = new StringBuilder(version);
                    for (int i = 0; i < diff; i++) {
                        builder.append("0");
                    }
                    version = builder.toString();
                }
                result = version.compareTo(goalVersion) >= 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void updateAdUI() {
        if (mContext == null || isRequestAdData) {
            return;
        }
        // The flag is set before the request and reset only in the callback, so calls made while a
        // request is outstanding are ignored.
        isRequestAdData = true;
        JAResultListener<Integer, LoginUserInfo> listener = new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer code, LoginUserInfo resultInfo, IOException e) {
                handleUpdateAdUI(resultInfo);
                isRequestAdData = false;
            }
        };
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(VRCamOpenApi.REAL_APP_BUNDLE, AppVersionUtil.getAppVersionName(mContext), "eseecloud_deviceList", LoginUserInfo.class, listener);

    }

    private void initCustom() {
        OpenAPIManager.getInstance().getCloudController().customApp(VRCamOpenApi.REAL_APP_BUNDLE, CustomInfo.class, new JAResultListener<Integer, CustomInfo>() {
            @Override
            public void onResultBack(Integer integer, CustomInfo customInfo, IOException e) {
                if (integer == 1 && customInfo != null) {
                    if (customInfo.getCustom_display().contains("cloud")) {
                        HabitCache.setEnableCloudStore(true);
                        if (CloudRefreshEvent.getInstance().getOnResourceRefreshListener() != null) {
                            CloudRefreshEvent.getInstance().getOnResourceRefreshListener().onCloudRefresh();
                        }
                    }
                    HabitCache.setIOT4G(customInfo.getIOT4G());
                }
            }
        });
    }

    private void compareNvrVersion(DeviceInfo deviceInfo, NvrVersionInfo fwInfo) {
        // Without a firmware version, the device's flags are left unchanged.
        if (TextUtils.isEmpty(fwInfo.getFwversion())) {
            return;
        }

        // Gateways, and devices whose serial starts with "JAG" or "JAR", use the 03000000
        // threshold; every other device uses 02080900. This method only ever sets the flags to
        // true and never clears them.
        if (deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway
                || (deviceInfo.getSerialID() != null && (deviceInfo.getSerialID().startsWith("JAG") || deviceInfo.getSerialID().startsWith("JAR")))) {
            if (isGreaterOrEqualVersion(fwInfo.getFwversion(), "03000000")) {
                deviceInfo.setNewGW(true);
                DeviceInfoCache.markNewGWFlag(getContext(), deviceInfo.getDeviceEseeId());
            }
        } else {
            if (isGreaterOrEqualVersion(fwInfo.getFwversion(), "02080900")) {
                deviceInfo.setNewNVR(true);
            }
        }

    }

    private void handleUpdateAdUI(LoginUserInfo userInfo) {
        final List<DeviceInfo> data = mDeviceAdapter.getData();
        if (data == null || data.isEmpty()) {
            Log.d("onDataResult", "data size <= 0");
            return;
        }

        // 广告项所在位置，没有时取最后一项
        int adIndex = data.size() - 1;
        for (int i = data.size() - 1; i >= 0; i--) {
            DeviceInfo deviceInfo = data.get(i);
            if (deviceInfo != null && deviceInfo.getItemType() == 13) {
                adIndex = i;
                break;
            }
        }

        String adImageUrl = null;
        String adSkipUrl = null;
        if (userInfo != null && userInfo.getList() != null && userInfo.getList().size() > 0) {
            adImageUrl = userInfo.getList().get(0).getImg_loadurl();
            adSkipUrl = userInfo.getList().get(0).getImg_skipurl();
        }

        String cacheAdImageUrl = APIDataHelper.adLoadImageUrl;
        String cacheAdSkipUrl = APIDataHelper.adSkipImageUrl;

        // The URLs count as changed only when a non-empty image URL arrived and either it differs
        // from the cached one or the skip URLs differ, with null and empty treated alike. An empty
        // image URL in the response keeps the cached ad as it is.
        boolean urlChanged = !TextUtils.isEmpty(adImageUrl) && (
                (!adImageUrl.equals(cacheAdImageUrl))
                        || (TextUtils.isEmpty(adSkipUrl) && !TextUtils.isEmpty(cacheAdSkipUrl))
                        || (!TextUtils.isEmpty(adSkipUrl) && TextUtils.isEmpty(cacheAdSkipUrl))
                        || (!TextUtils.isEmpty(adSkipUrl) && !TextUtils.isEmpty(cacheAdSkipUrl)
                        && !adSkipUrl.equals(cacheAdSkipUrl)));

        if (!urlChanged) {
            Log.d("onDataResult", "return-->");
            return;
        }

        // The cache is updated before the item, so the same response is not applied a second time.
        APIDataHelper.setAdContent(adImageUrl, adSkipUrl);

        // The URLs go onto the item of type 13 nearest the end, or onto the last item when there
        // is none.
        DeviceInfo adInfo = data.get(adIndex);

        adInfo.setAdImageUrl(adImageUrl);
        adInfo.setAdSkipUrl(adSkipUrl);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("onDataResult", "notifyDataSetChanged-->");
                mDeviceAdapter.notifyDataSetChanged();
            }
        });
    }

    private void updateUI(final List<DeviceInfo> dataList) {
        isRequestData = false;

        mHandler.sendEmptyMessage(3);
        final List<DeviceNvrUpdateInfo> updateList = new ArrayList<>();
        List<String> noFWNVRUpgradeDevices = new ArrayList<>();
        List<String> failedList = null;
        if (mNvrUpdateHelper != null) {
            failedList = mNvrUpdateHelper.getUpdateFailedIds();
        }

        // mLock guards the per-device scan and the swap of mData. The version fetch and the update
        // check also run while it is held.
        synchronized (mLock) {
            for (DeviceInfo deviceInfo : dataList) {
                // Only devices with an empty port for which isFromTutkSystem() is false are
                // annotated; all others pass through unchanged.
                if (TextUtils.isEmpty(deviceInfo.getPort())
                        && !deviceInfo.isFromTutkSystem()) {
                    long shareId = 0;
                    try {
                        // A share ID that is missing or fails to parse leaves shareId at 0. Such a
                        // device is then handled as owned by this account, both in the firmware
                        // check and in the NVR update check below.
                        shareId = Long.parseLong(deviceInfo.getShareID());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if ((deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR
                            || deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway)) {
                        boolean hasFoundVersion = false;
                        if (nvrVersionInfos != null && !nvrVersionInfos.isEmpty()) {
                            for (NvrVersionInfo versionInfo : nvrVersionInfos) {
                                if (deviceInfo.getDeviceEseeId() != null &&
                                        deviceInfo.getDeviceEseeId().equals(versionInfo.getEseeid())) {
                                    hasFoundVersion = true;
                                    compareNvrVersion(deviceInfo, versionInfo);
                                    break;
                                }
                            }
                        }
                        // Devices without a cached version are collected here and fetched together
                        // in one getNvrVersion call after the loop.
                        if (!hasFoundVersion) {
                            noFWNVRUpgradeDevices.add(deviceInfo.getDeviceEseeId());
                        }
                    }

                    if (HabitCache.shouldCheckFWVersion()) {//非必须时机 进行版本检测
                        // The check covers only online devices (status 1) that need no
                        // pre-connect, and covers NVRs only when their serial starts with "JAT".
                        if (!TextUtils.isEmpty(deviceInfo.getDeviceEseeId())
                                && !deviceInfo.isNeedPreConnect()
                                && deviceInfo.getStatus() == 1
                                && (deviceInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.NVR
                                || (!TextUtils.isEmpty(deviceInfo.getSerialID())
                                && deviceInfo.getSerialID().startsWith("JAT")))
                                && mUpdateFwMaps != null) {
                            List<String> noRemindKey = JAGson.getInstance().fromJson(HabitCache.getNoRemindFWUpgrade(), new TypeToken<List<String>>() {
                            }.getType());
                            if (!noRemindKey.contains(deviceInfo.getDeviceConnectKey())) {//没有被设置不再提醒则进行检查
                                if (shareId == 0) {//主账号
                                    // Only the key is recorded; the value stays null here.
                                    mUpdateFwMaps.put(deviceInfo.getDeviceEseeId(), null);
                                } else if (deviceInfo.getShareState() != 0) {
                                    DeviceSharePermissionManager permissionManager = new DeviceSharePermissionManager();
                                    permissionManager.setPermission(deviceInfo.getShareState());
                                    if (permissionManager.isAllow(8)) {
                                        mUpdateFwMaps.put(deviceInfo.getDeviceEseeId(), null);
                                    }
                                }
                            }
                        }
                    }


                    if (mNvrUpdateHelper != null && mNvrUpdateHelper.isShouldCheck()
                            && !TextUtils.isEmpty(deviceInfo.getDeviceEseeId())) {
                        // Only owned NVRs go into the update check, each starting with status -1.
                        if (deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR && shareId == 0) {
                            DeviceNvrUpdateInfo nvrUpdateInfo = new DeviceNvrUpdateInfo();
                            nvrUpdateInfo.setDeviceId(deviceInfo.getDeviceEseeId());
                            nvrUpdateInfo.setStatus(-1);
                            nvrUpdateInfo.setDeviceName(deviceInfo.getDeviceName());
                            updateList.add(nvrUpdateInfo);
                        }
                    }

                    // This pass only sets the failure flag and never clears it.
                    if (failedList != null && !failedList.isEmpty()) {
                        if (deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
                            for (String deviceId : failedList) {
                                if (deviceId.equals(deviceInfo.getDeviceEseeId())) {
                                    deviceInfo.setNvrFixFailed(true);
                                }
                            }
                        }
                    }
                }
            }

            // The list is replaced under mLock, which the cloud-binding worker also holds while
            // iterating mData.
            mData = dataList;

            if (!updateList.isEmpty()) {
                if (mNvrUpdateHelper != null) {
                    mNvrUpdateHelper.checkDeviceShouldUpdate(updateList);
                }
            }

            if (!noFWNVRUpgradeDevices.isEmpty()) {
                getNvrVersion(noFWNVRUpgradeDevices);
            }
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // This runnable reads mData without the lock. isSettingTop scrolls the list to the
                // top once and is then cleared.
                if (mData != null && mData.size() > 0) {
                    if (isSettingTop) {
                        isSettingTop = false;
                        mDeviceRecycler.getLayoutManager().scrollToPosition(0);
                    }

                    enableShowNewDevice(mData.get(0).getItemType() == 13
                            || mData.get(0).getItemType() == 5);

                    mDeviceAdapter.setData(mData);

                    // The prompt lists are rebuilt only on the first load; later refreshes leave
                    // them as they are.
                    if (isFirst) {
                        mPerDeviceInfoList.clear();
                        mMotionNotOnDeviceList.clear();

                        for (DeviceInfo info : mData) {
                            //动检提示用的
                            if (!TextUtils.isEmpty(info.getDeviceConnectKey())
                                    && !info.isNeedPreConnect() && info.getCameraList() != null && !info.getCameraList().isEmpty()
                                    && (info.isEnableCloudRecord() || info.isEnableCloudCard())) {
                                if (!HabitCache.getNotRemindPromo()) {//若还没有勾选不再提示
                                    int openCount = 0;
                                    for (CameraInfo cameraInfo : info.getCameraList()) {
                                        if (cameraInfo.getCloudId() != 0) {
                                            openCount++;
                                        }
                                    }

                                    // Example: with 4 channels and 2 opened, 2 < 3 adds the key;
                                    // with 3 opened it is not added. A device with no opened
                                    // channel is always added.
                                    if (openCount == 0 || openCount < info.getChannelCount() - 1) {
                                        mPerDeviceInfoList.add(info.getDeviceConnectKey());
                                    }
                                }
                                // The key is added whether or not the promo prompt has been muted.
                                mMotionNotOnDeviceList.add(info.getDeviceConnectKey());
                            }
                        }

                        isFirst = false;
                    }

                    startDeviceConnect();

                    // The guide shows when the list holds a single item, or two items of which the
                    // first has type 13.
                    if (mData.size() == 1) {
                        if (mGuideListener != null) {
                            mGuideListener.showGuide();
                        }
                    } else if (mData.size() == 2 && mData.get(0).getItemType() == 13) {
                        if (mGuideListener != null) {
                            mGuideListener.showGuide();
                        }
                    }
                } else {
                    // An empty list is still passed to the adapter so it no longer holds the
                    // previous rows before the error layout shows.
                    mDeviceAdapter.setData(mData);
                    deviceLayout.setVisibility(View.GONE);
                    deviceErrorLayout.setVisibility(View.VISIBLE);
                }

                // The search filter is reapplied after every refresh so the results come from the
                // new data.
                String searchContent = searchDevicesEt.getText().toString();
                if (!TextUtils.isEmpty(searchContent)) {
                    List<DeviceInfo> result = findRelativeDevices(searchContent);
                    handleRelativeDevicesResult(result, searchContent);
                }


                // This runs last because handleUpdateAdUI reads the adapter's data, set above, and
                // returns early when that data is empty.
                updateAdUI();
            }
        });

    }

    private void getDataAndOpenRecord(final String connectKey) {
        // An empty key means a plain refresh: scroll to the top and connect every device. A
        // non-empty key limits the work below to matching devices.
        if (TextUtils.isEmpty(connectKey)) {
            mDeviceRecycler.scrollToPosition(0);
        }

        mHandler.sendEmptyMessage(2);
        mHandler.sendEmptyMessage(5);

        isRequestData = true;
        // These are reset before the request because the worker below appends to cloudChannel and
        // binds from it.
        cloudChannel.clear();
        cloudOpenSuccesssNums = 0;
        APIDataHelper.getDeviceList(mContext, mData, currentItemType, new APIDataHelper.OnDataResultListener<String, List<DeviceInfo>>() {
            @Override
            public void onDataResult(String s, final List<DeviceInfo> dataList) {
                mHandler.sendEmptyMessage(3);

                isRequestData = false;
                synchronized (mLock) {
                    mData = dataList;
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        enableShowNewDevice(mData.get(0).getItemType() == 13
                                || mData.get(0).getItemType() == 5);
                        mDeviceAdapter.setData(mData);

                        if (TextUtils.isEmpty(connectKey)) {
                            startDeviceConnect();
                        } else {
                            for (DeviceInfo info : mData) {
                                //动检提示用的
                                if (!TextUtils.isEmpty(info.getDeviceConnectKey()) && info.getDeviceConnectKey().contains(connectKey)) {
                                    if (info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR
                                            || info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                                        boolean hasFoundVersion = false;
                                        if (nvrVersionInfos != null && !nvrVersionInfos.isEmpty()) {
                                            for (NvrVersionInfo versionInfo : nvrVersionInfos) {
                                                if (info.getDeviceEseeId() != null && info.getDeviceEseeId().equals(versionInfo.getEseeid())) {
                                                    hasFoundVersion = true;
                                                    compareNvrVersion(info, versionInfo);
                                                    break;
                                                }
                                            }
                                        }
                                        if (!hasFoundVersion) {
                                            getNvrVersion(Arrays.asList(info.getDeviceEseeId()));
                                        }
                                    }


                                    if (info.isEnableCloudRecord() || info.isEnableCloudCard()) {
                                        if (!HabitCache.getNotRemindPromo()) {//若还没有勾选不再提示
                                            if (!HabitCache.getNotRemindPromo() && info.getCameraList() != null) {
                                                int openCount = 0;
                                                for (CameraInfo cameraInfo : info.getCameraList()) {
                                                    if (cameraInfo.getCloudId() != 0) {
                                                        openCount++;
                                                    }
                                                }

                                                if (openCount == 0 || openCount < info.getChannelCount() - 1) {
                                                    mPerDeviceInfoList.add(info.getDeviceConnectKey());
                                                }
                                            }
                                        }
                                        mMotionNotOnDeviceList.add(info.getDeviceConnectKey());
                                    } else {
                                        // A matched device with neither cloud record nor cloud
                                        // card starts device connection instead of the promo
                                        // bookkeeping.
                                        startDeviceConnect();
                                    }

                                }
                            }
                        }

                        updateAdUI();
                    }


                });

                // Once the pool has been shut down, the binding task is skipped.
                if (!mCachedThreadPool.isShutdown()) {
                    mCachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(connectKey)) {
                                synchronized (mLock) {
                                    for (DeviceInfo info : mData) {
                                        if (!TextUtils.isEmpty(info.getDeviceConnectKey()) && info.isEnableCloudRecord() && info.getDeviceConnectKey().equals(connectKey)) {
                                            for (int i = 0; i < info.getCameraList().size(); i++) {
                                                Log.d("DeviceListFragment", "auto bind cloud id--->" + info.getCameraList().get(i).getCloudId() + " i-->" + i);
                                                // Only channels with a positive cloud ID and a
                                                // positive end time are bound. For example, if
                                                // channels 0 and 2 qualify, the bind request
                                                // receives "[0,2]".
                                                if (info.getCameraList().get(i).getCloudId() > 0 && info.getCameraList().get(i).getEndtime() > 0) {
                                                    cloudChannel.add(i);
                                                }
                                            }

                                            if (cloudChannel.size() > 0) {
                                                String selectChannelArray = JAGson.getInstance().toJson(cloudChannel);
                                                autoBindDevice(info, selectChannelArray);
                                            }

                                            // When fewer channels qualified than the device has,
                                            // the remaining cloud status is fetched.
                                            if (cloudChannel.size() < info.getChannelCount()) {
                                                getNewDeviceCloudStatus(info);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }

                // This runs on the callback's thread with the fresh list and does not wait for the
                // posted UI work.
                updatePushNode(dataList);
            }
        });
    }

}
