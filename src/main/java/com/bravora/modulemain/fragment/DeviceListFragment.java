package com.bravora.modulemain.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.activity.utils.protocol.SetDeviceProtocolUtil;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.bravora.commonutils.cache.DeviceInfoCache;
import com.bravora.commonutils.cache.DeviceListMemoryCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertDialogV2;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.display.GroupDisplayActivityV2;
import com.bravora.modulemain.activity.display.NVRDisplayActivity;
import com.bravora.modulemain.adapter.DeviceChangeRecyclerAdapter;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.decoration.DeviceListDecoration;
import com.bravora.modulemain.dialog.FWUpgradeProgressDialog;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.dialog.MenuDeviceWindow;
import com.bravora.modulemain.dialog.MoreFunctionDialog;
import com.bravora.modulemain.dialog.PirDialog;
import com.bravora.modulemain.dialog.PirHintDialog;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.dialog.UpdateFWDialog;
import com.bravora.modulemain.event.CloudRefreshEvent;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.helper.LogThreadPoolExecutor;
import com.bravora.modulemain.helper.ModelUploadHelper;
import com.bravora.modulemain.helper.NvrUpdateHelper;
import com.bravora.modulemain.helper.SettingTopHelper;
import com.bravora.modulemain.pojo.DevFreeGoodMapInfo;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulemain.utils.DeviceSharePermissionManager;
import com.bravora.modulesrc.SrcStringManager;
import com.bumptech.glide.Glide;
import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.TutkOpenAPpi;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.dalvafen.http.pojo.cloud.CloudInfo;
import com.dalvafen.http.pojo.cloud.CloudTrialStatusInfo;
import com.dalvafen.http.pojo.cloud.CustomInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.GoodsListInfo;
import com.dalvafen.http.pojo.cloud.OpenResultInfoList;
import com.dalvafen.http.pojo.cloud.PromoResultInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.device.PushNodeInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.NvrVersionInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 描述: 设备列表Fragment
 * <p>
 * Device list screen. It shows the cached list first and then the server list, keeps mData under
 * mLock, and shows queued promotion and motion tips once the page becomes visible.
 * It loads devices, marks NVR and gateway firmware levels, queues firmware and
 * NVR update checks, places the ad item and, for a given connect key, auto-binds cloud channels.
 * Besides list handling, it runs the free cloud-goods promotion chain
 * (getFreeGoods → checkAndHandleCloudStatusForPromo → getCloudStatusForPromo → getCloudTrialStatus
 * → showPromotionDialog → addServiceByPromo) and the cloud rebind check that runs before a device
 * connects.
 * It handles pull-to-refresh, switching between layout modes, and the
 * cloud-storage prompts and bind requests for each camera.
 * It handles the list item's edit, delete, share-password, playback-channel
 * and firmware-upgrade dialogs. Each dialog is built once, kept in a field and shown again later.
 * It reacts to connection, remote-data, list-update and system broadcasts, and
 * hands heavier work to a background pool so the receivers return quickly.
 */
public class DeviceListFragment extends ShakeFragment
        implements SwipeRefreshLayout.OnRefreshListener, DeviceRecyclerAdapter.OnItemClickListener
        , ListDialogFragment.OnItemDialogFragmentListener, AlertDialog.OnAlertDialogClickListener
        , CloudStatusChangedEvent.OnCloudStatusChangedEvent, SelectChannelDialog.OnItemChannelListener
        , ShareSetPwdDialog.OnShareSetPwdClickListener, ShareModifyPwdDialog.OnSharePwdModifyClickListener, OnP2PDisConnectListener {

    private static final String TAG = "DeviceListFragment";

    public static final String BUNDLE_SHOW_DIFFERENT_STYLE = "bundle_show_different_style";// 是否展示不同风格布局
    public static final String SHARE_DEVICE_TYPE = "share_device_type";// 分享设备类型
    public static final String ACTION_UPDATE_LIST = "action_update_list";// 更新列表
    public static final String KEY_HOME_TYPE = "key_home_type";// HomeType
    public static final String ACTION_START_CHANGING_HOME = "action_start_changing_home";// 切换展示的设备
    public static final String ACTION_UPDATE_QR_CODE = "action_update_qr_code";// 更新二维码
    public static final String KEY_ACTION_UPDATE_QR_CODE_KEY = "key_action_update_qr_code";// 更新二维码key
    public static final String ACTION_DELETE_DEVICE = "action_delete_device";// 删除设备
    public static final String KEY_ACTION_DELETE_DEVICE_ID = "key_action_delete_device_id";// 删除设备ID
    public static final String ACTION_UPDATE_DEVICE_CONNECT = "action_update_device_connect";// 更新设备连接状态
    public static final String KEY_ACTION_UPDATE_DEVICE_CONNECT = "key_action_update_device_connect";// 更新设备连接状态
    public static final String KEY_ACTION_UPDATE_DEVICE_CONNECT_KEY = "key_action_update_device_connect_key";// 更新设备连接KEY
    public static final String KEY_ACTION_UPDATE_CHANNEL = "update_channel";// 更新设备通道
    public static final String KEY_ACTION_UPDATE_DEVICE_NAME = "update_device_name";// 更新设备名称
    public static final String KEY_ACTION_UPDATE_DEVICE_ENABLE_GET_LIST = "key_action_update_device_enable_get_list";
    public static final String KEY_ADD_DEVICE_INFO = "key_add_device_info";// 添加设备信息Key

    public static final String ACTION_DEVICE_INFO_UPDATED = "action_device_info_updated";// 设备信息更新

    public static final String CONNECT_DESCRIPTION_FROM_DISPLAY = "connect_description_from_display";// 设备连接描述

    //上传安防通知参数
    public static final String ACTION_UPLOAD_CLOUD_RECORD = "action_upload_cloud_record";// 上传录像
    public static final String KEY_ACTION_UPLOAD_TYPE = "key_action_upload_type";//安防通知上传类型
    public static final String KEY_ACTION_UPLOAD_CHANNEL = "key_action_upload_channel";//安防通知上传通道
    public static final String KEY_ACTION_UPLOAD_CONNECT_KEY = "key_action_upload_connect_key";//安防通知上传连接key

    public static final String AD_POS_TYPE_ESEECLOUD_DEVICE_LIST = "eseecloud_deviceList";

    public static String TIP_OFFLINE = "offline";
    public static String TIP_PWD_ERROR = "password error";

    private static final int REQUEST_SHAKE_PREVIEW = 0x1670;

    private static final int MAX_CONNECT_TIME = 2;

    public interface GuideListener {
        void showGuide();
    }

    private GuideListener mGuideListener;

    @BindView(R2.id.cancelSearchTv)
    TextView cancelSearchTv;

    @BindView(R2.id.clearInputIv)
    ImageView clearInputIv;

    private Runnable mFWRunnable;

    /**
     * Message codes for mHandler. Values 1 to 2 are also used by connectHandler with other
     * meanings.
     */
    private static final int WHAT_UPDATE_DATA = 0x01;
    private static final int WHAT_SHOW_SWI = 0x02;
    private static final int WHAT_HIDE_SWI = 0x03;
    private static final int WHAT_SHOW_LOADING = 0x04;
    private static final int WHAT_HIDE_LOADING = 0x05;
    private static final int WHAT_OPENCLOUD_SUCCEED = 0x06;
    private static final int WHAT_OPENCLOUD_FAILED = 0x07;
    /**
     * The two values of mFWUpdateState, which starts at FW_UPDATE_IDLE.
     */
    private static final int FW_UPDATE_IDLE = 0x3F2;
    private static final int FW_UPDATE_ING = 0x3F3;

    @BindView(R2.id.searchDevicesEt)
    EditText searchDevicesEt;

    private boolean isShareConnDevice;

    @BindView(R2.id.deviceAddBtn)
    Button deviceAddBtn;

    private DeviceRecyclerAdapter mDeviceAdapter;

    @BindView(R2.id.mDeviceRecycler)
    RecyclerView mDeviceRecycler;

    @BindView(R2.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.serchDevicesLl)
    LinearLayout serchDevicesLl;

    private LoadingDialog mLoadingDialog;

    @BindView(R2.id.deviceLayout)
    LinearLayout deviceLayout;

    @BindView(R2.id.deviceErrorLayout)
    LinearLayout deviceErrorLayout;

    @BindView(R2.id.mDeviceError)
    TextView mDeviceError;

    @BindView(R2.id.searchNoDataLayout)
    LinearLayout searchNoDataLayout;


    @BindView(R2.id.searchNoDataTv)
    TextView searchNoDataTv;

    @BindView(R2.id.mNetworkTipTv)
    TextView mNetworkTipTv;

    @BindView(R2.id.mNetworkTitleLl)
    LinearLayout mNetworkTitleLl;

    private boolean isNetworkConnected = true;

    private BroadcastReceiver mBroadcastReceiver;

    private final Object mLock = new Object();

    private List<DeviceInfo> mData = new ArrayList<>();
    private List<DeviceInfo> mFilterList = new ArrayList<>();

    private ShareDeviceDialog mShareDeviceDialog;

    private UserCache mUserCache;

    private int currentItemType = 0;


    private BroadcastReceiver mSystemBroReceiver;

    private CommonTipDialog mTipDialog;

    /**
     * Each task is handed straight to an idle worker or to a new thread, because a
     * SynchronousQueue holds no tasks. Idle threads end after 60 seconds, so the pool shrinks to
     * zero when unused. The thread count has no practical limit during a burst.
     */
    private ExecutorService mCachedThreadPool = new LogThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    /**
     * The camera's state events (connect, remote data, video service, PIR) of a device come in an
     * order that counts ("connecting" before "connected"), so they are handled one after another.
     */
    private ExecutorService mStateExecutor = Executors.newSingleThreadExecutor();

    private boolean mIsPlaying = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Every
     * case below touches views or dialogs, so that thread has to be the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_UPDATE_DATA:// 更新数据
                    // arg1 carries the adapter position of the item to redraw.
                    mDeviceAdapter.notifyItemChanged(msg.arg1);
                    break;
                case WHAT_SHOW_SWI:
                    deviceLayout.setVisibility(View.VISIBLE);
                    deviceErrorLayout.setVisibility(View.GONE);
                    // Showing the refresh spinner also brings back the list and hides the error
                    // layout, so a refresh started from the error state shows the list again.
                    mSwipeRefreshLayout.setRefreshing(true);
                    break;
                case WHAT_HIDE_SWI:
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
                case WHAT_SHOW_LOADING:
                    // mLoadingDialog must exist before any loading message is sent.
                    mLoadingDialog.show();
                    break;
                case WHAT_HIDE_LOADING:
                    mLoadingDialog.dismiss();
                    break;
                case WHAT_OPENCLOUD_SUCCEED://云播/回放开启成功
                    mLoadingDialog.dismiss();
                    showCloudAlertDialog(mCloudDeviceInfo, 0, 6);
                    break;
                case WHAT_OPENCLOUD_FAILED://云播/回放开启失败
                    mLoadingDialog.dismiss();
                    showCloudAlertDialog(mCloudDeviceInfo, 0, 7);
                    break;
                default:
                    break;

            }
        }
    };

    private boolean isFirst = false;

    private boolean getPromo = false;
    private DeviceConnectReceiver mCloudBroadcastReceiver;
    private boolean isCloudConnect = false;
    private boolean isBindConnect = false;
    private boolean isBindRemote = false;
    private boolean isAutoBind = false;
    private BindTimer mBindTimer;
    private MyTimer myTimer;

    /**
     * Message codes for connectHandler only. They are not for mHandler.
     */
    private final static int CONNECT_SUCCESS = 0;
    private final static int CONNECT_FAILURE = 1;
    private final static int CONNECT_ERROR = 2;
    private AlertDialog mCloudAlertDialog;
    private int mCloudChannel;
    private DeviceInfo mCloudDeviceInfo;
    private int mCurrentItemClickPosition;
    private int mCurrentItemItemPosition;
    private int mLastChooesdChannel;
    private List<CloudServiceInfo> mCloudServiceInfoList;

    private String DIALOG_CANCEL_SETTING_TOP;
    private String DIALOG_SETTING_TOP;
    private List<Integer> cloudChannel;
    private List<Integer> cloudOpenFail;
    private int cloudOpenSuccesssNums;
    private String failChannel;
    private InputMethodManager inputMethodManager;
    private boolean isDifferentStyle;
    private volatile boolean isRequestAdData;
    private boolean isRequestData;
    private boolean isShareDeviceClick;
    private boolean isVisible;
    private AlertDialog mAddAlertDialog;
    private PirDialog mAnHongDialog;
    private boolean mCanCloudBrocast;
    private CheckAlertDialog mCheckAlertDialog;
    private int mConnectTime;
    private DeviceInfo mCurrentItemClickInfo;
    private AlertDialog mDeleteAlertDialog;
    private DeviceListDecoration mDeviceListDecoration;
    private UpdateFWDialog mFWDialog;
    private FWUpgradeProgressDialog mFWProgressDialog;
    private FWUpgradePromptDialog mFWUpgradePromptDialog;
    private UpdateFwTimer mFwTimer;
    private GridLayoutManager mGridLayoutManager;
    private long mLastNetworkReceiveTime;
    private LinearLayoutManager mLinearLayoutManager;
    private ListDialogFragment mListDialogFragment;
    private AlertDialog mLoginAlertDialog;
    private MenuDeviceWindow mMenuWindow;
    private List<String> mMotionNotOnDeviceList;
    private AlertDialog mNotSupportDialog;
    private NvrUpdateHelper mNvrUpdateHelper;
    private List<DeviceInfo> mOfflineDeviceInfoList;
    private List<String> mPerDeviceInfoList;
    private boolean mPwdModifying;
    private ModifyDeviceReceiver mReceiver;
    private List<String> mRequestLteSerialIds;
    /**
     * Stays null until assigned, so it must be created before use.
     */
    private AtomicBoolean mRequestingPushNode;
    private AlertDialog mSDWriteDialog;
    private SelectChannelDialog mSelectPlaybackChannelDialog;
    private List<HashMap<String, Object>> mShowMotionDeviceList;
    private List<DevFreeGoodMapInfo> mShowPromoDeviceList;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private TimeOutTimer mTimer;
    /**
     * volatile covers replacement of the reference. The copy-on-write list lets readers iterate
     * while entries are added or removed.
     */
    private volatile CopyOnWriteArrayList<String> mUpdateFwDevices;
    private volatile Map<String, DeviceFWInfo> mUpdateFwMaps;
    private MoreFunctionDialog moreFunctionDialog;
    private String pwd;
    private ShareSetPwdDialog setPwdDialog;
    private ShareModifyPwdDialog shareModifyPwdDialog;
    private volatile boolean isSettingTop = false;

    /**
     * Countdown that acts only in onFinish. Ticks are ignored.
     */
    class BindTimer extends CountDownTimer {
        public BindTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The flag is read only when the timer finishes. If isBindRemote was cleared before
            // then, the countdown ends without effect.
            if (isBindRemote) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 5);
                    }
                });
            }
        }
    }

    /**
     * Countdown whose only effect is the open-cloud failure message on finish.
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
                // When the timer runs out while isAutoBind is still set, the same failure dialog
                // is shown as an explicit open failure.
                mHandler.sendEmptyMessage(WHAT_OPENCLOUD_FAILED);
            }
        }
    }

    /**
     * Timeout for password changes and share connections. Ticks are ignored.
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
            // A pending password change takes priority over a share connection. On timeout the
            // device password is cleared and mPwdModifying is reset so that nothing still counts
            // as in progress. mCurrentItemClickInfo must be non-null whenever mPwdModifying is
            // true.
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

    // 接收远程设置结果
    private class ModifyDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // The result is accepted only when the connect key of the clicked device contains the
            // reported device as a substring, and only while isShareDeviceClick is set.
            if ("ja_result_remote_data".equals(intent.getAction()) && extras != null) {
                String remoteDevice = extras.getString("ja_key_remote_device");
                if (!TextUtils.isEmpty(remoteDevice) && mCurrentItemClickInfo != null
                        && mCurrentItemClickInfo.getDeviceConnectKey() != null
                        && mCurrentItemClickInfo.getDeviceConnectKey().contains(remoteDevice)
                        && isShareDeviceClick) {
                    mLoadingDialog.dismiss();
                    // The flag is cleared before handling, so a repeated broadcast for the same
                    // device is ignored.
                    isShareDeviceClick = false;
                    handleRemote(extras.getString("ja_key_remote_message"));
                }
            }
        }
    }

    private static final int CLICK_CLOUD_CHANNEL = 1;
    private static final int CLICK_PLAYBACK_CHANNEL = 2;

    /**
     * Concurrent map, so entries can be written from pool threads without extra locking.
     */
    private final ConcurrentMap<String, Integer> mTrafficMap = new ConcurrentHashMap<>();

    // 处理连接结果的Handler
    private Handler connectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading dialog is hidden for every message, including unknown codes and results
            // that arrive when neither isCloudConnect nor isBindConnect is set.
            mHandler.sendEmptyMessage(WHAT_HIDE_LOADING);
            switch (msg.what) {
                case CONNECT_SUCCESS:
                    // isCloudConnect is checked before isBindConnect, and each flag is cleared as
                    // it is handled. One attempt therefore produces one reaction, and a later
                    // duplicate result only hides the loading dialog.
                    if (isCloudConnect) {
                        isCloudConnect = false;
                        showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 1);
                    } else if (isBindConnect) {
                        isBindConnect = false;
                        showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 0);
                    }

                    break;
                case CONNECT_FAILURE:
                    if (isCloudConnect) {
                        isCloudConnect = false;
                        // The cloud path only reports the outcome. Unlike the bind path, it opens
                        // no page and shows no dialog.
                        Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_cloud_offline_device_not_buy), Toast.LENGTH_SHORT).show();
                    } else if (isBindConnect) {
                        isBindConnect = false;
                        if (mCloudAlertDialog != null && mCloudAlertDialog.isShowing()) {
                            mCloudAlertDialog.dismiss();
                        }
                        // The bind path needs mCloudChannel to be a valid index into the camera
                        // list of mCloudDeviceInfo. With more than 7 days left, for example 8, the
                        // cloud record page opens directly. At 7 days or fewer the dialog is shown
                        // instead.
                        if (DateUtil.remainDay(mCloudDeviceInfo.getCameraList().get(mCloudChannel).getEndtime()) > 7) {
                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02").with("INTENT_INFO", mCloudDeviceInfo).with("INTENT_ESEEID", mCloudDeviceInfo.getDeviceEseeId()).with("INTENT_CHANNEL", mCloudDeviceInfo.getCameraList().get(mCloudChannel).getChannel()).go(mContext);
                        } else {
                            showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 2);
                        }
                    }
                    break;
                case CONNECT_ERROR:
                    if (isCloudConnect) {
                        isCloudConnect = false;
                        Toast.makeText(mContext, getSourceString(SrcStringManager.SRC_addDevice_connectionFail_passwordError), Toast.LENGTH_SHORT).show();
                    } else if (isBindConnect) {
                        isBindConnect = false;
                        if (mCloudAlertDialog != null && mCloudAlertDialog.isShowing()) {
                            mCloudAlertDialog.dismiss();
                        }
                        // Same rule as the failure branch: a password error in the bind path also
                        // depends on the channel's remaining days, not on the error itself.
                        if (DateUtil.remainDay(mCloudDeviceInfo.getCameraList().get(mCloudChannel).getEndtime()) > 7) {
                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02").with("INTENT_INFO", mCloudDeviceInfo).with("INTENT_ESEEID", mCloudDeviceInfo.getDeviceEseeId()).with("INTENT_CHANNEL", mCloudDeviceInfo.getCameraList().get(mCloudChannel).getChannel()).go(mContext);
                        } else {
                            showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 2);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 记录当前更新的设备SN
     */
    private volatile String mCurrentUpdateSn = "";
    /**
     * FW更新弹框显示状态
     */
    private int mFWUpdateState = FW_UPDATE_IDLE;


    private CheckAlertDialog mFWUpgradeDialog;
    private ArrayList<NvrVersionInfo> nvrVersionInfos;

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
                        DeviceInfo info = mDeviceAdapter.getData().get(start);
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
                            // skips this item, and the scan goes on with the next one.
                            Integer traffic = mTrafficMap.get(info.getDeviceEseeId());
                            if (traffic != null && traffic.intValue() == 1) {
                                continue;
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
        mStateExecutor.shutdown();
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

        // Clears this fragment from the connector and cloud status singletons so it is no longer
        // called, or kept reachable, after destruction.
        JAConnector.getInstance().setOnP2PDisConnectListener(null);
        CloudStatusChangedEvent.getInstance().setOnCloudStatusChangedEvent(null);

        if (mRequestLteSerialIds != null) {
            mRequestLteSerialIds.clear();
            mRequestLteSerialIds = null;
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
        mDeviceAdapter.spanRows(mGridLayoutManager);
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
                mHandler.sendEmptyMessage(WHAT_SHOW_SWI);
                mHandler.sendEmptyMessage(WHAT_HIDE_LOADING);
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
                                enableShowNewDevice(mData.get(0).getItemType() == APIDataHelper.ITEM_TYPE_AD
                                        || mData.get(0).getItemType() == APIDataHelper.ITEM_TYPE_ADD);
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
        mHandler.sendEmptyMessage(WHAT_SHOW_SWI);
        // WHAT_HIDE_LOADING is skipped once isBindRemote is set.
        if (!isBindRemote) {
            mHandler.sendEmptyMessage(WHAT_HIDE_LOADING);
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
                    synchronized (mLock) {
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

    // 比较前补齐为偶数位，再在末尾补0统一长度
    private boolean isGreaterOrEqualVersion(String version, String goalVersion) {
        boolean result = false;
        // Breaking out of this labelled block skips the comparison and leaves result false.
        let:
        {
            if (TextUtils.isEmpty(version) || TextUtils.isEmpty(goalVersion)) {
                break let;
            }
            try {
                if (version.length() % 2 != 0) {
                    version = "0" + version;
                }
                if (goalVersion.length() % 2 != 0) {
                    goalVersion = "0" + goalVersion;
                }
                version = version.toLowerCase();
                goalVersion = goalVersion.toLowerCase();
                StringBuilder builder;
                if (version.length() > goalVersion.length()) {
                    int diff = version.length() - goalVersion.length();
                    builder = new StringBuilder(goalVersion);
                    for (int i = 0; i < diff; i++) {
                        builder.append("0");
                    }
                    goalVersion = builder.toString();
                } else if (version.length() < goalVersion.length()) {
                    int diff = goalVersion.length() - version.length();
                    builder = new StringBuilder(version);
                    for (int i = 0; i < diff; i++) {
                        builder.append("0");
                    }
                    version = builder.toString();
                }
                result = version.compareTo(goalVersion) >= 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void updateAdUI() {
        if (mContext == null || isRequestAdData) {
            return;
        }
        // The flag is set before the request and reset only in the callback, so calls made while a
        // request is outstanding are ignored.
        isRequestAdData = true;
        JAResultListener<Integer, LoginUserInfo> listener = new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer code, LoginUserInfo resultInfo, IOException e) {
                handleUpdateAdUI(resultInfo);
                isRequestAdData = false;
            }
        };
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(VRCamOpenApi.REAL_APP_BUNDLE, AppVersionUtil.getAppVersionName(mContext), "eseecloud_deviceList", LoginUserInfo.class, listener);

    }

    private void initCustom() {
        OpenAPIManager.getInstance().getCloudController().customApp(VRCamOpenApi.REAL_APP_BUNDLE, CustomInfo.class, new JAResultListener<Integer, CustomInfo>() {
            @Override
            public void onResultBack(Integer integer, CustomInfo customInfo, IOException e) {
                if (integer == 1 && customInfo != null) {
                    if (customInfo.getCustom_display().contains("cloud")) {
                        HabitCache.setEnableCloudStore(true);
                        if (CloudRefreshEvent.getInstance().getOnResourceRefreshListener() != null) {
                            CloudRefreshEvent.getInstance().getOnResourceRefreshListener().onCloudRefresh();
                        }
                    }
                    HabitCache.setIOT4G(customInfo.getIOT4G());
                }
            }
        });
    }

    private void compareNvrVersion(DeviceInfo deviceInfo, NvrVersionInfo fwInfo) {
        // Without a firmware version, the device's flags are left unchanged.
        if (TextUtils.isEmpty(fwInfo.getFwversion())) {
            return;
        }

        // Gateways, and devices whose serial starts with "JAG" or "JAR", use the 03000000
        // threshold; every other device uses 02080900. This method only ever sets the flags to
        // true and never clears them.
        if (deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway
                || (deviceInfo.getSerialID() != null && (deviceInfo.getSerialID().startsWith("JAG") || deviceInfo.getSerialID().startsWith("JAR")))) {
            if (isGreaterOrEqualVersion(fwInfo.getFwversion(), "03000000")) {
                deviceInfo.setNewGW(true);
                DeviceInfoCache.markNewGWFlag(getContext(), deviceInfo.getDeviceEseeId());
            }
        } else {
            if (isGreaterOrEqualVersion(fwInfo.getFwversion(), "02080900")) {
                deviceInfo.setNewNVR(true);
            }
        }

    }

    private void handleUpdateAdUI(LoginUserInfo userInfo) {
        final List<DeviceInfo> data = mDeviceAdapter.getData();
        if (data == null || data.isEmpty()) {
            Log.d("onDataResult", "data size <= 0");
            return;
        }

        // 广告项所在位置，没有时取最后一项
        int adIndex = data.size() - 1;
        for (int i = data.size() - 1; i >= 0; i--) {
            DeviceInfo deviceInfo = data.get(i);
            if (deviceInfo != null && deviceInfo.getItemType() == APIDataHelper.ITEM_TYPE_AD) {
                adIndex = i;
                break;
            }
        }

        String adImageUrl = null;
        String adSkipUrl = null;
        if (userInfo != null && userInfo.getList() != null && userInfo.getList().size() > 0) {
            adImageUrl = userInfo.getList().get(0).getImg_loadurl();
            adSkipUrl = userInfo.getList().get(0).getImg_skipurl();
        }

        String cacheAdImageUrl = APIDataHelper.adLoadImageUrl;
        String cacheAdSkipUrl = APIDataHelper.adSkipImageUrl;

        // The URLs count as changed only when a non-empty image URL arrived and either it differs
        // from the cached one or the skip URLs differ, with null and empty treated alike. An empty
        // image URL in the response keeps the cached ad as it is.
        boolean urlChanged = !TextUtils.isEmpty(adImageUrl) && (
                (!adImageUrl.equals(cacheAdImageUrl))
                        || (TextUtils.isEmpty(adSkipUrl) && !TextUtils.isEmpty(cacheAdSkipUrl))
                        || (!TextUtils.isEmpty(adSkipUrl) && TextUtils.isEmpty(cacheAdSkipUrl))
                        || (!TextUtils.isEmpty(adSkipUrl) && !TextUtils.isEmpty(cacheAdSkipUrl)
                        && !adSkipUrl.equals(cacheAdSkipUrl)));

        if (!urlChanged) {
            Log.d("onDataResult", "return-->");
            return;
        }

        // The cache is updated before the item, so the same response is not applied a second time.
        APIDataHelper.setAdContent(adImageUrl, adSkipUrl);

        // The URLs go onto the ITEM_TYPE_AD item nearest the end, or onto the last item when there
        // is none.
        DeviceInfo adInfo = data.get(adIndex);

        adInfo.setAdImageUrl(adImageUrl);
        adInfo.setAdSkipUrl(adSkipUrl);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("onDataResult", "notifyDataSetChanged-->");
                mDeviceAdapter.notifyDataSetChanged();
            }
        });
    }

    private void updateUI(final List<DeviceInfo> dataList) {
        isRequestData = false;

        mHandler.sendEmptyMessage(WHAT_HIDE_SWI);
        final List<DeviceNvrUpdateInfo> updateList = new ArrayList<>();
        List<String> noFWNVRUpgradeDevices = new ArrayList<>();
        List<String> failedList = null;
        if (mNvrUpdateHelper != null) {
            failedList = mNvrUpdateHelper.getUpdateFailedIds();
        }

        // mLock guards the per-device scan and the swap of mData. The version fetch and the update
        // check also run while it is held.
        synchronized (mLock) {
            for (DeviceInfo deviceInfo : dataList) {
                // Only devices with an empty port for which isFromTutkSystem() is false are
                // annotated; all others pass through unchanged.
                if (TextUtils.isEmpty(deviceInfo.getPort())
                        && !deviceInfo.isFromTutkSystem()) {
                    long shareId = 0;
                    try {
                        // A share ID that is missing or fails to parse leaves shareId at 0. Such a
                        // device is then handled as owned by this account, both in the firmware
                        // check and in the NVR update check below.
                        shareId = Long.parseLong(deviceInfo.getShareID());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if ((deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR
                            || deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway)) {
                        boolean hasFoundVersion = false;
                        if (nvrVersionInfos != null && !nvrVersionInfos.isEmpty()) {
                            for (NvrVersionInfo versionInfo : nvrVersionInfos) {
                                if (deviceInfo.getDeviceEseeId() != null &&
                                        deviceInfo.getDeviceEseeId().equals(versionInfo.getEseeid())) {
                                    hasFoundVersion = true;
                                    compareNvrVersion(deviceInfo, versionInfo);
                                    break;
                                }
                            }
                        }
                        // Devices without a cached version are collected here and fetched together
                        // in one getNvrVersion call after the loop.
                        if (!hasFoundVersion) {
                            noFWNVRUpgradeDevices.add(deviceInfo.getDeviceEseeId());
                        }
                    }

                    if (HabitCache.shouldCheckFWVersion()) {//非必须时机 进行版本检测
                        // The check covers only online devices (status 1) that need no
                        // pre-connect, and covers NVRs only when their serial starts with "JAT".
                        if (!TextUtils.isEmpty(deviceInfo.getDeviceEseeId())
                                && !deviceInfo.isNeedPreConnect()
                                && deviceInfo.getStatus() == 1
                                && (deviceInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.NVR
                                || (!TextUtils.isEmpty(deviceInfo.getSerialID())
                                && deviceInfo.getSerialID().startsWith("JAT")))
                                && mUpdateFwMaps != null) {
                            List<String> noRemindKey = JAGson.getInstance().fromJson(HabitCache.getNoRemindFWUpgrade(), new TypeToken<List<String>>() {
                            }.getType());
                            if (!noRemindKey.contains(deviceInfo.getDeviceConnectKey())) {//没有被设置不再提醒则进行检查
                                if (shareId == 0) {//主账号
                                    // Only the key is recorded; the value stays null here.
                                    mUpdateFwMaps.put(deviceInfo.getDeviceEseeId(), null);
                                } else if (deviceInfo.getShareState() != 0) {
                                    DeviceSharePermissionManager permissionManager = new DeviceSharePermissionManager();
                                    permissionManager.setPermission(deviceInfo.getShareState());
                                    if (permissionManager.isAllow(8)) {
                                        mUpdateFwMaps.put(deviceInfo.getDeviceEseeId(), null);
                                    }
                                }
                            }
                        }
                    }


                    if (mNvrUpdateHelper != null && mNvrUpdateHelper.isShouldCheck()
                            && !TextUtils.isEmpty(deviceInfo.getDeviceEseeId())) {
                        // Only owned NVRs go into the update check, each starting with status -1.
                        if (deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR && shareId == 0) {
                            DeviceNvrUpdateInfo nvrUpdateInfo = new DeviceNvrUpdateInfo();
                            nvrUpdateInfo.setDeviceId(deviceInfo.getDeviceEseeId());
                            nvrUpdateInfo.setStatus(-1);
                            nvrUpdateInfo.setDeviceName(deviceInfo.getDeviceName());
                            updateList.add(nvrUpdateInfo);
                        }
                    }

                    // This pass only sets the failure flag and never clears it.
                    if (failedList != null && !failedList.isEmpty()) {
                        if (deviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
                            for (String deviceId : failedList) {
                                if (deviceId.equals(deviceInfo.getDeviceEseeId())) {
                                    deviceInfo.setNvrFixFailed(true);
                                }
                            }
                        }
                    }
                }
            }

            // The list is replaced under mLock, which the cloud-binding worker also holds while
            // iterating mData.
            mData = dataList;

            if (!updateList.isEmpty()) {
                if (mNvrUpdateHelper != null) {
                    mNvrUpdateHelper.checkDeviceShouldUpdate(updateList);
                }
            }

            if (!noFWNVRUpgradeDevices.isEmpty()) {
                getNvrVersion(noFWNVRUpgradeDevices);
            }
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // This runnable reads mData without the lock. isSettingTop scrolls the list to the
                // top once and is then cleared.
                if (mData != null && mData.size() > 0) {
                    if (isSettingTop) {
                        isSettingTop = false;
                        mDeviceRecycler.getLayoutManager().scrollToPosition(0);
                    }

                    enableShowNewDevice(mData.get(0).getItemType() == APIDataHelper.ITEM_TYPE_AD
                            || mData.get(0).getItemType() == APIDataHelper.ITEM_TYPE_ADD);

                    mDeviceAdapter.setData(mData);

                    // The prompt lists are rebuilt only on the first load; later refreshes leave
                    // them as they are.
                    if (isFirst) {
                        mPerDeviceInfoList.clear();
                        mMotionNotOnDeviceList.clear();

                        for (DeviceInfo info : mData) {
                            //动检提示用的
                            if (!TextUtils.isEmpty(info.getDeviceConnectKey())
                                    && !info.isNeedPreConnect() && info.getCameraList() != null && !info.getCameraList().isEmpty()
                                    && (info.isEnableCloudRecord() || info.isEnableCloudCard())) {
                                if (!HabitCache.getNotRemindPromo()) {//若还没有勾选不再提示
                                    int openCount = 0;
                                    for (CameraInfo cameraInfo : info.getCameraList()) {
                                        if (cameraInfo.getCloudId() != 0) {
                                            openCount++;
                                        }
                                    }

                                    // Example: with 4 channels and 2 opened, 2 < 3 adds the key;
                                    // with 3 opened it is not added. A device with no opened
                                    // channel is always added.
                                    if (openCount == 0 || openCount < info.getChannelCount() - 1) {
                                        mPerDeviceInfoList.add(info.getDeviceConnectKey());
                                    }
                                }
                                // The key is added whether or not the promo prompt has been muted.
                                mMotionNotOnDeviceList.add(info.getDeviceConnectKey());
                            }
                        }

                        isFirst = false;
                    }

                    startDeviceConnect();

                    // The guide shows when the list holds a single item, or two items of which the
                    // first is the ad row (ITEM_TYPE_AD).
                    if (mData.size() == 1) {
                        if (mGuideListener != null) {
                            mGuideListener.showGuide();
                        }
                    } else if (mData.size() == 2 && mData.get(0).getItemType() == APIDataHelper.ITEM_TYPE_AD) {
                        if (mGuideListener != null) {
                            mGuideListener.showGuide();
                        }
                    }
                } else {
                    // An empty list is still passed to the adapter so it no longer holds the
                    // previous rows before the error layout shows.
                    mDeviceAdapter.setData(mData);
                    deviceLayout.setVisibility(View.GONE);
                    deviceErrorLayout.setVisibility(View.VISIBLE);
                }

                // The search filter is reapplied after every refresh so the results come from the
                // new data.
                String searchContent = searchDevicesEt.getText().toString();
                if (!TextUtils.isEmpty(searchContent)) {
                    List<DeviceInfo> result = findRelativeDevices(searchContent);
                    handleRelativeDevicesResult(result, searchContent);
                }


                // This runs last because handleUpdateAdUI reads the adapter's data, set above, and
                // returns early when that data is empty.
                updateAdUI();
            }
        });

    }

    private void getDataAndOpenRecord(final String connectKey) {
        // An empty key means a plain refresh: scroll to the top and connect every device. A
        // non-empty key limits the work below to matching devices.
        if (TextUtils.isEmpty(connectKey)) {
            mDeviceRecycler.scrollToPosition(0);
        }

        mHandler.sendEmptyMessage(WHAT_SHOW_SWI);
        mHandler.sendEmptyMessage(WHAT_HIDE_LOADING);

        isRequestData = true;
        // These are reset before the request because the worker below appends to cloudChannel and
        // binds from it.
        cloudChannel.clear();
        cloudOpenSuccesssNums = 0;
        APIDataHelper.getDeviceList(mContext, mData, currentItemType, new APIDataHelper.OnDataResultListener<String, List<DeviceInfo>>() {
            @Override
            public void onDataResult(String s, final List<DeviceInfo> dataList) {
                mHandler.sendEmptyMessage(WHAT_HIDE_SWI);

                isRequestData = false;
                synchronized (mLock) {
                    mData = dataList;
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mData.isEmpty()) {
                            enableShowNewDevice(mData.get(0).getItemType() == APIDataHelper.ITEM_TYPE_AD
                                    || mData.get(0).getItemType() == APIDataHelper.ITEM_TYPE_ADD);
                        }
                        mDeviceAdapter.setData(mData);

                        if (TextUtils.isEmpty(connectKey)) {
                            startDeviceConnect();
                        } else {
                            for (DeviceInfo info : mData) {
                                //动检提示用的
                                if (!TextUtils.isEmpty(info.getDeviceConnectKey()) && info.getDeviceConnectKey().contains(connectKey)) {
                                    if (info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR
                                            || info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                                        boolean hasFoundVersion = false;
                                        if (nvrVersionInfos != null && !nvrVersionInfos.isEmpty()) {
                                            for (NvrVersionInfo versionInfo : nvrVersionInfos) {
                                                if (info.getDeviceEseeId() != null && info.getDeviceEseeId().equals(versionInfo.getEseeid())) {
                                                    hasFoundVersion = true;
                                                    compareNvrVersion(info, versionInfo);
                                                    break;
                                                }
                                            }
                                        }
                                        if (!hasFoundVersion) {
                                            getNvrVersion(Arrays.asList(info.getDeviceEseeId()));
                                        }
                                    }


                                    if (info.isEnableCloudRecord() || info.isEnableCloudCard()) {
                                        if (!HabitCache.getNotRemindPromo()) {//若还没有勾选不再提示
                                            if (!HabitCache.getNotRemindPromo() && info.getCameraList() != null) {
                                                int openCount = 0;
                                                for (CameraInfo cameraInfo : info.getCameraList()) {
                                                    if (cameraInfo.getCloudId() != 0) {
                                                        openCount++;
                                                    }
                                                }

                                                if (openCount == 0 || openCount < info.getChannelCount() - 1) {
                                                    mPerDeviceInfoList.add(info.getDeviceConnectKey());
                                                }
                                            }
                                        }
                                        mMotionNotOnDeviceList.add(info.getDeviceConnectKey());
                                    } else {
                                        // A matched device with neither cloud record nor cloud
                                        // card starts device connection instead of the promo
                                        // bookkeeping.
                                        startDeviceConnect();
                                    }

                                }
                            }
                        }

                        updateAdUI();
                    }


                });

                // Once the pool has been shut down, the binding task is skipped.
                if (!mCachedThreadPool.isShutdown()) {
                    mCachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(connectKey)) {
                                synchronized (mLock) {
                                    for (DeviceInfo info : mData) {
                                        if (!TextUtils.isEmpty(info.getDeviceConnectKey()) && info.isEnableCloudRecord() && info.getDeviceConnectKey().equals(connectKey)) {
                                            for (int i = 0; i < info.getCameraList().size(); i++) {
                                                Log.d("DeviceListFragment", "auto bind cloud id--->" + info.getCameraList().get(i).getCloudId() + " i-->" + i);
                                                // Only channels with a positive cloud ID and a
                                                // positive end time are bound. For example, if
                                                // channels 0 and 2 qualify, the bind request
                                                // receives "[0,2]".
                                                if (info.getCameraList().get(i).getCloudId() > 0 && info.getCameraList().get(i).getEndtime() > 0) {
                                                    cloudChannel.add(i);
                                                }
                                            }

                                            if (cloudChannel.size() > 0) {
                                                String selectChannelArray = JAGson.getInstance().toJson(cloudChannel);
                                                autoBindDevice(info, selectChannelArray);
                                            }

                                            // When fewer channels qualified than the device has,
                                            // the remaining cloud status is fetched.
                                            if (cloudChannel.size() < info.getChannelCount()) {
                                                getNewDeviceCloudStatus(info);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }

                // This runs on the callback's thread with the fresh list and does not wait for the
                // posted UI work.
                updatePushNode(dataList);
            }
        });
    }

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

        // WHAT_SHOW_LOADING is sent before the request. Every result sends WHAT_HIDE_LOADING first.
        mHandler.sendEmptyMessage(WHAT_SHOW_LOADING);
        OpenAPIManager.getInstance().getCloudController().addServiceByPromo(goodsInfo.getGoods_id(), deviceInfo.getDeviceEseeId(),
                range, deviceType, mUserCache.getAccessToken(),
                PromoResultInfo.class, new JAResultListener<Integer, PromoResultInfo>() {
                    @Override
                    public void onResultBack(Integer i, PromoResultInfo promoResultInfo, IOException e) {
                        mHandler.sendEmptyMessage(WHAT_HIDE_LOADING);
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
        // WHAT_SHOW_LOADING before the request is paired with WHAT_HIDE_LOADING, which here is sent inside the
        // posted runnable.
        mHandler.sendEmptyMessage(WHAT_SHOW_LOADING);
        APIDataHelper.getCloudStatus(mUserCache.getAccessToken(), info,
                new APIDataHelper.OnDataResultListener<Integer, ChannelStatusInfoList>() {

                    @Override
                    public void onDataResult(final Integer resultCode, final ChannelStatusInfoList data) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(WHAT_HIDE_LOADING);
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
        mHandler.sendEmptyMessage(WHAT_SHOW_LOADING);
        // WHAT_HIDE_LOADING is sent before the result is examined, on success and on failure alike.
        OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), "",
                CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(Integer integer, CloudServiceInfoList cloudServiceInfoList, IOException e) {
                        mHandler.sendEmptyMessage(WHAT_HIDE_LOADING);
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
                        if (data.getItemType() == APIDataHelper.ITEM_TYPE_ADD) {
                            continue;
                        }
                        if (data.getItemType() == APIDataHelper.ITEM_TYPE_AD) {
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
                                deviceInfo.getGwItemInfos().get(mCurrentItemItemPosition)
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
        if (deviceInfo.getItemType() == APIDataHelper.ITEM_TYPE_ADD) {
            return;
        }
        if (deviceInfo.getItemType() == APIDataHelper.ITEM_TYPE_AD) {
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
            if (data.getItemType() != APIDataHelper.ITEM_TYPE_ADD && data.getItemType() != APIDataHelper.ITEM_TYPE_AD) {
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

    /**
     * `type` picks the text and what confirm and cancel do. `channel` is an index into
     * info.getCameraList(), not a channel number.
     */
    private void showCloudAlertDialog(DeviceInfo info, int channel, int type) {
        // Showing any prompt clears both bind flags, including the failure prompts 5 and 7. A
        // remote or auto bind is then no longer marked as pending.
        isAutoBind = false;
        isBindRemote = false;
        // WHAT_HIDE_LOADING pairs with WHAT_SHOW_LOADING, which is sent before each cloud request. It goes out on
        // every call, even when the dialog is already showing.
        mHandler.sendEmptyMessage(WHAT_HIDE_LOADING);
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
        // WHAT_SHOW_LOADING goes out before the request. WHAT_HIDE_LOADING is the first thing sent when the result
        // arrives, on success and failure alike.
        mHandler.sendEmptyMessage(WHAT_SHOW_LOADING);
        APIDataHelper.getCloudStatus(mUserCache.getAccessToken(), info,
                new APIDataHelper.OnDataResultListener<Integer, ChannelStatusInfoList>() {
                    @Override
                    public void onDataResult(final Integer integer, final ChannelStatusInfoList channelStatusInfoList) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(WHAT_HIDE_LOADING);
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
        mHandler.sendEmptyMessage(WHAT_SHOW_LOADING);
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
                                            // sends WHAT_HIDE_LOADING through showCloudAlertDialog.
                                            if (resultInfoList != null && resultInfoList.getError() == 3714) {
                                                mHandler.sendEmptyMessage(WHAT_HIDE_LOADING);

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

        mHandler.sendEmptyMessage(WHAT_SHOW_LOADING);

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
        // happens. Devices without an EseeId are skipped.
        for (DeviceInfo deviceInfo : mData) {
            if (deviceInfo.getDeviceEseeId() != null && deviceInfo.getDeviceEseeId().equals(eseeId)) {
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
                if (info.getItemType() != APIDataHelper.ITEM_TYPE_ADD && info.getItemType() != APIDataHelper.ITEM_TYPE_AD) {
                    info.setItemType(itemType);
                }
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
            case R.id.item_connected_device_ll: {
                Router.build("com.dalvafen.device.activity.server.AddIDDeviceActivity").go(mContext);
            }
            break;
            //添加局域网设备
            case R.id.item_lan_scan_ll: {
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
                        try (InputStreamReader lteReader = new InputStreamReader(new FileInputStream(cache))) {
                            RemoteInfo.LTEClass ltEclass = JAGson.getInstance().fromJson(lteReader, RemoteInfo.LTEClass.class);
                            if (ltEclass != null) {
                                class4G.setLte(ltEclass);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SimCardInfo cardInfo = null;
                    if (!TextUtils.isEmpty(mCurrentItemClickInfo.getDeviceEseeId())) {
                        File simCardInfoFile = LocalCacheManager.getCacheFile("", 10, mCurrentItemClickInfo.getDeviceEseeId(), "sim_card");
                        if (simCardInfoFile.exists()) {
                            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(simCardInfoFile))) {
                                cardInfo = JAGson.getInstance().fromJson(reader, SimCardInfo.class);
                            } catch (IOException e) {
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
                + " cloudstatus is " + info.getCameraList().get(channel).getCloudStatus()
                + " device id " + info.getDeviceID()
                + " device cloud id " + info.getCameraList().get(0).getCloudId());
        //判断当前通道有没有开通云录像
        if (info.getCameraList().get(channel).getCloudStatus() == 0) {
            mCloudDeviceInfo = info;
            mCloudChannel = channel;
            // Without a pre-connect, connect parameter 6 shows dialog type 0. Otherwise, 7 or
            // fewer remaining days shows type 2, for example 7 days left gives type 2 and 8 opens
            // the record screen.
            if (!info.isNeedPreConnect()) {
                if (info.getConnectParameter() == 6) {
                    showCloudAlertDialog(info, channel, 0);
                } else {
                    if (DateUtil.remainDay(info.getCameraList().get(channel).getEndtime()) <= 7){
                        showCloudAlertDialog(info, channel, 2);
                    } else {
                        Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
                                .with("INTENT_INFO", info)
                                .with("INTENT_ESEEID", info.getDeviceEseeId())
                                .with("INTENT_CHANNEL", channel).go(mContext);
                    }

                }
            } else {
                // The flag, the reset counter and WHAT_SHOW_LOADING are all set before the connect call,
                // so the handler sees this attempt's state.
                isBindConnect = true;
                mConnectTime = 0;
                mHandler.sendEmptyMessage(WHAT_SHOW_LOADING);
                connectToDevice(mCloudDeviceInfo.getDeviceConnectKey(), mCloudDeviceInfo.getVerify(), mCloudChannel);
            }
        } else {
            if (DateUtil.remainDay(info.getCameraList().get(channel).getEndtime()) <= 7){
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
            mHandler.sendEmptyMessage(WHAT_SHOW_LOADING);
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
            if (info.getCameraList().get(0).getCloudId() > 0 && info.getCameraList().get(0).getEndtime() > 0) {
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
                if (info.getCameraList().get(i).getCloudId() > 0 && info.getCameraList().get(i).getEndtime() > 0) {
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
                if (mCurrentItemClickInfo.getCameraList().get(i).getCloudStatus() == 1) {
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

    /**
     * Each call drops any previous timer so every attempt gets its own fresh 15 s timeout. An
     * empty password only shows a hint. The dialog is dismissed in every case except when the
     * network is down, which returns early and leaves it open.
     */
    @Override
    public void modifyClick(View view, String pwd) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        if (!TextUtils.isEmpty(pwd)) {
            if (mCurrentItemClickInfo != null) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    JAToast.show(getActivity(), SrcStringManager.SRC_addDevice_network_failure);
                    return;
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
                if (mTimer == null) {
                    // A 15 000 ms timeout with 5 000 ms ticks. onTick does nothing, so only
                    // onFinish matters.
                    mTimer = new TimeOutTimer(15 * 1000L, 5 * 1000L);
                }
                mTimer.start();
                // Set before the request goes out, so handleRemote or onFinish, whichever runs
                // first, decides the outcome.
                mPwdModifying = true;
                RemoteHelper.modifyDevicePwd(mCurrentItemClickInfo.getDeviceConnectKey(), 0,
                        "", mCurrentItemClickInfo.getDeviceUser(), mCurrentItemClickInfo.getDevicePwd(), "", pwd);
                // The new password is kept here and copied onto the device only after handleRemote
                // sees a success reply.
                this.pwd = pwd;
            }
        } else {
            JAToast.show(getActivity(), SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
        }
        shareModifyPwdDialog.dismiss();
    }

    @Override
    public boolean p2pDisconnect(String eseeID, int errorID, int state) {

        if (!NetworkUtil.isNetworkConnected(getActivity())) { // 当前网络不可用
            return false;
        }

        try {
            int nSize = mData.size();
            DeviceInfo tempInfo;
            for (int i = 0; i < nSize; i++) {
                tempInfo = mData.get(i);
                if (null != tempInfo) {
                    if (tempInfo.getDeviceEseeId() != null && tempInfo.getDeviceEseeId().equals(eseeID) && !tempInfo.isNeedPreConnect()
                            && getSourceString(SrcStringManager.SRC_myDevice_online).equals(tempInfo.getConnectDescription())) {
                        if (tempInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Single
                                && tempInfo.getRemoteInfo().getIPCam().getDeviceInfo().getModel().contains("BATTERYIPC")) {
                            tempInfo.setConnectDescription(getResources().getString(SrcStringManager.SRC_devicelist_dormancy));
                            mDeviceAdapter.notifyItemChanged(mData.indexOf(tempInfo));
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void handleRemote(String result) {
        if (TextUtils.isEmpty(result)) return;

        // Replies are matched by substring, not parsed. Only a reply holding an "option" key
        // counts as the password-change result, and it ends the pending state so the timer's
        // onFinish stays silent.
        if (result.contains("\"option\"")) {
            mPwdModifying = false;
            if (result.contains("\"failed\"")) {
                JAToast.show(getActivity(), SrcStringManager.SRC_password_change_failure);
            } else if (result.contains("\"success\"")) {
                // The local copy is updated first, then the same value is sent to the server
                // through modifyPwd.
                mCurrentItemClickInfo.setDevicePwd(pwd);
                modifyPwd(mCurrentItemClickInfo.getDevicePwd());
            }
        }
    }

    private void modifyPwd(String pwd) {
        // Only the password argument carries a value here; the other editable fields are passed as
        // null.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                mCurrentItemClickInfo.getDeviceID(), null, null, pwd,
                null, -1, 0, null, mCurrentItemClickInfo.isTemp(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo baseInfo, IOException exception) {
                        // Without a FragmentActivity there is nothing to post to, so the loading
                        // dialog stays as it is.
                        if (!(mContext instanceof FragmentActivity)) {
                            return;
                        }
                        ((FragmentActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.dismiss();
                                // 1 refreshes the list and opens the share screen for this device.
                                // -2 reports a password failure. Any other code is shown as a
                                // network problem.
                                if (resultCode == 1) {
                                    if (isAdded()) {
                                        AlertToast.makeText(getActivity(), getResources().getString(SrcStringManager.SRC_password_reset_success), Toast.LENGTH_SHORT).show();
                                        mCurrentItemClickInfo.setConnectDescription(getResources().getString(SrcStringManager.SRC_myDevice_connection));
                                    }
                                    getData();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bundle_device", mCurrentItemClickInfo);
                                    Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity")
                                            .with(bundle)
                                            .go(mContext);
                                } else if (resultCode == -2) {
                                    if (isAdded()) {
                                        AlertToast.makeText(getActivity(), getResources().getString(SrcStringManager.SRC_password_change_failure), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (isAdded()) {
                                        AlertToast.makeText(getActivity(), getResources().getString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 拉取设备信息
     */
    private void getDeviceRemoteInfo(DeviceInfo deviceInfo) {
        // Queries non-NVR devices, and NVRs whose serial starts with "JAT" when the firmware check
        // is on. In both cases devices whose port is "80" are skipped.
        if ((deviceInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.NVR
                || (HabitCache.shouldCheckFWVersion() && !TextUtils.isEmpty(deviceInfo.getSerialID())
                && deviceInfo.getSerialID().startsWith("JAT"))) && (TextUtils.isEmpty(deviceInfo.getPort()) || !deviceInfo.getPort().equals("80"))) {

            // An empty verify string, or exactly "admin:", falls back to user "admin" with an
            // empty password.
            if (!TextUtils.isEmpty(deviceInfo.getVerify()) && !"admin:".equals(deviceInfo.getVerify())) {
                RemoteHelper.getDeviceInfo(deviceInfo.getDeviceConnectKey(),
                        0, "",
                        deviceInfo.getDeviceUser(),
                        deviceInfo.getDevicePwd());
            } else {
                RemoteHelper.getDeviceInfo(deviceInfo.getDeviceConnectKey(),
                        0, "",
                        "admin", "");
            }
        }
    }
    /**
     * 拉取设备信息
     */
    private void getDeviceLteInfo(DeviceInfo deviceInfo) {
        // Only serials starting with JAG, JAR, JAS or JAZ are asked for LTE info; null devices or
        // empty serials return at once.
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getSerialID()) || (!deviceInfo.getSerialID().startsWith("JAG") && !deviceInfo.getSerialID().startsWith("JAR")
                && !deviceInfo.getSerialID().startsWith("JAS") && !deviceInfo.getSerialID().startsWith("JAZ"))) {
            return;
        }
        if (mRequestLteSerialIds == null) {
            mRequestLteSerialIds = new ArrayList<>();
        }
        // Each serial is requested once while it stays in this list, so repeated refreshes send no
        // duplicate queries.
        if (mRequestLteSerialIds.contains(deviceInfo.getSerialID())) {
            return;
        }

        mRequestLteSerialIds.add(deviceInfo.getSerialID());

        if (!TextUtils.isEmpty(deviceInfo.getVerify()) && !"admin:".equals(deviceInfo.getVerify())) {
            RemoteHelper.getDeviceLteInfo(deviceInfo.getDeviceConnectKey(),
                    0, "",
                    deviceInfo.getDeviceUser(),
                    deviceInfo.getDevicePwd());
        } else {
            RemoteHelper.getDeviceLteInfo(deviceInfo.getDeviceConnectKey(),
                    0, "",
                    "admin", "");
        }
    }

    /**
     * True when the message holds an "IPCam" object with 1 to 4 keys. A message without it, or
     * JSON that fails to parse, gives false.
     */
    private boolean mergeDeviceLteInfo(String message) {
        if (!TextUtils.isEmpty(message) && message.contains("IPCam")) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                jsonObject = jsonObject.getJSONObject("IPCam");
                if (jsonObject.length()> 0 && jsonObject.length() <= 4) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void synchronousCloud(final DeviceInfo deviceInfo, String connectMessage, final boolean open) {
        Log.d("DeviceListFragment", "synchronous cloud info id: " + deviceInfo.getDeviceConnectKey() + " open: " + open);
        OpenAPIManager.getInstance().getCloudController()
                .getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(),
                        connectMessage, CloudServiceInfoList.class,
                        new JAResultListener<Integer, CloudServiceInfoList>() {
                            @Override
                            public void onResultBack(Integer resultCode, CloudServiceInfoList bean, IOException exception) {
                                // Nothing is updated unless the request succeeds and returns at
                                // least one service entry.
                                if (resultCode == 1 && bean != null && bean.getList().size() > 0) {
                                    // Both arrays line up by position with the returned list, one
                                    // entry per channel.
                                    int chals[] = new int[bean.getList().size()];
                                    int cloudVideos[] = new int[bean.getList().size()];
                                    List<CloudServiceInfo> infoList = bean.getList();
                                    for (CloudServiceInfo info : infoList) {
                                        chals[bean.getList().indexOf(info)] = info.getChal();
                                        cloudVideos[bean.getList().indexOf(info)] = info.getCloud_video();
                                    }
                                    APIDataHelper.setDeviceUploadStatus(deviceInfo, open, chals, cloudVideos
                                    );
                                }
                            }
                        });
    }

    private void cacheRemoteInfo(RemoteInfo remoteInfo, DeviceInfo info) {
        // Caching happens only when the reply carries an LTE block with a non-empty ICCID.
        if (info != null && remoteInfo != null
                && remoteInfo.getIPCam() != null && remoteInfo.getIPCam().getLte() != null
                && !TextUtils.isEmpty(remoteInfo.getIPCam().getLte().getICCID())) {
            File cacheFile = LocalCacheManager.getCacheFile("", 10, info.getDeviceConnectKey(), "lte");


            RemoteInfo.LTEClass ltEClass = remoteInfo.getIPCam().getLte();
            // A reply with no operator name or a signal of 0 is patched from the previous cache,
            // so a partial reading does not wipe known values.
            if (cacheFile.exists() && (TextUtils.isEmpty(ltEClass.getOperatorsName()) || ltEClass.getSignal() == 0)) {
                String lteCache = FileUtil.readFileToString(cacheFile.getAbsolutePath());
                RemoteInfo.LTEClass cacheLteClass = JAGson.getInstance().fromJson(lteCache, RemoteInfo.LTEClass.class);
                if (cacheLteClass != null) {
                    if (TextUtils.isEmpty(ltEClass.getOperatorsName()) && !TextUtils.isEmpty(cacheLteClass.getOperatorsName())) {
                        ltEClass.setOperatorsName(cacheLteClass.getOperatorsName());
                    }
                    if (ltEClass.getSignal() == 0 && cacheLteClass.getSignal() != 0) {
                        ltEClass.setSignal(cacheLteClass.getSignal());
                    }
                }
            }

            LocalCacheManager cacheManager = new LocalCacheManager.Builder()
                    .setMaxDuration(Integer.MAX_VALUE)
                    .setCache(new StringCache())
                    .build();
            // Any pending write for the same file is removed first, so this put replaces it.
            cacheManager.removeTask(cacheFile.getAbsolutePath());
            cacheManager.put(new StringCache.StringSource(cacheFile, JAGson.getInstance().toJson(ltEClass), true), cacheFile.getAbsolutePath(), 10);
        }
    }

    private void cacheSimCardInfo(String serial, SimCardInfo simCardInfo) {
        // Only an ack of "200" is cached and broadcast.
        if (!TextUtils.isEmpty(serial) && simCardInfo != null && "200".equals(simCardInfo.getAck())) {
            File cacheFile = LocalCacheManager.getCacheFile("", 10, serial, "sim_card");
            LocalCacheManager cacheManager = new LocalCacheManager.Builder()
                    .setMaxDuration(Integer.MAX_VALUE)
                    .setCache(new StringCache())
                    .build();
            cacheManager.removeTask(cacheFile.getAbsolutePath());
            cacheManager.put(new StringCache.StringSource(cacheFile, JAGson.getInstance().toJson(simCardInfo), true), cacheFile.getAbsolutePath(), 10);
            // Local broadcast carrying the serial and the SIM info, so listeners inside the app
            // can refresh the 4G traffic view.
            Intent intent = new Intent("update_4g_traffic");
            intent.putExtra("ja_key_connect_message", serial);
            intent.putExtra("ja_key_4g_sim", simCardInfo);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    private void cacheGlobalDeviceInfo(RemoteInfo remoteInfo, DeviceInfo localInfo) {
        if (remoteInfo != null && localInfo != null && remoteInfo.getIPCam() != null && remoteInfo.getIPCam().getDeviceInfo() != null) {
            GlobalDeviceInfo info = new GlobalDeviceInfo();
            info.setDevice_id(localInfo.getDeviceID());
            info.setConnectkey(localInfo.getDeviceConnectKey());
            info.setSerial_id(localInfo.getSerialID());
            String model = remoteInfo.getIPCam().getDeviceInfo().getModel();
            info.setDevicetype(model);
            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(info);

            String eseeId = localInfo.getDeviceEseeId();
            // The model is uploaded only for devices with an esee id and no port set; the global
            // record is saved in every case.
            if (!TextUtils.isEmpty(eseeId) && localInfo.getPort() == null) {
                ModelUploadHelper.getInstance(mContext).uploadDeviceModel(eseeId, model);
            }
        }
    }

    /**
     * NVR variant: stores the firmware version instead of the model.
     */
    private void cacheGlobalDeviceInfo(NvrVersionInfo remoteInfo, DeviceInfo localInfo) {
        if (remoteInfo != null && localInfo != null) {
            GlobalDeviceInfo info = new GlobalDeviceInfo();
            info.setDevice_id(localInfo.getDeviceID());
            info.setConnectkey(localInfo.getDeviceConnectKey());
            info.setSerial_id(localInfo.getSerialID());
            info.setFwversion(remoteInfo.getFwversion());
            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(info);
        }
    }

    private void requestPromo(DeviceInfo deviceInfo) {
        // Each connect key is handled once and removed before use. With promo reminders off,
        // removing the last key while getPromo is set triggers a list reload. mPerDeviceInfoList
        // must already exist.
        if (mPerDeviceInfoList.contains(deviceInfo.getDeviceConnectKey())) {
            mPerDeviceInfoList.remove(deviceInfo.getDeviceConnectKey());
            if (!HabitCache.getNotRemindPromo()) {
                getFreeGoods(deviceInfo);
            } else {
                if (mPerDeviceInfoList.size() == 0 && getPromo) {
                    getData();
                }
            }
        }
    }

    /**
     * 更新推送服务
     *
     * @param deviceList 要更新的设备列表
     */
    private void updatePushNode(List<DeviceInfo> deviceList) {
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }

        // Only one push-node request runs at a time. The flag is cleared when there is nothing to
        // ask for, or in the request callback.
        if (mRequestingPushNode.get()) {
            return;
        }

        mRequestingPushNode.set(true);
        boolean cache = false;
        String pushNodeCacheKey = getPushNodeCacheKey();
        List<PushNodeInfo.ListBean> cacheData = null;
        List<String> deviceQueue = new ArrayList<>();
        PushNodeInfo.ListBean pushNodeBean = new PushNodeInfo.ListBean();

        if (!TextUtils.isEmpty(pushNodeCacheKey)) {
            String taskKey = FileUtil.getCacheMessageDir() + pushNodeCacheKey;
            String cacheJson = FileUtil.readFileToString(taskKey);

            if (!TextUtils.isEmpty(cacheJson)) {
                PushNodeInfo nodeInfo = null;
                try {
                    nodeInfo = JAGson.getInstance().fromJson(cacheJson, PushNodeInfo.class);

                    // With a readable cache, only eligible devices not already in it are queried;
                    // the probe ListBean carries just the esee id. A cache that fails to parse
                    // leaves cache false, and every eligible device is queried.
                    if (nodeInfo != null && nodeInfo.getList() != null) { // 当前本地存在可用数据
                        cache = true;
                        cacheData = nodeInfo.getList();
                        for (DeviceInfo info : deviceList) {
                            // Eligible means a non-empty esee id, not from the TUTK system, and no
                            // port set.
                            if (!TextUtils.isEmpty(info.getDeviceEseeId()) && !info.isFromTutkSystem() && info.getPort() == null) {
                                pushNodeBean.setEseeid(info.getDeviceEseeId());
                                if (!cacheData.contains(pushNodeBean)) {
                                    deviceQueue.add(info.getDeviceEseeId());
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!cache) {
            for (DeviceInfo info : deviceList) {
                if (!TextUtils.isEmpty(info.getDeviceEseeId()) && !info.isFromTutkSystem() && info.getPort() == null) {
                    deviceQueue.add(info.getDeviceEseeId());
                }
            }
        }

        if (!deviceQueue.isEmpty()) { // 存在需要更新推送服务的设备
            String[] serialIds = deviceQueue.toArray(new String[0]);
            requestPushNode(serialIds, cache, pushNodeCacheKey, cacheData);
        } else {
            mRequestingPushNode.set(false);
        }
    }

    private void requestPushNode(String[] serialIds, boolean cache, String pushNodeCacheKey, List<PushNodeInfo.ListBean> cacheData) {
        // Used when the MAC lookup throws.
        String address = "02:00:00:00:00:00";
        try {
            address = NetworkUtil.getAddressMAC(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OpenAPIManager.getInstance().getDeviceController().getPushNodeServer(
                serialIds, address, PushNodeInfo.class, new JAResultListener<Integer, PushNodeInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, PushNodeInfo pushNodeInfo, IOException exception) {
                        // Cleared whatever the result, so a failed request does not block later
                        // updates.
                        mRequestingPushNode.set(false);
                        if (resultCode == 1) { // 请求成功
                            String cacheJson = null;
                            String taskKey = FileUtil.getCacheMessageDir() + pushNodeCacheKey;
                            if (cache) { // 存在缓存
                                // New entries come first and cached ones are appended. An empty
                                // reply writes nothing, so the old cache file stays.
                                if (pushNodeInfo.getList() != null && !pushNodeInfo.getList().isEmpty()) { // 合并数据
                                    pushNodeInfo.getList().addAll(cacheData);
                                    cacheJson = JAGson.getInstance().toJson(pushNodeInfo);
                                }
                            } else {
                                cacheJson = JAGson.getInstance().toJson(pushNodeInfo);
                            }

                            if (!TextUtils.isEmpty(cacheJson)) {
                                LocalCacheManager cacheManager = new LocalCacheManager.Builder()
                                        .setCache(new StringCache())
                                        .setMaxDuration(24 * 60 * 60 * 1000)
                                        .build();
                                cacheManager.removeTask(taskKey);
                                cacheManager.put(new StringCache.StringSource(new File(taskKey), cacheJson, true), taskKey, 10);
                            }
                        }
                    }
                });
    }

    private String getPushNodeCacheKey() {
        // The key is built from the user name, so each account gets its own cache file.
        String key = UserCache.getInstance().getUserName() + "@push$cache_key";
        return EncryptionUtil.encode(key.getBytes());
    }

    private boolean isDevicePwdError(DeviceInfo info) {
        // A password error is detected by comparing the displayed connection description with the
        // localized error text.
        if (getSourceString(SrcStringManager.SRC_devicelist_wrong_user_name_password).equals(info.getConnectDescription())) {
            // The dialog is built once and reused; show() runs before its views are filled in.
            if (mTipDialog == null) {
                mTipDialog = new CommonTipDialog(getActivity());
                mTipDialog.show();
                mTipDialog.mTitleTv.setVisibility(View.VISIBLE);
                mTipDialog.mTitleTv.setText(SrcStringManager.SRC_device_password_error);
                mTipDialog.mContentTv.setText(SrcStringManager.SRC_password_errorAndRetry_again);
                mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
                mTipDialog.hideCancelBtn();
                mTipDialog.setContentMargins(-1, 15, -1, 15);
            } else {
                mTipDialog.show();
            }
            return true;
        }
        return false;
    }

    /**
     * 检查固件更新
     */
    private void addDeviceFW(DeviceInfo data) {
        // Devices whose eseeId is not already a key are ignored.
        if (HabitCache.shouldCheckFWVersion() && data != null && data.getRemoteInfo() != null
                && mUpdateFwMaps != null && !TextUtils.isEmpty(data.getDeviceEseeId()) && mUpdateFwMaps.keySet().contains(data.getDeviceEseeId())) {
            RemoteInfo.DeviceInfoClass deviceInfo = data.getRemoteInfo().getIPCam().getDeviceInfo();

            String swVersion = deviceInfo.getFWVersion();

            // A last dotted segment containing letters becomes "0", e.g. "1.2.3a" gives "1.2.0".
            // replace() swaps every occurrence of that segment's text, not only the tail.
            if (swVersion.contains(".") && RegularUtil.isContainEnglish(swVersion.substring(swVersion.lastIndexOf(".") + 1))) {
                swVersion = swVersion.replace(swVersion.substring(swVersion.lastIndexOf(".") + 1), "0");
            }

            if (swVersion.endsWith("_CW")) {
                swVersion = swVersion.replace(swVersion.substring(swVersion.lastIndexOf("_CW")), ".0");
            }

            String fwMagic = deviceInfo.getFWMagic();

            // A null magic is sent as an empty string.
            if (fwMagic == null) {
                fwMagic = "";
            }

            // This one exact value gets a fixed suffix before it is sent; every other value passes
            // through unchanged.
            if (fwMagic.equals("SlVBTiBBSzM5MThFVjIwMCBQWC1YLUEgRklSTVdBUkUgQ09QWVJJR0hUIEJZIEp")) {
                fwMagic = fwMagic + "VQU4=";
            }

            DeviceFWInfo fwInfo = new DeviceFWInfo();

            fwInfo.setFirmwareMagic(fwMagic);
            fwInfo.setDeviceSn(deviceInfo.getID());
            fwInfo.setOdmNum(deviceInfo.getOEMNumber());
            fwInfo.setSwVersion(swVersion);
            fwInfo.setRelease(1);

            // Replaces the null placeholder, then checks whether every expected device has now
            // reported.
            mUpdateFwMaps.put(data.getDeviceEseeId(), fwInfo);
            checkCondition2CheckFW();
        }
    }

    /**
     * 检查固件更新请求调用条件：列表中的所有设备均获取到远程数据
     */
    private void checkCondition2CheckFW() {
        if (mUpdateFwMaps == null) {
            return;
        }
        Set<String> eseeIdSet = mUpdateFwMaps.keySet();
        int count = 0;
        for (String key : eseeIdSet) {
            DeviceFWInfo deviceFWInfo = mUpdateFwMaps.get(key);
            if (deviceFWInfo != null) {
                count++;
            }
        }
        // Fires only when every key has a non-null value, e.g. 3 keys with 2 filled keeps waiting.
        // An empty map never fires.
        if (eseeIdSet.size() > 0 && count == eseeIdSet.size()) {
            // 条件满足，请求更新列表
            checkFWVersion(mUpdateFwMaps.values().toArray(new DeviceFWInfo[]{}));
            mUpdateFwMaps.clear();
        }
    }

    /***
     *  检查固件更新
     **/
    private void checkFWVersion(DeviceFWInfo... deviceFWInfo) {
        if (deviceFWInfo == null || deviceFWInfo.length == 0) {
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().checkFWVersion(deviceFWInfo, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {

            @Override
            public void onResultBack(Integer type, BaseInfo data, IOException e) {
                // Cleared on every reply, failure included, before the body is looked at.
                HabitCache.setCheckFWVersion(false);
                // Type 1 is treated as success, and the body is read as a JSON list from
                // data.toString().
                if (type == 1 && data != null && !TextUtils.isEmpty(data.toString())) {
                    try {
                        Type typeToken = new TypeToken<List<DeviceCheckFWInfo>>() {
                        }.getType();
                        List<DeviceCheckFWInfo> fwInfoList = JAGson.getInstance()
                                .fromJson(data.toString(), typeToken);
                        if (fwInfoList != null && !fwInfoList.isEmpty()) {
                            for (DeviceCheckFWInfo checkFWInfo : fwInfoList) {
                                // Only firmware that is both new and forced is queued. Serials
                                // already queued from an earlier reply are not added twice.
                                if (checkFWInfo.getNewFirmware() == 1 && checkFWInfo.getForceUpdate() == 1) {
                                    if (mUpdateFwDevices == null) {
                                        mUpdateFwDevices = new CopyOnWriteArrayList<>();
                                    }
                                    if (!mUpdateFwDevices.contains(checkFWInfo.getDeviceSN())) {
                                        mUpdateFwDevices.add(checkFWInfo.getDeviceSN());
                                    }
                                }
                            }
                            // 进行下一步固件更新操作
                            handleFWUpgrade();
                        }
                    } catch (JsonSyntaxException e1) {
                        // Malformed JSON is logged and dropped, and nothing is queued.
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 处理固件更新流程
     */
    private void handleFWUpgrade() {
        // The dialog is offered only while the fragment is resumed and visible; otherwise the
        // queue is kept for a later call.
        if (!isResumed() || !getUserVisibleHint() || mUpdateFwDevices == null || mUpdateFwDevices.isEmpty()) {
            return;
        }
        if (mCachedThreadPool == null || mCachedThreadPool.isShutdown()) {
            return;
        }
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Checked again on the worker because the list can be emptied between scheduling
                // and running.
                if (mUpdateFwDevices == null || mUpdateFwDevices.isEmpty()) {
                    return;
                }
                try {
                    synchronized (mLock) {
                        // Only the head of the queue is offered. If no device in mData matches it,
                        // no dialog is shown and the serial stays queued.
                        final String deviceId = mUpdateFwDevices.get(0);
                        for (final DeviceInfo info : mData) {
                            if (info.getRemoteInfo() != null && deviceId.equals(
                                    info.getRemoteInfo().getIPCam().getDeviceInfo().getID())) {
                                // 显示弹窗进行下一步操作
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showFWUpgradeDialog(deviceId, info);
                                    }
                                });
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * V2.0固件更新
     */
    private void doUpdateFWV2(String deviceId, final DeviceInfo info) {
        // Non-single devices get protocol command 206 over the connector. Single devices go
        // through RemoteHelper with the current Unix time in seconds, cast to int.
        if (info.getBaseDeviceType() != DeviceInfo.BaseDeviceType.Single) {
            // 一键更新固件
            String data = SetDeviceProtocolUtil.getString(
                    206,
                    false, info.getVerify(), "", "");
            JAConnector.sendDeviceData(info.getDeviceConnectKey(),
                    0, data);
        } else {
            RemoteHelper.setDeviceFirmwareUpgrade(info.getDeviceConnectKey(),
                    0, "", info.getDeviceUser(), info.getDevicePwd(), (int) (System.currentTimeMillis() / 1000L));
        }

        // Key and state are set before the timer starts, so callbacks can match the device being
        // updated.
        mCurrentUpdateSn = info.getDeviceConnectKey();
        mFWUpdateState = 1011;
        // Cancel before reconfiguring so only one countdown runs, for the current device.
        if (mFwTimer != null) {
            mFwTimer.cancel();
            mFwTimer.setDeviceId(deviceId);
            mFwTimer.setConnectKey(info.getDeviceConnectKey());
            mFwTimer.setDeviceName(info.getDeviceName());
            mFwTimer.start();
        }
        showFWUpgradeProgressDialog();
    }

    /**
     * 展示V2.0更新进度框
     */
    private void showFWUpgradeProgressDialog() {
        // The first call creates and shows the dialog. Later calls reuse it, set progress to 30
        // and show it only if it was hidden.
        if (mFWProgressDialog == null) {
            mFWProgressDialog = new FWUpgradeProgressDialog(mContext);
            mFWProgressDialog.show();
        }
        mFWProgressDialog.setProgress(30);
        if (!mFWProgressDialog.isShowing()) {
            mFWProgressDialog.show();
        }
    }

    /**
     * 进行固件更新
     */
    private void notifyFWUpdate() {
        if (mUpdateFwDevices == null) {
            return;
        }
        // A non-null mFWRunnable means an updater loop already exists, so a second call does
        // nothing. The loop sets it back to null when it ends.
        if (mFWRunnable == null) {
            mFWRunnable = new Runnable() {
                @Override
                public void run() {
                    // Devices are updated one at a time. For the head serial, the update is
                    // started, then the thread blocks in mLock.wait() until another thread
                    // notifies mLock, and only then is the head removed. wait() releases mLock
                    // meanwhile, so other blocks synchronized on it can run.
                    while (true) {
                        if (mUpdateFwDevices == null || mUpdateFwDevices.isEmpty()) {
                            break;
                        }
                        try {
                            synchronized (mLock) {
                                String deviceId;
                                // If no device with remote info matches the head serial, nothing
                                // is removed and the scan repeats.
                                for (DeviceInfo info : mData) {
                                    if (info.getRemoteInfo() == null) {
                                        continue;
                                    }
                                    deviceId = info.getRemoteInfo().getIPCam().getDeviceInfo()
                                            .getID();
                                    if (mUpdateFwDevices.get(0).equals(deviceId)) {
                                        mCurrentUpdateSn = info.getDeviceConnectKey();

                                        // isList is true while more devices remain queued; it
                                        // changes the dialog text.
                                        doUpdateFW(false, info, mUpdateFwDevices.size() > 1);
                                        mLock.wait();
                                        mUpdateFwDevices.remove(0);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, including an interrupted wait, is logged and the loop
                            // continues with the same head.
                            e.printStackTrace();
                        }
                    }
                    // Reached once the queue is empty: clears the current key, reports completion
                    // to the dialog and lets a new loop start.
                    mCurrentUpdateSn = "";
                    doUpdateFW(true, null, false);
                    mFWRunnable = null;
                }
            };
            if (mCachedThreadPool != null && !(mCachedThreadPool.isShutdown())) {
                mCachedThreadPool.execute(mFWRunnable);
            }
        }
    }

    private void doUpdateFW(final boolean finish, final DeviceInfo deviceInfo, final boolean isList) {
        // Nothing is posted when neither finishing nor given a device. All dialog and send work
        // runs on the main thread.
        if (mHandler != null && (finish || deviceInfo != null)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (finish) {
                        if(mFWDialog != null) {
                            mFWDialog.setUpdateDone(1000L);
                        }
                    } else {
                        if (deviceInfo.getBaseDeviceType() != DeviceInfo.BaseDeviceType.Single) {
                            // 一键更新固件
                            String data = SetDeviceProtocolUtil.getString(
                                    206,
                                    false, deviceInfo.getVerify(), "", "");
                            JAConnector.sendDeviceData(deviceInfo.getDeviceConnectKey(),
                                    0, data);
                        } else {
                            RemoteHelper.setDeviceFirmwareUpgrade(deviceInfo.getDeviceConnectKey(),
                                    0, "", deviceInfo.getDeviceUser(), deviceInfo.getDevicePwd(), (int) (System.currentTimeMillis() / 1000L));
                        }

                        mFWUpdateState = 1011;
                        if (mFwTimer != null) {
                            mFwTimer.cancel();
                            // Only the connect key is set here. It comes from mCurrentUpdateSn,
                            // which the loop set before posting.
                            mFwTimer.setConnectKey(mCurrentUpdateSn);
                            mFwTimer.start();
                        }
                        if (mFWDialog == null) {
                            mFWDialog = new UpdateFWDialog(mContext);
                            // Dropping the reference on dismiss makes the next device create a
                            // fresh dialog.
                            mFWDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    mFWDialog = null;
                                }
                            });
                        }
                        mFWDialog.show();
                        String updateFWStr = deviceInfo.getDeviceName() + getSourceString(SrcStringManager.SRC_devicelist_update_firmware);
                        // With more devices queued, "..." is put between the name and the message.
                        if (isList) {
                            updateFWStr = deviceInfo.getDeviceName() + "..." + getSourceString(SrcStringManager.SRC_devicelist_update_firmware);
                        }
                        mFWDialog.setUpdateFwTv(updateFWStr);
                    }
                }
            });
        }
    }

    /**
     * 设备重启刷新
     */
    private void rebootRefresh(final String connectKey) {
        // An empty key or a stopped pool skips the refresh.
        if (TextUtils.isEmpty(connectKey) || mCachedThreadPool.isShutdown()) {
            return;
        }

        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock) {
                    for (DeviceInfo info : mData) {
                        if (connectKey.equals(info.getDeviceConnectKey())) {
                            // Only the first device with this connect key is marked, and it is
                            // marked before the list reloads.
                            info.setConnectParameter(9);
                            break;
                        }
                    }
                }
                // getData runs on the main thread after mData has been changed under the lock.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                });
            }
        });
    }

    private void findCacheLte(final DeviceInfo deviceInfo, final int position) {
        RemoteInfo.LTEClass lte = null;
        // LTE info is cached per connect key. A missing file or null parse queries with empty
        // ICCID and phone. A read or parse exception is caught and skips the query entirely.
        File cacheFile = LocalCacheManager.getCacheFile("", 10,
                deviceInfo.getDeviceConnectKey(), "lte");
        try {
            if (cacheFile.exists()) {
                try (InputStreamReader lteReader = new InputStreamReader(new FileInputStream(cacheFile))) {
                    lte = JAGson.getInstance().fromJson(lteReader, RemoteInfo.LTEClass.class);
                }
            }

            if (lte == null) {
                getMobileTraffic("", deviceInfo.getDeviceEseeId(), "", position);
            } else {
                getMobileTraffic(lte.getICCID(), deviceInfo.getDeviceEseeId(), lte.getPhoneNumber(), position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies usage into the list item and redraws it, then caches a RemoteInfo holding only LTE
     * fields, with an empty operator name and signal 0.
     */
    private void SimCardInfoIntoDevice(DeviceInfo deviceInfo, SimCardInfo cardInfo, int position) {
        deviceInfo.setFlow(cardInfo.getData().getUsedFlow());
        deviceInfo.setAllFlow(cardInfo.getData().getTotalFlow());
        deviceInfo.setStopTime(cardInfo.getData().getStopTime());
        deviceInfo.setCardState(cardInfo.getData().getCardStatus());
        mDeviceAdapter.notifyItemChanged(position);

        RemoteInfo remoteInfo = new RemoteInfo();
        RemoteInfo.IPCamClass ipCam = new RemoteInfo.IPCamClass();
        RemoteInfo.LTEClass lte = new RemoteInfo.LTEClass();
        lte.setICCID(cardInfo.getData().getIccid());
        lte.setPhoneNumber(cardInfo.getData().getPhoneNum());
        lte.setOperatorsName("");
        lte.setSignal(0);
        ipCam.setLte(lte);
        remoteInfo.setIPCam(ipCam);
        remoteInfo.setIPCam(ipCam);
        ipCam.setLte(lte);
        cacheRemoteInfo(remoteInfo, deviceInfo);
    }

    /**
     * 主页面显示流量数据
     */
    private void getMobileTraffic(final String iccid, final String eseeId, String phone, final int position) {
        // Codes 0, 1 and 2 block a new request; null or -1 allows one. Each eseeId is therefore
        // queried once unless it failed.
        Integer code = mTrafficMap.get(eseeId);
        if (code != null && code >= 0) {
            return;
        }

        mTrafficMap.put(eseeId, 0);
        OpenAPIManager.getInstance().getIOTController().getMobileTraffic(iccid, eseeId, phone, SimCardInfo.class, new JAResultListener<Integer, SimCardInfo>() {
            @Override
            public void onResultBack(final Integer type, final SimCardInfo data, IOException e) {
                // With the activity gone the request is marked failed, so a later call can retry.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    mTrafficMap.put(eseeId, -1);
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (type == 1) {
                                if (data != null) {
                                    mTrafficMap.put(eseeId, 2);
                                    // The item is taken from the position captured when the
                                    // request was sent.
                                    DeviceInfo deviceInfo = mDeviceAdapter.getData().get(position);
                                    //数据不为空，才更新界面
                                    if (!TextUtils.isEmpty(data.getAck()) && "200".equals(data.getAck())) {
                                        SimCardInfoIntoDevice(deviceInfo, data, position);
                                        cacheSimCardInfo(deviceInfo.getDeviceEseeId(), data);
                                    }
                                } else {
                                    mTrafficMap.put(eseeId, 1);
                                }
                            } else {
                                mTrafficMap.put(eseeId, -1);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * mFilterList is cleared and returned on every call, so an earlier result held elsewhere
     * changes too. An empty pattern returns every device. Otherwise eseeId or name is matched
     * case-insensitively, and devices missing either are skipped.
     */
    private List<DeviceInfo> findRelativeDevices(String pattern) {
        mFilterList.clear();

        if (pattern.isEmpty()) {
            mFilterList.addAll(mData);
        } else {
            for (DeviceInfo info : mData) {
                String eseeId = info.getDeviceEseeId();
                String name = info.getDeviceName();

                if (TextUtils.isEmpty(eseeId) || TextUtils.isEmpty(name)) {
                    continue;
                }

                if (eseeId.toLowerCase().contains(pattern.toLowerCase()) ||
                        name.toLowerCase().contains(pattern.toLowerCase())) {
                    mFilterList.add(info);
                }
            }
        }

        return mFilterList;
    }

    /**
     * 跳转至云录制界面
     */
    private void jupeIntoCloudRecord(DeviceInfo info, int mChannel) {

        // Pads route straight to cloud records. Phones check the password first, act on
        // mCurrentItemClickInfo rather than info, and send gateways to the channel picker.
        if (ApplicationHelper.getInstance().isPad()) {
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
                    .with("INTENT_INFO", info)
                    .with("INTENT_ESEEID", info.getDeviceEseeId())
                    .with("INTENT_CHANNEL", mChannel)
                    .go(mContext);
        } else {
            if (isDevicePwdError(info)) {
                return;
            }
            if (mCurrentItemClickInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway) {
                showChannelDialog(mCurrentItemClickInfo);
            } else {
                handleOpenDisplayActivity(true);
            }
        }
    }

    @OnClick(R2.id.act_ap_device_search_delete)
    void onClickDeleteContent(View view) {
        searchDevicesEt.setText("");
    }

    @OnClick(R2.id.act_ap_list_cancel_search)
    void onClickCancelSearch(View view) {
        searchDevicesEt.setText("");
        searchDevicesEt.clearFocus();
        hideSoftInputWindow(view);
    }

    /**
     * 隐藏输入法
     */
    private void hideSoftInputWindow(View view) {
        // The keyboard is hidden only while the input method is active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    private void handleRelativeDevicesResult(List<DeviceInfo> relativeDevices, String keyword) {
        // The adapter always shows mFilterList. relativeDevices only decides whether the no-data
        // layout or the device layout is visible.
        mDeviceAdapter.setData(mFilterList);
        if (relativeDevices.size() == 0) {
            searchNoDataLayout.setVisibility(View.VISIBLE);
            String noDataTips = String.format(getString(SrcStringManager.SRC_search_no_relate_content), keyword);
            SpannableStringBuilder spannableTips = new SpannableStringBuilder(noDataTips);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_text_c16));
            // The keyword is found inside the formatted tip so that only the keyword is coloured.
            // An empty keyword gives an empty span.
            int start = noDataTips.indexOf(keyword);
            spannableTips.setSpan(colorSpan, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            searchNoDataTv.setText(spannableTips);
            deviceLayout.setVisibility(View.GONE);
        } else {
            searchNoDataLayout.setVisibility(View.GONE);
            deviceLayout.setVisibility(View.VISIBLE);
        }
    }


    private boolean findCacheSimCard(DeviceInfo deviceInfo) {
        try {
            // Flow is filled from the cache only while total flow is still -1.0f and the device
            // has an ESee id. A device whose flow is already known is never overwritten.
            if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getDeviceEseeId()) || deviceInfo.getAllFlow() != -1.0f) {
                return false;
            }
            File simFile = LocalCacheManager.getCacheFile("", 10, deviceInfo.getDeviceEseeId(), "sim_card");
            if (simFile.exists()) {
                try (InputStreamReader simReader = new InputStreamReader(new FileInputStream(simFile))) {
                    SimCardInfo simCardInfo = JAGson.getInstance().fromJson(simReader, SimCardInfo.class);
                    if (simCardInfo != null && simCardInfo.getData() != null) {
                        deviceInfo.setFlow(simCardInfo.getData().getUsedFlow());
                        deviceInfo.setAllFlow(simCardInfo.getData().getTotalFlow());
                        deviceInfo.setStopTime(simCardInfo.getData().getStopTime());
                        deviceInfo.setCardState(simCardInfo.getData().getCardStatus());
                        // Returns true only when the cache file exists and holds data. A missing file,
                        // a missing "data" section or FileNotFoundException all give false.
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void handleLocalDevice() {
    }

    public void setGuideListener(GuideListener listener) {
        mGuideListener = listener;
    }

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

    private class UpdateFwTimer extends CountDownTimer {
        public UpdateFwTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Defaults to "", so onFinish removes an empty id when setDeviceId was never called.
         */
        private String mDeviceId = "";

        private String mDeviceName;
        private String mConnectKey;

        @Override
        public void onTick(long millisUntilFinished) {
            if (mFWProgressDialog != null) {
                // The dialog shows whole seconds left, e.g. 45500 ms shows 45.
                mFWProgressDialog.setProgress((int)(millisUntilFinished / 1000));
            }

            // Once less than 10 s remain, every tick broadcasts the same "success" remote result
            // the receiver listens for. With a 1 s interval this repeats about ten times.
            if (millisUntilFinished < 10 * 1000) {
                //模拟超时，通知退出固件更新界面
                Intent successIntent = new Intent("ja_result_remote_data");
                Bundle data = new Bundle();
                data.putInt("ja_key_remote_index", 0);
                data.putString("ja_key_remote_message", "{\"option\":\"success\"}");
                data.putString("ja_key_remote_device", mConnectKey);
                data.putString("ja_key_connect_message", mConnectKey);

                successIntent.putExtras(data);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(successIntent);
            }
        }

        @Override
        public void onFinish() {
            // The failure toast appears only if this timer's key is still the device being updated
            // and the state is still 1011. The state then goes back to 1010. The entry removed
            // from mUpdateFwDevices is mDeviceId, not mConnectKey.
            if (mCurrentUpdateSn != null && mCurrentUpdateSn.equals(mConnectKey)) {
                if (mFWUpdateState == 1011) {
                    mUpdateFwDevices.remove(mDeviceId);
                    mFWUpdateState = 1010;
                    if (mFWProgressDialog != null) {
                        mFWProgressDialog.dismiss();
                    }
                    AlertToast fwUpdateFailToast = new AlertToast(mContext);
                    fwUpdateFailToast.setImageResource(R.mipmap.icon_devicelist_update_fail);
                    fwUpdateFailToast.setImageText(SrcStringManager.SRC_devicelist_firmware_update_no_respond);
                    fwUpdateFailToast.setTextColor(getResources().getColor(R.color.common_utils_black_80_transparent));
                    fwUpdateFailToast.setBackground(getResources().getDrawable(R.drawable.main_shape_dialog_withe_bg));
                    fwUpdateFailToast.show();


                }
            }
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public void setDeviceId(String mDeviceId) {
            this.mDeviceId = mDeviceId;
        }

        public String getDeviceName() {
            return mDeviceName;
        }

        public void setDeviceName(String mDeviceName) {
            this.mDeviceName = mDeviceName;
        }

        public String getConnectKey() {
            return mConnectKey;
        }

        public void setConnectKey(String mConnectKey) {
            this.mConnectKey = mConnectKey;
        }

    }

    class SearchFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                cancelSearchTv.setVisibility(View.VISIBLE);
                clearInputIv.setVisibility(View.VISIBLE);
                mDeviceAdapter.setNeedFocus(false);
            } else {
                cancelSearchTv.setVisibility(View.GONE);
                clearInputIv.setVisibility(View.GONE);
                mDeviceAdapter.setNeedFocus(true);
                // When focus leaves the search box, the grid is restored for pads or the alternate
                // style, and the linear layout otherwise. The adapter is set again so the rows
                // bind to the restored layout manager.
                if (isDifferentStyle || ApplicationHelper.getInstance().isPad()) {
                    mDeviceRecycler.setLayoutManager(mGridLayoutManager);
                } else {
                    mDeviceRecycler.setLayoutManager(mLinearLayoutManager);
                }
                mDeviceRecycler.setAdapter(mDeviceAdapter);
            }
        }
    }

    private class DeviceConnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast is ignored until mCloudDeviceInfo has both a connect key and a
            // verify value. Both are needed to match results and to reconnect.
            if (mCloudDeviceInfo == null
                    || TextUtils.isEmpty(mCloudDeviceInfo.getDeviceConnectKey())
                    || TextUtils.isEmpty(mCloudDeviceInfo.getVerify())) {
                return;
            }
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            Log.d("DeviceListFragment", "action: " + action + " bundle: " + extras + " isCloudConnect: " + isCloudConnect
                    + " isBindConnect: " + isBindConnect + " isBindRemote: " + isBindRemote + " isAutoBind: " + isAutoBind);
            // Connect results count only while a cloud or bind connect is running. States 0 and 1
            // are ignored. State 6 sends CONNECT_SUCCESS. States 2, 8 and 11 fall through to the failure
            // count below. State 10 sends CONNECT_ERROR. Any other state is dropped.
            if (action.equals("ja_result_connect") && (isCloudConnect || isBindConnect)) {
                // Results for any device other than the one being connected are dropped, so a
                // stale connection cannot change mConnectTime.
                if (!extras.getString("ja_key_connect_message").equals(mCloudDeviceInfo.getDeviceConnectKey())) {
                    return;
                }
                int state = extras.getInt("ja_key_connect_state");
                Log.d("DeviceListFragment", " \u5f53\u524d\u8fde\u63a5\u72b6\u6001-->" + state);
                Log.d("DeviceListFragment", "onReceive: connect time:" + mConnectTime);
                switch (state) {
                    case 0:
                    case 1:
                        Log.i("DeviceListFragment", "onReceive: ---------\u8fde\u63a5\u4e2d");
                        return;
                    case 2:
                        break;
                    case 6:
                        Log.i("DeviceListFragment", "onReceive: --------\u8fde\u63a5\u6210\u529f");
                        connectHandler.sendEmptyMessage(CONNECT_SUCCESS);
                        return;
                    case 8:
                        Log.i("DeviceListFragment", "onReceive: ------\u8fde\u63a5\u65ad\u5f00");
                        // falls through to the timeout handling
                    case 11:
                        Log.i("DeviceListFragment", "onReceive: --------\u8fde\u63a5\u8d85\u65f6");
                        break;
                    case 9:
                    case 12:
                        Log.i("DeviceListFragment", "onReceive: ---------------\u8fde\u63a5\u65ad\u5f00");
                        // States 9 and 12 never count as a failure. They report one (message 1)
                        // only when two failures have already been counted.
                        if (mConnectTime >= 2) {
                            connectHandler.sendEmptyMessage(CONNECT_FAILURE);
                        }
                        return;
                    case 10:
                        Log.i("DeviceListFragment", "onReceive: -----\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef");
                        connectHandler.sendEmptyMessage(CONNECT_ERROR);
                        return;
                    default:
                        return;
                }
                Log.i("DeviceListFragment", "onReceive: -----\u8fde\u63a5\u5931\u8d25");
                // mConnectTime counts failures for this device. The first failure makes it 1 and
                // reconnects with the same key, verify and channel. The second makes it 2 and
                // sends message 1.
                mConnectTime++;
                // retry once before reporting the failure
                if (mConnectTime < 2) {
                    connectToDevice(mCloudDeviceInfo.getDeviceConnectKey(), mCloudDeviceInfo.getVerify(), mCloudChannel);
                } else {
                    connectHandler.sendEmptyMessage(CONNECT_FAILURE);
                }
            } else if (action.equals("ja_result_remote_data") && (isBindRemote || isAutoBind)
                    && extras.getString("ja_key_remote_device").equals(mCloudDeviceInfo.getDeviceConnectKey())) {
                String remoteMsg = extras.getString("ja_key_remote_message");
                Log.d("DeviceListFragment", "onReceive: remoteMsg->" + remoteMsg);
                // If both isBindRemote and isAutoBind are set, only the bind-remote path runs.
                // Each path cancels its timer first, so the timeout result cannot follow a real
                // result.
                if (isBindRemote) {
                    if (mBindTimer != null) {
                        mBindTimer.cancel();
                    }
                    if (TextUtils.isEmpty(remoteMsg)) {
                        showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 5);
                    } else if (remoteMsg.contains("option")) {
                        if (remoteMsg.contains("success")) {
                            showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 4);
                        } else {
                            showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 5);
                        }
                    }
                } else if (isAutoBind) {
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    if (TextUtils.isEmpty(remoteMsg)) {
                        mHandler.sendEmptyMessage(WHAT_OPENCLOUD_FAILED);
                    } else if (remoteMsg.contains("option")) {
                        if (remoteMsg.contains("success")) {
                            mHandler.sendEmptyMessage(WHAT_OPENCLOUD_SUCCEED);
                        } else {
                            mHandler.sendEmptyMessage(WHAT_OPENCLOUD_FAILED);
                        }
                    }
                }
            }
        }
    }

    private class DeviceStateHandleImpl implements Runnable {

        private Bundle mBundle;
        private String mType;

        public DeviceStateHandleImpl(Bundle bundle, String state) {
            mBundle = bundle;
            mType = state;
        }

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
                                                mHandler.sendEmptyMessage(WHAT_OPENCLOUD_FAILED);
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
                                                mHandler.sendEmptyMessage(WHAT_OPENCLOUD_FAILED);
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

                                // When the auto-bind device needed a sync, WHAT_SHOW_LOADING goes out and
                                // a 3 s timer starts, which sends WHAT_OPENCLOUD_FAILED if auto-bind is still on. When
                                // no sync was needed, auto-bind ends here.
                                if (isAutoBind && isOpenCloud && modifyInfo.getDeviceConnectKey().equals(mCloudDeviceInfo.getDeviceConnectKey())) {
                                    mHandler.sendEmptyMessage(WHAT_SHOW_LOADING);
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
                        if (!connectKey.equals(modifyInfo.getDeviceConnectKey())) {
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
                        if (!connectKey.equals(modifyInfo.getDeviceConnectKey())) {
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

    private class DeviceThumbHandleImpl implements Runnable {

        private Bundle mBundle;
        private String mConnectKey;
        private String mFileName;


        public DeviceThumbHandleImpl(Bundle bundle) {
            mBundle = bundle;
            mConnectKey = mBundle.getString("thumb_update_device_key");
            mFileName = mBundle.getString("thumb_update_file_name");
        }

        @Override
        public void run() {
            // mLock keeps this scan from running alongside another block locked on it. Only the
            // first device with a matching connect key is updated.
            synchronized (mLock) {
                int index = 0;
                for (DeviceInfo deviceInfo : mData) {
                    if (!TextUtils.isEmpty(deviceInfo.getDeviceConnectKey())) {
                        if (deviceInfo.getDeviceConnectKey().equals(mConnectKey)) {
                            Log.d("DeviceListFragment", "run: -------> " + deviceInfo.getDeviceName() + " " + deviceInfo.getDeviceConnectKey() + " " + mFileName);
                            deviceInfo.setThumbPath(mFileName);
                            // A new timestamp each time marks the thumbnail as changed even when
                            // the file path is the same.
                            deviceInfo.setThumbStringSignature(String.valueOf(System.currentTimeMillis()));
                            Message msg = new Message();
                            msg.what = 1;
                            // arg1 is the position in mData. index also advances past devices with
                            // an empty key, so it stays aligned with the list.
                            msg.arg1 = index;
                            mHandler.sendMessage(msg);
                            break;
                        }
                    }
                    index++;
                }
            }
        }
    }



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
                                mStateExecutor.execute(new DeviceStateHandleImpl(data, action));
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
                    mStateExecutor.execute(new DeviceStateHandleImpl(data, action));
                }
            } else if (action.equals("dialog_select_item")) {
                handleDialogReceiver(data);
            } else {
                if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    Log.d("DeviceListFragment", "onReceive: ----handleNetworkReceiver-->");
                    handleNetworkReceiver(context);
                } else if (action.equals("action_update_list")) {

                    // With no extras the whole list is reloaded. With extras, a positive add count
                    // means devices were added: a toast says so, the list scrolls to the
                    // top and reloads. Otherwise the connect key is refreshed as a reboot.
                    if (data != null) {
                        int addDevice = data.getInt("key_add_device_info", 0);
                        if (addDevice > 0) {
                            showImageToast(R.mipmap.icon_add_succeed_white, R.string.devicelist_add_success);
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
                    handleUpdateThumb(data);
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
                        showImageToast(R.mipmap.icon_add_succeed_white, R.string.devicelist_add_success);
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
                        mStateExecutor.execute(new DeviceStateHandleImpl(data, action));
                    }
                } else if (action.equals("ja_key_pir")) {
                    if (mCachedThreadPool != null && !mCachedThreadPool.isShutdown()) {
                        mStateExecutor.execute(new DeviceStateHandleImpl(data, action));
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
