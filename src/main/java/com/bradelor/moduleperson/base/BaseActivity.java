package com.bradelor.moduleperson.base;

import android.view.View;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.LoadingDialog;

/**
 * Base of the personal centre's screens: the common title bar (back, title, colour) and a loading
 * dialog.
 */
public class BaseActivity extends CommonActivity {

    private LoadingDialog mLoadingDialog;

    /**
     * The layout must contain common_title_back_fl; a tap on it closes the screen.
     */
    public void bindBack() {
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setThemeTitle(int resId) {
        setThemeTitle(getSourceString(resId));
    }

    protected void setThemeTitle(String title) {
        ((TextView) findViewById(R.id.common_title_tv)).setText(title);
    }

    /**
     * Colours the title bar (common_title_bg_fl) where the layout has one.
     */
    protected void setActionBarColor(int color) {
        View titleBar = findViewById(R.id.common_title_bg_fl);
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
