package com.dalvafen.device.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.dalvafen.device.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the add-device screens: the title bar (device_include_title), a loading dialog, and the
 * way back out of the whole flow to the screen that started it.
 */
public abstract class BaseActivity extends CommonActivity {

    /** The add-device screens open now, oldest first. */
    private static final List<Activity> sActivities = new ArrayList<>();

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivities.add(this);
    }

    @Override
    protected void onDestroy() {
        sActivities.remove(this);
        dismissLoading();
        super.onDestroy();
    }

    /** The title bar's back button: onBackClicked, else the screen closes. */
    protected void bindBack() {
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBackClicked()) {
                    finish();
                }
            }
        });
    }

    /** True when the screen handled the title bar's back itself. */
    protected boolean onBackClicked() {
        return false;
    }

    protected void setBaseTitle(String title) {
        ((TextView) findViewById(R.id.common_title_tv)).setText(title);
    }

    /**
     * Closes every add-device screen, back to the screen that opened the first of them (the device
     * list); updateList makes the list reload (broadcast action_update_list).
     */
    protected void backToFirstActivity(boolean updateList) {
        if (updateList) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_update_list"));
        }
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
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
}
