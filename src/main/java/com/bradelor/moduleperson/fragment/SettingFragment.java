/*
 * Shows the personal centre's settings list and opens each row's route as a screen. The preview
 * mode row has no route. It instead opens PreviewModeFragment over this list in the same
 * container, with this fragment as its target. The chosen text comes back through setResult into
 * onActivityResult and is stored as the hardware-decoder setting. The choice is recognised by
 * comparing texts against mPreviewModes, whose first entry is hardware.
 */
package com.bradelor.moduleperson.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.activity.about.AboutActivity;
import com.bradelor.moduleperson.adapter.SettingRecyclerAdapter;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;

import java.util.ArrayList;

/**
 * The personal centre on the main screen: the list of the account's and the app's settings. The
 * preview mode opens as a page above it in the same pane.
 */
public class SettingFragment extends PadBaseFragment implements SettingRecyclerAdapter.OnItemClickListener {

    /**
     * Request code handed to the preview mode page; onActivityResult checks it to recognise that
     * page's result.
     */
    private static final int REQUEST_PREVIEW_MODE = 1;

    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.setting_recyclerview)
    JARecyclerView mSettingRecyclerView;
    @BindView(R2.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;

    /**
     * Index 0 is hardware decoding and 1 is software. showPreviewMode turns the setting into this
     * index, and onActivityResult turns the returned text back into the setting.
     */
    private ArrayList<String> mPreviewModes;

    @Override
    public int getLayoutId() {
        return R.layout.person_activity_setting;
    }

    @Override
    public void initView() {
        mCommonTitleBackIv.setVisibility(View.GONE);
        mTitleTv.setText(R.string.person_center);
        SettingRecyclerAdapter adapter = new SettingRecyclerAdapter(getContext());
        adapter.addSettingItems(true);
        adapter.setOnItemClickListener(this);
        mSettingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSettingRecyclerView.addItemDecoration(new CommonItemDecoration(getContext(), R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.padding_0));
        mSettingRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mPreviewModes = new ArrayList<>();
        mPreviewModes.add(getSourceString(R.string.person_preview_mode_hardware));
        mPreviewModes.add(getSourceString(R.string.person_preview_mode_software));
    }

    @Override
    public void onTop() {
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void onItemClick(int titleRes, String route) {
        // A null route marks the preview mode row. Other rows open their route with the row's
        // title passed as the page title.
        if (route == null) {
            showPreviewMode();
        } else {
            Router.build(route).with(AboutActivity.PAGE_TITLE, getSourceString(titleRes)).go(this);
        }
    }

    /**
     * The preview mode page, above this list in the same pane: hardware or software decoding of
     * live video.
     */
    private void showPreviewMode() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PreviewModeFragment.KEY_BUNDLE_DATA, mPreviewModes);
        // The preselected index is 0 when hardware decoding is enabled, otherwise 1; a disabled
        // decoder preselects the software text.
        bundle.putInt(PreviewModeFragment.KEY_BUNDLE_SELECTED, getSettings().isEnableHWDecoder() ? 0 : 1);
        PreviewModeFragment fragment = new PreviewModeFragment();
        fragment.setArguments(bundle);
        // Makes this fragment the receiver of the new page's setResult, under
        // REQUEST_PREVIEW_MODE.
        fragment.setTargetFragment(this, REQUEST_PREVIEW_MODE);
        // The page is added into this fragment's own container id with a back-stack entry, so
        // PadBaseFragment.finish on that page pops back to this list.
        getFragmentManager().beginTransaction().add(getId(), fragment).addToBackStack(null).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PREVIEW_MODE && resultCode == Activity.RESULT_OK) {
            String mode = data.getStringExtra(PreviewModeFragment.KEY_BUNDLE_RESULT);
            // Hardware decoding is on only when the returned text equals entry 0. The software
            // text, or any other text, turns it off.
            getSettings().setEnableHWDecoder(mPreviewModes.get(0).equals(mode));
        }
    }

    private SettingSharePreferencesManager getSettings() {
        // A new manager is made on every call over the "setting" store; showPreviewMode and
        // onActivityResult read and write under the same name.
        return new SettingSharePreferencesManager(getContext(), "setting");
    }

    @OnClick(R2.id.common_title_tv)
    void onTitleClicked() {
    }

    /**
     * A long press on the title shows the app's version.
     */
    @OnLongClick(R2.id.common_title_tv)
    boolean onTitleLongClicked() {
        // Returning true consumes the long press, so the empty click handler is not called for it
        // as well.
        JAToast.show(getContext(), AppVersionUtil.getAppVersionName(getContext()));
        return true;
    }
}
