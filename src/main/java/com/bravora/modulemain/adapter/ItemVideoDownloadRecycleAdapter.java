/*
 * Shows a list of recorded video clips, each row with a thumbnail, start time, length, a
 * recording-kind icon and a download state. Rows are filled from RecordItemInfo by recordType:
 * type 0 uses a digit-packed timestamp and a thumbnail URL, and type 1 uses epoch seconds and a
 * local file. The download area is drawn by showTagOrSelectView, which a payload bind reruns alone
 * so progress updates do not reload images. Taps reach the listener only in edit mode, and setData
 * and setEditMode send no notify, so the caller must refresh the list.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.RecordItemInfo;
import com.bravora.modulemain.widget.DownloadProgressImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ItemVideoDownloadRecycleAdapter extends RecyclerView.Adapter{

    private List<RecordItemInfo> mResourceList;
    private Context mContext;
    private OnClickItemSelectListener mOnClickItemListener;
    /**
     * Read on each tap, so a change takes effect without rebinding.
     */
    private boolean mIsEditMode;

    public ItemVideoDownloadRecycleAdapter(Context context){
        mContext = context;
        mResourceList = new ArrayList<>();
    }

    @Override
    public ItemVideoDownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.main_item_video_download,parent,false);
        return new ItemVideoDownloadHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemVideoDownloadHolder itemHolder = (ItemVideoDownloadHolder) holder;
        RecordItemInfo itemInfo = mResourceList.get(position);
        //时间
       if (itemInfo.getRecordType() == 0){
           itemHolder.mTimeTv.setText(formatTimeUTC(itemInfo.getStartTime()));
           itemHolder.mDurationTv.setText(itemInfo.getDuration() + "″");
           if (!TextUtils.isEmpty(itemInfo.getThumbnail())){
               Glide.with(mContext).load(itemInfo.getThumbnail()).placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.src_c54))).into(itemHolder.mThumIv);
           }else {
               // Without a thumbnail, any earlier image load into the row is dropped and the plain
               // placeholder colour is shown.
               Glide.with(mContext).load((String) null).into(itemHolder.mThumIv);
               itemHolder.mThumIv.setImageResource(R.color.src_c54);
           }
       }else if (itemInfo.getRecordType() == 1){
           // Seconds are scaled to milliseconds; e.g. 3661 gives 3661000 ms, shown as 01:01:01.
           itemHolder.mTimeTv.setText(formatTimeGMT(itemInfo.getStartTime()*1000L));
           itemHolder.mDurationTv.setText((itemInfo.getEndTime()-itemInfo.getStartTime()) + "″");
           Glide.with(mContext).load(itemInfo.getLocalPath()).placeholder(R.mipmap.tf_vertical_screen_icon).centerCrop().into(itemHolder.mThumIv);
       }

       // Type 0 gets the recording icon and any other value the motion detection icon.
       if (itemInfo.getType() == 0){
           itemHolder.motionDetectionIv.setImageResource(R.mipmap.tf_videotape_icon);
       }else {
           itemHolder.motionDetectionIv.setImageResource(R.mipmap.mobile_detective_icon);
       }

        // Runs on every full bind so a recycled row always takes this clip's download state.
        showTagOrSelectView(itemInfo,itemHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ItemVideoDownloadHolder itemHolder = (ItemVideoDownloadHolder) holder;
        // An empty payload list means a full bind; any payload, whatever its content, redraws only
        // the download state of the row.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else {
            RecordItemInfo itemInfo = mResourceList.get(position);
            showTagOrSelectView(itemInfo,itemHolder);
        }
    }

    public void showTagOrSelectView(RecordItemInfo info,ItemVideoDownloadHolder itemHolder){
        // Downloaded clips show only the tag; otherwise a selected clip shows its selection order
        // number and progress, and an unselected one the empty select mark.
        if (info.isDownloaded()){
            itemHolder.mSelectIv.setVisibility(View.GONE);
            itemHolder.mSelectTv.setVisibility(View.GONE);
            itemHolder.mTagIv.setVisibility(View.VISIBLE);
            itemHolder.mProgressIv.setVisibility(View.GONE);
        }else {
            boolean isSelected = info.isSelected();
            itemHolder.mTagIv.setVisibility(View.GONE);
            if (isSelected){
                itemHolder.mSelectTv.setVisibility(View.VISIBLE);
                itemHolder.mSelectTv.setText(info.getDownloadIndex()+ "");
                itemHolder.mSelectIv.setVisibility(View.GONE);
                itemHolder.mProgressIv.setVisibility(View.VISIBLE);
                // Positive progress is pushed to the view; otherwise it is reset to zero.
                if (info.getDownloadProcess() > 0){
                    itemHolder.mProgressIv.setProgressValue(info.getDownloadProcess());
                }else {
                    itemHolder.mProgressIv.setProgressValue(0);
                }
            }else {
                itemHolder.mSelectTv.setVisibility(View.GONE);
                itemHolder.mSelectIv.setVisibility(View.VISIBLE);
                itemHolder.mProgressIv.setVisibility(View.GONE);
            }
        }
    }

    private String formatTimeGMT(long locale){
        // Prints the clock time in GMT, so the result does not depend on the device time zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(locale));
    }

    private String formatTimeUTC(long time){
        // Parses and prints in the same default zone, so the output is the hour, minute and second
        // digits of the input; on a parse failure timeS stays 0 and the epoch is printed in the
        // device zone.
        SimpleDateFormat timeSf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String times = String.valueOf(time);
        long timeS = 0;
        try {
            timeS = timeSf.parse(times).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  format.format(timeS);
    }

    @Override
    public int getItemCount() {
        return mResourceList.size();
    }

    public void setData(List<RecordItemInfo> list){
        // Items are copied into the adapter's own list, so later changes to the passed list do not
        // reach it; a null or empty list clears all rows, and no notify is sent.
        mResourceList.clear();
        if (list != null && list.size() != 0){
            mResourceList.addAll(list);
        }
    }

    public void setOnClickItemListener(OnClickItemSelectListener listener){
        mOnClickItemListener = listener;
    }

    /**
     * Only gates taps; rows are drawn the same in both modes.
     */
    public void setEditMode(boolean isEditMode){
        mIsEditMode = isEditMode;
    }

    /**
     * Receives the tapped view and its adapter position.
     */
    public interface OnClickItemSelectListener {
        void onClickItem(View view,int position);
    }

    public class ItemVideoDownloadHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_video_download_thumbnail_iv)
        ImageView mThumIv;
        @BindView(R.id.item_video_download_progress_iv)
        DownloadProgressImageView mProgressIv;
        @BindView(R.id.item_video_download_select_iv)
        ImageView mSelectIv;
        @BindView(R.id.item_video_download_select_tv)
        TextView mSelectTv;
        @BindView(R.id.item_video_download_tag_iv)
        ImageView mTagIv;
        @BindView(R.id.item_video_download_motion_detection)
        ImageView motionDetectionIv;
        @BindView(R.id.item_video_download_time_tv)
        TextView mTimeTv;
        @BindView(R.id.item_video_download_duration_tv)
        TextView mDurationTv;
        @BindView(R.id.item_layout)
        FrameLayout mItemLayout;

        public ItemVideoDownloadHolder(View view) {
            super(view);

            ButterKnife.bind(this,view);
        }

        @OnClick(R.id.item_layout)
        void onClickSelect(View view){
            // Taps are ignored outside edit mode, and while a layout is pending (position -1).
            if (mIsEditMode){
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION){
                    return;
                }
                if (mOnClickItemListener != null){
                    mOnClickItemListener.onClickItem(view,position);
                }
            }
        }
    }
}
