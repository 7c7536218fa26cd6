/*
 * Lists devices found by smart-link setup in a RecyclerView and runs a chain of device tasks to
 * build a nickname. DeviceTaskManager, created lazily in addNext with the GEN_NICK type, reports
 * each finished task to mCallback. The callback stores the task's result in the shared mTmpInfo
 * and calls addNext again. That keeps the chain moving until the manager returns no further task.
 * Tasks whose data already exists in mTmpInfo are skipped rather than run.
 */
package com.dalvafen.device.activity.smartlink;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.SmartLinkDeviceRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.SmartLinkDeviceInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@Route("com.dalvafen.device.activity.smartlink.SmartLinkDeviceActivity")
public class SmartLinkDeviceActivity extends BaseActivity {

    @BindView(R2.id.device_list_rv)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.common_title_right_tv)
    TextView mTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mTitleRightFl;

    private SmartLinkDeviceRecyclerAdapter mAdapter;
    private List<SmartLinkDeviceInfo> mData;

    private DeviceSetupInfo mTmpInfo;
    private String mAccessToken;
    /**
     * When true, the next addNext restarts from the manager's first task instead of advancing; it
     * starts true so the first run begins at the start.
     */
    private boolean mResetNicknameTask = true;

    private DeviceTaskManager mTaskManager;

    /**
     * Receives task results; every case that wants the chain to continue calls addNext itself.
     */
    final OnTaskChangedListener mCallback = new OnTaskChangedListener() {
        @Override
        public void onTaskChanged(DeviceSetupTag tag, Object result, boolean isResumeTask) {
            // Results from tasks that are not being resumed are ignored entirely, so the chain
            // does not advance for them.
            if (!isResumeTask) {
                return;
            }
            switch (tag) {
                case CHECK_NICK_EXIST:
                    // Set before addNext so the following call restarts from firstTask instead of
                    // continuing past this task.
                    mResetNicknameTask = true;
                    if (result != null) {
                        // A non-null result is taken as the checked nickname; otherwise the
                        // current default nickname from mTmpInfo is added instead.
                        addInfoToList((String) result);
                    } else {
                        addInfoToList(mTmpInfo.getDeviceNick());
                    }
                    addNext();
                    break;
                case GET_PRIVATE_INFO:
                    addNext();
                    // The returned setup info replaces mTmpInfo, which later tasks and
                    // addInfoToList read.
                    mTmpInfo = (DeviceSetupInfo) result;
                    break;
                case GET_DEVICE_LIST:
                    if (result != null) {// result会返回null
                        DeviceListInfo listInfo = (DeviceListInfo) result;
                        // An existing temporary list is updated in place; for example, a fetched
                        // list with count 3 overwrites the old count and list and stamps the
                        // current time.
                        DeviceTempListInfo tempInfo = mTmpInfo.getDeviceList();
                        if (tempInfo == null) {
                            tempInfo = new DeviceTempListInfo();
                        }
                        tempInfo.setGotTime(System.currentTimeMillis());
                        tempInfo.setCount(listInfo.getCount());
                        tempInfo.setList(listInfo.getList());
                        mTmpInfo.setDeviceList(tempInfo);
                    }
                    addNext();
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long time) {
            // Returns false for every tag, doing nothing else on timeout.
            return false;
        }

        @Override
        public void onTaskError(DeviceSetupTag tag, Object error) {
            if (tag == null) {
                return;
            }
            // Only a failed nickname check advances the chain; errors from any other task stop it
            // there.
            switch (tag) {
                case CHECK_NICK_EXIST:
                    addNext();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_smart_link_device_layout);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * mTmpInfo must be created here before initView, because the addNext call at the end of
     * initView reads it.
     */
    private void initData() {
        // 获取access token
        mAccessToken = UserCache.getInstance().getAccessToken();

        // 初始化用户的设备信息（用于组装成用户的设备列表）
        resetDeviceInfo();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));

        mTitleRightFl.setVisibility(View.VISIBLE);
        mTitleRightTv.setText(SrcStringManager.SRC_completion);

        mData = new ArrayList<>();
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mData.add(new SmartLinkDeviceInfo("100336655", false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this, R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.padding_0));
        mAdapter = new SmartLinkDeviceRecyclerAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);

        // Starts the task chain once the list is shown.
        addNext();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        finish();
    }

    @OnClick(R2.id.common_title_right_fl)
    void onClickDone() {
    }

    private void addDevice() {
    }

    // Runs the next nickname task, skipping those whose data is already present
    private void addNext() {
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(this);
            mTaskManager.setCallback(mCallback);
            mTaskManager.setType(DeviceSetupType.GEN_NICK);
        }

        // The manager decides the order; this method only chooses between restarting and
        // advancing, and the flag is cleared right away so later calls advance.
        DeviceSetupTag nextTaskTag = mResetNicknameTask ?
                mTaskManager.firstTask() : mTaskManager.nextTask();
        mResetNicknameTask = false;
        if (nextTaskTag == null) {
            return;
        }

        Object[] params = null;
        boolean skip = false;
        switch (nextTaskTag) {
            case GET_PRIVATE_INFO:
                // Private info already present means the fetch is skipped, so repeated runs do not
                // refetch it.
                if (mTmpInfo.getPrivateInfo() != null) {
                    skip = true;
                } else {
                    params = new Object[]{
                            mAccessToken, mTmpInfo, true,
                    };
                }
                break;

            case GET_DEVICE_LIST:
                if (mTmpInfo.getDeviceList() != null) {
                    skip = true;
                } else {
                    // The device list fetch gets the access token, a null second argument and
                    // true.
                    params = new Object[]{
                            mAccessToken, null, true
                    };
                }
                break;

            case CHECK_NICK_EXIST:
                // The nickname check always runs, with no skip test, and receives the current
                // setup info.
                params = new Object[] {mTmpInfo};
                break;

            default:break;
        }

        if (skip) {

            // A skipped task is marked in the manager and addNext recurses to pick the one after
            // it. This repeats until a task actually runs or none is left.
            skipTask();
            addNext();
        } else {
            if (nextTaskTag != null) {
                mTaskManager.doTask(nextTaskTag, 0, params);
            }
        }
    }

    /**
     * Returns false only when the task manager has not been created yet; addNext always creates it
     * first.
     */
    public boolean skipTask() {
        if (mTaskManager != null) {
            mTaskManager.skipTask();
            return true;
        }
        return false;
    }

    private void autoName() {
    }

    /**
     * Gives the setup info an empty device list and no private info, so the first addNext run
     * fetches both instead of skipping them.
     */
    private void resetDeviceInfo() {
        mTmpInfo = new DeviceSetupInfo();
        mTmpInfo.setEseeId("12345678");
        mTmpInfo.setDeviceList(null);
        mTmpInfo.setPrivateInfo(null);
        mTmpInfo.setDeviceNick(getSourceString(SrcStringManager.SRC_addDevice_nameExample_device));
    }

    /**
     * Appends a device entry carrying only this nickname. An empty or null name is ignored, and
     * nothing is added until a device list has been fetched into mTmpInfo.
     */
    private void addInfoToList(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        DeviceTempListInfo info = mTmpInfo.getDeviceList();
        if (info != null) {
            // A fetched list may carry a null inner list, so one is created before appending.
            if (info.getList() == null) {
                info.setList(new ArrayList<>());
            }

            DeviceInfo addInfo = new DeviceInfo();
            addInfo.setNickname(name);
            info.getList().add(addInfo);

            mTmpInfo.setDeviceList(info);
        }
    }

}
