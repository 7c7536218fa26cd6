/*
 * Shows a list of weekdays, each with a check icon and a label, and lets the user toggle days on
 * and off. setData copies the caller's items into mData, and onBindViewHolder draws each item's
 * isSelect flag as one of two icons. A tap on the icon flips that flag in place, tells the
 * optional listener, then redraws only that row. The WeekdayInfo objects themselves are shared
 * with the caller, so the caller's list and getData both see the toggled flags.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

import java.util.ArrayList;
import java.util.List;

public class WeekdayRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<WeekdayInfo> mData;
    private WeekdayItemClickListener mListener;

    public WeekdayRecyclerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * A null list keeps the current items but still forces a full redraw. A non-null list replaces
     * them, and an empty list clears the grid.
     */
    public void setData(List<WeekdayInfo> list){
        if (list != null) {
            mData.clear();
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<WeekdayInfo> getData(){
        // Returns the live internal list, not a copy, so edits made through it show on the next
        // bind.
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.main_item_weekday_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeekdayInfo weekdayInfo = mData.get(position);
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        if (weekdayInfo.isSelect()) {
            myViewHolder.itemIv.setImageResource(R.mipmap.icon_gw_update_check_pre);
        } else {
            myViewHolder.itemIv.setImageResource(R.mipmap.icon_gw_update_check_no);
        }
        myViewHolder.itemTv.setText(weekdayInfo.getWeekday());
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.item_iv)
        ImageView itemIv;
        @BindView(R2.id.item_tv)
        TextView itemTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills itemIv and itemTv and routes icon clicks to onClickItemIv through the matching
            // ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.item_iv)
        void onClickItemIv(View v) {
            // getAdapterPosition is negative (NO_POSITION) while the row is being removed or not
            // yet laid out. The range check also drops a tap that lands after setData shrank the
            // list.
            int pos = getAdapterPosition();
            if (pos < 0 || pos >= mData.size()) {
                return;
            }
            WeekdayInfo weekdayInfo = mData.get(pos);
            if (weekdayInfo.isSelect()) {
                weekdayInfo.setSelect(false);
            } else {
                weekdayInfo.setSelect(true);
            }
            // The listener sees the flag already flipped: a first tap on an unselected day passes
            // an info whose isSelect is true.
            if (mListener != null) {
                mListener.onClickWeekdayItem(v, pos, weekdayInfo);
            }
            // Rebinding just this row swaps its icon to match the new flag.
            notifyItemChanged(pos);
        }
    }

    /**
     * The adapter only reads weekday for the label and isSelect for the icon. day is carried for
     * the caller.
     */
    public static class WeekdayInfo {
        private int day;
        private String weekday;
        private boolean isSelect;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    public void setWeekdayItemClickListener(WeekdayItemClickListener listener) {
        this.mListener = listener;
    }

    public interface WeekdayItemClickListener {
        void onClickWeekdayItem(View v, int position, WeekdayInfo info);
    }
}
