package com.bravora.modulemain.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.chenenyu.router.Router;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.user.NvrVersionInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.decoration.DeviceListDecoration;
import com.bravora.modulemain.dialog.FWUpgradeProgressDialog;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.dialog.MenuDeviceWindow;
import com.bravora.modulemain.dialog.MoreFunctionDialog;
import com.bravora.modulemain.dialog.PirDialog;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.dialog.UpdateFWDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.helper.LogThreadPoolExecutor;
import com.bravora.modulemain.helper.NvrUpdateHelper;
import com.bravora.modulemain.pojo.DevFreeGoodMapInfo;
import com.bravora.modulesrc.SrcStringManager;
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
import java.util.concurrent.atomic.AtomicBoolean;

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
                // 7 is the value of WHAT_OPENCLOUD_FAILED. When the timer runs out while
                // isAutoBind is still set, the same failure dialog is shown as an explicit open
                // failure.
                mHandler.sendEmptyMessage(7);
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

}
