/*
 * Shows one row per cloud storage service, with its name, a device ID and channel line, and a
 * status worked out from the service's start and end times. setData replaces the whole list and
 * refreshes every row. The two entrance views in each row report taps to a single
 * OnClickEntranceListener. The listener receives the adapter position and TYPE_ENTRANCE_RECORD or
 * TYPE_ENTRANCE_MSG, so one callback can tell the two entrances apart.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 云存储服务
 *
 */
public class CloudServiceAdapter extends RecyclerView.Adapter{

    /**
     * Passed as the entrance argument of onClickEntrance: 1 for the record entrance, 0 for the
     * message entrance.
     */
    public static final int TYPE_ENTRANCE_RECORD = 1;
    public static final int TYPE_ENTRANCE_MSG = 0;
    private Context context;
    /**
     * Owned by the adapter; setData copies entries into it rather than keeping the caller's list.
     */
    private List<CloudServiceInfo> mList;
    private OnClickEntranceListener mOnClickEntranceListener;

    public CloudServiceAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new ServiceListHolder(LayoutInflater.from(context).inflate(R.layout.person_item_cloud_service, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceListHolder serviceListHolder = (ServiceListHolder) holder;
        CloudServiceInfo info = mList.get(position);
        if(info.getCloud_name() == null) {
            serviceListHolder.mNameTv.setText("");
        } else {
            serviceListHolder.mNameTv.setText(info.getCloud_name());
        }
        // Builds the ID label, the eseeid, two spaces, the channel label, a space and the stored
        // channel plus one, so a stored channel 0 is shown as 1.
        serviceListHolder.mIdTv.setText(context.getResources().getString(SrcStringManager.SRC_text_ID) + ": " + info.getBind_status().getEseeid() + "  "
                + context.getResources().getString(SrcStringManager.SRC_channel) + " " + (info.getBind_status().getChannel() + 1));
        long nowTime = System.currentTimeMillis();
        // Start and end are in seconds and are multiplied by 1000 to compare with milliseconds.
        // With start 100 and end 200, a current time of 150000 ms is in use, 50000 ms is not yet
        // used, and 250000 ms falls to the blank case.
        if(info.getCloud_starttime() * 1000L <= nowTime && info.getCloud_endtime() * 1000L >= nowTime) {
            serviceListHolder.mStatusTv.setText(context.getResources().getString(SrcStringManager.SRC_cloud_in_use));
            serviceListHolder.mStatusTv.setTextColor(context.getResources().getColor(R.color.src_text_c11));
        } else if(info.getCloud_starttime() * 1000L > nowTime) {
            serviceListHolder.mStatusTv.setText(context.getResources().getString(SrcStringManager.SRC_cloud_not_used));
            serviceListHolder.mStatusTv.setTextColor(context.getResources().getColor(R.color.src_text_c2));
        } else {
            // The service has ended, so no status text is shown.
            serviceListHolder.mStatusTv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the backing list itself; changing it does not notify the RecyclerView.
     */
    public List<CloudServiceInfo> getData() {
        return mList;
    }

    public void setData(List<CloudServiceInfo> infos) {
        mList.clear();
        // A null or empty argument leaves the list cleared, and the notify below still runs.
        if(infos != null && infos.size() > 0) {
            mList.addAll(infos);
        }
        notifyDataSetChanged();
    }

    public void setOnClickEntranceListener(OnClickEntranceListener onClickEntranceListener) {
        mOnClickEntranceListener = onClickEntranceListener;
    }

    /**
     * Non-static so its click handlers can read the adapter's listener field.
     */
    public class ServiceListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_cloud_iv)
        ImageView mCloudIv;
        @BindView(R2.id.item_cloud_name_tv)
        TextView mNameTv;
        @BindView(R2.id.item_device_id_tv)
        TextView mIdTv;
        @BindView(R2.id.item_cloud_status_tv)
        TextView mStatusTv;

        public ServiceListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R2.id.record_entrance_fl)
        void onClickRecord(View view) {
            if (mOnClickEntranceListener != null) {
                // getAdapterPosition() returns NO_POSITION (-1) while the holder has no settled
                // adapter position, and that value is passed on unchanged.
                mOnClickEntranceListener.onClickEntrance(view, getAdapterPosition(),
                        TYPE_ENTRANCE_RECORD);
            }
        }

        @OnClick(R2.id.msg_entrance_ll)
        void onClickMsg(View view) {
            if (mOnClickEntranceListener != null) {
                mOnClickEntranceListener.onClickEntrance(view, getAdapterPosition(), TYPE_ENTRANCE_MSG);
            }
        }
    }

    public interface OnClickEntranceListener {
        void onClickEntrance(View view, int position, int entrance);
    }
}
