/*
 * Shows the local photos and recordings for the device in the intent_device_id extra and lets the
 * user delete some of them. setEditMode switches the mode. Leaving edit mode reloads the files and
 * sets the empty prompt, the list and the edit button from the result, while entering edit mode
 * keeps the list already loaded. The right title text toggles the mode and deletes the selection
 * on the way out; cancel leaves edit mode without deleting.
 */
package com.bradelor.moduleperson.activity.resource;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.NativeResourcesAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bradelor.moduleperson.utils.LocalResourceHelper;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * The photos and recordings on the phone (the screen before NativeResourcesFragment), of one
 * device (extra intent_device_id) or of all; edit mode selects files to delete.
 */
public class NativeResourcesActivity extends BaseActivity {

    @BindView(R2.id.resource_recycler_view)
    JARecyclerView mResourceRecyclerView;
    @BindView(R2.id.prompt_ll)
    LinearLayout mPromptLl;
    @BindView(R2.id.resource_ll)
    LinearLayout mResourceLl;
    @BindView(R2.id.title_bar_theme_tv)
    TextView mTitleBarThemeTv;
    @BindView(R2.id.title_bar_back_iv)
    ImageView mTitleBarBackIv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mEditFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mEditTv;
    @BindView(R2.id.common_title_left_fl)
    FrameLayout mCancelFl;
    @BindView(R2.id.common_title_left_tv)
    TextView mCancelTv;

    private NativeResourcesAdapter mAdapter;
    private boolean mEditMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_native_resources);
        ButterKnife.bind(this);
        mTitleBarThemeTv.setText(getSourceString(SrcStringManager.SRC_photos) + "/" + getSourceString(SrcStringManager.SRC_record));
        mCancelTv.setText(SrcStringManager.SRC_cancel);
        mAdapter = new NativeResourcesAdapter(this);
        mAdapter.attach(mResourceRecyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts outside edit mode, which reloads the files, so changes made while the
        // screen was away show up.
        setEditMode(false);
    }

    /**
     * Leaving edit mode reloads the files.
     */
    private void setEditMode(boolean editMode) {
        mEditMode = editMode;
        if (!editMode) {
            List<LocalResourceInfo> files = LocalResourceHelper.load(getIntent().getStringExtra("intent_device_id"));
            mAdapter.setData(files);
            // An empty list shows the prompt and hides the list and the edit button, so edit mode
            // cannot be entered with nothing to select.
            mPromptLl.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
            mResourceLl.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
            mEditFl.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        }
        mAdapter.setEditMode(editMode);
        mCancelFl.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mEditTv.setText(editMode ? SrcStringManager.SRC_delete : SrcStringManager.SRC_edit);
    }

    @OnClick(R2.id.title_bar_back_iv)
    void onBackClicked() {
        finish();
    }

    @OnClick(R2.id.common_title_right_tv)
    void OnEditTvClicked(View view) {
        if (mEditMode) {
            // Deleting first means the reload in setEditMode(false) below already leaves the
            // deleted files out: one tap enters edit mode, and the next deletes and reloads.
            mAdapter.deleteSelected();
        }
        setEditMode(!mEditMode);
    }

    @OnClick(R2.id.common_title_left_fl)
    void onCancelClicked() {
        // Cancel leaves edit mode without deleting, and reloads the files as any exit from edit
        // mode does.
        setEditMode(false);
    }
}
