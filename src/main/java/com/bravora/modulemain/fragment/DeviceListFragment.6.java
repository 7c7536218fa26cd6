package com.bravora.modulemain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.TutkOpenAPpi;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;
import com.bravora.commonutils.pojo.DeviceGWItemInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.display.GroupDisplayActivityV2;
import com.bravora.modulemain.activity.display.NVRDisplayActivity;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.LogThreadPoolExecutor;
import com.bravora.modulesrc.SrcStringManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener,
        DeviceRecyclerAdapter.OnItemClickListener, ListDialogFragment.OnItemDialogFragmentListener,
        AlertDialog.OnAlertDialogClickListener, CloudStatusChangedEvent.OnCloudStatusChangedEvent,
        SelectChannelDialog.OnItemChannelListener, ShareSetPwdDialog.OnShareSetPwdClickListener,ShareModifyPwdDialog.OnSharePwdModifyClickListener,
        OnP2PDisConnectListener {
    /**
     * Guards mData while the pool thread and result callbacks read or update entries.
     */
    private final Object mLock = new Object();
    private ExecutorService mCachedThreadPool = new LogThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    private CheckAlertDialog mCheckAlertDialog;
    private List<DeviceInfo> mData = new ArrayList<>();

    private boolean mIsPlaying = false;
    /**
     * Click position is an index into mData. Item position is the sub-item within a gateway and is
     * also used as the gateway's channel.
     */
    private int mCurrentItemClickPosition, mCurrentItemItemPosition;
    private DeviceInfo mCurrentItemClickInfo;

    private void startDeviceConnect() {
        // Work submitted to a shut-down executor is rejected, so return before submitting.
        if (mCachedThreadPool.isShutdown()) {
            return;
        }
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mData == null) {
                    return;
                }
                synchronized (mLock) {
                    List<String> maxConnectList = new ArrayList<>();
                    List<String> maxStatusList = new ArrayList<>();
                    List<String> messageList = new ArrayList<>();
                    DeviceInfo mDeviceInfo;
                    for (DeviceInfo data : mData) {
                        Log.d("DeviceListFragment", "startDeviceConnect: -------->" + data.getBaseDeviceType());
                        // Item types 5 and 13 are skipped here and in both disconnect paths. Keep
                        // the three places in step.
                        if (data.getItemType() == 5) {
                            continue;
                        }
                        if (data.getItemType() == 13) {
                            continue;
                        }

                        mDeviceInfo = data;
                        /**
                         * 如果有扫描获取的ip或版本号，对ip地址和设备版本的处理
                         */
                        if (data.isFromAddConnect() && data.getConnectParameter() == 6) {
                            // The value returned here is discarded. The call works only as a
                            // probe: an exception from any step of the chain sends the device to
                            // getDeviceRemoteInfo instead. NVR devices are never probed this way.
                            try {
                                if (data.getBaseDeviceType() != DeviceInfo.BaseDeviceType.NVR) {
                                    data.getRemoteInfo().getIPCam().getDeviceInfo();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getDeviceRemoteInfo(data);
                            }
                        }
                        /**
                         * SDK预连接设备处理
                         */
                        if (mDeviceInfo.isFromAddConnect() && (mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR ||
                                mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway)) {
                            //新添加的NVR/网关设备，主动连接子通道
                            int channelCount = 4;
                            // This branch connects only channels 1 to 3, never channel 0. The
                            // count is fixed at 4 and does not come from getChannelCount().
                            for (int i = 1; i < channelCount; i++) {
                                JAConnector.connectDevice(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getDeviceConnectKey(),
                                        mDeviceInfo.getVerify(), i, i);
                            }
                            // Cleared only after the checks that read isFromAddConnect, at line 92
                            // and above. This keeps a later pass from connecting the sub-channels
                            // again.
                            mDeviceInfo.setFromAddConnect(false);
                        }
                        if (OpenAPIManager.getInstance().isLocalMode()) {
                            // In local mode, only ids shorter than 20 characters with no port go
                            // into the local status query.
                            if (!TextUtils.isEmpty(mDeviceInfo.getDeviceEseeId())
                                    && mDeviceInfo.getDeviceEseeId().length() < 20
                                    && TextUtils.isEmpty(mDeviceInfo.getPort())) {
                                maxStatusList.add(mDeviceInfo.getDeviceEseeId());
                            }
                        } else {
                            if (mDeviceInfo.isSupportAlarmMessage()) {
                                messageList.add(mDeviceInfo.getDeviceEseeId());
                            }
                        }

                        /**
                         * 绑定设备ID
                         */
                        if (mDeviceInfo.isFromTutkSystem() && TutkOpenAPpi.isSupportTutkPush) {
                            APIDataHelper.mappingDevice(mDeviceInfo.getDeviceEseeId(), new APIDataHelper.OnDataResultListener<Integer, String>() {
                                @Override
                                public void onDataResult(Integer integer, String s) {

                                }
                            });
                        }
                        // Devices at parameter 6 are not connected again; only their remote info
                        // is refreshed. Parameter 6 is the value handleDeviceMaxConnect writes for
                        // status 1. Devices at 0 that don't need pre-connect are skipped entirely.
                        if (mDeviceInfo.getConnectParameter() == 6 || (mDeviceInfo.getConnectParameter() == 0 && !mDeviceInfo.isNeedPreConnect())) {
                            if (mDeviceInfo.getConnectParameter() == 6) {
                                getDeviceRemoteInfo(mDeviceInfo);
                            }
                            continue;
                        }
                        // Pre-connect devices are not connected here. They are sent as one batch
                        // to the state query, and the results come back through
                        // handleDeviceMaxConnect.
                        if (mDeviceInfo.isNeedPreConnect()) {
                            maxConnectList.add(mDeviceInfo.getDeviceConnectKey());
                        } else {
                            // With isCheck set, this tears down a connection only when the
                            // description is the offline or the wrong-password string. It then
                            // reconnects below.
                            disconnectDevice(mDeviceInfo);
                            Log.d("DeviceListFragment", "startDeviceConnect: ------>当前设备类型：" + mDeviceInfo.getBaseDeviceType() + "  当前连接的标识：" + mDeviceInfo.getDeviceConnectKey() + "\t设备名：" + mDeviceInfo.getDeviceName());
                            if (mDeviceInfo.getChannelCount() > 1) {
                                // Whenever the device has more than one channel, channels 0 to 3
                                // are connected, whatever the real count.
                                int channelCount = 4;
                                for (int i = 0; i < channelCount; i++) {
                                    JAConnector.connectDevice(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getDeviceConnectKey(),
                                            mDeviceInfo.getVerify(), i, i);
                                }
                            } else {
                                JAConnector.connectDevice(mDeviceInfo.getDeviceConnectKey(), mDeviceInfo.getDeviceConnectKey(),
                                        mDeviceInfo.getVerify(), 0, 0);
                            }
                        }
                    }
                    if (maxConnectList.size() > 0) {
                        Log.d("DeviceListFragment", "startDeviceConnect: ------>开始设备获取状态");
                        APIDataHelper.updateDeviceStateMaxConnect(maxConnectList, new APIDataHelper.OnDataResultListener<Integer, List<com.dalvafen.http.pojo.device.DeviceInfo>>() {
                            @Override
                            public void onDataResult(Integer integer, List<com.dalvafen.http.pojo.device.DeviceInfo> list) {
                                // handleDeviceMaxConnect takes mLock itself. If this callback runs
                                // on the thread that already holds the lock, Java monitors are
                                // reentrant, so it does not deadlock.
                                for (com.dalvafen.http.pojo.device.DeviceInfo device : list) {
                                    handleDeviceMaxConnect(device.getEseeid(), device.getStatus());
                                }
                            }
                        });
                    }

                    if (messageList.size() > 0) {
                        Log.d("DeviceListFragment", "startDeviceConnect: ------>获取报警消息");
                        Calendar calendar = GregorianCalendar.getInstance();
                        Date currentDate = calendar.getTime();
                        String currentDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentDate);
                        // Holds the date plus the whole-hour UTC offset, daylight saving included.
                        // Integer division truncates, so UTC+8 gives "<date> 8", UTC+5:30 gives
                        // "<date> 5" and UTC-3:30 gives "<date> -3".
                        String timeZone = currentDateStr + " " + (calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / (60 * 60 * 1000));

                        APIDataHelper.updateMessageNumber(
                                messageList,
                                timeZone,
                                new APIDataHelper.OnDataResultListener<Integer, DeviceInfo>() {
                                    @Override
                                    public void onDataResult(Integer integer, DeviceInfo deviceInfo) {
                                        handleDeviceMessageCount(deviceInfo.getDeviceEseeId(), deviceInfo.getMessageCount());
                                    }
                                }
                        );
                    }

                    if (OpenAPIManager.getInstance().isLocalMode()) {
                        APIDataHelper.getLocalDeviceStatus(
                                maxStatusList,
                                new APIDataHelper.OnDataResultListener<Integer, List<com.dalvafen.http.pojo.device.DeviceInfo>>() {
                                    @Override
                                    public void onDataResult(Integer integer, List<com.dalvafen.http.pojo.device.DeviceInfo> list) {
                                    }
                                }
                        );
                    }


                }
            }
        });
    }

    /**
     * 处理设备在线状态更新到数据源
     */
    private void handleDeviceMaxConnect(String deviceId, final int status) {
        String description = "";
        int connectParameter = 0;
        synchronized (mLock) {
            for (int i = 0; i < mData.size(); i++) {
                DeviceInfo deviceInfo = mData.get(i);
                // Matches the connect key against the id returned by the server. It does not stop
                // at the first hit: every matching entry is updated and posts its own row refresh.
                if (!TextUtils.isEmpty(deviceInfo.getDeviceConnectKey()) && deviceInfo.getDeviceConnectKey().equals(deviceId)) {

                    // Every branch assigns both values, so the defaults above are never used.
                    // Status 0 maps to 9 and also stamps the offline time. Status 1 maps to 6. Any
                    // other status maps to 0 with the connecting text.
                    switch (status) {
                        case 0:
                            description = mContext.getResources().getString(SrcStringManager.SRC_myDevice_offline);
                            connectParameter = 9;
                            deviceInfo.refreshOfflineTime();
                            break;
                        case 1:
                            description = mContext.getResources().getString(SrcStringManager.SRC_myDevice_online);
                            connectParameter = 6;
                            break;
                        default:
                            description = mContext.getResources().getString(SrcStringManager.SRC_myDevice_connection);
                            connectParameter = 0;
                            break;
                    }

                    deviceInfo.setConnectDescription(description);
                    deviceInfo.setConnectParameter(connectParameter);

                    Message m = new Message();
                    m.what = 1;
                    m.arg1 = i;
                    // what 1 with arg1 set to the row index is the row-refresh message used
                    // throughout this class.
                    mHandler.sendMessage(m);
                }
            }

        }
    }

    /**
     * 处理设备报警消息更新到数据源
     */
    private void handleDeviceMessageCount(String deviceId, int count) {
        synchronized (mLock) {
            for (int i = 0; i < mData.size(); i++) {
                DeviceInfo deviceInfo = mData.get(i);
                if (deviceInfo.getDeviceEseeId() != null && deviceInfo.getDeviceEseeId().equals(deviceId)) {
                    // A refresh is posted only when the count actually changes. The loop stops at
                    // the first device with this id.
                    if (deviceInfo.getMessageCount() != count) {
                        deviceInfo.setMessageCount(count);

                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = i;
                        mHandler.sendMessage(message);
                    }
                    break;
                }
            }
        }
    }

    private void handleOpenDisplayActivity(boolean playback) {
        // Without write permission, nothing opens and only the permission dialog is shown.
        if (!PermissionUtil.isHasSDCardWritePermission(mContext)) {
            showSDWriteDialog();
            return;
        }

        //在移动网络下，是否提醒
        final SettingSharePreferencesManager pm = new SettingSharePreferencesManager(mContext, "setting");
        boolean isMobile = NetworkUtil.isMobile(mContext);
        boolean isTips = pm.isAlarmForMobileNetwork();
        if (isMobile && isTips) {
            showCheckAlertDialog(getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert), new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    // Only the confirm button starts playback. Any other button leaves mIsPlaying
                    // unchanged. The device opened is whatever mCurrentItemClickInfo holds when
                    // confirm is pressed.
                    if (view.getId() == R.id.dialog_confirm_btn) {
                        // Ticking the box turns the mobile-network prompt off for later openings.
                        if (mCheckAlertDialog.getChecked()) {
                            pm.setAlarmForMobileNetwork(false);
                        }
                        mIsPlaying = true;
                        startDisplayActivity(mCurrentItemClickInfo, playback, 0);
                    }
                }
            });
        } else {
            mIsPlaying = true;
            startDisplayActivity(mCurrentItemClickInfo, playback, 0);
        }
    }

    private void handleUpdateThumb(final Bundle bundle) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String deviceKey = bundle.getString("thumb_update_device_key");
                String fileName = bundle.getString("thumb_update_file_name");
                String[] fileNames = bundle.getStringArray("thumb_update_file_names");
                String currentKey = "";
                try {
                    // Leaves currentKey empty if the clicked position is no longer in mData. The
                    // empty key then fails the check below.
                    currentKey = mData.get(mCurrentItemClickPosition).getDeviceConnectKey();
                } catch (Exception e) {
                    // 当前点击位置已无对应设备
                }
                Log.i("DeviceListFragment", "handleUpdateThumb: ------>" + deviceKey + "-----" + currentKey + "----" + fileName);
                if (!TextUtils.isEmpty(deviceKey) && !TextUtils.isEmpty(currentKey) && currentKey.equals(deviceKey)) {
                    try {
                        DeviceInfo deviceInfo = mData.get(mCurrentItemClickPosition);
                        if (fileNames != null && fileNames.length > 0) {
                            deviceInfo.setThumbPaths(fileNames);
                            if (deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                                ((DeviceGWItemInfo) deviceInfo.getGwItemInfos().get(mCurrentItemItemPosition))
                                        .setThumbPath(fileNames[mCurrentItemItemPosition]);
                            }
                        }
                        mData.get(mCurrentItemClickPosition).setThumbPath(fileName);
                    } catch (Exception e) {
                        // 数据已变化，忽略本次缩略图更新
                    }
                    // Sent even if the update above threw. The row at the clicked position is
                    // refreshed either way.
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = mCurrentItemClickPosition;
                    mHandler.sendMessage(message);
                }
            }
        }).start();
    }

    private void startDisplayActivity(DeviceInfo info, boolean playback, int requestCode) {
        // The from-type is set on info before it is put in the bundle, so the started screen
        // receives it.
        if (playback) {
            info.setFromType(DeviceInfo.FromType.DeviceListPlayback);
        } else {
            info.setFromType(DeviceInfo.FromType.DeviceList);
        }
        /**
         * 跳入设备预览界面
         */
        Log.d("DeviceListFragment", "startDisplayActivity: ----->" + info.getBaseDeviceType());
        Bundle bundle = new Bundle();
        JAPreviewPlayback preview = JAODMManager.mJAODMManager.getJaPreviewPlayback();
        switch (info.getBaseDeviceType()) {
            case NVR:
                // NVRs whose serial starts with "JAT" get settings enabled. Single and gateway
                // devices always get them.
                if (info.getSerialID() != null && info.getSerialID().startsWith("JAT")) {
                    info.setEnableSetting(true);
                }
                info.setCurrentSplitMode(1);
                
                bundle.putSerializable("_device_info", info);
                /**
                 * 跳入预览界面
                 */
                Class<?> clazz = preview.getInterface() == 0 ? NVRDisplayActivity.class : GroupDisplayActivityV2.class;
                Intent intent = new Intent(mContext, clazz);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case Gateway:
                // This case falls through to Single on purpose. Only a gateway sets the current
                // channel, from the sub-item position last clicked.
                info.setCurrentChannel(mCurrentItemItemPosition);
            case Single:
                info.setCurrentSplitMode(0);
                info.setEnableSetting(true);
                bundle.putSerializable("_device_info", info);

                /**
                 * 跳入预览界面
                 */
                String path = "com.bravora.modulemain.activity.display.SingleDisplayActivity";
                if (preview.getInterface() != 0) {
                    path += "V2";
                }
                IRouter router = Router.build(path)
                        .with(bundle);
                // A request code of 0 means no result is requested.
                if (requestCode != 0) {
                    router.requestCode(requestCode);
                }
                router.go(mContext);
                break;
            // Other device types open nothing.
            default:
                break;
        }
    }

    private void disconnectDevice(DeviceInfo deviceInfo) {
        disconnectDevice(deviceInfo, true);
    }

    private void disconnectDevice(DeviceInfo deviceInfo, boolean isCheck) {
        if (deviceInfo.getItemType() == 5) {
            return;
        }
        if (deviceInfo.getItemType() == 13) {
            return;
        }
        if (isCheck) {
            // getConnectDescription() must be non-null here, because equals is called on it.
            if (deviceInfo.getConnectDescription().equals(getSourceString(SrcStringManager.SRC_myDevice_offline)) ||
                    deviceInfo.getConnectDescription().equals(getSourceString(SrcStringManager.SRC_devicelist_wrong_user_name_password))) {
                disconnectHelper(deviceInfo);
            }
        } else {
            disconnectHelper(deviceInfo);
        }
    }


    private void disconnectHelper(DeviceInfo deviceInfo) {
        Log.d("DeviceListFragment", "disconnectHelper: ------->" + deviceInfo.getDeviceName() + "\t" + deviceInfo.getBaseDeviceType() + "\t" + deviceInfo.getDeviceConnectKey() + "\t" + deviceInfo.getConnectParameter());
        // Mirrors the connect loop: channels 0 to 3 when there is more than one channel, otherwise
        // channel 0 only.
        if (deviceInfo.getChannelCount() > 1) {
            int channelCount = 4;
            for (int i = 0; i < channelCount; i++) {
                JAConnector.disconnectDevice(deviceInfo.getDeviceConnectKey(), i);
            }
        } else {
            JAConnector.disconnectDevice(deviceInfo.getDeviceConnectKey(), 0);
        }

    }

    private void disconnectDevice(boolean isShutdown) {
        Log.d("DeviceListFragment", "disconnectDevice: --------->开始断开连接");
        // Iterates a copy, so the loop does not see changes made to mData while it runs.
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        if (mData != null) {
            deviceInfoList.addAll(mData);
        }
        for (DeviceInfo data : deviceInfoList) {
            if (data.getItemType() != 5 && data.getItemType() != 13) {
                if (!data.isNeedPreConnect()) {
                    // Unlike disconnectHelper, this uses the device's real channel count. It also
                    // skips pre-connect devices.
                    for (int i = 0; i < data.getChannelCount(); i++) {
                        Log.d("DeviceListFragment", "disconnectDevice: ------->当前连接Key：" + data.getDeviceConnectKey() + " 当前连接下标：" + i);
                        JAConnector.disconnectDevice(data.getDeviceConnectKey(), i);
                    }
                }
                // Unmapping mirrors the mapping done in startDeviceConnect under the same two
                // conditions.
                if (data.isFromTutkSystem() && TutkOpenAPpi.isSupportTutkPush) {
                    APIDataHelper.unMappingDevices(data.getDeviceEseeId(), new APIDataHelper.OnDataResultListener<Integer, String>() {
                        @Override
                        public void onDataResult(Integer integer, String s) {

                        }
                    });
                }
            }
        }
    }
}
