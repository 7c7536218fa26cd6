/*
 * Fills one drop-down under the anchor view with the current filter step: a list of the last
 * DAY_COUNT days, hour and minute pickers for a range, or a list of alarm types. fill rebuilds the
 * list for each show and colours the entry matching the current choice. Taps on day or type rows
 * dismiss the popup and report the choice, while the cancel and confirm buttons of the range
 * report the picked times on the selected day without dismissing. Every report goes to one
 * optional listener, which is also told when the popup closes.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.MsgAlertRecycleAdapter;
import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulesrc.SrcStringManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The drop-down of the alarm list's filter bar: a day of the last DAY_COUNT days (the whole day),
 * a time range on the chosen day, or an alarm type.
 */
public class AlertMessagePopupWindow extends PopupWindow implements View.OnClickListener {

    private static final int DAY = 0;
    private static final int TIME = 1;
    private static final int TYPE = 2;

    /**
     * Rows offered in the day list, counting back from today, so 3 gives today, yesterday and the
     * day before.
     */
    private static final int DAY_COUNT = 3;
    private static final String DAY_START = "00:00";
    private static final String DAY_END = "23:59";
    /** The types offered, "" = every type. */
    private static final String[] TYPES = {"", "md", "pir", "bc_lowpower", "lv", "tf_error", "noflow"};

    private final Context mContext;
    private final View mAnchor;
    private final LinearLayout mListLl;
    private final View mTimeLl;
    private final TextPickerView mStartHourNpv;
    private final TextPickerView mStartMinuteNpv;
    private final TextPickerView mEndHourNpv;
    private final TextPickerView mEndMinuteNpv;
    private final SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final SimpleDateFormat mDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private Date mSelectedDate;
    /**
     * Kept across shows and changed only by a type tap; it starts as "", the entry for every type.
     */
    private String mSelectedType = "";
    private OnAlertMessageListener mListener;

    public AlertMessagePopupWindow(Context context, View anchor, Date selectedDate, int selectType) {
        // Focusable (the last argument), so the window takes focus and keys such as back close it.
        super(LayoutInflater.from(context).inflate(R.layout.person_popup_alert_message, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        mAnchor = anchor;
        mSelectedDate = selectedDate;
        View content = getContentView();
        mListLl = content.findViewById(R.id.alert_message_popup_list_ll);
        mTimeLl = content.findViewById(R.id.alert_message_popup_time_ll);
        mStartHourNpv = content.findViewById(R.id.alert_message_start_hour_npv);
        mStartMinuteNpv = content.findViewById(R.id.alert_message_start_minute_npv);
        mEndHourNpv = content.findViewById(R.id.alert_message_end_hour_npv);
        mEndMinuteNpv = content.findViewById(R.id.alert_message_end_minute_npv);
        mStartHourNpv.setValueItems(0, 23);
        mStartMinuteNpv.setValueItems(0, 59);
        mEndHourNpv.setValueItems(0, 23);
        mEndMinuteNpv.setValueItems(0, 59);
        // End pickers default to 23:59 so an untouched range ends at the end of the day; the start
        // pickers are not set here.
        mEndHourNpv.setValue(23);
        mEndMinuteNpv.setValue(59);
        content.findViewById(R.id.alert_message_cancle).setOnClickListener(this);
        content.findViewById(R.id.alert_message_comfirm).setOnClickListener(this);
        // A background is set together with outside touchability so that touches outside the
        // window dismiss it.
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.src_white)));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.onPopupWindowDismiss();
                }
            }
        });
        fill(selectType);
    }

    public void setOnAlertMessageItemClickListener(OnAlertMessageListener listener) {
        mListener = listener;
    }

    /**
     * Shows the part of the filter (DAY, TIME or TYPE) under the filter bar.
     */
    public void show(int selectType, Date selectedDate) {
        // The date must be non-null, since both the day list and the range buttons format it.
        mSelectedDate = selectedDate;
        fill(selectType);
        showAsDropDown(mAnchor);
    }

    /**
     * Whether the range ends after it starts (both "yyyy-MM-dd HH:mm").
     */
    public boolean checkChooseTime(String startTime, String endTime) {
        try {
            // The check is strictly after, so equal times give false, as does any string the
            // format cannot parse; an end of 09:59 against a start of 10:00 on the same day is
            // false.
            return mDateTimeFormat.parse(endTime).after(mDateTimeFormat.parse(startTime));
        } catch (ParseException e) {
            return false;
        }
    }

    private void fill(int selectType) {
        // Rows of the previous step are dropped first; for TIME the list stays empty and only the
        // pickers show.
        mListLl.removeAllViews();
        mTimeLl.setVisibility(selectType == TIME ? View.VISIBLE : View.GONE);
        if (selectType == DAY) {
            // Days are compared as yyyy-MM-dd text, so the time of day in mSelectedDate plays no
            // part in which row is marked.
            String selected = mDayFormat.format(mSelectedDate);
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < DAY_COUNT; i++) {
                // Captured on each pass so each row's click reports its own day; the calendar is
                // then moved back one day for the next row.
                final Date day = calendar.getTime();
                String text = i == 0 ? mContext.getString(SrcStringManager.SRC_person_alarm_selct_time_today)
                        : new SimpleDateFormat("MM-dd", Locale.getDefault()).format(day);
                addRow(text, selected.equals(mDayFormat.format(day)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing also fires onPopupWindowDismiss through the listener set in
                        // the constructor; the chosen day is then reported with DAY_START and
                        // DAY_END as the bounds of the whole day.
                        dismiss();
                        if (mListener != null) {
                            mListener.onDateSeleteItemClick(day, DAY_START, DAY_END);
                        }
                    }
                });
                calendar.add(Calendar.DAY_OF_YEAR, -1);
            }
        } else if (selectType == TYPE) {
            for (final String type : TYPES) {
                // The label comes from the same mapping the alarm list uses, and is reported
                // together with the type.
                final String tips = mContext.getString(MsgAlertRecycleAdapter.getTypeNameRes(type));
                addRow(tips, type.equals(mSelectedType), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectedType = type;
                        dismiss();
                        if (mListener != null) {
                            mListener.onTypeSeleteItemClick(type, tips);
                        }
                    }
                });
            }
        }
    }

    private void addRow(String text, boolean selected, View.OnClickListener listener) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        row.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.src_font_14));
        row.setTextColor(mContext.getResources().getColor(selected ? R.color.src_c1 : R.color.src_text_c1));
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_padding_left);
        row.setPadding(padding, 0, padding, 0);
        row.setOnClickListener(listener);
        // Each row is 44dp high, which at density 2 is 88px.
        mListLl.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, mContext.getResources().getDisplayMetrics())));
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        String day = mDayFormat.format(mSelectedDate);
        String startHM = twoDigits(mStartHourNpv) + ":" + twoDigits(mStartMinuteNpv);
        String endHM = twoDigits(mEndHourNpv) + ":" + twoDigits(mEndMinuteNpv);
        // Both buttons send the same values and differ only in the view; for 9:05 to 18:30 the
        // listener gets the day text plus " 09:05" and " 18:30", then "09:05" and "18:30".
        mListener.onTimeSeleteItemClick(v, day + " " + startHM, day + " " + endHM, startHM, endHM);
    }

    private static String twoDigits(TextPickerView picker) {
        // The picker text must be a whole number, or parseInt throws; "7" becomes "07".
        return String.format(Locale.US, "%02d", Integer.parseInt(picker.getSelectText()));
    }

    public interface OnAlertMessageListener {
        /** A day; day and night are the "HH:mm" bounds of the whole day. */
        void onDateSeleteItemClick(Date select, String day, String night);

        /** Cancel or confirm (the view) of a range; times "yyyy-MM-dd HH:mm" and "HH:mm". */
        void onTimeSeleteItemClick(View view, String startTime, String endTime, String startTimeHM, String endTimeHM);

        void onTypeSeleteItemClick(String type, String tips);

        void onPopupWindowDismiss();
    }
}
