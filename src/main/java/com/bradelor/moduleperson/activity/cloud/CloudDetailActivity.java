/*
 * Shows the details of one cloud service passed in the intent, and offers renewal and a jump to
 * the channel's upload setting. onCreate reads the CloudServiceInfo and showInfo fills the views
 * from it once; nothing refreshes them afterwards. Times in the info are Unix seconds: they are
 * converted to milliseconds for formatting and compared with the current time in seconds to choose
 * the state message.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.dialog.RenewBottomDialog;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * One cloud service: its goods, storage area, days of video kept, length, validity, the device
 * channel it is bound to and its upload; it can be renewed.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudDetailActivity")
public class CloudDetailActivity extends BaseActivity {

    /**
     * The extra must hold a CloudServiceInfo; showInfo and both click handlers dereference it
     * without a null check.
     */
    public static final String INTENT_CLOUD_INFO = "INTENT_CLOUD_INFO";

    TextView mCloudNameTv;
    TextView mRemainTv;
    TextView mMsgTv;
    ImageView mCloudIv;
    TextView mGoodNameTv;
    TextView mKeepTv;
    TextView mLengthTv;
    TextView mValidateTv;
    TextView mDeviceNameTv;
    TextView mEseeidTv;
    TextView mUploadNoticeTv;
    Button mRenewBtn;
    TextView mGoodName;
    TextView mCloudArea;
    TextView mKeepTime;
    TextView mLength;
    TextView mValidate;
    TextView mBindDevice;
    TextView mAreaTv;

    private CloudServiceInfo mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_detail);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_details);
        mInfo = (CloudServiceInfo) getIntent().getSerializableExtra(INTENT_CLOUD_INFO);
        showInfo();
    }

    private void showInfo() {
        // One date-only formatter serves both ends of the validity range.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mCloudNameTv.setText(mInfo.getCloud_name());
        mGoodNameTv.setText(mInfo.getCloud_name());
        mAreaTv.setText(mInfo.getCloud_area());
        mKeepTv.setText(getString(SrcStringManager.SRC_cloud_days, mInfo.getCloud_video()));
        // Length in whole days, rounded up. Dividing by 86400.0 keeps the fraction for ceil: a
        // 90000-second span gives 1.04, shown as 2 days.
        mLengthTv.setText(getString(SrcStringManager.SRC_cloud_days,
                (int) Math.ceil((mInfo.getCloud_endtime() - mInfo.getCloud_starttime()) / 86400.0)));
        mValidateTv.setText(format.format(new Date(mInfo.getCloud_starttime() * 1000L)) + " - "
                + format.format(new Date(mInfo.getCloud_endtime() * 1000L)));
        // Negative remainders are clamped to 0, so an expired service shows 0 days left.
        mRemainTv.setText(getString(SrcStringManager.SRC_cloud_remain_days, Math.max(0, DateUtil.remainDay(mInfo.getCloud_endtime()))));
        long now = System.currentTimeMillis() / 1000;
        // The checks run in order: ended before now means expired, starting after now means not
        // yet used, otherwise in use. With start 100, end 200 and now 150, both tests fail and it
        // reads in use.
        mMsgTv.setText(mInfo.getCloud_endtime() < now ? SrcStringManager.SRC_cloud_expired
                : mInfo.getCloud_starttime() > now ? SrcStringManager.SRC_cloud_not_used : SrcStringManager.SRC_cloud_in_use);
        CloudServiceInfo.BindStatusBean bind = mInfo.getBind_status();
        // A service counts as bound only when the bind status exists and carries an eseeid.
        // Otherwise the name shows the "no device" text and the ID line is empty.
        boolean bound = bind != null && bind.getEseeid() != null;
        mDeviceNameTv.setText(bound ? bind.getDev_name() : getSourceString(SrcStringManager.SRC_cloud_no_device));
        mEseeidTv.setText(bound ? bind.getEseeid() + "  " + getSourceString(SrcStringManager.SRC_channel) + " " + (bind.getChannel() + 1) : "");
        // A cloud_switch of 1 means upload on; any other value shows off.
        mUploadNoticeTv.setText(mInfo.getCloud_switch() == 1 ? SrcStringManager.SRC_cloud_upload_on : SrcStringManager.SRC_cloud_upload_off);
    }

    void onClickRenew(View view) {
        // The renewal dialog receives the same service info shown here.
        new RenewBottomDialog(this, mInfo).show();
    }

    /**
     * The upload is switched on the channel's service page.
     */
    void onClickUpload(View view) {
        // The jump happens only for a bound service; for an unbound one the click does nothing.
        // The eseeid and channel are passed under CloudStoreActivity02's keys.
        CloudServiceInfo.BindStatusBean bind = mInfo.getBind_status();
        if (bind != null && bind.getEseeid() != null) {
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity")
                    .with(CloudStoreActivity02.INTENT_ESEEID, bind.getEseeid())
                    .with(CloudStoreActivity02.INTENT_CHANNEL, bind.getChannel())
                    .go(this);
        }
    }
}
