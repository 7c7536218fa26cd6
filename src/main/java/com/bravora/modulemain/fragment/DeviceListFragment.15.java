package com.bravora.modulemain.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.chenenyu.router.Router;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.LogThreadPoolExecutor;
import com.bravora.modulesrc.SrcStringManager;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * Device list screen. It reacts to connection, remote-data, list-update and system broadcasts, and
 * hands heavier work to a background pool so the receivers return quickly.
 */
public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener,
        DeviceRecyclerAdapter.OnItemClickListener, ListDialogFragment.OnItemDialogFragmentListener,
        AlertDialog.OnAlertDialogClickListener, CloudStatusChangedEvent.OnCloudStatusChangedEvent,
        SelectChannelDialog.OnItemChannelListener, ShareSetPwdDialog.OnShareSetPwdClickListener,
        ShareModifyPwdDialog.OnSharePwdModifyClickListener, OnP2PDisConnectListener {

    @BindView(2131495204)
    EditText searchDevicesEt;
    @BindView(2131495122)
    RecyclerView mDeviceRecycler;

    private DeviceRecyclerAdapter mDeviceAdapter;
    private List<DeviceInfo> mData = new ArrayList<>();
    private CheckAlertDialog mCheckAlertDialog;
    private DeviceInfo mCurrentItemClickInfo;  // 当前Item点击列表信息


    /**
     * Core size 0 with a SynchronousQueue means nothing is queued. Each task goes straight to an
     * idle thread or a new one, and idle threads end after 60 seconds. Thread count is bounded
     * only by Integer.MAX_VALUE.
     */
    private ExecutorService mCachedThreadPool = new LogThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());  // 缓存线程池
    /**
     * While true, connect-state and remote-data results are dropped instead of being dispatched to
     * the pool.
     */
    private boolean isRequestData;    //防IPC和穿透同时请求数据
    private boolean isShareConnDevice;  // 是否是分享设备时的连接
    private boolean isShareDeviceClick;  // 是否是单个分享点击
    private boolean mPwdModifying;          // 是否正在修改密码
    private LoadingDialog mLoadingDialog;   // 加载Dialog
    private ShareDeviceDialog mShareDeviceDialog;



    private class DeviceBroadcastReceiver extends BroadcastReceiver {
        @RequiresApi(api = 21)
        @Override
        public void onReceive(Context context, Intent intent) {

            // We only operate on the precondition that data is available
            if (mData == null) {
                return;
            }

            String action = intent.getAction();
            Bundle data = intent.getExtras();

            if (action.equals("ja_result_connect")) {
                int state = data.getInt("ja_key_connect_state");
                Log.d("DeviceListFragment", "state:" + state);
                int index = data.getInt("ja_key_connect_index");

                // Only channel index 0 results, or any result with state 6 (connected), update the
                // list. This keeps one device's many channels from each triggering work.
                if (!isRequestData && (index == 0 || state == 6)) {
                    switch (state) {
                        // States 13 to 15 are only logged and never dispatched.
                        case 13:
                        case 14:
                        case 15:
                            Log.d("DeviceListFragment", "onReceive: --->current parameter:" + state);
                            break;
                        default:
                            // Tasks are only submitted while the pool is still running, so late
                            // broadcasts after shutdown do nothing.
                            if (!mCachedThreadPool.isShutdown()) {
                                mCachedThreadPool.execute(new DeviceStateHandleImpl(data, action));
                            }
                    }
                }

                //分享设备时连接的类型
                if (isShareConnDevice) {
                    // The flag is cleared before the switch and only set again for states 0 and 1
                    // (still connecting). Every other state ends share-connect handling after this
                    // one broadcast.
                    isShareConnDevice = false;
                    switch (state) {
                        case 0:
                        case 1:
                            // 正在连接  不干活
                            Log.i("DeviceListFragment", "onReceive: ---------连接中");
                            isShareConnDevice = true;
                            break;
                        case 6:
                            Log.i("DeviceListFragment", "onReceive: --------连接成功");
                            shareIsNeedConn();
                            dismissLoading();
                            break;
                        case 9:
                        case 12:
                            //  连接断开
                            Log.i("DeviceListFragment", "onReceive: ---------------连接断开");
                            JAToast.show(getActivity(), SrcStringManager.SRC_play_error_tips_1);
                            dismissLoading();
                            break;
                        case 10:
                            Log.i("DeviceListFragment", "onReceive: -----用户名或密码错误");
                            dismissLoading();
                            JAToast.show(getActivity(), SrcStringManager.SRC_play_error_tips_2);
                            break;
                        case 8:
                            Log.i("DeviceListFragment", "onReceive: ------连接断开");
                            JAToast.show(getActivity(), SrcStringManager.SRC_play_error_tips_3);
                            dismissLoading();
                            break;
                        // This case falls through into case 2. A timeout therefore shows the
                        // timeout toast and then the generic failure toast, and dismisses loading
                        // twice.
                        case 11:
                            Log.i("DeviceListFragment", "onReceive: --------连接超时");
                            JAToast.show(getActivity(), SrcStringManager.SRC_play_error_tips_4);
                            dismissLoading();
                            // 超时后继续按连接失败处理
                        case 2:
                            // 设备连接失败
                            Log.i("DeviceListFragment", "onReceive: -----连接失败");
                            JAToast.show(getActivity(), SrcStringManager.SRC_play_error_tips_1);
                            dismissLoading();
                            break;
                        default:
                            dismissLoading();
                            break;
                    }
                }
            } else if (action.equals("ja_result_remote_data")) {
                if (!isRequestData && !mCachedThreadPool.isShutdown()) {
                    mCachedThreadPool.execute(new DeviceStateHandleImpl(data, action));
                }
            } else if (!action.equals("dialog_select_item")) {
                if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    Log.d("DeviceListFragment", "onReceive: ----handleNetworkReceiver-->");
                    handleNetworkReceiver(context);
                } else if (action.equals("action_update_list")) {

                    // With no extras the whole list is reloaded. With extras, a positive add count
                    // means devices were added: a toast shows the count, the list scrolls to the
                    // top and reloads. Otherwise the connect key is refreshed as a reboot.
                    if (data != null) {
                        int addDevice = data.getInt("key_add_device_info", 0);
                        if (addDevice > 0) {
                            showImageToast(R.mipmap.icon_add_succeed_white, addDevice);
                            mDeviceRecycler.scrollToPosition(0);
                            getData();
                        } else {
                            String connectKey = data.getString("ja_key_connect_message");
                            rebootRefresh(connectKey);
                        }
                    } else {
                        getData();
                    }

                } else if (action.equals("action_update_thumb")) {
                    mDeviceAdapter.notifyDataSetChanged();
                } else if (action.equals("action_update_group_thumb")) {
                    //更新组的头像
                    mDeviceAdapter.notifyDataSetChanged();
                } else if (action.equals("ja_result_tutk_status")) { // TUTK 连接
                    final String tmp = data.getString("ja_key_connect_message");
                    final int state = data.getInt("ja_key_check_state");
                    Log.d("DeviceListFragment", "onReceive: tmp = " + tmp + ", state = " + state);
                    // 子线程处理
                    if (!mCachedThreadPool.isShutdown()) {
                        mCachedThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                // 是否是达到 TUTK 连接最大值
                                boolean maxConnect = (state == 0 ? true : false);
                                handleDeviceMaxConnect(tmp, maxConnect ? 1 : 0);
                            }
                        });
                    }
                } else if (action.equals("action_update_device_connect")) {
                    // 设备连接状态更新
                    handleDeviceState(data);
                } else if (action.equals("action_upload_cloud_record")) { //云存
                    getData(); //刷新设备
                    final String cloudConnectKey = data.getString("key_action_upload_connect_key");
                    final int[] channel = data.getIntArray("key_action_upload_channel");
                    Log.d("DeviceListFragment", "onReceive: 收到云存录像上传广播，ConnectKey -->" + cloudConnectKey + " channel --> " + channel.toString());
                    if (!mCachedThreadPool.isShutdown()) {
                        mCachedThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on a pool thread and walks mData without copying it. Only
                                // the first device whose connect key matches is updated, because
                                // of the break.
                                if (!TextUtils.isEmpty(cloudConnectKey)) {
                                    for (DeviceInfo curInfo : mData) {
                                        if (!TextUtils.isEmpty(curInfo.getDeviceConnectKey())
                                                && curInfo.getDeviceConnectKey().equals(cloudConnectKey)) { //是选中的设备

                                            Log.d("DeviceListFragment", "onReceive: " + "connectKey-->" + cloudConnectKey + "---condition-->" + curInfo.getConnectDescription());
                                            //获取云存储状态
                                            int hasCloud[] = new int[]{};
                                            APIDataHelper.setDeviceUploadStatus(curInfo, true, channel, hasCloud);
                                            break;
                                        }
                                    }
                                }

                            }
                        });
                    }

                } else if (action.equals("android.intent.action.SCREEN_ON")) {
                } else if (action.equals("android.intent.action.SCREEN_OFF")) {
                    List<Activity> tasks = ApplicationHelper.getInstance().getCurrentTask();
                    // The last activity in the current task list is taken as the one on top. The
                    // transfer is reset only when that is MainActivity.
                    Activity mainTask = tasks.get(tasks.size() - 1);
                    if (mainTask instanceof MainActivity) {
                        JAConnector.resetTransfer();
                    }
                } else if (action.equals("action_start_changing_home")) {

                    // Switching home mode only works when APIDataHelper reports single-device
                    // mode; otherwise a toast explains why.
                    if (APIDataHelper.isHasSingleDevice) { // 单个设备模式才ok
                        final int tmpHomeSide = HabitCache.getHomeSide();
                        // 确定按钮监听
                        AlertDialog.OnAlertDialogClickListener onAlertDialogClickListener = new AlertDialog.OnAlertDialogClickListener() {
                            @Override
                            public void onAlertDialogClick(View which) {
                                // A null view means the listener was called directly, without a
                                // dialog, as at the end of this branch. It is treated the same as
                                // the positive button.
                                if (which == null || which.getId() == CommonDialog.POSITIVE_ID) { // 确定按钮
                                    if (mCheckAlertDialog != null && mCheckAlertDialog.getChecked()) { // 选中不再提醒
                                        HabitCache.setHomeSidePrompt(false);
                                    }
                                    // Toggles the side: 1 becomes 2, any other value becomes 1.
                                    // The new value is saved before the next screen opens.
                                    int lastHome = tmpHomeSide == 1 ? 2 : 1;
                                    HabitCache.setHomeSide(lastHome);
                                    Bundle homeData = new Bundle();
                                    homeData.putInt("key_home", lastHome);
                                    // The live device list is passed; the cast relies on mData
                                    // being an ArrayList, which is Serializable.
                                    homeData.putSerializable("key_device_info", (Serializable) mData);
                                    Router.build("com.bravora.modulemain.activity.home.ChangingHomeActivity")
                                            .with(homeData)
                                            .go(mContext);
                                }
                            }
                        };

                        if (HabitCache.getHomeSidePrompt()) { // 出现提醒
                            String sourcePrompt = getSourceString(tmpHomeSide == 1 ? SrcStringManager.SRC_devicelist_outhome_prompt : SrcStringManager.SRC_devicelist_inhome_prompt);
                            showCheckAlertDialog(sourcePrompt, onAlertDialogClickListener);
                        } else { // 直接调整模式
                            // Prompt turned off, so the mode switch runs at once with a null view.
                            onAlertDialogClickListener.onAlertDialogClick(null);
                        }
                    } else {
                        JAToast.show(mContext, getSourceString(SrcStringManager.SRC_devicelist_switch_Family_mode));
                    }
                } else if (action.equals("action_update_qr_code")) {
                    ShareQRCodeInfo infoData = (ShareQRCodeInfo) intent.getSerializableExtra("key_action_update_qr_code");
                    String deviceType = intent.getStringExtra("share_device_type");

                    // Dialog content is refreshed on every broadcast, even when it is already
                    // visible.
                    mShareDeviceDialog.update(infoData,
                            infoData.isForever(),
                            infoData.getQrCodeValidTime());

                    // Device ID and name are set only when the dialog is first shown, not on later
                    // updates while it stays open.
                    if (mShareDeviceDialog.isShowing()) {
                        return;
                    }
                    mShareDeviceDialog.show();
                    mShareDeviceDialog.updateDeviceID(infoData.getEseeid());
                    mShareDeviceDialog.updateDeviceName(deviceType);

                } else if (action.equals("action_device_info_updated")) { // 单个更新
                    String connectKey = data.getString("key_action_update_device_connect_key");
                    int addDeviceCount = data.getInt("key_add_device_info", 0);
                    if (addDeviceCount > 0) {
                        showImageToast(R.mipmap.icon_add_succeed_white, addDeviceCount);
                        if (!TextUtils.isEmpty(connectKey)) {
                            mDeviceRecycler.scrollToPosition(0);
                        }
                    }
                    // The search text is cleared before reloading, so the updated or added device
                    // is not hidden by an old filter.
                    searchDevicesEt.setText("");
                    searchDevicesEt.clearFocus();
                    getDataAndOpenRecord(connectKey); //从数据库中跟新数据
                } else if (action.equals("ja_key_video_service")) {
                    if (mCachedThreadPool != null && !mCachedThreadPool.isShutdown()) {
                        mCachedThreadPool.execute(new DeviceStateHandleImpl(data, action));
                    }
                } else if (action.equals("ja_key_pir")) {
                    if (mCachedThreadPool != null && !mCachedThreadPool.isShutdown()) {
                        mCachedThreadPool.execute(new DeviceStateHandleImpl(data, action));
                    }
                } else if ("action_request_wifi_connect_q".equals(action)) {
                    mConnectWifiQ = true;
                } else if (action.equals("ja_key_connect")) {
                    if (data == null) {
                        return;
                    }
                    String des = data.getString("ja_key_connect_desp");
                    String connectKey = data.getString("ja_key_connect_message");
                    if (connectKey != null) {
                        for (DeviceInfo deviceInfo : mData) {
                            // Matched against the Esee ID, not the connect key. Every matching row
                            // is updated and redrawn individually.
                            if (deviceInfo != null && connectKey.equals(deviceInfo.getDeviceEseeId())) {
                                deviceInfo.setConnectDescription(des);
                                mDeviceAdapter.notifyItemChanged(mData.indexOf(deviceInfo));
                            }
                        }
                    }
                }
            }
        }
    }



    private class ModifyDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data = intent.getExtras();

            if ("ja_result_remote_data".equals(intent.getAction())) {
                String tmp;
                if (data != null) {
                    tmp = data.getString("ja_key_remote_device");
                    if (!TextUtils.isEmpty(tmp)) {
                        // Ignores remote data for any device other than the one last clicked. The
                        // match is a substring test of the clicked device's connect key.
                        if (mCurrentItemClickInfo == null || mCurrentItemClickInfo.getDeviceConnectKey() == null ||
                                !mCurrentItemClickInfo.getDeviceConnectKey().contains(tmp)) {
                            return;
                        }

                        // The flag is cleared here, so only the first matching result after a
                        // share click is handled.
                        if (isShareDeviceClick) {
                            mLoadingDialog.dismiss();
                            isShareDeviceClick = false;

                            handleRemote(data.getString("ja_key_remote_message"));
                        }
                    }

                }
            }
        }
    }

    /**
     * Timeout for password change and share connection. Ticks are ignored; only onFinish acts.
     */
    private class TimeOutTimer extends CountDownTimer {

        public TimeOutTimer(long millisInFuture, long countDownInterval) {
            // 第一个是总共的时间，第二个参数是时间间隔
            super(millisInFuture, countDownInterval);
        }

        /*
         * @param millisUntilFinished
         * 离完成还有多长的时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // A password change still pending at timeout fails. The password stored on the clicked
            // device is cleared and the modifying flag reset.
            if (mPwdModifying) {
                mLoadingDialog.dismiss();

                JAToast.show(getActivity(), SrcStringManager.SRC_addDevice_settingFail_timeOut);
                mCurrentItemClickInfo.setDevicePwd("");
                mPwdModifying = false;
            } else {
                // Outside a password change, the timeout only matters while a share connection is
                // still waiting.
                if (isShareConnDevice) {
                    dismissLoading();
                    JAToast.show(getActivity(), SrcStringManager.SRC_addDevice_connectionFail_timeOut);
                }
            }
        }
    }

    /**
     * Receiver for platform broadcasts only: connectivity, screen on/off and Wi-Fi state.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @RequiresApi(api = 21)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored; switching on a null string would throw.
            if (action == null) {
                return;
            }

            switch (action) {
                case "android.net.conn.CONNECTIVITY_CHANGE":
                    handleNetworkReceiver(context);
                    break;
                case "android.intent.action.SCREEN_ON":
                    break;
                case "android.intent.action.SCREEN_OFF":
                    List<Activity> tasks = ApplicationHelper.getInstance().getCurrentTask();
                    Activity mainTask = tasks.get(tasks.size() - 1);
                    if (mainTask instanceof MainActivity) {
                        JAConnector.resetTransfer();
                    }
                    break;
                case "android.net.wifi.STATE_CHANGE": {
                    NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
                    // "networkInfo" is the Wi-Fi state extra carrying a NetworkInfo. Once Wi-Fi is
                    // disconnected, any forced Wi-Fi binding is released so traffic can use other
                    // networks.
                    NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
                    if (detailedState == NetworkInfo.DetailedState.DISCONNECTED && NetworkUtil.hasForceWifiConnection()) {
                        // 本地取消强制使用wifi
                        NetworkUtil.cancelForceWifiConnection(mContext);
                    }
                    break;
                }
            }
        }
    }

}
