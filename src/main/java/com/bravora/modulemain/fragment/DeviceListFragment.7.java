package com.bravora.modulemain.fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.chenenyu.router.Router;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.dalvafen.http.pojo.cloud.OpenResultInfoList;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.decoration.DeviceListDecoration;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulesrc.SrcStringManager;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Device list screen. It handles pull-to-refresh, switching between layout modes, and the
 * cloud-storage prompts and bind requests for each camera.
 */
public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener
        , DeviceRecyclerAdapter.OnItemClickListener, ListDialogFragment.OnItemDialogFragmentListener
        , AlertDialog.OnAlertDialogClickListener, CloudStatusChangedEvent.OnCloudStatusChangedEvent
        , SelectChannelDialog.OnItemChannelListener
        , ShareSetPwdDialog.OnShareSetPwdClickListener
        , ShareModifyPwdDialog.OnSharePwdModifyClickListener, OnP2PDisConnectListener {

    @BindView(R2.id.main_recycler_device_list)
    RecyclerView mDeviceRecycler;

    private AlertDialog mCloudAlertDialog;
    private BindTimer mBindTimer;

    /**
     * While true, layout switches from the dialog are ignored.
     */
    private boolean isRequestData;
    private DeviceListDecoration mDeviceListDecoration;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private List<DeviceInfo> mData = new ArrayList<>();
    /**
     * Last layout mode chosen, 0 to 4, as handled in handleDialogReceiver.
     */
    private int currentItemType = 0;

    private UserCache mUserCache;
    private List<CloudServiceInfo> mCloudServiceInfoList;
    private DeviceInfo mCloudDeviceInfo;
    private List<DeviceInfo> mOfflineDeviceInfoList;
    /**
     * Set once a manual bind succeeds and an auto bind succeeds. Any cloud prompt clears both.
     */
    private boolean isBindRemote = false;
    private boolean isAutoBind = false;

    /**
     * `type` picks the text and what confirm and cancel do. `channel` is an index into
     * info.getCameraList(), not a channel number.
     */
    private void showCloudAlertDialog(DeviceInfo info, int channel, int type) {
        // Showing any prompt clears both bind flags, including the failure prompts 5 and 7. A
        // remote or auto bind is then no longer marked as pending.
        isAutoBind = false;
        isBindRemote = false;
        // Message 5 pairs with message 4, which is sent before each cloud request. It goes out on
        // every call, even when the dialog is already showing.
        mHandler.sendEmptyMessage(5);
        if (mCloudAlertDialog == null) {
            mCloudAlertDialog = new AlertDialog(mContext);
        }
        // This is one shared dialog. If it is already showing, the whole call does nothing, so the
        // new type, texts and click listeners are dropped and the earlier prompt stays.
        if (mCloudAlertDialog != null && !mCloudAlertDialog.isShowing()) {
            mCloudAlertDialog.show();
            mCloudAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mCloudAlertDialog.cancelBtn.setVisibility(View.VISIBLE);
            mCloudAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mCloudAlertDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
            String content = "";
            String confirmTxt = "";

            switch (type) {
                case 0:
                    // Nothing here sets this back to true. Because the instance is reused, later
                    // types keep false once any of 0, 1, 2, 9 or 10 has been shown.
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    content = getSourceString(SrcStringManager.SRC_cloud_tips_text_10);
                    confirmTxt = getSourceString(SrcStringManager.SRC_open);
                    break;
                case 1:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    content = getSourceString(SrcStringManager.SRC_cloud_tips_text_4);
                    confirmTxt = getSourceString(SrcStringManager.SRC_confirm);
                    break;
                case 2:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    content = getSourceString(SrcStringManager.SRC_cloud_tips_text_3);
                    confirmTxt = getSourceString(SrcStringManager.SRC_confirm);
                    break;
                case 4:
                    content = getSourceString(SrcStringManager.SRC_cloud_Open_success);
                    confirmTxt = getSourceString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.cancelBtn.setVisibility(View.GONE);
                    break;
                case 5:
                    content = getSourceString(SrcStringManager.SRC_cloud_Open_failed);
                    confirmTxt = getSourceString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.cancelBtn.setVisibility(View.GONE);
                    break;
                case 6:
                    content = String.format(getSourceString(SrcStringManager.SRC_devicelist_cloud_success_prompt), info.getDeviceName());
                    confirmTxt = getSourceString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.cancelBtn.setVisibility(View.GONE);
                    break;
                case 7:
                    content = String.format(getSourceString(SrcStringManager.SRC_devicelist_cloud_failed_channel_prompt), info.getDeviceName());
                    confirmTxt = getSourceString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.cancelBtn.setVisibility(View.GONE);
                    break;
                case 9:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    content = getSourceString(SrcStringManager.SRC_cloud_migration_detail_prompt);
                    confirmTxt = getSourceString(SrcStringManager.SRC_confirm);
                    break;
                case 10:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    content = getSourceString(SrcStringManager.SRC_cloud_migration_offline_device_prompt);
                    confirmTxt = getSourceString(SrcStringManager.SRC_confirm);
                    break;
                default:
                    break;
            }
            mCloudAlertDialog.contentTv.setText(content);
            mCloudAlertDialog.confirmBtn.setText(confirmTxt);
            // Listeners are replaced on every call, so clicks act on this call's info, channel and
            // type.
            mCloudAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (type) {
                        case 0:
                            mCloudAlertDialog.dismiss();
                            bindDevice(info, channel);
                            break;
                        case 1:
                        case 3:
                            mCloudAlertDialog.dismiss();
                            // `channel` is an index into getCameraList() and must be in range, or
                            // get() throws. The store screen receives that camera's own channel
                            // number.
                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                                    .with("INTENT_TAG", 1)
                                    .with("INTENT_ESEEID", info.getDeviceEseeId())
                                    .with("INTENT_TRIAL_STATUS", info.getTrial_status())
                                    .with("INTENT_CHANNEL", info.getCameraList().get(channel).getChannel())
                                    .with("INTENT_CHANNEL_COUNT", info.getChannelCount())
                                    .go(mContext);
                            break;
                        // cloud storage expiring soon: renew
                        case 2:
                            mCloudAlertDialog.dismiss();
                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                                    .with("INTENT_TAG", 4)
                                    .with("INTENT_ESEEID", info.getDeviceEseeId())
                                    .with("INTENT_TRIAL_STATUS", info.getTrial_status())
                                    .with("INTENT_CHANNEL", info.getCameraList().get(channel).getChannel())
                                    .with("INTENT_CHANNEL_COUNT", info.getChannelCount())
                                    .go(mContext);
                            break;
                        case 4:
                        case 5:
                            mCloudAlertDialog.dismiss();
                            long endTime = info.getCameraList().get(channel).getEndtime();
                            // At 7 days or fewer left, the renew prompt (type 2) is shown instead
                            // of the record screen. The dismiss above must stay first, because the
                            // shared dialog is only refilled while it is not showing.
                            boolean expiringSoon = DateUtil.remainDay(endTime) <= 7;
                            if (expiringSoon) {
                                showCloudAlertDialog(info, channel, 2);
                            } else {
                                Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
                                        .with("INTENT_INFO", info)
                                        .with("INTENT_ESEEID", info.getDeviceEseeId())
                                        .with("INTENT_CHANNEL", channel)
                                        .go(mContext);
                            }

                            break;
                        case 6:
                        case 7:
                        case 8:
                            mCloudAlertDialog.dismiss();
                            break;
                        case 9: {
                            mCloudAlertDialog.dismiss();
                            Bundle bundle = new Bundle();
                            // Each cast throws ClassCastException if the list's class is not
                            // Serializable. A null list passes the cast unchanged.
                            bundle.putSerializable("INTENT_SERVICE_INFO_LIST", (Serializable) mCloudServiceInfoList);
                            bundle.putSerializable("INTENT_INFO", info);
                            bundle.putSerializable("INTENT_OFFLIEN_DEVICE_INFO", (Serializable) mOfflineDeviceInfoList);
                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudRebindActivity")
                                    .with(bundle)
                                    .go(mContext);
                        }
                        break;
                        case 10: {
                            mCloudAlertDialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("INTENT_INFO", info);
                            bundle.putSerializable("INTENT_OFFLIEN_DEVICE_INFO", (Serializable) mOfflineDeviceInfoList);
                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity")
                                    .with(bundle)
                                    .go(mContext);
                        }
                        break;
                        default:
                            break;
                    }
                }
            });

            mCloudAlertDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (type) {
                        case 0:
                            mCloudAlertDialog.dismiss();
                            long endTime = info.getCameraList().get(channel).getEndtime();
                            // Same expiry check as confirm on types 4 and 5. The dismiss above is
                            // what lets the nested call show the renew prompt.
                            boolean expiringSoon = DateUtil.remainDay(endTime) <= 7;
                            if (expiringSoon) {
                                showCloudAlertDialog(info, channel, 2);
                            } else {
                                Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
                                        .with("INTENT_INFO", info)
                                        .with("INTENT_ESEEID", info.getDeviceEseeId())
                                        .with("INTENT_CHANNEL", channel)
                                        .go(mContext);
                            }
                            break;
                        case 1:
                        case 3:
                            mCloudAlertDialog.dismiss();
                            break;
                        case 2:
                            mCloudAlertDialog.dismiss();
                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
                                    .with("INTENT_INFO", info)
                                    .with("INTENT_ESEEID", info.getDeviceEseeId())
                                    .with("INTENT_CHANNEL", info.getCameraList().get(channel).getChannel())
                                    .go(mContext);
                            break;
                        case 9:
                        case 10:
                            mCloudAlertDialog.dismiss();
                            // Declining either migration prompt continues with device connection.
                            startDeviceConnect();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    private void showMotionNotOnTip(DeviceInfo info, String channel, int type) {
        // Runs through mHandler, like the network results below, so the dialog is built on that
        // handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A new dialog is made on every call, so isShowing() is false here and repeated
                // calls show several tips.
                AlertDialog dialog = new AlertDialog(mContext);
                if (!dialog.isShowing()) {
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.cancelBtn.setVisibility(View.GONE);
                    dialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
                    dialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

                    String content = "";
                    switch (type) {
                        // 移动侦测没开启
                        case 0:
                            content = String.format(getSourceString(SrcStringManager.SRC_devicelist_cloud_motion_prompt), info.getDeviceName());
                            break;
                        case 1:
                            // The format takes the device name first, then the channel string.
                            content = String.format(getSourceString(SrcStringManager.SRC_devicelist_cloud_detecte_prompt), info.getDeviceName(), channel);
                            break;
                        default:
                            break;
                    }
                    dialog.contentTv.setText(content);
                }
            }
        });

    }

    /**
     * Offers a purchase only when no channel of the device has status 0.
     */
    private void getCloudStatus(final DeviceInfo info, int channel) {
        // Message 4 goes out before the request. Message 5 is the first thing sent when the result
        // arrives, on success and failure alike.
        mHandler.sendEmptyMessage(4);
        APIDataHelper.getCloudStatus(mUserCache.getAccessToken(), info,
                new APIDataHelper.OnDataResultListener<Integer, ChannelStatusInfoList>() {
                    @Override
                    public void onDataResult(final Integer integer, final ChannelStatusInfoList channelStatusInfoList) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(5);
                                // Unboxing `integer` throws if the helper reports null. An empty
                                // status list counts as all bound and goes straight to
                                // requestBuyCloud.
                                if (integer == 1 && channelStatusInfoList.getList() != null) {
                                    boolean isAllBind = true;
                                    for (int i = 0; i < channelStatusInfoList.getList().size(); i++) {
                                        if (channelStatusInfoList.getList().get(i).getStatus() == 0) {
                                            isAllBind = false;
                                            break;
                                        }
                                    }
                                    if (isAllBind) {
                                        requestBuyCloud(info, channel);
                                    } else {
                                        Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_device_bound_unbindAndRetry), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A null result object is shown as a network problem.
                                    // Otherwise the server error code is mapped to text.
                                    if (channelStatusInfoList != null) {
                                        Toast.makeText(mContext, ServerErrorCodeToString.getBackString(mContext, channelStatusInfoList.getError()), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_cloud_network_anomalies), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }

                });

    }

    /**
     * Binds one camera, given by its index in getCameraList(), to cloud storage.
     */
    private void bindDevice(final DeviceInfo info, final int channel) {
        mHandler.sendEmptyMessage(4);
        // Channels are sent as a bracketed list; for example, index 2 becomes "[2]".
        String channelString = "[" + channel + "]";
        APIDataHelper.requestDeviceBind(mUserCache.getAccessToken(), info, channelString,

                new APIDataHelper.OnDataResultListener<Integer, OpenResultInfoList>() {
                    @Override
                    public void onDataResult(final Integer integer, final OpenResultInfoList resultInfoList) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (integer == 1) {
                                    Log.d("DeviceListFragment", "run:  bindDevice");

                                    // The cloud list is queried by that camera's cloud id in the
                                    // same form; for example, id 15 becomes "[15]".
                                    String cloudIdString = "[" + info.getCameraList().get(channel).getCloudId() + "]";
                                    Log.d("DeviceListFragment", "cloud id string--->" + cloudIdString);
                                    isBindRemote = true;
                                    OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE,
                                            UserCache.getInstance().getAccessToken(), cloudIdString, CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                                                @Override
                                                public void onResultBack(Integer integer, CloudServiceInfoList cloudServiceInfoList, IOException e) {
                                                    if (integer == 1) {
                                                        // chanels[i] and videos[i] are filled from the same
                                                        // list entry, so the two arrays stay parallel for
                                                        // setDeviceUploadStatus.
                                                        int[] chanels = new int[cloudServiceInfoList.getList().size()];
                                                        int[] videos = new int[cloudServiceInfoList.getList().size()];
                                                        for (CloudServiceInfo serviceInfo : cloudServiceInfoList.getList()) {
                                                            chanels[cloudServiceInfoList.getList().indexOf(serviceInfo)] = serviceInfo.getChal();
                                                            videos[cloudServiceInfoList.getList().indexOf(serviceInfo)] = serviceInfo.getCloud_video();
                                                        }
                                                        APIDataHelper.setDeviceUploadStatus(info, true, chanels, videos);
                                                        mBindTimer.start();
                                                    } else {
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                showCloudAlertDialog(info, channel, 5);
                                                            }
                                                        });

                                                    }

                                                }
                                            });
                                    // These lines run right after the cloud-list request is
                                    // issued, without waiting for its answer. The channel is
                                    // marked 1 locally and the list reloads while that query is
                                    // still pending.
                                    info.getCameraList().get(channel).setCloudStatus(1);
                                    getData();
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Error 3714 clears the loader itself and shows its
                                            // own toast. Every other failure shows prompt 5, which
                                            // sends message 5 through showCloudAlertDialog.
                                            if (resultInfoList != null && resultInfoList.getError() == 3714) {
                                                mHandler.sendEmptyMessage(5);

                                                Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_device_bound_unbindAndRetry), Toast.LENGTH_SHORT).show();
                                            } else {
                                                showCloudAlertDialog(info, channel, 5);
                                            }

                                        }
                                    });
                                }
                            }
                        });
                    }

                });

    }

    /**
     * The caller passes channelString already in bracketed form, unlike bindDevice, which builds
     * it from one index.
     */
    private void autoBindDevice(DeviceInfo info, String channelString) {

        mHandler.sendEmptyMessage(4);

        APIDataHelper.requestDeviceBind(mUserCache.getAccessToken(), info, channelString,

                new APIDataHelper.OnDataResultListener<Integer, OpenResultInfoList>() {
                    @Override
                    public void onDataResult(final Integer integer, final OpenResultInfoList resultInfoList) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (integer == 1) {
                                    Log.d("DeviceListFragment", "run:  bindDevice");
                                    if (info.isFromAddConnect()) {
                                        DeviceCache.setNewConnectId(mContext, info.getDeviceConnectKey());

                                    }
                                    // The flag and device are recorded before the reload starts.
                                    isAutoBind = true;
                                    mCloudDeviceInfo = info;
                                    getData();


                                } else {
                                    getData();
                                    // A failure still reloads the list, then shows prompt 7 for
                                    // camera index 0. That prompt clears isAutoBind again.
                                    showCloudAlertDialog(info, 0, 7);
                                }
                            }
                        });
                    }

                });
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onCloudStatusChanged(String eseeId, int channel, int status) {
        Log.d("tahliaa", "onCloudStatusChanged: deviceFragment   receiver");
        // Only the first device with a matching id is reached, and nothing besides the log line
        // happens. A device whose EseeId is null throws on equals.
        for (DeviceInfo deviceInfo : mData) {
            if (deviceInfo.getDeviceEseeId().equals(eseeId)) {
                Log.d("tahliaa", "onCloudStatusChanged: `eseeid-->" + eseeId + "----channel--->" + channel + "----status-->" + status);

                break;
            }
        }
    }


    /**
     * Switches the list between layout modes 0 to 4, using the value picked in the list dialog.
     */
    private void handleDialogReceiver(Bundle bundle) {

        //拉取数据过程中，拒绝切换
        if (isRequestData) {
            return;
        }
        // Bundle.getInt returns 0 for a missing key, which selects list mode 0.
        int receiverItemType = bundle.getInt("dialog_content");
        Log.d("DeviceListFragment", "handleDialogReceiver: --->" + receiverItemType);
        // The mode is stored and cached before the switch. A value outside 0 to 4 is still
        // remembered while the layout stays as it was.
        currentItemType = receiverItemType;
        HabitCache.setDeviceItemType(receiverItemType);
        switch (receiverItemType) {
            case 0: {
                // Removing before adding keeps exactly one copy of the decoration. RecyclerView
                // would otherwise add another copy on every switch.
                mDeviceRecycler.removeItemDecoration(mDeviceListDecoration);
                mDeviceRecycler.addItemDecoration(mDeviceListDecoration);
                updateItemType(mLinearLayoutManager, 0);
            }
            break;
            case 1: {
                mDeviceRecycler.removeItemDecoration(mDeviceListDecoration);
                mDeviceRecycler.addItemDecoration(mDeviceListDecoration);
                updateItemType(mLinearLayoutManager, 1);
            }
            break;
            case 2: {
                mDeviceRecycler.removeItemDecoration(mDeviceListDecoration);
                mDeviceRecycler.addItemDecoration(mDeviceListDecoration);

                // Mode 2 sets the grid manager directly instead of going through updateItemType.
                mDeviceRecycler.setLayoutManager(mGridLayoutManager);
            }
            break;
            case 3: {
                mDeviceRecycler.removeItemDecoration(mDeviceListDecoration);
                mDeviceRecycler.addItemDecoration(mDeviceListDecoration);
                updateItemType(mStaggeredGridLayoutManager, 3);
            }
            break;
            // no item decoration in this mode
            case 4: {
                mDeviceRecycler.removeItemDecoration(mDeviceListDecoration);
                updateItemType(mLinearLayoutManager, 4);
            }
            break;
            default:
                break;
        }

    }

}
