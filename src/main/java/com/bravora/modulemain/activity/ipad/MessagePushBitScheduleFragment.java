/*
 * Edits a weekly message-push schedule in which each of seven days holds one int whose low 24 bits
 * mark hours, bit i being hour i. initBase parses the RemoteInfo JSON and takes the day list from
 * its alarm settings, and tab positions 0 to 6, starting at Sunday, pick the day shown in the hour
 * grid. Taps, drags, the select-all toggle and the copy-to-days dialog each rewrite the selected
 * day's entry in mSchedule and then call notifyDataChange. notifyDataChange sends mRemoteInfo back
 * as JSON through the SettingCallInfo given to setSettingCallInfo. initData must have built
 * mHourAdapter before the view code and tab callbacks use it.
 */
package com.bravora.modulemain.activity.ipad;

import android.support.design.widget.TabLayout;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.WeekdayRecyclerAdapter;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulemain.dialog.WeekdaySettingDialog;
import com.bravora.modulemain.widget.DragRecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessagePushBitScheduleFragment extends PadBaseFragment implements HourIndicateRecyclerAdapter.OnHourItemChangeListener, View.OnClickListener
         , TabLayout.OnTabSelectedListener, WeekdaySettingDialog.DialogTextViewListener {
    private static final String TAG = "MessagePushBitScheduleFragment";

    public static final String BUNDLE_REMOTE_INFO = "remote_info";

    /**
     * Tab labels in tab order; index i is also the mSchedule index for that day.
     */
    private static final int[] WEEK_LIST = new int[]{SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday,
            SrcStringManager.SRC_Tuesday, SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday,
            SrcStringManager.SRC_Friday, SrcStringManager.SRC_Saturday};

    /**
     * Day names for the copy dialog, indexed the same way as WEEK_LIST.
     */
    private static int[] mDayIdList = {SrcStringManager.SRC_person_alarm_selct_time_sun,SrcStringManager.SRC_person_alarm_selct_time_monday ,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,SrcStringManager.SRC_person_alarm_selct_time_wed ,
            SrcStringManager.SRC_person_alarm_selct_time_thur,SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat};

    @BindView(R2.id.prompt1_tv)
    TextView mPrompt1Tv;
    @BindView(R2.id.hour_indicate_rv)
    DragRecyclerView mHourIndicateRv;
    @BindView(R2.id.hour_indicate_left_tv)
    TextView mHourIndicateLeftTv;
    @BindView(R2.id.hour_indicate_right_tv)
    TextView mHourIndicateRightTv;
    @BindView(R2.id.day_tab_tl)
    TabLayout mDayTabTl;
    @BindView(R2.id.schedule_cv)
    CardView mScheduleCv;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;

    /** 是否全部勾选中 */
    private boolean mIsAllSelectHour;
    /**
     * Created on the first copy click and reused for later clicks.
     */
    private WeekdaySettingDialog mWeekDialog;

    private HourIndicateRecyclerAdapter mHourAdapter;
    /**
     * Seven schedule ints indexed by tab position; null until initBase parses data.
     */
    private List<Integer> mSchedule;
    private RemoteInfo mRemoteInfo;
    /**
     * Receives change and back-navigation events; while it is null, edits are not passed on.
     */
    private SettingCallInfo mCallInfo;

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_setting_message_push_bit_schedule;
    }

    @Override
    public void initView() {
        // 设置RTL模式下返回图标翻转
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            // A failure to find or rotate the back area is printed and ignored, so the rest of the
            // view setup still runs.
            try{
                mRootView.findViewById(R.id.common_title_back_fl).setRotation(180);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        setThemeTitle(getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_set));
        mPrompt1Tv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings_select_time_period);
        mPrompt2Tv.setText(SrcStringManager.SRC_devicesetting_alarm_time_translate);

        // Six hour cells per row; the decoration is given the same column count.
        mHourIndicateRv.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        mHourIndicateRv.addItemDecoration(new PIRScheduleDecoration(getActivity(), 6));
        mHourIndicateRv.setHasFixedSize(true);
        // The adapter needs the list's measured width, which is zero before layout. The runnable
        // reposts itself every 100 ms until the width is positive, and only then attaches
        // mHourAdapter, which initData creates.
        mHourIndicateRv.post(new Runnable() {
            @Override
            public void run() {
                int parentWidth = mHourIndicateRv.getWidth();
                if (parentWidth <= 0) {
                    mHourIndicateRv.postDelayed(this, 100L);
                } else {
                    mHourAdapter.setParentWidth(parentWidth);
                    mHourIndicateRv.setAdapter(mHourAdapter);
                }
            }
        });
        // mIsAllSelectHour starts false, so the left button first reads as select-all.
        updateSelectState(mIsAllSelectHour);
        mHourIndicateRightTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_alarm_copy));

        mDayTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));
        for (int i = 0; i < WEEK_LIST.length; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            TextView tabContentTv = new TextView(getActivity());
            int tabContentColorId = R.color.src_text_c2;
            // TabLayout selects the first tab added, but the selection listener is only registered
            // later in initEvent, so onTabSelected never colors tab 0 and it is colored here
            // instead.
            if (i == 0) {
                tabContentColorId = R.color.src_c1;
            }
            tabContentTv.setTextColor(getResources().getColor(tabContentColorId));
            tabContentTv.setText(WEEK_LIST[i]);
            tabContentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.src_font_14));
            tabContentTv.setGravity(Gravity.CENTER);
            tabContentTv.setLayoutParams(params);

            TabLayout.Tab tab = mDayTabTl.newTab();
            tab.setCustomView(tabContentTv);
            mDayTabTl.addTab(tab);
        }

        initEvent();
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void initData() {
        mHourAdapter = new HourIndicateRecyclerAdapter(getActivity());
        mHourAdapter.setHourItemChangeListener(this);

    }

    private void initEvent() {
        // The drag list asks for item values and reports each change while dragging; only the
        // final change of a drag writes the schedule.
        mHourIndicateRv.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
            @Override
            public boolean getItemValue(int itemIndex) {
                return mHourAdapter.getItemVal(itemIndex);
            }

            @Override
            public void updateItemValue(int newItemIndex, boolean newItemVal, boolean isDragEnd) {
                mHourAdapter.changeItemTo(newItemIndex, newItemVal);
                // At drag end the adapter's items are packed back into one int for the selected
                // day. The select-all label is then refreshed and the host gets the new data.
                if (isDragEnd) {
                    int tabPosition = mDayTabTl.getSelectedTabPosition();

                    int newScheduleValue = mHourAdapter.toIntegerValue();
                    // 将计算后的新整型时间表更新到dataList中
                    mSchedule.set(tabPosition, newScheduleValue);

                    // 更新全选/取消按钮的状态
                    updateSelectState(mHourAdapter.isAllChecked());
                    mHourAdapter.notifyDataSetChanged();

                    // 通知数据改变
                    notifyDataChange();
                }
            }
        });

        mHourIndicateLeftTv.setOnClickListener(this);
        mHourIndicateRightTv.setOnClickListener(this);

        mDayTabTl.addOnTabSelectedListener(this);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView contentTv = (TextView) tab.getCustomView();
        if(null != contentTv){
            contentTv.setTextColor(getResources().getColor(R.color.src_c1));
        }

        int tabPosition = tab.getPosition();
        // Loads that day's bits into the grid; 0xFFFFFF means all 24 hours are set, which switches
        // the left button to cancel.
        int schedule = mSchedule.get(tabPosition);
        mHourAdapter.setData(schedule);

        updateSelectState(schedule == 0xFFFFFF);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView contentTv = (TextView) tab.getCustomView();
        if(null != contentTv){
            contentTv.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTop() {

    }

    @Override
    public void onClick(View v) {
        // The left button toggles the selected day between every hour on (0xFFFFFF) and none (0).
        // The direction comes from mIsAllSelectHour, not from the grid's current bits.
        if (v.getId() == R.id.hour_indicate_left_tv) {
            int tabPosition = mDayTabTl.getSelectedTabPosition();

            // 未全选，则再点击后全选
            if (!mIsAllSelectHour) {
                updateSelectState(true);

                // 全选
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, true);
                }
                // 修改当前日时间表为全选
                mSchedule.set(tabPosition, 0xFFFFFF);

            } else {
                updateSelectState(false);
                // 取消全选
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, false);
                }
                // 修改当前日时间表为全不选
                mSchedule.set(tabPosition, 0);
            }

            mHourAdapter.notifyDataSetChanged();

            // 同步数据
            notifyDataChange();

        } else if (v.getId() == R.id.hour_indicate_right_tv) {
            // The right button opens the copy dialog.
            if (mWeekDialog == null) {
                mWeekDialog = new WeekdaySettingDialog(getActivity());
                mWeekDialog.setOnClickDialogTextViewListener(this);
            }

            mWeekDialog.show();

            // The list offers the six days other than the selected tab, each unselected, with
            // setDay holding the mSchedule index.
            List<WeekdayRecyclerAdapter.WeekdayInfo> weekList = new ArrayList<>();
            WeekdayRecyclerAdapter.WeekdayInfo weekdayInfo;
            for (int i = 0; i < 7; i++) {
                weekdayInfo = new WeekdayRecyclerAdapter.WeekdayInfo();
                if (i != mDayTabTl.getSelectedTabPosition()) {
                    weekdayInfo.setWeekday(getSourceString(mDayIdList[i]));
                    weekdayInfo.setDay(i);
                    weekdayInfo.setSelect(false);
                    weekList.add(weekdayInfo);
                }
            }
            mWeekDialog.setWeekData(weekList);
        }
    }

    /**
     * Handles a single hour toggle by setting or clearing bit hourIndex in the selected day's int
     * through getNewPIRValue. For example, selecting hour 3 in 0x000001 gives 0x000009. It always
     * returns true.
     */
    @Override
    public boolean onHourItemChanged(boolean selected, int hourIndex) {
        int tabPosition = mDayTabTl.getSelectedTabPosition();
        // 修改当前日时间表中的某小时时间段
        int schedule = mSchedule.get(tabPosition);
        int newScheduleValue = getNewPIRValue(schedule, selected, hourIndex);
        mSchedule.set(tabPosition, newScheduleValue);

        // 通知数据改变
        notifyDataChange();
        return true;
    }

    /**
     * Only the dialog's right button is handled: it copies the selected day's int to each returned
     * day index, then closes the dialog and notifies. A null selection leaves the dialog open and
     * the schedule unchanged.
     */
    @Override
    public void onClickDialogTextView(View v) {
        if (v.getId() == R.id.dialog_right_tv) {
            List<Integer> selectDayList = mWeekDialog.getSelectedData();
            if (selectDayList != null) {
                // 取当前选择日的值
                int tabPosition = mDayTabTl.getSelectedTabPosition();
                int schedule = mSchedule.get(tabPosition);
                for (Integer dayIndex : selectDayList) {
                    mSchedule.set(dayIndex, schedule);
                }

                mWeekDialog.dismiss();

                // 通知数据改变
                notifyDataChange();
            }

        }
    }


    /**
     * 时间段全选状态发生变化，更新左下角控件
     *
     * @param isAllSelect 是否全选
     */
    private void updateSelectState(boolean isAllSelect) {
        // The flag and the label are kept in step; onClick reads the flag to decide which way to
        // toggle.
        mIsAllSelectHour = isAllSelect;
        mHourIndicateLeftTv.setText(getSourceString(isAllSelect ?
                        SrcStringManager.SRC_cancel : SrcStringManager.SRC_selectAll));
    }

    /**
     * Must be set for edits and back taps to reach the host.
     */
    public void setSettingCallInfo(SettingCallInfo sci) {
        mCallInfo = sci;
    }


    /**
     * Parses the JSON, and empty data is ignored. The tab view and adapter may not exist yet, so
     * the grid is refreshed only when both do, the day list is non-empty and a tab is selected
     * (position -1 means none).
     */
    public void initBase(String data) {
        if(!TextUtils.isEmpty(data)) {
            mRemoteInfo = JAGson.getInstance().fromJson(data, RemoteInfo.class);
            if (mRemoteInfo != null) {
                mSchedule = mRemoteInfo.getIPCam().getAlarmSetting().getMessagePushBitSchedule();
                if (mSchedule != null && !mSchedule.isEmpty()
                        && mDayTabTl != null && mHourAdapter != null) {
                    int tabPosition = mDayTabTl.getSelectedTabPosition();
                    if (tabPosition != -1) {
                        mHourAdapter.setData(mSchedule.get(tabPosition));
                        updateSelectState(mSchedule.get(tabPosition) == 0xFFFFFF);
                    }
                }
            }
        }
    }

    /**
     * 通知数据改变
     */
    private void notifyDataChange() {
        // Serializes the whole mRemoteInfo, not just the schedule, and hands it to the host with
        // code 6.
        if(mCallInfo != null) {
            mCallInfo.updateInfo(6, JAGson.getInstance().toJson(mRemoteInfo));
        }
    }

    /**
     * A back tap asks the host to switch with code 7 and no data.
     */
    @OnClick(R2.id.common_title_back_fl)
    public void clickBack(View v) {
        if (mCallInfo != null) {
            mCallInfo.switchFragment(7, null);
        }
    }

    /**
     * 根据老的24位时间表整型值、状态开关、时间下标，生成新的24位时间表整型值
     *
     * @param oldSchedule value
     * @param checked     状态开关
     * @param idx         时间下标 0-23
     * @return 新整型时间值
     */
    private int getNewPIRValue(int oldSchedule, boolean checked, int idx) {
        // Out-of-range indices return -1 instead of a schedule.
        if (idx < 0 || idx > 23) {
            return -1;
        }

        // Setting ORs in bit idx; for example, idx 4 on 0x000003 gives 0x000013.
        if (checked) {
            // 勾选
            return oldSchedule | (0b1 << idx);
        } else {
            // 去选
            int mask = 0;
            // Builds a 24-bit mask from the top: the bit set in iteration i ends up as bit 23 - i
            // after the remaining shifts, so skipping i == 23 - idx leaves only bit idx at 0. For
            // idx 2 the mask is 0xFFFFFB, and 0xFFFFFF & mask gives 0xFFFFFB. Bits above 23 are
            // cleared as well.
            for (int i = 0; i < 24; i++) {
                mask <<= 1;
                if (i != (23 - idx)) {
                    // 目标位为0，其他为1
                    mask |= 0b1;
                }
            }

            return oldSchedule & mask;
        }
    }
}
