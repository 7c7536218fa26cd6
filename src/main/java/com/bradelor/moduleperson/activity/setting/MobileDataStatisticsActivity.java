/*
 * Shows traffic totals for this time, today, this month and overall, read as byte counts from
 * MobileDataStatisticsHelper, and lets the user reset them through a confirmation dialog. onCreate
 * binds views, then initData prepares the number format and, on a mobile connection, records a
 * value through the helper. initView then labels the rows and calls updateView to fill the
 * figures. The dialog is created once and reused, and its confirm button clears the stored values
 * and redraws the figures through onAlertDialogClick.
 */
package com.bradelor.moduleperson.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.text.TextUtilsCompat;
import android.util.LayoutDirection;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.MobileDataStatisticsHelper;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.util.Locale;

@Route("com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity")
public class MobileDataStatisticsActivity extends BaseActivity implements AlertDialog.OnAlertDialogClickListener {
    /**
     * Color and size resources applied to the dialog buttons: red for the clearing confirm button,
     * grey for cancel.
     */
    private static final int COL_RED = R.color.src_text_c5;
    private static final int COL_GREY = R.color.src_text_c3;
    private static final int DIMEN_TEXT_SIZE = R.dimen.src_font_14;

    @BindView(R.id.this_time_tv)
    TextView mThisTimeTv;
    @BindView(R.id.today_tv)
    TextView mTodayTv;
    @BindView(R.id.this_month_tv)
    TextView mMonthTv;
    @BindView(R.id.total_tv)
    TextView mTotalTv;
    @BindView(R.id.mobile_this_time_tv)
    TextView mMobileThisTimeTv;
    @BindView(R.id.mobile_today_tv)
    TextView mMobileTodayTv;
    @BindView(R.id.mobile_this_month_tv)
    TextView mMobileMonthTv;
    @BindView(R.id.mobile_total_tv)
    TextView mMobileTotalTv;
    @BindView(R.id.clear_data_tv)
    TextView mClearDataTv;
    /**
     * Formats with exactly two decimals, e.g. 1.5 becomes "1.50"; created in initData and used by
     * updateView.
     */
    DecimalFormat mDecimalFormat;
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_setting_statistics);
        // Bound after setContentView so the annotated fields find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        // initData must come first: updateView, reached from initView, uses mDecimalFormat and
        // would throw a NullPointerException if it were still null.
        initData();
        initView();
    }

    private void initView() {
        // Mirror the arrow for right-to-left locales
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == LayoutDirection.RTL) {
            this.findViewById(R.id.clear_data_arrow_iv).setRotation(180f);
        }
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_userSettings_mobileData_trafficStat));
        mMobileThisTimeTv.setText(getSourceString(SrcStringManager.SRC_userSettings_mobileData_trafficStat_thisTime));
        mMobileTodayTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficStat_thisDay));
        mMobileMonthTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficStat_thisMonth));
        mMobileTotalTv.setText(getSourceString(SrcStringManager.SRC_history_total_data));
        mClearDataTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficSata_clearData));
        updateView();
    }

    private void initData() {
        mDecimalFormat = new DecimalFormat("0.00");
        if (NetworkUtil.isMobile(this)) {
            MobileDataStatisticsHelper.noteOnceValue(this);
        }

    }

    private void updateView() {
        // Views pair with the helper's values by index in the order this time, today, month,
        // total; the loop runs over the helper's array length.
        TextView[] views = new TextView[]{mThisTimeTv, mTodayTv, mMonthTv, mTotalTv};
        long[] tatolBytes = MobileDataStatisticsHelper.getAllValue(this);
        for (int i = 0; i < tatolBytes.length; i++) {
            // Bytes are first divided into KB, and only above 1048576 bytes is a second division
            // to MB applied. E.g. 2097152 bytes gives 2048 KB, then "2.00" MB; 512000 bytes stays
            // as "500.00" KB; exactly 1048576 bytes is not greater, so it shows "1024.00" KB.
            float MB = ((float) tatolBytes[i]) / 1024;
            String unit;
            if (tatolBytes[i] > 1024 * 1024) {
                MB = MB / 1024;
                unit = getSourceString(SrcStringManager.SRC_traffic_statistics_MB);
            } else {
                unit = getSourceString(SrcStringManager.SRC_traffic_statistics_KB);
            }
            String value = mDecimalFormat.format(MB) + unit;
            views[i].setText(value);
        }
    }

    @OnClick(R.id.clear_data_ll)
    void onClickClearData(View v) {
        // Created lazily on the first click and kept, so later clicks reuse the same dialog and
        // listener.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.setOnAlertDialogClickListener(this);
        }
        // Ignores a click while the dialog is already visible. Sizes are read as pixel dimensions
        // and applied with COMPLEX_UNIT_PX so they are not scaled a second time.
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
            mAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_userSettings_molileData_trafficSata_clearAlern));
            mAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mAlertDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DIMEN_TEXT_SIZE));
            mAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_GREY));
            mAlertDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DIMEN_TEXT_SIZE));
            mAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_RED));
            mAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_clear));
        }
    }

    @Override
    public void onAlertDialogClick(View v) {
        // Only the confirm button clears the statistics; a click on any other view id changes
        // nothing here.
        if (v.getId() == R.id.dialog_confirm_btn) {
            MobileDataStatisticsHelper.clearValue(this);
            // Redraws at once so the rows show the cleared values.
            updateView();
        }
    }
}
