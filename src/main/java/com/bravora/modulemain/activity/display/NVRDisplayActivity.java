/*
 * Drives an NVR's live-view screen on BaseDisplayActivity, which keeps the playback, recording,
 * split, paging and PTZ state; this class labels the bottom bar and forwards its clicks. onCreate
 * sets the snapshot, record and playback icons and texts, hides the fourth slot and puts the split
 * icon on the mode button. Changing the split or swiping a page both redraw the page indicator
 * once the base has applied the change.
 */
package com.bravora.modulemain.activity.display;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseDisplayActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The first NVR screen, which the device list opens when the white-label interface is 0: the
 * channels in a grid of pages with a split choice, snapshot, record, playback, talk and PTZ.
 */
public class NVRDisplayActivity extends BaseDisplayActivity {

    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mSettingsFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mSettingsIv;
    @BindView(R2.id.display_bottom_mode_two_layer_two_iv)
    ImageView mTalkIv;
    @BindView(R2.id.time_line_seeker_fl)
    FrameLayout mTimeDateFl;
    @BindView(R2.id.display_bottom_mode_one_ll)
    LinearLayout mModeSelectModeLl;
    @BindView(R2.id.display_bottom_mode_one_iv)
    ImageView mModeSelectModeIv;
    @BindView(R2.id.display_page_fl)
    FrameLayout mDisplayPageFl;
    @BindView(R2.id.display_page_tv)
    TextView mDisplayPageTv;
    @BindView(R2.id.display_bottom_action_one_ll)
    LinearLayout mActionScreenshotLl;
    @BindView(R2.id.display_bottom_action_one_iv)
    ImageView mActionScreenshotIv;
    @BindView(R2.id.display_bottom_action_one_tv)
    TextView mActionScreenshotTv;
    @BindView(R2.id.display_bottom_action_two_ll)
    LinearLayout mActionRecordLl;
    @BindView(R2.id.display_bottom_action_three_ll)
    LinearLayout mActionPlaybackLl;
    @BindView(R2.id.display_bottom_action_three_iv)
    ImageView mActionPlaybackIv;
    @BindView(R2.id.display_bottom_action_three_tv)
    TextView mActionPlaybackTv;
    @BindView(R2.id.display_bottom_action_four_ll)
    LinearLayout mActionFourLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label(mActionScreenshotIv, mActionScreenshotTv, R.mipmap.main_function_snapshot, SrcStringManager.SRC_preview_snapshot);
        // The record slot is labelled through the base's mRecordingIv and mRecordingTv rather than
        // views bound in this class.
        label(mRecordingIv, mRecordingTv, R.mipmap.main_function_record, SrcStringManager.SRC_preview_record);
        label(mActionPlaybackIv, mActionPlaybackTv, R.mipmap.main_function_playback, SrcStringManager.SRC_preview_playback);
        // INVISIBLE keeps the empty slot's space, so the remaining actions stay where they are.
        mActionFourLl.setVisibility(View.INVISIBLE);
        mModeSelectModeIv.setImageResource(R.mipmap.main_function_split);
    }

    @Override
    protected void setSplit(int split) {
        // super runs first, so showPage sees the page count of the new split.
        super.setSplit(split);
        showPage(mDisplayPageFl, mDisplayPageTv);
    }

    @Override
    public void onPageChange(int x, int y, int index, boolean moved, int action, int touchedIndex) {
        // The base updates the current page from the swipe before the indicator is redrawn.
        super.onPageChange(x, y, index, moved, action, touchedIndex);
        showPage(mDisplayPageFl, mDisplayPageTv);
    }

    @OnClick(R2.id.display_bottom_mode_one_ll)
    void onClickModeSelectSplit(View view) {
        showSplitWindow(view);
    }

    @OnClick(R2.id.display_bottom_action_one_ll)
    void onClickOne(View view) {
        snapshot();
    }

    @OnClick(R2.id.display_bottom_action_two_ll)
    void onClickTwo(View view) {
        toggleRecord();
    }

    @OnClick(R2.id.display_bottom_action_three_ll)
    void onClickPlayBack(View view) {
        togglePlayback();
        // Read after the toggle: while in playback the label offers live, otherwise playback.
        mActionPlaybackTv.setText(mIsOnPlayback ? SrcStringManager.SRC_preview_live : SrcStringManager.SRC_preview_playback);
    }

    @OnClick(R2.id.display_bottom_mode_two_layer_three_fl)
    void onClickCloud(View view) {
        // Opens the PTZ panel only; no speed button is shown on this screen.
        showPtz(true);
    }
}
