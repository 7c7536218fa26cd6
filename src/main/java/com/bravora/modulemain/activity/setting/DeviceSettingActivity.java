/*
 * Serves one remote channel per device. Every camera message lands in onRemoteMessage, and
 * mSettingSetup tells what the screen is waiting for: a settings document is used only while
 * reading, and an option answer only after a save, clock sync or restart. refresh stores the
 * document, rebuilds the three sections through handleListData and flattens them in
 * updateRecyclerView. Subclasses override these hooks and getLayoutId to add rows. Saving may
 * rename the device on the cloud and then sends the edited document. A confirmed reset or restart
 * sends its command and, on success, broadcasts a list update and closes.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.app.jagles.helper.remote.RemoteHelper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the device settings lists: reads the camera's settings document, shows it as sections
 * (basic, password, advanced), saves it back with "set", renames the device on the cloud, and
 * restarts or resets the camera. An offline bar shows while the camera is not connected; pulling
 * the list reads the settings again.
 */
public class DeviceSettingActivity extends BaseSettingActivity implements
        SettingItemRecyclerAdapter.OnItemClickListener, SettingItemRecyclerAdapter.OnCheckBoxChangeListener {

    /**
     * Request code of the password screen, matched again in onActivityResult.
     */
    protected static final int REQUEST_CODE_PASSWORD = 30;

    /** mSettingSetup: reading the settings, saving them, synchronising the clock, restarting. */
    protected static final int SETUP_READ = 1;
    /**
     * 0 in mSettingSetup means nothing is pending, so none of these steps may use it.
     */
    protected static final int SETUP_SAVE = 2;
    protected static final int SETUP_TIME = 3;
    protected static final int SETUP_REBOOT = 4;

    // public for the bindings of the subclasses in other packages
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public JARecyclerView mJARecyclerView;
    public LinearLayout mAlertLl;
    public TextView mAlertTitleTv;
    public TextView mRestTv;
    public FrameLayout mSaveFl;
    public TextView mSaveTv;

    protected DeviceInfo mDeviceInfo;
    protected RemoteInfo mRemoteInfo;
    /**
     * mOriginalRemoteJson and mRemoteJson both receive the raw text of the last kept document.
     * mRemoteInfo is its parsed form, which the rows edit and setDeviceData sends.
     */
    protected String mOriginalRemoteJson;
    protected String mRemoteJson;
    protected String mConnectKey;
    /**
     * Channel index sent with every set, reset and restart command; this class leaves it at 0.
     */
    protected int mCurrentIndex;
    protected int mSettingSetup;
    /**
     * When either flag is true on resume, both are cleared and the settings are read again.
     */
    protected boolean isUseFormatTFCard;
    protected boolean isUseFirmwareUpdate;
    /** While false, a settings document that arrives leaves the list as it is. */
    protected boolean mIsResponseUpdateUI;
    protected SharedPreferences traffSP;

    protected SettingItemRecyclerAdapter mAdapter;
    protected List<SettingItemInfo> mBasicSettingData = new ArrayList<>();
    protected List<SettingItemInfo> mPasswordSettingData = new ArrayList<>();
    protected List<SettingItemInfo> mAdvancedSettingData = new ArrayList<>();
    /**
     * Sections in display order, basic, password and advanced; updateRecyclerView flattens them
     * into one list.
     */
    protected List<List<SettingItemInfo>> mTypeData = new ArrayList<>();
    /**
     * The title rows are built once in initView and added again on every rebuild, so the same
     * objects head their sections.
     */
    protected SettingItemInfo mPasswordSettingTitle;
    protected SettingItemInfo mAdvancedSettingTitle;
    /**
     * Name row of the last rebuild. Its edit text carries over into the next rebuild and is what
     * onClickSave reads.
     */
    private SettingItemInfo mNameInfo;

    private LoadingDialog mLoadingDialog;
    private AlertDialog mConfirmDialog;
    /**
     * Action of the shared confirm dialog. Each showConfirmDialog call replaces it, so confirm
     * runs the latest one.
     */
    private Runnable mConfirmAction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // the bindings of the tablet and older screens leave some of these out
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mJARecyclerView = findViewById(R.id.recycler_view);
        mAlertLl = findViewById(R.id.alert_ll);
        mRestTv = findViewById(R.id.reset_device_tv);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        mConnectKey = mDeviceInfo.getDeviceConnectKey();
        traffSP = getSharedPreferences("traffSP", MODE_PRIVATE);
        // initView must run before refresh, because refresh uses the swipe layout and the answer
        // path uses the adapter and loading dialog created in initView.
        initView();
        listenRemote(mConnectKey);
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the camera changed behind the list (card formatted, firmware upgraded): read it again
        if (isUseFormatTFCard || isUseFirmwareUpdate) {
            isUseFormatTFCard = false;
            isUseFirmwareUpdate = false;
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A subclass may return another layout. It must still hold the views used in onCreate and
     * initView, such as swipe_refresh_layout and recycler_view.
     */
    protected int getLayoutId() {
        return R.layout.main_activity_setting_device_layout;
    }

    protected void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_setting));
        mSaveFl.setVisibility(View.VISIBLE);
        mPasswordSettingTitle = SettingItemRecyclerAdapter.addItem(8, getSourceString(SrcStringManager.SRC_setting_password_module), "");
        mAdvancedSettingTitle = SettingItemRecyclerAdapter.addItem(8, getSourceString(SrcStringManager.SRC_devicesetting_advanced_setting), "");

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mJARecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mJARecyclerView.setAdapter(mAdapter);
        mJARecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Padding and dividers are read per position from the adapter's current rows, so
                // they follow each rebuild.
                return mAdapter.getData().get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                int type = mAdapter.getData().get(position).getItemType();
                // Rows of types 0, 6 and 8 get no divider; 8 is the type the section titles are
                // built with.
                return type != 0 && type != 6 && type != 8;
            }
        }));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
    }

    /** Reads the settings document from the camera again. */
    protected void refresh() {
        // Setting SETUP_READ replaces any step still pending, so only a settings document is taken
        // next.
        mSettingSetup = SETUP_READ;
        mIsResponseUpdateUI = true;
        mSwipeRefreshLayout.setRefreshing(true);
        requestRemoteInfo(mDeviceInfo);
    }

    @Override
    protected void onRemoteMessage(String message) {
        if (parseRemoteInfo(message) != null) {
            // A document that arrives while nothing is being read, or while mIsResponseUpdateUI is
            // false, is dropped.
            if (mSettingSetup != SETUP_READ || !mIsResponseUpdateUI) {
                return;
            }
            // an answer that the screen leaves (a gateway's channel status) keeps it waiting
            if (handleRemoteInfo(message)) {
                // The read ends only when handleRemoteInfo keeps the document. Otherwise the
                // spinner keeps turning and the next document is tried.
                mSettingSetup = 0;
                mSwipeRefreshLayout.setRefreshing(false);
                handleListData();
                updateRecyclerView();
            }
            return;
        }
        // Any other message is an option answer. It counts only while a save, clock sync or
        // restart is pending, and the step is cleared before the outcome is shown.
        int setup = mSettingSetup;
        if (setup != SETUP_SAVE && setup != SETUP_TIME && setup != SETUP_REBOOT) {
            return;
        }
        mSettingSetup = 0;
        mLoadingDialog.dismiss();
        boolean success = hasOptionState(message);
        // Reset and restart both use SETUP_REBOOT. On success the device list is told to reconnect
        // this key and the screen closes; on failure the screen stays open with the fail toast.
        if (setup == SETUP_REBOOT) {
            if (success) {
                // the list reconnects the device after its restart
                Intent intent = new Intent("action_update_list");
                intent.putExtra("ja_key_connect_message", mConnectKey);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            } else {
                mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_setting_save_failed));
                mSettingFailTipToast.show();
            }
            return;
        }
        // A successful save or clock sync reads the settings back, so the list shows what the
        // camera kept.
        if (success) {
            Toast.makeText(this, SrcStringManager.SRC_save_success, Toast.LENGTH_SHORT).show();
            refresh();
        } else {
            mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_setting_save_failed));
            mSettingFailTipToast.show();
        }
    }

    @Override
    protected void onConnectState(int state) {
        // State 6 hides the offline bar. State 0 leaves the bar and the list as they are. Any
        // other state shows the bar, scrolls to the top and stops the spinner.
        if (state == 6) {
            mAlertLl.setVisibility(View.GONE);
        } else if (state != 0) {
            mAlertLl.setVisibility(View.VISIBLE);
            mJARecyclerView.scrollToPosition(0);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /** Keeps the document of a "get" answer; false leaves the list as it is. */
    protected boolean handleRemoteInfo(String originalRemoteInfo) {
        RemoteInfo remoteInfo = parseRemoteInfo(originalRemoteInfo);
        // A document without IPCam is not kept, so the read stays pending.
        if (remoteInfo == null || remoteInfo.getIPCam() == null) {
            return false;
        }
        // The parsed document is also stored on mDeviceInfo, the object later passed to the
        // password screen.
        mOriginalRemoteJson = originalRemoteInfo;
        mRemoteJson = originalRemoteInfo;
        mRemoteInfo = remoteInfo;
        mDeviceInfo.setRemoteInfo(remoteInfo);
        return true;
    }

    /** Builds the sections: the name in the basic one, the device password, the advanced title. */
    protected void handleListData() {
        mBasicSettingData.clear();
        mPasswordSettingData.clear();
        mAdvancedSettingData.clear();

        // a name typed and not saved yet stays in the row
        String name = mNameInfo != null ? mNameInfo.getEditContent() : mDeviceInfo.getDeviceName();
        // Example: if the user has typed "Gate" without saving, the rebuilt row keeps "Gate". On
        // the first build there is no row yet, so the stored device name is used.
        mNameInfo = SettingItemRecyclerAdapter.addItem(1, getSourceString(SrcStringManager.SRC_device_nick_designation), name);
        mNameInfo.setContentMaxLength(30);
        mNameInfo.setEnablePadding(true);
        mBasicSettingData.add(mNameInfo);

        mPasswordSettingData.add(mPasswordSettingTitle);
        // The password row carries no value; onItemClick finds it by its title text.
        SettingItemInfo passwordInfo = SettingItemRecyclerAdapter.addItem(2,
                getSourceString(SrcStringManager.SRC_devicesetting_modify_password), "");
        mPasswordSettingData.add(passwordInfo);

        mAdvancedSettingData.add(mAdvancedSettingTitle);

        mTypeData.clear();
        mTypeData.add(mBasicSettingData);
        mTypeData.add(mPasswordSettingData);
        mTypeData.add(mAdvancedSettingData);
    }

    /** Shows the sections; a section of only its title is left out. */
    protected void updateRecyclerView() {
        List<SettingItemInfo> data = new ArrayList<>();
        for (List<SettingItemInfo> section : mTypeData) {
            // A section holding only its type-8 title is skipped. Here the advanced section holds
            // only its title, so it appears only when a subclass adds rows to it.
            if (section.size() == 1 && section.get(0).getItemType() == 8) {
                continue;
            }
            data.addAll(section);
        }
        mAdapter.setItemData(data);
        // The reset entry appears once a document has been read and shown.
        mRestTv.setVisibility(View.VISIBLE);
        mRestTv.setText(SrcStringManager.SRC_devicesetting_restore_factory);
    }

    /** Sends the whole settings document; the clock times and the IR-cut options stay out. */
    protected void setDeviceData() {
        // The document goes back with method "set" in place of the method it came with.
        mRemoteInfo.setMethod("set");
        if (mRemoteInfo.getIPCam().getSystemOperation() != null
                && mRemoteInfo.getIPCam().getSystemOperation().getTimeSync() != null) {
            // The clock fields and the IR-cut property are cleared on the stored document itself,
            // so they stay null until the next read replaces it.
            mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().setLocalTime(null);
            mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().setUTCTime(null);
        }
        if (mRemoteInfo.getIPCam().getModeSetting() != null) {
            mRemoteInfo.getIPCam().getModeSetting().setIRCutFilterModeProperty(null);
        }
        // mRemoteInfo must already hold a read document; onClickSave checks this before calling.
        RemoteHelper.setGWDeviceInfo(mConnectKey, mCurrentIndex, JAGson.getInstance().toJson(mRemoteInfo));
    }

    public void onClickSave(View view) {
        // Nothing has been read yet, so there is nothing to save.
        if (mRemoteInfo == null) {
            return;
        }
        if (mNameInfo != null) {
            // The trimmed name is checked, so a name of only spaces counts as empty and stops the
            // save. Example: "  Door " is sent as "Door" and renames the device only if it differs
            // from the stored name.
            String name = mNameInfo.getEditContent().trim();
            if (TextUtils.isEmpty(name)) {
                AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_devicesetting_name_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!name.equals(mDeviceInfo.getDeviceName())) {
                // The rename runs on the cloud alongside the settings save. If it fails, the fail
                // toast shows, but the save still goes ahead.
                renameDevice(name);
            }
        }
        // The step is set before the command is sent so that its answer is recognised in
        // onRemoteMessage.
        mSettingSetup = SETUP_SAVE;
        mLoadingDialog.show();
        setDeviceData();
    }

    public void onClickReset(View view) {
        handleReset();
    }

    public void onClickBack(View view) {
        finish();
    }

    /** Restores the camera's factory settings after the user confirms. */
    protected void handleReset() {
        showConfirmDialog(getSourceString(SrcStringManager.SRC_devicesetting_restore_factory_prompt), new Runnable() {
            @Override
            public void run() {
                // Reset shares SETUP_REBOOT with restart, so its answer takes the same path and
                // the screen closes on success.
                mSettingSetup = SETUP_REBOOT;
                mLoadingDialog.show();
                // The command carries the user and password stored on mDeviceInfo;
                // onActivityResult updates that password after a change.
                RemoteHelper.setDeviceReset(mConnectKey, mCurrentIndex, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
            }
        });
    }

    /** Restarts the camera after the user confirms the prompt. */
    protected void handleRebootDevice(String prompt) {
        showConfirmDialog(prompt, new Runnable() {
            @Override
            public void run() {
                mSettingSetup = SETUP_REBOOT;
                mLoadingDialog.show();
                RemoteHelper.setDeviceReboot(mConnectKey, mCurrentIndex, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
            }
        });
    }

    private void showConfirmDialog(String prompt, Runnable action) {
        // The dialog is built once and reused, and only its action and text change. Its listener
        // runs whichever action was stored last.
        mConfirmAction = action;
        if (mConfirmDialog == null) {
            mConfirmDialog = new AlertDialog(this);
            mConfirmDialog.show();
            mConfirmDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mConfirmDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mConfirmDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    if (view.getId() == R.id.dialog_confirm_btn) {
                        mConfirmAction.run();
                    }
                }
            });
        } else {
            mConfirmDialog.show();
        }
        mConfirmDialog.contentTv.setText(prompt);
    }

    /** Renames the device on the cloud; the device list reloads when it is done. */
    private void renameDevice(final String name) {
        // Example: "1" sends 1, while null, "" or "abc" throw NumberFormatException and leave 0.
        int monopoly = 0;
        try {
            monopoly = Integer.parseInt(mDeviceInfo.getMonopoly());
        } catch (NumberFormatException e) {
            // not set: the password was typed by the user
        }
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                mDeviceInfo.getDeviceID(), name, null, null, null, -1, monopoly, null, mDeviceInfo.isTemp(),
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer status, BaseInfo body, IOException error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only status 1 counts as renamed. The stored name then changes,
                                // so the next save finds no rename, and the device list is told to
                                // reload.
                                if (status != 1) {
                                    mSettingFailTipToast.setImageText(getSourceString(SrcStringManager.SRC_setting_save_failed));
                                    mSettingFailTipToast.show();
                                    return;
                                }
                                mDeviceInfo.setDeviceName(name);
                                LocalBroadcastManager.getInstance(DeviceSettingActivity.this)
                                        .sendBroadcast(new Intent("action_update_list"));
                            }
                        });
                    }
                });
    }

    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
        // Rows are told apart by their title text, not by position, so subclass rows placed before
        // this one do not break the match.
        if (getSourceString(SrcStringManager.SRC_devicesetting_modify_password).equals(itemInfo.getTitle())) {
            Router.build("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity")
                    .with(BUNDLE_DEVICE_INFO, mDeviceInfo)
                    .requestCode(REQUEST_CODE_PASSWORD)
                    .go(this);
        }
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo itemInfo, int position) {
        if (getSourceString(SrcStringManager.SRC_deviceSettings_voice).equals(itemInfo.getTitle())) {
            // The voice row is matched by title in the same way. The change stays in the document
            // until the next save sends it.
            mRemoteInfo.getIPCam().getModeSetting().setAudioEnabled(itemInfo.isCheckBoxEnable());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PASSWORD && resultCode == RESULT_OK && data != null) {
            // the camera now takes the new password
            mDeviceInfo.setDevicePwd(data.getStringExtra(DeviceModifyPasswordActivity.RESULT_PASSWORD));
            mDeviceInfo.setVerify(null);
        }
    }
}
