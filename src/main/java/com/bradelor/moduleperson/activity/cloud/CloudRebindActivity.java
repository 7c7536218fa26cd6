/*
 * Lists the account's cloud services passed in and moves the selected one onto channel 0 of the
 * device passed in. Rows are built in list order, so the adapter's selected index indexes
 * mServices. After a successful move it signals a service refresh and, when offline devices were
 * passed, opens CloudOfflineRebindActivity with the same device and list. In every success case it
 * then closes.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudRebindAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.event.PaymentRefreshEvent;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Moves one of the account's unused cloud services (bound to no device) onto the first channel of
 * a device; then, when offline devices still hold services, offers to move one of those.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudRebindActivity")
public class CloudRebindActivity extends BaseActivity {

    /**
     * Extra keys for the service list, the target device and the offline devices;
     * CloudOfflineRebindActivity reads the last two under the same keys.
     */
    public static final String INTENT_SERVICE_INFO_LIST = "INTENT_SERVICE_INFO_LIST";
    public static final String INTENT_INFO = "INTENT_INFO";
    public static final String INTENT_OFFLIEN_DEVICE_INFO = "INTENT_OFFLIEN_DEVICE_INFO";

    JARecyclerView mRecyclerView;
    Button mRebindBtn;

    /**
     * The list the rows are built from; its order matches the adapter's rows.
     */
    private List<CloudServiceInfo> mServices;
    private DeviceInfo mDeviceInfo;
    private List<DeviceInfo> mOfflineDevices;
    private CloudRebindAdapter mAdapter;
    private long mHttpTag;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_rebind);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_migration);
        mServices = (List<CloudServiceInfo>) getIntent().getSerializableExtra(INTENT_SERVICE_INFO_LIST);
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(INTENT_INFO);
        // Optional: a null or empty list skips the follow-up screen after success.
        mOfflineDevices = (List<DeviceInfo>) getIntent().getSerializableExtra(INTENT_OFFLIEN_DEVICE_INFO);

        mAdapter = new CloudRebindAdapter(this);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (CloudServiceInfo info : mServices) {
            // Each row shows the service name and its end date; the end time is in seconds, so it
            // is multiplied by 1000 for Date.
            mAdapter.addRow(info.getCloud_name(), getString(SrcStringManager.SRC_cloud_valid_until_date,
                    format.format(new Date(info.getCloud_endtime() * 1000L))));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        JAHttpManager.getInstance().removeCall(mHttpTag);
        super.onDestroy();
    }

    void onClickRebind(View view) {
        mRebindBtn.setEnabled(false);
        // The selected row's cloud id is moved to the passed device at channel 0.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().rebindService(UserCache.getInstance().getAccessToken(),
                mServices.get(mAdapter.getSelected()).getCloud_id(), mDeviceInfo.getDeviceEseeId(), 0, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final BaseInfo info, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mRebindBtn.setEnabled(true);
                                // On failure the screen stays open with the button re-enabled,
                                // showing the server's error or a network message.
                                if (result != JAHttpManager.RESULT_SUCCESS) {
                                    Toast.makeText(CloudRebindActivity.this, info != null
                                            ? ServerErrorCodeToString.getBackString(CloudRebindActivity.this, info.getError())
                                            : getSourceString(SrcStringManager.SRC_cloud_network_anomalies), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(CloudRebindActivity.this, SrcStringManager.SRC_cloud_migration_success, Toast.LENGTH_SHORT).show();
                                PaymentRefreshEvent.getInstance().notifyServiceRefresh();
                                // Remaining offline devices are offered next; the cast holds
                                // because the list was read from a Serializable extra.
                                if (mOfflineDevices != null && !mOfflineDevices.isEmpty()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable(INTENT_INFO, mDeviceInfo);
                                    bundle.putSerializable(INTENT_OFFLIEN_DEVICE_INFO, (Serializable) mOfflineDevices);
                                    Router.build("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity")
                                            .with(bundle)
                                            .go(CloudRebindActivity.this);
                                }
                                // Runs after the optional navigation, so this screen closes either
                                // way once the move succeeds.
                                finish();
                            }
                        });
                    }
                });
    }
}
