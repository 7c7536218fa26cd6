/*
 * Lists the offline devices passed in, lets the user pick one, and asks the server to move that
 * device's cloud service onto channel 0 of mDeviceInfo. Both values come from the intent under
 * CloudRebindActivity's keys. Rows are added in list order, so the adapter's selected index also
 * indexes mOfflineDevices. On success it signals a service refresh and closes; on failure it stays
 * open with the button re-enabled.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudRebindAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.event.PaymentRefreshEvent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Moves the cloud service of an offline device (its first channel that has one) onto the first
 * channel of this device.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity")
public class CloudOfflineRebindActivity extends BaseActivity {

    Button mRebindBtn;
    RecyclerView mDeviceRv;

    private DeviceInfo mDeviceInfo;
    private List<DeviceInfo> mOfflineDevices;
    private CloudRebindAdapter mAdapter;
    private long mHttpTag;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_offline_rebind);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_migration);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(CloudRebindActivity.INTENT_INFO);
        // Unchecked cast; the list must be non-null because onCreate iterates it at once.
        mOfflineDevices = (List<DeviceInfo>) getIntent().getSerializableExtra(CloudRebindActivity.INTENT_OFFLIEN_DEVICE_INFO);

        mAdapter = new CloudRebindAdapter(this);
        // One row per device, in order, each with its name and eseeid.
        for (DeviceInfo info : mOfflineDevices) {
            mAdapter.addRow(info.getDeviceName(), getSourceString(SrcStringManager.SRC_text_ID) + ": " + info.getDeviceEseeId());
        }
        mDeviceRv.setLayoutManager(new LinearLayoutManager(this));
        mDeviceRv.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        JAHttpManager.getInstance().removeCall(mHttpTag);
        super.onDestroy();
    }

    void onClickRebind(View view) {
        // Uses the first camera with a positive cloud id. If none has one, cloudId stays 0 and 0
        // is sent.
        int cloudId = 0;
        // getSelected must be a valid index into mOfflineDevices, since the rows were built from
        // it one-to-one.
        for (CameraInfo camera : mOfflineDevices.get(mAdapter.getSelected()).getCameraList()) {
            if (camera.getCloudId() > 0) {
                cloudId = camera.getCloudId();
                break;
            }
        }
        mRebindBtn.setEnabled(false);
        // The target is the device this screen was opened for, at channel 0.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().rebindService(UserCache.getInstance().getAccessToken(),
                cloudId, mDeviceInfo.getDeviceEseeId(), 0, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final BaseInfo info, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mRebindBtn.setEnabled(true);
                                // On failure the screen stays open so another device can be tried.
                                if (result != JAHttpManager.RESULT_SUCCESS) {
                                    Toast.makeText(CloudOfflineRebindActivity.this, info != null
                                            ? ServerErrorCodeToString.getBackString(CloudOfflineRebindActivity.this, info.getError())
                                            : getSourceString(SrcStringManager.SRC_cloud_network_anomalies), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(CloudOfflineRebindActivity.this, SrcStringManager.SRC_cloud_migration_success, Toast.LENGTH_SHORT).show();
                                PaymentRefreshEvent.getInstance().notifyServiceRefresh();
                                finish();
                            }
                        });
                    }
                });
    }
}
