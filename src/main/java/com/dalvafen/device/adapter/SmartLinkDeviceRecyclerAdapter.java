/*
 * Binds a list of SmartLinkDeviceInfo to rows that show the device ID and a tick on checked items.
 * Tapping a row flips that item's checked flag and redraws only that row. The adapter keeps the
 * caller's list rather than a copy, so the flags it sets can be seen in that list.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.SmartLinkDeviceInfo;

import java.util.List;

/**
 * The devices smart-link found: the ID, and a tick on the chosen ones (a tap chooses).
 */
public class SmartLinkDeviceRecyclerAdapter extends RecyclerView.Adapter<SmartLinkDeviceRecyclerAdapter.Holder> {

    private final Context mContext;
    private final List<SmartLinkDeviceInfo> mData;

    public SmartLinkDeviceRecyclerAdapter(Context context, List<SmartLinkDeviceInfo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.device_item_smart_link_device, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SmartLinkDeviceInfo info = mData.get(position);
        holder.mIdTv.setText(info.getId());
        // INVISIBLE rather than GONE keeps the tick's space, so rows do not shift when a tick
        // appears.
        holder.mCheckIv.setVisibility(info.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView mIdTv;
        final ImageView mCheckIv;

        Holder(View view) {
            super(view);
            mIdTv = view.findViewById(R.id.item_name_tv);
            mCheckIv = view.findViewById(R.id.item_check_iv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is not bound to data, for example
                    // during a layout change, and a tap then is ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mData.get(position).setChecked(!mData.get(position).isChecked());
                        // Only the tapped row is rebound, which updates its tick.
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }
}
