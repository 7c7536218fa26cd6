package com.bravora.modulemain.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.MoreFunctionDialog;
import com.bravora.modulemain.dialog.PirHintDialog;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.SettingTopHelper;
import com.bravora.modulemain.utils.DeviceSharePermissionManager;
import com.bravora.modulesrc.SrcStringManager;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener,
        DeviceRecyclerAdapter.OnItemClickListener, ListDialogFragment.OnItemDialogFragmentListener, AlertDialog.OnAlertDialogClickListener,
        CloudStatusChangedEvent.OnCloudStatusChangedEvent, SelectChannelDialog.OnItemChannelListener, ShareSetPwdDialog.OnShareSetPwdClickListener
        , ShareModifyPwdDialog.OnSharePwdModifyClickListener, OnP2PDisConnectListener {

    /**
     * 设置置顶
     */
    private String DIALOG_SETTING_TOP;
    /**
     * 取消置顶
     */
    private String DIALOG_CANCEL_SETTING_TOP;

    /**
     * Item last chosen in the list or the more-function dialog. The share, setting, edit, delete
     * and message handlers read this field, not a parameter, so it must be set before they run.
     */
    private DeviceInfo mCurrentItemClickInfo;
    private int mCurrentItemClickPosition;
    /**
     * Channel index within the chosen device. onItemChannel overwrites it before the display
     * opens.
     */
    private int mCurrentItemItemPosition;
    // 正在播放
    private boolean mIsPlaying = false;

    private AlertDialog mDeleteAlertDialog;
    private MoreFunctionDialog moreFunctionDialog;

    private ShareSetPwdDialog setPwdDialog;

    //云录像
    private DeviceInfo mCloudDeviceInfo;
    private int mCloudChannel;
    //云录像是否先建立p2p连接
    private boolean isCloudConnect = false;
    private boolean isBindConnect = false;
    private int mConnectTime;

    /**
     * 正在设置置顶
     */
    private volatile boolean isSettingTop = false;

    /**
     * A device with no password (null or "") that is shown online gets the set-password dialog
     * first. Any other device goes straight to the share screen. Online is detected by comparing
     * the localized status text, so this depends on the current locale's string.
     */
    private void shareIsNeedConn() {
        if ((mCurrentItemClickInfo.getDevicePwd() == null || mCurrentItemClickInfo.getDevicePwd().equals(""))
                && mCurrentItemClickInfo.getConnectDescription().equals(getResources().getString(SrcStringManager.SRC_myDevice_online))) {
            setPwdDialog = new ShareSetPwdDialog(getActivity());
            setPwdDialog.show();
            setPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
            setPwdDialog.setContent(SrcStringManager.SRC_share_device_set_password);
            // The defaults are set first, and the NVR branch then overrides the content and button
            // text. Keep this order.
            setPwdDialog.setConmit_btn(SrcStringManager.SRC_setting);
            if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
                setPwdDialog.setContent(SrcStringManager.SRC_share_device_NVR_set_password);
                setPwdDialog.setConmit_btn(SrcStringManager.SRC_confirm);
            }
            setPwdDialog.setCancel_btn(SrcStringManager.SRC_cancel);
            setPwdDialog.setOnShareSetPwdClickListener(this);

        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_device", mCurrentItemClickInfo);
            Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity").with(bundle).go(mContext);
        }
    }


    @Override
    public void onItemCheck(View view, DeviceInfo info, int itemPosition, boolean isChecked, int index) {
        anHong(info, index, itemPosition, isChecked);
    }

    /**
     * Only dialog position 2 opens a channel. A null info is ignored so the stored channel stays
     * as it was.
     */
    @Override
    public void onItemChannel(View view, int position, SelectChannelDialog.ItemInfo info, int pos) {
        switch (position) {
            case 2:
                if (info == null) {
                    return;
                }
                mCurrentItemItemPosition = info.getValue();
                handleOpenDisplayActivity(true);
                break;
        }
    }

    /**
     * channel must be a valid index into the camera list. The log line also reads index 0, so an
     * empty list throws here.
     */
    private void gotoCloud(final DeviceInfo info, final int channel) {
        Log.d("DeviceListFragment", "cloudcheck info id is " + info.getDeviceEseeId()
                + " channel is " + channel
                + " cloudstatus is " + ((CameraInfo) info.getCameraList().get(channel)).getCloudStatus()
                + " device id " + info.getDeviceID()
                + " device cloud id " + ((CameraInfo) info.getCameraList().get(0)).getCloudId());
        //判断当前通道有没有开通云录像
        if (((CameraInfo) info.getCameraList().get(channel)).getCloudStatus() == 0) {
            mCloudDeviceInfo = info;
            mCloudChannel = channel;
            // Without a pre-connect, connect parameter 6 shows dialog type 0. Otherwise, 7 or
            // fewer remaining days shows type 2, for example 7 days left gives type 2 and 8 opens
            // the record screen.
            if (!info.isNeedPreConnect()) {
                if (info.getConnectParameter() == 6) {
                    showCloudAlertDialog(info, channel, 0);
                } else {
                    if (DateUtil.remainDay(((CameraInfo) info.getCameraList().get(channel)).getEndtime()) <= 7){
                        showCloudAlertDialog(info, channel, 2);
                    } else {
                        Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
                                .with("INTENT_INFO", info)
                                .with("INTENT_ESEEID", info.getDeviceEseeId())
                                .with("INTENT_CHANNEL", channel).go(mContext);
                    }

                }
            } else {
                // The flag, the reset counter and message 4 are all set before the connect call,
                // so the handler sees this attempt's state.
                isBindConnect = true;
                mConnectTime = 0;
                mHandler.sendEmptyMessage(4);
                connectToDevice(mCloudDeviceInfo.getDeviceConnectKey(), mCloudDeviceInfo.getVerify(), mCloudChannel);
            }
        } else {
            if (DateUtil.remainDay(((CameraInfo) info.getCameraList().get(channel)).getEndtime()) <= 7){
                showCloudAlertDialog(info, channel, 2);
            } else {
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
                        .with("INTENT_INFO", info)
                        .with("INTENT_ESEEID", info.getDeviceEseeId())
                        .with("INTENT_CHANNEL", channel).go(mContext);
            }
        }
    }

    /**
     * The device and channel are stored first because the pre-connect path finishes later and
     * reads them back from the fields.
     */
    private void requestBuyCloud(DeviceInfo info, int currentChannel) {
        mCloudDeviceInfo = info;
        mCloudChannel = currentChannel;
        if (!info.isNeedPreConnect()) {
            // Status is matched against localized text. Online shows purchase dialog type 1, wrong
            // credentials and offline only show a toast.
            if (info.getConnectDescription().equals(getResources().getString(SrcStringManager.SRC_myDevice_online))) {
                showCloudAlertDialog(info, currentChannel, 1);
            } else if (info.getConnectDescription().equals(getResources().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password))) {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_cloud_device_password_incorrect), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_cloud_offline_device_not_buy), Toast.LENGTH_SHORT).show();
            }
        } else {
            mConnectTime = 0;
            mHandler.sendEmptyMessage(4);
            isCloudConnect = true;
            connectToDevice(mCloudDeviceInfo.getDeviceConnectKey(), mCloudDeviceInfo.getVerify(), mCloudChannel);
        }
    }


    /**
     * The device is disconnected before the new connect, so a stale session on the same key is not
     * reused. The connect key is passed as both of the first two arguments.
     */
    private void connectToDevice(String connectKey, String password, int channel) {
        JAConnector.disconnectDevice(connectKey, 0);
        Log.d("DeviceListFragment", "startConnectDevice: connectkey->" + connectKey + "----channel->" + channel);
        JAConnector.connectDevice(connectKey, connectKey, password, 0, channel);
    }

    @Override
    public void onItemItemClick(View view, DeviceInfo info, int position, int itemPosition, int type) {
        // Every click stores the device, the position and the channel before dispatching, even for
        // types this switch ignores.
        Log.d("DeviceListFragment", "onItemItemClick: -------->" + position + "\t" + itemPosition + "\t" + type);
        mCurrentItemClickInfo = info;
        mCurrentItemClickPosition = position;
        mCurrentItemItemPosition = itemPosition;
        switch (type) {
            case 1:
                // 播放视频
                if (mIsPlaying) {
                    // Plays are ignored while one is already in progress. A password error returns
                    // before any display opens.
                    break;
                }
                if (isDevicePwdError(info)) {
                    return;
                }
                handleOpenDisplayActivity(false);
                break;
            case 2:
                Log.d("DeviceListFragment", "onItemItemClick: -->" + mCurrentItemClickInfo.getShareID());
                // An empty share ID does nothing. A non-numeric one is caught below and only
                // logged.
                if (!TextUtils.isEmpty(mCurrentItemClickInfo.getShareID())) {
                    try {
                        long shareId = Long.parseLong(mCurrentItemClickInfo.getShareID());
                        // Share ID 0 opens channel settings with no permission check. A non-zero
                        // ID needs a non-zero share state that allows permission 8.
                        if (shareId == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("device_info", mCurrentItemClickInfo);
                            bundle.putInt("device_channel", mCurrentItemItemPosition);
                            Router.build(ApplicationHelper.getInstance().isPad() ? "com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity"
                                    : "com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2").with(bundle).go(mContext);
                        } else if (shareId != 0 && mCurrentItemClickInfo.getShareState() != 0) {
                            DeviceSharePermissionManager permissionManager = new DeviceSharePermissionManager();
                            permissionManager.setPermission(mCurrentItemClickInfo.getShareState());
                            if (permissionManager.isAllow(8)) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("device_info", mCurrentItemClickInfo);
                                bundle.putInt("device_channel", mCurrentItemItemPosition);
                                Router.build(ApplicationHelper.getInstance().isPad() ? "com.bravora.modulemain.activity.ipad.IpadGateWayChannelSettingActivity"
                                        : "com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2").with(bundle).go(mContext);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10:
                // Type 10 shows the PIR hint with mode 1, and type 11 with mode 0.
                new PirHintDialog(getActivity(), 1).show();
                break;
            case 11:
                new PirHintDialog(getActivity(), 0).show();
                break;
        }
    }

    private void showMoreFunctionDialog(final DeviceInfo info) {
        moreFunctionDialog = new MoreFunctionDialog(mContext, info);
        moreFunctionDialog.show();
        moreFunctionDialog.setOnMoreFunctionClickListener(new MoreFunctionDialog.OnMoreFunctionClick() {
            @Override
            public void onMoreFunctionClick(DeviceInfo info, int action) {
                // The field is overwritten with the dialog's device because the handlers below
                // read mCurrentItemClickInfo.
                mCurrentItemClickInfo = info;
                handleMoreFunctionDialogItem(info, action);
            }
        });
    }


    private void handleMoreFunctionDialogItem(final DeviceInfo info, int action) {
        switch (action) {
            case 1: {
                // Channel -1 updates the read count without posting a per-channel message to the
                // handler.
                handleMessage(info, -1);
                break;
            }
            case 2: {
                if (isDevicePwdError(info)) {
                    return;
                }
                // Gateways need a channel picked first. Other types open the display directly.
                if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                    showChannelDialog(mCurrentItemClickInfo);
                } else {
                    handleOpenDisplayActivity(true);
                }
                break;
            }
            case 3: {
                handleCloud(info);
                break;
            }
            case 4: {
                //设备设置
                handleSetting();
                break;
            }
            case 5: {
                //设备分享
                handleShare();
                break;
            }
            case 6: {
                //编辑设备
                handleEdit();
                break;
            }
            case 7: {
                //删除设备
                handleDelete();
                break;
            }
        }
    }

    /**
     * A channel counts as having cloud only when both cloudId and endtime are positive. Types
     * other than Single, Gateway and NVR do nothing.
     */
    private void handleCloud(DeviceInfo info) {
        if (info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
            if (((CameraInfo) info.getCameraList().get(0)).getCloudId() > 0 && ((CameraInfo) info.getCameraList().get(0)).getEndtime() > 0) {
                //有云录像功能的情况下
                gotoCloud(info, 0);
            } else {
                //没有开通云录像的情况下
                getCloudStatus(info, 0);
            }
        } else if (info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway || info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
            // The first channel with cloud wins. If none has it, status is queried for channel 0
            // on the last pass. An empty list calls neither.
            for (int i = 0; i < info.getCameraList().size(); i++) {
                //判断是否有云录像
                if (((CameraInfo) info.getCameraList().get(i)).getCloudId() > 0 && ((CameraInfo) info.getCameraList().get(i)).getEndtime() > 0) {
                    //有一个通道开通了云录像,那么就退出循环
                    gotoCloud(info, i);
                    return;
                } else {
                    //没有一个通道开通了云录像的情况下
                    if (i == info.getCameraList().size() - 1) {
                        //到了循环的最后了还没有开通云录像,那么就查询第一个通道
                        getCloudStatus(info, 0);
                    }
                }
            }
        }
    }

    private void handleMessage(DeviceInfo info, int channel) {
        // The server update and the local reset happen only when there are unread messages. The
        // message screen still opens either way.
        if (mCurrentItemClickInfo.getMessageCount() > 0) {
            Calendar calendar = GregorianCalendar.getInstance();
            Date currentCalendar = calendar.getTime();
            String currentTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentCalendar);

            /*时区*/
            int rawOffset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / (1000 * 60 * 60);
            //更新到服务器中
            OpenAPIManager.getInstance().getDeviceController().updateMessageReadCount(info.getDeviceEseeId(), currentTime + " " + rawOffset, mCurrentItemClickInfo.getMessageCount(), false, null, null);
            // The local count is cleared right away, without waiting for the server result.
            mCurrentItemClickInfo.setMessageCount(0);
            if (channel != -1) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = channel;
                mHandler.sendMessage(msg);
            }
        }
        Bundle bundle = new Bundle();

        // The ESEE ID is preferred and the connect key is the fallback when it is empty.
        if (!TextUtils.isEmpty(mCurrentItemClickInfo.getDeviceEseeId())) {
            bundle.putString("intent_device_id", mCurrentItemClickInfo.getDeviceEseeId());
        } else {
            bundle.putString("intent_device_id", mCurrentItemClickInfo.getDeviceConnectKey());
        }

        if (ApplicationHelper.getInstance().isPad()) {
            Router.build("com.bradelor.moduleperson.activity.alarm.IpadMessageAlertActivity").with(bundle).go(mContext);
        } else {
            Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity").with(bundle).go(mContext);
        }
    }

    @Override
    public void onItemDialogFragment(View view, String filter, int position) {
        Log.d("DeviceListFragment", "onItemDialogFragment: ------>" + filter + "----" + position);
        // The filter is the localized label of the chosen item, so matching depends on those
        // strings. Delete, share, setting and edit are tested first.
        if (filter.equals(getResources().getString(SrcStringManager.SRC_delete))) {
            handleDelete();
        } else if (filter.equals(getResources().getString(SrcStringManager.SRC_share))) {
            handleShare();
        } else if (filter.equals(getResources().getString(SrcStringManager.SRC_device_setting))) {
            handleSetting();
        } else if (filter.equals(getResources().getString(SrcStringManager.SRC_edit))) {
            handleEdit();
        } else {
            String eseeId = mCurrentItemClickInfo.getDeviceConnectKey();
            if (filter.equals(getSourceString(SrcStringManager.SRC_photos) + "/" + getSourceString(SrcStringManager.SRC_record))) {
                // With a non-null port, the numeric device ID replaces the connect key as the
                // resource ID.
                if (mCurrentItemClickInfo.getPort() != null) {
                    eseeId = "" + mCurrentItemClickInfo.getDeviceID();
                }
                Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity").with("intent_device_id", eseeId).go(mContext);
            } else if (filter.equals(DIALOG_SETTING_TOP) || filter.equals(DIALOG_CANCEL_SETTING_TOP)) {
                boolean isOpen = OpenAPIManager.getInstance().isLocalMode();
                String user = UserCache.getInstance().getUserName();

                if (filter.equals(DIALOG_SETTING_TOP)) {
                    // 设置置顶
                    SettingTopHelper.getInstance().settingTop(isOpen, user, eseeId);
                    // Only pinning sets this flag. Cancelling leaves it as it was.
                    isSettingTop = true;
                } else if (filter.equals(DIALOG_CANCEL_SETTING_TOP)) {
                    // 取消置顶
                    SettingTopHelper.getInstance().cancelSettingTop(isOpen, user, eseeId);
                }

                // The list is reloaded after both pin and unpin so the order updates.
                getData();
            }
        }
    }


    private void handleShare() {
        // A password error stops sharing before any dialog is shown.
        if (isDevicePwdError(mCurrentItemClickInfo)) {
            return;
        }

        if ((mCurrentItemClickInfo.getDevicePwd() == null || mCurrentItemClickInfo.getDevicePwd().equals(""))
                && mCurrentItemClickInfo.getConnectDescription().equals(getResources().getString(SrcStringManager.SRC_myDevice_online))) {
            setPwdDialog = new ShareSetPwdDialog(getActivity());
            setPwdDialog.show();
            setPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
            setPwdDialog.setContent(SrcStringManager.SRC_share_device_set_password);
            setPwdDialog.setConmit_btn(SrcStringManager.SRC_setting);
            if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
                setPwdDialog.setContent(SrcStringManager.SRC_share_device_NVR_set_password);
                setPwdDialog.setConmit_btn(SrcStringManager.SRC_confirm);
            }
            setPwdDialog.setCancel_btn(SrcStringManager.SRC_cancel);
            setPwdDialog.setOnShareSetPwdClickListener(this);

        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_device", mCurrentItemClickInfo);
            Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity").with(bundle).go(mContext);
        }
    }

    private void handleSetting() {
        //设备设置
        Bundle bundle = new Bundle();
        if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single) {
            // A single device on port "80" gets the not-supported dialog instead of settings.
            if (mCurrentItemClickInfo.getPort() != null && mCurrentItemClickInfo.getPort().equals("80")) {
                showNotSupportDialog();
            } else {
                //单通道设备设置
                bundle.putSerializable("device_info", mCurrentItemClickInfo);
                // Only single devices have a pad-specific settings screen. Gateway and NVR use the
                // same screen on every device.
                if (ApplicationHelper.getInstance().isPad()) {
                    Router.build("com.bravora.modulemain.activity.ipad.IpadSettingActivity").with(bundle).go(mContext);
                } else {
                    Router.build("com.bravora.modulemain.activity.setting.SingleSettingActivityV2").with(bundle).go(mContext);
                }
            }
        } else if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            //设备设置
            bundle.putSerializable("device_info", mCurrentItemClickInfo);
            Router.build("com.bravora.modulemain.activity.setting.GatewaySettingActivityV2").with(bundle).go(mContext);
        } else if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
            //设备设置
            bundle.putSerializable("device_info", mCurrentItemClickInfo);
            Router.build("com.bravora.modulemain.activity.setting.GatewaySettingActivityV2").with(bundle).go(mContext);
        }
    }


    /**
     * mDeleteAlertDialog must already exist. The dialog is shown first and its texts are filled in
     * after.
     */
    private void handleDelete() {
        mDeleteAlertDialog.show();
        if (mCurrentItemClickInfo.isEnableCloudRecord()) {
            for (int i = 0; i < mCurrentItemClickInfo.getCameraList().size(); i++) {
                // Any channel with cloud status 1 switches to the cloud warning. Otherwise the
                // plain question is set on the last pass. An empty list leaves the text as it was.
                if (((CameraInfo) mCurrentItemClickInfo.getCameraList().get(i)).getCloudStatus() == 1) {
                    mDeleteAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_cloud_tips_text_5));
                    break;
                } else {
                    if (i == mCurrentItemClickInfo.getCameraList().size() - 1) {
                        mDeleteAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devSetting_delete_ask));
                    }
                }
            }
        } else {
            mDeleteAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devSetting_delete_ask));
        }
        mDeleteAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
        mDeleteAlertDialog.cancelBtn.setText(getResources().getString(SrcStringManager.SRC_cancel));
    }



}
