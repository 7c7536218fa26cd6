/*
 * Keeps the titles of help entries for a RecyclerView that shows one per row, and reports the
 * tapped row's entry and position to one listener. Callers build the list with clearItemList and
 * addHelpItem. Neither of those calls notifies the RecyclerView, so callers must refresh it after
 * changing the list.
 */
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
 * The titles of the cloud help entries; a tap reports the row.
 */
public class CloudInfoRecyclerAdapter extends RecyclerView.Adapter<CloudInfoRecyclerAdapter.ItemHolder> {

    private final Context mContext;
    /**
     * Final and owned here; only clearItemList and addHelpItem change its contents.
     */
    private final List<HelpItemInfo> mItems = new ArrayList<>();
    private onItemClickListener mListener;

    public CloudInfoRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void clearItemList() {
        mItems.clear();
    }

    public void addHelpItem(String title) {
        HelpItemInfo item = new HelpItemInfo();
        item.title = title;
        mItems.add(item);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_cloud_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.mTitleTv.setText(mItems.get(position).title);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class HelpItemInfo {
        /**
         * Package-private, so code outside this package receives items but cannot read their
         * title.
         */
        String title;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        final TextView mTitleTv;

        ItemHolder(View view) {
            super(view);
            mTitleTv = view.findViewById(R.id.item_title_tv);
            // The click listener is set once per holder rather than on every bind, and it looks up
            // the row at tap time, so a recycled holder reports the row it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed
                    // or the data awaits a layout pass, so such taps are ignored.
                    if (position >= 0 && mListener != null) {
                        mListener.onItemClick(v, mItems.get(position), position);
                    }
                }
            });
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, HelpItemInfo item, int position);
    }
}
