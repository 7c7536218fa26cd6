/*
 * Pages through the snapshots of a routed message list in a ViewPager and fills the detail rows
 * for the page in view from that message and its matching device. mPosition is the shared cursor:
 * onCreate sets it from the route, each page change reaches showMessage through onPageSelected and
 * is stored there, and the arrows, save, share and clip actions read it. Devices are matched by
 * ESee id against the routed device list, and the clip button is hidden when nothing matches. Save
 * and share both go through AlarmMessageHelper.saveSnapshot; share then starts a share intent for
 * the saved file.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.MsgAlertRecycleAdapter;
import com.bradelor.moduleperson.adapter.SnapshotPagerAdapter;
import com.bradelor.moduleperson.utils.AlarmMessageHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The snapshots of the alarm list's messages, swiped one by one from the one tapped, with the
 * alarm's details: save one to the device's folder, share it, or watch the alarm's clip.
 */
@Route("com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity")
public class MessageScreenInfoActivity extends BaseMessageScreenInfoActivity implements ViewPager.OnPageChangeListener {

    /**
     * The same pattern formats both the message time and the device time.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @BindView(R2.id.person_screen_info_left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R2.id.person_screen_info_right_arrow_iv)
    ImageView mRightArrowIv;
    @BindView(R2.id.person_screen_info_device_type_tv)
    TextView mDeviceTypeTv;
    @BindView(R2.id.person_screen_info_message_time_tv)
    TextView mMessageTimeTv;
    @BindView(R2.id.person_screen_info_device_name_tv)
    TextView mDeviceNameTv;
    @BindView(R2.id.person_screen_info_device_time_ll)
    LinearLayout mDeviceTimeLl;
    @BindView(R2.id.person_screen_info_device_time_prompt_tv)
    TextView mDeviceTimePromptTv;
    @BindView(R2.id.person_screen_info_device_time_tv)
    TextView mDeviceTimeTv;
    @BindView(R2.id.person_screen_info_device_channel_tv)
    TextView mDeviceChannelTv;
    @BindView(R2.id.person_screen_info_device_id_tv)
    TextView mDeviceIdTv;
    @BindView(R2.id.person_screen_info_look_over_video_tv)
    TextView mLookOverVideoTv;
    @BindView(R2.id.person_screen_info_vp)
    ViewPager mImageGalleryVp;

    /**
     * The router fills these from the keys shown. mMessageList must be non-empty and mPosition
     * must lie within it, because onCreate reads that item directly; mDeviceList may be null.
     */
    @InjectParam(key = "message_list")
    ArrayList<AlertMessageInfo> mMessageList;
    @InjectParam(key = "device_list")
    ArrayList<DeviceInfo> mDeviceList;
    @InjectParam(key = "message_position")
    int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_message_screen_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBarTitleTv.setText(SrcStringManager.SRC_alarmMessage);
        bindBack();
        // This shows the title bar's second right slot, which onClickShare is bound to.
        findViewById(R.id.common_title_right2_fl).setVisibility(View.VISIBLE);
        mImageGalleryVp.setAdapter(new SnapshotPagerAdapter(this, mMessageList));
        mImageGalleryVp.addOnPageChangeListener(this);
        // ViewPager does not report the page it already shows as selected, so with position 0 only
        // the direct call below fills the details.
        mImageGalleryVp.setCurrentItem(mPosition);
        showMessage(mPosition);
    }

    /**
     * Stores the position as the cursor and fills every detail row. The arrows hide at the ends:
     * with three messages, position 0 hides the left arrow and position 2 hides the right one.
     */
    private void showMessage(int position) {
        mPosition = position;
        AlertMessageInfo info = mMessageList.get(position);
        DeviceInfo device = getDevice(info);
        mDeviceTypeTv.setText(MsgAlertRecycleAdapter.getTypeNameRes(info.getType()));
        // The message time is taken as seconds and shown in the phone's zone, so a value of 90
        // becomes 90000 ms.
        mMessageTimeTv.setText(new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date(info.getTime() * 1000L)));
        mDeviceNameTv.setText(device != null ? device.getDeviceName() : info.getName());
        if (info.getDev_time() > 0) {
            // the device's clock as the device shows it
            SimpleDateFormat deviceFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
            // Formatting in GMT adds no zone offset, so the millis from getRecordTime print
            // unshifted; a value of 3600000 shows hour 01 in every phone zone.
            deviceFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            mDeviceTimeTv.setText(deviceFormat.format(new Date(AlarmMessageHelper.getRecordTime(info))));
            mDeviceTimeLl.setVisibility(View.VISIBLE);
        } else {
            mDeviceTimeLl.setVisibility(View.GONE);
        }
        // Channels are zero-based in the message and one-based on screen, so channel 0 reads as
        // channel 1.
        mDeviceChannelTv.setText(getSourceString(SrcStringManager.SRC_channel) + " " + (info.getChannel() + 1));
        mDeviceIdTv.setText(getSourceString(SrcStringManager.SRC_text_ID) + ": " + info.getEseeid());
        // Opening the clip needs the matched device, so the button appears only when one was
        // found.
        mLookOverVideoTv.setVisibility(device != null ? View.VISIBLE : View.GONE);
        mLeftArrowIv.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        mRightArrowIv.setVisibility(position < mMessageList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A linear search by ESee id that returns the first match if ids repeat. It returns null when
     * no list was passed, the message has no id, or nothing matches.
     */
    private DeviceInfo getDevice(AlertMessageInfo info) {
        if (mDeviceList != null) {
            for (DeviceInfo device : mDeviceList) {
                if (info.getEseeid() != null && info.getEseeid().equals(device.getDeviceEseeId())) {
                    return device;
                }
            }
        }
        return null;
    }

    @OnClick(R2.id.person_screen_info_left_arrow_iv)
    void onClickLeftArrow() {
        // This only moves the pager; mPosition changes later, when onPageSelected reaches
        // showMessage.
        mImageGalleryVp.setCurrentItem(mPosition - 1);
    }

    @OnClick(R2.id.person_screen_info_right_arrow_iv)
    void onClickRightArrow() {
        mImageGalleryVp.setCurrentItem(mPosition + 1);
    }

    @OnClick(R2.id.person_screen_info_look_over_video_tv)
    void onClickLookOver() {
        // Builds the clip screen's extras from the current message and its device; the button is
        // visible only when getDevice found a device.
        AlertMessageInfo info = mMessageList.get(mPosition);
        Router.build("com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity")
                .with(AlarmMessageHelper.clipBundle(getDevice(info), info)).go(this);
    }

    @OnClick(R2.id.person_screen_info_save_tv)
    void onClickSave() {
        // The listener receives the saved file, or null when saving failed.
        AlarmMessageHelper.saveSnapshot(mMessageList.get(mPosition), new AlarmMessageHelper.OnSnapshotSavedListener() {
            @Override
            public void onSnapshotSaved(File file) {
                JAToast.show(MessageScreenInfoActivity.this, file != null ? SrcStringManager.SRC_save_success
                        : SrcStringManager.SRC_setting_save_failed);
            }
        });
    }

    @OnClick(R2.id.common_title_right2_fl)
    void onClickShare() {
        AlarmMessageHelper.saveSnapshot(mMessageList.get(mPosition), new AlarmMessageHelper.OnSnapshotSavedListener() {
            @Override
            public void onSnapshotSaved(File file) {
                if (file == null) {
                    JAToast.show(MessageScreenInfoActivity.this, SrcStringManager.SRC_setting_save_failed);
                } else if (!isFinishing()) {
                    startActivity(AlarmMessageHelper.getShareIntent(MessageScreenInfoActivity.this, file));
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every page change, whether by swipe or by an arrow tap, comes through here, so the
        // cursor and the details stay in step with the pager.
        showMessage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
