package com.bravora.modulemain.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.dalvafen.http.cache.LocalCacheManager;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.event.CloudStatusChangedEvent;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.FWUpgradeProgressDialog;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.ShareSetPwdDialog;
import com.bravora.modulemain.fragment.base.ShakeFragment;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceListFragment extends ShakeFragment implements SwipeRefreshLayout.OnRefreshListener,
        DeviceRecyclerAdapter.OnItemClickListener, ListDialogFragment.OnItemDialogFragmentListener,
        AlertDialog.OnAlertDialogClickListener, CloudStatusChangedEvent.OnCloudStatusChangedEvent,
        SelectChannelDialog.OnItemChannelListener, ShareSetPwdDialog.OnShareSetPwdClickListener,
        ShareModifyPwdDialog.OnSharePwdModifyClickListener, OnP2PDisConnectListener {

    @BindView(R2.id.lyt_device)
    LinearLayout deviceLayout;

    @BindView(R2.id.mDevice_recycler)
    RecyclerView mDeviceRecycler;

    @BindView(R2.id.lyt_search_no_data)
    LinearLayout searchNoDataLayout;
    @BindView(R2.id.tv_search_nodata)
    TextView searchNoDataTv;
    @BindView(R2.id.tv_cancel_search)
    TextView cancelSearchTv;
    @BindView(R2.id.iv_clear)
    ImageView clearInputIv;



    private List<DeviceInfo> mData = new ArrayList<>();
    private List<DeviceInfo> mFilterList = new ArrayList<>();
    private DeviceRecyclerAdapter mDeviceAdapter;

    private FWUpgradeProgressDialog mFWProgressDialog;

    private boolean isDifferentStyle;

    private boolean isCloudConnect = false;
    private boolean isBindConnect = false;
    private boolean isBindRemote = false;
    private BindTimer mBindTimer;
    private DeviceInfo mCloudDeviceInfo;
    private int mCloudChannel;


    /**
     * Reset is not shown here. The receiver compares it against 2 to decide between retrying and
     * reporting a failure.
     */
    private int mConnectTime;
    private boolean isAutoBind = false;
    private MyTimer myTimer;

    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;

    private GuideListener mGuideListener;

    /**
     * 1010 is the value onFinish restores. 1011 is the only value for which it reports an upgrade
     * failure.
     */
    private int mFWUpdateState = 1010;
    /**
     * Both fields are volatile, so timer callbacks and broadcast handlers read the latest list and
     * serial.
     */
    private volatile CopyOnWriteArrayList<String> mUpdateFwDevices;
    private volatile String mCurrentUpdateSn = "";

    private class UpdateFwTimer extends CountDownTimer {
        public UpdateFwTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Defaults to "", so onFinish removes an empty id when setDeviceId was never called.
         */
        private String mDeviceId = "";

        private String mDeviceName;
        private String mConnectKey;

        @Override
        public void onTick(long millisUntilFinished) {
            if (mFWProgressDialog != null) {
                // The dialog shows whole seconds left, e.g. 45500 ms shows 45.
                mFWProgressDialog.setProgress((int)(millisUntilFinished / 1000));
            }

            // Once less than 10 s remain, every tick broadcasts the same "success" remote result
            // the receiver listens for. With a 1 s interval this repeats about ten times.
            if (millisUntilFinished < 10 * 1000) {
                //模拟超时，通知退出固件更新界面
                Intent successIntent = new Intent("ja_result_remote_data");
                Bundle data = new Bundle();
                data.putInt("ja_key_remote_index", 0);
                data.putString("ja_key_remote_message", "{\"option\":\"success\"}");
                data.putString("ja_key_remote_device", mConnectKey);
                data.putString("ja_key_connect_message", mConnectKey);

                successIntent.putExtras(data);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(successIntent);
            }
        }

        @Override
        public void onFinish() {
            // The failure toast appears only if this timer's key is still the device being updated
            // and the state is still 1011. The state then goes back to 1010. The entry removed
            // from mUpdateFwDevices is mDeviceId, not mConnectKey.
            if (mCurrentUpdateSn != null && mCurrentUpdateSn.equals(mConnectKey)) {
                if (mFWUpdateState == 1011) {
                    mUpdateFwDevices.remove(mDeviceId);
                    mFWUpdateState = 1010;
                    if (mFWProgressDialog != null) {
                        mFWProgressDialog.dismiss();
                    }
                    AlertToast fwUpdateFailToast = new AlertToast(mContext);
                    fwUpdateFailToast.setImageResource(R.mipmap.icon_devicelist_update_fail);
                    fwUpdateFailToast.setImageText(SrcStringManager.SRC_devicelist_firmware_update_no_respond);
                    fwUpdateFailToast.setTextColor(getResources().getColor(R.color.common_utils_black_80_transparent));
                    fwUpdateFailToast.setBackground(getResources().getDrawable(R.drawable.main_shape_dialog_withe_bg));
                    fwUpdateFailToast.show();


                }
            }
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public void setDeviceId(String mDeviceId) {
            this.mDeviceId = mDeviceId;
        }

        public String getDeviceName() {
            return mDeviceName;
        }

        public void setDeviceName(String mDeviceName) {
            this.mDeviceName = mDeviceName;
        }

        public String getConnectKey() {
            return mConnectKey;
        }

        public void setConnectKey(String mConnectKey) {
            this.mConnectKey = mConnectKey;
        }

    }
    private void handleRelativeDevicesResult(List<DeviceInfo> relativeDevices, String keyword) {
        // The adapter always shows mFilterList. relativeDevices only decides whether the no-data
        // layout or the device layout is visible.
        mDeviceAdapter.setData(mFilterList);
        if (relativeDevices.size() == 0) {
            searchNoDataLayout.setVisibility(View.VISIBLE);
            String noDataTips = String.format(getString(SrcStringManager.SRC_search_no_relate_content), keyword);
            SpannableStringBuilder spannableTips = new SpannableStringBuilder(noDataTips);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_text_c16));
            // The keyword is found inside the formatted tip so that only the keyword is coloured.
            // An empty keyword gives an empty span.
            int start = noDataTips.indexOf(keyword);
            spannableTips.setSpan(colorSpan, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            searchNoDataTv.setText(spannableTips);
            deviceLayout.setVisibility(View.GONE);
        } else {
            searchNoDataLayout.setVisibility(View.GONE);
            deviceLayout.setVisibility(View.VISIBLE);
        }
    }

    class SearchFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                cancelSearchTv.setVisibility(View.VISIBLE);
                clearInputIv.setVisibility(View.VISIBLE);
                mDeviceAdapter.setNeedFocus(false);
            } else {
                cancelSearchTv.setVisibility(View.GONE);
                clearInputIv.setVisibility(View.GONE);
                mDeviceAdapter.setNeedFocus(true);
                // When focus leaves the search box, the grid is restored for pads or the alternate
                // style, and the linear layout otherwise. The adapter is set again so the rows
                // bind to the restored layout manager.
                if (isDifferentStyle || ApplicationHelper.getInstance().isPad()) {
                    mDeviceRecycler.setLayoutManager(mGridLayoutManager);
                } else {
                    mDeviceRecycler.setLayoutManager(mLinearLayoutManager);
                }
                mDeviceRecycler.setAdapter(mDeviceAdapter);
            }
        }
    }

    class SearchDevicesTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String keyword = s.toString();
            List<DeviceInfo> relativeDevices = findRelativeDevices(keyword);
            handleRelativeDevicesResult(relativeDevices, keyword);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    private boolean findCacheSimCard(DeviceInfo deviceInfo) {
        try {
            // Flow is filled from the cache only while total flow is still -1.0f and the device
            // has an ESee id. A device whose flow is already known is never overwritten.
            if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getDeviceEseeId()) || deviceInfo.getAllFlow() != -1.0f) {
                return false;
            }
            File simFile = LocalCacheManager.getCacheFile("", 10, deviceInfo.getDeviceEseeId(), "sim_card");
            if (simFile.exists()) {
                SimCardInfo simCardInfo = JAGson.getInstance().fromJson(new InputStreamReader(new FileInputStream(simFile)), SimCardInfo.class);
                if (simCardInfo != null && simCardInfo.getData() != null) {
                    deviceInfo.setFlow(simCardInfo.getData().getUsedFlow());
                    deviceInfo.setAllFlow(simCardInfo.getData().getTotalFlow());
                    deviceInfo.setStopTime(simCardInfo.getData().getStopTime());
                    deviceInfo.setCardState(simCardInfo.getData().getCardStatus());
                    // Returns true only when the cache file exists and holds data. A missing file,
                    // a missing "data" section or FileNotFoundException all give false.
                    return true;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    class MyTimer extends CountDownTimer {
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            // The timeout sends message 7, the same message the receiver sends for a failed or
            // empty auto-bind result. It fires only if auto-binding is still on.
            if (isAutoBind) {
                mHandler.sendEmptyMessage(7);
            }
        }
    }

    class BindTimer extends CountDownTimer {

        public BindTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The timeout shows the same dialog (code 5) as a failed remote-bind result. It is
            // posted to mHandler so the dialog is built on that handler's thread.
            if (isBindRemote) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 5);
                    }
                });

            }
        }
    }

    private class DeviceConnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast is ignored until mCloudDeviceInfo has both a connect key and a
            // verify value. Both are needed to match results and to reconnect.
            if (mCloudDeviceInfo == null
                    || TextUtils.isEmpty(mCloudDeviceInfo.getDeviceConnectKey())
                    || TextUtils.isEmpty(mCloudDeviceInfo.getVerify())) {
                return;
            }
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            Log.d("DeviceListFragment", "action: " + action + " bundle: " + extras + " isCloudConnect: " + isCloudConnect
                    + " isBindConnect: " + isBindConnect + " isBindRemote: " + isBindRemote + " isAutoBind: " + isAutoBind);
            // Connect results count only while a cloud or bind connect is running. States 0 and 1
            // are ignored. State 6 sends message 0. States 2, 8 and 11 fall through to the failure
            // count below. State 10 sends message 2. Any other state is dropped.
            if (action.equals("ja_result_connect") && (isCloudConnect || isBindConnect)) {
                // Results for any device other than the one being connected are dropped, so a
                // stale connection cannot change mConnectTime.
                if (!extras.getString("ja_key_connect_message").equals(mCloudDeviceInfo.getDeviceConnectKey())) {
                    return;
                }
                int state = extras.getInt("ja_key_connect_state");
                Log.d("DeviceListFragment", " \u5f53\u524d\u8fde\u63a5\u72b6\u6001-->" + state);
                Log.d("DeviceListFragment", "onReceive: connect time:" + mConnectTime);
                switch (state) {
                    case 0:
                    case 1:
                        Log.i("DeviceListFragment", "onReceive: ---------\u8fde\u63a5\u4e2d");
                        return;
                    case 2:
                        break;
                    case 6:
                        Log.i("DeviceListFragment", "onReceive: --------\u8fde\u63a5\u6210\u529f");
                        connectHandler.sendEmptyMessage(0);
                        return;
                    case 8:
                        Log.i("DeviceListFragment", "onReceive: ------\u8fde\u63a5\u65ad\u5f00");
                        // falls through to the timeout handling
                    case 11:
                        Log.i("DeviceListFragment", "onReceive: --------\u8fde\u63a5\u8d85\u65f6");
                        break;
                    case 9:
                    case 12:
                        Log.i("DeviceListFragment", "onReceive: ---------------\u8fde\u63a5\u65ad\u5f00");
                        // States 9 and 12 never count as a failure. They report one (message 1)
                        // only when two failures have already been counted.
                        if (mConnectTime >= 2) {
                            connectHandler.sendEmptyMessage(1);
                        }
                        return;
                    case 10:
                        Log.i("DeviceListFragment", "onReceive: -----\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef");
                        connectHandler.sendEmptyMessage(2);
                        return;
                    default:
                        return;
                }
                Log.i("DeviceListFragment", "onReceive: -----\u8fde\u63a5\u5931\u8d25");
                // mConnectTime counts failures for this device. The first failure makes it 1 and
                // reconnects with the same key, verify and channel. The second makes it 2 and
                // sends message 1.
                mConnectTime++;
                // retry once before reporting the failure
                if (mConnectTime < 2) {
                    connectToDevice(mCloudDeviceInfo.getDeviceConnectKey(), mCloudDeviceInfo.getVerify(), mCloudChannel);
                } else {
                    connectHandler.sendEmptyMessage(1);
                }
            } else if (action.equals("ja_result_remote_data") && (isBindRemote || isAutoBind)
                    && extras.getString("ja_key_remote_device").equals(mCloudDeviceInfo.getDeviceConnectKey())) {
                String remoteMsg = extras.getString("ja_key_remote_message");
                Log.d("DeviceListFragment", "onReceive: remoteMsg->" + remoteMsg);
                // If both isBindRemote and isAutoBind are set, only the bind-remote path runs.
                // Each path cancels its timer first, so the timeout result cannot follow a real
                // result.
                if (isBindRemote) {
                    if (mBindTimer != null) {
                        mBindTimer.cancel();
                    }
                    if (TextUtils.isEmpty(remoteMsg)) {
                        showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 5);
                    } else if (remoteMsg.contains("option")) {
                        if (remoteMsg.contains("success")) {
                            showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 4);
                        } else {
                            showCloudAlertDialog(mCloudDeviceInfo, mCloudChannel, 5);
                        }
                    }
                } else if (isAutoBind) {
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    if (TextUtils.isEmpty(remoteMsg)) {
                        mHandler.sendEmptyMessage(7);
                    } else if (remoteMsg.contains("option")) {
                        if (remoteMsg.contains("success")) {
                            mHandler.sendEmptyMessage(6);
                        } else {
                            mHandler.sendEmptyMessage(7);
                        }
                    }
                }
            }
        }
    }

    private class DeviceStateHandleImpl implements Runnable {

        private Bundle mBundle;
        private String mType;

        public DeviceStateHandleImpl(Bundle bundle, String state) {
            mBundle = bundle;
            mType = state;
        }

        @Override
        public void run() {
        }

    }


    private final Object mLock = new Object();

    private class DeviceThumbHandleImpl implements Runnable {

        private Bundle mBundle;
        private String mConnectKey;
        private String mFileName;


        public DeviceThumbHandleImpl(Bundle bundle) {
            mBundle = bundle;
            mConnectKey = mBundle.getString("thumb_update_device_key");
            mFileName = mBundle.getString("thumb_update_file_name");
        }

        @Override
        public void run() {
            // mLock keeps this scan from running alongside another block locked on it. Only the
            // first device with a matching connect key is updated.
            synchronized (mLock) {
                int index = 0;
                for (DeviceInfo deviceInfo : mData) {
                    if (!TextUtils.isEmpty(deviceInfo.getDeviceConnectKey())) {
                        if (deviceInfo.getDeviceConnectKey().equals(mConnectKey)) {
                            Log.d("DeviceListFragment", "run: -------> " + deviceInfo.getDeviceName() + " " + deviceInfo.getDeviceConnectKey() + " " + mFileName);
                            deviceInfo.setThumbPath(mFileName);
                            // A new timestamp each time marks the thumbnail as changed even when
                            // the file path is the same.
                            deviceInfo.setThumbStringSignature(String.valueOf(System.currentTimeMillis()));
                            Message msg = new Message();
                            msg.what = 1;
                            // arg1 is the position in mData. index also advances past devices with
                            // an empty key, so it stays aligned with the list.
                            msg.arg1 = index;
                            mHandler.sendMessage(msg);
                            break;
                        }
                    }
                    index++;
                }
            }
        }
    }

    private void handleLocalDevice() {
    }

    public void setGuideListener(GuideListener listener) {
        mGuideListener = listener;
    }


    public interface GuideListener {
        void showGuide();
    }
}
