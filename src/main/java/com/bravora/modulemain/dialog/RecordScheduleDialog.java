/*
 * Dialog for creating or editing a recording schedule, showing a from time, a to time and a toggle
 * for each day of the week. show() starts from an empty RecordScheduleInfo and marks the edit as
 * new, while show(info) builds fresh RecordScheduleInfo objects from an existing entry. Both paths
 * then repaint through updateView. Day taps flip entries in mInfo directly, whereas time taps and
 * the confirm tap are passed to the registered listener together with mInfo. Only the cancel icon
 * dismisses the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.RecordScheduleRecyclerAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * <pre>
 *     desc   : 新建或编辑录像计划弹窗
 * </pre>
 */

public class RecordScheduleDialog extends CommonDialog {

    @BindView(R2.id.from_title_tv)
    TextView fromTitleTv;

    @BindView(R2.id.to_title_tv)
    TextView toTitleTv;

    @BindView(R2.id.from_tv)
    TextView fromTv;

    @BindView(R2.id.to_tv)
    TextView toTv;

    @BindViews({R2.id.sun_v, R2.id.mon_v, R2.id.tue_v, R2.id.wed_v, R2.id.thu_v, R2.id.fri_v, R2.id.sat_v})
    List<View> viewList;

    @BindViews({R2.id.sun_tv, R2.id.mon_tv, R2.id.tue_tv, R2.id.wed_tv, R2.id.thu_tv, R2.id.fri_tv, R2.id.sat_tv})
    List<TextView> textViewList;

    /**
     * True after show(), and false after show(info) with a non-null entry. It is passed to the
     * listener on confirm.
     */
    private boolean mIsNew;

    private RecordScheduleRecyclerAdapter.RecordScheduleInfo mInfo;

    private RecordScheduleRecyclerAdapter.RecordScheduleInfo mCompareInfo;

    private OnScheduleChangedListener mListener;

    public RecordScheduleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_dialog_setting_schedule_layout);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set, and initView relies on them being bound.
        ButterKnife.bind(this);

        // Back presses and outside taps no longer close the dialog, which leaves the cancel icon
        // as the way out.
        setCancelable(false);

        initData();

        initView();

    }

    private void initData() {
        mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
    }

    private void initView() {

        //初始化周时间控件
        fromTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_from));
        toTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_to));
        textViewList.get(0).setText(mContext.getResources().getString(SrcStringManager.SRC_Sunday));
        textViewList.get(1).setText(mContext.getResources().getString(SrcStringManager.SRC_Monday));
        textViewList.get(2).setText(mContext.getResources().getString(SrcStringManager.SRC_Tuesday));
        textViewList.get(3).setText(mContext.getResources().getString(SrcStringManager.SRC_Wednesday));
        textViewList.get(4).setText(mContext.getResources().getString(SrcStringManager.SRC_Thursday));
        textViewList.get(5).setText(mContext.getResources().getString(SrcStringManager.SRC_Friday));
        textViewList.get(6).setText(mContext.getResources().getString(SrcStringManager.SRC_Saturday));
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, so the views exist before updateView writes
        // to them. Calling updateView first would hit unbound fields.
        super.show();
        mIsNew = true;
        mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
        mCompareInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
        updateView();
    }

    public void show(RecordScheduleRecyclerAdapter.RecordScheduleInfo info) {

        // A null entry is treated as a request for a new schedule.
        if (null == info) {
            show();
        } else {
            super.show();

            mIsNew = false;

            mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo(info);

            mCompareInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo(info);

            updateView();
        }

    }

    @OnClick(R2.id.cancel_iv)
    public void onCancelClicked(View view) {
        dismiss();
    }

    @OnClick(R2.id.confirm_iv)
    public void onConfirmClicked(View view) {

        // With no listener registered, confirm does nothing. The dialog stays open either way,
        // since this handler does not dismiss it.
        if (null != mListener) {
            mListener.onScheduleConfirm(mInfo, mIsNew, mInfo.isEmptyChecked());
        }

    }

    @OnClick(R2.id.sun_ll)
    public void onOneClicked() {

        handleWeekClicked(0);

    }

    @OnClick(R2.id.mon_ll)
    public void onTwoClicked() {

        handleWeekClicked(1);

    }

    @OnClick(R2.id.tue_ll)
    public void onThreeClicked() {

        handleWeekClicked(2);

    }

    @OnClick(R2.id.wed_ll)
    public void onFourClicked() {

        handleWeekClicked(3);

    }

    @OnClick(R2.id.thu_ll)
    public void onFiveClicked() {

        handleWeekClicked(4);

    }

    @OnClick(R2.id.fri_ll)
    public void onSixClicked() {

        handleWeekClicked(5);

    }

    @OnClick(R2.id.sat_ll)
    public void onSevenClicked() {

        handleWeekClicked(6);

    }

    @OnClick({R2.id.from_tv, R2.id.to_tv})
    public void onFormOrToClicked(View view) {
        if (null != mListener)
            mListener.onScheduleTimeClicked(mInfo,view.getId() == R.id.from_tv);
    }

    /**
     * position 0 to 6 runs Sunday to Saturday, matching the order of viewList. For example,
     * position 2 turns Tuesday from unchecked to checked, and updateView then gives tue_v the
     * selected background.
     */
    private void handleWeekClicked(int position) {

        boolean isChecked = mInfo.getDayChecked()[position];

        mInfo.getDayChecked()[position] = !isChecked;
        updateView();
    }

    public void updateView() {

        fromTv.setText(mInfo.getFromTime());

        toTv.setText(mInfo.getToTime());

        boolean[] dayChecked = mInfo.getDayChecked();

        // Each day's background is chosen from its checked flag. viewList holds seven views, so
        // the array must have at most seven entries.
        for (int i = 0; i < dayChecked.length; i++) {
            viewList.get(i).setBackgroundResource(dayChecked[i] ? R.drawable.main_shape_item_schedule_week_selected : R.drawable.main_shape_item_schedule_week_normal);
        }
    }

    public void setOnScheduleChangedListener(OnScheduleChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Lets the host handle time editing and saving. isEmptyChecked is taken from mInfo at the
     * moment confirm is tapped.
     */
    public interface OnScheduleChangedListener {

        //周间时间点击回调
        void onScheduleTimeClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo info,boolean from);

        //点击确认回调
        void onScheduleConfirm(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isNew, boolean isEmptyChecked);

    }
}
