package com.bravora.modulemain.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.FWUpgradeProgressDialog;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.dialog.MenuDeviceWindow;
import com.bravora.modulemain.dialog.MoreFunctionDialog;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.dialog.UpdateFWDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.LogThreadPoolExecutor;
import com.bravora.modulemain.helper.ModelUploadHelper;
import com.bravora.modulemain.helper.NvrUpdateHelper;
import com.bravora.modulemain.helper.SettingTopHelper;
import com.bravora.modulemain.pojo.DevFreeGoodMapInfo;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener,
        DeviceRecyclerAdapter.OnItemClickListener, ListDialogFragment.OnItemDialogFragmentListener, AlertDialog.OnAlertDialogClickListener,
        CloudStatusChangedEvent.OnCloudStatusChangedEvent, SelectChannelDialog.OnItemChannelListener,
        ShareSetPwdDialog.OnShareSetPwdClickListener, ShareModifyPwdDialog.OnSharePwdModifyClickListener,
        OnP2PDisConnectListener {

    private InputMethodManager inputMethodManager;
    private BroadcastReceiver mBroadcastReceiver;
    private BindTimer mBindTimer;

    private boolean isNetworkConnected = true;

    private List<CloudServiceInfo> mCloudServiceInfoList;
    private List<Integer> cloudChannel;
    private List<Integer> cloudOpenFail;
    private List<DeviceInfo> mOfflineDeviceInfoList;
    private List<String> mPerDeviceInfoList;

    private UpdateFWDialog mFWDialog;
    private ShareDeviceDialog mShareDeviceDialog;
    private DeviceConnectReceiver mCloudBroadcastReceiver;

    private List<DeviceInfo> mData = new ArrayList<>();

    private AlertDialog mDeleteAlertDialog;
    private AlertDialog mAddAlertDialog;
    private AlertDialog mCloudAlertDialog;
    private AlertDialog mLoginAlertDialog;
    private MoreFunctionDialog moreFunctionDialog;
    private CheckAlertDialog mCheckAlertDialog;
    private AlertDialog mSDWriteDialog;
    private AlertDialog mNotSupportDialog;
    private CheckAlertDialog mFWUpgradeDialog;
    private FWUpgradePromptDialog mFWUpgradePromptDialog;
    private LoadingDialog mLoadingDialog;
    private SelectChannelDialog mSelectPlaybackChannelDialog;

    private ModifyDeviceReceiver mReceiver;

    private BroadcastReceiver mSystemBroReceiver;

    private MenuDeviceWindow mMenuWindow;// 显示设置菜单的窗体

    private NvrUpdateHelper mNvrUpdateHelper;

    private final Runnable NetworkRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("DeviceListFragment", "handleNetworkReceiver: ------>" + isNetworkConnected);
            // This runs through a posted callback and may fire after the fragment is detached.
            // getResources() needs an attached fragment, so the check must stay first.
            if (!isAdded()) {
                return;
            }
            isNetworkConnected = NetworkUtil.isNetworkConnected(mContext);
            Log.d("DeviceListFragment", "handleNetworkReceiver: ------>" + isNetworkConnected);
            if (isNetworkConnected) {
                // Pull-to-refresh is allowed only while a network is present.
                mSwipeRefreshLayout.setEnabled(true);
                mNetworkTitleLl.setVisibility(View.GONE);
                startDeviceConnect();
            } else {
                mSwipeRefreshLayout.setEnabled(false);
                mNetworkTipTv.setText(getResources().getString(SrcStringManager.SRC_myDevice_networkAlert));
                mNetworkTitleLl.setVisibility(View.VISIBLE);

                // Offline handling. A device still labelled dormant is relabelled offline with
                // connect parameter 2. Only that row is refreshed, at its current index in mData.
                for (DeviceInfo info : mData) {
                    if (info == null) continue;
                    if (getResources().getString(SrcStringManager.SRC_devicelist_dormancy).equals(info.getConnectDescription())) {
                        info.setConnectDescription(getResources().getString(SrcStringManager.SRC_myDevice_offline));
                        info.setConnectParameter(2);
                        if (mDeviceAdapter != null) {
                            mDeviceAdapter.notifyItemChanged(mData.indexOf(info));
                        }
                    }
                }
            }
        }
    };

    RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // The whole adapter is rescanned. Errors from file reads or a changed list are caught
            // and logged so an adapter notification never throws out of the observer.
            try {
                dataChange(0, mDeviceAdapter.getData().size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            try {
                dataChange(positionStart, itemCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 为变化范围内的 4G 设备读取缓存的流量卡信息
        private void dataChange(int start, int count) {
            // A negative start is ignored, so a bad range never indexes the adapter data.
            if (start >= 0) {
                int end = count + start;
                // A range reaching past the current list is ignored whole rather than clipped. For
                // example, with 5 items, start 3 and count 4 give end 7, so nothing is read.
                if (end <= mDeviceAdapter.getData().size()) {
                    for (; start < end; start++) {
                        DeviceInfo info = (DeviceInfo) mDeviceAdapter.getData().get(start);
                        // Only items with an empty port, not from the TUTK system, and a flow
                        // still equal to -1.0F are checked. The type must be Single or Gateway, or
                        // the serial must start with "JAG" or "JAR". Single-type devices whose
                        // serial starts with "JAF" are always left out.
                        if (TextUtils.isEmpty(info.getPort()) && !info.isFromTutkSystem() && (info.getBaseDeviceType()
                                != DeviceInfo.BaseDeviceType.Single || info.getSerialID() == null
                                || !info.getSerialID().startsWith("JAF")) && info.getFlow() == -1.0F
                                && (info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single
                                || info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway || info.getSerialID()
                                != null
                                && (info.getSerialID().startsWith("JAG") || info.getSerialID().startsWith("JAR")))) {
                            findCacheSimCard(info);
                            // The traffic flag is keyed by the device's EseeId. A flag of 1
                            // returns from the method, so later items in the same range are not
                            // checked either.
                            Integer traffic = mTrafficMap.get(info.getDeviceEseeId());
                            if (traffic != null && traffic.intValue() == 1) {
                                return;
                            }
                            File cacheFile = LocalCacheManager.getCacheFile("", 10, info.getDeviceEseeId(), "sim_card");
                            // When there is no cached sim_card file, or no usable flag, the LTE
                            // cache is tried instead.
                            if (cacheFile.exists()) {
                                try {
                                    if (traffic != null && traffic.intValue() != -1) {
                                        if (traffic.intValue() == 1) {
                                            SimCardInfo simCardInfo = JAGson.getInstance()
                                                    .fromJson(new InputStreamReader(new FileInputStream(cacheFile)),
                                                    SimCardInfo.class);
                                            SimCardInfoIntoDevice(info, simCardInfo, start);
                                        }
                                    } else {
                                        findCacheLte(info, start);
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                findCacheLte(info, start);
                            }
                        }
                    }
                    return;
                }
            }
        }
    };

    @BindView(2131495339)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(2131494588)
    LinearLayout mNetworkTitleLl;
    @BindView(2131494587)
    TextView mNetworkTipTv;
    private DeviceRecyclerAdapter mDeviceAdapter;
    private ShareSetPwdDialog setPwdDialog;
    private ShareModifyPwdDialog shareModifyPwdDialog;
    private CommonTipDialog mTipDialog;
    /**
     * Zero core threads, no upper bound and a SynchronousQueue. Each task goes straight to an idle
     * thread or a new one, and idle threads end after 60 seconds. The pool is shut down in
     * onDestroy.
     */
    private ExecutorService mCachedThreadPool = new LogThreadPoolExecutor(0,
            Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());
    private UpdateFwTimer mFwTimer;
    private FWUpgradeProgressDialog mFWProgressDialog;
    /**
     * Volatile because onDestroy sets these to null. Any other thread reading them must copy the
     * reference and check it for null before use.
     */
    private volatile Map<String, DeviceFWInfo> mUpdateFwMaps;
    private volatile CopyOnWriteArrayList<String> mUpdateFwDevices;

    private boolean mCanCloudBrocast;
    private List<String> mMotionNotOnDeviceList;

    private boolean mIsPlaying = false;

    private boolean isFirst = false;

    private boolean isAutoBind = false;
    private List<String> mRequestLteSerialIds;
    /**
     * A concurrent map, because traffic flags can be read while another thread writes them.
     */
    private final ConcurrentMap<String, Integer> mTrafficMap = new ConcurrentHashMap<>();
    private List<DevFreeGoodMapInfo> mShowPromoDeviceList;
    private List<HashMap<String, Object>> mShowMotionDeviceList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without a parent, so its root takes no layout params from the
        // container.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.main_fragment_device_list_layout, null);
        ButterKnife.bind(this, mRootView);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        isFirst = true;
        initNature();
        initView();
        addListener();

        mBroadcastReceiver = new DeviceBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // "ja_result_remote_data" is also registered by two other receivers below, so each of them
        // gets every such broadcast.
        filter.addAction("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        filter.addAction("ja_result_tutk_status");
        filter.addAction("dialog_select_item");
        filter.addAction("action_update_list");
        filter.addAction("action_update_device_connect");
        filter.addAction("action_update_thumb");
        filter.addAction("action_update_group_thumb");
        filter.addAction("action_upload_cloud_record");
        filter.addAction("action_device_info_updated");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("action_start_changing_home");
        filter.addAction("action_update_qr_code");
        filter.addAction("ja_key_video_service");
        filter.addAction("ja_key_pir");
        filter.addAction("ja_key_connect");

        filter.addAction("action_request_wifi_connect_q");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, filter);

        mReceiver = new ModifyDeviceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, intentFilter); // 注册监听函数

        mSystemBroReceiver = new SystemBroadcastReceiver();
        IntentFilter systemFilter = new IntentFilter();
        systemFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        systemFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        systemFilter.addAction(Intent.ACTION_SCREEN_ON);
        systemFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on the Context rather than LocalBroadcastManager, because connectivity, Wi-Fi
        // state and screen broadcasts come from the system. It is unregistered the same way in
        // onDestroy.
        mContext.registerReceiver(mSystemBroReceiver, systemFilter);

        mCloudBroadcastReceiver = new DeviceListFragment.DeviceConnectReceiver();
        IntentFilter filterClound = new IntentFilter();
        filterClound.addAction("ja_result_connect");
        filterClound.addAction("ja_result_remote_data");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mCloudBroadcastReceiver, filterClound);
        cloudChannel = new ArrayList<>();
        cloudOpenFail = new ArrayList<>();
        mCloudServiceInfoList = new ArrayList<>();
        mOfflineDeviceInfoList = new ArrayList<>();
        mPerDeviceInfoList = new ArrayList<>();
        mMotionNotOnDeviceList = new ArrayList<>();
        mShowPromoDeviceList = new ArrayList<>();
        mShowMotionDeviceList = new ArrayList<>();
        // 30 seconds in total with a 1 second tick. Only onFinish does anything.
        mBindTimer = new BindTimer(30000L, 1000L);
        //初始化数据，从缓存中读取
        getCacheData();
        return mRootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every dialog that may be open is closed when the fragment stops, so none is left on a
        // window that is no longer in front.
        if (mDeleteAlertDialog != null && mDeleteAlertDialog.isShowing()) {
            mDeleteAlertDialog.dismiss();
        }
        if (mAddAlertDialog != null && mAddAlertDialog.isShowing()) {
            mAddAlertDialog.dismiss();
        }
        if (mCloudAlertDialog != null && mCloudAlertDialog.isShowing()) {
            mCloudAlertDialog.dismiss();
        }
        if (mSDWriteDialog != null && mSDWriteDialog.isShowing()) {
            mSDWriteDialog.dismiss();
        }
        if (mNotSupportDialog != null && mNotSupportDialog.isShowing()) {
            mNotSupportDialog.dismiss();
        }
        if (mCheckAlertDialog != null && mCheckAlertDialog.isShowing()) {
            mCheckAlertDialog.dismiss();
        }
        if (mFWUpgradeDialog != null && mFWUpgradeDialog.isShowing()) {
            mFWUpgradeDialog.dismiss();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mShareDeviceDialog != null && mShareDeviceDialog.isShowing()) {
            mShareDeviceDialog.dismiss();
        }
        if (mSelectPlaybackChannelDialog != null && mSelectPlaybackChannelDialog.isShowing()) {
            mSelectPlaybackChannelDialog.dismiss();
        }
        if (mLoginAlertDialog != null && mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.dismiss();
        }
        if (setPwdDialog != null && setPwdDialog.isShowing()) {
            setPwdDialog.dismiss();
        }
        if (shareModifyPwdDialog != null && shareModifyPwdDialog.isShowing()) {
            shareModifyPwdDialog.dismiss();
        }
        if (mFWDialog != null && mFWDialog.isShowing()) {
            mFWDialog.dismiss();
        }
        if (mFWProgressDialog != null && mFWProgressDialog.isShowing()) {
            mFWProgressDialog.dismiss();
        }
        if (mFWUpgradePromptDialog != null && mFWUpgradePromptDialog.isShowing()) {
            mFWUpgradePromptDialog.dismiss();
        }
        if (moreFunctionDialog != null && moreFunctionDialog.isShowing()) {
            moreFunctionDialog.dismiss();
        }
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("DeviceListFragment", "生命周期----->onResume");
        // Cloud broadcasts are handled only between onResume and onPause.
        mCanCloudBrocast = true;
        mIsPlaying = false;
        handleFWUpgrade();
        // NVR update focus is taken only while the fragment is also visible to the user. onPause
        // always releases it.
        if (mIsVisibleToUser && mNvrUpdateHelper != null) {
            mNvrUpdateHelper.setFocus(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("DeviceListFragment", "生命周期----->onPause");
        mCanCloudBrocast = false;
        // Auto-binding is cancelled whenever the fragment leaves the foreground.
        isAutoBind = false;
        if (mNvrUpdateHelper != null) {
            mNvrUpdateHelper.setFocus(false);
        }
    }

    @Override
    public void onDestroy() {
        // Receivers are removed first, so no broadcast reaches the fragment while its state is
        // torn down below.
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
        }
        if (mSystemBroReceiver != null) {
            // Context.unregisterReceiver throws if the receiver was never registered. The null
            // check covers the case where onCreateView never ran.
            mContext.unregisterReceiver(mSystemBroReceiver);
        }
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
        if (mCloudBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mCloudBroadcastReceiver);
        }
        disconnectDevice(true);
        // Tasks already running may finish. No new tasks are accepted after this.
        mCachedThreadPool.shutdown();
        if (mNvrUpdateHelper != null) {
            mNvrUpdateHelper.release();
            mNvrUpdateHelper = null;
        }
        ModelUploadHelper.getInstance(mContext).release();

        super.onDestroy();

        if (mCloudAlertDialog != null) {
            mCloudAlertDialog = null;
        }
        if (mMenuWindow != null) {
            if (mMenuWindow.isShowing()) {
                mMenuWindow.dismiss();
            }
            mMenuWindow = null;
        }
        SettingTopHelper.getInstance().clearData();
        if (mUpdateFwDevices != null) {
            mUpdateFwDevices.clear();
            mUpdateFwDevices = null;
        }

        if (mUpdateFwMaps != null) {
            mUpdateFwMaps.clear();
            mUpdateFwMaps = null;
        }

        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler, including
            // posted network checks.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mFwTimer != null) {
            mFwTimer.cancel();
            mFwTimer = null;
        }

        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }

        // Clears this fragment from the connector singleton so it is no longer called, or kept
        // reachable, after destruction.
        JAConnector.getInstance().setOnP2PDisConnectListener(null);

        if (mRequestLteSerialIds != null) {
            mRequestLteSerialIds.clear();
            mRequestLteSerialIds = null;
        }
    }

    /**
     * Timeout for binding to the remote account. When it expires while isBindRemote is still set,
     * the cloud alert is shown on the handler thread.
     */
    class BindTimer extends CountDownTimer {

        /**
         * @param millisInFuture    要倒计时的总时长
         * @param countDownInterval 倒计时间隔时长
         */
        public BindTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            //绑定远程账号超时，提示用户
            if (isBindRemote) {
                // The alert is posted to the handler rather than shown directly from the timer
                // callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Mode 5 is the value shown for a bind timeout.
                        showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 5);
                    }
                });
            }

        }
    }

    /**
     * Handles a remote-data reply only for the device last clicked, and only while a share request
     * is pending.
     */
    private class ModifyDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            String action = intent.getAction();
            if ("ja_result_remote_data".equals(action)) {
                String devID = bundle.getString("ja_key_remote_device");
                if (TextUtils.isEmpty(devID)) return;
                // The reply matches when the clicked device's connect key contains the reported
                // device ID.
                if (mCurrentItemClickInfo != null && mCurrentItemClickInfo.getDeviceConnectKey() != null && mCurrentItemClickInfo.getDeviceConnectKey().contains(devID)) {
                    if (isShareDeviceClick) {
                        mLoadingDialog.dismiss();
                        // The flag is cleared before handling, so only the first matching reply is
                        // acted on.
                        isShareDeviceClick = false;
                        handleRemote(bundle.getString("ja_key_remote_message"));
                    }

                }
            }
        }
    }
}
