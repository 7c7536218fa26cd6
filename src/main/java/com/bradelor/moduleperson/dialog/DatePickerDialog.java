/*
 * Shows a modal date picker with three text pickers for year, month and day, and passes the chosen
 * date to a listener when the user confirms. onCreate binds the views, seeds year, month and day
 * from today, sizes and fills the pickers, then registers the dialog as listener of all three.
 * Whenever year or month changes, the month's length is recomputed and the day picker is refilled,
 * so mDay follows the day picker's selection after each refill. setRightContent needs mRightBtn,
 * which exists only after onCreate; text set before initView runs is replaced by the confirm
 * string.
 */
package com.bradelor.moduleperson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerDialog extends Dialog implements TextPickerView.OnPickerChangedListener {

    private Context context;

    /**
     * Background of the dialog panel, applied only once the panel has been posted to the UI queue
     * (see initView).
     */
    private static final int DRAW_SELECT_BG = R.drawable.person_shape_dialog_date_picker;
    @BindView(R2.id.dialog_ll)
    LinearLayout mDialogLl;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.year_npv)
    TextPickerView mYearNpv;
    @BindView(R2.id.month_npv)
    TextPickerView mMonthNpv;
    @BindView(R2.id.day_npv)
    TextPickerView mDayNpv;
    @BindView(R2.id.left_btn)
    Button mLeftBtn;
    @BindView(R2.id.right_btn)
    Button mRightBtn;
    private OnDateSelectedListener mOnDateSelectedListener;

    /**
     * Current selection. mMonth counts 1–12, unlike Calendar.MONTH, and mDay is kept within the
     * day picker's range by updateDaysOfAMonth.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    public DatePickerDialog(@NonNull Context context) {
        super(context, R.style.dialog_alert_base);
        this.context = context;
    }

    /**
     * 是否闰年
     */
    private static boolean isLeapYear(int year) {
        // Gregorian rule: divisible by 4, except century years not divisible by 400; 2024 and 2000
        // are leap years, 1900 is not.
        boolean check = ((year % 4) == 0) && (!((year % 100) == 0) || ((year % 400) == 0));
        return check;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initData, because updateDaysOfAMonth already
        // fills mDayNpv, and listeners are attached only after initView has set the starting
        // values.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_dialog_date_picker);
        ButterKnife.bind(this);
        initData();
        initView();
        addListener();
    }


    @OnClick(R2.id.left_btn)
    public void onCancelClicked() {
        dismiss();
    }

    @OnClick(R2.id.right_btn)
    public void onConfirmClicked() {
        // mYear, mMonth and mDay already hold the latest picker values, so they are reported as
        // they are; the dialog closes even when no listener is set.
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.OnDateSelected(mYear, mMonth, mDay);
        }
        dismiss();
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March (2) becomes 3.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        // Filling the day range also copies the day picker's selected text into mDay, so today's
        // day is read afterwards to overwrite it.
        updateDaysOfAMonth();
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void initView() {
        mTitleTv.setText(context.getResources().getString(SrcStringManager.SRC_alarmMessage_selecteDate));
        mLeftBtn.setText(context.getResources().getString(SrcStringManager.SRC_cancel));
        mRightBtn.setText(context.getResources().getString(SrcStringManager.SRC_confirm));

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams dialogParam = mDialogLl.getLayoutParams();
        // Panel width is 90% of the screen width; a 1080 px wide display gives 972 px.
        dialogParam.width = (int) (dm.widthPixels * 0.9f);

        // Setting the background through post defers it until the queued runnable runs on the UI
        // thread after the current layout pass.
        mDialogLl.post(new Runnable() {
            @Override
            public void run() {
                mDialogLl.setBackgroundResource(DRAW_SELECT_BG);
            }
        });

        // Years run from 1900 to 2100 and months from 1 to 12; the day range was already set by
        // initData.
        mYearNpv.setValueItems(1900,2100);
        mMonthNpv.setValueItems(1,12);
        mYearNpv.setValue(mYear);
        mMonthNpv.setValue(mMonth);
        mDayNpv.setValue(mDay);
    }

    private void addListener() {
        mYearNpv.setOnPickerChangedListener(this);
        mMonthNpv.setOnPickerChangedListener(this);
        mDayNpv.setOnPickerChangedListener(this);
    }


    public void setRightContent(String rightContent) {
        mRightBtn.setText(rightContent);
    }

    /**
     * 设置右边的文字
     */
    public void setRightContent(@StringRes int rightViewId) {
        mRightBtn.setText(context.getResources().getString(rightViewId));
    }


    @Override
    public void OnPickerChanged(View view, String value) {
        if (view.getId() == R.id.year_npv) {
            mYear = Integer.parseInt(value);
            updateDaysOfAMonth();
        } else if (view.getId() == R.id.month_npv) {
            mMonth = Integer.parseInt(value);
            updateDaysOfAMonth();
        } else if (view.getId() == R.id.day_npv) {
            mDay = Integer.parseInt(value);
        }
    }

    private void updateDaysOfAMonth() {
        // -1 means the year and month could not be turned into a date; the dialog then closes
        // instead of refilling.
        int days = getDaysOfMonth();
        if (days == -1) {
            dismiss();
        } else {
            mDayNpv.setValueItems(1, days);
            String value = mDayNpv.getSelectText();
            // If the picker returns empty text, mDay keeps its previous value.
            if (!TextUtils.isEmpty(value)) {
                mDay = Integer.parseInt(value);
            }
        }
    }


    private int getDaysOfMonth() {
        // Uses day 1 of the selected month, and getActualMaximum returns that month's length
        // (28–31) with leap years taken into account.
        Date selectDate = getPickerDate();
        if (selectDate == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    private Date getPickerDate() {
        // Builds a yyyyMMdd string with a zero-padded month and day fixed at 01: year 2024, month
        // 2 gives "20240201". On a parse failure the stack trace is printed and null is returned.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
        DecimalFormat df = new DecimalFormat("00");
        String dateStr = mYear + df.format(mMonth) + "01";
        Date selectDate = null;
        try {
            selectDate = sdf1.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return selectDate;
    }

    public OnDateSelectedListener getOnDateSelectedListener() {
        return mOnDateSelectedListener;
    }


    /**
     * 设置选择日期之后的回掉
     */
    public void setOnDateSelectedListener(OnDateSelectedListener onDataSelectedListener) {
        this.mOnDateSelectedListener = onDataSelectedListener;
    }


    /**
     * 获取一个月中所有天数.
     */
    private List<String> getMonthDaysArray(int year, int month) {
        List<String> data = new ArrayList<>();
        int count = getMonthDays(year, month);
        for (int i = 1; i <= count; i++) {
            data.add(i + "");
        }
        return data;
    }

    /**
     * 获取当月所有天数
     *
     * @param month 月份从1-12计数
     */
    private int getMonthDays(int year, int month) {
        // A month above 12 becomes January of the following year and a month below 1 becomes
        // December of the previous year; 13 in 2023 is read as January 2024.
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        // A fresh array is created on each call, so setting February to 29 for a leap year does
        // not carry over to later calls.
        int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int days = 0;

        if (isLeapYear(year)) {
            arr[1] = 29; // 闰年2月29天
        }

        try {
            days = arr[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }

        return days;
    }


    /**
     * month is reported as 1–12.
     */
    public interface OnDateSelectedListener {
        void OnDateSelected(int year, int month, int day);
    }
}
