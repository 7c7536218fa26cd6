package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows to choose one from when a cloud service is moved (services, or devices that hold one):
 * a title and a detail each; a tap chooses the row, the first is chosen at the start.
 */
public class CloudRebindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<String[]> mRows = new ArrayList<>();
    private int mSelected;

    public CloudRebindAdapter(Context context) {
        mContext = context;
    }

    public void addRow(String title, String detail) {
        mRows.add(new String[]{title, detail});
    }

    public int getSelected() {
        return mSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_cloud_rebind, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.rebind_title_tv)).setText(mRows.get(position)[0]);
        ((TextView) holder.itemView.findViewById(R.id.rebind_detail_tv)).setText(mRows.get(position)[1]);
        holder.itemView.setSelected(position == mSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }
}
