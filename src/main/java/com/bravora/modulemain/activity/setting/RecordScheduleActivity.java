/*
 * Keeps the recording periods as a list in the adapter, loaded from the settings document's record
 * schedule. The add button and a row tap open the same dialog, with mEditPosition telling a new
 * period from an edited one. The dialog asks for times through a time picker and confirms through
 * onScheduleConfirm. Edit mode swaps the title buttons and shows delete, which drops the selected
 * rows. Each confirmed or deleted change rebuilds the whole schedule in the document and sets it
 * as the result.
 */
package com.bravora.modulemain.activity.setting;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.RecordScheduleRecyclerAdapter;
import com.bravora.modulemain.adapter.RecordScheduleRecyclerAdapter.RecordScheduleInfo;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.dialog.RecordScheduleDialog;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The camera's recording periods: add one, open one to change it, or pick some in edit mode and
 * delete them. The edited settings document goes back to the settings list.
 */
@Route("com.bravora.modulemain.activity.setting.RecordScheduleActivity")
public class RecordScheduleActivity extends BaseSettingActivity implements RecordScheduleDialog.OnScheduleChangedListener,
        RecordScheduleRecyclerAdapter.OnItemClickListener {

    /**
     * Bound by ButterKnife in onCreate; the title's back and cancel areas swap with edit mode.
     */
    FrameLayout mCommonTitleBackFl;
    TextView mCommonTitleTv;
    TextView mCommonTitleLeftTv;
    FrameLayout mCommonTitleLeftFl;
    TextView mCommonTitleRightTv;
    FrameLayout mCommonTitleRightFl;
    JARecyclerView mRecyclerView;
    TextView mOperateTv;
    TextView mDeleteTv;

    private RemoteInfo mRemoteInfo;
    private RecordScheduleRecyclerAdapter mAdapter;
    private RecordScheduleDialog mDialog;
    /** The period open in the dialog, -1 for a new one. */
    private int mEditPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_record_schedule);
        ButterKnife.bind(this);
        mRemoteInfo = (RemoteInfo) getIntent().getSerializableExtra(BUNDLE_REMOTE_INFO);
        mCommonTitleTv.setText(SrcStringManager.SRC_devicesetting_record_schedule);
        mCommonTitleLeftTv.setText(SrcStringManager.SRC_cancel);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_edit);
        mOperateTv.setText(SrcStringManager.SRC_devicesetting_record_schedule_add);
        mDeleteTv.setText(SrcStringManager.SRC_delete);

        mAdapter = new RecordScheduleRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        // Each schedule becomes one row in the same order, so a row's position is also that
        // schedule's index.
        for (RemoteInfo.RecordScheduleClass schedule : mRemoteInfo.getIPCam().getRecordSchedule()) {
            mAdapter.getData().add(toInfo(schedule));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mDialog = new RecordScheduleDialog(this);
        mDialog.setOnScheduleChangedListener(this);
    }

    /**
     * Times are copied as they are, and each weekday number checks that day, so every number must
     * be a valid index into the day array.
     */
    static RecordScheduleInfo toInfo(RemoteInfo.RecordScheduleClass schedule) {
        RecordScheduleInfo info = new RecordScheduleInfo();
        info.setFromTime(schedule.getBeginTime());
        info.setToTime(schedule.getEndTime());
        for (Integer day : schedule.getWeekday()) {
            info.getDayChecked()[day] = true;
        }
        return info;
    }

    /**
     * The reverse of toInfo: checked days become their indexes in ascending order, e.g. checks at
     * indexes 1 and 3 give [1, 3].
     */
    static RemoteInfo.RecordScheduleClass toSchedule(RecordScheduleInfo info) {
        RemoteInfo.RecordScheduleClass schedule = new RemoteInfo.RecordScheduleClass();
        schedule.setBeginTime(info.getFromTime());
        schedule.setEndTime(info.getToTime());
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < info.getDayChecked().length; i++) {
            if (info.getDayChecked()[i]) {
                days.add(i);
            }
        }
        schedule.setWeekday(days);
        return schedule;
    }

    /** Writes the periods into the settings document that goes back to the settings list. */
    private void keepSchedule() {
        // The document's schedule is replaced as a whole from the rows rather than patched.
        List<RemoteInfo.RecordScheduleClass> schedules = new ArrayList<>();
        for (RecordScheduleInfo info : mAdapter.getData()) {
            schedules.add(toSchedule(info));
        }
        mRemoteInfo.getIPCam().setRecordSchedule(schedules);
        setRemoteInfoResult(mRemoteInfo);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Edit mode shows cancel and delete; normal mode shows back, edit and add.
     */
    private void setEditMode(boolean editMode) {
        mAdapter.setEditMode(editMode);
        mCommonTitleLeftFl.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mCommonTitleBackFl.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mCommonTitleRightFl.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mOperateTv.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mDeleteTv.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    void onBackClicked() {
        finish();
    }

    void onCancelClicked() {
        setEditMode(false);
    }

    void onEditClicked() {
        setEditMode(true);
    }

    void onAddClicked() {
        // Cleared so a confirm appends the period instead of overwriting the row opened last.
        mEditPosition = -1;
        mDialog.show();
    }

    void onDeleteClicked() {
        // Removing through the iterator lets rows be dropped while the list is walked, without a
        // ConcurrentModificationException.
        Iterator<RecordScheduleInfo> iterator = mAdapter.getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSelected()) {
                iterator.remove();
            }
        }
        // The remaining rows go into the document and the list redraws before edit mode ends.
        keepSchedule();
        setEditMode(false);
    }

    @Override
    public void onItemClick(RecordScheduleInfo info, int position) {
        // The row's position is kept so that confirming overwrites that row.
        mEditPosition = position;
        mDialog.show(info);
    }

    @Override
    public void onScheduleTimeClicked(final RecordScheduleInfo info, final boolean from) {
        // Times are "HH:mm" texts; the picker opens at the current hour and minute, in 24-hour
        // mode.
        String[] time = (from ? info.getFromTime() : info.getToTime()).split(":");
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Two digits each, with Locale.US, keeps the text parseable and sortable, e.g.
                // 9:05 becomes "09:05".
                String value = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                if (from) {
                    info.setFromTime(value);
                } else {
                    info.setToTime(value);
                }
                mDialog.updateView();
            }
        }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
    }

    @Override
    public void onScheduleConfirm(RecordScheduleInfo info, boolean isNew, boolean isEmptyChecked) {
        // A failed check leaves the dialog open so the period can be corrected.
        if (isEmptyChecked) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_devicesetting_record_schedule_day_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // "HH:mm" texts sort as times
        if (info.getFromTime().compareTo(info.getToTime()) >= 0) {
            // Equal times are rejected too, e.g. 08:00 to 08:00, and a period cannot run past
            // midnight, e.g. 22:00 to 02:00.
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_deviceSetting_Videobackup_endtime_morethan_starttime),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // A new period, or one with no row open, is appended; otherwise it replaces the row that
        // was opened, e.g. mEditPosition 2 replaces the third row.
        if (isNew || mEditPosition < 0) {
            mAdapter.getData().add(info);
        } else {
            mAdapter.getData().set(mEditPosition, info);
        }
        keepSchedule();
        // The dialog closes only after a valid period has been kept.
        mDialog.dismiss();
    }
}
