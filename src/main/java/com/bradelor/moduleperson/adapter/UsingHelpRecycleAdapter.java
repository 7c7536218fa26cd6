/*
 * Lists help entries as rows of a settings-style item layout, each titled by a string that
 * ResFormatUtil looks up from the entry's name, and reports a row tap with its entry and position
 * to an optional listener. setData replaces the whole list and redraws every row, and clicks read
 * that same list by the holder's current adapter position.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.utils.ResFormatUtil;
import com.bravora.commonutils.odm.JAHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the help configuration, each row titled by the string its name names.
 */
public class UsingHelpRecycleAdapter extends RecyclerView.Adapter<UsingHelpRecycleAdapter.HelpHolder> {

    private final Context mContext;
    /**
     * Holds its own copy of the entries passed to setData, so later changes to the caller's list
     * stay unseen until setData is called again.
     */
    private final List<JAHelp.HelpsBean> mData = new ArrayList<>();
    private OnClickItemHelpListener mListener;

    public UsingHelpRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnClickItemHelpListener(OnClickItemHelpListener listener) {
        mListener = listener;
    }

    public void setData(List<JAHelp.HelpsBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public HelpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(HelpHolder holder, int position) {
        holder.titleTv.setText(ResFormatUtil.getResString(mContext, mData.get(position).getName()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnClickItemHelpListener {
        void onClickItemHelp(View view, JAHelp.HelpsBean info, int position);
    }

    class HelpHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        HelpHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // matches mData even after rows have moved; NO_POSITION (-1), as during a
                    // removal, is skipped so mData.get is never called with -1.
                    int position = getAdapterPosition();
                    if (mListener != null && position != RecyclerView.NO_POSITION) {
                        mListener.onClickItemHelp(v, mData.get(position), position);
                    }
                }
            });
        }
    }
}
