/*
 * Shows a picker with today and the two days before it, each row a month-day label and weekday
 * name, marks the row whose month-day equals the date passed under selected_date, and on confirm
 * returns the tapped date to the caller. initData builds the rows and records the starting row in
 * mOriginSelectedPosition, the adapter reports taps through onDateItemClick, and onClickConfirm
 * compares the two positions to decide whether to set a result before finishing.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.DateSelectAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.DefaultItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@Route("com.bradelor.moduleperson.activity.alarm.DateSelectedActivity")
public class DateSelectedActivity extends BaseActivity implements DateSelectAdapter.OnDateItemClickListener {

    public static final String TAG = "DateSelectedActivity";

    public static final String COMMON_PATTERN = "MM-dd";

    /**
     * Number of rows, counting back from today: 3 gives day offsets 0, -1 and -2.
     */
    public static final int SELECTED_DAY = 3;

    public static final String BUNDLE_KEY_SELECTED_DATE = "selected_date";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so the order must start at Sunday (value 1) and
     * end at Saturday (value 7).
     */
    private static final int[] RES_ID_WEEK_DAYS = {SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat};

    @BindView(R2.id.person_alarm_date_selected_rv)
    JARecyclerView mDateListRv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mConfirmFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mConfirmTv;

    private DateSelectAdapter mDateSelectAdapter;
    private boolean isFromAlertMessage = false;

    private Date mSelectedDate;
    private int mSelectedPosition;
    /**
     * Stays -1 when no row matches the passed date, so any tapped row then differs from it.
     */
    private int mOriginSelectedPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_date_selected);
        ButterKnife.bind(DateSelectedActivity.this);

        initView();
        initData();
    }

    private void initView() {
        bindBack();
        setThemeTitle(SrcStringManager.SRC_person_alarm_filter);
        mConfirmFl.setVisibility(View.VISIBLE);
        mConfirmTv.setText(getString(SrcStringManager.SRC_confirm));

        mDateSelectAdapter = new DateSelectAdapter(DateSelectedActivity.this, isFromAlertMessage);
        mDateSelectAdapter.setOnItemClickListener(DateSelectedActivity.this);
        mDateListRv.setLayoutManager(new LinearLayoutManager(this));
        mDateListRv.addItemDecoration(new DefaultItemDecoration(DateSelectedActivity.this,
                R.dimen.common_utils_divider_height, R.color.src_line_c9));
        mDateListRv.setAdapter(mDateSelectAdapter);
    }

    private void initData() {
        // Callers must put a Date under this key, the same string as BUNDLE_KEY_SELECTED_DATE;
        // format is called on it directly below.
        Date selectedDate = (Date) getIntent().getSerializableExtra("selected_date");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(COMMON_PATTERN, Locale.getDefault());
        Calendar selectedCalendar = GregorianCalendar.getInstance();//实例化日历

        // Today's time, read before getWeekDay starts reusing selectedCalendar, so the later
        // setTime calls on that calendar do not move the base date.
        Date date = selectedCalendar.getTime();
        String origSelectedDateFormat = simpleDateFormat.format(selectedDate);
        Log.d(TAG, "selectedDateFormat-->" + origSelectedDateFormat);

        String selectedDateFormat = origSelectedDateFormat;
        String currentFormatDate = null;
        Log.d(TAG, "selectedDateFormat-->" + selectedDateFormat);
        for (int i = 0; i < SELECTED_DAY; i ++) {
            Date desDateTmp = addDate(date, -i);
            currentFormatDate = simpleDateFormat.format(desDateTmp);
            Log.d(TAG,"currentFormatDate-->" + currentFormatDate);

            boolean isSelect = false;
            // Matching compares only the MM-dd text, so the year is ignored: a passed date one
            // year back on today's month and day still selects row 0.
            if (currentFormatDate.equals(selectedDateFormat)) {
                isSelect = true;
                mOriginSelectedPosition = i;
            }
            String weekDay = getWeekDay(selectedCalendar, desDateTmp);
            Log.d(TAG, "week day-->" + weekDay);
            mDateSelectAdapter.addItem(desDateTmp, currentFormatDate, weekDay, isSelect);
        }

        mDateSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Overwrites the given calendar's time with date; for example a Wednesday gives DAY_OF_WEEK 4,
     * index 3, the Wednesday string.
     */
    private String getWeekDay(Calendar selectedCalendar, Date date) {
        selectedCalendar.setTime(date);
        int week = selectedCalendar.get(Calendar.DAY_OF_WEEK);
        Log.d(TAG, "week -->" + week);
        String weekDay = getString(RES_ID_WEEK_DAYS[week - 1]);
        Log.d(TAG, "weekDay -->" + weekDay);
        return weekDay;
    }

    public Date addDate(Date date,int day){
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Adding on DAY_OF_YEAR rolls month and year as needed, so January 1 minus one day gives
        // December 31 of the previous year.
        c.add(Calendar.DAY_OF_YEAR, day);
        Date newDate = c.getTime();
        return newDate;
    }

    @Override
    public void onDateItemClick(Date date, int position) {
        mSelectedDate = date;
        // Only remembers the tap; nothing goes back to the caller until the confirm button is
        // pressed.
        mSelectedPosition = position;
    }

    @OnClick(R2.id.common_title_right_fl)
    void onClickConfirm() {
        // A result is set only after a tap on a row other than the starting one; otherwise the
        // activity finishes without setResult, which Android reports to the caller as
        // RESULT_CANCELED.
        if (mSelectedDate != null && mSelectedPosition != mOriginSelectedPosition) {
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_KEY_SELECTED_DATE, mSelectedDate);
            setResult(RESULT_OK, intent);
        }

        finish();
    }
}
