package com.bravora.modulemain.fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.MenuDeviceWindow;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.NvrUpdateHelper;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener, DeviceRecyclerAdapter.OnItemClickListener, ListDialogFragment.OnItemDialogFragmentListener, AlertDialog.OnAlertDialogClickListener, CloudStatusChangedEvent.OnCloudStatusChangedEvent, SelectChannelDialog.OnItemChannelListener, ShareSetPwdDialog.OnShareSetPwdClickListener, ShareModifyPwdDialog.OnSharePwdModifyClickListener, OnP2PDisConnectListener {

    private final Object mLock = new Object();

    @BindView(R.id.network_title_ll)
    LinearLayout mNetworkTitleLl;

    @BindView(R.id.device_recycler)
    RecyclerView mDeviceRecycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private DeviceRecyclerAdapter mDeviceAdapter;

    private List<DeviceInfo> mData = new ArrayList<>();

    private ListDialogFragment mListDialogFragment;

    private CheckAlertDialog mCheckAlertDialog;

    private MenuDeviceWindow mMenuWindow;

    private DeviceInfo mCurrentItemClickInfo;
    private int mCurrentItemClickPosition;
    /**
     * 有分享设备的连接
     */
    private boolean isShareConnDevice;

    /**
     * 是否正在播放
     */
    private boolean mIsPlaying = false;

    private TimeOutTimer mTimer;

    private NvrUpdateHelper mNvrUpdateHelper;

    private String DIALOG_SETTING_TOP;
    private String DIALOG_CANCEL_SETTING_TOP;


    /**
     * Times out a password change or a share reconnect. onFinish is also called directly to end
     * one early.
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
            // The password-change timeout takes priority over the share-connection timeout; when
            // both flags are set, only this branch runs. A timed-out password change resets the
            // device password to empty.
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

    /**
     * 切换recycler的layout
     *
     * @param manager  布局管理器
     * @param itemType layout的type
     */
    private void updateItemType(RecyclerView.LayoutManager manager, int itemType) {
        // Holding mLock keeps the layout manager swap, the type rewrite of every item and the
        // notify together as one step. The adapter therefore never binds a mix of old and new item
        // types.
        synchronized (mLock) {
            mDeviceRecycler.setLayoutManager(manager);
            for (DeviceInfo info : mData) {
                info.setItemType(itemType);
            }
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.network_cancel_iv)
    void onCancelPromptClicked() {
        mNetworkTitleLl.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * 处理网络变化广播
     *
     * @param context 上下文
     */
    @RequiresApi(api = 21)
    private void handleNetworkReceiver(Context context) {
        // resetTransfer runs on every network broadcast. The delayed runnable is removed and
        // re-posted, so a burst of broadcasts leads to one run, 4000 ms after the last one.
        JAConnector.resetTransfer();
        //延时4秒执行
        mHandler.removeCallbacks( NetworkRunnable );
        mHandler.postDelayed(NetworkRunnable, 4000);
    }

    private void handleDeviceState(Bundle extras) {
        // getInt and getBoolean return 0 and false when a key is absent. A broadcast without these
        // extras therefore reads as error code 0 with no refetch.
        int errorCode = extras.getInt("key_action_update_device_connect");
        String connectKey = extras.getString("key_action_update_device_connect_key");

        boolean success = extras.getBoolean("key_action_update_device_enable_get_list");
        Log.i("DeviceListFragment", "handleDeviceState: ----->" + errorCode + "\t" + connectKey + "\t" + mCurrentItemClickPosition);
        try {
            // The row is chosen by the last clicked position, not by connectKey, which is only
            // logged. A position outside mData throws, and the catch below drops it, so nothing is
            // updated.
            DeviceInfo info = mData.get(mCurrentItemClickPosition);
            if (!TextUtils.isEmpty(info.getDeviceConnectKey())) {
                info.setConnectParameter(errorCode);
                info.setConnectDescription(getResources().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                // The handler receives what 1 with the row index in arg1.
                Message message = new Message();
                message.what = 1;
                message.arg1 = mCurrentItemClickPosition;
                mHandler.sendMessage(message);
                Log.i("DeviceListFragment", "handleDeviceState: ----->update!!!!");
                disconnectHelper(info);
                // Rows with a connect key refetch the list only when the broadcast allows it; rows
                // without one always refetch.
                if (success) {
                    getData();
                }
            } else {
                getData();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the index of the first row whose connect key matches. Returns -1 for a null list, a
     * null or empty key, or no match.
     */
    private int isDeviceExist(String connectKey) {
        if (mData != null && !TextUtils.isEmpty(connectKey)) {
            for (int i = 0; i < mData.size(); i++) {
                if (connectKey.equals(mData.get(i).getDeviceConnectKey())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected boolean onShakeConnectStart(String connectKey) {
        // Returns true when the shaken device is already in the list, after opening it directly.
        // Returns false when it is not in the list.
        int index = isDeviceExist(connectKey);
        if (index >= 0) {
            mCurrentItemClickInfo = mData.get(index);
            mCurrentItemClickPosition = index;
            startDisplayActivity(mCurrentItemClickInfo, false, 0);
            return true;
        }
        return false;
    }

    @Override
    protected void onShakeConnected(DeviceInfo info) {
        startDisplayActivity(info, false, 5744);
    }

    @Override
    public void onItemClick(View view, DeviceInfo currentInfo, int position, int action) {
        Log.d("DeviceListFragment", "onItemClick: ----------->position: " + position);
        // These are stored before dispatch because dialog callbacks, the timeout timer and
        // broadcast handling read them later.
        mCurrentItemClickInfo = currentInfo;
        mCurrentItemClickPosition = position;
        switch (action) {
            //点击条目
            case 1: {
                if (view.getId() == R.id.item_add_iv) {
                    if (DisplayUtil.USE_UNION_ENTRANCE) {
                        Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").go(this);
                    } else {
                        Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(this);
                    }
                } else if (view.getId() == R.id.item_teach_tv) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri;
                    // Any language code containing "zh" gets the Chinese video; all other
                    // languages get the English one.
                    if (Locale.getDefault().getLanguage().contains("zh")) {
                        uri = Uri.parse( VRCamOpenApi.TEACHING_VIDEO_ZH );
                    } else {
                        uri = Uri.parse(VRCamOpenApi.TEACHING_VIDEO_EN);
                    }
                    intent.setDataAndType(uri, "video/*");
                    SettingSharePreferencesManager settingsManager = new SettingSharePreferencesManager(mContext, "setting");
                    // The warning appears only on mobile data while the preference is on.
                    // Confirming with the box checked turns the warning off for later; any other
                    // button leaves the video unopened.
                    boolean needTips = NetworkUtil.isMobile(mContext) && settingsManager.isAlarmForMobileNetwork();
                    if (needTips) {
                        showCheckAlertDialog(getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert), new AlertDialog.OnAlertDialogClickListener() {
                            @Override
                            public void onAlertDialogClick(View view) {

                                if (view.getId() == R.id.dialog_confirm_btn) {
                                    if (mCheckAlertDialog.getChecked()) {
                                        settingsManager.setAlarmForMobileNetwork(false);
                                    }
                                    IntentUtils.startActivity(mContext, intent);
                                }
                            }
                        });
                    } else {
                        IntentUtils.startActivity(mContext, intent);
                    }
                } else if (view.getId() == R.id.item_ad_iv) {
                    if (OpenAPIManager.getInstance().isLocalMode()) {
                        showLoginAlertDialog();
                    } else {
                        String url = mCurrentItemClickInfo.getAdSkipUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // Any ad link containing "cloudstore" opens the in-app store instead
                            // of a viewer. An empty link does nothing.
                            if (url.contains("cloudstore")) {
                                Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("INTENT_TAG", 0).go(this);
                            } else {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                IntentUtils.startActivity(mContext, intent);
                            }
                        }
                    }
                } else {
                    // Guards run in this order: an open player, a video service of -1, then a
                    // password error. Each one stops the click before the display screen opens.
                    if (mIsPlaying) {
                        return;
                    }
                    if (mCurrentItemClickInfo.getVideoService() == -1) {
                        return;
                    }
                    if (isDevicePwdError(mCurrentItemClickInfo)) {
                        return;
                    }
                    handleOpenDisplayActivity(false);
                }
            }
            break;
            //按ID添加设备
            case 2131494348: {
                Router.build("com.dalvafen.device.activity.server.AddIDDeviceActivity").go(mContext);
            }
            break;
            //添加局域网设备
            case 2131494399: {
                Router.build("com.dalvafen.device.activity.discover.AddLanDeviceActivity").go(mContext);
            }
            break;
            //长按菜单
            case 2: {
                // A missing or non-numeric share ID leaves shareId at 0, which counts as editable.
                // Only a nonzero ID disables editing.
                long shareId = 0;
                try {
                    shareId = Long.parseLong(mCurrentItemClickInfo.getShareID());
                } catch (Exception e) {
                }
                //是否可以编辑
                boolean canEdit = shareId == 0;
                if (ApplicationHelper.getInstance().isPad()) {
                    createPadMenuWindow(view);
                    mMenuWindow.enableEditMode(canEdit);
                    // A priority of -1 offers pinning; any other value offers unpinning.
                    if (mCurrentItemClickInfo.getSettingTopPriority() == -1) {
                        mMenuWindow.setItemHead(DIALOG_SETTING_TOP, R.mipmap.icon_top);
                    } else {
                        mMenuWindow.setItemHead(DIALOG_CANCEL_SETTING_TOP, R.mipmap.icon_cancel_top);
                    }
                    showMenuWindow();
                } else {
                    // The dialog instance is reused, so it is cleared before rebuilding. Items are
                    // added in this order: pin or unpin, optional photos/record, optional edit,
                    // then delete.
                    mListDialogFragment.clearAdapter();
                    if (mCurrentItemClickInfo.getSettingTopPriority() == -1) {
                        mListDialogFragment.addIconItem(DIALOG_SETTING_TOP, R.mipmap.icon_top);
                    } else {
                        mListDialogFragment.addIconItem(DIALOG_CANCEL_SETTING_TOP, R.mipmap.icon_cancel_top);
                    }

                    if (JAODMManager.mJAODMManager.getJaGeneral().isSupportScreenshots()) {
                        //添加照片/录像
                        String resource = getSourceString(SrcStringManager.SRC_photos);
                        mListDialogFragment.addIconItem(resource + "/" + getSourceString(SrcStringManager.SRC_record), R.mipmap.icon_screenshort_video_list);
                    }
                    if (canEdit) {
                        mListDialogFragment.addIconItem(this.getResources().getString(SrcStringManager.SRC_edit), R.mipmap.icon_setting_pen_black);
                    }
                    mListDialogFragment.addIconItem(this.getResources().getString(SrcStringManager.SRC_delete), R.mipmap.icon_add_delete);
                    mListDialogFragment.show(getFragmentManager(), "ListDialogFragment");
                }
            }
            break;
            //云录像
            case 3: {
                jupeIntoCloudRecord(mCurrentItemClickInfo, 0);
            }
            break;
            //4G流量详情或离线帮助
            case 4: {

                // A positive total flow opens the LTE details; zero or less opens offline help.
                if (mCurrentItemClickInfo.getAllFlow() > 0) {
                    RemoteInfo remoteInfo = mCurrentItemClickInfo.getRemoteInfo();
                    if (remoteInfo == null) {
                        remoteInfo = new RemoteInfo();
                        mCurrentItemClickInfo.setRemoteInfo(remoteInfo);
                    }
                    RemoteInfo.IPCamClass class4G = remoteInfo.getIPCam();
                    // A fresh IPCamClass is attached by setIPCam below. Cached LTE data is
                    // therefore kept even when the device had no IPCam data.
                    if (class4G == null) {
                        class4G = new RemoteInfo.IPCamClass();
                    }
                    //读取本地缓存的4G
                    try {
                        // A missing or unreadable LTE cache is only logged and leaves the LTE data
                        // as it was. This cache is keyed by connect key, while the SIM cache below
                        // is keyed by EseeId.
                        File cache = LocalCacheManager.getCacheFile("", 10, mCurrentItemClickInfo.getDeviceConnectKey(), "lte");
                        RemoteInfo.LTEClass ltEclass = JAGson.getInstance().fromJson(new InputStreamReader(new FileInputStream(cache)), RemoteInfo.LTEClass.class);
                        if (ltEclass != null) {
                            class4G.setLte(ltEclass);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SimCardInfo cardInfo = null;
                    if (!TextUtils.isEmpty(mCurrentItemClickInfo.getDeviceEseeId())) {
                        File simCardInfoFile = LocalCacheManager.getCacheFile("", 10, mCurrentItemClickInfo.getDeviceEseeId(), "sim_card");
                        if (simCardInfoFile.exists()) {
                            try {
                                InputStreamReader reader = new InputStreamReader(new FileInputStream(simCardInfoFile));
                                cardInfo = JAGson.getInstance().fromJson(reader, SimCardInfo.class);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    remoteInfo.setIPCam(class4G);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("device_info", mCurrentItemClickInfo);
                    // This is serialized after setIPCam, so the JSON includes the cached LTE data.
                    bundle.putString("remote_json", JAGson.getInstance().toJson(mCurrentItemClickInfo.getRemoteInfo()));
                    if (cardInfo != null) {
                        bundle.putSerializable("bundle_sim_info", cardInfo);
                    }
                    bundle.putString("bundle_title", getSourceString(SrcStringManager.SRC_devicesetting_see_details));

                    Router.build("com.bravora.modulemain.activity.lte.LTEManagerActivity").with(bundle).go(this);
                } else {
                    //跳转离线帮助
                    Router.build("com.bradelor.moduleperson.activity.help.OfflineHelpActivity").go(mContext);
                }
            }
            break;
            //重新连接
            case 5: {
                if (isDevicePwdError(mCurrentItemClickInfo)) {
                    return;
                }
                // Calling onFinish directly, with isShareConnDevice cleared first, ends a pending
                // attempt without the share timeout toast. If a password change is pending, its
                // failure branch still runs and clears the stored device password.
                if (mTimer != null) {
                    isShareConnDevice = false;
                    mTimer.onFinish();
                    dismissLoading();
                }
                int state = JAConnector.getInstance().getDeviceStatus(mCurrentItemClickInfo.getDeviceConnectKey());
                // With status 6 the shared-device path runs, and no timer or loading dialog is
                // started here.
                if (state == 6) {
                    shareIsNeedConn();
                } else {
                    isShareConnDevice = true;
                    showLoading();
                    if (mTimer == null) {
                        // One timer is reused across reconnect requests. It runs 15000 ms in total
                        // and ticks every 5000 ms, but onTick does nothing, so only the final
                        // expiry matters.
                        mTimer = new TimeOutTimer(15000, 5000);//超时15秒
                    }
                    mTimer.start();
                    if (mCurrentItemClickInfo.getChannelCount() > 1) {
                        // A multi-channel device always gets exactly four connect calls, on
                        // channels 0 to 3, whatever its channel count. A single-channel device
                        // gets one call on channel 0.
                        for (int i = 0; i < 4; i++) {
                            JAConnector.connectDevice(mCurrentItemClickInfo.getDeviceConnectKey(), mCurrentItemClickInfo.getDeviceConnectKey(), mCurrentItemClickInfo.getVerify(), i, i);
                        }
                    } else {
                        JAConnector.connectDevice(mCurrentItemClickInfo.getDeviceConnectKey(), mCurrentItemClickInfo.getDeviceConnectKey(), mCurrentItemClickInfo.getVerify(), 0, 0);
                    }
                }
            }
            break;
            //消息
            case 6: {
                handleMessage(mCurrentItemClickInfo, mCurrentItemClickPosition);
            }
            break;
            //回放
            case 7: {
                if (isDevicePwdError(mCurrentItemClickInfo)) {
                    return;
                }
                // Gateways pick a channel first; other device types open playback directly.
                if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                    showChannelDialog(mCurrentItemClickInfo);
                } else {
                    handleOpenDisplayActivity(true);
                }
            }
            break;
            //更多功能
            case 13: {
                showMoreFunctionDialog(mCurrentItemClickInfo);
            }
            break;
            //设置
            case 8:
            case 9: {
                Bundle bundle = new Bundle();
                // Single devices go to single-device settings unless their port is "80". Gateways
                // go to gateway settings. NVRs go there only with a serial starting "JAT", or
                // "JAG"/"JAR" when isGatewayODM2NVR is set. Any other NVR or type gets no
                // response, and every path first needs isSettingReady.
                if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
                    if (mCurrentItemClickInfo.getPort() != null && mCurrentItemClickInfo.getPort().equals("80")) {
                        showNotSupportDialog();
                    } else {
                        if (!mCurrentItemClickInfo.isSettingReady()) {
                            Toast.makeText(mContext, SrcStringManager.SRC_myDevice_needDeviceConnected, Toast.LENGTH_SHORT).show();
                        } else {
                            bundle.putSerializable("device_info", mCurrentItemClickInfo);
                            bundle.putSerializable("device_info", mCurrentItemClickInfo);
                            if (ApplicationHelper.getInstance().isPad()) {
                                Router.build("com.bravora.modulemain.activity.ipad.IpadSettingActivity").with(bundle).go(mContext);
                            } else {
                                Router.build("com.bravora.modulemain.activity.setting.SingleSettingActivityV2").with(bundle).go(mContext);
                            }
                        }
                    }
                } else if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                    //网关
                    if (!mCurrentItemClickInfo.isSettingReady()) {
                        Toast.makeText(mContext, SrcStringManager.SRC_myDevice_needDeviceConnected, Toast.LENGTH_SHORT).show();
                    } else {
                        bundle.putSerializable("gate_way_device", mCurrentItemClickInfo);
                        bundle.putSerializable("device_info", mCurrentItemClickInfo);
                        if (ApplicationHelper.getInstance().isPad()) {
                            Router.build("com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity").with(bundle).go(mContext);
                        } else {
                            //new gateway setting
                            Router.build("com.bravora.modulemain.activity.setting.GatewaySettingActivityV2").with(bundle).go(mContext);
                        }
                    }

                } else if(mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR
                        && !TextUtils.isEmpty(currentInfo.getSerialID())
                        && (currentInfo.getSerialID().startsWith("JAT") || (
                        APIDataHelper.isGatewayODM2NVR && (currentInfo.getSerialID().startsWith("JAG") || currentInfo.getSerialID().startsWith("JAR"))
                        ))) {
                    if (!mCurrentItemClickInfo.isSettingReady()) {
                        Toast.makeText(mContext, SrcStringManager.SRC_myDevice_needDeviceConnected, Toast.LENGTH_SHORT).show();
                    } else {
                        bundle.putSerializable("device_info", mCurrentItemClickInfo);
                        bundle.putSerializable("gate_way_device", mCurrentItemClickInfo);
                        if (ApplicationHelper.getInstance().isPad()) {
                            Router.build("com.bravora.modulemain.activity.ipad.IpadGateWaySettingActivity").with(bundle).go(mContext);
                        } else {
                            //new gateway setting
                            Router.build("com.bravora.modulemain.activity.setting.GatewaySettingActivityV2").with(bundle).go(mContext);
                        }
                    }
                }
            }
            break;
            //升级NVR固件
            case 12: {
                // Sends a single-entry list with status -1. It is skipped when there is no helper
                // or no EseeId.
                if (mNvrUpdateHelper != null && !TextUtils.isEmpty(mCurrentItemClickInfo.getDeviceEseeId())) {
                    List<DeviceNvrUpdateInfo> data = new ArrayList<>();
                    DeviceNvrUpdateInfo info = new DeviceNvrUpdateInfo();
                    info.setStatus(-1);
                    info.setDeviceName(mCurrentItemClickInfo.getDeviceName());
                    info.setDeviceId(mCurrentItemClickInfo.getDeviceEseeId());
                    data.add(info);
                    mNvrUpdateHelper.updateNvrFw(data, true);
                }
            }
            break;
        }
    }

}
