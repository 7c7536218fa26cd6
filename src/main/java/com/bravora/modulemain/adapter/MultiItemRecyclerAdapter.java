/*
 * Keeps its own copy of a list of MultiItemData and one selected index, and binds each row either
 * as text in the selected or unselected colour or as the item's selected or unselected image.
 * Colours and the background drawable come from setters and take effect at the next bind. A tap on
 * a row moves the selection, rebinds every row and then reports the row's position to the
 * listener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a choice list: each item shows its title, or its selected / unselected image. A tap
 * selects the item and tells the listener.
 */
public class MultiItemRecyclerAdapter extends RecyclerView.Adapter<MultiItemRecyclerAdapter.ItemHolder> {
    private final Context mContext;
    private final List<MultiItemData> mData = new ArrayList<>();
    /**
     * Starts at 0, so the first row shows as selected until this is set; an index outside the list
     * selects no row, and getSelectedData then returns null.
     */
    private int mSelectIndex;
    private int mSelectedBackgroundColor;
    private int mUnselectedBackgroundColor;
    private int mSelectedTextColor;
    private int mUnselectedTextColor;
    /**
     * 0 means no drawable, and the selected row then gets mSelectedBackgroundColor.
     */
    private int mSelectedBackgroundRes;
    private boolean mImageType;
    private OnItemClickListener mListener;

    public MultiItemRecyclerAdapter(Context context) {
        mContext = context;
        // Default colours are read here once. The setters below change only the fields, so a
        // change shows when rows are next bound, for example after setData or setSelectIndex.
        mSelectedBackgroundColor = context.getResources().getColor(R.color.src_c5);
        mUnselectedBackgroundColor = context.getResources().getColor(R.color.src_trans);
        mSelectedTextColor = context.getResources().getColor(R.color.src_c1);
        mUnselectedTextColor = context.getResources().getColor(R.color.src_text_c1);
    }

    /**
     * Copies the items into the adapter's own list; null leaves the list empty.
     */
    public void setData(List<MultiItemData> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        mSelectIndex = index;
        // A full rebind is needed because both the old and the new selected row change their look.
        notifyDataSetChanged();
    }

    /** Selects the first item with the value; the selection stays when none has it. */
    public void setSelectIndexViaValue(int value) {
        // Example: with values 5, 7, 7, value 7 selects index 1, the first match; value 9 changes
        // nothing and notifies nothing.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getValue() == value) {
                setSelectIndex(i);
                return;
            }
        }
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public MultiItemData getSelectedData() {
        return mSelectIndex >= 0 && mSelectIndex < mData.size() ? mData.get(mSelectIndex) : null;
    }

    public void setSelectedBackgroundColor(int color) {
        mSelectedBackgroundColor = color;
    }

    public void setUnselectedBackgroundColor(int color) {
        mUnselectedBackgroundColor = color;
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
    }

    public void setUnselectedTextColor(int color) {
        mUnselectedTextColor = color;
    }

    /** A drawable behind the selected item, instead of the selected background colour. */
    public void setSelectedBackgroundRes(int res) {
        mSelectedBackgroundRes = res;
    }

    public void setImageType(boolean imageType) {
        mImageType = imageType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_multi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        MultiItemData data = mData.get(position);
        boolean selected = position == mSelectIndex;
        // A set drawable wins over the colour only for the selected row. Every other row gets a
        // colour, which also replaces a drawable left from the holder's previous row.
        if (selected && mSelectedBackgroundRes != 0) {
            holder.itemView.setBackgroundResource(mSelectedBackgroundRes);
        } else {
            holder.itemView.setBackgroundColor(selected ? mSelectedBackgroundColor : mUnselectedBackgroundColor);
        }
        // Both views are set on each bind because holders are reused across rows.
        holder.image.setVisibility(mImageType ? View.VISIBLE : View.GONE);
        holder.title.setVisibility(mImageType ? View.GONE : View.VISIBLE);
        if (mImageType) {
            holder.image.setImageResource(selected ? data.getSelectedImgResId() : data.getUnselectedImgResId());
        } else {
            holder.title.setText(data.getTitle());
            holder.title.setTextColor(selected ? mSelectedTextColor : mUnselectedTextColor);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the one bound here can be stale after
                // inserts or removals; NO_POSITION means the row is leaving the list.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                // The selection changes before the listener runs, so getSelectIndex and
                // getSelectedData already give the tapped row inside it.
                setSelectIndex(index);
                if (mListener != null) {
                    mListener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_multi_iv);
            title = itemView.findViewById(R.id.item_multi_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
