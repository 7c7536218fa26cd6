/*
 * Shows a single editable row for a device's access-point password and sends a changed password to
 * the device, finishing once the device replies with success. The device arrives as an intent
 * extra. Without it the screen only shows a running refresh spinner, and the submit button does
 * nothing. A submit validates the text, shows the loading dialog and calls
 * RemoteHelper.setDeviceAPPwd. The reply comes later as a local broadcast, which
 * DeviceAPPwdReceiver filters by device key and hands to handleRemote. Connection-state broadcasts
 * show or hide an alert bar, and network changes go to handleNetworkReceiver. isModifying makes
 * the back key ask for confirmation before leaving.
 */
package com.bravora.modulemain.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.remote.RemoteHelper;
import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 设备热点密码界面
 */
@Route("com.bravora.modulemain.activity.setting.DeviceAPInfoActivity")
public class DeviceAPInfoActivity extends BaseSettingActivity {

  private static final String TAG = "DeviceAPInfoActivity";

  /**
   * Intent extra key under which the caller passes the Serializable DeviceInfo.
   */
  public static final String BUNDLE_DEVICE_INFO = "bundle_device_info";

  @BindView(R2.id.recycler_view)
  JARecyclerView mRecyclerView;

  @BindView(R2.id.swipe_refresh_layout)
  SwipeRefreshLayout mRefreshLayout;

  @BindView(R2.id.alert_ll)
  LinearLayout mAlertLl;

  @BindView(R2.id.bottom_tv)
  TextView mModifyTv;

  private DeviceInfo mDeviceInfo;

  /**
   * Row whose edit text is the new password; null when no device was passed.
   */
  private SettingItemInfo mPwdInfo;

  /**
   * While true, the hardware back key opens the confirmation dialog instead of leaving. A submit
   * or the title back button sets it, and a non-empty reply clears it.
   */
  private boolean isModifying;

  private String mPwdStr;

  /**
   * Created only when a device is present. It is shown for a submit and dismissed only on failure,
   * because success finishes the activity.
   */
  private LoadingDialog mLoadingDialog;

  private DeviceAPPwdReceiver mReceiver;

  /**
   * Built on first use and reused for later prompts.
   */
  private AlertDialog mSettingsDialog;

  private SystemBroadcastReceiver mSystemBroadcastReceiver;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ADJUST_PAN pans the window so the focused password field stays visible when the keyboard
    // opens, instead of resizing the layout.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    setContentView(R.layout.main_activity_setting_device_ap_info);
    // Binding must come before initView, which reads the bound views.
    ButterKnife.bind(this);
    initData();
    initView();
  }

  @Override
  protected void onDestroy() {
    // Unregisters both receivers registered in initData so neither calls into the destroyed
    // activity.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    if (mSystemBroadcastReceiver != null) {
      unregisterReceiver(mSystemBroadcastReceiver);
    }
    super.onDestroy();
  }

  /**
   * 初始化本地数据
   */
  private void initData() {
    // Null when the extra is absent; initView, onClickModify and the receiver each check for that.
    mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
    mReceiver = new DeviceAPPwdReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("ja_result_remote_data");
    intentFilter.addAction("ja_result_connect");
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // Remote replies and connection events arrive through LocalBroadcastManager, so only senders
    // in this process reach this receiver.
    LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);

    mSystemBroadcastReceiver = new SystemBroadcastReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // CONNECTIVITY_ACTION is a system broadcast, so this receiver is registered on the context
    // rather than through LocalBroadcastManager.
    registerReceiver(mSystemBroadcastReceiver, filter);
  }

  private void initView(){
    setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_AP_password));
    mModifyTv.setBackgroundColor(getResources().getColor(R.color.src_c1));
    mModifyTv.setText(getSourceString(SrcStringManager.SRC_userInfo_change_password));
    // The refresh layout serves only as a busy indicator: pull-to-refresh is disabled, and the
    // spinner runs until the list is filled.
    mRefreshLayout.setEnabled(false);
    mRefreshLayout.setRefreshing(true);
    if (mDeviceInfo == null){
      return;
    }
    SettingItemRecyclerAdapter adapter = new SettingItemRecyclerAdapter(this);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    List<SettingItemInfo> list = new ArrayList<>();
    // The only row is the password entry; onClickModify reads its edit content.
    mPwdInfo = SettingItemRecyclerAdapter.addItem(
            1,
            "",
            "",
            getSourceString(SrcStringManager.SRC_password)
    );
    mPwdInfo.setNextIcon(false);
    mPwdInfo.setContentGravity(Gravity.START);
    list.add(mPwdInfo);
    adapter.setItemData(list);
    mRefreshLayout.setRefreshing(false);

    mLoadingDialog = new LoadingDialog(this);
  }

  @OnClick(R2.id.bottom_tv)
  void onClickModify(View view){
    if (mDeviceInfo == null){
      return;
    }
    // The text is stored in mPwdStr and validated before anything is sent. Invalid text leaves
    // isModifying and the dialog untouched.
    mPwdStr = mPwdInfo.getEditContent();
    if (errorFormatPwd(mPwdStr)){
      return;
    }
    // Set before the call so a back press while waiting for the reply asks for confirmation.
    isModifying = true;
    mLoadingDialog.show();
    // The request is asynchronous, with the password Base64-encoded. The outcome returns as a
    // ja_result_remote_data broadcast handled by DeviceAPPwdReceiver.
    RemoteHelper.setDeviceAPPwd(
            mDeviceInfo.getDeviceConnectKey(),
            0,
            EncryptionUtil.encodeBase64(mPwdStr),
            "",
            mDeviceInfo.getDeviceUser(),
            mDeviceInfo.getDevicePwd()
    );
  }

  @OnClick(R2.id.common_title_back_fl)
  void onClickBack(View view){
    // Whatever the row holds, the title back button ends with isModifying set and the confirmation
    // dialog shown. Leaving happens only through the dialog's confirm button.
    if (mPwdInfo != null && mDeviceInfo !=null){
      if (!TextUtils.isEmpty(mPwdInfo.getEditContent())){
        isModifying = true;
      }
    }
    isModifying = true;
    showTipDialog();
  }

  private void handleRemote(String remoteMsg){
    // An empty reply is ignored, which leaves the loading dialog up and isModifying set.
    if (TextUtils.isEmpty(remoteMsg)){
      return;
    }
    Log.i(TAG, "modifyDevicePwd: --------->" + remoteMsg);
    isModifying = false;
    // When hasOptionState returns true for the reply, a success toast is shown and the activity
    // finishes. Otherwise the loading dialog is dismissed so the user can edit and submit again.
    if (hasOptionState(remoteMsg)){
      Toast.makeText(this, getSourceString(SrcStringManager.SRC_deviceSetting_modify_AP_password_success), Toast.LENGTH_SHORT).show();
      finish();
    } else {
      mLoadingDialog.dismiss();
      Toast.makeText(this, SrcStringManager.SRC_password_change_failure, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the BACK key-down is intercepted, and only while isModifying. Every other key, and BACK
    // when idle, gets default handling.
    if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
      if (isModifying) {
        showTipDialog();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  private void showTipDialog() {
    // Created lazily. show() runs before the texts are set, and the listener finishes the activity
    // only for the confirm button; any other button leaves the activity open.
    if (mSettingsDialog == null) {
      mSettingsDialog = new AlertDialog(this);
      mSettingsDialog.show();
      mSettingsDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_setting_tips));
      mSettingsDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
      mSettingsDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
      mSettingsDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
        @Override
        public void onAlertDialogClick(View view) {
          int id = view.getId();
          if (id == R.id.dialog_confirm_btn) {
            finish();
          }
        }
      });
    } else {
      mSettingsDialog.show();
    }
  }

  /**
   * Returns true and shows a toast for the first rule that fails, checked in order: more than 20
   * characters, any Chinese character, any special character. For example, a 21-character password
   * fails on length and is never checked further. An empty string passes all three rules.
   */
  private boolean errorFormatPwd(String psw){
    if (psw.length() > 20) {
      AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_password_tips_length), Toast.LENGTH_SHORT).show();
      return true;
    }
    if (RegularUtil.isContainChinese(psw)) {
      AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_cannot_contain_chinese), Toast.LENGTH_SHORT).show();
      return true;
    }
    if (RegularUtil.isContainSpecialChar(psw)) {
      AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_password_cannot_special_characters), Toast.LENGTH_SHORT).show();
      return true;
    }
    return false;
  }

  /**
   * Handles replies, connection events and connectivity changes for the device on this screen;
   * events for other devices are dropped.
   */
  private class DeviceAPPwdReceiver extends BroadcastReceiver {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceive(Context context, Intent intent) {
      Bundle bundle = intent.getExtras();
      if (intent.getAction().equals("ja_result_remote_data")) {
        String sender = bundle.getString("ja_key_remote_device");
        if (TextUtils.isEmpty(sender) || mDeviceInfo == null) {
          return;
        }
        // A reply is accepted when its sender is a substring of this device's connect key, for
        // example a sender equal to the whole key.
        boolean isDevice = mDeviceInfo.getDeviceConnectKey().contains(sender);
        if (!isDevice && !mDeviceInfo.getDeviceConnectKey().equals(sender)) {
          return;
        }
        String message = bundle.getString("ja_key_remote_message");
        handleRemote(message);
      } else if (intent.getAction().equals("ja_result_connect")) {
        String connectSender = bundle.getString("ja_key_connect_message");
        if (TextUtils.isEmpty(connectSender) || mDeviceInfo == null) {
          return;
        }
        // Connection events, unlike replies, must match the connect key exactly.
        boolean isConnectDevice = mDeviceInfo.getDeviceConnectKey().equals(connectSender);
        if (!isConnectDevice) {
          return;
        }
        int connectState = bundle.getInt("ja_key_connect_state");
        // State 0 shows the alert bar and scrolls the list to the top, unless the device needs a
        // pre-connection. State 6 hides the bar. Other states are ignored.
        switch (connectState){
          case 0:
            if (mDeviceInfo.isNeedPreConnect()){
            } else {
              mAlertLl.setVisibility(View.VISIBLE);
              mRecyclerView.scrollToPosition(0);
            }
            break;
          case 6:
            mAlertLl.setVisibility(View.GONE);
            if (mDeviceInfo.isNeedPreConnect()){
            } else {
            }
            break;
        }
      } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        handleNetworkReceiver(DeviceAPInfoActivity.this);
      }
    }
  }

  /**
   * Forwards system connectivity changes to the same handler the local receiver uses.
   */
  private class SystemBroadcastReceiver extends BroadcastReceiver {
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        handleNetworkReceiver(DeviceAPInfoActivity.this);
      }
    }
  }
}
