/*
 * Shows a single-choice list of durations, each row with a formatted seconds label and a check
 * icon that is visible only on the selected row. addItem swaps in new items without a notify call.
 * The selected index lives in mCurrentSelectedPos, which binding sets from the items' flags and
 * which a row tap moves. A tap clears the old item, marks the new one, rebinds both rows and
 * reports the new duration to the optional listener.
 */
package com.bravora.modulemain.adapter.ipad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingLaRecDurationAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ItemInfo> mItemInfoList;
    /**
     * Starts at 0 and is set whenever a selected item is bound, so it follows the flags in
     * mItemInfoList only once that row has been drawn.
     */
    private int mCurrentSelectedPos;
    private OnDurationSecItemClickListener mOnDurationSecItemClickListener;

    public DeviceSettingLaRecDurationAdapter(Context context) {
        this.mContext = context;
        mItemInfoList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DurationSecSelectItemHolder holder = new DurationSecSelectItemHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_setting_la_rec_duration, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ItemInfo item = mItemInfoList.get(position);
        if (item != null) {
            DurationSecSelectItemHolder itemHolder = (DurationSecSelectItemHolder)holder;

            boolean isItemSelected = item.isSelected();
            itemHolder.mCheckIv.setVisibility(isItemSelected ? View.VISIBLE : View.GONE);
            // The resource string is used as a format pattern with the duration as its only
            // argument.
            String strDurationSec = String.format(mContext.getResources().getString(SrcStringManager.SRC_plural),item.getDuration());
            itemHolder.mDurationSecondTv.setText(strDurationSec);
            if (isItemSelected) {
                // Binding a flagged row records its index, so after addItem the first draw of the
                // selected item sets the starting position.
                mCurrentSelectedPos = position;
            }
            // A new listener is made on each bind and captures this position. The SuppressLint on
            // the parameter silences the warning about using the bound position inside a listener.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected changes nothing and does not call
                    // the listener.
                    if (mCurrentSelectedPos == position) {
                        return;
                    }
                    // The old row is cleared first. Example: with durations [10, 20, 30] and 20
                    // selected, tapping 30 unflags index 1 and rebinds it, then flags index 2 and
                    // rebinds it.
                    ItemInfo previousItem = mItemInfoList.get(mCurrentSelectedPos);
                    previousItem.setSelected(false);
                    notifyItemChanged(mCurrentSelectedPos);

                    mCurrentSelectedPos = position;

                    ItemInfo currentClickItem = mItemInfoList.get(mCurrentSelectedPos);
                    currentClickItem.setSelected(true);
                    notifyItemChanged(mCurrentSelectedPos);

                    if (mOnDurationSecItemClickListener != null) {
                        // The listener receives the new duration (30 in the example above) and the
                        // tapped index (2).
                        mOnDurationSecItemClickListener.onDurationSecItemClick(currentClickItem.getDuration(),position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }

    public void addItem(List<ItemInfo> lsItem) {
        // A null or empty list leaves the current items untouched.
        if (lsItem == null || lsItem.isEmpty()) {
            return;
        }

        if (mItemInfoList == null) {
            mItemInfoList = new ArrayList<>();
        } else {
            mItemInfoList.clear();
        }
        mItemInfoList.addAll(lsItem);
    }

    class DurationSecSelectItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.la_rec_duration_second_tv)
        TextView mDurationSecondTv;
        @BindView(R2.id.la_rec_duration_check_iv)
        ImageView mCheckIv;

        public DurationSecSelectItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mDuration is the number shown in the label and passed to the listener. mSelected decides
     * whether the check icon is visible.
     */
    public static class ItemInfo {
        private int mDuration;
        private boolean mSelected;

        public int getDuration() {
            return mDuration;
        }

        public void setDuration(int duration) {
            this.mDuration = duration;
        }

        public boolean isSelected() {
            return mSelected;
        }

        public void setSelected(boolean selected) {
            this.mSelected = selected;
        }

    }

    public void setOnItemClickListener(OnDurationSecItemClickListener listener) {
        this.mOnDurationSecItemClickListener = listener;
    }

    public interface OnDurationSecItemClickListener {
        void onDurationSecItemClick(int duration, int position);
    }

}
