package com.bravora.modulemain.fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.FWUpgradeProgressDialog;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.utils.DeviceSharePermissionManager;
import com.bravora.modulesrc.SrcStringManager;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述: 设备列表Fragment
 */
public class DeviceListFragment extends ShakeFragment
        implements SwipeRefreshLayout.OnRefreshListener, DeviceRecyclerAdapter.OnItemClickListener,
        ListDialogFragment.OnItemDialogFragmentListener,
        AlertDialog.OnAlertDialogClickListener, CloudStatusChangedEvent.OnCloudStatusChangedEvent,
        SelectChannelDialog.OnItemChannelListener,
        ShareSetPwdDialog.OnShareSetPwdClickListener, ShareModifyPwdDialog.OnSharePwdModifyClickListener,
        OnP2PDisConnectListener {

    /**
     * Held around every scan of mData in DeviceStateHandleImpl.
     */
    private final Object mLock = new Object();

    private List<DeviceInfo> mData = new ArrayList<>();

    private boolean getPromo = false;

    private boolean isAutoBind = false;

    private MyTimer myTimer;

    private DeviceInfo mCloudDeviceInfo;

    /**
     * Compared with the remote key at 293; it starts empty, so it matches nothing until set.
     */
    private volatile String mCurrentUpdateSn = "";

    private UpdateFwTimer mFwTimer;

    private volatile CopyOnWriteArrayList<String> mUpdateFwDevices;

    private volatile Map<String, DeviceFWInfo> mUpdateFwMaps;

    private FWUpgradeProgressDialog mFWProgressDialog;

    /**
     * 未开移动侦测的设备列表
     */
    private List<String> mMotionNotOnDeviceList;
    private List<String> mPerDeviceInfoList;
    private boolean isVisible;

    private List<HashMap<String, Object>> mShowMotionDeviceList;
    /**
     * The remote-data branch checks this for 1010 and 1011; it starts at 1010.
     */
    private int mFWUpdateState = 1010;

    /**
     * onTick does nothing, so only the total duration matters. On finish it sends message 7 if
     * auto-bind is still on.
     */
    class MyTimer extends CountDownTimer {
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (isAutoBind) {
                mHandler.sendEmptyMessage(7);
            }
        }
    }

    /**
     * Applies one device event, given by mType and mBundle, to mData. Every walk of mData holds
     * mLock, and rows are redrawn only through mHandler messages with what 1 and arg1 set to the
     * row position.
     */
    private class DeviceStateHandleImpl implements Runnable {

        private Bundle mBundle;
        private String mType;

        @Override
        public void run() {
            // The event is dropped when the list is null.
            if (mData == null) {
                return;
            }
            Log.d("DeviceListFragment", "run: ---->处理类型:" + mType);
            if ("ja_result_connect".equals(mType)) {
                int connectType = mBundle.getInt("ja_key_connect_index");
                int connectState = mBundle.getInt("ja_key_connect_state");
                // Index 0 events and any state 6 event pass. Other indices in any other state are
                // dropped, and with index 0 so is state 15.
                if (connectType == 0 || connectState == 6) {
                    if (connectState == 15) {
                        return;
                    }
                    // Position of info in mData, sent as arg1 so the handler redraws that row. It
                    // must advance on every pass, including the continue at 243.
                    int index = 0;
                    String connectKey = mBundle.getString("ja_key_connect_message");
                    synchronized (mLock) {
                        String connectDescription;
                        for (DeviceInfo info : mData) {
                            // Stop once the fragment is detached, since getResources() throws on a
                            // detached fragment.
                            if (!isAdded()) {
                                return;
                            }
                            if (!TextUtils.isEmpty(info.getDeviceConnectKey()) && info.getDeviceConnectKey().equals(connectKey)) {

                                Log.i("DeviceListFragment", "run: ------>设备昵称：" + info.getDeviceName()
                                        + " 设备标识：" + connectKey
                                        + " 设备状态：" + connectState
                                        + " 当前线程名称：" + Thread.currentThread().getName());
                                // An empty description means the row keeps its current text. Lines
                                // 217 and 274 skip both the update and the redraw while it stays
                                // empty.
                                connectDescription = "";
                                // 连接状态: 0/1 连接中, 2/9/11/12 离线, 6 已连接, 10 用户名或密码错误
                                switch (connectState) {
                                    case 0:
                                    case 1:
                                        connectDescription = getResources().getString(SrcStringManager.SRC_myDevice_connection);
                                        break;
                                    case 2:
                                    case 9:
                                    case 11:
                                    case 12:
                                        connectDescription = getResources().getString(SrcStringManager.SRC_myDevice_offline);
                                        // mPerDeviceInfoList holds keys still waiting for a
                                        // result. When the last one leaves and getPromo is set,
                                        // getData() runs.
                                        if (mPerDeviceInfoList.contains(info.getDeviceConnectKey())) {
                                            mPerDeviceInfoList.remove(info.getDeviceConnectKey());
                                            if (mPerDeviceInfoList.size() == 0 && getPromo) {
                                                getData();
                                            }
                                        }
                                        info.refreshOfflineTime();
                                        if (!info.isNeedPreConnect()) {
                                            // mCloudDeviceInfo is dereferenced whenever isAutoBind
                                            // is true, so it must be set before isAutoBind is
                                            // turned on.
                                            if (isAutoBind && info.getDeviceConnectKey().equals(mCloudDeviceInfo.getDeviceConnectKey())) {
                                                mHandler.sendEmptyMessage(7);
                                            }
                                            // A device that drops offline leaves the
                                            // firmware-check map, and checkCondition2CheckFW() is
                                            // re-run on the smaller map.
                                            if (HabitCache.shouldCheckFWVersion() && !TextUtils.isEmpty(info.getDeviceEseeId())) {
                                                if (mUpdateFwMaps != null) {
                                                    mUpdateFwMaps.remove(info.getDeviceEseeId());
                                                    checkCondition2CheckFW();
                                                }
                                            }
                                        }
                                        break;

                                    case 6:
                                        // NVRs and port "80" devices show online as soon as state
                                        // 6 arrives. Others keep an empty description unless a
                                        // later step sets it.
                                        if (info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR ||
                                                (info.getPort() != null && info.getPort().equals("80"))) {
                                            connectDescription = getResources().getString(SrcStringManager.SRC_myDevice_online);
                                        }

                                        // On a first connection (index 0, no remote info yet) the
                                        // remote info is requested. The online text then waits for
                                        // that reply, which the remote-data branch sets at 383.
                                        if (connectType == 0 && info.getRemoteInfo() == null) {

                                            if (!info.isNeedPreConnect()) {
                                                getDeviceRemoteInfo(info);
                                                // The firmware check is queued only for devices with
                                                // an ESee id, a port other than "80", and not from
                                                // the Tutk system. They must also be either non-NVR
                                                // or an NVR whose serial starts with "JAT".
                                                if (HabitCache.shouldCheckFWVersion() &&
                                                        !TextUtils.isEmpty(info.getDeviceEseeId()) &&
                                                        (TextUtils.isEmpty(info.getPort()) || !info.getPort().equals("80")) &&
                                                        !info.isFromTutkSystem() &&
                                                        (info.getBaseDeviceType() != DeviceInfo.BaseDeviceType.NVR ||
                                                                (!TextUtils.isEmpty(info.getSerialID()) && info.getSerialID().startsWith("JAT")))) {
                                                    long shareId;
                                                    try {
                                                        // An empty, missing or non-numeric share id counts
                                                        // as 0 and takes the unshared path at 190.
                                                        shareId = Long.parseLong(info.getShareID());
                                                    } catch (NumberFormatException e) {
                                                        shareId = 0;
                                                        e.printStackTrace();
                                                    }
                                                    // Devices whose connect key is in the stored
                                                    // no-remind list are never queued. That list is
                                                    // parsed from HabitCache on every qualifying state 6
                                                    // event.
                                                    if (mUpdateFwMaps != null && !((List<String>) JAGson.getInstance().fromJson(HabitCache.getNoRemindFWUpgrade(),
                                                            new TypeToken<List<String>>() {
                                                            }.getType())).contains(info.getDeviceConnectKey())) {
                                                        if (shareId == 0) {
                                                            // Only the key matters here; the value is left null.
                                                            mUpdateFwMaps.put(info.getDeviceEseeId(), null);
                                                        } else {
                                                            // Shared devices are queued only with a nonzero
                                                            // share state that the permission manager allows for
                                                            // permission 8.
                                                            if (info.getShareState() != 0) {
                                                                DeviceSharePermissionManager manager = new DeviceSharePermissionManager();
                                                                manager.setPermission(info.getShareState());
                                                                if (manager.isAllow(8)) {
                                                                    mUpdateFwMaps.put(info.getDeviceEseeId(), null);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                connectDescription = getResources().getString(SrcStringManager.SRC_myDevice_online);
                                            }
                                        } else {
                                            connectDescription = getResources().getString(SrcStringManager.SRC_myDevice_online);
                                        }

                                        requestPromo(info);
                                        // A single device already showing the dormancy text keeps
                                        // it when it reports connected, instead of switching to
                                        // online.
                                        if (!info.isNeedPreConnect() && info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single &&
                                                getResources().getString(SrcStringManager.SRC_devicelist_dormancy).equals(info.getConnectDescription())) {
                                            connectDescription = getResources().getString(SrcStringManager.SRC_devicelist_dormancy);
                                        }
                                        // Pre-connect single devices store the state and, when
                                        // there is a description, read the global device info
                                        // asynchronously. The callback captures i, so its redraw
                                        // targets this row even though index keeps moving. The
                                        // continue skips the shared update at 269 and the break at
                                        // 283, so the scan goes on and later rows with the same
                                        // key are handled too.
                                        if (info.isNeedPreConnect() && info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
                                            info.setConnectParameter(connectState);
                                            if (!"".equals(connectDescription)) {
                                                info.setConnectDescription(connectDescription);
                                                final int i = index;
                                                OpenAPIManager.getInstance().getDeviceController().readGlobalDeviceInfo(
                                                        info.getDeviceConnectKey(), new JAResultListener<Integer, BaseInfo>() {
                                                            @Override
                                                            public void onResultBack(Integer type, BaseInfo t, IOException exception) {
                                                                if (t != null) {
                                                                    // Only a type 1 result is parsed. Any non-null
                                                                    // result still posts the redraw; a null one posts
                                                                    // nothing.
                                                                    if (type == 1) {
                                                                        try {
                                                                            GlobalDeviceInfo globalDeviceInfo = JAGson.getInstance().fromJson(t.toString(), GlobalDeviceInfo.class);
                                                                            if (globalDeviceInfo.getDevicetype().contains("BATTERYIPC")) {
                                                                                info.setConnectDescription(getSourceString(SrcStringManager.SRC_devicelist_dormancy));
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                    Message message = new Message();
                                                                    message.what = 1;
                                                                    message.arg1 = i;
                                                                    mHandler.sendMessage(message);
                                                                }
                                                            }
                                                        });
                                                index++;
                                                continue;
                                            }
                                        }
                                        break;

                                    case 10:
                                        if (!info.isNeedPreConnect()) {
                                            connectDescription = getResources().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password);
                                            if (isAutoBind && info.getDeviceConnectKey().equals(mCloudDeviceInfo.getDeviceConnectKey())) {
                                                mHandler.sendEmptyMessage(7);
                                            }
                                            if (HabitCache.shouldCheckFWVersion() && !TextUtils.isEmpty(info.getDeviceEseeId())) {
                                                if (mUpdateFwMaps != null) {
                                                    mUpdateFwMaps.remove(info.getDeviceEseeId());
                                                    checkCondition2CheckFW();
                                                }
                                            }
                                            if (mPerDeviceInfoList.contains(info.getDeviceConnectKey())) {
                                                mPerDeviceInfoList.remove(info.getDeviceConnectKey());
                                                if (mPerDeviceInfoList.size() == 0 && getPromo) {
                                                    getData();
                                                }
                                            }
                                        }
                                        break;
                                }
                                // Pre-connect devices take no state 0, 9 or 12 here. A device
                                // whose stored state is 10 also keeps it when 12 arrives, so a
                                // later offline report does not replace the wrong-credentials
                                // text.
                                if ((!info.isNeedPreConnect() || (connectState != 0
                                        && connectState != 9
                                        && connectState != 12))
                                        && !(info.getConnectParameter() == 10 && connectState == 12)) {
                                    info.setConnectParameter(connectState);
                                    if (!"".equals(connectDescription)) {
                                        info.setConnectDescription(connectDescription);
                                        Message message = new Message();
                                        message.what = 1;
                                        message.arg1 = index;
                                        mHandler.sendMessage(message);
                                    }
                                }

                                // Outside the pre-connect path, only the first row matching the
                                // key is updated per event.
                                break;
                            }
                            index++;
                        }
                    }
                }
            } else if ("ja_result_remote_data".equals(mType)) {
                String remoteKey = mBundle.getString("ja_key_remote_device");
                String data = mBundle.getString("ja_key_remote_message");
                // While mFWUpdateState is 1011, every remote-data event ends in this block and no
                // row is updated. The state goes back to 1010 only when data containing "option"
                // arrives for mCurrentUpdateSn.
                if ((mFWUpdateState == 1011)) {
                    if (!TextUtils.isEmpty(data) && data.contains("option") && (mCurrentUpdateSn != null && mCurrentUpdateSn.equals(remoteKey))) {
                        if (mFwTimer != null && mFwTimer.getConnectKey().equals(remoteKey)) {
                            mFwTimer.cancel();
                            // UI work runs on mHandler's thread and reads mFwTimer when it runs,
                            // not when posted.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mUpdateFwDevices.remove(mFwTimer.getDeviceId());
                                    if (mFWProgressDialog != null && mFWProgressDialog.isShowing()) {
                                        mFWProgressDialog.dismiss();
                                    }
                                    showFWUpgradePromptDialog(mFwTimer.getDeviceName());
                                }
                            });
                        }
                        mFWUpdateState = 1010;
                    }
                    return;
                }
                synchronized (mLock) {

                    for (DeviceInfo modifyInfo : mData) {
                        boolean isEseeIdMatch;
                        // Since && binds tighter than ||, a device matches when its non-empty
                        // connect key equals remoteKey, or its ESee id equals remoteKey. It also
                        // matches when it has any port and its connect key contains remoteKey.
                        isEseeIdMatch = !TextUtils.isEmpty(modifyInfo.getDeviceConnectKey()) && (modifyInfo.getDeviceConnectKey().equals(remoteKey) || modifyInfo.getDeviceEseeId().equals(remoteKey)) ||
                                (modifyInfo.getPort() != null && modifyInfo.getDeviceConnectKey().contains(remoteKey));
                        if (!isEseeIdMatch) {
                            continue;
                        }
                        // The credentials text and redraw do not stop parsing; the rest of the
                        // data is still applied below.
                        if (!TextUtils.isEmpty(data) && data.contains("Authorization failed")) {
                            if (!getResources().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password).equals(modifyInfo.getConnectDescription())) {
                                modifyInfo.setConnectDescription(getResources().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                            }
                            Message message = new Message();
                            message.what = 1;
                            message.arg1 = mData.indexOf(modifyInfo);
                            mHandler.sendMessage(message);
                        }

                        try {
                            RemoteInfo info = JAGson.getInstance().fromJson(data, RemoteInfo.class);
                            RemoteInfo.IPCamClass ipCamClass = info.getIPCam();
                            // Data without an IPCam section skips this device only; the scan
                            // continues.
                            if (ipCamClass == null) {
                                continue;
                            }

                            cacheRemoteInfo(info, modifyInfo);

                            getDeviceLteInfo(modifyInfo);
                            // A true result ends the whole event here. The global info cache,
                            // promo request and state updates are skipped, and so are any further
                            // matching devices.
                            if (mergeDeviceLteInfo(data)) {
                                return;
                            }

                            cacheGlobalDeviceInfo(info, modifyInfo);

                            requestPromo(modifyInfo);

                            RemoteInfo.DeviceInfoClass deviceInfoClass = ipCamClass.getDeviceInfo();
                            if (deviceInfoClass != null) {
                                boolean isNeedNotification = false;
                                boolean isNeedPreConnect = modifyInfo.isNeedPreConnect();
                                if (!isNeedPreConnect) {

                                    try {
                                        // Carry the known LTE data into the new info before it
                                        // replaces the old one at 382.
                                        if ((modifyInfo.getRemoteInfo() != null)) {
                                            info.getIPCam().setLte(modifyInfo.getRemoteInfo().getIPCam().getLte());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // For gateways, thumbnails of channels reporting status 0 are
                                    // deleted, and a missing channel list is swallowed. If the new
                                    // reply has no channel status, the previous list is kept.
                                    if (modifyInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                                        try {
                                            List<RemoteInfo.ChannelStatusClass> device = info.getIPCam().getChannelStatus();
                                            for (int i = 0; i < device.size(); i++) {
                                                RemoteInfo.ChannelStatusClass statusClass = device.get(i);
                                                Log.d("DeviceListFragment", "run: hqh21 i = " + i + ", status = " + statusClass.getStatus());
                                                if (statusClass.getStatus() == 0) {
                                                    Log.d("DeviceListFragment", "run: delete hqh21 i = " + i + ", res = "
                                                            + ThumbManager.getInstance().deleteThumb(modifyInfo.getDeviceConnectKey(), i));
                                                }
                                            }
                                        } catch (NullPointerException e) {

                                        }
                                        if (modifyInfo.getRemoteInfo() != null && info.getIPCam().getChannelStatus() == null) {
                                            List<RemoteInfo.ChannelStatusClass> channelStatusClassList = modifyInfo.getRemoteInfo().getIPCam().getChannelStatus();
                                            info.getIPCam().setChannelStatus(channelStatusClassList);
                                        }
                                    }

                                    modifyInfo.setRemoteInfo(info);
                                    modifyInfo.setConnectDescription(getResources().getString(SrcStringManager.SRC_myDevice_online));
                                    modifyInfo.refreshOfflineTime();
                                    if (!TextUtils.isEmpty(ipCamClass.getDeviceInfo().getFWVersion())) {
                                        addDeviceFW(modifyInfo);
                                    }
                                    isNeedNotification = true;
                                }

                                // The video service flag changes only when the raw JSON has
                                // "Feature", "Live" and "Record" keys. It is 1 if live or record
                                // is on, else -1.
                                if (data.contains("\"Feature\"") && data.contains("\"Live\"") && data.contains("\"Record\"")) {
                                    if (ipCamClass.getFeature() != null) {
                                        boolean isVideoService = ipCamClass.getFeature().isLive()
                                                || ipCamClass.getFeature().isRecord();
                                        modifyInfo.setVideoService(isVideoService ? 1 : -1);
                                        isNeedNotification = true;
                                    }
                                }

                                if (isNeedNotification) {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.arg1 = mData.indexOf(modifyInfo);
                                    mHandler.sendMessage(message);
                                }

                                // Pre-connect devices stop after the redraw, and the event ends
                                // for any remaining devices too.
                                if (modifyInfo.isNeedPreConnect()) {
                                    return;
                                }
                            }

                            // The 16K audio flag is only ever set here, never cleared.
                            if (ipCamClass.getModeSetting() != null && ipCamClass.getModeSetting().getAudioSample() == 16000) {
                                modifyInfo.set16KAudio(true);
                            }

                            if (ipCamClass.getOsscloudSetting() != null
                                    && ipCamClass.getOsscloudSetting().getUpload() != null && modifyInfo.isEnableCloudRecord()) {

                                boolean isOpenCloud = false;
                                for (int i = 0; i < ipCamClass.getOsscloudSetting().getUpload().size(); i++) {
                                    // Upload IDs are 1-based, so ID 1 maps to camera 0. An ID past
                                    // the camera list throws, the catch at 505 takes it, and this
                                    // device's remaining steps are skipped.
                                    int j = ipCamClass.getOsscloudSetting().getUpload().get(i).getID() - 1;
                                    if (modifyInfo.getCameraList().get(j).getCloudId() > 0 &&
                                            modifyInfo.getCameraList().get(j).getCloudStatus() == 1) {
                                        // Camera marked cloud status 1 but upload disabled on the
                                        // device syncs with true. Status 0 but upload enabled
                                        // syncs with false. The cloud id is bracketed, e.g. 42
                                        // gives "[42]".
                                        if (!ipCamClass.getOsscloudSetting().getUpload().get(i).isEnabled()) {
                                            String hexStr = "[" + modifyInfo.getCameraList().get(j).getCloudId() + "]";
                                            synchronousCloud(modifyInfo, hexStr, true);
                                            isOpenCloud = true;
                                        }
                                    }

                                    if (modifyInfo.getCameraList().get(j).getCloudId() > 0 &&
                                            modifyInfo.getCameraList().get(j).getCloudStatus() == 0) {
                                        if (ipCamClass.getOsscloudSetting().getUpload().get(i).isEnabled()) {
                                            String hexStr = "[" + modifyInfo.getCameraList().get(j).getCloudId() + "]";
                                            synchronousCloud(modifyInfo, hexStr, false);
                                            isOpenCloud = true;
                                        }
                                    }
                                }

                                // When the auto-bind device needed a sync, message 4 goes out and
                                // a 3 s timer starts, which sends 7 if auto-bind is still on. When
                                // no sync was needed, auto-bind ends here.
                                if (isAutoBind && isOpenCloud && modifyInfo.getDeviceConnectKey().equals(mCloudDeviceInfo.getDeviceConnectKey())) {
                                    mHandler.sendEmptyMessage(4);
                                    myTimer = new MyTimer(3000, 1000);
                                    myTimer.start();
                                } else if (isAutoBind && !isOpenCloud && modifyInfo.getDeviceConnectKey().equals(mCloudDeviceInfo.getDeviceConnectKey())) {
                                    isAutoBind = false;
                                }
                            }

                            // Fragment.isVisible() decides whether motion tips are looked at at
                            // all. The isVisible field below decides between showing now and
                            // queueing in mShowMotionDeviceList.
                            if (!isVisible()) {
                                continue;
                            }
                            // Single-channel rule: active cloud, motion detection off and upload
                            // type 0 or 2. The tip comes once per device, because the key leaves
                            // mMotionNotOnDeviceList when it is shown or queued.
                            if (modifyInfo.getChannelCount() == 1) {
                                if (modifyInfo.getCameraList().get(0).getCloudId() > 0 && modifyInfo.getCameraList().get(0).getCloudStatus() == 1) {
                                    if (!ipCamClass.getAlarmSetting().getMotionDetection().isEnabled() && (
                                            (ipCamClass.getOsscloudSetting().getUpload().get(0).getType() == 0) || (ipCamClass.getOsscloudSetting().getUpload().get(0).getType() == 2)
                                    )) {
                                        if (mMotionNotOnDeviceList.contains(modifyInfo.getDeviceConnectKey())) {
                                            mMotionNotOnDeviceList.remove(modifyInfo.getDeviceConnectKey());
                                            if (isVisible) {
                                                showMotionNotOnTip(modifyInfo, "0", 0);
                                            } else {
                                                HashMap<String, Object> map = new HashMap<>();
                                                map.put("info", modifyInfo);
                                                map.put("channel", "0");
                                                map.put("type", 0);
                                                mShowMotionDeviceList.add(map);
                                            }
                                        }
                                    }
                                }

                                continue;
                            }
                            StringBuilder channelList = new StringBuilder();
                            // Collects 1-based numbers of battery channels with an active cloud,
                            // upload type 0 or 2, status 1 and PIR status 1. For example, channels
                            // 0 and 2 give "1,3,", which 493 trims to "1,3". The bound is the
                            // channel status size; the other lists are indexed the same way.
                            for (int i = 0; i < ipCamClass.getChannelStatus().size(); i++) {
                                if (ipCamClass.getChannelInfo().get(i).getDeviceType().contains("BATTERY_IPC")) {
                                    if (modifyInfo.getCameraList().get(i).getCloudId() > 0 && modifyInfo.getCameraList().get(i).getCloudStatus() == 1) {
                                        if ((ipCamClass.getOsscloudSetting().getUpload().get(i).getType() == 0) ||
                                                (ipCamClass.getOsscloudSetting().getUpload().get(i).getType() == 2)) {
                                            if (ipCamClass.getChannelStatus().get(i).getStatus() == 1) {
                                                if (ipCamClass.getChannelStatus().get(i).getPIRStatus() == 1) {
                                                    channelList.append(i + 1).append(",");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (channelList.length() > 0) {
                                if (mMotionNotOnDeviceList.contains(modifyInfo.getDeviceConnectKey())) {
                                    mMotionNotOnDeviceList.remove(modifyInfo.getDeviceConnectKey());
                                    String channelStr = channelList.substring(0, channelList.length() - 1);
                                    if (isVisible) {
                                        showMotionNotOnTip(modifyInfo, channelStr, 1);
                                    } else {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("info", modifyInfo);
                                        map.put("channel", channelStr);
                                        map.put("type", 1);
                                        mShowMotionDeviceList.add(map);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            } else if ("ja_key_video_service".equals(mType)) {
                String connectKey = mBundle.getString("ja_key_connect_message");
                if (TextUtils.isEmpty(connectKey)) {
                    return;
                }

                synchronized (mLock) {
                    for (DeviceInfo modifyInfo : mData) {
                        // Only the first device with this key takes the new state.
                        if (!modifyInfo.getDeviceConnectKey().equals(connectKey)) {
                            continue;
                        }
                        modifyInfo.setVideoService(mBundle.getInt("ja_key_video_service_state"));
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = mData.indexOf(modifyInfo);
                        mHandler.sendMessage(message);
                        break;
                    }
                    return;
                }
            } else if ("ja_key_pir".equals(mType)) {
                String connectKey = mBundle.getString("ja_key_connect_message");
                if (TextUtils.isEmpty(connectKey)) {
                    return;
                }
                synchronized (mLock) {
                    for (DeviceInfo modifyInfo : mData) {
                        if (!modifyInfo.getDeviceConnectKey().equals(connectKey)) {
                            continue;
                        }
                        boolean pirState = mBundle.getBoolean("ja_key_pir_state");
                        int index = mBundle.getInt("ja_key_pir_index");
                        RemoteInfo remoteInfo = modifyInfo.getRemoteInfo();
                        if (remoteInfo == null) {
                            // A device with no remote info yet ends the event without a redraw.
                            return;
                        }
                        try {
                            if (modifyInfo.getBaseDeviceType().equals(DeviceInfo.BaseDeviceType.Single)) {
                                if (remoteInfo.getIPCam() != null &&
                                        remoteInfo.getIPCam().getAlarmSetting() != null &&
                                        remoteInfo.getIPCam().getAlarmSetting().getMotionDetection() != null) {
                                    remoteInfo.getIPCam().getAlarmSetting().getMotionDetection()
                                            .setEnabled(pirState);
                                }
                            } else {
                                // For non-single devices, index selects the channel, and the PIR
                                // state maps true to 2, false to 1. An out-of-range index is
                                // caught and the redraw is still sent.
                                remoteInfo.getIPCam().getChannelStatus().get(index)
                                        .setPIRStatus(pirState ? 2 : 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = mData.indexOf(modifyInfo);
                        mHandler.sendMessage(message);
                        break;
                    }
                    return;
                }
            }
        }
    }
}
