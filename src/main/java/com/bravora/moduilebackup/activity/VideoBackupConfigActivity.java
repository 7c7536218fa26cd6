/*
 * Collects a camera, a day and a start and end minute for a search of recordings, and passes them
 * on as a span in epoch seconds. The camera list and the starting channel come in through the
 * intent. The four adapter rows show the current choices and open a channel page, a date dialog or
 * a time dialog; each of these updates a field and refreshes the list. The day is held as the
 * camera's local midnight read as UTC in ms, and span uses the camera's time zone to turn it and
 * the minutes into real epoch seconds. The channel page's result comes back through a headless
 * fragment that calls onChannelPicked.
 */
package com.bravora.moduilebackup.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulebackup.R;
import com.bravora.moduilebackup.fragment.SelectChannelFragment;
import com.bravora.moduilebackup.helper.BackupFileHelper;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A new backup: the channel and the span (a day and the hours on the camera's clock) to search the
 * camera's recordings in.
 */
@Route("com.bravora.moduilebackup.activity.VideoBackupConfigActivity")
public class VideoBackupConfigActivity extends BaseActivity {

    /**
     * Extra keys for the search screen: the camera and the span's two ends in epoch seconds.
     */
    public static final String KEY_CAMERA = "camera_info";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_END_TIME = "end_time";

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final String TAG_CHANNEL_TARGET = "channel_target";

    JARecyclerView mJARecyclerView;
    TextView mCommonTitleRightTv;
    FrameLayout mCommonTitleRightFl;

    private List<CameraInfo> mCameras;
    /**
     * Index into mCameras of the first camera whose render index matches the intent; it stays 0
     * when none matches.
     */
    private int mCameraIndex;
    /** The day, its midnight on the camera's clock read as UTC (ms). */
    private long mDay;
    /**
     * Minutes since the day's midnight, 0 to 1439; the defaults cover the whole day.
     */
    private int mStartMinute = 0;
    private int mEndMinute = 24 * 60 - 1;
    private final ConfigAdapter mAdapter = new ConfigAdapter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_backup_activity_config);
        ButterKnife.bind(this);
        setThemeTitle(SrcStringManager.SRC_deviceSetting_videoBackup);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_addDevice_search);

        mCameras = (List<CameraInfo>) getIntent().getSerializableExtra(VideoBackupExploreActivity.KEY_CAMERA_LIST);
        int renderIndex = getIntent().getIntExtra(VideoBackupExploreActivity.KEY_SEARCH_CHANNEL, 0);
        for (int i = 0; i < mCameras.size(); i++) {
            if (mCameras.get(i).getRenderIndex() == renderIndex) {
                mCameraIndex = i;
                break;
            }
        }
        // The time zone in hundredths of an hour times 36,000 gives ms, so 800 gives 28,800,000,
        // which is 8 hours; adding it reads the camera's clock as if it were UTC.
        long now = System.currentTimeMillis() + camera().getTimezone() * 36000L;
        // Cutting off the remainder of a day leaves that clock's midnight, so 10:30 camera time
        // becomes 00:00 of the same date.
        mDay = now - now % DAY_MILLIS;

        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.addItemDecoration(new CommonItemDecoration(this, R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.common_utils_padding_left));
        mJARecyclerView.setAdapter(mAdapter);
    }

    /**
     * The span (seconds) from the start of the start minute to the end of the end minute of a day
     * (its midnight on the camera's clock read as UTC, ms), for a camera whose time zone is in
     * hundredths of an hour; null unless the end minute comes after the start minute.
     */
    static long[] span(long day, int startMinute, int endMinute, int timezone) {
        // Equal minutes also fail, since a span must end after it starts.
        if (endMinute <= startMinute) {
            return null;
        }
        // Subtracting the zone in seconds (36 per hundredth) turns the camera's midnight back into
        // real epoch seconds. With start 0 and end 1439 the span runs from midnight to midnight +
        // 86,399, because the end minute adds 59 seconds.
        long midnight = day / 1000 - timezone * 36L;
        return new long[]{midnight + startMinute * 60, midnight + endMinute * 60 + 59};
    }

    void onSearch(View view) {
        // A null span stops here with a message; otherwise the camera and both ends go to the
        // search screen.
        long[] span = span(mDay, mStartMinute, mEndMinute, camera().getTimezone());
        if (span == null) {
            JAToast.show(this, SrcStringManager.SRC_deviceSetting_Videobackup_endtime_morethan_starttime);
            return;
        }
        Router.build("com.bravora.moduilebackup.activity.VideoRecordSearchActivity")
                .with(KEY_CAMERA, camera())
                .with(KEY_START_TIME, span[0])
                .with(KEY_END_TIME, span[1])
                .go(this);
    }

    void onClickBack() {
        finish();
    }

    private CameraInfo camera() {
        return mCameras.get(mCameraIndex);
    }

    /** The channel page above the screen; its pick comes back through {@link ChannelTarget}. */
    private void showChannelPage() {
        FragmentManager manager = getSupportFragmentManager();
        // The target fragment is added once, without a view, and is found by tag on later opens;
        // commitNow attaches it before the page points at it.
        Fragment target = manager.findFragmentByTag(TAG_CHANNEL_TARGET);
        if (target == null) {
            target = new ChannelTarget();
            manager.beginTransaction().add(target, TAG_CHANNEL_TARGET).commitNow();
        }
        ArrayList<SelectChannelFragment.ItemInfo> items = new ArrayList<>();
        for (int i = 0; i < mCameras.size(); i++) {
            SelectChannelFragment.ItemInfo item = new SelectChannelFragment.ItemInfo();
            item.setTitle(mCameras.get(i).getName());
            // Each item carries its index in mCameras as its value.
            item.setValue(i);
            items.add(item);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(SelectChannelFragment.KEY_BUNDLE_DATA, items);
        bundle.putInt(SelectChannelFragment.KEY_BUNDLE_CURRENT_POSITION, mCameraIndex);
        SelectChannelFragment page = new SelectChannelFragment();
        page.setArguments(bundle);
        page.setTargetFragment(target, 0);
        // The page covers the whole content area and goes on the back stack, so Back or
        // popBackStack removes it.
        manager.beginTransaction().add(android.R.id.content, page).addToBackStack(null).commit();
    }

    private void onChannelPicked(int position) {
        // An out-of-range position changes nothing, but the page is closed either way.
        if (position >= 0 && position < mCameras.size()) {
            mCameraIndex = position;
            mAdapter.notifyDataSetChanged();
        }
        getSupportFragmentManager().popBackStack();
    }

    /** A page hands its result to a fragment (PadBaseFragment.setResult); this one hands it on to the screen. */
    public static class ChannelTarget extends Fragment {
        /**
         * The page's result code carries the picked position, and this fragment forwards it to its
         * screen.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            ((VideoBackupConfigActivity) getActivity()).onChannelPicked(resultCode);
        }
    }

    private void onClickRow(int position) {
        // Rows 0 to 3 are channel, date, start and end, in the order of the adapter's titles; rows
        // 2 and 3 share the time dialog.
        if (position == 0) {
            showChannelPage();
        } else if (position == 1) {
            Calendar calendar = utcCalendar(mDay);
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Starting from epoch 0 in UTC leaves hour, minute, second and millisecond at
                    // zero, so setting the date gives that date's midnight in the same UTC reading
                    // as mDay.
                    Calendar picked = utcCalendar(0);
                    picked.set(year, month, dayOfMonth);
                    mDay = picked.getTimeInMillis();
                    mAdapter.notifyDataSetChanged();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            final boolean start = position == 2;
            int minute = start ? mStartMinute : mEndMinute;
            // The dialog opens on the stored minute split into hour and minute, so 1439 shows as
            // 23:59 in 24-hour form; the chosen time is stored back as hour times 60 plus minute.
            new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    if (start) {
                        mStartMinute = hourOfDay * 60 + minute;
                    } else {
                        mEndMinute = hourOfDay * 60 + minute;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }, minute / 60, minute % 60, true).show();
        }
    }

    private static Calendar utcCalendar(long millis) {
        // UTC keeps the calendar's fields equal to the camera-clock values held in mDay, whatever
        // the phone's zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private class ConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_backup_item_layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The titles and values are indexed by position and match the four rows that
            // getItemCount reports.
            int[] titles = {SrcStringManager.SRC_channel, R.string.backup_date,
                    SrcStringManager.SRC_person_alarm_start_time, SrcStringManager.SRC_person_alarm_end_time};
            String[] values = {camera().getName(), BackupFileHelper.format(mDay / 1000, 0, "yyyy-MM-dd"),
                    clock(mStartMinute), clock(mEndMinute)};
            ((TextView) holder.itemView.findViewById(R.id.backup_item_title_tv)).setText(titles[position]);
            ((TextView) holder.itemView.findViewById(R.id.backup_item_content_tv)).setText(values[position]);
            holder.itemView.findViewById(R.id.backup_item_check_iv).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind.
                    onClickRow(holder.getAdapterPosition());
                }
            });
        }

        private String clock(int minute) {
            // 545 minutes gives 09:05; Locale.US keeps the digits ASCII.
            return String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60);
        }

        @Override
        public int getItemCount() {
            // A fixed row count that must match the arrays in onBindViewHolder and the cases in
            // onClickRow.
            return 4;
        }
    }
}
