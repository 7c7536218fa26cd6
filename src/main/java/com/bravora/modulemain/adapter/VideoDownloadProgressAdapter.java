/*
 * Drives the list of queued video downloads. The head row, at position 0, is the active download
 * and shows live progress and speed, while every later row shows a waiting status. Rows can be
 * checked by tapping them, and the check flag is stored on the RecordItemInfo itself. Partial
 * rebinds are keyed by payload: UPDATE_CHECK redraws only the tick icon, and any other payload
 * refreshes the progress and speed of the head row. setData fills the list without notifying, so
 * the caller must trigger a refresh itself.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.pojo.RecordItemInfo;
import com.bravora.modulemain.widget.DownloadProgressBar;
import com.bravora.modulesrc.SrcStringManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Description ：视频下载进度的adapter
 */
public class VideoDownloadProgressAdapter extends RecyclerView.Adapter {
    private List<RecordItemInfo> mResourceList;
    private Context mContext;
    /**
     * Divisors that turn a speed in bytes per second into whole KB or MB for the status text.
     */
    private static final int KB = 1024;
    private static final int MB = 1024 * 1024;
    private static final String UPDATE_CHECK = "update_check";
    /**
     * Payload for progress refreshes. The partial bind treats any payload other than UPDATE_CHECK
     * the same way, so this value is not compared anywhere.
     */
    public static final String UPDATE_PROGRESS = "update_progress";



    private static final int MIP_CHECK = R.mipmap.tick_check_icon;
    private static final int MIP_CHECK_NOR = R.mipmap.circle_icon;
    private OnItemClickListener mOnItemClickListener;

    public VideoDownloadProgressAdapter(Context context) {
        mContext = context;
        mResourceList = new ArrayList<>();
    }

    @NonNull
    @Override
    public VideoDownloadProgressItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_activity_video_download_progress_item, parent, false);
        return new VideoDownloadProgressItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoDownloadProgressItemHolder itemHolder = (VideoDownloadProgressItemHolder) holder;
        RecordItemInfo itemInfo = mResourceList.get(position);
        itemHolder.progressItemTitle.setText(SrcStringManager.SRC_preview_download_video_to_content);
        // Only the head row is downloading. Result 1 shows the active state, with a placeholder
        // speed of 0KB/S for record type 1 until the first progress payload arrives. Result 3
        // shows the failure text in its own colour.
        if (position == 0) {
            if (itemInfo.getDownloadResult() == 1) {
                if (itemInfo.getRecordType() == 1) {
                    itemHolder.progressItemStatus.setText("0KB/S");
                } else {
                    itemHolder.progressItemStatus.setText(SrcStringManager.SRC_preview_downloading);
                }
                itemHolder.progressItemStatus.setTextColor(mContext.getResources().getColor(R.color.src_text_c8));
            } else if (itemInfo.getDownloadResult() == 3) {
                itemHolder.progressItemStatus.setText(SrcStringManager.SRC_deviceSetting_Videobackup_download_failed);
                itemHolder.progressItemStatus.setTextColor(mContext.getResources().getColor(R.color.src_c11));
            }
        } else {
            itemHolder.progressItemStatus.setText(SrcStringManager.SRC_preview_wait_download);
            itemHolder.progressItemStatus.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        }
        // Type 0 records store the start as a yyyyMMddHHmmss-shaped number and carry their own
        // duration in seconds, and the thumbnail is a remote URL.
        if (itemInfo.getRecordType() == 0) {
            itemHolder.mTimeTv.setText(formatTimeUTC(itemInfo.getStartTime()));
            itemHolder.mDurationTv.setText(itemInfo.getDuration() + "″");
            if (!TextUtils.isEmpty(itemInfo.getThumbnail())) {
                Glide.with(mContext).load(itemInfo.getThumbnail())
                        .placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.src_c54)))
                        .into(itemHolder.mThumIv);
            } else {
                // Loading null cancels any earlier Glide request still bound to this recycled
                // ImageView. Without it, that request could later overwrite the colour fill that
                // is set next.
                Glide.with(mContext).load((String) null).into(itemHolder.mThumIv);
                itemHolder.mThumIv.setImageResource(R.color.src_c54);
            }

        } else if (itemInfo.getRecordType() == 1) {
            // Type 1 records hold start and end in seconds. For example, a start of 3725 becomes
            // 3725000 ms and is formatted as 01:02:05, and the duration is end minus start.
            itemHolder.mTimeTv.setText(formatTimeGMT(itemInfo.getStartTime() * 1000L));
            itemHolder.mDurationTv.setText((itemInfo.getEndTime() - itemInfo.getStartTime()) + "″");

            Glide.with(mContext)
                    .load(itemInfo.getLocalPath())
                    .error(R.mipmap.tf_list_pt_bg)
                    .placeholder(R.mipmap.tf_list_pt_bg)
                    .centerCrop()
                    .into(itemHolder.mThumIv);
        }
        if (itemInfo.getType() == 0) {
            itemHolder.motionDetectionIv.setImageResource(R.mipmap.tf_videotape_icon);
        } else {
            itemHolder.motionDetectionIv.setImageResource(R.mipmap.mobile_detective_icon);
        }
        itemHolder.itemSelectIv.setImageResource(itemInfo.isChecked() ? MIP_CHECK : MIP_CHECK_NOR);
        itemHolder.horizontalView.setProgressValue(itemInfo.getDownloadProcess());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        VideoDownloadProgressItemHolder itemHolder = (VideoDownloadProgressItemHolder) holder;
        // With an empty payload list RecyclerView wants a full rebind. Only the first payload is
        // examined, even when several updates are merged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            RecordItemInfo itemInfo = mResourceList.get(position);
            if (payloads.get(0).equals(UPDATE_CHECK))
                itemHolder.itemSelectIv.setImageResource(itemInfo.isChecked() ? MIP_CHECK : MIP_CHECK_NOR);
            else {
                if (position == 0) {
                    itemHolder.horizontalView.setProgressValue(itemInfo.getDownloadProcess());
                    if (itemInfo.getRecordType() == 1) {
                        long downloadSpeed = itemInfo.getDownloadSpeed();
                        // Integer division truncates toward zero. A speed of 1572864 B/s gives 1
                        // and shows "1MB/S". A speed of 524288 B/s gives 0 MB, so it falls through
                        // to 524288 / 1024 = 512 and shows "512KB/S".
                        long MBSpeed = downloadSpeed / MB;
                        if (MBSpeed >= 1) {
                            itemHolder.progressItemStatus.setText(MBSpeed + "MB/S");
                        } else {
                            itemHolder.progressItemStatus.setText((downloadSpeed / KB) + "KB/S");
                        }
                    } else {
                        if (position == 0)
                            itemHolder.progressItemStatus.setText(SrcStringManager.SRC_preview_downloading);
                    }
                }
            }
        }

    }


    public class VideoDownloadProgressItemHolder extends RecyclerView.ViewHolder {


        @BindView(R2.id.item_video_download_thumbnail_iv)
        ImageView mThumIv;

        @BindView(R2.id.item_video_download_motion_detection)
        ImageView motionDetectionIv;

        @BindView(R2.id.item_video_download_time_tv)
        TextView mTimeTv;
        @BindView(R2.id.item_video_download_duration_tv)
        TextView mDurationTv;

        @BindView(R2.id.progress_item_title)
        TextView progressItemTitle;
        @BindView(R2.id.progress_item_status)
        TextView progressItemStatus;
        /**
         * item 下载进度的条
         */
        @BindView(R2.id.horizontal_view)
        DownloadProgressBar horizontalView;

        @BindView(R2.id.item_select_iv)
        ImageView itemSelectIv;


        public VideoDownloadProgressItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_layout)
        void onClickSelect(View view) {
            // The position is NO_POSITION while the row is being removed or before layout has
            // placed it. Indexing the list with it would fail, so the click is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            boolean selected = mResourceList.get(position).isChecked();
            mResourceList.get(position).setChecked(!selected);
            // The UPDATE_CHECK payload makes the partial bind swap only the tick icon, so the row
            // is not rebuilt and the thumbnail does not reload.
            VideoDownloadProgressAdapter.this.notifyItemChanged(position, UPDATE_CHECK);
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(view, position);
        }
    }

    private String formatTimeGMT(long mirTime) {
        // The value is treated as milliseconds since the epoch. Fixing the zone to GMT keeps the
        // time of day from being shifted by the device's zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(mirTime));
    }


    private String formatTimeUTC(long mirTime) {
        // Both formatters use the device's default zone, so parsing and reformatting cancel out,
        // and the HHmmss digits of the number come back as HH:mm:ss. If parsing fails, date stays
        // 0 and the text is the epoch instant in the default zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String dateStr = String.valueOf(mirTime);

        long date = 0;
        try {
            date = simpleDateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return format.format(date);
    }

    public List<RecordItemInfo> getResourceList() {
        // Returns the backing list itself. Callers that change it must notify the adapter.
        return mResourceList;
    }


    /**
     * 删除
     *
     * @param list List<RecordItemInfo>  删除的数据
     */
    public void remove(List<RecordItemInfo> list) {
        // Each item's index is looked up just before that item is removed, so notifyItemRemoved
        // gets the position it holds after the earlier removals in this loop.
        for (RecordItemInfo itemInfo : list) {
            int i = mResourceList.indexOf(itemInfo);
            mResourceList.remove(itemInfo);
            this.notifyItemRemoved(i);
        }

    }

    public void remove(int i) {
        // The index must be within the list, or the list's remove throws before any notification
        // is sent.
        mResourceList.remove(i);
        this.notifyItemRemoved(i);
    }

    @Override
    public int getItemCount() {
        return mResourceList.size();
    }

    public void setData(List<RecordItemInfo> itemInfoList) {
        // Copies the entries into the adapter's own list. Null or empty input leaves it empty.
        mResourceList.clear();
        if (itemInfoList == null || itemInfoList.size() == 0)
            return;
        mResourceList.addAll(itemInfoList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Called after a tap has already toggled the row's check flag, with the adapter position of
     * that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
