/*
 * Collects the Wi-Fi name and password for smart-link and passes them to SmartLinkActivity as the
 * "wifi_ssid" and "wifi_password" extras. The name is prefilled from the phone's current Wi-Fi,
 * and the eye button shows or masks the password.
 */
package com.dalvafen.device.activity.smartlink;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;

/**
 * The Wi-Fi for smart-link: its name (the phone's Wi-Fi to begin with) and password.
 */
@Route("com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity")
public class WifiInfoSettingActivity extends BaseActivity {

    private EditText mWifiSsidEdt;
    private EditText mWifiPwdEdt;
    private ImageView mEyePwdIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_wifi_info_setting);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_connetion_WIFI));
        mWifiSsidEdt = findViewById(R.id.wifi_ssid_edt);
        mWifiPwdEdt = findViewById(R.id.wifi_pwd_edt);
        mEyePwdIv = findViewById(R.id.eye_pwd_iv);
        ((TextView) findViewById(R.id.connect_wifi_tv)).setText(SrcStringManager.SRC_addDevice_connect_work_WiFi);
        ((TextView) findViewById(R.id.wifi_demand_tv)).setText(SrcStringManager.SRC_addDevice_WiFi_rule);
        // The first element of the returned array is used as the SSID. It is skipped when the
        // array is null, or when the name is empty or contains "unknown ssid", so the field is
        // left blank rather than showing that text.
        Object[] wifi = NetworkUtil.getCurrentConnectWifi(this);
        if (wifi != null && !TextUtils.isEmpty((String) wifi[0]) && !((String) wifi[0]).contains("unknown ssid")) {
            mWifiSsidEdt.setText((String) wifi[0]);
        }
        mEyePwdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice goes by the current transformation. HideReturnsTransformationMethod
                // means the password is showing, so the tap masks it and sets the closed eye;
                // otherwise it reveals the password and sets the open eye.
                boolean shown = mWifiPwdEdt.getTransformationMethod() instanceof HideReturnsTransformationMethod;
                mWifiPwdEdt.setTransformationMethod(shown ? PasswordTransformationMethod.getInstance()
                        : HideReturnsTransformationMethod.getInstance());
                mEyePwdIv.setImageResource(shown ? R.mipmap.person_icon_eye_hidden : R.mipmap.person_icon_eye_show);
                // Setting a new transformation method can move the cursor, so it is put back at
                // the end of the text.
                mWifiPwdEdt.setSelection(mWifiPwdEdt.length());
            }
        });
        findViewById(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    private void onNextClicked() {
        // The SSID is trimmed and must not be empty. The password is passed untrimmed and may be
        // empty.
        String ssid = mWifiSsidEdt.getText().toString().trim();
        if (ssid.isEmpty()) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_WiFi_name_empty);
            return;
        }
        Bundle data = new Bundle();
        data.putString("wifi_ssid", ssid);
        data.putString("wifi_password", mWifiPwdEdt.getText().toString());
        // This screen does not finish, so backing out of SmartLinkActivity returns here with the
        // fields still filled in.
        Router.build("com.dalvafen.device.activity.smartlink.SmartLinkActivity").with(data).go(this);
    }
}
