/*
 * Shows the smart-link network failure screen and lets the user retry. onCreate binds the views,
 * reads the Wi-Fi SSID and password passed in the launching intent's extras, and sets the title
 * and a visible retry label. Retry inspects the phone's current Wi-Fi connection and routes to one
 * of three screens, then closes this one.
 */
package com.dalvafen.device.activity.smartlink;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Route key used by Router.build elsewhere to open this screen.
 */
@Route("com.dalvafen.device.activity.smartlink.SmartLinkConnectFailedActivity")
public class SmartLinkConnectFailedActivity extends BaseActivity {

    /**
     * SSID and password of the network the failed attempt used; both stay null when the intent has
     * no extras.
     */
    private String mWifiSsid;
    private String mWifiPassword;

    @BindView(R2.id.common_title_right_tv)
    TextView mTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mTitleRightFl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_acticity_smart_link_failed_layout);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    @OnClick(R2.id.common_title_right_tv)
    void onRetry() {
        retry();
    }

    /**
     * Values are read with data.get and cast, so an extra stored under these keys as a non-String
     * type would throw ClassCastException here.
     */
    private void initData() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            mWifiSsid = (String) data.get("wifi_ssid");
            mWifiPassword = (String) data.get("wifi_password");
        }
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_smartlin_distribution_network_fail));
        mTitleRightFl.setVisibility(View.VISIBLE);
        mTitleRightTv.setText(SrcStringManager.SRC_retry);
    }

    private void retry() {
        // The first element of the returned array is compared with the saved SSID below; a null
        // result is treated as having no Wi-Fi connection.
        Object[] wifiInfo = NetworkUtil.getCurrentConnectWifi(this);
        if (wifiInfo == null) {// 未连接wifi，跳关于智能联网界面
            Router.build("com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity")
                    .go(this);
        } else if (mWifiSsid != null && mWifiSsid.equals(wifiInfo[0])) {// 与未连接前的wifi ssid一致，进智能联网界面
            Bundle data = new Bundle();
            data.putString("wifi_ssid", mWifiSsid);
            data.putString("wifi_password", mWifiPassword);
            Router.build("com.dalvafen.device.activity.smartlink.SmartLinkActivity")
                    .with(data)
                    .go(this);
        } else {// 与未连接前的wifi ssid不一致，进设置wifi密码界面
            Router.build("com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity")
                    .go(this);
        }
        // Runs after every branch, so this failure screen does not stay on the back stack behind
        // the screen it opened.
        finish();
    }

}
