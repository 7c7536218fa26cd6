/*
 * Shows the queue of pending downloads, which is the static BaseVideoDownloadActivity.selectedList
 * handed to the adapter, and lets the user pick rows to drop. A timer redraws the first row every
 * second and closes the screen once the list is empty. A DownloadResultEvent removes the finished
 * head row. Deleting posts a DownloadProcessRemoveEvent with the checked rows, which the download
 * activity handles by stopping or skipping those items.
 */
package com.bravora.modulemain.activity.videodownload;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.squareup.otto.Subscribe;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.VideoDownloadProgressAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.event.DownloadProcessRemoveEvent;
import com.bravora.modulemain.event.DownloadResultEvent;
import com.bravora.modulemain.pojo.RecordItemInfo;
import com.bravora.modulemain.utils.JAEventBus;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route("com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity")
public class VideoDownloadProgressActivity extends BaseActivity implements VideoDownloadProgressAdapter.OnItemClickListener {
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBgFl;
    @BindView(R2.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout rightFl;
    @BindView(R2.id.cancel_tv)
    TextView cancelTv;
    @BindView(R2.id.recycle_view)
    JARecyclerView recyclerView;
    @BindView(R2.id.delete_layout)
    LinearLayout deleteLayout;
    @BindView(R2.id.delete_tv)
    TextView mDeleteTv;
    private Context context;
    private VideoDownloadProgressAdapter adapter;
    /**
     * The rows currently checked for deletion; onItemClick keeps it in step with the checkboxes,
     * and its size controls the cancel button and the delete bar.
     */
    public List<RecordItemInfo> deleteList;
    /**
     * Timer tasks run on the timer's own thread, so the adapter refresh is moved to the UI thread.
     */
    private final Timer timer = new Timer();
    private TimerTask updateProgressTask = new TimerTask() {
        @Override
        public void run() {
            // When no rows remain, finish is called; the refresh below is still posted for that
            // tick.
            if (adapter.getResourceList().size() == 0) {
                finish();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only row 0 is refreshed, with a partial payload, because only the head item
                    // is being downloaded.
                    adapter.notifyItemChanged(0, "update_progress");
                }
            });
        }
    };

    /**
     * A closed network ends the screen. Otherwise the finished head row is removed, and it is also
     * taken out of deleteList so it is not sent for removal later.
     */
    @Subscribe
    public void onDownloadResult(DownloadResultEvent resultEvent) {
        //当前网络断开时关闭下载进度
        if (resultEvent.isNetworkActiveClosed) {
            finish();
            return;
        }
        if (adapter.getResourceList().size() > 0) {
            RecordItemInfo itemInfo = adapter.getResourceList().get(0);
            if (itemInfo.isChecked()) {
                deleteList.remove(itemInfo);
            }
            adapter.remove(0);
            updateTitleNum();
        }
    }

    /**
     * The event bus is registered before the data loads so no result is missed, and the timer
     * starts last, after the adapter it uses exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_video_download_progress);
        context = this;
        ButterKnife.bind(this);
        JAEventBus.getInstance().register(this);
        initBase();
        initView();
        initData();
        updateProgress();
    }

    /**
     * Cancelling the timer stops further ticks, so they can no longer touch the adapter after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAEventBus.getInstance().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initBase() {

    }

    private void initStatusBar() {
        if (!StatusBarUtils.isStatusBarEnable(this)) return;

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        setBaseTitle(String.format(getString(SrcStringManager.SRC_preview_download_progress_number), "" + BaseVideoDownloadActivity.selectedList.size()));
        initStatusBar();
        mTitleBgFl.setBackgroundColor(0xffffffff);
        mTitleTv.setTextColor(0xff010101);
        mCommonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        rightFl.setVisibility(View.VISIBLE);

        cancelTv.setText(SrcStringManager.SRC_cancel);
        cancelTv.setTextColor(getResources().getColor(R.color.src_text_c19));
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(this, 16f));
        // Hidden until at least one row is checked; updateNumSelected shows it again.
        cancelTv.setVisibility(View.GONE);
        mDeleteTv.setText(getSourceString(SrcStringManager.SRC_delete));
        deleteLayout.setBackgroundColor(getResources().getColor(R.color.common_utils_white));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoDownloadProgressAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding_8);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    private void initData() {
        // Clears checked flags left from earlier visits so the selection starts empty.
        for (RecordItemInfo itemInfo : BaseVideoDownloadActivity.selectedList) {
            itemInfo.setChecked(false);
        }
        adapter.setData(BaseVideoDownloadActivity.selectedList);
        deleteList = new ArrayList<>();
    }

    private void updateProgress() {
        timer.schedule(updateProgressTask, 1 * 1000, 1 * 1000);
    }

    /**
     * Unchecks every selected row, empties the selection and hides the cancel button and delete
     * bar.
     */
    @OnClick(R2.id.cancel_tv)
    void onClickCancel() {
        if (deleteList.size() > 0) {
            for (RecordItemInfo itemInfo : deleteList) {
                itemInfo.setChecked(false);
            }
            adapter.notifyDataSetChanged();
            deleteList.clear();
            updateNumSelected();
        }
    }

    private void updateNumSelected() {
        cancelTv.setVisibility(deleteList.size() == 0 ? View.GONE : View.VISIBLE);
        deleteLayout.setVisibility(deleteList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void updateTitleNum() {
        setBaseTitle(String.format(getString(SrcStringManager.SRC_preview_download_progress_number), "" + adapter.getItemCount()));
    }

    /**
     * Removes the checked rows from the adapter and hands them to the download activity through
     * the event bus, then refreshes the title count and hides the selection controls.
     */
    @OnClick(R2.id.delete_layout)
    void onClickDelete() {
        if (deleteList.size() > 0) {
            adapter.remove(deleteList);
            DownloadProcessRemoveEvent event = new DownloadProcessRemoveEvent();
            event.removeList = new ArrayList<>();
            event.removeList = deleteList;
            JAEventBus.getInstance().post(event);
            deleteList.clear();
        }
        updateTitleNum();
        updateNumSelected();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    /**
     * Mirrors the row's checked flag after the click into deleteList, then updates the cancel
     * button and delete bar.
     */
    @Override
    public void onItemClick(View view, int position) {
        RecordItemInfo recordItemInfo = adapter.getResourceList().get(position);
        if (recordItemInfo.isChecked()) {
            deleteList.add(recordItemInfo);
        } else {
            deleteList.remove(recordItemInfo);
        }
        updateNumSelected();
    }
}
