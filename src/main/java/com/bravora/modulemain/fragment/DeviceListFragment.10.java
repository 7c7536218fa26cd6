package com.bravora.modulemain.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.TutkOpenAPpi;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.dialog.MoreFunctionDialog;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.SettingTopHelper;
import com.bravora.modulesrc.SrcStringManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Device list screen. It handles the list item's edit, delete, share-password, playback-channel
 * and firmware-upgrade dialogs. Each dialog is built once, kept in a field and shown again later.
 */
public class DeviceListFragment extends ShakeFragment

        implements SwipeRefreshLayout.OnRefreshListener, DeviceRecyclerAdapter.OnItemClickListener,
        ListDialogFragment.OnItemDialogFragmentListener, AlertDialog.OnAlertDialogClickListener,
        CloudStatusChangedEvent.OnCloudStatusChangedEvent, SelectChannelDialog.OnItemChannelListener,
        ShareSetPwdDialog.OnShareSetPwdClickListener, ShareModifyPwdDialog.OnSharePwdModifyClickListener,OnP2PDisConnectListener{

    private DeviceInfo mCurrentItemClickInfo;

    private AlertDialog mNotSupportDialog;

    private AlertDialog mAddAlertDialog;

    private AlertDialog mSDWriteDialog;

    private FWUpgradePromptDialog mFWUpgradePromptDialog;

    private AlertDialog mLoginAlertDialog;

    private SelectChannelDialog mSelectPlaybackChannelDialog;

    private CheckAlertDialog mCheckAlertDialog;

    private CheckAlertDialog mFWUpgradeDialog;

    /**
     * Device ids still waiting for a firmware-upgrade prompt. A declined id is removed and
     * handleFWUpgrade is called for the next one. The copy-on-write list lets removal happen while
     * the list is being walked.
     */
    private volatile CopyOnWriteArrayList<String> mUpdateFwDevices;


    private boolean isShareDeviceClick;

    private UserCache mUserCache;

    private LoadingDialog mLoadingDialog;

    private MoreFunctionDialog moreFunctionDialog;

    private ShareSetPwdDialog setPwdDialog;

    private ShareModifyPwdDialog shareModifyPwdDialog;

    /**
     * A non-empty port marks a device added by IP and port, so it opens the IP editor. Otherwise
     * only Single, NVR and Gateway devices open the ID editor; any other type does nothing.
     * mCurrentItemClickInfo must be set before this runs.
     */
    private void handleEdit() {

        if (!TextUtils.isEmpty(mCurrentItemClickInfo.getPort())) {
            IPDeviceInfo ipDeviceInfo = new IPDeviceInfo();
            // The IP form takes the device id as a string, so it is concatenated with an empty
            // string.
            ipDeviceInfo.setDevice_id(mCurrentItemClickInfo.getDeviceID()+"");
            ipDeviceInfo.setEseeid(mCurrentItemClickInfo.getDeviceEseeId());
            ipDeviceInfo.setPort(mCurrentItemClickInfo.getPort());
            ipDeviceInfo.setNickname(mCurrentItemClickInfo.getDeviceName());
            ipDeviceInfo.setChannel_count(mCurrentItemClickInfo.getChannelCount());
            ipDeviceInfo.setDevicetype(mCurrentItemClickInfo.getDeviceType());
            ipDeviceInfo.setUser(mCurrentItemClickInfo.getDeviceUser());
            ipDeviceInfo.setPwd(mCurrentItemClickInfo.getDevicePwd());
            ipDeviceInfo.setVerify(mCurrentItemClickInfo.getVerify());
            // Every type except Single may rename the device here.
            ipDeviceInfo.setCanModifyName(mCurrentItemClickInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.Single);

            Router.build("com.dalvafen.device.activity.server.AddIPDeviceActivity").with("intent_setup_info", ipDeviceInfo).go(mContext);
        } else if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single
                || mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR
                || mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
            com.dalvafen.http.pojo.device.DeviceInfo deviceInfo = new com.dalvafen.http.pojo.device.DeviceInfo();
            deviceInfo.setDevice_id(mCurrentItemClickInfo.getDeviceID());
            deviceInfo.setEseeid(mCurrentItemClickInfo.getDeviceEseeId());
            deviceInfo.setDevice_user(mCurrentItemClickInfo.getDeviceUser());
            deviceInfo.setChannel_count(mCurrentItemClickInfo.getChannelCount());
            deviceInfo.setDevicetype(mCurrentItemClickInfo.getDeviceType());
            deviceInfo.setNickname(mCurrentItemClickInfo.getDeviceName());
            deviceInfo.setMonopoly(mCurrentItemClickInfo.getMonopoly());
            deviceInfo.setDevice_password(mCurrentItemClickInfo.getDevicePwd());
            deviceInfo.setTemp(mCurrentItemClickInfo.isTemp());
            deviceInfo.setCanModifyName(mCurrentItemClickInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.Single);

            Router.build("com.dalvafen.device.activity.server.AddIDDeviceActivity").with("intent_setup_info", deviceInfo).go(mContext);
        }
    }

    // Confirmation of deleting the currently selected device
    @Override
    public void onAlertDialogClick(View view) {
        // Only the confirm button deletes; any other click is ignored.
        if (view.getId() == R.id.dialog_confirm_btn) {
            // This uses the same non-empty-port rule as handleEdit to tell a local device.
            boolean isLocalMode = !TextUtils.isEmpty(mCurrentItemClickInfo.getPort());
            boolean isShare = false;
            // A share id that parses to a non-zero int marks a shared device, e.g. "12" is shared
            // and "0" is not. A null or non-numeric id throws, and the device then counts as not
            // shared.
            try {
                isShare = Integer.valueOf(mCurrentItemClickInfo.getShareID()).intValue() != 0;
            } catch (Exception e) {
                // do nothing
            }
            if (moreFunctionDialog != null) {
                moreFunctionDialog.dismiss();
            }
            // Only the failure branch below dismisses this dialog. The success branch leaves it
            // open and calls getData.
            mLoadingDialog.show();
            APIDataHelper.deleteDevice(mUserCache.getAccessToken(), mCurrentItemClickInfo, isLocalMode, isShare,
                    mCurrentItemClickInfo.getDeviceID(), mCurrentItemClickInfo.getShareID(), new APIDataHelper.OnDataResultListener<Integer, String>() {
                @Override
                public void onDataResult(final Integer integer, final String s) {
                    // This unmapping runs whatever the delete result was, and its own result is
                    // ignored.
                    if (mCurrentItemClickInfo.isFromTutkSystem() && TutkOpenAPpi.isSupportTutkPush) {
                        APIDataHelper.unMappingDevices(mCurrentItemClickInfo.getDeviceEseeId(), new APIDataHelper.OnDataResultListener<Integer, String>() {
                            @Override
                            public void onDataResult(Integer integer, String s) {
                            }
                        });
                    }
                    // All view work after the result is posted through mHandler rather than run in
                    // the callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 1 means the delete succeeded. The Integer is unboxed here, so a null
                            // result would throw.
                            if (integer == 1) {
                                // This local broadcast tells other parts of the app that a device
                                // was removed.
                                Intent intent = new Intent("action_delete_device");
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                disconnectDevice(mCurrentItemClickInfo, false);
                                showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_delete_success);
                                // drop the pinned-to-top mark of the deleted device
                                SettingTopHelper.getInstance().cancelSettingTop(OpenAPIManager.getInstance().isLocalMode(),UserCache.getInstance().getUserName(),mCurrentItemClickInfo.getDeviceConnectKey());
                                // The list is reloaded so the deleted device drops out.
                                getData();

                            } else {
                                showImageToast(R.mipmap.equipment_tip_1,SrcStringManager.SRC_devSetting_delete_failure);
                                mLoadingDialog.dismiss();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Nothing happens without a context. The listener is bound only when the dialog is first
     * created, so a different listener passed on a later call is ignored.
     */
    private void showAddAlertDialog(AlertDialog.OnAlertDialogClickListener listener) {
        if (mContext == null) {
            return;
        }
        if (mAddAlertDialog == null) {
            mAddAlertDialog = new AlertDialog(mContext);
            mAddAlertDialog.setOnAlertDialogClickListener(listener);
            mAddAlertDialog.setCancelable(false);

            // The first show() comes before the text views and buttons are filled. Every dialog in
            // this class keeps that order.
            mAddAlertDialog.show();
            mAddAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devSetting_add_ask));
            mAddAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mAddAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mAddAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mAddAlertDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
        }

        // The isShowing check stops a second show() right after creation.
        if (!mAddAlertDialog.isShowing()) {
            mAddAlertDialog.show();
        }
    }

    /**
     * The dialog is reused for every device. Content, checkbox and listener are reset on each
     * call, so each prompt starts unchecked and acts on its own deviceId and info.
     */
    private void showFWUpgradeDialog(final String deviceId, final DeviceInfo info) {
        if (mFWUpgradeDialog == null) {
            mFWUpgradeDialog = new CheckAlertDialog(mContext);
            mFWUpgradeDialog.show();
            mFWUpgradeDialog.setChecked(false, R.mipmap.icon_add_pitch_on, R.mipmap.icon_add_pitch);
            mFWUpgradeDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mFWUpgradeDialog.titleTv.setVisibility(View.VISIBLE);
            mFWUpgradeDialog.titleTv.setText(SrcStringManager.SRC_devSettings_deviceUpdate);
            mFWUpgradeDialog.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_16));
            mFWUpgradeDialog.contentTv.setGravity(Gravity.START);

            mFWUpgradeDialog.confirmBtn.setText(SrcStringManager.SRC_devicesetting_Update);
            mFWUpgradeDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mFWUpgradeDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mFWUpgradeDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_40_transparent));
        }
        String content = getString(SrcStringManager.SRC_devicelist_firmware_update_IPC);
        // If formatting fails, the raw string is shown without the device name.
        try {
            content = String.format(content, info.getDeviceName());
        } catch (Exception e) {

        }

        mFWUpgradeDialog.contentTv.setText(content);
        mFWUpgradeDialog.setChecked(false);
        mFWUpgradeDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                // The "don't remind" box counts for either button. The connect key is appended to
                // the stored JSON array without checking for an existing entry. If the stored
                // value does not parse, the error is logged and nothing is saved.
                if (mFWUpgradeDialog.getChecked()) {
                    try {
                        JSONArray jsonArray = new JSONArray(HabitCache.getNoRemindFWUpgrade());
                        jsonArray.put(info.getDeviceConnectKey());
                        HabitCache.setNoRemindFWUpgrade(jsonArray.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // Confirm starts the upgrade and leaves the id in mUpdateFwDevices. Cancel drops
                // the id and moves on to the next queued device.
                if (view.getId() == R.id.dialog_confirm_btn) {
                    doUpdateFWV2(deviceId, info);
                } else {
                    mUpdateFwDevices.remove(deviceId);
                    handleFWUpgrade();
                }
            }
        });
        if (!mFWUpgradeDialog.isShowing()) {
            mFWUpgradeDialog.show();
        }
    }

    private void showFWUpgradePromptDialog(final String content) {
        // The dismiss listener is attached once, at creation. Every later dismissal of this prompt
        // also calls handleFWUpgrade.
        if (mFWUpgradePromptDialog == null) {
            mFWUpgradePromptDialog = new FWUpgradePromptDialog(mContext);
            mFWUpgradePromptDialog.show();
            mFWUpgradePromptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    handleFWUpgrade();
                }
            });
        }
        mFWUpgradePromptDialog.setDeviceName(content);
        if (!mFWUpgradePromptDialog.isShowing()) {
            mFWUpgradePromptDialog.show();
        }
    }

    /**
     * Unlike showAddAlertDialog, this replaces the listener on every call and clears the checkbox.
     */
    private void showCheckAlertDialog(final String content, AlertDialog.OnAlertDialogClickListener listener) {
        if (mCheckAlertDialog == null) {
            mCheckAlertDialog = new CheckAlertDialog(mContext);
            mCheckAlertDialog.show();
            mCheckAlertDialog.setChecked(false, R.mipmap.icon_add_pitch_on, R.mipmap.icon_add_pitch);
            mCheckAlertDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mCheckAlertDialog.contentTv.setGravity(Gravity.START);

            mCheckAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_interface_continue));
            mCheckAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mCheckAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mCheckAlertDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
        }

        mCheckAlertDialog.contentTv.setText(content);
        mCheckAlertDialog.setChecked(false);
        mCheckAlertDialog.setOnAlertDialogClickListener(listener);
        if (!mCheckAlertDialog.isShowing()) {
            mCheckAlertDialog.show();
        }
    }

    private void showSDWriteDialog() {
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new AlertDialog(mContext);
            mSDWriteDialog.show();
            mSDWriteDialog.titleTv.setVisibility(View.VISIBLE);
            mSDWriteDialog.titleTv.setText(getSourceString(SrcStringManager.SRC_access_readAndWrite));
            mSDWriteDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_access_readAndWrite_toWatch));
            mSDWriteDialog.contentTv.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_40_transparent));
            mSDWriteDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_13));
            mSDWriteDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mSDWriteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mSDWriteDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mSDWriteDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
            mSDWriteDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == CommonDialog.POSITIVE_ID) {
                        PermissionUtil.gotoPermissionPage(mContext);
                    }
                }
            });
        }

        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }

    private void showNotSupportDialog() {
        if (mNotSupportDialog == null) {
            mNotSupportDialog = new AlertDialog(mContext);
            mNotSupportDialog.show();
            mNotSupportDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_addDevice_port_not_support));
            mNotSupportDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mNotSupportDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNotSupportDialog.cancelBtn.setVisibility(View.GONE);
        }

        if (!mNotSupportDialog.isShowing()) {
            mNotSupportDialog.show();
        }
    }

    /**
     * One item per channel: titles count from 1 and values from 0. With 4 channels the titles run
     * "… 1" to "… 4" and the values 0 to 3. A count of 0 gives an empty list.
     */
    private void showChannelDialog(DeviceInfo deviceInfo) {
        if (mSelectPlaybackChannelDialog == null) {
            mSelectPlaybackChannelDialog = new SelectChannelDialog(mContext);
            mSelectPlaybackChannelDialog.setOnItemChannelListener(this);
        }
        mSelectPlaybackChannelDialog.show(2);
        // Channel 0 is the selected position, so it alone gets the highlight colours below.
        mSelectPlaybackChannelDialog.setPosition(0);
        List<SelectChannelDialog.ItemInfo> list = new ArrayList<>();
        for (int channel = 0; channel < deviceInfo.getChannelCount(); channel++) {
            SelectChannelDialog.ItemInfo itemInfo = new SelectChannelDialog.ItemInfo();
            itemInfo.setTitle(getSourceString(SrcStringManager.SRC_channel) + " " + (channel + 1));
            itemInfo.setValue(channel);
            if (channel == 0) {
                itemInfo.setBackColor(getResources().getColor(R.color.src_c5));
                itemInfo.setTitleColor(getResources().getColor(R.color.src_c1));
            } else {
                itemInfo.setBackColor(getResources().getColor(R.color.src_trans));
                itemInfo.setTitleColor(getResources().getColor(R.color.src_text_c1));
            }
            list.add(itemInfo);
        }
        mSelectPlaybackChannelDialog.setData(list);
    }

    /**
     * Confirm leaves local mode by logging out; the other button only closes the dialog.
     */
    private void showLoginAlertDialog() {

        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new AlertDialog(mContext);
            mLoginAlertDialog.show();
            mLoginAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_local_mode_tips));
            mLoginAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_local_mode_tips_login));
            mLoginAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mLoginAlertDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
            mLoginAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_me_temporary));
            mLoginAlertDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c3));
            mLoginAlertDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
            mLoginAlertDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == AlertDialog.POSITIVE_ID)
                        logout();
                }
            });
        }

        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    /**
     * Local API use is switched off before the activities are finished and the login screen is
     * opened. NEW_TASK is added because the whole activity stack has just been finished.
     */
    private void logout() {
        OpenAPIManager.getInstance().enableLocalAPI(false);
        ApplicationHelper.getInstance().finishAllActivity();
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).go(this);

    }


    /**
     * Called from ShareSetPwdDialog when the user skips setting a password. It opens the share
     * screen for the selected device. setPwdDialog must already exist.
     */
    @Override
    public void onCancle(View v) {
        setPwdDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_device", mCurrentItemClickInfo);
        Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity").with(bundle).go(mContext);
    }

    /**
     * isShareDeviceClick is set before the NVR check, so it is true for NVR devices too. NVR
     * devices stop here without the modify-password dialog.
     */
    @Override
    public void onSetting(View v) {
        isShareDeviceClick = true;
        setPwdDialog.dismiss();

        if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
            return;
        }

        // A new dialog is created on every call rather than reused.
        shareModifyPwdDialog = new ShareModifyPwdDialog(getActivity());
        shareModifyPwdDialog.show();

        shareModifyPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
        shareModifyPwdDialog.setContent(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
        shareModifyPwdDialog.setConmit_btn(SrcStringManager.SRC_confirm);
        shareModifyPwdDialog.setSharePwdModifyClickListener(this);

    }


}
