/*
 * Shows downloadable videos grouped by time. Each group row has a heading and a nested four-column
 * grid backed by its own ItemVideoDownloadRecycleAdapter. A full bind creates a fresh child
 * adapter, gives it the current edit mode and the group's items, and turns child clicks into
 * group-level callbacks with both the group and item positions. A partial bind forwards the child
 * positions given in the payload to that row's existing child adapter, so a full bind must have
 * happened first. setData and setEditMode both redraw every group.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.decoration.GridItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.pojo.VideoDownloadGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadRecyclerAdapter extends RecyclerView.Adapter {
    private List<VideoDownloadGroupInfo> mResourceGroupList;
    private Context mContext;
    /**
     * Starts true, and every child adapter created in a full bind receives the current value.
     */
    private boolean mIsEditMode = true;
    private OnClickGroupListener mOnClickGroupListener;

    public VideoDownloadRecyclerAdapter(Context context) {
        mContext = context;
        mResourceGroupList = new ArrayList<>();
    }

    public class VideoDownloadItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.home_activity_video_download_time_tv)
        TextView mItemTimeTv;

        @BindView(R2.id.home_activity_video_download_item_rv)
        JARecyclerView mItemRecyclerView;
        public ItemVideoDownloadRecycleAdapter adapter;
        GridLayoutManager gridLayoutManager;
        GridItemDecoration decoration;

        public VideoDownloadItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout manager and decoration are set once per holder, because addItemDecoration
            // appends on each call and repeating it on every bind would stack the spacing.
            gridLayoutManager = new GridLayoutManager(mContext, 4);
            decoration = new GridItemDecoration(mContext);
            mItemRecyclerView.setLayoutManager(gridLayoutManager);
            mItemRecyclerView.addItemDecoration(decoration);
        }
    }


    @NonNull
    @Override
    public VideoDownloadItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_activity_video_download_item, parent, false);
        return new VideoDownloadItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VideoDownloadItemHolder itemHolder = (VideoDownloadItemHolder) holder;
        VideoDownloadGroupInfo downloadGroupInfo = mResourceGroupList.get(position);

        itemHolder.mItemTimeTv.setText(downloadGroupInfo.getGroupTime());
        // A new child adapter replaces the recycled one on every full bind, so no click listener
        // or data from an earlier group carries over.
        itemHolder.adapter = new ItemVideoDownloadRecycleAdapter(mContext);
        itemHolder.mItemRecyclerView.setAdapter(itemHolder.adapter);
        itemHolder.adapter
                .setOnClickItemListener(new ItemVideoDownloadRecycleAdapter.OnClickItemSelectListener() {
                    @Override
                    public void onClickItem(View itemView, int itemPosition) {
                        if (mOnClickGroupListener != null)
                            mOnClickGroupListener.onClickGroupItem(itemView, position, itemPosition);
                    }
                });
        itemHolder.adapter.setEditMode(mIsEditMode);

        itemHolder.adapter.setData(mResourceGroupList.get(position).getListInfo());

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        VideoDownloadItemHolder itemHolder = (VideoDownloadItemHolder) holder;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The payload must be either a List of child indices or a single Integer index, and
            // anything else fails the cast. Each listed child is redrawn through a
            // payload-carrying notification on the child adapter, not by a full rebind of the
            // group.
            if (payloads.get(0) instanceof List) {
                List<Integer> positions = (List<Integer>) payloads.get(0);
                for (int childPosition : positions) {
                    itemHolder.adapter.notifyItemChanged(childPosition, "tahlia");
                }

            } else {
                int childPosition = (int) payloads.get(0);
                itemHolder.adapter.notifyItemChanged(childPosition, "tahlia");
            }

        }
    }


    @Override
    public int getItemCount() {
        return mResourceGroupList.size();
    }

    public void setData(List<VideoDownloadGroupInfo> groupInfoList) {
        mResourceGroupList.clear();
        // The groups are copied into the adapter's own list. Null or empty input empties it, and
        // the redraw still runs.
        if (groupInfoList != null && groupInfoList.size() != 0)
            mResourceGroupList.addAll(groupInfoList);
        notifyDataSetChanged();
    }

    public List<VideoDownloadGroupInfo> getGroupData() {
        // Returns the backing list itself, not a copy.
        return mResourceGroupList;
    }

    public void setEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        // Redrawing all rows goes through the full bind, which rebuilds each child adapter with
        // the new mode.
        notifyDataSetChanged();
    }

    public void setOnClickGroupListener(OnClickGroupListener onClickGroupListener) {
        mOnClickGroupListener = onClickGroupListener;
    }

    public interface OnClickGroupListener {
        /**
         * groupPosition indexes getGroupData(), and itemPosition indexes that group's item list.
         */
        void onClickGroupItem(View view, int groupPosition, int itemPosition);
    }
}
