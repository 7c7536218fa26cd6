/*
 * Gives alarm-message screens a shared setup: onCreate drops the window title, inflates the layout
 * a subclass returns from getLayoutId, binds the title bar views and route parameters, then paints
 * the action bar and status bar in one colour with a white title and the back arrow image.
 * Subclasses can recolour the status bar later through updateStatusBar and swap the right title
 * icon through setTitleBarRightImage.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.utils.StatusBarCompatUtil;

public abstract class BaseMessageScreenInfoActivity extends BaseActivity {

    @BindView(R2.id.common_title_back_iv)
    ImageView mTitleBarBackIv;
    @BindView(R2.id.common_title_more_ll)
    FrameLayout mTitleBarMoreFl;
    @BindView(R2.id.common_title_more_iv)
    ImageView mTitleBarMoreIv;
    @BindView(R2.id.common_title_tv)
    TextView mTitleBarTitleTv;

    /**
     * Calls removeStatusBarView before setStatusBarColor; onDestroy repeats the same removal.
     */
    protected void updateStatusBar(int color) {
        StatusBarCompatUtil.removeStatusBarView(this);
        StatusBarCompatUtil.setStatusBarColor(this, color);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding looks views up in the layout, so it has to follow setContentView; the @BindView
        // fields stay null until here.
        ButterKnife.bind(this);
        Router.injectParams(this);

        int src_c1 = getResources().getColor(R.color.src_c1);
        setActionBarColor(src_c1);
        updateStatusBar(src_c1);
        mTitleBarBackIv.setImageResource(R.drawable.common_utils_selector_title_back);
        mTitleBarTitleTv.setTextColor(getResources().getColor(R.color.src_white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatusBarCompatUtil.removeStatusBarView(this);
    }

    protected abstract int getLayoutId();

    protected void setTitleBarRightImage(@DrawableRes int resId) {
        mTitleBarMoreIv.setImageResource(resId);
    }
}
