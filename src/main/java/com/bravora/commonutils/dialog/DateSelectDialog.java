/*
 * Builds its list of days when initData is called and not in onCreate, so initData only works once
 * show() has created the views. Each day gets a radio button in the group and a Date in mDates at
 * the same position. Confirm turns the checked button back into its Date through that shared
 * position and hands it to the listener. Cancel and confirm both close the dialog; cancel reports
 * nothing.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Tablet picker of one of the last DAY_COUNT days, today first (the dialog form of the alarm
 * message date screen). Confirm closes it and reports the picked day.
 */
public class DateSelectDialog extends CommonDialog {

    /**
     * Sets both the number of radio buttons and the number of entries in mDates.
     */
    private static final int DAY_COUNT = 3;

    /** Sunday first, as Calendar.DAY_OF_WEEK counts from 1 = Sunday. */
    private static final int[] RES_ID_WEEK_DAYS = {SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat};

    private RadioGroup mDateRg;
    /**
     * Kept in step with mDateRg's children: entry i is the day of child i, so a child index can be
     * used directly as an index into this list.
     */
    private final List<Date> mDates = new ArrayList<>();
    private OnAlertDialogClickListener mListener;

    public DateSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_date_select_layout);
        ((TextView) findViewById(R.id.dialog_title_tv)).setText(SrcStringManager.SRC_person_alarm_filter);
        mDateRg = findViewById(R.id.dialog_date_rg);
        findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // getCheckedRadioButtonId gives View.NO_ID when nothing is checked, findViewById
                // then gives null, and indexOfChild gives -1, so no day is reported.
                int index = mDateRg.indexOfChild(mDateRg.findViewById(mDateRg.getCheckedRadioButtonId()));
                if (mListener != null && index >= 0) {
                    mListener.onSure(mDates.get(index));
                }
            }
        });
    }

    /**
     * Lists the days from today back and checks the one with the month and day of selectedDate.
     * Call after show().
     */
    public void initData(Date selectedDate) {
        // Only month and day are compared, so any selectedDate whose month and day match a listed
        // day checks that day, whatever its year or time of day.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        String selected = format.format(selectedDate);
        mDates.clear();
        mDateRg.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < DAY_COUNT; i++) {
            Date date = calendar.getTime();
            mDates.add(date);
            RadioButton button = new RadioButton(getContext());
            // RadioGroup.check works by view id, and each new button needs its own id to be
            // checked.
            button.setId(View.generateViewId());
            button.setText(format.format(date) + "  "
                    + getContext().getString(RES_ID_WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]));
            mDateRg.addView(button);
            if (format.format(date).equals(selected)) {
                mDateRg.check(button.getId());
            }
            // Moving back by DAY_OF_YEAR also rolls the month and year, e.g. starting on 03-01
            // lists 03-01, then the last day of February, then the day before it.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
    }

    public void setOnAlertDialogClickListener(OnAlertDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * Told the day the user confirmed.
     */
    public interface OnAlertDialogClickListener {
        void onSure(Date date);
    }
}
