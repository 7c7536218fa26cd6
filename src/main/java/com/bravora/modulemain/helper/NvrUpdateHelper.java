/*
 * Checks the account's NVR firmware once per process and drives a one-key upgrade of the devices
 * older than FIX_VERSION. checkDeviceShouldUpdate asks the server for versions, and offer shows a
 * confirm dialog, or parks the list in mPending until setFocus(true). Confirming calls
 * updateNvrFw, which sends the upgrade command, marks each device status 1 and queues a timeout on
 * the main-thread handler. Either a broadcast reply or the timeout ends the device in finish,
 * which refreshes the progress list and hands the failed ids to the CallBack.
 */
package com.bravora.modulemain.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.app.jagles.activity.utils.protocol.SetDeviceProtocolUtil;
import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.UpdateNvrAdapter;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.dalvafen.http.pojo.user.NvrVersionInfo;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The firmware repair of the account's NVRs: once a run it asks the server for their versions,
 * offers the repair for those older than {@link #FIX_VERSION}, sends each the one-key upgrade
 * and shows their progress; the NVRs that do not answer in time are reported as failed.
 */
public class NvrUpdateHelper {

    /**
     * isOlder compares versions with this as strings, and only versions of the same length.
     */
    static final String FIX_VERSION = "02080900";
    /**
     * Milliseconds, 60 s, that a device may stay in status 1 after the upgrade command before its
     * timeout marks it failed.
     */
    private static final long TIMEOUT = 60000;

    /**
     * Static, so once any instance has started a check, isShouldCheck is false for every instance
     * in the process.
     */
    private static boolean sChecked;

    public interface CallBack {
        void updateFailIds(List<String> ids);
    }

    private final Activity mActivity;
    private final CallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mFailedIds = new ArrayList<>();
    private final List<DeviceNvrUpdateInfo> mUpdating = new ArrayList<>();
    private List<DeviceNvrUpdateInfo> mPending;
    private boolean mFocus;
    private Dialog mProgressDialog;
    private UpdateNvrAdapter mAdapter;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getStringExtra("ja_key_remote_device");
            String message = intent.getStringExtra("ja_key_remote_message");
            // A message containing "option" is taken as the upgrade's answer for the device of
            // that key: done when it also contains "success", failed otherwise.
            if (message != null && message.contains("\"option\"")) {
                finish(key, message.contains("\"success\"") ? 2 : 3);
            }
        }
    };

    public NvrUpdateHelper(Activity activity, FragmentManager fragmentManager, CallBack callBack) {
        mActivity = activity;
        mCallBack = callBack;
        // Unregistered only in release, so each helper must be released or the local broadcast
        // manager keeps holding this receiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(mReceiver, new IntentFilter("ja_result_remote_data"));
    }

    /** Whether the list is shown; the repair offer waits until it is. */
    public void setFocus(boolean focus) {
        mFocus = focus;
        if (focus && mPending != null) {
            // mPending is cleared before calling offer, not after, because offer puts the list
            // back there when the activity is finishing.
            List<DeviceNvrUpdateInfo> pending = mPending;
            mPending = null;
            offer(pending);
        }
    }

    public void release() {
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
        // A null token removes every queued callback, the upgrade timeouts included, so no finish
        // runs after release.
        mHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public List<String> getUpdateFailedIds() {
        return new ArrayList<>(mFailedIds);
    }

    /** The versions are checked once a run. */
    public boolean isShouldCheck() {
        return !sChecked;
    }

    public void checkDeviceShouldUpdate(final List<DeviceNvrUpdateInfo> devices) {
        // Set before the request goes out, so a failed or empty answer still counts as the
        // process's one check.
        sChecked = true;
        List<String> ids = new ArrayList<>();
        for (DeviceNvrUpdateInfo info : devices) {
            ids.add(info.getDeviceId());
        }
        OpenAPIManager.getInstance().getDeviceController().getDeviceVersion(ids, NvrVersionInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo result, IOException e) {
                        if (code != 1 || result == null) {
                            return;
                        }
                        List<NvrVersionInfo> versions = JAGson.getInstance().fromJson(result.toString(),
                                new TypeToken<List<NvrVersionInfo>>() {
                                }.getType());
                        final List<DeviceNvrUpdateInfo> old = new ArrayList<>();
                        for (DeviceNvrUpdateInfo info : devices) {
                            for (NvrVersionInfo version : versions) {
                                // A device joins the old list for each version entry that has its
                                // id and a fwversion that isOlder accepts.
                                if (info.getDeviceId().equals(version.getEseeid()) && isOlder(version.getFwversion())) {
                                    old.add(info);
                                }
                            }
                        }
                        if (!old.isEmpty()) {
                            // Posted to the main looper so the dialog is built on the main thread,
                            // whatever thread this listener runs on.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    offer(old);
                                }
                            });
                        }
                    }
                });
    }

    /** A version of the "02080800" form below the fix's. */
    static boolean isOlder(String version) {
        // With equal lengths, string order follows digit order: "02080800" first differs at its
        // fifth character, where '8' is below '9', so it is older; an empty or seven-character
        // version is never older.
        return !TextUtils.isEmpty(version) && version.length() == FIX_VERSION.length() && version.compareTo(FIX_VERSION) < 0;
    }

    private void offer(final List<DeviceNvrUpdateInfo> devices) {
        // While the list is hidden or the activity is finishing, the devices wait in mPending,
        // replacing any list already there.
        if (!mFocus || mActivity.isFinishing()) {
            mPending = devices;
            return;
        }
        AlertDialog dialog = new AlertDialog(mActivity);
        dialog.show();
        StringBuilder names = new StringBuilder();
        for (DeviceNvrUpdateInfo info : devices) {
            // Joins the names with ", " and no leading separator, so names A and B become "A, B".
            names.append(names.length() == 0 ? "" : ", ").append(info.getDeviceName());
        }
        dialog.contentTv.setText(String.format(mActivity.getString(SrcStringManager.SRC_devicelist_firmware_update_IPC), names));
        dialog.confirmBtn.setText(SrcStringManager.SRC_devicesetting_Update);
        dialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View view) {
                if (view.getId() == CommonDialog.POSITIVE_ID) {
                    updateNvrFw(devices, true);
                }
            }
        });
    }

    /**
     * Sends the one-key upgrade to each NVR (its id is its connect key) and, when asked, shows
     * the progress list.
     */
    public void updateNvrFw(List<DeviceNvrUpdateInfo> devices, boolean showProgress) {
        for (final DeviceNvrUpdateInfo info : devices) {
            // Walks backwards so removing by index skips nothing; an earlier entry with the same
            // id loses its queued timeout, so a resend restarts the 60 s wait and the list holds
            // one entry per id.
            for (int i = mUpdating.size() - 1; i >= 0; i--) {
                DeviceNvrUpdateInfo old = mUpdating.get(i);
                if (old.getDeviceId().equals(info.getDeviceId())) {
                    mHandler.removeCallbacksAndMessages(old);
                    mUpdating.remove(i);
                }
            }
            // Status 1 means waiting for an answer, and finish only moves entries out of it.
            info.setStatus(1);
            mUpdating.add(info);
            // A resent device no longer counts as failed unless it fails again.
            mFailedIds.remove(info.getDeviceId());
            JAConnector.sendDeviceData(info.getDeviceId(), 0, SetDeviceProtocolUtil.getString(
                    SetDeviceProtocolUtil.FIRMWARE_UPGRADE, false, "", "", ""));
            // Queued with info as its token so a later resend of the same id can cancel it.
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    finish(info.getDeviceId(), 3);
                }
            }, info, SystemClock.uptimeMillis() + TIMEOUT);
        }
        if (showProgress && !mActivity.isFinishing()) {
            // The dialog and its adapter are built once, and each later call refreshes the adapter
            // with the current entries.
            if (mProgressDialog == null) {
                mProgressDialog = new Dialog(mActivity);
                mProgressDialog.setContentView(R.layout.main_dialog_nvr_update_layout);
                RecyclerView list = mProgressDialog.findViewById(R.id.nvr_update_rv);
                list.setLayoutManager(new LinearLayoutManager(mActivity));
                mAdapter = new UpdateNvrAdapter(mUpdating);
                list.setAdapter(mAdapter);
            }
            mAdapter.update(mUpdating);
            mProgressDialog.show();
        }
    }

    /** Status 2 done or 3 failed for the NVR of the key, once; then tells the list the failed ones. */
    private void finish(String key, int status) {
        boolean changed = false;
        // Only entries still in status 1 change, so a reply after the timeout, or the timeout
        // after a reply, is ignored.
        for (DeviceNvrUpdateInfo info : mUpdating) {
            if (info.getDeviceId().equals(key) && info.getStatus() == 1) {
                info.setStatus(status);
                if (status == 3) {
                    mFailedIds.add(key);
                }
                changed = true;
            }
        }
        if (!changed) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The CallBack gets a copy of every id failed so far, not just this one.
        mCallBack.updateFailIds(getUpdateFailedIds());
    }
}
