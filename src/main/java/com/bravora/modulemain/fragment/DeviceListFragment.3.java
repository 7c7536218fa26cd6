package com.bravora.modulemain.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.user.NvrVersionInfo;
import com.bravora.commonutils.cache.DeviceListMemoryCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DeviceChangeRecyclerAdapter;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.decoration.DeviceListDecoration;
import com.bravora.modulemain.dialog.MenuDeviceWindow;
import com.bravora.modulemain.dialog.PirDialog;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.NvrUpdateHelper;
import com.bravora.modulemain.helper.SettingTopHelper;
import com.bravora.modulemain.pojo.DevFreeGoodMapInfo;
import com.bravora.modulesrc.SrcStringManager;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Device list screen. It shows the cached list first and then the server list, keeps mData under
 * mLock, and shows queued promotion and motion tips once the page becomes visible.
 */
public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener, DeviceRecyclerAdapter.OnItemClickListener,
        ListDialogFragment.OnItemDialogFragmentListener, AlertDialog.OnAlertDialogClickListener, CloudStatusChangedEvent.OnCloudStatusChangedEvent,
        SelectChannelDialog.OnItemChannelListener, ShareSetPwdDialog.OnShareSetPwdClickListener, ShareModifyPwdDialog.OnSharePwdModifyClickListener,
        OnP2PDisConnectListener {

    /**
     * Static, and overwritten with localized text in initNature. The English default holds only
     * until the first instance is initialised, and every instance then shares the new value.
     */
    public static String TIP_OFFLINE = "offline";
    public static String TIP_PWD_ERROR = "password error";
    private ArrayList<NvrVersionInfo> nvrVersionInfos;
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private DeviceListDecoration mDeviceListDecoration;
    private DeviceRecyclerAdapter mDeviceAdapter;

    @BindView(2131493058)
    TextView cancelSearchTv;
    @BindView(2131493649)
    Button deviceAddBtn;
    @BindView(2131493666)
    TextView mDeviceError;
    @BindView(2131495122)
    RecyclerView mDeviceRecycler;
    @BindView(2131495339)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(2131495204)
    EditText searchDevicesEt;
    @BindView(2131495205)
    LinearLayout serchDevicesLl;

    private ListDialogFragment mListDialogFragment;
    private AlertDialog mDeleteAlertDialog;
    private LoadingDialog mLoadingDialog;
    private ShareDeviceDialog mShareDeviceDialog;
    private MenuDeviceWindow mMenuWindow;

    private AtomicBoolean mRequestingPushNode;

    /**
     * Guards replacement and iteration of mData between network callbacks and the UI thread.
     */
    private final Object mLock = new Object();   // 同步锁
    private List<DeviceInfo> mData = new ArrayList<>();
    private boolean isRequestData;
    private boolean isDifferentStyle;  // 是否用另一种样式
    private UserCache mUserCache;

    /**
     * Stays null unless HabitCache.shouldCheckFWVersion() was true in initNature, so readers must
     * handle null; mFwTimer follows the same rule.
     */
    private volatile Map<String, DeviceFWInfo> mUpdateFwMaps;

    private String DIALOG_SETTING_TOP;
    private String DIALOG_CANCEL_SETTING_TOP;

    private UpdateFwTimer mFwTimer;
    private NvrUpdateHelper mNvrUpdateHelper;

    private List<HashMap<String, Object>> mShowMotionDeviceList;
    private List<DevFreeGoodMapInfo> mShowPromoDeviceList;

    /**
     * Read from HabitCache in initNature, where a stored -1 means unset and maps to 0.
     */
    private int currentItemType = 0;

    private boolean isVisible;
    private boolean isBindRemote = false;

    // 搜索框输入变化时过滤设备
    class SearchDevicesTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Runs on every keystroke, including when the box is cleared, so an empty keyword is
            // passed on as is.
            String keyword = text.toString();
            List<DeviceInfo> relativeDevices = findRelativeDevices(keyword);
            handleRelativeDevicesResult(relativeDevices, keyword);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisible = true;
            handleFWUpgrade();
            // Tips queued while the page was hidden are shown now, then cleared so each shows only
            // once.
            if (mShowPromoDeviceList != null && !mShowPromoDeviceList.isEmpty()) {
                for (DevFreeGoodMapInfo info : mShowPromoDeviceList) {
                    showPromotionDialog(info.getDeviceInfo(), info.getDeviceType(), 0, info.getFreeGood());
                }
                mShowPromoDeviceList.clear();
            }
            if (mShowMotionDeviceList != null && !mShowMotionDeviceList.isEmpty()) {
                for (HashMap<String, Object> map : mShowMotionDeviceList) {
                    // Each map must hold "info" as DeviceInfo, "channel" as String and "type" as
                    // Integer. A missing "type" throws on unboxing.
                    showMotionNotOnTip((DeviceInfo) map.get("info"), (String) map.get("channel"), (int) map.get("type"));
                }
                mShowMotionDeviceList.clear();
            }
            // Focus returns to the search box only when it still holds a query.
            if (searchDevicesEt != null && !TextUtils.isEmpty(searchDevicesEt.getText())) {
                searchDevicesEt.requestFocus();
            }
        } else {
            this.isVisible = false;
        }
        // The helper is told about both showing and hiding.
        if (mNvrUpdateHelper != null) {
            mNvrUpdateHelper.setFocus(isVisibleToUser);
        }
    }

    private void initNature() {
        currentItemType = HabitCache.deviceItemType() == -1 ? 0 : HabitCache.deviceItemType();
        Log.d("DeviceListFragment", "initNature: ---->" + currentItemType);
        mUserCache = UserCache.getInstance();
        TIP_OFFLINE = getResources().getString(SrcStringManager.SRC_myDevice_offline);
        TIP_PWD_ERROR = getResources().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password);
        mRequestingPushNode = new AtomicBoolean(false);
        // The firmware check state is created only when the check is enabled. The timer gets 30000
        // ms and 1000 ms.
        if (HabitCache.shouldCheckFWVersion()){
            mUpdateFwMaps = new HashMap<>();
            mFwTimer = new UpdateFwTimer(30000L, 1000L);
        }
        //初始化Nvr
        mNvrUpdateHelper = new NvrUpdateHelper(getActivity(), getChildFragmentManager(), new NvrUpdateHelper.CallBack() {
            @Override
            public void updateFailIds(List<String> ids) {
                // Null or empty ids leave every flag untouched. Otherwise every device's flag is
                // reset first, then set only for NVRs whose ID is in ids.
                if (ids != null && !ids.isEmpty() && mData != null) {
                    synchronized (mLock) {
                        for (DeviceInfo info : mData) {
                            info.setNvrFixFailed(false);
                            if (!TextUtils.isEmpty(info.getDeviceEseeId()) && info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
                                for (String id : ids) {
                                    if (info.getDeviceEseeId().equals(id)) info.setNvrFixFailed(true);
                                }
                            }
                        }
                    }
                    // Flags change off the UI thread, so the adapter refresh is posted to the
                    // handler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDeviceAdapter != null) {
                                mDeviceAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }


    @OnClick(R2.id.btn_device_list_add)
    void addDevice(View view) {
        if (DisplayUtil.USE_UNION_ENTRANCE){
            Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").go(this);
        }else {
            Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(this);
        }
    }


    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isDifferentStyle = arguments.getBoolean("bundle_show_different_style", false);
        }
        mSwipeRefreshLayout.setColorSchemeColors(themeColorId);

        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mDeviceListDecoration = new DeviceListDecoration(mContext);
        // A 2-column grid is used for the alternate style or on tablets, and a vertical list
        // otherwise.
        if (isDifferentStyle || ApplicationHelper.getInstance().isPad()) {
            mDeviceRecycler.setLayoutManager(mGridLayoutManager);
        } else {
            mDeviceRecycler.setLayoutManager(mLinearLayoutManager);
        }
        mDeviceRecycler.setHasFixedSize(true);
        mDeviceRecycler.setItemAnimator(null);
        if (!isDifferentStyle) {
            if (currentItemType != 4) {
                mDeviceRecycler.addItemDecoration(mDeviceListDecoration);
            }
            mDeviceAdapter = new DeviceRecyclerAdapter(mContext);
            serchDevicesLl.setVisibility(View.VISIBLE);
        } else {
            // The alternate style gets 10 dp margins on top and sides, none at the bottom, and no
            // search bar.
            mDeviceAdapter = new DeviceChangeRecyclerAdapter(mContext, mDeviceRecycler);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(mDeviceRecycler.getLayoutParams());
            int selectMargin = (int) DisplayUtil.dip2px(mContext, 10);
            llp.setMargins(selectMargin, selectMargin, selectMargin, 0);
            mDeviceRecycler.setLayoutParams(llp);
            serchDevicesLl.setVisibility(View.GONE);
        }
        mDeviceAdapter.registerAdapterDataObserver(mDataObserver);
        mDeviceAdapter.setLocalMode(OpenAPIManager.getInstance().isLocalMode());
        mDeviceRecycler.setAdapter(mDeviceAdapter);
        // The adapter gets the same list object as mData, so whenever mData is replaced, setData
        // must be called again.
        mDeviceAdapter.setData(mData);
        mDeviceAdapter.setOnItemClickListener(this);
        // This mirrors full data changes into DeviceListMemoryCache. Only onChanged is overridden,
        // so notifyItemChanged updates do not reach the cache.
        mDeviceAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                DeviceListMemoryCache.updateDeviceList(mDeviceAdapter.getData());
            }
        });
        //只要隐藏用户登录离线空间状态
        if (null != mODMManager.getJaLoginRegisterForgot()
                && null != mODMManager.getJaLoginRegisterForgot().getLogin()) {
            // Disabled items are hidden only when login is forbidden and the app is in local mode.
            if (mODMManager.getJaLoginRegisterForgot().getLogin().isForbiddenLoginMode()) {
                if (OpenAPIManager.getInstance().isLocalMode()) {
                    mDeviceAdapter.setShowDisableItem(false);
                }
            }
        }

        mListDialogFragment = new ListDialogFragment();
        mListDialogFragment.setOnItemClickListener(this);
        mDeleteAlertDialog = new AlertDialog(mContext);
        mDeleteAlertDialog.setOnAlertDialogClickListener(this);
        mLoadingDialog = new LoadingDialog(mContext);
        mShareDeviceDialog = new ShareDeviceDialog(mContext);

        mDeviceError.setText(SrcStringManager.SRC_devicelist_add_device);
        deviceAddBtn.setText(SrcStringManager.SRC_addDevice);

        DIALOG_SETTING_TOP = getSourceString(SrcStringManager.SRC_devicelist_topping_device);
        DIALOG_CANCEL_SETTING_TOP = getSourceString(SrcStringManager.SRC_devicelist_unpin);

        searchDevicesEt.setHint(SrcStringManager.SRC_search_device_name_ID);
        cancelSearchTv.setText(SrcStringManager.SRC_cancel);

        searchDevicesEt.addTextChangedListener(new SearchDevicesTextWatcher());

        searchDevicesEt.setOnFocusChangeListener(new SearchFocusChangeListener());

    }

    private void addListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        CloudStatusChangedEvent.getInstance().setOnCloudStatusChangedEvent(this);
        mDeviceRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scroll callbacks can arrive after the activity is destroyed, and Glide.with on a
                // destroyed activity throws, so return first.
                if (((Activity) mContext).isDestroyed()) return;
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Image loads pause during a fling and resume at idle; dragging leaves the
                    // current state.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(mContext).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(mContext).pauseRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling the content down while the search box has focus hides the keyboard.
                if (searchDevicesEt.isFocused() && dy > 0) {
                    hideSoftInputWindow(recyclerView);
                }
            }
        });
        JAConnector.getInstance().setOnP2PDisConnectListener(this);
    }

    private void createPadMenuWindow(View view) {
        mMenuWindow = new MenuDeviceWindow(mContext, view);
        mMenuWindow.setOnMenuClickListener(new MenuDeviceWindow.OnMenuClickListener() {
            @Override
            public void onMenuClicked(int menuResId) {

            }

            @Override
            public void onClickedMenuItem(View view, String text, int position) {
                onItemDialogFragment(view, text, position);
            }
        });
    }

    private void showMenuWindow() {
        // Does nothing until createPadMenuWindow has run; otherwise it toggles the window.
        if (null != mMenuWindow) {
            if (mMenuWindow.isShowing()) {
                mMenuWindow.dismiss();
            } else {
                mMenuWindow.show();
            }
        }
    }

    private PirDialog mAnHongDialog;

    public void anHong(final DeviceInfo deviceInfo, final int channelIndex, int isPIREnable, boolean isNvr) {
        // Only one PIR dialog at a time; a call while it is showing does nothing.
        if (null == mAnHongDialog || !mAnHongDialog.isShowing()) {
            if (!deviceInfo.isSettingReady()) {
                Toast.makeText(mContext, SrcStringManager.SRC_myDevice_needDeviceConnected, Toast.LENGTH_SHORT).show();
                return;
            }

            mAnHongDialog = new PirDialog(getActivity());
            mAnHongDialog.show();
            mAnHongDialog.initData(deviceInfo, channelIndex, isPIREnable, isNvr);
            mAnHongDialog.setOnPirDialogClickListener(new PirDialog.OnPirDialogClickListener() {
                @Override
                public void onSuccess(int position, int channelPosition, int PIREnable) {
                    try {
                        // position indexes the adapter's current data. The ID check skips the
                        // update if the list changed while the dialog was open.
                        DeviceInfo info = mDeviceAdapter.getData().get(position);
                        if (info.getDeviceEseeId().equals(deviceInfo.getDeviceEseeId())) {
                            if (info.getBaseDeviceType().equals(DeviceInfo.BaseDeviceType.Single)) {
                                if (null == info.getRemoteInfo()
                                        || null == info.getRemoteInfo().getIPCam()
                                        || null == info.getRemoteInfo().getIPCam().getAlarmSetting()
                                        || null == info.getRemoteInfo().getIPCam().getAlarmSetting().getMotionDetection()) {
                                    return;
                                }

                                boolean isOpen = true;
                                // A PIREnable of 1 turns motion detection off, and any other value
                                // turns it on.
                                if (1 == PIREnable) {
                                    isOpen = false;
                                }

                                if (info.getRemoteInfo().getIPCam().getAlarmSetting().getMotionDetection().isEnabled() != isOpen) {
                                    info.getRemoteInfo().getIPCam().getAlarmSetting().getMotionDetection().setEnabled(isOpen);
                                }

                                mDeviceAdapter.notifyItemChanged(position);
                            } else {
                                // A channel index past the status list is ignored. Any exception
                                // in this block, such as a null remote info or a stale position,
                                // is caught and dropped.
                                if (null == info.getRemoteInfo().getIPCam().getChannelStatus() || channelPosition >= info.getRemoteInfo().getIPCam().getChannelStatus().size()) {
                                    return;
                                }
                                if (info.getRemoteInfo().getIPCam().getChannelStatus().get(channelPosition).getPIRStatus() != PIREnable) {
                                    info.getRemoteInfo().getIPCam().getChannelStatus().get(channelPosition).setPIRStatus(PIREnable);
                                    mDeviceAdapter.notifyItemChanged(position);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void getCacheData() {
        // Works off the UI thread and waits 200 ms only when a cached list string exists. Steps
        // then chain: the pinned list is cleared and fetched, its callback loads the cached list,
        // and that callback calls getData.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(HabitCache.getDeviceListCache())) {
                        Thread.sleep(200);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(2);
                mHandler.sendEmptyMessage(5);
                SettingTopHelper.getInstance().clearData();
                SettingTopHelper.getInstance().getSettingTopList(OpenAPIManager.getInstance().isLocalMode(), UserCache.getInstance().getUserName(), new APIDataHelper.OnDataResultListener<Integer, Integer>() {
                    @Override
                    public void onDataResult(Integer result, Integer extraData) {
                        // The cached list is read only after the pinned list call returns.
                        getDeviceCacheList();
                    }
                });
            }
        });
        thread.start();
    }

    private void getDeviceCacheList() {
        APIDataHelper.getDeviceCacheList(mContext, currentItemType, new APIDataHelper.OnDataResultListener<String, List<DeviceInfo>>() {
            @Override
            public void onDataResult(String result, List<DeviceInfo> data) {
                // A null cache result keeps the current mData, and getData runs either way.
                if (data != null) {
                    synchronized (mLock) {
                        mData = data;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs later on the handler and reads mData again, which may by then
                            // be a newer list.
                            if (null != mData && mData.size() > 0) {
                                enableShowNewDevice(mData.get(0).getItemType() == 13
                                        || mData.get(0).getItemType() == 5);
                                mDeviceAdapter.setData(mData);
                            }
                        }
                    });
                }
                getData();
            }
        });
    }

    private void getData() {
        mHandler.sendEmptyMessage(2);
        // Message 5 is skipped once isBindRemote is set.
        if (!isBindRemote) {
            mHandler.sendEmptyMessage(5);
        }
        isRequestData = true;
        // initCustom runs only when cloud storage is disabled.
        if (!HabitCache.enableCloudStore()) {
            initCustom();
        }
        APIDataHelper.getDeviceList(mContext, mData, currentItemType, new APIDataHelper.OnDataResultListener<String, List<DeviceInfo>>() {
            @Override
            public void onDataResult(String result, List<DeviceInfo> data) {
                Log.d("DeviceListFragment", "onDataResult: ----->refresh finish !!!");
                // The UI is updated with the result before push nodes are requested.
                updateUI(data);
                Log.d("DeviceListFragment", "onDataResult: ----->update UI finish !!!");
                updatePushNode(data);
            }
        });
    }



    private void getNvrVersion(List<String> data) {
        // A null or empty ID list sends no request.
        if (data == null || data.isEmpty()) return;
        OpenAPIManager.getInstance().getDeviceController().getDeviceVersion(data, NvrVersionInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer commandId, BaseInfo result, IOException e) {
                JsonParser parser = new JsonParser();
                // Only result is checked; e is ignored. A body that is not a JSON array throws
                // inside this callback.
                if (result != null) {
                    JsonArray array = parser.parse(result.toString()).getAsJsonArray();
                    if (nvrVersionInfos == null) {
                        nvrVersionInfos = new ArrayList<>();
                    }
                    for (JsonElement element : array) {
                        NvrVersionInfo versionInfo = JAGson.getInstance().fromJson(element, NvrVersionInfo.class);
                        // Deduplication relies on NvrVersionInfo.equals. The list keeps growing
                        // across calls and is not cleared here.
                        if (!nvrVersionInfos.contains(versionInfo)) {
                            nvrVersionInfos.add(versionInfo);
                        }
                    }
                    synchronized (mData) {
                        for (DeviceInfo deviceInfo : mData) {
                            for (NvrVersionInfo nvrVersionInfo : nvrVersionInfos) {
                                // Devices with no ID or no matching version entry are left as they
                                // are. For each match the version is cached first, then compared.
                                if (deviceInfo.getDeviceEseeId() != null && deviceInfo.getDeviceEseeId().equals(nvrVersionInfo.getEseeid())) {
                                    cacheGlobalDeviceInfo(nvrVersionInfo, deviceInfo);
                                    compareNvrVersion(deviceInfo, nvrVersionInfo);
                                }
                            }
                        }
                    }
                }
            }
        });
    }


}
