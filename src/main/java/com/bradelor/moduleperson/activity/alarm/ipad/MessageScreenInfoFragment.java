/*
 * Shows one alarm message at a time as a swipeable snapshot, with the message's type, time, device
 * name, channel and ID beneath it. initData reads the message list, device list and start index
 * from the arguments, sets up the pager, and registers the fragment as the pager's page listener.
 * Every page change then goes through showMessage, which keeps mPosition in step with the pager.
 * The arrow, save, share and clip actions all act on mMessageList.get(mPosition). A message is
 * matched to a device by its eseeid; when there is no match, the message's own name is shown and
 * the clip action is hidden.
 */
package com.bradelor.moduleperson.activity.alarm.ipad;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.MsgAlertRecycleAdapter;
import com.bradelor.moduleperson.adapter.SnapshotPagerAdapter;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.utils.AlarmMessageHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The tablet's snapshots of the alarm list's messages, in the list's right pane: swipe, save,
 * share, and the alarm's clip in the same pane.
 */
public class MessageScreenInfoFragment extends PadBaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Argument keys read by initData: the messages as a serializable ArrayList of
     * AlertMessageInfo, the devices as an ArrayList of DeviceInfo, and the start index into the
     * messages.
     */
    public static final String BUNDLE_MESSAGE_LIST = "message_list";
    public static final String BUNDLE_DEVICE_LIST = "device_list";
    public static final String BUNDLE_MESSAGE_POSITION = "message_position";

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
    @BindView(R2.id.person_screen_info_device_channel_tv)
    TextView mDeviceChannelTv;
    @BindView(R2.id.person_screen_info_device_id_tv)
    TextView mDeviceIdTv;
    @BindView(R2.id.person_screen_info_look_over_video_tv)
    TextView mLookOverVideoTv;
    @BindView(R2.id.common_title_back_iv)
    ImageView mTitleBarBackIv;
    @BindView(R2.id.person_screen_info_vp)
    ViewPager mImageGalleryVp;
    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mTitleBarMoreFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mTitleBarMoreIv;

    /**
     * The pager's pages are built from this list, so its indexes are the page indexes.
     */
    private ArrayList<AlertMessageInfo> mMessageList;
    private ArrayList<DeviceInfo> mDeviceList;
    /**
     * Index of the page on screen; it is set from the arguments and then by showMessage on every
     * page selection, and the click handlers read it.
     */
    private int mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_message_screen_info;
    }

    @Override
    public void initView() {
        setThemeTitle(getSourceString(SrcStringManager.SRC_alarmMessage));
        bindBack();
        // Makes the title bar's right slot visible; clicks on it run onClickShare.
        mTitleBarMoreFl.setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.person_screen_info_device_time_ll).setVisibility(View.GONE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        Bundle bundle = getArguments();
        // Unchecked casts; the message list must be non-null and hold at least mPosition + 1
        // items, because showMessage calls get on it at once.
        mMessageList = (ArrayList<AlertMessageInfo>) bundle.getSerializable(BUNDLE_MESSAGE_LIST);
        mDeviceList = (ArrayList<DeviceInfo>) bundle.getSerializable(BUNDLE_DEVICE_LIST);
        // getInt returns 0 when the key is absent, so the first message is shown by default.
        mPosition = bundle.getInt(BUNDLE_MESSAGE_POSITION);
        mImageGalleryVp.setAdapter(new SnapshotPagerAdapter(getContext(), mMessageList));
        mImageGalleryVp.addOnPageChangeListener(this);
        // The direct showMessage call below covers the case where the pager reports no page
        // change, as when the start index equals its current item; otherwise the details may be
        // filled twice with the same values.
        mImageGalleryVp.setCurrentItem(mPosition);
        showMessage(mPosition);
    }

    private void showMessage(int position) {
        mPosition = position;
        AlertMessageInfo info = mMessageList.get(position);
        DeviceInfo device = getDevice(info);
        mDeviceTypeTv.setText(MsgAlertRecycleAdapter.getTypeNameRes(info.getType()));
        // The message time is in seconds and Date takes milliseconds, so it is multiplied by 1000;
        // the long literal keeps the product from overflowing int.
        mMessageTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(info.getTime() * 1000L)));
        mDeviceNameTv.setText(device != null ? device.getDeviceName() : info.getName());
        // Channels are stored from zero and shown from one: a stored 0 reads as "1" after the
        // label.
        mDeviceChannelTv.setText(getSourceString(SrcStringManager.SRC_channel) + " " + (info.getChannel() + 1));
        mDeviceIdTv.setText(getSourceString(SrcStringManager.SRC_text_ID) + ": " + info.getEseeid());
        // The clip button is shown only when a device matched, because onClickLookOver builds its
        // arguments from that device.
        mLookOverVideoTv.setVisibility(device != null ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the arrows' space in the layout. With 3 messages, position 0 hides only
        // the left arrow and position 2 hides only the right one, so the arrow clicks never step
        // outside the list.
        mLeftArrowIv.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        mRightArrowIv.setVisibility(position < mMessageList.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Linear search that returns the first device whose eseeid equals the message's; it returns
     * null when the device list is null, the message has no eseeid, or nothing matches.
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
        // The pager's page change then calls onPageSelected, which updates mPosition and the
        // details; mPosition is not changed here.
        mImageGalleryVp.setCurrentItem(mPosition - 1);
    }

    @OnClick(R2.id.person_screen_info_right_arrow_iv)
    void onClickRightArrow() {
        mImageGalleryVp.setCurrentItem(mPosition + 1);
    }

    @OnClick(R2.id.person_screen_info_look_over_video_tv)
    void onClickLookOver() {
        AlertMessageInfo info = mMessageList.get(mPosition);
        // The clip replaces the content container and is pushed onto the back stack, so Back
        // returns to this screen.
        MessageDisplayFragment clip = new MessageDisplayFragment();
        clip.setArguments(AlarmMessageHelper.clipBundle(getDevice(info), info));
        getFragmentManager().beginTransaction().replace(R.id.main_person_content, clip)
                .addToBackStack(null).commit();
    }

    @OnClick(R2.id.person_screen_info_save_tv)
    void onClickSave() {
        // saveSnapshot hands the saved file, or null on failure, to the listener; the toast text
        // follows that.
        AlarmMessageHelper.saveSnapshot(mMessageList.get(mPosition), new AlarmMessageHelper.OnSnapshotSavedListener() {
            @Override
            public void onSnapshotSaved(File file) {
                JAToast.show(getContext(), file != null ? SrcStringManager.SRC_save_success
                        : SrcStringManager.SRC_setting_save_failed);
            }
        });
    }

    @OnClick(R2.id.common_title_right2_fl)
    void onClickShare() {
        // Sharing saves the snapshot first and shares the saved file. The isAdded check stops
        // startActivity from being called on a fragment that left its activity while the save was
        // running, which would throw.
        AlarmMessageHelper.saveSnapshot(mMessageList.get(mPosition), new AlarmMessageHelper.OnSnapshotSavedListener() {
            @Override
            public void onSnapshotSaved(File file) {
                if (file == null) {
                    JAToast.show(getContext(), SrcStringManager.SRC_setting_save_failed);
                } else if (isAdded()) {
                    startActivity(AlarmMessageHelper.getShareIntent(getContext(), file));
                }
            }
        });
    }

    @Override
    public void onTop() {
        // A tap on the title bar closes the screen.
        finish();
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Called for each swipe, arrow click or programmatic page change, so the details below
        // always match the visible snapshot.
        showMessage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
