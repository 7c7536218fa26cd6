/*
 * Asks the camera for its settings, shows the SD card part as plain rows, and formats the card
 * once the user confirms. Replies arrive through onRemoteMessage: a parsed document redraws the
 * rows, and any other message is read as the format answer, but only while mFormatting is set. A
 * successful format sets RESULT_OK and asks for the settings again so the sizes refresh.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The camera's SD card: its state, capacity and free space as the camera reports them, and
 * formatting it. A formatted card gives RESULT_OK, so the settings list reads the camera again.
 */
@Route("com.bravora.modulemain.activity.setting.TFCardSettingActivity")
public class TFCardSettingActivity extends BaseSettingActivity {

    private DeviceInfo mDeviceInfo;
    private SettingItemRecyclerAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    private AlertDialog mFormatDialog;
    /**
     * True from the format confirmation until the next message that is not a settings document. It
     * keeps other such messages from being read as a format answer.
     */
    private boolean mFormatting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        // No item listener is passed, because these rows only show values.
        mAdapter = setListContent(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage), null);
        TextView formatTv = findViewById(R.id.reset_device_tv);
        formatTv.setText(SrcStringManager.SRC_devicesetting_tf_format);
        formatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFormatDialog();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        // Listening starts before the request, so the camera's reply comes in through
        // onRemoteMessage.
        listenRemote(mDeviceInfo.getDeviceConnectKey());
        requestRemoteInfo(mDeviceInfo);
    }

    @Override
    protected void onDestroy() {
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onRemoteMessage(String message) {
        RemoteInfo remoteInfo = parseRemoteInfo(message);
        if (remoteInfo != null) {
            showCard(remoteInfo.getIPCam().getTfcardManager());
        } else if (mFormatting) {
            // The flag is cleared first so that only one answer closes the dialog and shows a
            // toast.
            mFormatting = false;
            mLoadingDialog.dismiss();
            if (hasOptionState(message)) {
                Toast.makeText(this, SrcStringManager.SRC_devicesetting_tf_format_success, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                // Reading the settings again brings the new free space into the rows.
                requestRemoteInfo(mDeviceInfo);
            } else {
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_setting_save_failed));
                mSettingFailTipToast.show();
            }
        }
    }

    private void showCard(RemoteInfo.TfcardManagerClass card) {
        // A missing card part counts as status "none". The label maps "ok" and "unformatted" to
        // their own texts and any other status to no card. Capacity, free space and the format
        // button appear for every status except "none".
        String status = card == null ? "none" : card.getStatus();
        List<SettingItemInfo> data = new ArrayList<>();
        data.add(row(SrcStringManager.SRC_devicesetting_tf_status, getSourceString("ok".equals(status) ? SrcStringManager.SRC_tfCard_normal
                : "unformatted".equals(status) ? SrcStringManager.SRC_devicesetting_tf_unformatted : SrcStringManager.SRC_devicesetting_tf_no_card)));
        if (card != null && !"none".equals(status)) {
            data.add(row(SrcStringManager.SRC_devicesetting_tf_total, formatSize(card.getTotalSpacesize())));
            data.add(row(SrcStringManager.SRC_devicesetting_tf_free, formatSize(card.getLeaveSpacesize())));
            findViewById(R.id.reset_device_tv).setVisibility(View.VISIBLE);
        }
        // The rows are rebuilt from a fresh list on every reply.
        mAdapter.setItemData(data);
    }

    private SettingItemInfo row(int title, String content) {
        SettingItemInfo info = SettingItemRecyclerAdapter.addItem(2, getSourceString(title), content);
        // No arrow is shown, since these rows open nothing.
        info.setNextIcon(false);
        info.setEnablePadding(true);
        return info;
    }

    /** A size in MB as GB with two decimals, e.g. 30000 as 29.30 GB. */
    static String formatSize(int megabytes) {
        // Dividing by 1024f keeps the fraction, and Locale.US fixes the decimal point: 1536 gives
        // "1.50 GB" and 0 gives "0.00 GB".
        return String.format(Locale.US, "%.2f GB", megabytes / 1024f);
    }

    private void showFormatDialog() {
        // The dialog and its listener are made on the first tap and reused, so later taps only
        // show it again.
        if (mFormatDialog == null) {
            mFormatDialog = new AlertDialog(this);
            mFormatDialog.show();
            mFormatDialog.contentTv.setText(SrcStringManager.SRC_devicesetting_tf_format_prompt);
            mFormatDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mFormatDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mFormatDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == R.id.dialog_confirm_btn) {
                        // The flag is set before the request goes out, so the answer is read as a
                        // format result. Cancel leaves everything as it was.
                        mFormatting = true;
                        mLoadingDialog.show();
                        RemoteHelper.formatDeviceTFCard(mDeviceInfo.getDeviceConnectKey(), 0, "",
                                mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
                    }
                }
            });
        } else {
            mFormatDialog.show();
        }
    }
}
