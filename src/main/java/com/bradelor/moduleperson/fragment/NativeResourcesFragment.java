/*
 * Lists the photos and recordings stored on the phone and lets the user delete a selection of
 * them. Returning to the page (onResume), Cancel, a back press in edit mode and the second tap on
 * the right title button all go through setEditMode(false). That call reloads the files through
 * LocalResourceHelper and resets the title buttons. The adapter holds the list and the selection,
 * and is asked to delete the selected files.
 */
package com.bradelor.moduleperson.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.NativeResourcesAdapter;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bradelor.moduleperson.utils.LocalResourceHelper;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * The photos and recordings on the phone, of one device (argument intent_device_id) or of all;
 * edit mode selects files to delete.
 */
public class NativeResourcesFragment extends PadBaseFragment {

    @BindView(R2.id.resource_recycler_view)
    JARecyclerView mResourceRecyclerView;
    @BindView(R2.id.prompt_ll)
    LinearLayout mPromptLl;
    @BindView(R2.id.resource_ll)
    LinearLayout mResourceLl;
    @BindView(R2.id.empty_tv)
    TextView mEmptyTv;
    @BindView(R2.id.common_title_left_fl)
    FrameLayout mCancelFl;
    @BindView(R2.id.common_title_left_tv)
    TextView mCancelTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mEditFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mEditTv;
    @BindView(R2.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;

    private NativeResourcesAdapter mAdapter;
    /**
     * Read once in initData from the arguments. It stays null when there are none, and is passed
     * to LocalResourceHelper.load as it is.
     */
    private String mDeviceId;
    /**
     * True while the right title button reads delete and the adapter shows selection; onClickMode
     * and onBackPress branch on it.
     */
    private boolean mEditMode;

    @Override
    public int getLayoutId() {
        return R.layout.person_fragment_native_resources;
    }

    @Override
    public void initView() {
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_photos) + "/" + getSourceString(SrcStringManager.SRC_record));
        mCancelTv.setText(SrcStringManager.SRC_cancel);
        mEmptyTv.setText(R.string.person_no_resources);
        // setEditMode, first called from onResume, needs the adapter, which is made here in
        // onCreateView.
        mAdapter = new NativeResourcesAdapter(getContext());
        mAdapter.attach(mResourceRecyclerView);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mDeviceId = getArguments().getString("intent_device_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Leaving edit mode here also reloads the files, so changes made while the page was hidden
        // appear; a selection in progress is dropped.
        setEditMode(false);
    }

    /**
     * Reloads the files and leaves edit mode.
     */
    private void setEditMode(boolean editMode) {
        mEditMode = editMode;
        if (!editMode) {
            // Entering edit mode keeps the current list. Only leaving it reloads, which after a
            // delete shows what is left.
            List<LocalResourceInfo> files = LocalResourceHelper.load(mDeviceId);
            mAdapter.setData(files);
            // With no files the prompt replaces the list and the edit button is hidden, so edit
            // mode cannot be entered on an empty list.
            mPromptLl.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
            mResourceLl.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
            mEditFl.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        }
        mAdapter.setEditMode(editMode);
        mCancelFl.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mEditTv.setText(editMode ? SrcStringManager.SRC_delete : SrcStringManager.SRC_edit);
    }

    @OnClick(R2.id.common_title_right_fl)
    void onClickMode(View view) {
        if (mEditMode) {
            // Delete first; setEditMode(false) then reloads, so the list shows only the remaining
            // files.
            mAdapter.deleteSelected();
        }
        setEditMode(!mEditMode);
    }

    @OnClick(R2.id.common_title_left_fl)
    void OnClickCancel(View view) {
        setEditMode(false);
    }

    @Override
    public void onTop() {
        finish();
    }

    @Override
    public boolean onBackPress() {
        // A back press in edit mode only leaves edit mode and is consumed (true); otherwise the
        // host handles it.
        if (mEditMode) {
            setEditMode(false);
            return true;
        }
        return false;
    }
}
