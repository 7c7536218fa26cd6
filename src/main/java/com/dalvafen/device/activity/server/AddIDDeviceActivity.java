/*
 * Provides a form for adding a device by ID, or for editing an existing one, built as rows of a
 * DeviceAddItemRecyclerAdapter. rows() builds the form from the intent's DeviceInfo and sets
 * mEditId, and that value picks the title, the button text and what confirm does. On confirm,
 * readAddress checks the address row, and then either save() calls modifyDevice for the device
 * being edited or a new DeviceSetupInfo starts the ADD task. For an add, the task ends in
 * onTasksDone or onTaskError. AddIPDeviceActivity overrides rows() and readAddress() and reuses
 * the rest of this class.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds a device by its ID, with its user and password. Started with a device of the list
 * ("intent_setup_info", an HTTP DeviceInfo with its device_id) it edits it instead: name (where
 * it may be renamed), user and password.
 */
@Route("com.dalvafen.device.activity.server.AddIDDeviceActivity")
public class AddIDDeviceActivity extends DeviceTaskActivity implements DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener {

    /**
     * The intent key for the device being edited; when it is absent, the screen adds a new device.
     */
    public static final String INTENT_SETUP_INFO = "intent_setup_info";

    /**
     * The tags name the form rows, and content() and mAdapter.getData look rows up by them.
     * TAG_ADDRESS holds the ID here and the IP address in AddIPDeviceActivity.
     */
    static final String TAG_ADDRESS = "address";
    static final String TAG_NAME = "name";
    static final String TAG_USER = "user";
    static final String TAG_PASSWORD = "password";
    /** Most bytes of a name (LimitStringTool). */
    private static final int NAME_MAX = 30;

    protected DeviceAddItemRecyclerAdapter mAdapter;
    /** The device edited (its device_id), 0 when one is added. */
    protected long mEditId;
    /**
     * The edited device's temp flag, passed back unchanged to modifyDevice.
     */
    protected boolean mEditTemp;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_server_device;
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        mAdapter = new DeviceAddItemRecyclerAdapter(this);
        mAdapter.setListener(this);
        RecyclerView list = findViewById(R.id.item_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new CommonItemDecoration(this, R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.padding_0));
        list.setAdapter(mAdapter);
        // rows() sets mEditId, so it must run before the title and the button text below are
        // chosen from it.
        mAdapter.setData(rows(getIntent().getSerializableExtra(INTENT_SETUP_INFO)));
        setBaseTitle(getSourceString(mEditId != 0 ? SrcStringManager.SRC_edit : SrcStringManager.SRC_addDevice));
        TextView confirm = findViewById(R.id.confirm_btn);
        confirm.setText(mEditId != 0 ? SrcStringManager.SRC_completion : SrcStringManager.SRC_add);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
            }
        });
    }

    /** The form: the ID (filled in from a scan, fixed when editing), name when editing, user, password. */
    protected List<DeviceAddItemInfo> rows(Serializable extra) {
        // The extra is null when a device is being added; it is cast to the HTTP DeviceInfo.
        DeviceInfo device = (DeviceInfo) extra;
        List<DeviceAddItemInfo> rows = new ArrayList<>();
        DeviceAddItemInfo id = new DeviceAddItemInfo(TAG_ADDRESS, DeviceAddItemInfo.Type.GROUP_TV_EDT, SrcStringManager.SRC_addDevice_device_id);
        id.setContentHintId(SrcStringManager.SRC_addDevice_device_id_hint);
        rows.add(id);
        if (device != null) {
            id.setContent(device.getEseeid());
            mEditId = device.getDevice_id();
            mEditTemp = device.isTemp();
            // The ID can be changed only while the device has no device_id (0), for example one
            // filled in from a scan. A device already in the list keeps its ID.
            id.setContentEnabled(mEditId == 0);
        }
        // The name stays editable unless the server says the device may not be renamed; when
        // adding there is no name row at all.
        addLoginRows(rows, device == null ? null : device.getNickname(), device == null || device.isCanModifyName(),
                device == null ? null : device.getDevice_user(), device == null ? null : device.getDevice_password());
        return rows;
    }

    protected void addLoginRows(List<DeviceAddItemInfo> rows, String nickname, boolean canModifyName, String user, String password) {
        // The name row exists only in edit mode, so content(TAG_NAME) returns null when adding,
        // and onConfirmClicked then skips the name check.
        if (mEditId != 0) {
            DeviceAddItemInfo name = new DeviceAddItemInfo(TAG_NAME, DeviceAddItemInfo.Type.GROUP_TV_EDT, SrcStringManager.SRC_device_nick_designation);
            name.setContent(nickname);
            name.setContentEnabled(canModifyName);
            name.setContentMaxLength(NAME_MAX);
            rows.add(name);
        }
        DeviceAddItemInfo userRow = new DeviceAddItemInfo(TAG_USER, DeviceAddItemInfo.Type.GROUP_TV_EDT, SrcStringManager.SRC_addDevice_user);
        // The user field defaults to "admin" when no user is known.
        userRow.setContent(user == null ? "admin" : user);
        rows.add(userRow);
        DeviceAddItemInfo passwordRow = new DeviceAddItemInfo(TAG_PASSWORD, DeviceAddItemInfo.Type.GROUP_TV_EDT_IV, SrcStringManager.SRC_password);
        passwordRow.setContent(password);
        passwordRow.setContentHintId(SrcStringManager.SRC_addDevice_device_password_hint);
        // The first image is the closed eye, and the password starts hidden.
        passwordRow.setImageIds(R.mipmap.person_icon_eye_hidden, R.mipmap.person_icon_eye_show);
        passwordRow.setContentHided(true);
        rows.add(passwordRow);
    }

    /**
     * Returns the trimmed text of the row with this tag, or null when there is no such row.
     */
    protected String content(String tag) {
        DeviceAddItemInfo row = mAdapter.getData(tag);
        return row == null ? null : row.getContent().trim();
    }

    /** The device typed in: {ID, null}; null (with a toast) when it is empty or no ID. */
    protected String[] readAddress() {
        String id = content(TAG_ADDRESS);
        if (id.isEmpty()) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_device_id_hint);
            return null;
        }
        if (!DeviceTool.isEseeId(id)) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_device_id_wrong);
            return null;
        }
        // The second slot is the port, which is null for an ID device. save() uses that null to
        // send no address or port.
        return new String[]{id, null};
    }

    private void onConfirmClicked() {
        String[] address = readAddress();
        if (address == null) {
            return;
        }
        String name = content(TAG_NAME);
        if (name != null && name.isEmpty()) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_name_empty);
            return;
        }
        String user = content(TAG_USER);
        // The password is read untrimmed, unlike the other fields, so spaces at either end are
        // kept.
        String password = mAdapter.getData(TAG_PASSWORD).getContent();
        // In edit mode the device is saved directly. For an add, a fresh setup info carries the
        // login into the ADD task.
        if (mEditId != 0) {
            save(address, name, user, password);
            return;
        }
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(address[0]);
        mSetupInfo.setPort(address[1]);
        mSetupInfo.setUser(user);
        mSetupInfo.setPassword(password);
        showLoading();
        startTasks(DeviceSetupType.ADD);
    }

    /** Saves the device edited; the list reloads. */
    private void save(String[] address, String name, String user, String password) {
        showLoading();
        // For an ID device, address[1] is null, so both the address and the port go as null. When
        // an IP device is edited, the host and port are sent.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                mEditId, name, user, password, address[1] == null ? null : address[0], -1, 0, address[1], mEditTemp,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer status, final BaseInfo data, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // Status 1 broadcasts "action_update_list" so the device list
                                // reloads, then closes the screen. Status -2 with data shows the
                                // server's error code as text, and anything else shows the network
                                // failure toast.
                                if (status == 1) {
                                    LocalBroadcastManager.getInstance(AddIDDeviceActivity.this)
                                            .sendBroadcast(new Intent("action_update_list"));
                                    finish();
                                } else if (status == -2 && data != null) {
                                    JAToast.show(AddIDDeviceActivity.this, ServerErrorCodeToString.getBackString(AddIDDeviceActivity.this, data.getError()));
                                } else {
                                    JAToast.show(AddIDDeviceActivity.this, SrcStringManager.SRC_addDevice_network_failure);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onTasksDone() {
        dismissLoading();
        // The success screen is opened before this screen finishes.
        openSuccess();
        finish();
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object error) {
        dismissLoading();
        // The task error arrives as a TaskErrorInfo and is passed to the failure screen.
        openFailed((TaskErrorInfo) error);
    }

    /**
     * Text changes, checks and row clicks need no handling here, because the values are read from
     * the adapter when confirm is pressed.
     */
    @Override
    public void onTextChanged(DeviceAddItemInfo info) {
    }

    /** The password's eye shows or hides it. */
    @Override
    public boolean onImageClicked(DeviceAddItemInfo info) {
        // The content is hidden exactly when the first (closed eye) image is current, so tapping
        // the eye swaps between showing and hiding the password.
        info.setContentHided(info.isFirstImage());
        return true;
    }

    @Override
    public void onCheckChanged(DeviceAddItemInfo info) {
    }

    @Override
    public void onItemClicked(DeviceAddItemInfo info) {
    }
}
