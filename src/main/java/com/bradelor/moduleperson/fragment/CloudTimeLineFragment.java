/*
 * Shows one day of cloud recordings in two views: each recording becomes a block on the date-time
 * bar, from its start to its start plus duration, and a horizontal list holds one row per
 * recording showing its start time. Three inputs report a seek time in ms to the listener: the
 * bar's own time change, a tap on the seeker view with the bar's current time, and a tap on a row
 * with that recording's start. The view fields are bound in onCreateView and released in
 * onDestroyView, so setRecords and setTime work only between the two.
 */
package com.bradelor.moduleperson.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.RecordInfo;
import com.bradelor.moduleperson.widget.PersonDateTimeBarView;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The cloud recordings of a day: their periods on the timeline and a row of their start times. A
 * time chosen on the timeline (by dragging it, or tapping the seeker at its middle) or a
 * recording's row goes to the listener.
 */
public class CloudTimeLineFragment extends Fragment implements DateTimeBarView.OnTimeChangedListener {

    JARecyclerView mThumbnailJARv;
    TextView mTvNoVideo;
    FrameLayout mTimeLineFl;
    PersonDateTimeBarView mDataTimeBarView;
    FrameLayout mTimeLineSeeker;

    /**
     * Kept in the same order as the list's rows; setRecords refills it.
     */
    private final List<RecordInfo> mRecords = new ArrayList<>();
    private OnTimeLineListener mListener;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_cloud_time_line, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mDataTimeBarView.setOnTimeChangedListener(this);
        mThumbnailJARv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mThumbnailJARv.setAdapter(new RecordAdapter());
        return view;
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    public void setOnTimeLineListener(OnTimeLineListener listener) {
        mListener = listener;
    }

    /**
     * Shows the recordings of the day that starts at dayStart (ms); none shows the "no video" text.
     */
    public void setRecords(List<RecordInfo> records, long dayStart) {
        mRecords.clear();
        mRecords.addAll(records);
        // Old blocks are removed so that switching days does not keep the previous day's periods.
        mDataTimeBarView.clearBlock();
        for (RecordInfo record : records) {
            // Durations are in seconds: a 90-second recording starting at t covers t to t + 90,000
            // ms.
            mDataTimeBarView.addBlock(startMillis(record), startMillis(record) + record.getDuration() * 1000L);
        }
        mTvNoVideo.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        mThumbnailJARv.getAdapter().notifyDataSetChanged();
        // The bar jumps to the first recording's start, or to dayStart when the day has no
        // recordings.
        mDataTimeBarView.setTime(records.isEmpty() ? dayStart : startMillis(records.get(0)));
    }

    /** Moves the timeline to the time played (ms). */
    public void setTime(long time) {
        mDataTimeBarView.setTime(time);
    }

    @Override
    public void onTimeChanged(long time) {
        if (mListener != null) {
            mListener.onSeek(time);
        }
    }

    void onClickTimeLineSeek(View view) {
        // The seeker reports whatever time the bar currently shows, through the same path as a
        // drag.
        onTimeChanged(mDataTimeBarView.getTime());
    }

    /**
     * When a recording starts (ms): its start is kept as yyyyMMddHHmmss in UTC.
     */
    public static long startMillis(RecordInfo record) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // The digits are read as UTC, so the result is an absolute time; Locale.US keeps the
        // parsing to ASCII digits.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(String.valueOf(record.getStarttime())).getTime();
        } catch (ParseException e) {
            // An unparseable value maps to 0, the epoch, rather than raising an error.
            return 0;
        }
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.person_item_cloud_record, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The start is shown in the device's time zone, so a start kept as 01:30 UTC reads as
            // 09:30 at UTC+8.
            final long start = startMillis(mRecords.get(position));
            ((TextView) holder.itemView).setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(start)));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap reports that recording's start as the seek time.
                    onTimeChanged(start);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRecords.size();
        }
    }

    /** Hears the time (ms) chosen to play from. */
    public interface OnTimeLineListener {
        void onSeek(long time);
    }
}
