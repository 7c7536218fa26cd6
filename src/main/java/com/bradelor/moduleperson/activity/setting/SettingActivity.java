/*
 * Shows the personal-centre settings list as a screen of its own. Each row is opened through
 * Router, with its title string passed as AboutActivity.PAGE_TITLE. The title bar hides its right
 * button, and a long press on the title shows the app's version name in a toast.
 */
package com.bradelor.moduleperson.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.activity.about.AboutActivity;
import com.bradelor.moduleperson.adapter.SettingRecyclerAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;

/**
 * The personal centre as a screen of its own: the list of the account's and the app's settings.
 */
@Route("com.bradelor.moduleperson.activity.setting.SettingActivity")
public class SettingActivity extends BaseActivity implements SettingRecyclerAdapter.OnItemClickListener {

    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.setting_recyclerview)
    JARecyclerView mSettingRecyclerView;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mTitleRightFl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_setting);
        // Binding must follow setContentView, because it looks up the bound views in the layout
        // just set.
        ButterKnife.bind(this);
        bindBack();
        mTitleTv.setText(R.string.person_center);
        mTitleRightFl.setVisibility(View.GONE);
        SettingRecyclerAdapter adapter = new SettingRecyclerAdapter(this);
        // The rows come from addSettingItems, on the same adapter class that the privacy screen
        // fills row by row with addItem.
        adapter.addSettingItems(false);
        adapter.setOnItemClickListener(this);
        mSettingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSettingRecyclerView.addItemDecoration(new CommonItemDecoration(this, R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.padding_0));
        mSettingRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int titleRes, String route) {
        // Every row passes its resolved title string under AboutActivity.PAGE_TITLE, whichever
        // page its route opens.
        Router.build(route).with(AboutActivity.PAGE_TITLE, getSourceString(titleRes)).go(this);
    }

    @OnClick(R2.id.common_title_tv)
    void onTitleClicked() {
    }

    /**
     * A long press on the title shows the app's version.
     */
    @OnLongClick(R2.id.common_title_tv)
    boolean onTitleLongClicked() {
        JAToast.show(this, AppVersionUtil.getAppVersionName(this));
        // Returning true marks the long press as handled, so no click is delivered after it.
        return true;
    }
}
