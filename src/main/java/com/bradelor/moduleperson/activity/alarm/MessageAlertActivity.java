/*
 * Shows a paged list of alarm messages for the device whose ID arrives in the intent, with filters
 * for day, time range and alarm type, and opens a follow-up screen when an item is tapped. On
 * start it reads the device's push node from a file cache and reads the user's push switch. It
 * then calls getAlarmMsg, which works out the next page window and passes it to requestAlarmMsg.
 * That method first shows any page saved on disk, then asks the server through either the
 * push-node endpoint or the plain endpoint. doMessageListCallback compares the server page with
 * the cached page and saves it. getDeviceList loads the device list once, and handleGetData signs
 * image URLs and feeds mAlertMessage and the adapter. mIsLoading and mRequestCode keep loads from
 * overlapping and drop stale responses.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.MsgAlertRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.DefaultItemDecoration;
import com.bradelor.moduleperson.dialog.AlertMessagePopupWindow;
import com.bradelor.moduleperson.pojo.SimCardInfo;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.device.LocalDeviceHelper;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.PushNodeInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.http.pojo.message.PushAlertMessageList;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.DateSelectDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.encryption.AESOperatorUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * 报警消息列表
 */
@Route("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity")
public class MessageAlertActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , SwitchButton.OnCheckedChangeListener, MsgAlertRecycleAdapter.ItemClickListener, DateSelectDialog.OnAlertDialogClickListener {

    private static final String TAG = "MessageAlertActivity";
    public static final String DATE_FORMAT1 = "MM-dd";
    public static final String DATE_FORMAT2 = "HH:mm";
    public static final String FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    /**
     * 60 * 30 = 1800 seconds; handleList passes this as the lifetime of each presigned image URL.
     */
    public static final int IMAGE_EXPIRED_TIME_IN_SECONDS = 60 * 30;
    /**
     * Request code for the date picker screen started in onClickDateFilter; onActivityResult
     * matches on it to read the chosen date back.
     */
    public static final int REQUEST_CODE_SELECTED_DATE = 1;
    private AlertMessagePopupWindow alertMessagePopupWindow;


    /**
     * Type codes compared with AlertMessageInfo.getType() in gotoItemTypePage, which uses them to
     * choose a screen, a toast or the battery dialog. MESSAGE_TYPE_BC_LOWPOWER is only read in
     * handleTypeSelete, where it is turned into the bc_lowpower2 filter.
     */
    public static final String MESSAGE_TYPE_CLOUD_PAST_DUE = "osscloud";
    public static final String MESSAGE_TYPE_NOFLOW = "noflow";
    public static final String MESSAGE_TYPE_PACKAGE = "ppackageexpired";
    public static final String MESSAGE_TYPE_TF_ERROR = "tf_error";
    public static final String MESSAGE_TYPE_VIDEO_LOSS = "lv";
    public static final String MESSAGE_TYPE_VIDEO_ERROR = "re";
    public static final String MESSAGE_TYPE_HARDDISK_NOTFOUND = "nd";
    public static final String MESSAGE_TYPE_HARDDISK_ERROR = "de";
    public static final String MESSAGE_TYPE_HARDDISK_INSUFFICIENT = "db";
    public static final String MESSAGE_TYPE_BC_LOWPOWER = "bc_lowpower";
    public static final String MESSAGE_TYPE_BC_LOWPOWER2 = "bc_lowpower2";
    // TF卡掉卡
    public static final String MESSAGE_TYPE_TF_NOT_EXIST = "tf_not_exist";

    /**
     * Divider colour and inset resources passed to DefaultItemDecoration in initView.
     */
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;
    public static final String INTENT_DEVICE_ID = "intent_device_id";
    /**
     * Index of the filter tab. It is stored in seleteType and picks the arrow icon in
     * handleArrowIcon, the popup page, and the empty-list message in handleNoAlertMsgUI.
     */
    private static final int DAY = 0;
    private static final int TIME = 1;
    private static final int TYPE = 2;
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    @BindView(R.id.alert_message_day_tv)
    TextView alertMessageDayTv;
    @BindView(R.id.alert_message_day_iv)
    ImageView alertMessageDayIv;
    @BindView(R.id.alert_message_day_ll)
    LinearLayout alertMessageDayLl;
    @BindView(R.id.alert_message_time_tv)
    TextView alertMessageTimeTv;
    @BindView(R.id.alert_message_time_iv)
    ImageView alertMessageTimeIv;
    @BindView(R.id.alert_message_time_ll)
    LinearLayout alertMessageTimeLl;
    @BindView(R.id.alert_message_type_iv)
    ImageView alertMessageTypeIv;
    @BindView(R.id.alert_message_tpye_ll)
    LinearLayout alertMessageTpyeLl;
    @BindView(R.id.alert_message_type_tv)
    TextView alertMessageTypeTv;
    /**
     * Type filter sent only on the push-node request. It starts empty and is replaced by
     * handleTypeSelete.
     */
    private String alertType = "";
    /**
     * Epoch seconds for the chosen time window, parsed from popup strings with mSDF3. They stay 0
     * until a day or time range is picked and are sent only on the push-node request.
     */
    private int startTimeInt;
    private int endTimeInt;
    private boolean hasedSelectTime = false;
    private int seleteType;
    String[] mTypeList;
    String typeJson;

    @BindView(R.id.title_bar_time_filter_fl)
    FrameLayout mTitleBarTimeFilterFl;
    @BindView(R.id.title_bar_time_filter_tv)
    TextView mTitleBarTimeFilterTv;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.alert_msg_toggle_btn)
    SwitchButton mMsgToggleBtn;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.push_tv)
    TextView mPushTv;
    @BindView(R.id.no_alert_message_ll)
    LinearLayout noAlertMessageLl;
    @BindView(R.id.no_alert_message_tv)
    TextView noAlertMessageTv;

    private MsgAlertRecycleAdapter mAdapter;
    /**
     * The day being shown. onSure, onActivityResult and handleDaySelete format it with mSDF and
     * skip the reload when the new pick falls on the same day.
     */
    private Date mSelectedDate;
    /**
     * Today's date as yyyy-MM-dd, fixed in initData. A picked date equal to it is labelled with
     * the "today" text instead of the date.
     */
    private String mCurrentDateStr;
    /**
     * Day string followed by a space and the whole-hour GMT offset, built by formatDateString.
     * Both endpoints receive it, and it is part of the cache file name, so each day has its own
     * cached pages.
     */
    private String mDateStr;
    /**
     * Device ID from the intent. It is sent with every request, is part of the cache file name,
     * picks the push node, and selects mDeviceInfo from the device list.
     */
    private String mIDFilter;
    /**
     * Push node for this device, read from the file cache. When it is non-empty, requests go to
     * the push-node endpoint, which also carries the type and time filters.
     */
    private String mPmnode;
    /**
     * Whole hours of the local zone offset at launch, appended to mDateStr.
     */
    private int mGMTOffset;
    /**
     * Created with the activity on the main thread, so work posted from network callbacks runs on
     * the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds every page fetched so far for the current filters. Its start and count decide the
     * window of the next page in getAlarmMsg, and a fresh load resets it.
     */
    private AlertMessageList mAlertMessage;
    /**
     * Page read from the disk cache for the current window. It is kept so doMessageListCallback
     * can tell whether the server page differs from what is already shown.
     */
    private AlertMessageList mCacheAlertMessageList;
    /**
     * True from the start of a load until a UI runnable (handleGetData, handleGetDataFailed,
     * handleNoAlertMsgUI) or an early return clears it. Scroll paging and pull-to-refresh are
     * ignored while it is set.
     */
    private AtomicBoolean mIsLoading = new AtomicBoolean(false);
    /**
     * mSDF formats days (yyyy-MM-dd), mSDF1 month-day labels, and mSDF3 parses full date-time
     * strings from the filter popup.
     */
    private SimpleDateFormat mSDF, mSDF1, mSDF2, mSDF3;
    /**
     * The entry of mDeviceList whose eseeid equals mIDFilter. getDeviceList assigns it;
     * onItemClick tries it first, and handleGetData copies its name onto push-node messages.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Device list fetched once. While it is non-empty, getDeviceList skips the network. It is
     * refilled in place under its own lock, so the reference never changes.
     */
    private List<DeviceInfo> mDeviceList = new ArrayList<>();
    /**
     * Starts true. Any day, time or type filter sets it false for the rest of the activity, after
     * which no cached page is read or written; the cache key does not include those filters.
     */
    private boolean mUseCache = true;
    /**
     * Handle of the server request in flight, zero when none. onDestroy uses it to cancel the
     * call, and each callback resets it.
     */
    private long mHttpTag;
    /**
     * Bumped for every server request. A callback whose captured code no longer equals the current
     * value returns early, so only the newest request reaches the UI.
     */
    private AtomicInteger mRequestCode = new AtomicInteger(0);
    /**
     * Created on the first low-battery tap, reused for later taps, and dismissed in onDestroy.
     */
    private AlertDialog mBcLowpowerDialog;

    /**
     * The order matters: views must be bound before initView; initData must set mIDFilter and
     * mDateStr before the push node lookup; getPushNodeCache must run synchronously before the
     * first getAlarmMsg so mPmnode already decides which endpoint is used.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_message_alert);
        ButterKnife.bind(this);
        setThemeTitle(SrcStringManager.SRC_alarmMessage);
        bindBack();
        initView();
        initData();
        initListener();
        getUserOption();
        getPushNodeCache();
        getAlarmMsg(false);
    }


    /**
     * Stops the spinner, empties the adapter list, cancels the pending request, drops the cached
     * page and closes any popup or dialog. Callbacks that still arrive return early because
     * isFinishing() is true.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        Log.d("AlertMessage", "onDestroy() called");
        if (mAdapter.getAlertMsgList() != null)
            mAdapter.getAlertMsgList().clear();
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        if (mCacheAlertMessageList != null) {
            mCacheAlertMessageList.reset();
            mCacheAlertMessageList = null;
        }
        mDeviceInfo = null;
        if (alertMessagePopupWindow != null)
            if (alertMessagePopupWindow.isShowing())
                alertMessagePopupWindow.dismiss();
        if (mBcLowpowerDialog != null) {
            mBcLowpowerDialog.dismiss();
            mBcLowpowerDialog = null;
        }
    }

    /**
     * Sets up the list with a linear layout, inset dividers and the paging scroll listener, and
     * puts the initial text on the title filter, the push switch, the date and the three filter
     * tabs.
     */
    private void initView() {
        mAdapter = new MsgAlertRecycleAdapter(this);
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llManager);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(this, DIMEN_DIVIDER_HEIGHT, COL_DIVIDER
                , DIMEN_PADDING_LEFT, DIMEN_PADDING_LEFT));
        mRecyclerView.setAdapter(mAdapter);
        // RecyclerScrollHandle calls getAlarmMsg(true) when the user stops scrolling at the last
        // item after a downward scroll.
        mRecyclerView.addOnScrollListener(new RecyclerScrollHandle());
        mTitleBarTimeFilterTv.setText(getString(SrcStringManager.SRC_person_alarm_filter));
        mPushTv.setText(getResources().getString(SrcStringManager.SRC_alarmMessage_messagePush));
        mDateTv.setText(getString(SrcStringManager.SRC_person_alarm_selct_time_today));
        // All three filter arrows start pointing down, meaning closed.
        handleArrowIcon(DAY, false);
        handleArrowIcon(TIME, false);
        handleArrowIcon(TYPE, false);
        alertMessageDayTv.setText(getString(SrcStringManager.SRC_person_alarm_selct_time_today));
        alertMessageTimeTv.setText(getString(SrcStringManager.SRC_AlarmMessage_time_range));
        alertMessageTypeTv.setText(getString(SrcStringManager.SRC_AlarmMessage_alarm_type));
    }

    /**
     * Reads the device ID, creates the empty accumulated list and the formatters, records today,
     * and builds mDateStr for today.
     */
    private void initData() {
        mIDFilter = getIntent().getStringExtra(INTENT_DEVICE_ID);
        mAlertMessage = new AlertMessageList();
        mSDF = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        mSDF1 = new SimpleDateFormat(DATE_FORMAT1, Locale.getDefault());
        mSDF2 = new SimpleDateFormat(DATE_FORMAT2, Locale.getDefault());
        mSDF3 = new SimpleDateFormat(FORMAT_YYYY_MM_DD_HH_MM, Locale.getDefault());
        Calendar calendarInstance = GregorianCalendar.getInstance();
        mSelectedDate = calendarInstance.getTime();
        mCurrentDateStr = mSDF.format(mSelectedDate);
        TimeZone timeZone = calendarInstance.getTimeZone();
        long timeMillis = calendarInstance.getTimeInMillis();
        // getOffset includes daylight saving in effect at this instant, unlike getRawOffset.
        int timeZoneOffset = timeZone.getOffset(timeMillis);
        // 转换为时区
        mGMTOffset = timeZoneOffset / (3600 * 1000);
        Log.d(TAG, "mGMTOffset = " + mGMTOffset);
        formatDateString(mSDF.format(mSelectedDate));
    }

    /**
     * Appends the hour offset to the day string; with an offset of 8 the result is the day string,
     * a space, and "8". Callers must call this after changing mSelectedDate so requests and cache
     * names follow the new day.
     */
    private void formatDateString(String dateString) {
        mDateStr = dateString + " " + mGMTOffset;
        Log.d(TAG, "mDateStr-->" + mDateStr);
    }

    /**
     * Wires pull-to-refresh, the push switch and item taps to this activity.
     */
    private void initListener() {
        mSwipeRefresh.setOnRefreshListener(this);
        mMsgToggleBtn.setOnCheckedChangeListener(this);
        mAdapter.setItemClickListener(this);
    }

    /**
     * The cache file name is an encoded key built from the user name, so each account has its own
     * push-node file. A missing file, a parse error or no matching device leaves mPmnode null, and
     * the plain endpoint is used.
     */
    private void getPushNodeCache() {
        String pushNodeCacheKey = getPushNodeCacheKey();
        if (!TextUtils.isEmpty(pushNodeCacheKey)) {
            String cachePath = FileUtil.getCacheMessageDir() + pushNodeCacheKey;
            String nodeStr = FileUtil.readFileToString(cachePath);
            if (!TextUtils.isEmpty(nodeStr)) {
                try {
                    PushNodeInfo pushNodeInfo = JAGson.getInstance().fromJson(nodeStr, PushNodeInfo.class);
                    // The lookup builds a probe ListBean with only eseeid set and calls
                    // contains/indexOf on it, so it finds an entry only when ListBean equality
                    // compares that field.
                    if (pushNodeInfo.getList() != null && !TextUtils.isEmpty(mIDFilter)) {
                        List<PushNodeInfo.ListBean> list = pushNodeInfo.getList();
                        PushNodeInfo.ListBean listBean = new PushNodeInfo.ListBean();
                        listBean.setEseeid(mIDFilter);
                        if (list.contains(listBean)) {
                            mPmnode = list.get(list.indexOf(listBean)).getPmnode();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the account option (the first flag is false and the value is ignored) and sets the
     * push switch on the main thread. Results -2 and -1, a null body or an error description turn
     * it off; result 1 with alarmswitch 1 turns it on; any other result leaves it unchanged.
     */
    private void getUserOption() {
        OpenAPIManager.getInstance().getUserController()
                .optionOperation(UserCache.getInstance().getAccessToken(),
                        false,
                        false,
                        new TypeToken<LoginUserInfo>() {
                        }.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final LoginUserInfo loginUserInfo, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result == -2) {
                                    mMsgToggleBtn.setChecked(false);
                                } else if (result == -1) {
                                    mMsgToggleBtn.setChecked(false);
                                } else if (result == 1) {
                                    if (loginUserInfo == null || loginUserInfo.getError_description() != null)
                                        mMsgToggleBtn.setChecked(false);
                                    else
                                        mMsgToggleBtn.setChecked(loginUserInfo.getAlarmswitch() == 1);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Writes the new switch state to the account. The switch is set again to the requested state
     * only when the result is 1 and the body is null; every other outcome leaves the switch as the
     * user set it.
     */
    private void setUserOption(final boolean status) {
        OpenAPIManager.getInstance().getUserController()
                .optionOperation(UserCache.getInstance().getAccessToken(),
                        true,
                        status,
                        new TypeToken<LoginUserInfo>() {
                        }.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer result, LoginUserInfo info, IOException e) {
                        if (result == 1) {
                            if (info == null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMsgToggleBtn.setChecked(status);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * other is true for the next page from scrolling and false for a reload from the first page
     * (first open, refresh, new date or filter). The method settles the window and hands off to
     * requestAlarmMsg.
     */
    private void getAlarmMsg(final boolean other) {
        // A scroll-triggered page request is dropped while any load is running.
        if (other && mIsLoading.get()) return;
        // Hides the empty view. When called on the UI thread, runOnUiThread runs the runnable at
        // once, so this also stops the spinner and clears mIsLoading before the check below.
        handleNoAlertMsgUI(seleteType, true);
        // mAlertMessage is created in initData, so this branch shows the empty view only when that
        // list is missing.
        if (mAlertMessage == null && !isFinishing()) {
            handleNoAlertMsgUI(seleteType, false);
            return;
        }
        if (mIsLoading.get()) return;
        mIsLoading.set(true);
        // A fresh load starts over: accumulated pages, adapter rows and the cached page are all
        // discarded, so start returns to the first position.
        if (!other) {
            mAlertMessage.reset();
            mAdapter.clear();
            if (mCacheAlertMessageList != null) {
                mCacheAlertMessageList.reset();
                mCacheAlertMessageList = null;
            }
        }
        // start is how many messages have been fetched so far; count is the total the server last
        // reported.
        int start = mAlertMessage.getStart();
        int count = mAlertMessage.getCount();
        // Nothing loaded yet (count 0) gives a first page of 20.
        if (count == 0 || isFinishing()) {
            count = 20;
        } else {
            // Remaining messages = total - fetched. For example, a total of 45 with 40 fetched
            // asks for 5; a total of 45 with 45 fetched gives 0, shows the no-more toast and
            // releases the loading flag.
            count -= start;
            if (count < 0) {
                Toast.makeText(this,
                        getResources().getString(SrcStringManager.SRC_no_more_alarm_message),
                        Toast.LENGTH_SHORT)
                        .show();
                mIsLoading.set(false);
                return;
            } else if (count == 0) {
                Toast.makeText(this,
                        getResources().getString(SrcStringManager.SRC_no_more_alarm_message),
                        Toast.LENGTH_SHORT)
                        .show();
                mIsLoading.set(false);
                return;
            }
            // The page size is capped at 20: a total of 100 with 20 fetched leaves 80, so 20 are
            // requested.
            if (count >= 20) {
                count = 20;
            }
        }
        Log.d(TAG, "getAlertMessage: start = " + start + ", count = " + count);
        requestAlarmMsg(other, start, count);
    }

    /**
     * Only a fresh load shows the refresh spinner. A cached page, if enabled and present, is
     * displayed before the server request is sent.
     */
    private void requestAlarmMsg(boolean other, int start, int count) {
        if (!other && !mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(true);
        }
        if (mUseCache) {
            getCacheMessageAlertList(start, count);
        }
        // needAgainRequest is true only for fresh loads, which lets doMessageListCallback retry
        // once when both the server and the list are empty.
        requestAlertMessageFromSever(start, count, !other, mRequestCode.incrementAndGet());
    }

    /**
     * Loads the page saved under the name for this device, window and day, and passes it to
     * getDeviceList, so it appears before the server answers. A parse failure or a missing file
     * clears mCacheAlertMessageList, and the server page is then shown unconditionally.
     */
    private void getCacheMessageAlertList(int start, int count) {
        String encrypCacheName = getEncrypCacheName(start, count);
        if (!TextUtils.isEmpty(encrypCacheName)) {
            String cacheContent = FileUtil.readFileToString(FileUtil.getCacheMessageDir() + encrypCacheName);
            if (!TextUtils.isEmpty(cacheContent)) {
                // 缓存文件存在
                try {
                    mCacheAlertMessageList = JAGson.getInstance().fromJson(cacheContent, AlertMessageList.class);
                    // The start is stamped onto the page so doMessageListCallback only compares it
                    // with a server page for the same window.
                    mCacheAlertMessageList.setStart(start);
                    // 获取设备列表
                    getDeviceList(mCacheAlertMessageList);
                } catch (Exception e) {
                    e.printStackTrace();
                    mCacheAlertMessageList = null;
                }
            } else {
                mCacheAlertMessageList = null;
            }
        }
    }

    /**
     * Chooses the endpoint by mPmnode. The push-node call also sends the MAC address, type filter
     * and time range; the plain call sends the access token and day only. Both callbacks drop
     * stale or post-destroy results and hand the rest to doMessageListCallback on the main thread.
     */
    private void requestAlertMessageFromSever(final int start,
                                              final int count,
                                              final boolean needAgainRequest,
                                              final int requestCode) {
        if (!TextUtils.isEmpty(mPmnode)) {
            mHttpTag = OpenAPIManager.getInstance()
                    .getDeviceController()
                    .getAlertMessagesWithPushNode(mPmnode, mIDFilter, NetworkUtil.getAddressMAC(this), start, count, mDateStr, alertType, startTimeInt, endTimeInt, new TypeToken<PushAlertMessageList>() {
                            }.getType(), new JAResultListener<Integer, PushAlertMessageList>() {


                        @Override
                        public void onResultBack(Integer result, PushAlertMessageList pushAlertMessageList, IOException e) {

                            // The push-node callback sleeps 500 ms on its own thread before it
                            // clears the tag and checks whether the result is stale.
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            mHttpTag = 0;
                            if (isFinishing()) return;
                            // A newer request has started since this one was sent, so this
                            // response is discarded.
                            if (requestCode != mRequestCode.get()) return;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Converts the push-node payload into AlertMessageList form:
                                    // fromNode lets handleGetData fill device names, count is the
                                    // server total, list_count is the size of this page, and start
                                    // is the requested offset.
                                    AlertMessageList tempList = null;
                                    if (pushAlertMessageList != null && pushAlertMessageList.getList() != null) {
                                        tempList = new AlertMessageList();
                                        tempList.setFromNode(true);
                                        tempList.setStart(start);
                                        tempList.setCount(pushAlertMessageList.getCount());
                                        tempList.setList_count(pushAlertMessageList.getList().size());
                                        tempList.setList(pushAlertMessageList.getList());
                                        // 设置临时sts
                                        if (pushAlertMessageList.getReadToken() != null) {
                                            PushAlertMessageList.ReadTokenBean readToken = pushAlertMessageList.getReadToken();
                                            tempList.setSts_key_id(readToken.getAppReadId());
                                            tempList.setSts_key_secret(readToken.getAppReadSecret());
                                            tempList.setSts_token(readToken.getAppReadToken());
                                        }
                                    }
                                    // tempList stays null when the payload or its list is missing,
                                    // which sends the call to the failure toast.
                                    doMessageListCallback(result, tempList, needAgainRequest, start, count);
                                }
                            });
                        }
                    });
        } else {
            mHttpTag = OpenAPIManager.getInstance()
                    .getDeviceController()
                    .getAlertMessages(mIDFilter, UserCache.getInstance().getAccessToken(),
                            start, count, mDateStr, new TypeToken<AlertMessageList>() {
                            }.getType(), new JAResultListener<Integer, AlertMessageList>() {
                                @Override
                                public void onResultBack(Integer result, AlertMessageList alertMessageList, IOException e) {
                                    mHttpTag = 0;
                                    if (isFinishing()) return;
                                    if (requestCode != mRequestCode.get()) return;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            doMessageListCallback(result, alertMessageList, needAgainRequest, start, count);
                                        }
                                    });
                                }
                            });
        }

    }

    /**
     * Handles a server page for the given window: retries or shows the empty view when nothing
     * exists, clears the list when the page is empty, otherwise reports the read count, decides
     * against the cached page, saves the page, and passes it on for display.
     */
    private void doMessageListCallback(Integer result,
                                       AlertMessageList alertMessageList,
                                       boolean needAgainRequest,
                                       int start,
                                       int count) {
        if (result == 1 && alertMessageList != null) {
            // Both totals are zero: nothing on the server and nothing loaded. A fresh load retries
            // once with a new request code and needAgainRequest false; the second empty answer
            // shows the empty view.
            if (alertMessageList.getCount() == 0 && mAlertMessage.getCount() == 0) {
                if (needAgainRequest) {
                    requestAlertMessageFromSever(start, count, false, mRequestCode.incrementAndGet());
                } else {
                    handleNoAlertMsgUI(seleteType, false);
                }
            } else {
                // 没有更多数据时清空列表并返回
                if (alertMessageList.getCount() == 0 && alertMessageList.getList_count() == 0) {
                    mAdapter.getAlertMsgList().clear();
                    mAdapter.notifyDataSetChanged();
                    mIsLoading.set(false);
                    return;
                }
                // Reports this device's total for the day to the server's read count; no result
                // listener is passed.
                OpenAPIManager.getInstance()
                        .getDeviceController()
                        .updateMessageReadCount(mIDFilter, mDateStr, alertMessageList.getCount(), true, null, null);

                // The server page replaces the cached page only when both cover the same start and
                // they differ in total, page size, or the channel or dev_time of the first or last
                // item. For example, 20 cached and 20 fetched items with matching first and last
                // entries leave the cached display in place, and the server page is dropped.
                boolean update = false;
                if (mCacheAlertMessageList != null) {
                    if (mCacheAlertMessageList.getStart() == start) {
                        if (mCacheAlertMessageList.getCount() != alertMessageList.getCount()) {
                            update = true;
                        } else {
                            // 服务器数据和缓存数量相同时比较首尾两条
                            final List<AlertMessageInfo> oldList = mCacheAlertMessageList.getList();
                            final List<AlertMessageInfo> newList = alertMessageList.getList();
                            if (oldList.size() != newList.size()) {
                                update = true;
                            } else {
                                AlertMessageInfo oldInfo = oldList.get(0);
                                AlertMessageInfo newInfo = newList.get(0);
                                if (oldInfo.getChannel() != newInfo.getChannel()
                                        || oldInfo.getDev_time() != newInfo.getDev_time()) {
                                    update = true;
                                } else {
                                    AlertMessageInfo oldInfo_l = oldList.get(oldList.size() - 1);
                                    AlertMessageInfo newInfo_l = newList.get(newList.size() - 1);
                                    if (oldInfo_l.getChannel() != newInfo_l.getChannel()
                                            || oldInfo_l.getDev_time() != newInfo_l.getDev_time()) {
                                        update = true;
                                    }
                                }
                            }
                        }
                        // Saves the server JSON under this window's name and shows the server
                        // page. handleGetData then drops rows the adapter already holds.
                        if (update) {
                            if (mUseCache) {
                                saveMessageAlertList(start, count, JAGson.getInstance().toJson(alertMessageList));
                            }
                            mCacheAlertMessageList = null;
                            getDeviceList(alertMessageList);
                        }
                    }
                } else {
                    // 缓存为空
                    if (mUseCache) {
                        saveMessageAlertList(start, count, JAGson.getInstance().toJson(alertMessageList));
                    }
                    getDeviceList(alertMessageList);
                }
            }
        } else {
            // Any result other than 1, or a null list, ends the load with a failure toast.
            handleGetDataFailed(SrcStringManager.SRC_failed_to_get_alarm_message);
        }
    }

    /**
     * Writes one page's JSON to its encoded file name. The cache manager keeps entries for 72 * 60
     * * 60 * 1000 = 259,200,000 ms. removeTask drops any queued write to the same path before the
     * new one is queued.
     */
    private void saveMessageAlertList(int start, int count, String result) {
        if (!mUseCache) return;
        String encrypCacheName = getEncrypCacheName(start, count);
        if (!TextUtils.isEmpty(encrypCacheName)) {
            String cacheFilePath = FileUtil.getCacheMessageDir() + encrypCacheName;
            LocalCacheManager cacheManager = new LocalCacheManager.Builder()
                    .setCache(new StringCache())
                    .setMaxDuration(72 * 60 * 60 * 1000)
                    .build();
            cacheManager.removeTask(cacheFilePath);
            cacheManager.put(new StringCache
                            .StringSource(new File(cacheFilePath), result, true),
                    cacheFilePath,
                    10);
        }
    }

    /**
     * Posts the failure handling to the UI thread, so callers on any thread can use it. It stops
     * the spinner, releases the loading flag and shows the given string resource.
     */
    private void handleGetDataFailed(final int tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
                mIsLoading.set(false);
                Toast.makeText(MessageAlertActivity.this,
                        getResources().getString(tips),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    /**
     * For each message that has a bucket, endpoint and project name, builds an OSS client with the
     * STS credentials and stores a presigned URL valid for 1800 seconds in ossImageUrl. That field
     * later decides which branch gotoItemTypePage takes.
     */
    private void handleList(List<AlertMessageInfo> list, String keyId, String keySecret, String token) {
        for (AlertMessageInfo info : list) {
            if (info != null) {
                String bucket = info.getBucket();
                String endpoint = info.getEndpoint();
                String projectName = info.getProject_name();
                if (!TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(endpoint) && !TextUtils.isEmpty(projectName)) {
                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyId, keySecret, token);
                    OSS oss = new OSSClient(this, endpoint, credentialProvider);
                    String getUrl = null;
                    try {
                        getUrl = oss.presignConstrainedObjectURL(bucket, projectName, IMAGE_EXPIRED_TIME_IN_SECONDS);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(getUrl)) {
                        info.setOssImageUrl(getUrl);
                    }
                }
                // These fields are blanked on every non-null message, signed or not. The cache
                // JSON was serialized before this runs, so cached pages keep these fields and are
                // signed again when read.
                info.setEndpoint(null);
                info.setBucket(null);
                info.setProject_name(null);
                info.setImg_url(null);
                info.setAppReadId(null);
                info.setAppReadSecret(null);
                info.setAppReadToken(null);
            }
        }
    }

    /**
     * Fetches the account's device list only while mDeviceList is empty, prepares each device,
     * stores the list and then calls handleGetData. Result 1 or 2 with a list is accepted;
     * anything else stores an empty list, and handleGetData then reports failure.
     */
    private void getDeviceList(final AlertMessageList alertMessageList) {
        if (mDeviceList == null || mDeviceList.isEmpty()) {
            OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(UserCache.getInstance().getAccessToken(), "", 1, true, false,
                    DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                        @Override
                        public void onResultBack(Integer result, DeviceListInfo deviceListModel, IOException e) {
                            if (isFinishing()) return;

                            List<DeviceInfo> list = null;
                            if ((result == 1 || result == 2) && deviceListModel != null && deviceListModel.getList() != null) {
                                // Round-tripping through JSON turns the server's list items into
                                // DeviceInfo objects.
                                String json = JAGson.getInstance().toJson(deviceListModel.getList());
                                list = JAGson.getInstance().fromJson(json, new TypeToken<List<DeviceInfo>>() {
                                }.getType());
                            }

                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // The connect key is the tutk ID, or the eseeid when no tutk ID is
                            // set. A device with a port uses the eseeid plus the port, for example
                            // an eseeid with ":" and the port appended.
                            for (DeviceInfo info : list) {
                                info.setFromType(DeviceInfo.FromType.DeviceList);
                                info.setConnectDescription(getString(SrcStringManager.SRC_myDevice_connection));
                                if (TextUtils.isEmpty(info.getPort())) {
                                    info.setDeviceConnectKey(TextUtils.isEmpty(info.getDeviceTutkId()) ? info.getDeviceEseeId() : info.getDeviceTutkId());
                                    Log.i(TAG, "idonReceive: ------>" + info.getDeviceConnectKey());
                                } else {
                                    info.setDeviceConnectKey(info.getDeviceEseeId() + ":" + info.getPort());
                                    Log.i(TAG, "idonReceive:eseeid ---" + info.getDeviceConnectKey());
                                }

                                // 分三个步骤确认设备类型
                                // 1、首先判断是否serialID有值
                                // 2、serialID 无值的时候根据channelCount 进行判断，需要区分 isLocalMode 以及 isOpanMode
                                //    如果是Lan模式，如果channelCount 大于1 当前设备为多通道的 BaseDeviceType为NVR
                                //          否则 为单通道的
                                //    如果是wan模式，有端口时为NVR；否则如果channelCount 大于1 为网关
                                //          否则 为单通道 即 BaseDeviceType为单机
                                // 3、serialID有值的时候，根据其前缀判断，前缀为JAN 为NVR,前缀为JAF或是JAS，为单机
                                //    3.1 多通道时为NVR，若前缀为JAG or JAR 则认为是网关。
                                //    3.2 非多通道时均为单机
                                if (TextUtils.isEmpty(info.getSerialID())) {
                                    if (OpenAPIManager.getInstance().isLocalMode()) {
                                        if (info.getChannelCount() > 1) {
                                            info.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
                                        } else {
                                            info.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
                                        }
                                    } else {  //wan
                                        if (!TextUtils.isEmpty(info.getPort())) {
                                            info.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
                                        } else {
                                            if (info.getChannelCount() > 1) {
                                                info.setBaseDeviceType(DeviceInfo.BaseDeviceType.Gateway);    //一般多通道的  为网关或是门铃
                                            } else {
                                                info.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
                                            }
                                        }
                                    }
                                } else {
                                    // The prefix result can be overwritten by the channel check
                                    // below: a JAN serial with one channel ends as Single, and a
                                    // JAG serial with four channels is first set to NVR and then
                                    // to Gateway.
                                    if (info.getSerialID().startsWith("JAN")) {
                                        info.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);
                                    } else if (info.getSerialID().startsWith("JAF") || info.getSerialID().startsWith("JAS")) {
                                        info.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);         //单机
                                    }

                                    if (info.getChannelCount() > 1) {
                                        info.setBaseDeviceType(DeviceInfo.BaseDeviceType.NVR);   //多通道的 为NVR
                                        if (info.getSerialID().startsWith("JAG") || info.getSerialID().startsWith("JAR")) {
                                            info.setBaseDeviceType(DeviceInfo.BaseDeviceType.Gateway);
                                        }
                                    } else {
                                        info.setBaseDeviceType(DeviceInfo.BaseDeviceType.Single);
                                    }
                                }
                                // Remembers the device this screen is filtered on, for item taps
                                // and for naming push-node messages.
                                if (!TextUtils.isEmpty(mIDFilter) && info.getDeviceEseeId() != null
                                        && mIDFilter.equals(info.getDeviceEseeId())) {
                                    mDeviceInfo = info;
                                }
                                handleCloudStore(info);
                                // A device with monopoly "1" and a stored password gets a derived
                                // password and a verify value built from the current time, the
                                // user "admin" and that password.
                                if (!TextUtils.isEmpty(info.getMonopoly()) && "1".equals(info.getMonopoly())
                                        && !TextUtils.isEmpty(info.getDevicePwd())) {
                                    String pwd = calcDevicePassword(info.getDeviceConnectKey(), info.getDevicePwd());
                                    info.setVerify(LocalDeviceHelper.genDeviceVerify(System.currentTimeMillis(), "admin", pwd));
                                    info.setDevicePwd(pwd);
                                }
                            }
                            // The list is refilled in place under its own lock instead of being
                            // reassigned, so the reference stays the same for code reading it on
                            // the UI thread.
                            synchronized (mDeviceList) {
                                mDeviceList.clear();
                                mDeviceList.addAll(list);
                            }
                            handleGetData(alertMessageList);
                        }
                    });
        } else {
            handleGetData(alertMessageList);
        }
    }

    /**
     * Derives a device password from the connect key and the stored password; it returns null when
     * the ID is null or shorter than 9 characters, when the password is empty, or when any step
     * throws. A password that is not 6 characters long is decrypted first.
     */
    private String calcDevicePassword(String deviceId, String devicePwd) {
        String password = null;
        if (deviceId != null && deviceId.length() >= 9
                && !TextUtils.isEmpty(devicePwd)) {
            try {
                if (devicePwd.length() != 6) {
                    devicePwd = AESOperatorUtil.decrypt(devicePwd);
                }

                // A key that is not an eseeid is cut to its first 10 characters, so a 9-character
                // non-matching key throws in substring and the method returns null. A 9-digit
                // eseeid is padded to 10, for example 123456789 becomes 0123456789.
                if (!isEseeId(deviceId)) {
                    deviceId = deviceId.substring(0, 10);
                } else {
                    if (deviceId.length() == 9) {
                        deviceId = "0" + deviceId;
                    }
                }
                // The normalised ID, the password and the fixed suffix are joined and encoded.
                password = deviceId + devicePwd + "DEVICE_PASSWORD_SALT";
                password = EncryptionUtil.encode(password.getBytes());
            } catch (Exception e) {
                // 解密异常，返回空
                e.printStackTrace();
                password = null;
            }
        }
        return password;
    }

    /**
     * True when the string is a plain eseeid or one with the zs prefix.
     */
    private boolean isEseeId(String str) {
        boolean result = isCommonEseeId(str);
        if (!result) {
            result = isSpecialEseeId(str);
        }
        return result;
    }

    /**
     * Nine or ten digits with a non-zero first digit: 123456789 matches, 012345678 and 12345678 do
     * not.
     */
    private boolean isCommonEseeId(String str) {
        if (str == null) {
            return false;
        }
        return Pattern.compile("^([1-9]\\d{8,9}$)").matcher(str).matches();
    }

    /**
     * The same digit rule after a literal zs, for example zs123456789. Such an ID is 11 characters
     * long, so calcDevicePassword does not pad it.
     */
    private boolean isSpecialEseeId(String str) {
        if (str == null) {
            return false;
        }
        return Pattern.compile("^((zs)[1-9]\\d{8,9}$)").matcher(str).matches();
    }

    /**
     * Attaches SIM data to mDeviceInfo before display: a cached file for the eseeid is used first;
     * otherwise the IoT traffic call is made, and only an ack of "200" is applied and cached.
     * handleGetData runs in both cases, but a null mDeviceInfo returns without display.
     */
    private void get4GDeviceInfo(final AlertMessageList alertMessageList) {
        if (mDeviceInfo == null) return;
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceEseeId())) {
            String dir = "sim_card";
            File file = LocalCacheManager.getCacheFile("",
                    10,
                    mDeviceInfo.getDeviceEseeId(), dir);
            if (file.exists()) {
                SimCardInfo simCardInfo = null;
                try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file))) {
                    simCardInfo = JAGson.getInstance().fromJson(reader, SimCardInfo.class);
                } catch (IOException e) {
                    e.printStackTrace();

                }
                // simCardInfo is null when reading the file failed; set4GSimInfo ignores null.
                set4GSimInfo(simCardInfo);
                handleGetData(alertMessageList);
                return;
            }
        }
        OpenAPIManager.getInstance().getIOTController().getMobileTraffic("", mDeviceInfo.getDeviceEseeId(), ""
                , SimCardInfo.class, new JAResultListener<Integer, SimCardInfo>() {

                    @Override
                    public void onResultBack(Integer result, SimCardInfo simCardInfo, IOException e) {
                        if (isFinishing()) return;
                        if (result == 1 && simCardInfo != null && !TextUtils.isEmpty(simCardInfo.getAck()) && "200".equals(simCardInfo.getAck())) {
                            set4GSimInfo(simCardInfo);
                            cacheSimCardInfo(mDeviceInfo.getDeviceEseeId(), simCardInfo);
                        }
                        handleGetData(alertMessageList);
                    }
                });
    }

    /**
     * Copies used and total traffic, stop time and card state onto the device, then writes ICCID
     * and phone number into remoteInfo.IPCam.lte, creating the RemoteInfo and IPCam objects when
     * they are missing.
     */
    private void set4GSimInfo(SimCardInfo simCardInfo) {
        if (simCardInfo == null) return;
        mDeviceInfo.setFlow(simCardInfo.getData().getUsedFlow());
        mDeviceInfo.setAllFlow(simCardInfo.getData().getTotalFlow());
        mDeviceInfo.setStopTime(simCardInfo.getData().getStopTime());
        mDeviceInfo.setCardState(simCardInfo.getData().getCardStatus());

        RemoteInfo remoteInfo = mDeviceInfo.getRemoteInfo();
        RemoteInfo.IPCamClass iPCamClass;
        RemoteInfo.LTEClass lte;
        if (remoteInfo == null) {
            remoteInfo = new RemoteInfo();
            iPCamClass = new RemoteInfo.IPCamClass();
            lte = new RemoteInfo.LTEClass();
        } else {
            iPCamClass = remoteInfo.getIPCam();
            if (iPCamClass == null) {
                iPCamClass = new RemoteInfo.IPCamClass();
                lte = new RemoteInfo.LTEClass();
            } else {
                lte = iPCamClass.getLte();
            }
        }
        lte.setICCID(simCardInfo.getData().getIccid());
        lte.setPhoneNumber(simCardInfo.getData().getPhoneNum());
        // Operator name and signal strength are not in the traffic response, so they are set to
        // blank and 0.
        lte.setOperatorsName("");
        lte.setSignal(0);
        iPCamClass.setLte(lte);
        remoteInfo.setIPCam(iPCamClass);
        mDeviceInfo.setRemoteInfo(remoteInfo);
    }

    /**
     * Finishes a page, whether cached or from the server: it needs a non-empty message list and a
     * loaded device list, otherwise it reports failure. It then signs URLs, fills names, records
     * the page, removes duplicates and updates the adapter on the UI thread.
     */
    private void handleGetData(final AlertMessageList alertMessageList) {
        final List<AlertMessageInfo> list = alertMessageList.getList();
        if (list == null || list.size() <= 0 || mDeviceList == null || mDeviceList.isEmpty()) {
            handleGetDataFailed(SrcStringManager.SRC_failed_to_get_alarm_message);
            return;
        }
        String keyId = alertMessageList.getSts_key_id();
        String keySecret = alertMessageList.getSts_key_secret();
        String token = alertMessageList.getSts_token();
        // URLs are signed only when all three STS values are present; otherwise ossImageUrl stays
        // unset and taps take the non-image branch.
        if (!TextUtils.isEmpty(keyId) && !TextUtils.isEmpty(keySecret) && !TextUtils.isEmpty(token)) {
            handleList(list, keyId, keySecret, token);
        }
        // 推送消息补齐设备名称
        if (alertMessageList.isFromNode() && mDeviceInfo != null) {
            // Every message in a push-node page gets the filtered device's name.
            for (AlertMessageInfo info : list) {
                info.setName(mDeviceInfo.getDeviceName());
            }
        }
        // The page is recorded in the accumulated list before duplicates are removed from it
        // below.
        mAlertMessage.addMessage(alertMessageList);
        //局部刷新
        boolean addHead = false;
        // With caching on, rows already in the adapter (by equals) are removed from the incoming
        // page, because the server page can repeat the cached one. If rows remain and the last new
        // row is later than the last shown row, for example 1200 against 1000, the adapter is told
        // to add them at the head.
        if (mUseCache && mAdapter != null) {
            List<AlertMessageInfo> curList = mAdapter.getAlertMsgList();
            if (curList != null && !curList.isEmpty()) {
                Iterator<AlertMessageInfo> iteratorList = list.iterator();
                while (iteratorList.hasNext()) {
                    AlertMessageInfo dataInfo = iteratorList.next();
                    if (curList.contains(dataInfo)) {
                        iteratorList.remove();
                    }
                }
                if (!list.isEmpty()) {
                    // 比较两个列表最后一条的时间
                    AlertMessageInfo lastInfoData = list.get(list.size() - 1);
                    AlertMessageInfo lastInfoCurrent = curList.get(curList.size() - 1);
                    if (lastInfoData.getTime() > lastInfoCurrent.getTime()) {
                        addHead = true;
                    }
                }
            }
        }
        final boolean finalAddHead = addHead;
        // The adapter is updated on the UI thread, and clearing mIsLoading here marks the end of a
        // successful load.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.addAlertMsgList(list, finalAddHead);
                mSwipeRefresh.setRefreshing(false);
                mIsLoading.set(false);
            }
        });
    }

    /**
     * Finds the device for the tapped message by eseeid: mDeviceInfo first, then a scan of
     * mDeviceList. When neither matches, an unknown-error toast is shown.
     */
    @Override
    public void onItemClick(int position, AlertMessageInfo alertMessageInfo) {
        boolean handled = false;
        if (mDeviceInfo != null) {
            if (alertMessageInfo.getEseeid().equals(mDeviceInfo.getDeviceEseeId())) {
                handled = true;
                gotoItemTypePage(alertMessageInfo, mDeviceInfo);
                Log.i(TAG, "onItemClick1: ------->" + alertMessageInfo.getEseeid() + "\t" + mDeviceInfo.getDeviceEseeId());
            }
        }
        if (!handled) {
            if (mDeviceList != null && mDeviceList.size() > 0) {
                for (DeviceInfo deviceInfo : mDeviceList) {
                    Log.i(TAG, "onItemClick: ------->" + alertMessageInfo.getEseeid() + "\t" + deviceInfo.getDeviceEseeId());
                    if (alertMessageInfo.getEseeid().equals(deviceInfo.getDeviceEseeId())) {
                        handled = true;
                        gotoItemTypePage(alertMessageInfo, deviceInfo);
                        break;
                    }
                }
            }
        }
        if (!handled) {
            Toast.makeText(this,
                    getString(SrcStringManager.SRC_an_unknown_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prepares the device for playback at the alarm and routes by message type. Without a signed
     * image it shows a cloud, LTE, toast or detail screen; with an image it opens a gallery of all
     * image messages in the list.
     */
    private void gotoItemTypePage(AlertMessageInfo alertInfo, DeviceInfo deviceInfo) {
        if (alertInfo == null || deviceInfo == null) {
            return;
        }
        String type = alertInfo.getType();
        String ossUrl = alertInfo.getOssImageUrl();
        String activityLink = null;
        Bundle bundle = new Bundle();
        // Selects the alarm's channel, sizes the thumbnail array to the channel count, and asks
        // the next screen to connect in advance.
        deviceInfo.setCurrentChannel(alertInfo.getChannel());
        deviceInfo.setThumbPaths(new String[deviceInfo.getChannelCount()]);
        deviceInfo.setNeedPreConnect(true);
        // With no device time, the server time in seconds is turned into milliseconds and shifted
        // by the local raw offset; for example, 1,000 s at +8 h gives 1,000,000 + 28,800,000 =
        // 29,800,000.
        if (alertInfo.getDev_time() <= 0) {
            deviceInfo.setDevAlertRecordTime(alertInfo.getTime() * 1000L + TimeZone.getDefault().getRawOffset());
        } else {
            // 响应设备附带的时区字段
            if (TextUtils.isEmpty(alertInfo.getTimezone())) {
                long result = Math.abs(alertInfo.getDev_time() - alertInfo.getTime());
                if (result >= 3000) {
                    deviceInfo.setDevAlertRecordTime(alertInfo.getDev_time() * 1000L);
                } else {
                    deviceInfo.setDevAlertRecordTime(alertInfo.getDev_time() * 1000L + TimeZone.getDefault().getRawOffset());
                }
            } else {
                long resultTime = 0;
                long devTimeMillis = alertInfo.getDev_time();
                // TimeZone.getTimeZone falls back to GMT for an ID it cannot parse, so a bad
                // timezone string adds an offset of 0. Under DST the DST offset in minutes is
                // converted to seconds first: 1,000 s with 60 minutes gives (1,000 + 3,600) *
                // 1,000 ms plus the zone offset.
                TimeZone tz = TimeZone.getTimeZone("GMT" + alertInfo.getTimezone());
                long tzOffset = tz.getRawOffset();
                if (alertInfo.getIsDST() == 1) {
                    resultTime = (devTimeMillis + alertInfo.getDSTOffset() * 60L) * 1000L + tzOffset;
                } else {
                    resultTime = devTimeMillis * 1000L + tzOffset;
                }
                deviceInfo.setDevAlertRecordTime(resultTime);
            }
        }
        deviceInfo.setAlertMessageTime(alertInfo.getTime() * 1000L);
        deviceInfo.setEnableSetting(true);
        deviceInfo.setFromType(DeviceInfo.FromType.AlertMessageList);
        if (TextUtils.isEmpty(ossUrl)) {
            // An expired-cloud alarm on a channel outside the camera list does nothing. With 7 or
            // fewer days left, the cloud store page opens with tag 1; otherwise a renewal toast is
            // shown.
            if (MESSAGE_TYPE_CLOUD_PAST_DUE.equals(type)) {
                int channel = alertInfo.getChannel();
                if (channel >= deviceInfo.getCameraList().size()) {
                    return;
                }
                CameraInfo cameraInfo = deviceInfo.getCameraList().get(channel);
                int remainDay = DateUtil.remainDay(cameraInfo.getEndtime());
                if (remainDay <= 7) {
                    Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                            .with("INTENT_TAG", 1)
                            .with("INTENT_ESEEID", deviceInfo.getDeviceEseeId())
                            .with("INTENT_TRIAL_STATUS", deviceInfo.getTrial_status())
                            .with("INTENT_CHANNEL", deviceInfo.getCameraList().get(alertInfo.getChannel()).getChannel())
                            .with("INTENT_CHANNEL_COUNT", deviceInfo.getChannelCount()).go(this);
                } else {
                    JAToast.show(this, SrcStringManager.SRC_devicelist_alarm_push_channel_Renewal_fee);
                }
            } else if (MESSAGE_TYPE_NOFLOW.equals(type) || MESSAGE_TYPE_PACKAGE.equals(type)) {
                SimCardInfo simCardInfo = null;
                if (!TextUtils.isEmpty(deviceInfo.getDeviceEseeId())) {
                    String dir = "sim_card";
                    File file = LocalCacheManager.getCacheFile("",
                            10,
                            deviceInfo.getDeviceEseeId(), dir);
                    if (file.exists()) {
                        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file))) {
                            simCardInfo = JAGson.getInstance().fromJson(reader, SimCardInfo.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Bundle lteBundle = new Bundle();
                lteBundle.putSerializable("device_info", deviceInfo);
                lteBundle.putString("remote_json", JAGson.getInstance().toJson(deviceInfo.getRemoteInfo()));
                if (simCardInfo != null) {
                    lteBundle.putSerializable("bundle_sim_info", simCardInfo);
                }
                lteBundle.putString("bundle_title", getSourceString(SrcStringManager.SRC_devicesetting_see_details));
                Router.build("com.bravora.modulemain.activity.lte.LTEManagerActivity")
                        .with(lteBundle).go(this);
            } else if (MESSAGE_TYPE_VIDEO_LOSS.equals(type)) {
                JAToast.show(this, getString(SrcStringManager.SRC_play_video_loss));
            } else if (MESSAGE_TYPE_VIDEO_ERROR.equals(type)) {
                JAToast.show(this, getString(SrcStringManager.SRC_devPlay_video_error));
            } else if (MESSAGE_TYPE_HARDDISK_NOTFOUND.equals(type)) {
                JAToast.show(this, getString(SrcStringManager.SRC_devSetting_hardDisk_cannotFind));
            } else if (MESSAGE_TYPE_HARDDISK_ERROR.equals(type)) {
                JAToast.show(this, getString(SrcStringManager.SRC_devSetting_hardDisk_error));
            } else if (MESSAGE_TYPE_HARDDISK_INSUFFICIENT.equals(type)) {
                JAToast.show(this, getString(SrcStringManager.SRC_devSetting_hardDisk_insufficient));
            } else if (MESSAGE_TYPE_TF_ERROR.equals(type)) {
                JAToast.show(this, getString(SrcStringManager.SRC_person_alarm_tf_abnormal));
            } else if (MESSAGE_TYPE_TF_NOT_EXIST.equals(type)) {
                JAToast.show(this, getString(SrcStringManager.SRC_person_alarm_not_exist));
            } else if (MESSAGE_TYPE_BC_LOWPOWER2.equals(type)) {
                handleBcLowpower(alertInfo);
            } else {
                // Any other type opens the message detail screen with the prepared device.
                activityLink = "com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity";
                bundle.putSerializable("_device_info", deviceInfo);
            }
        } else {
            // A bc_lowpower2 image message stops here only when the dialog was shown (level 5 or
            // below); otherwise it opens the gallery like any image message.
            if (MESSAGE_TYPE_BC_LOWPOWER2.equals(type) && handleBcLowpower(alertInfo)) {
                return;
            }
            // 将列表中图片详情的地址集合筛选出来
            List<AlertMessageInfo> messageList = mAdapter.getAlertMsgList();
            List<AlertMessageInfo> tempList = new ArrayList<>();
            for (AlertMessageInfo info : messageList) {
                if (!TextUtils.isEmpty(info.getOssImageUrl())) {
                    tempList.add(info);
                }
            }
            // 当前选中图片的地址
            String url = ossUrl;
            int pos = 0;
            for (int s = 0, size = tempList.size(); s < size; s++) {
                AlertMessageInfo info = tempList.get(s);
                if (url.equals(info.getOssImageUrl())) {
                    // 找到和当前选中图片地址匹配的position
                    pos = s;
                    break;
                }
            }
            bundle.putSerializable("message_list", (ArrayList<AlertMessageInfo>) tempList);
            // mDeviceList is created as an ArrayList and only refilled in place, so the cast
            // holds.
            bundle.putSerializable("device_list", (ArrayList<DeviceInfo>) mDeviceList);
            bundle.putInt("message_position", pos);
            activityLink = "com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity";
        }
        // Only the detail and gallery branches set activityLink; CLEAR_TOP reuses an existing
        // instance of the target screen.
        if (!TextUtils.isEmpty(activityLink)) {
            Router.build(activityLink).with(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
        }
    }

    /**
     * Date chosen in the tablet dialog. The same day is ignored; otherwise the date label shows
     * "today" or the day string, mDateStr follows the new day, and a fresh load starts.
     */
    @Override
    public void onSure(Date date) {
        if (date == null) return;
        String selectedDateStr = mSDF.format(date);
        String selectedDateString = mSDF.format(mSelectedDate);
        if (selectedDateString.equals(selectedDateStr)) {
            return;
        }
        String tips = selectedDateStr.equals(mCurrentDateStr) ?
                getString(SrcStringManager.SRC_person_alarm_selct_time_today) :
                selectedDateStr;
        mDateTv.setText(tips);
        mSelectedDate = date;
        formatDateString(selectedDateStr);
        getAlarmMsg(false);
    }

    /**
     * Pull-to-refresh during a load is ignored; otherwise the list reloads from the first page.
     */
    @Override
    public void onRefresh() {
        if (mIsLoading.get()) return;
        getAlarmMsg(false);
    }

    /**
     * Sends every state change of the switch to the account through setUserOption.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        setUserOption(isChecked);
    }

    /**
     * Tablets pick the date in a dialog answered by onSure; other devices open a picker screen
     * answered in onActivityResult.
     */
    @OnClick(R.id.title_bar_time_filter_fl)
    void onClickDateFilter() {
        if (ApplicationHelper.getInstance().isPad()) {
            DateSelectDialog dateSelectDialog = new DateSelectDialog(this);
            dateSelectDialog.show();
            dateSelectDialog.initData(mSelectedDate);
            dateSelectDialog.setOnAlertDialogClickListener(this);
        } else {
            Router.build("com.bradelor.moduleperson.activity.alarm.DateSelectedActivity")
                    .with("selected_date", mSelectedDate)
                    .requestCode(REQUEST_CODE_SELECTED_DATE).go(this);
        }
    }

    /**
     * Applies the date returned by the picker screen with the same rules as onSure. A missing or
     * unreadable extra, or a result other than OK, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECTED_DATE:
                if (data != null && resultCode == RESULT_OK) {
                    Date date = null;
                    try {
                        date = (Date) data.getSerializableExtra("selected_date");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (date != null) {
                        String selectedDateStr = mSDF.format(date);
                        String selectedDateString = mSDF.format(mSelectedDate);
                        if (selectedDateString.equals(selectedDateStr)) {
                            return;
                        }
                        String tips = selectedDateStr.equals(mCurrentDateStr) ?
                                getString(SrcStringManager.SRC_person_alarm_selct_time_today) :
                                selectedDateStr;
                        mDateTv.setText(tips);
                        mSelectedDate = date;
                        formatDateString(selectedDateStr);
                        getAlarmMsg(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Page cache file name built from device ID, start, count and mDateStr, so another day or
     * window reads another file. The type and time filters are not part of it, which is why
     * choosing any filter turns caching off.
     */
    private String getEncrypCacheName(int start, int count) {
        return EncryptionUtil.encode((mIDFilter + "_" + start + "_" + count + "_" + mDateStr).getBytes());
    }

    /**
     * One push-node cache file per user name.
     */
    private String getPushNodeCacheKey() {
        return EncryptionUtil.encode((UserCache.getInstance().getUserName() + "@push$cache_key").getBytes());
    }

    /**
     * Marks the tapped tab in seleteType, turns its arrow up and toggles the popup. The popup and
     * its listener are created on the first tap with that tab's view as anchor and reused
     * afterwards, while the background is dimmed while it shows.
     */
    @OnClick({R.id.alert_message_day_ll, R.id.alert_message_time_ll, R.id.alert_message_tpye_ll})
    void onClickAlertMessageFilter(View v) {
        if (v.getId() == R.id.alert_message_day_ll) {
            handleArrowIcon(seleteType = DAY, true);
        } else if (v.getId() == R.id.alert_message_time_ll) {
            handleArrowIcon(seleteType = TIME, true);
        } else if (v.getId() == R.id.alert_message_type_ll) {
            handleArrowIcon(seleteType = TYPE, true);
        }
        if (alertMessagePopupWindow == null) {
            alertMessagePopupWindow = new AlertMessagePopupWindow(this, v, mSelectedDate, seleteType);
            alertMessagePopupWindow.setOnAlertMessageItemClickListener(new AlertMessagePopupWindow.OnAlertMessageListener() {
                @Override
                public void onDateSeleteItemClick(Date select, String day, String night) {
                    handleDaySelete(select, day, night);
                }

                @Override
                public void onTimeSeleteItemClick(View view, String startTime, String endTime, String startTimeHM, String endTimeHM) {
                    // Cancel closes the popup, restores the window alpha and closes the time arrow
                    // without changing the filter.
                    if (view.getId() == R.id.alert_message_cancle) {
                        alertMessagePopupWindow.dismiss();
                        setLayoutParamsBackground(true);
                        handleArrowIcon(TIME, false);
                    }
                    // Confirm applies the range only when checkChooseTime accepts it; otherwise a
                    // toast says the end time must be after the start time.
                    if (view.getId() == R.id.alert_message_comfirm) {
                        boolean result = alertMessagePopupWindow.checkChooseTime(startTime, endTime);
                        if (result) {
                            handleTimeSelete(startTime
                                    , endTime, startTimeHM, endTimeHM);
                        } else {
                            Toast.makeText(MessageAlertActivity.this, getString(SrcStringManager.SRC_deviceSetting_Videobackup_endtime_morethan_starttime), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onTypeSeleteItemClick(String type, String tips) {
                    handleTypeSelete(type, tips);
                }

                // Any dismissal restores full opacity and closes the active tab's arrow.
                @Override
                public void onPopupWindowDismiss() {
                    setLayoutParamsBackground(true);
                    handleArrowIcon(seleteType, false);
                }
            });
        }
        if (alertMessagePopupWindow.isShowing()) {
            alertMessagePopupWindow.dismiss();
        } else {
            alertMessagePopupWindow.show(seleteType, mSelectedDate);
            setLayoutParamsBackground(false);
        }
    }

    /**
     * 设置屏幕透明度
     */
    protected void setLayoutParamsBackground(boolean isDismiss) {
        // Sets the whole window's alpha: 0.7 dims the screen behind the popup, and 1.0 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (isDismiss) {
            lp.alpha = 1.0f;
        } else {
            lp.alpha = 0.7f;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Turns caching off and closes the tab. For a picked date it sets the time window from the day
     * and night strings, for example the epoch seconds of that date at each of those times; a
     * parse failure keeps the old values.
     */
    private void handleDaySelete(Date select, String day, String night) {
        mUseCache = false;
        setLayoutParamsBackground(true);
        handleArrowIcon(DAY, false);

        if (select != null) {
            String selectedDateStr = mSDF.format(select);
            String selectedDateString = mSDF.format(mSelectedDate);
            if (!selectedDateString.equals(selectedDateStr)) {
                // Changing the day clears the time-range label back to its default text.
                alertMessageTimeTv.setText(getString(SrcStringManager.SRC_AlarmMessage_time_range));
            }
            try {
                //时间范围
                startTimeInt = (int) (mSDF3.parse(selectedDateStr + " " + day).getTime() / 1000);
                endTimeInt = (int) (mSDF3.parse(selectedDateStr + " " + night).getTime() / 1000);
                Log.d("dbg", "时间范围--》startTimeInt-->" + startTimeInt + "-endTimeInt-" + endTimeInt);
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
            // Only a different day updates the label, mSelectedDate and mDateStr and reloads;
            // picking the same day only changes the time window and does not reload.
            if (!selectedDateString.equals(selectedDateStr)) {
                String tips = selectedDateStr.equals(mCurrentDateStr) ?
                        getString(SrcStringManager.SRC_person_alarm_selct_time_today) :
                        mSDF1.format(select);
                alertMessageDayTv.setText(tips);
                mSelectedDate = select;
                formatDateString(selectedDateStr);
                getAlarmMsg(false);
            }
        }

    }

    /**
     * Both strings must match yyyy-MM-dd HH:mm. A parse failure keeps the previous window, but the
     * label still changes and the list still reloads. Caching is turned off for the rest of the
     * activity.
     */
    private void handleTimeSelete(String startTime, String endTime, String startTimeHM, String endTimeHM) {
        hasedSelectTime = true;
        mUseCache = false;
        alertMessagePopupWindow.dismiss();
        setLayoutParamsBackground(true);
        handleArrowIcon(TIME, false);
        try {
            Date parseStartTime = mSDF3.parse(startTime);
            startTimeInt = (int) (parseStartTime.getTime() / 1000);
            endTimeInt = (int) (mSDF3.parse(endTime).getTime() / 1000);
            Log.d("dbg", "startTime-->" + startTime + "---endTime-->" + endTime + "---startTimeHM-->" + startTimeInt + "--endTimeHM-->" + endTimeInt + "parseStartTime-->" + parseStartTime);
        } catch (Exception e) {
        }
        alertMessageTimeTv.setText(startTimeHM + "-" + endTimeHM);
        getAlarmMsg(false);
    }

    /**
     * Turns caching off, stores the type (bc_lowpower becomes bc_lowpower2), shows the chosen
     * label and reloads from the first page.
     */
    private void handleTypeSelete(String type, String tips) {
        mUseCache = false;
        handleArrowIcon(TYPE, false);
        setLayoutParamsBackground(true);
        if (MESSAGE_TYPE_BC_LOWPOWER.equals(type)) {
            //其他类型中的 电池电量告警 视为 bc_lowpower2
            alertType = MESSAGE_TYPE_BC_LOWPOWER2;
        } else {
            alertType = type;
        }
        alertMessageTypeTv.setText(tips);
        getAlarmMsg(false);
    }

    /**
     * An arrow points up when its tab is opened and down when it is closed; unknown indexes are
     * ignored.
     */
    private void handleArrowIcon(int seleteType, boolean onClick) {
        switch (seleteType) {
            case DAY:
                if (onClick) {
                    alertMessageDayIv.setBackgroundResource(R.mipmap.arrow_top_table_icon);
                } else {
                    alertMessageDayIv.setBackgroundResource(R.mipmap.arrow_bottom_table_icon);
                }
                break;
            case TIME:
                if (onClick) {
                    alertMessageTimeIv.setBackgroundResource(R.mipmap.arrow_top_table_icon);
                } else {
                    alertMessageTimeIv.setBackgroundResource(R.mipmap.arrow_bottom_table_icon);
                }
                break;
            case TYPE:
                if (onClick) {
                    alertMessageTypeIv.setBackgroundResource(R.mipmap.arrow_top_table_icon);
                } else {
                    alertMessageTypeIv.setBackgroundResource(R.mipmap.arrow_bottom_table_icon);
                }
                break;
            default:
                break;
        }
    }

    /**
     * On the UI thread, ends loading and either shows the list (isGone true) or shows the empty
     * view with a message for the active tab. An index outside the three tabs leaves the text
     * null.
     */
    private void handleNoAlertMsgUI(final int seleteType, final boolean isGone) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
                mIsLoading.set(false);
                noAlertMessageLl.setVisibility(isGone ? View.GONE : View.VISIBLE);
                mSwipeRefresh.setVisibility(isGone ? View.VISIBLE : View.GONE);
                String noAlertMsgTips = null;
                switch (seleteType) {
                    case DAY:
                        noAlertMsgTips = getResources().getString(SrcStringManager.SRC_current_date_have_no_alarm_message);
                        break;
                    case TIME:
                        noAlertMsgTips = getResources().getString(SrcStringManager.SRC_alarm_no_message_period);
                        break;
                    case TYPE:
                        noAlertMsgTips = getResources().getString(SrcStringManager.SRC_alarm_no_such_type);
                        break;
                }
                noAlertMessageTv.setText(noAlertMsgTips);
            }
        });
    }

    /**
     * Saves SIM data only for a non-empty eseeid and an ack of "200", in the sim_card cache. The
     * maximum duration of Integer.MAX_VALUE ms is 2,147,483,647 ms, about 24.8 days.
     */
    private void cacheSimCardInfo(String eseeId, SimCardInfo body) {
        if (TextUtils.isEmpty(eseeId)) return;
        if (body == null || !"200".equals(body.getAck())) return;
        File cacheFile = null;
        String dir = "sim_card";
        cacheFile = LocalCacheManager.getCacheFile("",
                10,
                eseeId, dir);
        LocalCacheManager cacheManager = new LocalCacheManager.Builder()
                .setMaxDuration(Integer.MAX_VALUE)
                .setCache(new StringCache())
                .build();
        StringCache.StringSource source = new StringCache.StringSource(cacheFile, JAGson.getInstance().toJson(body));
        cacheManager.put(source, cacheFile.getAbsolutePath(), 10);
    }

    /**
     * Loads the next page when scrolling settles with the last row visible and the last movement
     * was downward, so a flick back up at the end does not trigger paging.
     */
    private class RecyclerScrollHandle extends RecyclerView.OnScrollListener {
        private boolean mScrollDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = recyclerView.getAdapter().getItemCount();
            // This holds the last visible position, not the first fully visible one; it is
            // compared with the last adapter index.
            int firstCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int childCount = recyclerView.getChildCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (firstCompletelyVisibleItemPosition == itemCount - 1 && childCount > 0 && mScrollDown) {
                    getAlarmMsg(true);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Positive dy is downward movement; each scroll event overwrites the flag, so only the
            // last movement counts.
            mScrollDown = (dy > 0 ? true : false);
        }
    }

    // 响应报警类型为bc_lowpower2的消息列表项
    private boolean handleBcLowpower(AlertMessageInfo info) {
        // Reads a battery level such as "15%" by splitting on "%" and parsing the first part. 6 to
        // 19 shows a toast and returns false; 4 or 5 shows the "low" dialog, and 3 or less shows
        // the "run out" dialog, both returning true. 20 and above, or a parse failure, do nothing
        // and return false.
        try {
            // 电池电量
            String bckeyStr = info.getExtraParam().getBckey();
            String[] split = bckeyStr.split("%");
            int key = Integer.parseInt(split[0]);
            if (5 < key && key < 20) {
                JAToast.show(this,getString(SrcStringManager.SRC_person_alarm_Low_battery_alarm));
            } else if (key <= 5) {
                // 两次弹窗提示的内容
                String str = null;
                if (mBcLowpowerDialog == null) {
                    mBcLowpowerDialog = new AlertDialog(this);
                }
                if (3 < key && key <= 5) {
                    str = getSourceString(SrcStringManager.SRC_alarm_battery_low);
                } else if (key <= 3) {
                    str = getSourceString(SrcStringManager.SRC_alarm_battery_run_out);
                }
                mBcLowpowerDialog.show();
                mBcLowpowerDialog.cancelBtn.setVisibility(View.GONE);
                mBcLowpowerDialog.contentTv.setText(str);
                mBcLowpowerDialog.confirmBtn.setText(getResources().getString(SrcStringManager.SRC_confirm));
                // The confirm button takes the theme colour from the app's configuration; a colour
                // string parseColor cannot read throws and falls into the catch.
                mBcLowpowerDialog.confirmBtn.setTextColor(Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor()));
                return true;
            }
        } catch (Exception e) {
            // 电量解析失败时不做处理
        }
        return false;
    }

    /**
     * Runs only when the cloud store option is on. Null capabilities turn cloud record off.
     * Otherwise cloud record is turned off for each capability scanned until one of 5, 8 or 9
     * turns it on, so an empty list leaves it unchanged. Capability 11 turns cloud card on, and
     * nothing here turns it off.
     */
    private void handleCloudStore(DeviceInfo deviceInfo) {
        if (HabitCache.enableCloudStore()) {
            try {
                if (deviceInfo.getCapabilities() != null) {
                    for (Integer capability : deviceInfo.getCapabilities()) {
                        if (capability == 5 || capability == 8 || capability == 9) {
                            deviceInfo.setEnableCloudRecord(true);
                            break;
                        }
                        deviceInfo.setEnableCloudRecord(false);
                    }
                    for (Integer capability : deviceInfo.getCapabilities()) {
                        if (capability == 11) {
                            deviceInfo.setEnableCloudCard(true);
                        }
                    }
                    return;
                }
                deviceInfo.setEnableCloudRecord(false);
            } catch (Exception e) {

            }
        }
    }
}
