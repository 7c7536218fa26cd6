/*
 * onCreate requests the push option and the device list; the device list's reply, whether or not
 * it succeeded, starts the first page of messages. Pages of PAGE_SIZE are fetched for the selected
 * day and the optional device id filter. A pull, a date change or a changed day reloads from 0,
 * and scrolling to the last row appends the next page until the server's total is reached.
 * mLoading lets only one page request run at a time, and every reply is posted to mHandler before
 * it touches views. Tapping a message finds its device and replaces the right pane with either the
 * snapshot gallery or the clip fragment.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.MsgAlertRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.DefaultItemDecoration;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.utils.AlarmMessageHelper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.DateSelectDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The tablet's alarm list (all messages, or one device's): the day's messages page by page, the
 * day picked in a dialog, the push option; a tapped message shows its snapshots, or its clip, in
 * the right pane.
 */
@Route("com.bradelor.moduleperson.activity.alarm.IpadMessageAlertActivity")
public class IpadMessageAlertActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        SwitchButton.OnCheckedChangeListener, MsgAlertRecycleAdapter.ItemClickListener,
        DateSelectDialog.OnAlertDialogClickListener {

    /**
     * Each request asks for this many messages; the next page starts at the number of rows already
     * shown.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The signed snapshot addresses last 60 * 30 = 1800 seconds.
     */
    private static final int IMAGE_EXPIRED_TIME_IN_SECONDS = 60 * 30;

    @BindView(R2.id.common_title_right_fl)
    FrameLayout mTitleBarTimeFilterFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mTitleBarTimeFilterTv;
    @BindView(R2.id.message_push_tv)
    TextView mPushTv;
    @BindView(R2.id.msg_toggle_btn)
    SwitchButton mMsgToggleBtn;
    @BindView(R2.id.msg_swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R2.id.msg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R2.id.msg_date_tv)
    TextView mDateTv;
    @BindView(R2.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R2.id.view_line)
    View viewLine;
    @BindView(R2.id.fragmentlayout)
    RelativeLayout fragmentlayout;
    @BindView(R2.id.main_person_content)
    FrameLayout mContentLayout;

    /**
     * Created with the thread that builds the activity, so runnables posted from request replies
     * run where views may be updated.
     */
    private final Handler mHandler = new Handler();
    /**
     * Filled once by loadDevices. It is used to match messages to devices and is copied into the
     * snapshot pane's arguments.
     */
    private final List<DeviceInfo> mDeviceList = new ArrayList<>();
    private MsgAlertRecycleAdapter mAdapter;
    /**
     * Taken from the "intent_device_id" extra and passed as is to the message and read-count
     * requests; it is null when the extra is absent.
     */
    private String mIDFilter;
    /**
     * Starts at the current time, so the first load shows today.
     */
    private Date mSelectedDate = new Date();
    /** The server's count of the day's messages. */
    private int mTotal;
    /**
     * True while a page request runs. loadPage returns at once while it is set, and the reply
     * resets it on the main thread.
     */
    private boolean mLoading;
    /**
     * Holds the tag of the running page request, or 0 when none is running; onDestroy uses it to
     * remove the call.
     */
    private long mHttpTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_ipad_message_alert);
        ButterKnife.bind(this);
        setThemeTitle(SrcStringManager.SRC_alarmMessage);
        bindBack();
        mIDFilter = getIntent().getStringExtra("intent_device_id");
        mTitleBarTimeFilterTv.setText(SrcStringManager.SRC_person_alarm_filter);
        mPushTv.setText(SrcStringManager.SRC_alarmMessage_messagePush);
        mDateTv.setText(SrcStringManager.SRC_person_alarm_selct_time_today);

        mAdapter = new MsgAlertRecycleAdapter(this);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(this, R.dimen.common_utils_divider_height,
                R.color.src_line_c9, R.dimen.common_utils_padding_left, R.dimen.common_utils_padding_left));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The next page loads only when scrolling stops with the last row in view. For
                // example, with 20 rows shown and a total of 45, the new page starts at 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    loadPage(false);
                }
            }
        });
        mSwipeRefresh.setOnRefreshListener(this);
        mMsgToggleBtn.setOnCheckedChangeListener(this);
        // Both requests start here, but the first page waits for the device list reply, so taps
        // can be matched to devices.
        loadPushOption();
        loadDevices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the manager to remove a page request that is still in flight; the device and push
        // requests are not tracked.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // A pane fragment can take the back press, as the clip pane does in full screen; the
        // activity closes only when the fragment declines it.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.main_person_content);
        if (page instanceof PadBaseFragment && ((PadBaseFragment) page).onBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /** "yyyy-MM-dd h": the day and the phone's hour offset, as the server takes it. */
    private String getDateParam() {
        Calendar calendar = Calendar.getInstance();
        // The offset is in whole hours, and integer division truncates toward zero: UTC+8 gives 8,
        // UTC-5 gives -5 and UTC+5:30 gives 5.
        int offset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / (3600 * 1000);
        // The day is formatted in the phone's zone, and only the day part of mSelectedDate counts,
        // not its time.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mSelectedDate) + " " + offset;
    }

    private void loadDevices() {
        // The spinner shows from the device request until the first page's reply resets it.
        mSwipeRefresh.setRefreshing(true);
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(UserCache.getInstance().getAccessToken(),
                "", 1, true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final DeviceListInfo info, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Replies that arrive once the screen is finishing are dropped
                                // without touching views.
                                if (isFinishing()) {
                                    return;
                                }
                                // Results 1 and 2 both count as success. On failure the device
                                // list stays empty but messages still load, and tapping any of
                                // them then finds no device.
                                if ((result == 1 || result == 2) && info != null && info.getList() != null) {
                                    // The server's list is converted into DeviceInfo objects by a
                                    // round trip through JSON.
                                    List<DeviceInfo> list = JAGson.getInstance().fromJson(JAGson.getInstance().toJson(info.getList()),
                                            new TypeToken<List<DeviceInfo>>() {
                                            }.getType());
                                    for (DeviceInfo device : list) {
                                        // The connect key is the ESee id, with ":port" added when
                                        // a port is set, so id "X" with port "80" gives "X:80".
                                        device.setDeviceConnectKey(TextUtils.isEmpty(device.getPort()) ? device.getDeviceEseeId()
                                                : device.getDeviceEseeId() + ":" + device.getPort());
                                    }
                                    // addAll does not clear first, which holds because loadDevices
                                    // runs only from onCreate.
                                    mDeviceList.addAll(list);
                                }
                                // This runs whatever the result, so the messages still load
                                // without devices.
                                loadPage(true);
                            }
                        });
                    }
                });
    }

    private void loadPage(final boolean fresh) {
        // While a request runs, any other call, fresh or not, returns at once.
        if (mLoading) {
            return;
        }
        // A fresh load starts at 0; otherwise the page starts after the rows shown, so 40 rows
        // give a start of 40.
        final int start = fresh ? 0 : mAdapter.getItemCount();
        // The rows shown are compared with the server's total: with 45 of 45 shown, reaching the
        // end only shows the toast. Before the first reply mTotal is 0, so only fresh loads pass.
        if (!fresh && start >= mTotal) {
            JAToast.show(this, SrcStringManager.SRC_no_more_alarm_message);
            return;
        }
        mLoading = true;
        mSwipeRefresh.setRefreshing(true);
        // The date parameter is captured so the reply can be compared with whatever day is
        // selected when it arrives.
        final String date = getDateParam();
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getAlertMessages(mIDFilter,
                UserCache.getInstance().getAccessToken(), start, PAGE_SIZE, date, AlertMessageList.class,
                new JAResultListener<Integer, AlertMessageList>() {
                    @Override
                    public void onResultBack(final Integer result, final AlertMessageList page, IOException e) {
                        // The tag is cleared as soon as a reply arrives, before the post to the
                        // main thread.
                        mHttpTag = 0;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                // mLoading is reset before the date check so that the reload below
                                // is not blocked by this same request.
                                mLoading = false;
                                mSwipeRefresh.setRefreshing(false);
                                // onSure's own loadPage is dropped while a request runs, so this
                                // check is what moves the list to a newly picked day or a changed
                                // hour offset; the stale reply is discarded.
                                if (!date.equals(getDateParam())) {
                                    loadPage(true);
                                    return;
                                }
                                // Only result 1 counts here, unlike the device list, which also
                                // accepts 2.
                                if (result != 1 || page == null || page.getList() == null) {
                                    JAToast.show(IpadMessageAlertActivity.this, SrcStringManager.SRC_failed_to_get_alarm_message);
                                    return;
                                }
                                // Rows are cleared only once a good reply is in, so a failed
                                // refresh keeps the old rows.
                                if (fresh) {
                                    mAdapter.clear();
                                }
                                // Every page's reply replaces the total, which bounds later
                                // appends.
                                mTotal = page.getCount();
                                // Each message's snapshot address is set before the rows are
                                // added. A message left unsigned opens as a clip when tapped (see
                                // onItemClick).
                                signImages(page);
                                mAdapter.addAlertMsgList(page.getList(), false);
                                // The empty view follows the server's total, not the number of
                                // rows shown.
                                findViewById(R.id.no_alert_message_ll).setVisibility(mTotal == 0 ? View.VISIBLE : View.GONE);
                                ((TextView) findViewById(R.id.no_alert_message_tv)).setText(SrcStringManager.SRC_current_date_have_no_alarm_message);
                                // Sends the filter, date and total with a null listener, so
                                // nothing waits on the reply.
                                OpenAPIManager.getInstance().getDeviceController()
                                        .updateMessageReadCount(mIDFilter, date, mTotal, true, null, null);
                            }
                        });
                    }
                });
    }

    /** Signs the snapshots' addresses with the page's temporary storage credentials. */
    private void signImages(AlertMessageList page) {
        // Without a key id nothing is signed, and every message keeps its snapshot address as it
        // came.
        if (TextUtils.isEmpty(page.getSts_key_id())) {
            return;
        }
        // One credential set serves the whole page, while a client is built for each message
        // because each message names its own endpoint.
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(page.getSts_key_id(),
                page.getSts_key_secret(), page.getSts_token());
        for (AlertMessageInfo info : page.getList()) {
            // A message without an endpoint, bucket or object name is left unsigned.
            if (!TextUtils.isEmpty(info.getEndpoint()) && !TextUtils.isEmpty(info.getBucket())
                    && !TextUtils.isEmpty(info.getProject_name())) {
                try {
                    info.setOssImageUrl(new OSSClient(this, info.getEndpoint(), provider)
                            .presignConstrainedObjectURL(info.getBucket(), info.getProject_name(), IMAGE_EXPIRED_TIME_IN_SECONDS));
                } catch (ClientException e) {
                    // A signing failure is only logged; the rest of the page is still signed.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The first device with the same ESee id wins. mDeviceList is never null here, but it may be
     * empty.
     */
    private DeviceInfo getDevice(AlertMessageInfo info) {
        for (DeviceInfo device : mDeviceList) {
            if (info.getEseeid() != null && info.getEseeid().equals(device.getDeviceEseeId())) {
                return device;
            }
        }
        return null;
    }

    @Override
    public void onItemClick(int position, AlertMessageInfo alertMessageInfo) {
        DeviceInfo device = getDevice(alertMessageInfo);
        // A message whose device is not in mDeviceList opens nothing.
        if (device == null) {
            JAToast.show(this, SrcStringManager.SRC_an_unknown_error);
            return;
        }
        PadBaseFragment page;
        // A message without a signed snapshot address opens its clip, and one with an address
        // opens the gallery.
        if (TextUtils.isEmpty(alertMessageInfo.getOssImageUrl())) {
            page = new MessageDisplayFragment();
            page.setArguments(AlarmMessageHelper.clipBundle(device, alertMessageInfo));
        } else {
            // The gallery pages only through signed messages, so the tapped message's index is
            // taken within that filtered list: with rows A, B (unsigned) and C, tapping C gives
            // position 1.
            ArrayList<AlertMessageInfo> snapshots = new ArrayList<>();
            for (AlertMessageInfo info : mAdapter.getAlertMsgList()) {
                if (!TextUtils.isEmpty(info.getOssImageUrl())) {
                    snapshots.add(info);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable(MessageScreenInfoFragment.BUNDLE_MESSAGE_LIST, snapshots);
            bundle.putSerializable(MessageScreenInfoFragment.BUNDLE_DEVICE_LIST, new ArrayList<>(mDeviceList));
            bundle.putInt(MessageScreenInfoFragment.BUNDLE_MESSAGE_POSITION, snapshots.indexOf(alertMessageInfo));
            page = new MessageScreenInfoFragment();
            page.setArguments(bundle);
        }
        // The pane's back stack is emptied first, so the new pane replaces everything shown
        // before, not just the top entry.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_person_content, page).commit();
    }

    @OnClick(R2.id.common_title_right_fl)
    void onClickDateFilter() {
        DateSelectDialog dialog = new DateSelectDialog(this);
        dialog.show();
        dialog.initData(mSelectedDate);
        dialog.setOnAlertDialogClickListener(this);
    }

    @Override
    public void onSure(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Comparing formatted days ignores the time of day, so picking the same day again reloads
        // nothing.
        if (format.format(date).equals(format.format(mSelectedDate))) {
            return;
        }
        mSelectedDate = date;
        // Today shows as the "today" label, and any other day as its yyyy-MM-dd text.
        mDateTv.setText(format.format(date).equals(format.format(new Date()))
                ? getSourceString(SrcStringManager.SRC_person_alarm_selct_time_today) : format.format(date));
        // If a page request is still running, this call is dropped by mLoading, and the reply's
        // date check reloads instead.
        loadPage(true);
    }

    @Override
    public void onRefresh() {
        loadPage(true);
    }

    private void loadPushOption() {
        OpenAPIManager.getInstance().getUserController().optionOperation(UserCache.getInstance().getAccessToken(),
                false, false, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final LoginUserInfo info, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The switch is on only for result 1 with alarmswitch 1; any
                                // failure shows it off.
                                mMsgToggleBtn.setChecked(result == 1 && info != null && info.getAlarmswitch() == 1);
                            }
                        });
                    }
                });
    }

    @Override
    public void onCheckedChanged(SwitchButton view, final boolean isChecked) {
        // Unlike loadPushOption, this passes true and the new state.
        OpenAPIManager.getInstance().getUserController().optionOperation(UserCache.getInstance().getAccessToken(),
                true, isChecked, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(final Integer result, LoginUserInfo info, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the switch is set to the opposite of the state that
                                // was requested.
                                mMsgToggleBtn.setChecked(result == 1 ? isChecked : !isChecked);
                            }
                        });
                    }
                });
    }
}
