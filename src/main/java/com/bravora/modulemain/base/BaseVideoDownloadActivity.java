/*
 * Base screen where the user picks recordings of one camera channel and downloads them, leaving
 * the transfer itself to subclasses through startDownload, downloadNext and stopDownload. onCreate
 * binds the views, then initBase reads the launch extras and initView builds the list; the
 * subclass's initData fills videoDownloadList and calls setDataAndPosition, which groups records
 * by hour. Taps queue records in the static selectedList with 1-based download indices. The
 * download button runs permission, network and connection checks before calling startDownload.
 * Subclasses report progress through handleProgressChanged and finished or removed files through
 * updateDownloadedRecord, while updateDownloadStatus drives the bottom bar and the result popup
 * from the shared downloadState.
 */
package com.bravora.modulemain.base;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.bradelor.moduleperson.decoration.StickyHeaderItemDecoration;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.VideoDownloadRecyclerAdapter;
import com.bravora.modulemain.dialog.DownloadedTipsDialog;
import com.bravora.modulemain.event.DownloadResultEvent;
import com.bravora.modulemain.pojo.RecordItemInfo;
import com.bravora.modulemain.pojo.VideoDownloadGroupInfo;
import com.bravora.modulemain.utils.JAEventBus;
import com.bravora.modulemain.widget.CircleProgressBar;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The adapter calls onClickGroupItem through the OnClickGroupListener interface; the adapter is
 * registered as listener in initView.
 */
public abstract class BaseVideoDownloadActivity extends BaseActivity implements VideoDownloadRecyclerAdapter.OnClickGroupListener {
    public static final String KEY_DEVICE_ID = "key_device_id";
    public static final String KEY_START_TIME = "key_start_time";
    public static final String KEY_END_TIME = "key_end_time";
    public static final String KEY_CHANNEL = "key_channel";
    public static final String KEY_DOWNLOAD_TYPE = "key_download_type";
    public static final String KEY_SELECT_DAY = "key_select_day";
    public static final String KEY_SELECT_INFO_TIME = "key_select_info_time";
    public static final String KEY_UTC_TIME = "key_utc_time";
    public static final String KEY_CAMEAR_INFO = "key_camera_info";
    public static final String KEY_DAYLIGHTOFTIME = "key_daylightof_time";
    public static final String KEY_TIMEZONE = "key_timezone";

    private static final float ENABLE_ALPHA = 1f;
    private static final float DISABLE_ALPHA = 0.6F;

    /**
     * These status values double as indexes into downloadBtnTexts in updateNumSelected, so they
     * must stay within 0..3.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOAD_SUCCESS = 2;
    public static final int STATUS_DOWNLOAD_FAIL = 3;

    /**
     * Static, so every instance shares it; updateDownloadStatus returns early when asked for the
     * value already stored here.
     */
    public static int downloadState;
    /**
     * Static queue of the records picked for download, in download order. Index 0 is the record
     * whose progress handleProgressChanged updates and that is marked failed on
     * STATUS_DOWNLOAD_FAIL. initBase recreates it.
     */
    public static List<RecordItemInfo> selectedList;
    protected Context context;
    protected List<VideoDownloadGroupInfo> videoDownloadGroupList;
    protected List<RecordItemInfo> videoDownloadList;
    protected VideoDownloadRecyclerAdapter adapter;
    protected PopupWindow downloadTipsWindow;
    /**
     * Height of the result popup's content, measured once in initWindow and used to place the
     * popup and size the list animation.
     */
    protected int downloadTipsWindowHeight;
    /**
     * Button text resources indexed by download status, filled in initBase.
     */
    protected int[] downloadBtnTexts;
    protected String connectKey;
    protected CameraInfo cameraInfo;
    protected int currentChannel;
    /**
     * Number of records finished in the current run. It is added to the queue size to form each
     * record's download index and is shown in the failure message. It resets to 0 on STATUS_NORMAL
     * and after a success popup.
     */
    protected int downloadedNum;
    /**
     * Starts at -1. OnClickDownload refuses to start while it is 0, the network receiver sets it
     * to 12, and the failure branch of updateDownloadStatus tests for 12.
     */
    protected int connectState = -1;

    /**
     * Read from KEY_DOWNLOAD_TYPE with default 1. A value of 0 selects the cloud-download title,
     * network-loss abort and image pause on scroll; any other value gets the card-download title,
     * and 1 also gets seconds-based start matching and speed tracking.
     */
    protected int downloadType;
    /**
     * Start time of the record to preselect. handleRecordList divides it by 1000 when downloadType
     * is 1.
     */
    protected long enterInfoStartTime;
    protected boolean isClickCancel;

    protected LoadingDialog loadingDialog;
    protected CommonTipDialog checkAlertDialog, cancelDialog;
    protected DownloadedTipsDialog downloadedDialog;

    @BindView(R2.id.title_bg_fl)
    FrameLayout mTitleBgFl;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;
    @BindView(R2.id.download_promptLayout)
    LinearLayout promptLayout;
    @BindView(R2.id.download_recyclerView)
    public JARecyclerView recyclerView;
    @BindView(R2.id.download_resourceLayout)
    RelativeLayout resourceLayout;
    @BindView(R2.id.download_empty_tv)
    TextView emptyTv;
    @BindView(R2.id.download_bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R2.id.download_cancel_tv)
    TextView cancelTv;
    @BindView(R2.id.download_tv)
    TextView downloadTv;
    @BindView(R2.id.right_fl)
    FrameLayout rightFl;
    @BindView(R2.id.download_ProgressIv)
    ImageView downloadProgressIv;
    @BindView(R2.id.download_progress_tv)
    TextView downloadProgressTv;
    @BindView(R2.id.btn_to_top)
    Button toTop;

    // 无网络提醒
    @BindView(R2.id.network_title_ll)
    LinearLayout mNetworkTitleLl;
    @BindView(R2.id.tv_network_tip)
    TextView mNetworkTipTv;
    /**
     * offset and sumDistance track how far the list has scrolled so the back-to-top button can be
     * shown. isScroll lets the real offset seed sumDistance only once.
     */
    private int offset;
    private int sumDistance;
    private boolean isScroll = true;

    protected ValueAnimator animDownloadTipsWindowShow;
    protected ValueAnimator animDownloadTipsWindowDismiss;

    protected Handler mainHandler;

    /**
     * Message that resumes image requests once scrolling has been idle for TIME_INTERVAL
     * milliseconds.
     */
    private static final int MSG_RESUME_REQUEST = 123;
    private static final long TIME_INTERVAL = 3000L;
    /**
     * Set while paused so that scroll state callbacks arriving then are ignored.
     */
    private boolean isPause;

    protected DownloadTipsViewHolder downloadTipsViewHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_video_download_list);
        context = this;
        // Views are bound before initBase registers the network receiver, because the receiver
        // writes to bound views. initView must follow initBase because it reads downloadType.
        JAEventBus.getInstance().register(this);
        ButterKnife.bind(this);
        initBase();
        initView();
        initData();
    }

    /**
     * Inner, not static, so it reads the activity's downloadedNum, selectedList, context and
     * resources directly. It is created in initWindow with the popup's content view.
     */
    public class DownloadTipsViewHolder {

        @BindView(R2.id.download_tips_layout)
        LinearLayout downloadTipsLayout;
        @BindView(R2.id.download_tips_iv)
        ImageView downloadTipsIv;
        @BindView(R2.id.download_tips_tv)
        TextView downloadTipsTv;
        @BindView(R2.id.check_tv)
        TextView checkTv;
        @BindView(R2.id.progress_cp)
        public CircleProgressBar progressBar;

        DownloadTipsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R2.id.check_tv})
        public void onClickCheck(View view) {
            // Opens the local resources screen by route name through the router library.
            Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity").go(context);
        }

        /**
         * STATUS_DOWNLOADING is not handled and leaves the views as they are. Under STATUS_NORMAL
         * only the check label and icon are hidden, so the last message text remains.
         */
        public void updateTips(int status) {
            switch (status) {
                case STATUS_DOWNLOAD_SUCCESS:
                    checkTv.setVisibility(View.VISIBLE);
                    checkTv.setText(SrcStringManager.SRC_playback_view_download);
                    downloadTipsTv.setText(SrcStringManager.SRC_playback_download_success);
                    downloadTipsLayout.setBackgroundColor(getResources().getColor(R.color.src_c52));
                    downloadTipsIv.setVisibility(View.VISIBLE);
                    downloadTipsIv.setImageResource(R.mipmap.success_icon);
                    break;
                case STATUS_DOWNLOAD_FAIL:
                    // The view-downloads link is offered only when at least one file of this run
                    // finished.
                    if (downloadedNum > 0) {
                        checkTv.setVisibility(View.VISIBLE);
                        checkTv.setText(SrcStringManager.SRC_playback_view_download);
                    } else {
                        checkTv.setVisibility(View.GONE);
                    }
                    // The format gets the queue size and the finished count as strings. For
                    // example, with 3 records still queued and 2 finished, the arguments are "3"
                    // and "2".
                    downloadTipsTv.setText(String.format(getString(SrcStringManager.SRC_preview_download_fail), selectedList.size() + "", downloadedNum + ""));
                    downloadTipsLayout.setBackgroundColor(getResources().getColor(R.color.src_c53));
                    downloadTipsIv.setVisibility(View.VISIBLE);
                    downloadTipsIv.setImageResource(R.mipmap.fail_icon);
                    break;
                case STATUS_NORMAL:
                    checkTv.setVisibility(View.GONE);
                    downloadTipsIv.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes image loading in case a fling paused it and no resume message has run yet.
        isPause = false;
        if (Glide.with(this).isPaused()) {
            //进行恢复操作
            Glide.with(this).resumeRequests();
        }
    }

    @Override
    protected void onPause() {
        isPause = true;
        // Stopping the scroll on pause prevents a settling fling from continuing in the
        // background.
        recyclerView.stopScroll();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending resume message so it cannot reach Glide after the activity is gone.
        mainHandler.removeMessages(MSG_RESUME_REQUEST);
        JAEventBus.getInstance().unregister(this);
        // Balances the registerReceiver call in initBase.
        unregisterReceiver(networkChangeReceiver);
        if (downloadTipsWindow != null && downloadTipsWindow.isShowing()) {
            downloadTipsWindow.dismiss();
            downloadTipsWindow = null;
        }
        // Lets the subclass halt any transfer still running before the activity is destroyed.
        stopDownload();
        super.onDestroy();
    }

    // #############################初始化#############
    protected void initBase() {
        // Requires launch extras carrying a CameraInfo under KEY_CAMEAR_INFO; without extras or
        // that object, the getExtras result or the getConnectKey call raises a
        // NullPointerException.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        downloadType = bundle.getInt(KEY_DOWNLOAD_TYPE, 1);
        cameraInfo = (CameraInfo) bundle.getSerializable(KEY_CAMEAR_INFO);
        connectKey = cameraInfo.getConnectKey();
        currentChannel = bundle.getInt(KEY_CHANNEL);
        enterInfoStartTime = bundle.getLong(KEY_SELECT_INFO_TIME, 0);

        videoDownloadGroupList = new ArrayList<>();
        videoDownloadList = new ArrayList<>();
        // A LinkedList suits this queue, since failed records are reinserted at the head and
        // progress always reads the head.
        selectedList = new LinkedList<>();

        // Created on the UI thread in onCreate, so this handler runs its messages and posted
        // runnables on the main looper.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == MSG_RESUME_REQUEST) {
                    Glide.with(BaseVideoDownloadActivity.this).resumeRequests();
                }
            }
        };

        // 实例化网络状态监听广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered in onDestroy.
        registerReceiver(networkChangeReceiver, filter);

        // The index is the download status. Idle and success both show the selected count,
        // downloading shows the downloading text, and failure shows the continue-download text.
        // For example, in state 3 with 2 queued, the button reads the continue text formatted with
        // 2.
        downloadBtnTexts = new int[4];
        downloadBtnTexts[0] = SrcStringManager.SRC_preview_download_number;
        downloadBtnTexts[1] = SrcStringManager.SRC_Playback_downloading;
        downloadBtnTexts[2] = SrcStringManager.SRC_preview_download_number;
        downloadBtnTexts[3] = SrcStringManager.SRC_preview_continue_download;
    }

    private void initStatusBar() {
        if (!StatusBarUtils.isStatusBarEnable(this)) return;
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        if (downloadType == 0) {
            setBaseTitle(getString(SrcStringManager.SRC_playback_cloud_video_download));
        } else {
            setBaseTitle(getString(SrcStringManager.SRC_playback_tf_card_download));
        }

        initStatusBar();
        mTitleBgFl.setBackgroundColor(Color.WHITE);
        mTitleTv.setTextColor(Color.rgb(1, 1, 1));
        mCommonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        rightFl.setVisibility(View.VISIBLE);

        cancelTv.setText(SrcStringManager.SRC_cancel);
        cancelTv.setTextColor(getResources().getColor(R.color.src_text_c19));
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(this, 16));

        // The progress entry starts disabled; setProgressEnable(true) turns it blue while a
        // download runs.
        downloadProgressTv.setText(SrcStringManager.SRC_preview_download_progress);
        setProgressEnable(false);

        adapter = new VideoDownloadRecyclerAdapter(this);
        // The custom layout manager makes computeVerticalScrollOffset account for items of
        // different heights.
        recyclerView.setLayoutManager(new OffsetLinearLayoutManager(this));
        adapter.setOnClickGroupListener(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the back-to-top button once the accumulated scroll reaches one list
                // height. For example, with an 1000px list, the button appears after scrolling
                // 1000px down and hides again below that.
                sumDistance += dy;
                if (sumDistance >= recyclerView.getHeight()) {
                    toTop.setVisibility(View.VISIBLE);
                } else {
                    toTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isPause) {
                    return;
                }
                // Seeds sumDistance from the measured offset on the first scroll state change
                // only; after that, onScrolled deltas keep it current.
                if (isScroll) {
                    offset = recyclerView.computeVerticalScrollOffset();
                    sumDistance = offset;
                    isScroll = false;
                }
                // Card downloads (type 1) skip the pause/resume of image loading below.
                if (downloadType == 1) {
                    return;
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Resumes image loading 3000 ms after the list comes to rest. The settling
                        // case below cancels this message, so a new fling postpones the resume.
                        mainHandler.sendEmptyMessageDelayed(MSG_RESUME_REQUEST, TIME_INTERVAL);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mainHandler.removeMessages(MSG_RESUME_REQUEST);
                        Glide.with(context).pauseRequests();
                        break;
                }
            }
        });
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        StickyHeaderItemDecoration.Callback callback = new StickyHeaderItemDecoration.Callback() {
            @Override
            public String getDate(int position) {
                // The sticky header shows each group's hour label, indexed by group position.
                return videoDownloadGroupList.get(position).getGroupTime();
            }

            @Override
            public int getPosCode(int position) {
                return 0;
            }

            @Override
            public boolean isLastRow(int position) {
                return false;
            }
        };
        recyclerView.addItemDecoration(new StickyHeaderItemDecoration(this, Color.parseColor("#F0F0F5"), 4, callback));

        // The normal branch calls adapter.setEditMode, so this must come after the adapter is
        // created. The call does nothing if downloadState is already STATUS_NORMAL.
        updateDownloadStatus(STATUS_NORMAL);
        loadingDialog = new LoadingDialog(this);
    }

    protected abstract void initData();

    // ############################UI更新#############
    // 更新下载状态
    protected void updateDownloadStatus(int state) {
        // A state change after finishing would touch views and dialogs of a dead activity, so it
        // is dropped.
        if (isFinishing() || isDestroyed()) return;

        if (this.downloadState == state) return;

        this.downloadState = state;
        // Called after the new state is stored, because the button text is picked by
        // downloadState.
        updateNumSelected();
        switch (downloadState) {
            case STATUS_NORMAL:
                downloadedNum = 0;
                adapter.setEditMode(true);
                setProgressEnable(false);
                if (downloadTipsWindow != null)
                    dismissDownloadTipsWindow();
                break;

            case STATUS_DOWNLOADING:
                adapter.setEditMode(false);
                setProgressEnable(true);
                if (downloadTipsWindow != null)
                    dismissDownloadTipsWindow();
                break;

            case STATUS_DOWNLOAD_SUCCESS:
                adapter.setEditMode(true);
                setProgressEnable(false);
                // Shows the result popup above the bottom bar, fills it for this status and hides
                // it again after 5000 ms.
                showDownloadTipsWindow(bottomLayout);
                downloadTipsViewHolder.updateTips(state);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDownloadTipsWindow();
                    }
                }, 5000);
                // The counter is reset only after updateTips has drawn the result.
                downloadedNum = 0;
                break;

            case STATUS_DOWNLOAD_FAIL:
                adapter.setEditMode(true);
                setProgressEnable(false);
                // Unlike the success case, downloadedNum is kept here, and the fail message uses
                // it.
                showDownloadTipsWindow(bottomLayout);
                downloadTipsViewHolder.updateTips(state);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDownloadTipsWindow();
                    }
                }, 5000);
                // With nothing queued, this returns and skips the progress-screen notification.
                if (selectedList.size() == 0) return;
                // The head of the queue is the record that failed; updateDownloadedRecord puts a
                // failed record back there before this runs.
                selectedList.get(0).setDownloadResult(STATUS_DOWNLOAD_FAIL);
                // The progress screen is told only when it is on top. With connectState 12 it
                // receives an isNetworkActiveClosed event. Otherwise it receives a failure event,
                // and startDownload(false) is called again right away.
                if (isForeground(context, "VideoDownloadProgressActivity")) {
                    if (connectState == 12) {
                        Log.d("aaaaa", "网络断开    在前台");
                        DownloadResultEvent event = new DownloadResultEvent();
                        event.isNetworkActiveClosed = true;
                        JAEventBus.getInstance().post(event);
                    } else {
                        // 网络没关闭返回下载失败
                        Log.d("aaaaa", "下载失败    在前台");
                        DownloadResultEvent event = new DownloadResultEvent();
                        event.isSuccess = false;
                        JAEventBus.getInstance().post(event);
                        startDownload(false);
                    }
                }
                break;
        }
    }

    /**
     * The button shows a plain download label when nothing is queued, or the status text formatted
     * with the queue size. It is disabled, and cancel hidden, while the queue is empty or a
     * download runs.
     */
    protected void updateNumSelected() {
        if (selectedList.size() == 0) {
            downloadTv.setText(SrcStringManager.SRC_deviceSetting_videoBackup_download);
        } else {
            downloadTv.setText(String.format(getString(downloadBtnTexts[downloadState]), selectedList.size()));
        }
        if (selectedList.size() == 0 || downloadState == STATUS_DOWNLOADING) {
            // 下载按钮
            setCancelAndDownloadEnable(false);
        } else {
            setCancelAndDownloadEnable(true);
        }
    }

    private void setCancelAndDownloadEnable(boolean enable) {
        if (enable) {
            downloadTv.setEnabled(true);
            downloadTv.setAlpha(ENABLE_ALPHA);
            cancelTv.setVisibility(View.VISIBLE);
        } else {
            downloadTv.setEnabled(false);
            downloadTv.setAlpha(DISABLE_ALPHA);
            cancelTv.setVisibility(View.GONE);
        }
    }

    private void setProgressEnable(boolean downloading) {
        if (downloading) {
            downloadProgressTv.setTextColor(getResources().getColor(R.color.src_blue));
            downloadProgressTv.setEnabled(true);
            downloadProgressIv.setVisibility(View.VISIBLE);
        } else {
            downloadProgressTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            downloadProgressTv.setEnabled(false);
            downloadProgressIv.setVisibility(View.GONE);
        }
    }

    /**
     * The empty prompt replaces the list and the bottom bar; cancel is hidden explicitly because
     * updateNumSelected may have shown it.
     */
    protected void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            promptLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            cancelTv.setVisibility(View.GONE);
            resourceLayout.setVisibility(View.GONE);
        } else {
            promptLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            resourceLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void failToConnected(boolean isFirst) {
        // cancelDownload(false) only creates the cancel dialog if needed and shows nothing;
        // isFirst is not used.
        cancelDownload(false);
    }

    // #############################数据切换#############
    protected void setRecordPosition() {
        for (int i = 0; i < videoDownloadGroupList.size(); i++) {
            List<RecordItemInfo> recordItemInfos = videoDownloadGroupList.get(i).getListInfo();
            for (int j = 0; j < recordItemInfos.size(); j++) {
                RecordItemInfo info = recordItemInfos.get(j);
                info.setRecordGroupIndex(i);
                info.setRecordPositionIndex(j);
            }
        }
    }

    /**
     * Looks the record up again by its stored indices, so the caller gets the instance held in the
     * grouped list.
     */
    protected RecordItemInfo getCurrentRecord(RecordItemInfo selectedItemInfo) {
        List<RecordItemInfo> list = videoDownloadGroupList.get(selectedItemInfo.getRecordGroupIndex()).getListInfo();
        return list.get(selectedItemInfo.getRecordPositionIndex());
    }

    /**
     * Called when a queued record finishes, fails or is dropped. A non-empty local path means the
     * record was started. In that case, isRemove deletes the partial file, a missing file means
     * failure, and an existing file is counted as downloaded. Returns false only in the failure
     * case. Most UI updates are posted via mainHandler or runOnUiThread rather than run inline.
     */
    protected boolean updateDownloadedRecord(RecordItemInfo info, boolean isRemove) {
        final RecordItemInfo currentRecord = getCurrentRecord(info);
        final String filePath = info.getLocalPath();
        // 首先判断是否是下载中的录像
        if(!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (isRemove) {
                try {
                    // Removing a record in progress discards its partial file.
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("aaaaaa", "正在下载的录像移除");
                currentRecord.setSelected(false);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(currentRecord.getRecordGroupIndex(), currentRecord.getRecordPositionIndex());
                    }
                });

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateNumSelected();
                    }
                });
                return true;
            }
            if (!file.exists()) {
                try {
                    Log.d("aaaaaa", "下载失败");
                    file.delete();
                    // 将下载失败的录像放到下载列表第一项
                    selectedList.add(0, info);
                    stopDownload();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the UI thread, since updateDownloadStatus changes views
                            // and dialogs.
                            updateDownloadStatus(STATUS_DOWNLOAD_FAIL);
                        }
                    });
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            currentRecord.setDownloaded(true);
            currentRecord.setSelected(false);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemChanged(currentRecord.getRecordGroupIndex(), currentRecord.getRecordPositionIndex());
                }
            });
            // Raises the offset that later download indices and the failure message use.
            downloadedNum++;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateNumSelected();
                    if (!isRemove && isForeground(context, "VideoDownloadProgressActivity")) {
                        Log.d("aaaaaa", "下载成功消息发送");
                        // 下载结果返回给ProgressActivity
                        DownloadResultEvent event = new DownloadResultEvent();
                        event.isSuccess = true;
                        JAEventBus.getInstance().post(event);
                    }
                }
            });
        } else {
            // Without a local path the record was never started, so it only needs deselecting and
            // no file is touched.
            Log.d("aaaaaa", "没在下载的录像移除");
            // 没在下载的录像移除
            currentRecord.setSelected(false);
            // Refreshing while the list is laying out is skipped, since the adapter refuses
            // notifications in the middle of a layout pass.
            if (!recyclerView.isComputingLayout()) {
                adapter.notifyItemChanged(currentRecord.getRecordGroupIndex(), currentRecord.getRecordPositionIndex());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateNumSelected();
                }
            });
        }
        return true;
    }

    // #############################弹窗#############
    public void cancelDownload(boolean isTipsClick) {
        if (cancelDialog == null) {
            cancelDialog = new CommonTipDialog(context);
            cancelDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    isClickCancel = true;
                    stopDownload();
                    if (cancelDialog != null) {
                        cancelDialog.dismiss();
                    }
                    finish();
                }

                @Override
                public void cancel(View v) {
                    if (cancelDialog != null) {
                        cancelDialog.dismiss();
                    }
                }

                @Override
                public void dismiss(boolean isClickDismiss) {

                }
            });
        }
        if (isTipsClick) {
            cancelDialog.show();
            cancelDialog.mContentTv.setText(SrcStringManager.SRC_palyback_interrupt_download);
            cancelDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
            cancelDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_playback_break_download));
        }
    }

    /**
     * The listener is attached only when the dialog is first created, so later calls keep the
     * first listener they passed.
     */
    protected void showCheckAlertDialog(CommonTipDialog.ClickListener clickListener) {
        if (checkAlertDialog == null) {
            checkAlertDialog = new CommonTipDialog(context);
            checkAlertDialog.setClickListener(clickListener);
        }
        checkAlertDialog.show();
        checkAlertDialog.mContentTv.setText(getString(SrcStringManager.SRC_playback_download_traffic));
        checkAlertDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
        checkAlertDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_interface_continue));
    }

    /**
     * Unlike the alert dialog, this one takes the caller's listener on every call.
     */
    protected void showDownloadedDialog(DownloadedTipsDialog.ClickListener clickListener) {
        if (downloadedDialog == null) {
            downloadedDialog = new DownloadedTipsDialog(context);
        }
        downloadedDialog.setClickListener(clickListener);
        downloadedDialog.show();

        downloadedDialog.mContentTv.setText(SrcStringManager.SRC_playback_download_again);
        downloadedDialog.mContinueBtn.setText(SrcStringManager.SRC_deviceSetting_videoBackup_continueLoading);
        downloadedDialog.mConfirmBtn.setText(SrcStringManager.SRC_playback_go_to_watch);
    }

    // #############################文件操作#############
    protected String handleFile(final RecordItemInfo info) {
        // 判断fileDir是否存在
        String backupDir = FileUtil.createFileDir(FileUtil.getBackupDir());
        if (TextUtils.isEmpty(backupDir)) return null;

        // The name is millis_channel_connectKey_timeArea. For example, on channel 2 it is
        // "<millis>_2_<connectKey>_<timeArea>.mp4".
        final String targetFile = backupDir + "/" + getFileName(info) + ".mp4";
        File file = new File(targetFile);
        info.setLocalPath(targetFile);
        File dirFile = new File(backupDir);

        // 删除已下载部分片段
        if (dirFile.exists()) {
            // Earlier files for the same record differ only in the leading timestamp, so they are
            // matched by file key. Only the first match is deleted.
            String[] files = dirFile.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.contains(getFileKey(info));
                }
            });
            if (files != null && files.length > 0) {
                deleteTheFile(backupDir + "/" + files[0]);
            }
        }


        // An empty target file is created up front; a failure here is only logged, and the path is
        // still returned.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return targetFile;
    }

    /**
     * A millisecond prefix on the file key keeps each new download's name distinct.
     */
    protected String getFileName(RecordItemInfo info) {
        return System.currentTimeMillis() + "_"
                + currentChannel + "_"
                + connectKey + "_"
                + getTimeArea(info);
    }

    /**
     * Identifies a record without the timestamp. IsVideoDownloaded and handleFile use it to find
     * existing files.
     */
    protected String getFileKey(RecordItemInfo info) {
        return currentChannel + "_"
                + connectKey + "_"
                + getTimeArea(info);
    }

    /**
     * For type 0, the raw start value and the duration are used; for example, start 1000 with
     * duration 60 gives "1000_60". For type 1, start and end seconds are formatted as GMT
     * yyyyMMddHHmmss. Any other type yields "_".
     */
    protected String getTimeArea(RecordItemInfo info) {
        String startTimeStr = "";
        String endTimeStr = "";
        // 按录像类型区分下载文件
        if (info.getRecordType() == 0) {
            startTimeStr = String.valueOf(info.getStartTime());
            endTimeStr = String.valueOf(info.getDuration());
        } else if (info.getRecordType() == 1){
            startTimeStr = format(info.getStartTime() * 1000L);
            endTimeStr = format(info.getEndTime() * 1000L);
        }
        return startTimeStr + "_" + endTimeStr;
    }

    // 删除文件
    private void deleteTheFile(String filePath) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ############################button点击#############
    @OnClick({R2.id.network_cancel_prompt})
    void onCancelPromptClicked() {
        mNetworkTitleLl.setVisibility(View.GONE);
    }

    @OnClick({R2.id.common_title_back_ll})
    void onClickBack() {
        // Leaving during a download first asks for confirmation through the cancel dialog.
        if (downloadState == STATUS_DOWNLOADING) {
            cancelDownload(true);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the title back button.
        if (downloadState == STATUS_DOWNLOADING) {
            cancelDownload(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears the whole queue. Flags are reset before clearing so that the full refresh below draws
     * every row unselected.
     */
    @OnClick({R2.id.download_cancel_tv})
    void onClickCancel() {
        if (selectedList.size() > 0) {
            // 先将所有选中的设置成没选中，再清空数组
            for (RecordItemInfo recordItemInfo : selectedList) {
                recordItemInfo.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            selectedList.clear();
            // Leaving the failed state puts the UI back to normal; otherwise only the button is
            // updated.
            if (downloadState == STATUS_DOWNLOAD_FAIL) {
                updateDownloadStatus(STATUS_NORMAL);
            } else {
                updateNumSelected();
            }
        }
    }

    @OnClick({R2.id.download_progress_tv})
    public void onClickProgress() {
        Router.build("com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity").go(context);
    }

    // 开始下载
    @OnClick({R2.id.download_tv})
    public void OnClickDownload() {
        // The request is made first, and the call returns at once when the permission is not yet
        // held, so the user must tap again after granting it.
        PermissionUtil.requestSDCardWrite(this);
        if (!PermissionUtil.isHasSDCardWritePermission(this)) return;
        if (!NetworkUtil.isNetworkConnected(this)) {
            JAToast.show(context, SrcStringManager.SRC_myDevice_networkAlert);
            return;
        }
        // A connectState of 0 blocks the start with a connection message.
        if (connectState == 0) {
            JAToast.show(context, SrcStringManager.SRC_myDevice_connection);
            return;
        }
        // 移动网络弹窗
        if (NetworkUtil.isMobile(context)) {
            showCheckAlertDialog(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    startDownload(false);
                    if (checkAlertDialog != null) {
                        checkAlertDialog.dismiss();
                    }
                }

                @Override
                public void cancel(View v) {
                    if (checkAlertDialog != null) {
                        checkAlertDialog.dismiss();
                    }
                }

                @Override
                public void dismiss(boolean isClickDismiss) {

                }
            });
        } else {
            startDownload(false);
        }
    }

    /**
     * A finished record opens a dialog instead of toggling: confirm plays the local file, and
     * continue queues it again. Otherwise the tap toggles selection, and removing an item
     * renumbers the queued items after it.
     */
    @Override
    public void onClickGroupItem(View v, int parentIndex, int childIndex) {
        final RecordItemInfo info = adapter.getGroupData().get(parentIndex).getListInfo().get(childIndex);
        if (info.isDownloaded()) {
            showDownloadedDialog(new DownloadedTipsDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    Bundle bundle = new Bundle();
                    ArrayList<LocalResourceInfo> list = new ArrayList<>();
                    LocalResourceInfo localResourceInfo = new LocalResourceInfo();
                    localResourceInfo.setFilePath(info.getLocalPath());
                    list.add(localResourceInfo);
                    bundle.putSerializable("INTENT_FILE_LIST", list);
                    bundle.putInt("INTENT_FILE_INDEX", 0);
                    // The gallery screen gets a one-item list with this file and starts at index
                    // 0.
                    Router.build("com.bradelor.moduleperson.activity.resource.NativeGalleryActivity").with(bundle).go(context);
                }

                @Override
                public void cancel(View v) {
                    if (downloadedDialog != null) {
                        downloadedDialog.dismiss();
                    }
                }

                @Override
                public void downloadContinue(View v) {
                    info.setDownloaded(false);
                    info.setSelected(true);
                    info.setDownloadProcess(0);
                    selectedList.add(info);
                    // The index counts finished items too. For example, with 2 finished and 3
                    // queued after this add, the record gets 5.
                    info.setDownloadIndex(selectedList.size() + downloadedNum);
                    adapter.notifyItemChanged(parentIndex, childIndex);
                    if (downloadState == STATUS_DOWNLOAD_FAIL && selectedList.size() == 0) {
                        updateDownloadStatus(STATUS_NORMAL);
                    } else {
                        updateNumSelected();
                    }
                }
            });

            return;
        }
        info.setSelected(!info.isSelected());
        if (info.isSelected()) {
            // 将选中的录像item加到数组中
            selectedList.add(info);
            // New picks go to the end of the queue with index size + downloadedNum.
            info.setDownloadIndex(selectedList.size() + downloadedNum);
            adapter.notifyItemChanged(parentIndex, childIndex);
        } else {
            // 将取消选中的录像item从数组中移除
            selectedList.remove(info);
            int preIndex = info.getDownloadIndex();
            // Renumbering is needed only when the removed item was not last. The last item had
            // preIndex - 1 equal to the new size plus downloadedNum; for example, with 1 finished,
            // queued indices 2,3,4 and index 4 removed, 3 equals 2 + 1, so nothing moves.
            if (selectedList.size() != 0 && (preIndex - 1) != (selectedList.size() + downloadedNum)) {
                // Changed rows are grouped by group index so that each group gets one
                // notifyItemChanged with its list of rows.
                Map<Integer, List<Integer>> map = new HashMap<>();
                List<Integer> items = new ArrayList<>();
                items.add(childIndex);
                map.put(parentIndex, items);

                // 更新是安照里面的下标更新，先更新后面的，再更新前面的，不影响下标的赋值
                for (int i = selectedList.size() - 1; i >= preIndex - downloadedNum -1; i--) {
                    RecordItemInfo record = adapter.getGroupData().get(selectedList.get(i).getRecordGroupIndex())
                            .getListInfo().get(selectedList.get(i).getRecordPositionIndex());

                    record.setDownloadIndex(downloadedNum + i + 1);
                    if (map.containsKey(record.getRecordGroupIndex())) {
                        map.get(record.getRecordGroupIndex()).add(record.getRecordPositionIndex());
                    } else {
                        List<Integer> list = new ArrayList<>();
                        list.add(record.getRecordPositionIndex());
                        map.put(record.getRecordGroupIndex(), list);
                    }
                }
                Set<Integer> set = map.keySet();
                for (Integer key : set) {
                    adapter.notifyItemChanged(key, map.get(key));
                }
            } else {
                adapter.notifyItemChanged(parentIndex, childIndex);
            }
        }
        // Emptying the queue after a failure returns the screen to the normal state.
        if (downloadState == STATUS_DOWNLOAD_FAIL && selectedList.size() == 0) {
            updateDownloadStatus(STATUS_NORMAL);
        } else {
            updateNumSelected();
        }
    }

    // ############################数据处理#############
    protected void handleRecordList() {
        // 判断录像列表的索引，根据录像列表中的包含关系设置isSelected的值
        if (downloadType == 1) {
            // Type 1 start times are in seconds (getGroupMap multiplies them by 1000), so the
            // millisecond entry time is brought to seconds before comparing.
            enterInfoStartTime = enterInfoStartTime / 1000L;
        }
        Map<String, List<RecordItemInfo>> map = new HashMap<>();
        for (int i = 0; i < videoDownloadList.size(); i++) {
            RecordItemInfo info = videoDownloadList.get(i);
            // IsVideoDownloaded also sets the local path and downloaded flag on records it finds.
            // Only records not yet downloaded whose start equals the entry time are preselected.
            if (!IsVideoDownloaded(getFileKey(info), info)) {
                if (info.getStartTime() == enterInfoStartTime) {
                    info.setSelected(true);
                    selectedList.add(info);
                    info.setDownloadIndex(selectedList.size());
                }
            }
            getGroupMap(info, map);
        }
        for (String key : map.keySet()) {
            VideoDownloadGroupInfo groupInfo = new VideoDownloadGroupInfo();
            // A key is a two-digit hour such as "09", so the group label becomes "09:00".
            groupInfo.setGroupTime(key + ":00");
            groupInfo.setListInfo(map.get(key));
            videoDownloadGroupList.add(groupInfo);
        }

        // HashMap iteration order is arbitrary, so groups are sorted by label; two-digit hours
        // sort correctly as strings.
        Collections.sort(videoDownloadGroupList, new Comparator<VideoDownloadGroupInfo>() {
            @Override
            public int compare(VideoDownloadGroupInfo o1, VideoDownloadGroupInfo o2) {
                return o1.getGroupTime().compareTo(o2.getGroupTime());
            }
        });

        updateNumSelected();
    }

    protected void setDataAndPosition() {
        // Order matters: groups must exist and be sorted before positions are stored, and
        // positions must be stored before the first selected group can be found.
        handleRecordList();
        adapter.setData(videoDownloadGroupList);
        setRecordPosition();
        if (selectedList.size() > 0) {
            int startGroupIndex = selectedList.get(0).getRecordGroupIndex();
            recyclerView.smoothScrollToPosition(startGroupIndex);
        }
    }

    /**
     * Files the record under its start hour. For type 0, the start is parsed as yyyyMMddHHmmss
     * digits; for type 1, it is epoch seconds formatted in GMT. For any other type startTime stays
     * empty, and substring throws StringIndexOutOfBoundsException.
     */
    private void getGroupMap(RecordItemInfo info, Map<String, List<RecordItemInfo>> map) {
        String startTime = "";
        if (info.getRecordType() == 0) {
            startTime = formatTimeUTC(info.getStartTime());
        } else if (info.getRecordType() == 1){
            startTime = formatTimeGMT(info.getStartTime() * 1000L);
        }
        String key = startTime.substring(0, 2);
        if (map.containsKey(key)) {
            map.get(key).add(info);
        } else {
            List<RecordItemInfo> list = new ArrayList<>();
            list.add(info);
            map.put(key, list);
        }
    }

    /**
     * Scans the "backup" folder inside the download directory for a file whose name contains the
     * key and that is at least 1024 bytes. Smaller files are treated as not downloaded. Returns
     * false as soon as the backup folder is empty.
     */
    private boolean IsVideoDownloaded(String fileKey, RecordItemInfo info) {
        File file = new File(FileUtil.getDownloadDir(null));
        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            for (File fileTemp : files) { //遍历根目录
                if (fileTemp.isDirectory() && fileTemp.getName().equals("backup")) {
                    File[] runFiles = fileTemp.listFiles();
                    if (runFiles == null || runFiles.length == 0) return false;
                    for (File tempFile : runFiles) {
                        String name = tempFile.getName();
                        if (!tempFile.isDirectory() && name.contains(fileKey) && tempFile.length() >= 1024L) {
                            info.setLocalPath(tempFile.getPath());
                            info.setDownloaded(true);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // Unix时间转换为HH:mm:ss
    protected String formatTimeGMT(long unixTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date(unixTime);
        return sdf.format(date);
    }

    /**
     * The digits are parsed and formatted in the default time zone, so the written hour is kept.
     * For example, a value ending in 123045 gives "12:30:45". If parsing fails, date stays 0 and
     * the epoch is formatted.
     */
    protected String formatTimeUTC(long startTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        String dateStr = String.valueOf(startTime);
        long date = 0;
        try {
            date = sdf.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf2.format(date);
    }

    protected String format(long unixTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date(unixTime);
        return sdf.format(date);
    }

    protected String formatDay(long unixTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(unixTime);
        return sdf.format(date);
    }


    /**
     * Orders records by ascending start time.
     */
    public class TimeComparator implements Comparator<RecordItemInfo> {
        @Override
        public int compare(RecordItemInfo o1, RecordItemInfo o2) {
            if (o1.getStartTime() > o2.getStartTime()) {
                return 1;
            } else if (o1.getStartTime() < o2.getStartTime()) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Returns the bytes the whole device received since the previous call. The first call, while
     * the baseline is 0, only records the baseline and returns 0.
     */
    public long getSpeed() {
        long totalBytes = TrafficStats.getTotalRxBytes();
        long bytes = totalBytes - mTotalBytes;
        if (mTotalBytes == 0) {
            mTotalBytes = totalBytes;
            return 0;
        }

        mTotalBytes = totalBytes;
        return bytes;
    }

    private long mTotalBytes = 0;
    private long mLastLoadTime = 0;

    // ########################################抽象方法###############
    protected abstract void stopDownload();

    protected abstract void downloadNext(boolean isSuccess);

    protected abstract void startDownload(boolean isFirst);

    // ########################################网络状态监听###############
    final BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtil.isNetworkConnected(context)) {
                mNetworkTitleLl.setVisibility(View.GONE);
            } else {
                connectState = 12;
                mNetworkTipTv.setText(getResources().getString(SrcStringManager.SRC_myDevice_networkAlert));
                mNetworkTitleLl.setVisibility(View.VISIBLE);
                if (downloadType == 0) {
                    stopDownload();
                    updateDownloadStatus(STATUS_DOWNLOAD_FAIL);
                }
            }
        }
    };

    /**
     * Asks for one running task and matches its top activity's short class name by substring, so
     * any name that contains the given text counts.
     */
    public static boolean isForeground(Context context, String computeActivityName) {
        if (context == null || TextUtils.isEmpty(computeActivityName)) {
            return false;
        }
        // 利用ActivityManager判断APP前后台状态
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo info : list) {
            String topActivityName = info.topActivity.getShortClassName();
            if (topActivityName.contains(computeActivityName)) {
                return true;
            }
        }
        return false;
    }

    // 处理进度条的变化
    protected void handleProgressChanged(int progress) {
        if (selectedList.size() == 0) return;
        RecordItemInfo selectedRecord = selectedList.get(0);
        int lastProgress = selectedRecord.getDownloadProcess();
        if (progress <= 0) {
            // 进度等于-1/0时，0，防止出现负数
            selectedRecord.setDownloadProcess(0);
        } else if (progress == lastProgress) {
            return;
        } else if (progress > lastProgress) {
            // A direct jump from 0 to 100 is stored as 0.
            if (progress == 100 && lastProgress == 0) {
                progress = 0;
            }
            if (downloadType == 1) {
                selectedRecord.setDownloadSpeed(getSpeed());
            }
            selectedRecord.setDownloadProcess(progress);
            adapter.notifyItemChanged(selectedRecord.getRecordGroupIndex(), selectedRecord.getRecordPositionIndex());
        }
    }

    //#############################悬浮窗口#################
    protected void showDownloadTipsWindow(View parent) {
        // The window is built lazily on first use. The negative y offset of popup height plus
        // bottom-bar height places it just above the bar. The show animation shrinks the list.
        if (downloadTipsWindow != null && downloadTipsWindow.isShowing()) return;
        if (downloadTipsWindow == null) {
            initWindow();
        }
        downloadTipsWindow.showAsDropDown(parent, 0, -(downloadTipsWindowHeight + bottomLayout.getMeasuredHeight()));
        animDownloadTipsWindowShow.start();
    }

    protected void dismissDownloadTipsWindow() {
        if (downloadTipsWindow != null && downloadTipsWindow.isShowing()) {
            // Dismissing triggers the popup's dismiss listener, which plays the animation that
            // restores the list height.
            downloadTipsWindow.dismiss();
        }
    }

    private void initWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.main_dialog_video_download_window, null);
        downloadTipsViewHolder = new DownloadTipsViewHolder(view);
        // 先获取测量高度
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        downloadTipsWindowHeight = view.getMeasuredHeight();
        // The list height at the first showing is used as the full height for both animations.
        int listHeight = recyclerView.getHeight();
        // 初始化动画
        initAnim(listHeight, listHeight - downloadTipsWindowHeight);

        downloadTipsWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        downloadTipsWindow.setBackgroundDrawable(new BitmapDrawable());
        downloadTipsWindow.setOutsideTouchable(true);
        downloadTipsWindow.setTouchable(true);
        downloadTipsWindow.setAnimationStyle(R.style.common_dialog_fragment_bottom_default);
        downloadTipsWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches are consumed here, so tapping outside does not close the popup;
                // it closes by timer or an explicit dismiss.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) return true;
                return false;
            }
        });
        downloadTipsWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animDownloadTipsWindowDismiss.start();
            }
        });
    }

    private void initAnim(int listHeight, int endHeight) {
        // Built only once, so later calls keep the heights from the first showing. Both animations
        // run for 200 ms.
        if (animDownloadTipsWindowShow != null) return;
        animDownloadTipsWindowShow = AnimatorUtil.getHeightTransactionAni(listHeight, endHeight, 200, recyclerView);
        animDownloadTipsWindowDismiss = AnimatorUtil.getHeightTransactionAni(endHeight, listHeight, 200, recyclerView);
    }

    /**
     * Reports the scroll offset for rows of different heights: it sums the recorded heights of the
     * positions before the first visible one and adds how far that row sits above the top. For
     * example, with rows of 100px and position 3 at y = -20, the offset is 320.
     */
    public class OffsetLinearLayoutManager extends LinearLayoutManager{

        private Map<Integer, Integer> heightMap = new HashMap<>();

        public OffsetLinearLayoutManager(Context context) {
            super(context);
        }


        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            int count = getChildCount();
            for(int i = 0;i < count;i++) {
                View view = getChildAt(i);
                // Keys are child indices 0..count-1 of the latest layout;
                // computeVerticalScrollOffset reads them as positions.
                heightMap.put(i, view.getHeight());
            }

        }

        @Override
        public int computeVerticalScrollOffset(RecyclerView.State state) {
            if(getChildCount() == 0) {
                return 0;
            }
            try{
                int fir = findFirstVisibleItemPosition();
                int firItemHeight = (int) findViewByPosition(fir).getY();
                firItemHeight = -firItemHeight;
                for(int i = 0;i < fir;i++) {
                    firItemHeight += heightMap.get(i)==null?0:heightMap.get(i);
                }
                return firItemHeight;
            }catch(Exception e){
                return 0;
            }
        }
    }

}
