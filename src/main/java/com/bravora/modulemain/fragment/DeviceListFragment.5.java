package com.bravora.modulemain.fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.dalvafen.http.pojo.cloud.CloudInfo;
import com.dalvafen.http.pojo.cloud.CloudTrialStatusInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.GoodsListInfo;
import com.dalvafen.http.pojo.cloud.OpenResultInfoList;
import com.dalvafen.http.pojo.cloud.PromoResultInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertDialogV2;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.pojo.DevFreeGoodMapInfo;
import com.bravora.modulesrc.SrcStringManager;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Device list screen. Besides list handling, it runs the free cloud-goods promotion chain
 * (getFreeGoods → checkAndHandleCloudStatusForPromo → getCloudStatusForPromo → getCloudTrialStatus
 * → showPromotionDialog → addServiceByPromo) and the cloud rebind check that runs before a device
 * connects.
 */
public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener, DeviceRecyclerAdapter.OnItemClickListener,
        ListDialogFragment.OnItemDialogFragmentListener, AlertDialog.OnAlertDialogClickListener, CloudStatusChangedEvent.OnCloudStatusChangedEvent,
        SelectChannelDialog.OnItemChannelListener, ShareSetPwdDialog.OnShareSetPwdClickListener, ShareModifyPwdDialog.OnSharePwdModifyClickListener,
        OnP2PDisConnectListener {

    private List<DeviceInfo> mData = new ArrayList<>();
    private UserCache mUserCache;
    /**
     * Set to true only after a promotion join returns a non-empty cloud list. Every dead end of
     * the promotion chain refreshes the list only when this is true and mPerDeviceInfoList is
     * empty.
     */
    private boolean getPromo = false;
    private List<String> mPerDeviceInfoList;
    private List<CloudServiceInfo> mCloudServiceInfoList;
    private List<DeviceInfo> mOfflineDeviceInfoList;
    private boolean isVisible;
    /**
     * Promotions found while the fragment was not visible. They are queued here instead of opening
     * a dialog.
     */
    private List<DevFreeGoodMapInfo> mShowPromoDeviceList;

    private void getFreeGoods(DeviceInfo deviceInfo) {
        OpenAPIManager.getInstance().getCloudController().getFreeGoods(
                VRCamOpenApi.REAL_APP_BUNDLE,
                GoodsListInfo.class,
                new JAResultListener<Integer, GoodsListInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, GoodsListInfo data, IOException e) {
                        // A failed request may still refresh the list. Null data or an empty goods
                        // list returns without any refresh.
                        if (resultCode != 1) {
                            if (mPerDeviceInfoList.isEmpty()&&getPromo) {
                                getData();
                            }
                        } else {
                            if (data == null) {
                                return;
                            }
                            List<GoodsInfo> list = data.getList();
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            // channels without a cloud service yet
                            int unbindChannel = 0;
                            List<CameraInfo> cameraInfoList = deviceInfo.getCameraList();

                            // Example: camera cloudIds [5, 0, 0, 0] give unbindChannel = 3.
                            for (CameraInfo info : cameraInfoList) {
                                if (info.getCloudId() == 0) {
                                    unbindChannel++;
                                }
                            }
                            // Goods with goods_count <= 0 are skipped. A multi-channel match does
                            // not stop the loop, so several multi-channel goods can each start
                            // their own check. The first single-channel match on a single-channel
                            // device ends the loop.
                            for (GoodsInfo goodsInfo : list) {
                                if (goodsInfo.getGoods_count() > 0) {
                                    if (goodsInfo.getChannel_count() != 1) {
                                        // multi-channel goods need enough free channels
                                        if (unbindChannel >= goodsInfo.getChannel_count()) {
                                            checkAndHandleCloudStatusForPromo(goodsInfo, deviceInfo);
                                        }
                                    } else {
                                        // single-channel goods only fit single-channel devices
                                        if (deviceInfo.getChannelCount() == 1) {
                                            checkAndHandleCloudStatusForPromo(goodsInfo, deviceInfo);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void checkAndHandleCloudStatusForPromo(GoodsInfo goodsInfo, DeviceInfo deviceInfo) {
        // Only goods with type_kind 1 or 2 qualify, and only on a device with cloud record
        // enabled. Anything else ends the chain here.
        boolean promotionSupported = false;
        if (deviceInfo.isEnableCloudRecord()) {
            if (goodsInfo.getType_kind() == 1 || goodsInfo.getType_kind() == 2) {
                promotionSupported = true;
            }
        }
        if (!promotionSupported) {
            if (mPerDeviceInfoList.isEmpty()&&getPromo) {
                getData();
            }
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().readGlobalDeviceInfo(deviceInfo.getDeviceConnectKey(), new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer resultCode, BaseInfo data, IOException e) {
                // Stays null when the read fails, the JSON cannot be parsed, or the type is empty.
                String deviceType = null;
                if (resultCode == 1) {
                    try {
                        deviceType = JAGson.getInstance().fromJson(data.toString(), GlobalDeviceInfo.class).getDevicetype();
                        if (TextUtils.isEmpty(deviceType)) {
                            deviceType = null;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // goods limited to special device types only apply to matching devices
                if(goodsInfo.getSpe_type_name() == null || goodsInfo.getSpe_type_name().isEmpty()
                        || deviceType != null && goodsInfo.getSpe_type_name().contains(deviceType)) {
                    // The chain continues with channel 0. An unknown device type passes only goods
                    // with no special-type restriction.
                    getCloudStatusForPromo(deviceInfo, deviceType, 0, goodsInfo);
                } else {
                    if(mPerDeviceInfoList.size()==0&&getPromo){
                        getData();
                    }
                }
            }
        });
    }

    private void getCloudStatusForPromo(DeviceInfo deviceInfo, String deviceType, int channelId, GoodsInfo goodsInfo) {
        APIDataHelper.getCloudStatus(mUserCache.getAccessToken(), deviceInfo,
                new APIDataHelper.OnDataResultListener<Integer, ChannelStatusInfoList>() {
                    @Override
                    public void onDataResult(Integer resultCode, ChannelStatusInfoList data) {
                        if (resultCode == 1 && data.getList() != null) {
                            // a channel with status 0 excludes the device from the promotion
                            boolean promotionSupported = true;
                            for (int i = 0; i < data.getList().size(); i++) {
                                if (data.getList().get(i).getStatus() == 0) {
                                    promotionSupported = false;
                                    break;
                                }
                            }
                            if (promotionSupported) {
                                getCloudTrialStatus(deviceInfo, deviceType, channelId, goodsInfo);
                            } else {
                                if (mPerDeviceInfoList.size() == 0 && getPromo) {
                                    getData();
                                }
                            }
                        } else {
                            if (mPerDeviceInfoList.size() == 0 && getPromo) {
                                getData();
                            }
                        }
                    }
                });
    }

    private void getCloudTrialStatus(final DeviceInfo deviceInfo, final String dectype, final int channelId, final GoodsInfo goodsInfo) {

        // The id is sent as a one-element bracketed list. For example, eseeid 123 becomes "[123]".
        final String nineEseeid = "[" + deviceInfo.getDeviceEseeId() + "]";
        OpenAPIManager.getInstance().getCloudController().getCloudTrialStatus(nineEseeid, mUserCache.getAccessToken(),
                CloudTrialStatusInfo.class, new JAResultListener<Integer, CloudTrialStatusInfo>() {
                    @Override
                    public void onResultBack(Integer state, CloudTrialStatusInfo info, IOException e) {
                        if (state == 1) {
                            List<CloudTrialStatusInfo.TrialList> listList = info.getList();
                            if (listList != null && !listList.isEmpty()) {
                                // Only the first trial entry is checked. It must belong to this
                                // device and have trial_status 0.
                                CloudTrialStatusInfo.TrialList trialList = listList.get(0);
                                boolean promotionSupported;
                                if (trialList.getEseeid().equals(deviceInfo.getDeviceEseeId()) && trialList.getTrial_status() == 0) {
                                    // Multi-channel devices always qualify. Single-channel devices
                                    // qualify only when the trial entry is marked single.
                                    if (deviceInfo.getChannelCount() > 1) {
                                        promotionSupported = true;
                                    } else if (trialList.isIs_single()) {
                                        promotionSupported = true;
                                    } else {
                                        promotionSupported = false;
                                    }

                                    if (promotionSupported) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The not-remind setting is read when the runnable
                                                // runs, so a choice saved in the meantime still
                                                // suppresses the dialog.
                                                if (!HabitCache.getNotRemindPromo()) {
                                                    if (isVisible) {
                                                        showPromotionDialog(deviceInfo, dectype, channelId, goodsInfo);
                                                    } else {
                                                        // shown later when the fragment becomes visible
                                                        mShowPromoDeviceList.add(new DevFreeGoodMapInfo(deviceInfo, goodsInfo, dectype));
                                                    }
                                                }
                                            }
                                        });
                                        // No refresh here. The dialog buttons, or
                                        // addServiceByPromo, take over the refresh from this
                                        // point.
                                        return;
                                    }
                                }
                            }
                        }
                        if (mPerDeviceInfoList.size() == 0 && getPromo) {
                            getData();
                        }
                    }
                });
    }

    private void addServiceByPromo(final GoodsInfo goodsInfo, final int channelId, final DeviceInfo deviceInfo, final String deviceType) {

        // pick the first channels without a cloud service, up to the goods' channel count
        JSONArray channelRange = new JSONArray();
        final List<CameraInfo> cameraList = deviceInfo.getCameraList();
        // Takes the first channels whose cloudId is 0, up to the goods' channel count. Example:
        // cloudIds [5, 0, 0, 0] with channel_count 2 give [1,2]. With fewer free channels, all of
        // them are taken. A channel_count of 0 or less never matches count, so every free channel
        // is taken.
        for (int i = 0, count = 0; i < cameraList.size(); i++) {
            if (cameraList.get(i).getCloudId() == 0) {
                channelRange.put(i);
                count++;
                if (count == goodsInfo.getChannel_count()) {
                    break;
                }
            }
        }

        // The same range string goes to the promotion call and to the device bind, so both use the
        // same channels.
        final String range = channelRange.toString();

        // Message 4 is sent before the request. Every result sends message 5 first.
        mHandler.sendEmptyMessage(4);
        OpenAPIManager.getInstance().getCloudController().addServiceByPromo(goodsInfo.getGoods_id(), deviceInfo.getDeviceEseeId(),
                range, deviceType, mUserCache.getAccessToken(),
                PromoResultInfo.class, new JAResultListener<Integer, PromoResultInfo>() {
                    @Override
                    public void onResultBack(Integer i, PromoResultInfo promoResultInfo, IOException e) {
                        mHandler.sendEmptyMessage(5);
                        if (i == 1) {
                            List<CloudInfo> list = promoResultInfo.getCloud_list();
                            if (list != null && !list.isEmpty()) {
                                // Set before the toast and the bind, so later dead ends in any
                                // promotion chain also refresh the list.
                                getPromo = true;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertToast toast = new AlertToast(mContext);
                                        toast.setImageResource(R.mipmap.icon_add_succeed_white);
                                        toast.setImageText(getSourceString(SrcStringManager.SRC_cloud_package_promotion_join_success));
                                        toast.show();
                                    }
                                });
                                APIDataHelper.requestDeviceBind(mUserCache.getAccessToken(),
                                        deviceInfo, range, new APIDataHelper.OnDataResultListener<Integer, OpenResultInfoList>() {
                                            @Override
                                            public void onDataResult(Integer reportCode, OpenResultInfoList data) {
                                                // Motion upload is configured only when the bind
                                                // reports 1. The list refresh below runs whatever
                                                // the bind result is.
                                                if (reportCode == 1) {
                                                    int motionTime = goodsInfo.getType_video();
                                                    int[] ranges1 = {motionTime};
                                                    int[] ranges0 = {0};
                                                    APIDataHelper.setDeviceUploadMotion(deviceInfo, true, ranges0, ranges1);
                                                }
                                                if (mPerDeviceInfoList.size() == 0) {
                                                    getData();
                                                }
                                            }
                                        });
                                return;
                            }
                        }
                        // Also reached when the join returns 1 but an empty cloud list. The
                        // failure toast is shown in that case too.
                        if (mPerDeviceInfoList.size() == 0 && getPromo) {
                            getData();
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                AlertToast toast = new AlertToast(mContext);
                                toast.setImageResource(R.mipmap.icon_device_signal_delete);
                                toast.setImageText(getSourceString(SrcStringManager.SRC_cloud_package_promotion_join_fail));
                                toast.show();
                            }
                        });
                    }
                });
    }

    private void showPromotionDialog(final DeviceInfo deviceInfo, final String deviceType, final int channelId, final GoodsInfo goodsInfo) {
        // The dialog may be opened from a posted or deferred runnable after the activity is gone.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        final AlertDialogV2 mCloudPromotionDialog = new AlertDialogV2(mContext);
        if (!mCloudPromotionDialog.isShowing()) {
            mCloudPromotionDialog.show();
            mCloudPromotionDialog.setCanceledOnTouchOutside(false);
            mCloudPromotionDialog.notRemind = false;
            mCloudPromotionDialog.titleTv.setText(getSourceString(SrcStringManager.SRC_cloud_package_promotion));
            String content = String.format(getSourceString(SrcStringManager.SRC_cloud_package_promotion_condition), deviceInfo.getDeviceName(), goodsInfo.getGoods_name());
            mCloudPromotionDialog.contentTv.setText(content);
            mCloudPromotionDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mCloudPromotionDialog.checkIv.setImageResource(R.mipmap.icon_no_checklist);

            mCloudPromotionDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mCloudPromotionDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
            mCloudPromotionDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mCloudPromotionDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mCloudPromotionDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The not-remind flag is written only while it is still unset. Once saved as
                    // true, no dialog turns it back off.
                    if (!HabitCache.getNotRemindPromo()) {
                        HabitCache.setNotRemindPromo(mCloudPromotionDialog.notRemind);
                    }
                    mCloudPromotionDialog.dismiss();
                    // Cancel ends the chain, so it takes over the conditional refresh. Confirm
                    // hands the refresh off to addServiceByPromo.
                    if (mPerDeviceInfoList.size() == 0 && getPromo) {
                        getData();
                    }
                }
            });
            mCloudPromotionDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!HabitCache.getNotRemindPromo()) {
                        HabitCache.setNotRemindPromo(mCloudPromotionDialog.notRemind);
                    }
                    mCloudPromotionDialog.dismiss();
                    addServiceByPromo(goodsInfo, channelId, deviceInfo, deviceType);
                }
            });

            mCloudPromotionDialog.checkLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts unchecked to match notRemind = false. The icon must follow each
                    // toggle.
                    mCloudPromotionDialog.notRemind = !mCloudPromotionDialog.notRemind;
                    if (mCloudPromotionDialog.notRemind) {
                        mCloudPromotionDialog.checkIv.setImageResource(R.mipmap.icon_checklist);
                    } else {
                        mCloudPromotionDialog.checkIv.setImageResource(R.mipmap.icon_no_checklist);
                    }
                }
            });
        }

    }

    private void getNewDeviceCloudStatus(final DeviceInfo info) {
        // Message 4 before the request is paired with message 5, which here is sent inside the
        // posted runnable.
        mHandler.sendEmptyMessage(4);
        APIDataHelper.getCloudStatus(mUserCache.getAccessToken(), info,
                new APIDataHelper.OnDataResultListener<Integer, ChannelStatusInfoList>() {

                    @Override
                    public void onDataResult(final Integer resultCode, final ChannelStatusInfoList data) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(5);
                                // Every path ends either in startDeviceConnect or in
                                // getServiceInfo, and getServiceInfo itself ends in a connect or a
                                // dialog.
                                if (resultCode == 1 && data.getList() != null) {
                                    // any channel with status 0 skips the rebind check
                                    boolean needBind=true;
                                    for (int i = 0; i < data.getList().size(); i++) {
                                        if (data.getList().get(i).getStatus()==0) {
                                            needBind = false;
                                            break;
                                        }
                                    }
                                    // Reached only when the list holds no status 0, including an
                                    // empty list.
                                    if(needBind){
                                        getServiceInfo(info);
                                    }else {
                                        startDeviceConnect();
                                    }
                                } else {
                                    startDeviceConnect();
                                }
                            }
                        });

                    }
                });
    }

    private void getServiceInfo(final DeviceInfo deviceInfo) {
        mHandler.sendEmptyMessage(4);
        // Message 5 is sent before the result is examined, on success and on failure alike.
        OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), "",
                CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(Integer integer, CloudServiceInfoList cloudServiceInfoList, IOException e) {
                        mHandler.sendEmptyMessage(5);
                        if (integer == 1) {
                            // Both lists are rebuilt only when the count is above 0. With a count
                            // of 0 they keep their old contents, and the device connects directly.
                            if (cloudServiceInfoList.getCount() > 0) {
                                // unbound, already started services that fit this device
                                mCloudServiceInfoList.clear();
                                for (int i = 0; i < cloudServiceInfoList.getList().size(); i++) {
                                    // A usable service has bind state 0, has no eseeid, and has
                                    // already started. cloud_starttime is in seconds and is
                                    // compared against milliseconds. The 1000L keeps the product
                                    // in long: 1700000000 becomes 1700000000000.
                                    if (cloudServiceInfoList.getList().get(i).getBind_status().getState() == 0
                                            && cloudServiceInfoList.getList().get(i).getBind_status().getEseeid() == null
                                            && cloudServiceInfoList.getList().get(i).getCloud_starttime() * 1000L <= System.currentTimeMillis()) {
                                        // Kind 1 needs cloud record on the device and kind 2 needs
                                        // cloud card. Single-channel devices accept any such
                                        // service. Multi-channel devices accept only services with
                                        // cloud_video 0.
                                        if (deviceInfo.isEnableCloudRecord() && cloudServiceInfoList.getList().get(i).getType_kind() == 1
                                                || deviceInfo.isEnableCloudCard() && cloudServiceInfoList.getList().get(i).getType_kind() == 2) {
                                            if (deviceInfo.getChannelCount() == 1) {
                                                mCloudServiceInfoList.add(cloudServiceInfoList.getList().get(i));
                                            } else if (cloudServiceInfoList.getList().get(i).getCloud_video() == 0) {
                                                mCloudServiceInfoList.add(cloudServiceInfoList.getList().get(i));
                                            }
                                        }
                                    }
                                }

                                // offline devices that still hold a cloud service
                                mOfflineDeviceInfoList.clear();
                                // Offline is detected by comparing against the localized offline
                                // text, so the stored description must use the current language
                                // string. Devices with an empty connect key or no camera list are
                                // skipped.
                                for (DeviceInfo info : mData) {
                                    if (!TextUtils.isEmpty(info.getDeviceConnectKey())
                                            && info.getConnectDescription().equals(getSourceString(SrcStringManager.SRC_myDevice_offline))
                                            && info.getCameraList() != null) {
                                        for (int i = 0; i < info.getCameraList().size(); i++) {
                                            // One channel with cloudId > 0 is enough to list the
                                            // device once.
                                            if (info.getCameraList().get(i).getCloudId() > 0) {
                                                mOfflineDeviceInfoList.add(info);
                                                break;
                                            }
                                        }
                                    }
                                }

                                Log.d("DeviceListFragment", "rebind unbind cloud service size: " + mCloudServiceInfoList.size()
                                        + " offline cloud service size: " + mOfflineDeviceInfoList.size());

                                // Unbound services take priority over offline devices. Each dialog
                                // is posted to mHandler. When neither list has entries, the device
                                // connects without a dialog.
                                if (mCloudServiceInfoList.size() > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showCloudAlertDialog(deviceInfo, 0, 9);
                                        }
                                    });

                                } else if (mOfflineDeviceInfoList.size() > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showCloudAlertDialog(deviceInfo, 0, 10);
                                        }
                                    });
                                } else {
                                    startDeviceConnect();
                                }

                            } else {
                                startDeviceConnect();
                            }

                        } else {
                            startDeviceConnect();
                        }
                    }
                });

    }
}
