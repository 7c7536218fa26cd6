/*
 * Shows one row per cloud service, with its name, a status worked out from its start and end
 * times, and the bound device's name and channel. setData replaces the whole list and refreshes
 * every row. A tap anywhere on a row's item layout looks up that row's entry. It then passes only
 * the entry's order id to the ItemClickListener. The status rule matches CloudServiceAdapter, but
 * here an empty name is treated the same as a missing one.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class CloudServiceAdapterV2 extends RecyclerView.Adapter{

    private Context mContext;
    private List<CloudServiceInfo> mList;
    /**------------------------     OnClickListener     ------------------------*/
    private ItemClickListener mItemClickListener;
    /**------------------------     OnClickListener     ------------------------*/

    public CloudServiceAdapterV2(Context context) {
        // The list starts empty, so getItemCount is 0 until setData supplies entries.
        this.mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceItemHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_cloud_service_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceItemHolder serviceItemHolder = (ServiceItemHolder) holder;
        CloudServiceInfo info = mList.get(position);
        // Both a null name and an empty name show blank text.
        if(info.getCloud_name() == null || info.getCloud_name().isEmpty()) {
            serviceItemHolder.mServiceNameTv.setText("");
        } else {
            serviceItemHolder.mServiceNameTv.setText(info.getCloud_name());
        }
        long nowTime = System.currentTimeMillis();
        // Times are in seconds, scaled to milliseconds. A service is in use only while now lies
        // between start and end inclusive, and not yet used while start is still ahead.
        if(info.getCloud_starttime() * 1000L <= nowTime && info.getCloud_endtime() * 1000L >= nowTime) {
            serviceItemHolder.mServiceStatusTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cloud_in_use));
            serviceItemHolder.mServiceStatusTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c11));
        } else if(info.getCloud_starttime() * 1000L > nowTime) {
            serviceItemHolder.mServiceStatusTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cloud_not_used));
            serviceItemHolder.mServiceStatusTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        } else {
            // Reached once the end time has passed.
            serviceItemHolder.mServiceStatusTv.setText("");
        }
        // The device name comes from the bind status rather than an id, unlike the first adapter's
        // row.
        serviceItemHolder.mServiceDeviceTv.setText(info.getBind_status().getDev_name());
        // The channel label is followed directly by the stored channel plus one, with no space, so
        // a stored channel 2 is shown as the label followed by 3.
        serviceItemHolder.mServiceChannelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel) + (info.getBind_status().getChannel() + 1));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<CloudServiceInfo> getData() {
        return mList;
    }

    /**
     * Copies entries into the adapter's own list; a null or empty argument leaves it cleared.
     */
    public void setData(List<CloudServiceInfo> infos) {
        mList.clear();
        if(infos != null && infos.size() > 0) {
            mList.addAll(infos);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置点击监听
     * @param itemClickListener
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public class ServiceItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_view_ll)
        LinearLayout mItemViewLl;
        @BindView(R2.id.item_service_channel_tv)
        TextView mServiceChannelTv;
        @BindView(R2.id.item_service_device_tv)
        TextView mServiceDeviceTv;
        @BindView(R2.id.service_status_tv)
        TextView mServiceStatusTv;
        @BindView(R2.id.service_name_tv)
        TextView mServiceNameTv;

        public ServiceItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once when the holder is created and reads the position at click
            // time. This keeps it correct after the holder is rebound to another row.
            mItemViewLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A negative position (NO_POSITION) means the holder has no settled adapter
                    // position, so the click is dropped instead of indexing the list.
                    if(position < 0) {
                        return;
                    }
                    if(mItemClickListener != null) {
                        // Only the order id is reported, so the listener cannot tell which row or
                        // view was tapped.
                        mItemClickListener.onItemClick(mList.get(position).getOrder_id());
                    }
                }
            });
        }
    }

    /**
     * Receives the order id of the tapped service row.
     */
    public interface ItemClickListener {
        /**
         * 点击云服务业务
         *
         * @param orderId   订单id
         */
        void onItemClick(int orderId);
    }
}
