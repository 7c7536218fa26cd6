/*
 * Shows the result screen after adding a device fails and routes the user onward. init reads the
 * DeviceSetupInfo from the intent, then getPromptView fills the image, message, detail text and
 * button labels. It takes them either from a string list passed under BUNDLE_EXTRA_DATA, or by
 * converting the setup code to a TaskErrorInfo and branching on its tag and connect code.
 * getPromptView also sets mHasExtra and the reset button label, and onResetClicked later reads
 * both to choose where to go. Both help links search the ODM help list for one named entry and
 * open a help screen with it.
 */
package com.dalvafen.device.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 添加设备失败（新版本）
 */
public class AddDeviceFailedV2Activity extends DeviceTaskActivity {

    /**
     * Intent key for an optional string list: element 0 becomes the main error text and element 1
     * the detail text; any further elements are ignored.
     */
    public static final String BUNDLE_EXTRA_DATA = "bundle_extra_data";

    /** 设置失败的图片 */
    private static final int RES_SETUP_FAILED = R.mipmap.device_icon_add_failed_2;
    /** 连接失败的图片 */
    private static final int RES_CONNECT_FAILED = R.mipmap.device_icon_add_failed;

    @BindView(R.id.common_title_back_fl)
    FrameLayout mBackFl;
    @BindView(R.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;

    @BindView(R.id.error_iv)
    ImageView mErrorIv;
    @BindView(R.id.error_tv)
    TextView mErrorTv;
    @BindView(R.id.error_code_tv)
    TextView mErrorCodeTv;
    @BindView(R.id.promp_fail_tv)
    TextView mPropFailYTv;

    @BindView(R.id.reset_btn)
    Button mRestBtn;
    @BindView(R.id.help_btn)
    Button mHelpBtn;

    /** 错误信息是否由 Intent 额外传入 */
    private boolean mHasExtra;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_device_failed_v2;
    }

    @Override
    protected void init() {
        super.init();

        // initData must run before initView, because getPromptView reads the code from mSetupInfo
        // when no extra list was passed.
        initData();
        initView();
    }

    private void initData() {
        // Stored in the inherited mSetupInfo field; only its code is read on this screen.
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();
        // The title back arrow is hidden after bindBack, so the user leaves through the system
        // back key or the buttons.
        mBackFl.setVisibility(View.GONE);
        mCommonTitleTv.setText(SrcStringManager.SRC_adddevice_connect_result);
        mPropFailYTv.setText(SrcStringManager.SRC_adddevice_connect_fail_reason);
        getPromptView();
        // INVISIBLE rather than GONE, so the reason link keeps its space in the layout in
        // union-entrance mode.
        if (DisplayUtil.USE_UNION_ENTRANCE){
            mPropFailYTv.setVisibility(View.INVISIBLE);
        }
    }

    private void getPromptView() {
        List<String> extra = getIntent().getStringArrayListExtra(BUNDLE_EXTRA_DATA);
        // A missing or empty list falls back to deriving everything from the setup code.
        if (extra == null || extra.isEmpty()) {
            TaskErrorInfo info = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode());
            // An unmapped code or a missing tag returns early and leaves every view as the layout
            // set it.
            if (info == null || info.getErrCode() == null) {
                return;
            }
            DeviceSetupTag tag = info.getErrCode();
            // Only the two connect tags get their own texts; any other tag skips the switch and
            // reaches the generic failure block below. In union-entrance mode the connect tags
            // also break out to that block.
            switch (tag) {
                case CONNECT_DEVICE_1:
                case CONNECT_DEVICE_2:
                    if (DisplayUtil.USE_UNION_ENTRANCE){
                        break;
                    }
                    // No network and authentication failure each return early with their own
                    // detail text; help is shown for no network and hidden for the auth failure.
                    if (info.getConnectCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                        mErrorIv.setImageResource(R.mipmap.icon_add_fail);
                        mErrorTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                        mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_connect_fail_other_reason);
                        mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);
                        mHelpBtn.setVisibility(View.VISIBLE);
                        mHelpBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
                        return;
                    } else if (info.getConnectCode() == TaskStateHelper.CONNECT.AUTH_FAILED) {
                        mErrorIv.setImageResource(R.mipmap.icon_add_fail);
                        mErrorTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                        mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_connect_fail_password_fail);
                        mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);
                        mHelpBtn.setVisibility(View.GONE);
                        mHelpBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
                        return;
                    }

                    mErrorIv.setImageResource(R.mipmap.icon_add_time_out);
                    // A timeout offers re-add plus help. Any other connect failure labels the
                    // reset button as retry, and onResetClicked detects that label by its text.
                    if (info.isTimeout()) {  // 添加超时
                        mErrorTv.setText(SrcStringManager.SRC_connection_timeout);
                        mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_connect_fail_reason_2);
                        mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);
                        mHelpBtn.setVisibility(View.VISIBLE);
                        mHelpBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
                    } else {
                        mErrorTv.setText(SrcStringManager.SRC_connection_timeout);
                        mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_connect_fail_reason_1);
                        mRestBtn.setText(SrcStringManager.SRC_retry);
                        mHelpBtn.setVisibility(View.GONE);
                        mHelpBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
                    }
                    return;
            }

            // 添加失败
            mErrorIv.setImageResource(R.mipmap.icon_add_fail);
            if (DisplayUtil.USE_UNION_ENTRANCE){
                mErrorTv.setText(SrcStringManager.SRC_adddevice_network_configure_fail);
                mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_fail_view_help);
            }else{
                mErrorTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                mErrorCodeTv.setText(SrcStringManager.SRC_adddevice_connect_fail_other_reason);
            }
            mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);
            mHelpBtn.setVisibility(View.VISIBLE);
            mHelpBtn.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
        } else {
            // Marks the texts as caller-supplied so that onResetClicked sends the user back to the
            // code scanner.
            mHasExtra = true;
            mErrorIv.setImageResource(R.mipmap.icon_add_fail);
            // The size checks let a one-element list set only the main text and keep the layout's
            // detail text.
            if (extra.size() > 0) {
                mErrorTv.setText(extra.get(0));
            }
            if (extra.size() > 1) {
                mErrorCodeTv.setText(extra.get(1));
            }
            mRestBtn.setText(SrcStringManager.SRC_adddevice_re_add);
            mHelpBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean onBackClicked() {
        // Returns true to mark the back click handled, after sending the user to the first
        // activity just as the system back key does.
        backToFirstActivity(true);
        return true;
    }

    @Override
    public void onBackPressed() {
        backToFirstActivity(true);
    }


    @OnClick(R.id.common_title_right_fl)
    public void onRetryClicked() {
        // Hands RESULT_OK back to the caller before closing, so the caller can start the attempt
        // again.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.reset_btn)
    public void onResetClicked() {
        // Branch order matters: caller-supplied texts win, then a button label equal to the
        // localized retry string, then union-entrance mode. Relabeling the button in getPromptView
        // therefore changes where this goes. finish runs on every path.
        if (mHasExtra) {
            Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
        }else if (mRestBtn.getText().equals(getSourceString(SrcStringManager.SRC_retry))){
            setResult(Activity.RESULT_OK);
        }else if (DisplayUtil.USE_UNION_ENTRANCE){
            Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
        }else {
            startActivity(new Intent(this, AddDeviceGuideV22Activity.class));
        }
        finish();
    }

    @OnClick(R.id.help_btn)
    public void onHelpClicked() {
        // Linear search by entry name; only the first match is opened, and if none matches the
        // click does nothing.
        List<JAHelp.HelpsBean> helpsBeans = JAODMManager.mJAODMManager.getJaHelp().getHelps();
        for (JAHelp.HelpsBean bean : helpsBeans){
            if (bean.getName().equals("devicelist_Offline_help_view")){
                Router.build("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity").
                        with("INTENT_HELP_INFO", bean).go(this);
                break;
            }
        }

    }

    @OnClick(R.id.promp_fail_tv)
    public void onPrompClicked() {
        // Same lookup as onHelpClicked, but for the failure-reason help entry.
        List<JAHelp.HelpsBean> helpsBeans = JAODMManager.mJAODMManager.getJaHelp().getHelps();
        for (JAHelp.HelpsBean bean : helpsBeans){
            if (bean.getName().equals("adddevice_connect_fail_reason_3")){
                Router.build("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity").
                        with("INTENT_HELP_INFO", bean).go(this);
                break;
            }
        }
    }

}
