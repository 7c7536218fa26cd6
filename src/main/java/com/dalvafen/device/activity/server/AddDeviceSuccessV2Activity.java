/*
 * Shows the screen after a device has been added, lets the user name it, saves that name to the
 * server, and then either returns to the first screen or moves on to the cloud storage offer. init
 * reads the DeviceSetupInfo from the intent, fills the name field with a default and starts the
 * GEN_NICK task run by DeviceTaskActivity. onTaskChanged folds each task result into the shared
 * mSetupInfo, and a CHECK_NICK_EXIST result replaces the text in the field. Confirm checks the
 * name, saves it with modifyDevice when the private device is known, and then offerCloud and
 * getTrialStatus decide whether CloudPromotionActivity opens with mSetupInfo.
 */
package com.dalvafen.device.activity.server;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.CloudPromotionActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudTrialStatusInfo;
import com.dalvafen.http.pojo.cloud.CustomInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import java.io.IOException;

/**
 * The device is added ("intent_setup_info"): it gets a name, first one that no other device of
 * the account has. Then, where the app offers cloud storage, the offer; else back to the list.
 */
@Route("com.dalvafen.device.activity.server.AddDeviceSuccessV2Activity")
public class AddDeviceSuccessV2Activity extends DeviceTaskActivity {

    /** Most bytes of a name (LimitStringTool). */
    private static final int NAME_MAX = 30;

    /**
     * The name field, holding the default name until a CHECK_NICK_EXIST result replaces its text.
     */
    private EditText mNameEdt;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_success;
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        ((TextView) findViewById(R.id.content_tv)).setText(SrcStringManager.SRC_addDevice_added);
        mNameEdt = findViewById(R.id.name_edt);
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });
        // The setup info must be in the intent under INTENT_SETUP_INFO, and the cast fails on any
        // other type; the default name goes into both the setup info and the field, so they start
        // with the same name.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(CloudPromotionActivity.INTENT_SETUP_INFO);
        mSetupInfo.setDeviceNick(getSourceString(SrcStringManager.SRC_addDevice_nameExample_device));
        mNameEdt.setText(mSetupInfo.getDeviceNick());
        // DeviceTaskActivity runs the GEN_NICK steps and reports each one back through
        // onTaskChanged below.
        startTasks(DeviceSetupType.GEN_NICK);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean isResumeTask) {
        // GET_PRIVATE_INFO replaces the whole setup info with the one returned, and that copy then
        // carries the private DeviceInfo that onDoneClicked needs for its device_id.
        if (tag == DeviceSetupTag.GET_PRIVATE_INFO) {
            mSetupInfo = (DeviceSetupInfo) result;
        } else if (tag == DeviceSetupTag.GET_DEVICE_LIST && result != null) {
            // The account's devices are wrapped with the time they were fetched, their count and
            // the entries.
            DeviceTempListInfo list = new DeviceTempListInfo();
            list.setGotTime(System.currentTimeMillis());
            list.setCount(((DeviceListInfo) result).getCount());
            list.setList(((DeviceListInfo) result).getList());
            mSetupInfo.setDeviceList(list);
        } else if (tag == DeviceSetupTag.CHECK_NICK_EXIST && result != null) {
            // A name result overwrites anything in the field, including text the user has already
            // typed.
            mNameEdt.setText((String) result);
        }
        // The base class is told about the step only after mSetupInfo has been updated for this
        // tag.
        super.onTaskChanged(tag, result, isResumeTask);
    }

    /** The device is in the account already: back leaves the flow too. */
    @Override
    protected boolean onBackClicked() {
        // Returning true marks the back click as handled, so the default back handling does not
        // also run.
        backToFirstActivity(true);
        return true;
    }

    @Override
    public void onBackPressed() {
        backToFirstActivity(true);
    }

    /**
     * The name is trimmed before it is checked. An empty name stops with a toast, and so does one
     * that LimitStringTool counts as longer than NAME_MAX (30).
     */
    private void onDoneClicked() {
        String name = mNameEdt.getText().toString().trim();
        if (name.isEmpty()) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_name_empty);
            return;
        }
        if (LimitStringTool.isMoreThanLimitCount(name, NAME_MAX)) {
            JAToast.show(this, SrcStringManager.SRC_devSetting_name_length_not_more_than_15);
            return;
        }
        // Without the private DeviceInfo there is no device_id to rename, so the name is not saved
        // and the flow goes straight on to the offer.
        DeviceInfo device = mSetupInfo.getPrivateInfo();
        if (device == null) {
            offerCloud();
            return;
        }
        showLoading();
        // Only the name changes. The other fields are passed as null, and the -1 and 0 match what
        // AddIDDeviceActivity.save passes.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(),
                device.getDevice_id(), name, null, null, null, -1, 0, null, device.isTemp(), BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer status, BaseInfo data, IOException e) {
                        // The result is handled on the UI thread because the block touches the
                        // loading view and shows toasts.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An IOException, a missing status or any status other than 1
                                // counts as a failure, and the user stays on the screen to try
                                // again. On success the loading view stays up, because offerCloud
                                // shows it again and carries on.
                                if (e != null || status == null || status != 1) {
                                    dismissLoading();
                                    JAToast.show(AddDeviceSuccessV2Activity.this, SrcStringManager.SRC_setting_save_failed);
                                    return;
                                }
                                offerCloud();
                            }
                        });
                    }
                });
    }

    /** The cloud storage offer when the app sells it (not in local mode), else the list. */
    private void offerCloud() {
        // In local mode the cloud calls are never made and the flow returns to the first activity.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            backToFirstActivity(true);
            return;
        }
        showLoading();
        // The offer goes on only when status is 1 and the app's custom_display contains "cloud".
        // For example, a display string that includes "cloud" leads to getTrialStatus; any other
        // result returns to the first activity.
        OpenAPIManager.getInstance().getCloudController().customApp(VRCamOpenApi.REAL_APP_BUNDLE, CustomInfo.class,
                new JAResultListener<Integer, CustomInfo>() {
                    @Override
                    public void onResultBack(Integer status, CustomInfo data, IOException e) {
                        if (status == 1 && data.getCustom_display() != null && data.getCustom_display().contains("cloud")) {
                            getTrialStatus();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    backToFirstActivity(true);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * On status 1 with a non-empty list, the trial status of the first entry is stored in
     * mSetupInfo. The promotion screen opens whether or not that status arrived, because the
     * runOnUiThread block sits outside the if.
     */
    private void getTrialStatus() {
        OpenAPIManager.getInstance().getCloudController().getCloudTrialStatus(mSetupInfo.getEseeId(),
                UserCache.getInstance().getAccessToken(), CloudTrialStatusInfo.class,
                new JAResultListener<Integer, CloudTrialStatusInfo>() {
                    @Override
                    public void onResultBack(Integer status, CloudTrialStatusInfo data, IOException e) {
                        if (status == 1 && data.getList() != null && !data.getList().isEmpty()) {
                            mSetupInfo.setCloudTrialStatus(data.getList().get(0).getTrial_status());
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // The setup info, now holding the name, the device list and any
                                // trial status, is handed to the promotion screen.
                                Router.build("com.dalvafen.device.activity.CloudPromotionActivity")
                                        .with(CloudPromotionActivity.INTENT_SETUP_INFO, mSetupInfo)
                                        .go(AddDeviceSuccessV2Activity.this);
                            }
                        });
                    }
                });
    }
}
