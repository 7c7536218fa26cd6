/*
 * Shows a list of RecordScheduleInfo periods, each as its from-to times and the names of its
 * checked weekdays. The caller edits the list through getData and then notifies. setEditMode
 * clears every row's deletion mark and shows the check icons; a row click then toggles the mark on
 * its info. Outside edit mode the click goes to the listener with the info and its position.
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
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The recording periods of a camera: the times and the weekdays of each. In edit mode a row click
 * marks it for deletion; otherwise it opens the period.
 */
public class RecordScheduleRecyclerAdapter extends RecyclerView.Adapter<RecordScheduleRecyclerAdapter.ItemHolder> {

    /**
     * String resources in the same order as dayChecked, with Sunday at index 0.
     */
    private static final int[] DAYS = {SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Tuesday,
            SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday, SrcStringManager.SRC_Friday, SrcStringManager.SRC_Saturday};

    private Context mContext;
    private List<RecordScheduleInfo> mData = new ArrayList<>();
    private boolean mEditMode;
    private OnItemClickListener mListener;

    public RecordScheduleRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * The live list, not a copy: rows marked in edit mode are read back from it, and additions or
     * removals need a notify call.
     */
    public List<RecordScheduleInfo> getData() {
        return mData;
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        // Marks are cleared both on entering and on leaving edit mode, so none carry into the next
        // edit.
        for (RecordScheduleInfo info : mData) {
            info.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_record_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        RecordScheduleInfo info = mData.get(position);
        holder.mTimeTv.setText(info.getFromTime() + " - " + info.getToTime());
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < DAYS.length; i++) {
            if (info.getDayChecked()[i]) {
                // The space goes only between names, so two checked days give "A B" with no
                // leading space, and no checked day gives an empty line.
                days.append(days.length() > 0 ? " " : "").append(mContext.getString(DAYS[i]));
            }
        }
        holder.mDaysTv.setText(days);
        holder.mCheckIv.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        // The icon is set even while hidden, so it is already right when edit mode shows it.
        holder.mCheckIv.setImageResource(info.isSelected() ? R.mipmap.icon_gw_update_check_pre : R.mipmap.icon_gw_update_check_no);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RecordScheduleInfo info, int position);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTimeTv;
        TextView mDaysTv;
        ImageView mCheckIv;

        ItemHolder(View itemView) {
            super(itemView);
            mTimeTv = itemView.findViewById(R.id.item_schedule_time_tv);
            mDaysTv = itemView.findViewById(R.id.item_schedule_days_tv);
            mCheckIv = itemView.findViewById(R.id.item_schedule_check_iv);
            // Set once per holder; the row's info is looked up in mData at click time rather than
            // kept in the holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A negative position (NO_POSITION) means the row is no longer in the adapter.
                    if (position < 0) {
                        return;
                    }
                    RecordScheduleInfo info = mData.get(position);
                    if (mEditMode) {
                        info.setSelected(!info.isSelected());
                        // Only this row rebinds, which redraws its check icon.
                        notifyItemChanged(position);
                    } else if (mListener != null) {
                        mListener.onItemClick(info, position);
                    }
                }
            });
        }
    }

    /** One recording period: from and to ("HH:mm") and its weekdays, Sunday first. */
    public static class RecordScheduleInfo {
        /**
         * A new period defaults to the whole day with no weekday checked.
         */
        private String fromTime = "00:00";
        private String toTime = "23:59";
        private boolean[] dayChecked = new boolean[7];
        private boolean selected;

        public RecordScheduleInfo() {
        }

        /**
         * The days array is cloned, so editing the copy leaves the original unchanged; the
         * selected mark is not copied and starts false.
         */
        public RecordScheduleInfo(RecordScheduleInfo info) {
            fromTime = info.fromTime;
            toTime = info.toTime;
            dayChecked = info.dayChecked.clone();
        }

        public String getFromTime() {
            return fromTime;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public String getToTime() {
            return toTime;
        }

        public void setToTime(String toTime) {
            this.toTime = toTime;
        }

        /**
         * Returns the array itself, so writing to it changes this period.
         */
        public boolean[] getDayChecked() {
            return dayChecked;
        }

        /** True when no weekday is chosen. */
        public boolean isEmptyChecked() {
            for (boolean day : dayChecked) {
                if (day) {
                    return false;
                }
            }
            return true;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
