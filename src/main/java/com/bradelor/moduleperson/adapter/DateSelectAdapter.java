/*
 * Shows a list of days, one row each with its date text and week day, and marks one row as chosen
 * with a check view. addItem adds rows one at a time and can set the starting choice. A tap moves
 * the choice to the tapped row, redraws every row and reports that row's date and position to the
 * listener.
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
import java.util.Date;
import java.util.List;

/**
 * The days to pick one from: each row shows its date and week day, the chosen one is marked.
 */
public class DateSelectAdapter extends RecyclerView.Adapter<DateSelectAdapter.DateHolder> {

    private final Context mContext;
    private final List<Date> mDates = new ArrayList<>();
    private final List<String> mTexts = new ArrayList<>();
    /**
     * -1 means no row is chosen, so no check shows until addItem marks a row or the user taps one.
     */
    private int mSelectedPosition = -1;
    private OnDateItemClickListener mListener;

    /**
     * isFromAlertMessage: whether the alarm list opened the page (the rows are the same).
     */
    public DateSelectAdapter(Context context, boolean isFromAlertMessage) {
        mContext = context;
    }

    public void setOnItemClickListener(OnDateItemClickListener listener) {
        mListener = listener;
    }

    public void addItem(Date date, String dateText, String weekDay, boolean isSelect) {
        if (isSelect) {
            // Uses the index the new row is about to take, since it is appended next; e.g. the
            // third row added gets 2. If several rows are added as selected, the last one wins.
            mSelectedPosition = mDates.size();
        }
        mDates.add(date);
        // Two spaces join the parts: date text D and week day W give "D  W".
        mTexts.add(dateText + "  " + weekDay);
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_date_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final DateHolder holder, int position) {
        holder.dateTv.setText(mTexts.get(position));
        // INVISIBLE rather than GONE keeps the check's space, so rows line up whether or not they
        // are chosen.
        holder.checkV.setVisibility(position == mSelectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                mSelectedPosition = position;
                // Redraws every row so the previously chosen row loses its check as well.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onDateItemClick(mDates.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        final TextView dateTv;
        final View checkV;

        DateHolder(View itemView) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.item_date_tv);
            checkV = itemView.findViewById(R.id.item_date_check_v);
        }
    }

    public interface OnDateItemClickListener {
        void onDateItemClick(Date date, int position);
    }
}
