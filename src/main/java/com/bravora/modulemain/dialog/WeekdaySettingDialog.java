/*
 * Lists weekdays in a RecyclerView driven by WeekdayRecyclerAdapter and tells the listener which
 * button was tapped; the caller then reads the ticked days with getSelectedData. The adapter is
 * created in the constructor, so setWeekData can be called before the dialog is shown. The data
 * then waits in the adapter until onCreate attaches it to the list.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.WeekdayRecyclerAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks weekdays, to copy a day's schedule to; its two buttons go to the listener (dialog_left_tv
 * cancels, dialog_right_tv confirms).
 */
public class WeekdaySettingDialog extends CommonDialog implements View.OnClickListener {

    private WeekdayRecyclerAdapter mAdapter;
    private DialogTextViewListener mListener;

    public WeekdaySettingDialog(@NonNull Context context) {
        super(context);
        mAdapter = new WeekdayRecyclerAdapter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_weekday_setting_layout);
        ((TextView) findViewById(R.id.dialog_weekday_title_tv)).setText(SrcStringManager.SRC_devicesetting_alarm_copy);
        TextView cancelTv = findViewById(R.id.dialog_left_tv);
        cancelTv.setText(SrcStringManager.SRC_cancel);
        cancelTv.setOnClickListener(this);
        TextView confirmTv = findViewById(R.id.dialog_right_tv);
        confirmTv.setText(SrcStringManager.SRC_confirm);
        confirmTv.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    public void setOnClickDialogTextViewListener(DialogTextViewListener listener) {
        mListener = listener;
    }

    public void setWeekData(List<WeekdayRecyclerAdapter.WeekdayInfo> list) {
        // Replaces the adapter's rows. Selection state lives in each WeekdayInfo, so
        // getSelectedData reads it back from these same objects.
        mAdapter.setData(list);
    }

    /** The weekdays ticked (0 Sunday to 6 Saturday). */
    public List<Integer> getSelectedData() {
        // Days come out in the adapter's order, one entry per ticked row. With nothing ticked, the
        // result is an empty list, not null.
        List<Integer> days = new ArrayList<>();
        for (WeekdayRecyclerAdapter.WeekdayInfo info : mAdapter.getData()) {
            if (info.isSelect()) {
                days.add(info.getDay());
            }
        }
        return days;
    }

    @Override
    public void onClick(View v) {
        // The left text both dismisses and is reported; the right one is only reported, so the
        // listener must dismiss after confirming. Listeners tell the two apart with v.getId().
        if (v.getId() == R.id.dialog_left_tv) {
            dismiss();
        }
        if (mListener != null) {
            mListener.onClickDialogTextView(v);
        }
    }

    public interface DialogTextViewListener {
        void onClickDialogTextView(View v);
    }
}
