/*
 * Collects the home Wi-Fi name and password for QR pairing, validates them, and passes them on
 * inside the device setup info. initData runs before initView: it registers for Wi-Fi connection
 * changes and loads the recently used SSIDs. Every time the phone joins a Wi-Fi network, the SSID
 * field is refilled and that network's WifiInfo is stored in mWifiInfoMap under its SSID. The next
 * button then checks that map for a 5 GHz frequency, checks whether the SSID is the device's own
 * hotspot, and checks the password before gotoNextPage runs. gotoNextPage fills the user Wi-Fi
 * info, updates the recent-SSID list and opens the pairing operation page.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.dialog.WiFiListPopupWindow;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.wifi.JAWifiReceiverAbs;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.utils.DeviceTool;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * Other code reaches this screen through this router path string, so the string must stay
 * unchanged.
 */
@Route("com.dalvafen.device.activity.SelectWifiForQrPairActivity")
public class SelectWifiForQrPairActivity extends BaseActivity {
    /**
     * One key serves both ways: the incoming intent extra is read with it, and the same object is
     * passed on under it to the next page.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    private static final String TAG = "SelectWifiForQrPairActivity";
    @BindView(R2.id.connect_wifi_tv)
    TextView mConnectWifiTv;
    @BindView(R2.id.wifi_demand_tv)
    TextView mWifiDemandTv;
    @BindView(R2.id.ssid_layout)
    LinearLayout mSsidLayout;
    @BindView(R2.id.wifi_ssid_edt)
    EditText mWifiSsidEdt;
    @BindView(R2.id.wifi_list_iv)
    ImageView mWifiListIv;
    @BindView(R2.id.wifi_pwd_edt)
    EditText mWifiPwdEdt;
    @BindView(R2.id.eye_pwd_iv)
    ImageView mEyePwdIv;
    //下一步
    @BindView(R2.id.next_tv)
    TextView mNextTv;
    //保存选择的设备信息
    private DeviceSetupInfo mSetupInfo;
    //系统WiFi开关变化广播
    private WifiEventReceiver mReceiver;
    /**
     * This is set only on API 21 and above; below that a broadcast receiver is used instead.
     */
    private ConnectivityManager mConnectivityManager;
    //WiFi弹窗
    private WiFiListPopupWindow mPopupWindow;
    //wifi管理
    private WifiManager mWifiManager;
    //wifi 信息集合
    private Map<String, WifiInfo> mWifiInfoMap;
    //网络变化回调
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    //用过的wifi记录
    private SettingSharePreferencesManager mPreferencesManager;
    //用过的wifi记录
    private List<String> mWiFis;
    //系统wifi未打开的提示弹窗
    private CommonTipDialog mWifiClosedDialog;

    private CommonTipDialog mEmptyPwdDialog;

    private CommonTipDialog mPwdDemandErrDialog;

    private CommonTipDialog m5GWiFiDialog;

    private CommonTipDialog mConnectDeviceHostDialog;

    /**
     * initData must run before initView, because initView reads mWifiManager, and
     * getCurrentUserWifi writes into mWifiInfoMap; both are created in initData.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_select_wifi_for_qr_pair);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SRC_connetion_WIFI));
        mConnectWifiTv.setText(SRC_addDevice_connect_work_WiFi);
        // The Wi-Fi rule text is localized, and only its "2.4G" and "5G" parts are drawn in the
        // highlight colour.
        String wifiDemand = getSourceString(SRC_addDevice_WiFi_rule);
        SpannableString span = new SpannableString(wifiDemand);
        //设置需要高亮的范围和颜色
        String oneRangStr = "2.4G";

        ForegroundColorSpan wifiFSColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c11));
        ForegroundColorSpan wifiSSColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c11));

        // setSpan takes the indexOf result as it is, so both markers must appear in the localized
        // rule text.
        int indexTwoRang = wifiDemand.indexOf(oneRangStr);
        span.setSpan(wifiFSColorSpan, indexTwoRang, indexTwoRang + oneRangStr.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        String twoRangStr = "5G";
        int indexTRang = wifiDemand.indexOf(twoRangStr);
        span.setSpan(wifiSSColorSpan, indexTRang, indexTRang + twoRangStr.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mWifiDemandTv.setText(span);
        mWifiSsidEdt.setHint(SRC_addDevice_WiFi_name);
        mWifiPwdEdt.setHint(SRC_password);
        mNextTv.setText(SRC_next);
        // The button stays disabled until SSIDTextWatcher sees a non-blank SSID; 0.5 alpha shows
        // the disabled state.
        mNextTv.setEnabled(false);
        mNextTv.setAlpha(0.5f);

        mWifiSsidEdt.addTextChangedListener(new SSIDTextWatcher());
        // When Wi-Fi is off, no SSID can be read, so the user is asked to open Wi-Fi settings
        // instead.
        if (mWifiManager.isWifiEnabled()) {
            getCurrentUserWifi();
        } else {
            showWiFiClosedDialog();
        }
        // The password starts out visible; the eye toggle in onViewClicked compares against this
        // exact instance to find the current state.
        mWifiPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        // On API 21 and above, Wi-Fi changes come through a NetworkCallback. Older versions use a
        // NETWORK_STATE_CHANGED_ACTION broadcast receiver, and onDestroy removes each kind on the
        // matching branch.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                //设置请求wifi网络
                builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                NetworkRequest request = builder.build();
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    // This holds the string form of the last network reported, so repeated
                    // onAvailable calls for the same network do not refill the SSID field each
                    // time.
                    private String mLastNetId;

                    @Override
                    public void onAvailable(@NonNull Network network) {
                        super.onAvailable(network);
                        String curNetId = network.toString();
                        if (curNetId.equals(mLastNetId)) {
                            return;
                        }
                        mLastNetId = curNetId;
                        // The callback comes on a background thread; the field and the map belong
                        // to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getCurrentUserWifi();
                            }
                        });
                    }

                };
                mConnectivityManager.registerNetworkCallback(request, mNetworkCallback);
            }
        }else {
            // On older versions, the connected event refreshes the SSID and also closes the
            // Wi-Fi-off dialog; the callback path above only refreshes.
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(new JAWifiReceiverAbs() {
                @Override
                public void onWifiConnected(Intent intent, NetworkInfo info) {
                    super.onWifiConnected(intent, info);
                    getCurrentUserWifi();
                    //连接上Wi-Fi设备后，如果有Wi-Fi关闭提示弹窗正在显示则关闭弹窗
                    if (mWifiClosedDialog != null && mWifiClosedDialog.isShowing()) {
                        mWifiClosedDialog.dismiss();
                    }
                }
            });
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(mReceiver, intentFilter);
        }
        // The WifiManager comes from the application context rather than the activity.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        mWifiInfoMap = new HashMap<>();
        mWiFis = new ArrayList<>();
        // The cached SSIDs are appended first, and then the "switch Wi-Fi" entry goes in at index
        // 0. Index 0 is therefore always that entry, and recent SSIDs start at index 1, which the
        // popup and gotoNextPage rely on.
        getCacheWiFiList();
        mWiFis.add(0, getSourceString(SRC_addDevice_switch_wifi));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receivers, dialogs and the network callback are released here, so no dialog window or
        // system registration outlives the activity.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        mWifiManager = null;
        if (mEmptyPwdDialog != null) {
            if (mEmptyPwdDialog.isShowing()) {
                mEmptyPwdDialog.dismiss();
            }
            mEmptyPwdDialog = null;
        }
        if (mWifiClosedDialog != null) {
            if (mWifiClosedDialog.isShowing()) {
                mWifiClosedDialog.dismiss();
            }
            mWifiClosedDialog = null;
        }

        if (mPwdDemandErrDialog != null) {
            if (mPwdDemandErrDialog.isShowing()) {
                mPwdDemandErrDialog.dismiss();
            }
            mPwdDemandErrDialog = null;
        }
        if (m5GWiFiDialog != null) {
            if (m5GWiFiDialog.isShowing()) {
                m5GWiFiDialog.dismiss();
            }
            m5GWiFiDialog = null;
        }
        if (mConnectDeviceHostDialog != null) {
            if (mConnectDeviceHostDialog.isShowing()) {
                mConnectDeviceHostDialog.dismiss();
            }
            mConnectDeviceHostDialog = null;
        }
        if (mWifiInfoMap != null) {
            mWifiInfoMap.clear();
            mWifiInfoMap = null;
        }
        // The SDK check matches the branch in initData that registered mNetworkCallback.
        if (mConnectivityManager != null && android.os.Build.VERSION.SDK_INT >= 21) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            mConnectivityManager = null;
        }
    }

    @OnClick({R2.id.wifi_list_iv,R2.id.eye_pwd_iv,R2.id.next_tv})
    public void onViewClicked(View view) {
        // The keyboard is hidden first, so the popup anchored under mSsidLayout is not covered.
        if (view.getId() == R.id.wifi_list_iv) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // The arrow is flipped on open and flipped back in onDismiss, so both always happen as
            // a pair.
            toggleNarrow();
            if (mPopupWindow == null) {
                mPopupWindow = new WiFiListPopupWindow(this);
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        toggleNarrow();
                    }
                });
                mPopupWindow.setOnClickListener(new WiFiListPopupWindow.OnClickListener() {
                    @Override
                    public void itemClicked(String ssid, int position) {
                        //关闭弹窗
                        mPopupWindow.dismiss();
                        // Position 0 is the "switch Wi-Fi" entry added in initData; it opens
                        // system Wi-Fi settings, while any other row copies its SSID into the
                        // field.
                        if (position == 0) {
                            Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(wifiSettingsIntent);
                        } else {
                            mWifiSsidEdt.setText(ssid);
                            mWifiSsidEdt.setSelection(ssid.length());
                        }
                    }
                });
            }
            // The list is set again on every open, so SSIDs added by gotoNextPage show up in a
            // popup that was already created.
            mPopupWindow.setWifis(mWiFis);
            mPopupWindow.show(mSsidLayout);
        } else if (view.getId() == R.id.eye_pwd_iv) {
            // The eye toggle tells visible from hidden by comparing against the HideReturns
            // singleton set in initView.
            if (mWifiPwdEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mWifiPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEyePwdIv.setImageResource(R.mipmap.person_icon_eye_hidden);
            } else {
                mWifiPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mEyePwdIv.setImageResource(R.mipmap.person_icon_eye_show);
            }
            // The cursor is moved back to the end of the text after the transformation changes.
            mWifiPwdEdt.setSelection(mWifiPwdEdt.getText().toString().length());
        } else if (view.getId() == R.id.next_tv) {
            // The checks run in this order: 5 GHz band, device hotspot, empty password, then
            // length. Each failure shows its dialog and stops there.
            String oldSSID = mWifiSsidEdt.getText().toString();
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                if (mWifiInfoMap != null && mWifiInfoMap.containsKey(oldSSID)) {
                    WifiInfo wifiInfo = mWifiInfoMap.get(oldSSID);
                    if (wifiInfo != null) {
                        int freq = wifiInfo.getFrequency();
                        // getFrequency is in MHz. For example, 5180 is above 5000 and shows the 5G
                        // dialog, while 2437 passes. Only SSIDs recorded by getCurrentUserWifi can
                        // be checked, so a typed-in SSID skips this step.
                        if (freq > 5000) {
                            show5GWifiDialog();
                            return;
                        }
                    }
                }
            }
            // If the SSID yields the same eseeId as the device being set up, the phone is on that
            // device's own hotspot rather than the home network.
            String eseeId = DeviceTool.getEseeIdFromSSID(oldSSID);
            if (!TextUtils.isEmpty(eseeId) && eseeId.equals(mSetupInfo.getEseeId())) {
                showConnectDeviceHostDialog();
                return;
            }
            String pwd = mWifiPwdEdt.getText().toString();
            // An empty password does not fail outright: confirming the empty-password dialog still
            // calls gotoNextPage.
            if (TextUtils.isEmpty(pwd)) {
                showEmptyPwdDialog();
                return;
            }
            // A non-empty password must be 8 to 128 characters; "abc12" (5 chars) shows the rule
            // dialog, and 8 chars passes.
            if (pwd.length() > 128 || pwd.length() < 8) {
                showPwdDemandErrDialog();
                return;
            }
            gotoNextPage();
        }
    }

    /**
     * The arrow alternates between 90 and 270 degrees; any rotation other than 90 is treated as
     * closed and set to 90.
     */
    private void toggleNarrow() {
        if (mWifiListIv.getRotation() == 90) {
            mWifiListIv.setRotation(270);
        } else {
            mWifiListIv.setRotation(90);
        }
    }


    /**
     * ------------------------------- Wifi信息 ---------------------------------
     */
    private void getCurrentUserWifi() {
        // NetworkUtil returns the SSID at index 0 and the WifiInfo at index 1, or null when
        // nothing can be read.
        Object[] o = NetworkUtil.getCurrentConnectWifi(this);
        if (o != null) {
            String wifiSSID = (String) o[0];
            WifiInfo info = (WifiInfo) o[1];
            // Android reports "<unknown ssid>" when the real name is not available, so such
            // results are not put in the field.
            if (!TextUtils.isEmpty(wifiSSID) && !wifiSSID.contains("unknown ssid")) {
                mWifiSsidEdt.setText(wifiSSID);
                mWifiSsidEdt.setSelection(wifiSSID.length());
                if (mWifiInfoMap != null) {
                    // The map is keyed by SSID, so reconnecting to the same SSID replaces its
                    // stored WifiInfo; next-click and gotoNextPage read frequency and BSSID from
                    // here.
                    mWifiInfoMap.put(wifiSSID, info);
                }
            }
        }
    }

    //显示系统WiFi未开启的提示
    private void showWiFiClosedDialog() {
        // Each tip dialog is built once and reused. The first call shows it before setting texts,
        // so the isShowing check below skips a second show.
        if (mWifiClosedDialog == null) {
            mWifiClosedDialog = new CommonTipDialog(this);
            mWifiClosedDialog.show();
            mWifiClosedDialog.mContentTv.setText(SRC_addDevice_phone_no_wifi);
            mWifiClosedDialog.setContentMargins(25, 48, 25, 40);
            mWifiClosedDialog.mConfirmBtn.setText(SRC_addDevice_to_connect);
            mWifiClosedDialog.mCancelBtn.setText(SRC_cancel);
            mWifiClosedDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiSettingsIntent);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean fromDismiss) {

                }
            });
        }

        if (!mWifiClosedDialog.isShowing()) {
            mWifiClosedDialog.show();
        }
    }

    //显示密码为空的提示
    private void showEmptyPwdDialog() {
        if (mEmptyPwdDialog == null) {
            mEmptyPwdDialog = new CommonTipDialog(this);
            mEmptyPwdDialog.show();
            mEmptyPwdDialog.mContentTv.setText(SRC_addDevice_WiFi_password_empty);
            mEmptyPwdDialog.setContentMargins(25, 48, 25, 42);
            mEmptyPwdDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Confirming here continues with an empty password; gotoNextPage then sets
                    // capabilities to "[ESS]" only.
                    gotoNextPage();
                }

                @Override
                public void cancel(View v) {
                    
                }

                @Override
                public void dismiss(boolean fromDismiss) {

                }
            });
        }
        if (!mEmptyPwdDialog.isShowing()) {
            mEmptyPwdDialog.show();
        }
    }

    //显示可能连接的是5G的WiFi
    private void show5GWifiDialog() {
        if (m5GWiFiDialog == null) {
            m5GWiFiDialog = new CommonTipDialog(this);
            m5GWiFiDialog.show();
            m5GWiFiDialog.mContentTv.setText(SRC_adddevice_5G_prompt);
            m5GWiFiDialog.mTitleTv.setText(SRC_cloud_tips_cozy);
            m5GWiFiDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            m5GWiFiDialog.mConfirmBtn.setText(SRC_addDevice_switch_WiFi);
            m5GWiFiDialog.mTitleTv.setVisibility(View.VISIBLE);
            m5GWiFiDialog.setTitleTopMargin(17);
            m5GWiFiDialog.setContentMargins(15, 16, 15, 19);
            m5GWiFiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiSettingsIntent);
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean fromDismiss) {

                }
            });
        }
        if (!m5GWiFiDialog.isShowing()) {
            m5GWiFiDialog.show();
        }
    }

    //显示密码格式错误提示
    private void showPwdDemandErrDialog() {
        // The cancel button is hidden and no click listener is set, so this dialog only tells the
        // user the 8 to 128 rule.
        if (mPwdDemandErrDialog == null) {
            mPwdDemandErrDialog = new CommonTipDialog(this);
            mPwdDemandErrDialog.show();
            mPwdDemandErrDialog.mContentTv.setText(SRC_adddevice_router_password_8_to_128);
            mPwdDemandErrDialog.mTitleTv.setText(SRC_cloud_tips_cozy);
            mPwdDemandErrDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mPwdDemandErrDialog.hideCancelBtn();
            mPwdDemandErrDialog.mConfirmBtn.setText(SRC_newbie_guide_text_1);
            mPwdDemandErrDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPwdDemandErrDialog.setTitleTopMargin(17);
            mPwdDemandErrDialog.setContentMargins(22, 19, 22, 17);
        }
        if (!mPwdDemandErrDialog.isShowing()) {
            mPwdDemandErrDialog.show();
        }
    }

    //连接设备主机的弹窗
    private void showConnectDeviceHostDialog() {
        if (mConnectDeviceHostDialog == null) {
            mConnectDeviceHostDialog = new CommonTipDialog(this);
            mConnectDeviceHostDialog.show();
            mConnectDeviceHostDialog.mContentTv.setText(SRC_adddevice_connect_device_hotspot);
            mConnectDeviceHostDialog.mTitleTv.setText(SRC_cloud_tips_cozy);
            mConnectDeviceHostDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mConnectDeviceHostDialog.mConfirmBtn.setText(SRC_addDevice_switch_WiFi);
            mConnectDeviceHostDialog.mTitleTv.setVisibility(View.VISIBLE);
            mConnectDeviceHostDialog.setTitleTopMargin(17);
            mConnectDeviceHostDialog.setContentMargins(12, 16, 12, 19);
            mConnectDeviceHostDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiSettingsIntent);
                }

                @Override
                public void cancel(View v) {
                }
                @Override
                public void dismiss(boolean fromDismiss) {

                }
            });
        }

        if (!mConnectDeviceHostDialog.isShowing()) {
            mConnectDeviceHostDialog.show();
        }
    }

    private void gotoNextPage() {
            // The SSID is trimmed before it is stored, looked up in mWifiInfoMap and added to the
            // recent list; the password is kept exactly as typed.
            String userWifiSSID = mWifiSsidEdt.getText().toString().trim();
            String userWifiPwd = mWifiPwdEdt.getText().toString();
            mSetupInfo.getUserWifi().setSSID(userWifiSSID);
            mSetupInfo.getUserWifi().setPassword(userWifiPwd);
            // Capabilities come from the password length alone: "" gives "[ESS]", while
            // "password1" gives "[ESS][WPA-PSK-CCMP][WPA2-PSK-CCMP]".
            String networkType = "[WPA-PSK-CCMP][WPA2-PSK-CCMP]";
            int len = userWifiPwd.length();
            String capabilities = "[ESS]";
            if (len >= 1) {
                capabilities += networkType;
            }
            mSetupInfo.getUserWifi().setCapabilities(capabilities);
            if (mWifiInfoMap != null && mWifiInfoMap.containsKey(userWifiSSID)) {
                WifiInfo wifiInfo = mWifiInfoMap.get(userWifiSSID);
                // The BSSID is copied only when Android gave a real address rather than its fixed
                // 02:00:00:00:00:00 placeholder.
                if (wifiInfo != null && !"02:00:00:00:00:00".equals(wifiInfo.getBSSID())) {
                    mSetupInfo.getUserWifi().setBSSID(wifiInfo.getBSSID());
                }
            }
            //wifi 使用记录
            if (mWiFis != null) {
                // The list keeps the most recent SSID first, and its total size is capped at 7,
                // which is the entry plus 6 SSIDs. For example, [entry,A,B,C,D,E,F] plus G gives
                // [entry,G,A,B,C,D,E]; choosing B again moves it to index 1.
                if (!mWiFis.contains(userWifiSSID)) {
                    mWiFis.add(1, userWifiSSID);
                    if (mWiFis.size() > 7) {
                        mWiFis.remove(mWiFis.size() - 1);
                    }
                } else {
                    mWiFis.remove(userWifiSSID);
                    mWiFis.add(1, userWifiSSID);
                }
                //保存用过wifi记录
                if (mPreferencesManager != null) {
                    List<String> useWifis = new ArrayList<>();
                    // Index 0 is the localized "switch Wi-Fi" entry, so it is left out of the
                    // cache; initData adds it back on each load.
                    for (int i = 1; i < mWiFis.size(); i++) {
                        useWifis.add(mWiFis.get(i));
                    }
                    mPreferencesManager.cacheLruUseWifiList(JAGson.getInstance().toJson(useWifis));
                }
            }
            // The same setup info object goes to the next page, now carrying the SSID, password,
            // capabilities and any BSSID.
            Router.build("com.dalvafen.device.activity.QrPairOperationActivity").
                    with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).go(SelectWifiForQrPairActivity.this);
    }

    //读取缓存的wifi 列表
    private void getCacheWiFiList() {
        // The preferences manager is created here and kept in a field, so gotoNextPage can write
        // the updated list back to the same "setting" store.
        mPreferencesManager = new SettingSharePreferencesManager(this, "setting");
        String wifiListJsonStr = mPreferencesManager.getLruUseWifiList();
        if (!TextUtils.isEmpty(wifiListJsonStr)) {
            List<String> wifiList = JAGson.getInstance().fromJson(wifiListJsonStr,
                    new TypeToken<List<String>>() {
                    }.getType());
            // If the cache is empty or cannot be parsed into a non-empty list, mWiFis is left as
            // it is, and initData still adds the switch entry.
            if (mWiFis != null && wifiList != null && !wifiList.isEmpty()) {
                mWiFis.addAll(wifiList);
            }
        }
    }

    /**
     * This watcher is the only thing that enables the next button, and it follows the SSID field
     * on every edit.
     */
    private class SSIDTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A whitespace-only SSID counts as empty, so the button stays disabled at 0.5 alpha.
            if (!TextUtils.isEmpty(mWifiSsidEdt.getText().toString().trim())) {
                mNextTv.setEnabled(true);
                mNextTv.setAlpha(1.0f);
            } else {
                mNextTv.setEnabled(false);
                mNextTv.setAlpha(0.5f);
            }
        }

    }

}
