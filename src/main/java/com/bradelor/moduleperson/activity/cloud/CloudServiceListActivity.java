/*
 * Shows the cloud storage services bound to one device channel and opens their detail or recording
 * screens. onCreate reads the full service list from the launching intent once. Each onResume
 * reads the device id and channel, keeps only the matching services, sorts them by start time and
 * hands them to the adapter, showing a placeholder when none match. A payment refresh event
 * refetches the list from the cloud API, and onDestroy unregisters the event listener and cancels
 * any request still pending.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudServiceAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.event.PaymentRefreshEvent;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route("com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity")
public class CloudServiceListActivity extends BaseActivity implements
        CloudServiceAdapter.OnClickEntranceListener, PaymentRefreshEvent.OnPaymentRefreshListener {
    /**
     * Colour and dimension resources passed to the list's divider decoration.
     */
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;
    /**
     * Intent extra keys: the serialized service list, the channel number, and the device id used
     * for filtering.
     */
    public static final String SERVICE_INFO = "service_info";
    public static final String CHANNEL = "channel";
    public static final String ESEE_ID = "esee_id";

    /**
     *  RecyclerView
     */
    @BindView(R.id.recyclerView)
    JARecyclerView mRecyclerView;
    @BindView(R.id.list_ln)
    LinearLayout mListLl;

    @BindView(R.id.prom_ln)
    LinearLayout mPromLl;
    @BindView(R.id.empty_text)
    TextView mEmptyTv;
    private CloudServiceAdapter mAdapter;

    /**
     * Holds the id of the in-flight cloud list request, or 0 when none is pending. onDestroy uses
     * it to cancel.
     */
    private long mHttpTag = 0L;
    /**
     * Created on the main thread along with the activity, so posts from the network callback run
     * on the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Full unfiltered list. The filtered and sorted subset shown in the list lives in tmpList.
     */
    List<CloudServiceInfo> mServiceInfoList;
    String mEseeId;
    int mChannel;
    private List<CloudServiceInfo> tmpList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_service_list);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_cloud_service));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filtering runs on every resume, so the adapter is rebuilt from mServiceInfoList each
        // time the screen comes back to the foreground.
        initData();
    }

    @Override
    protected void onDestroy() {
        // The refresh event is a singleton, so the listener is cleared here to stop it calling
        // into a destroyed activity.
        PaymentRefreshEvent.getInstance().setOnResourceRefreshListener(null);
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        super.onDestroy();
    }

    private void initView() {
        mAdapter = new CloudServiceAdapter(this);
        mAdapter.setOnClickEntranceListener(this);
        // Registers this activity as the payment refresh listener. Because the event is a
        // singleton, this replaces whatever listener was set before.
        PaymentRefreshEvent.getInstance().setOnResourceRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CommonItemDecoration(CloudServiceListActivity.this,
                COL_DIVIDER,
                DIMEN_DIVIDER_HEIGHT,
                DIMEN_PADDING_LEFT,
                DIMEN_PADDING_NULL));
        mEmptyTv.setText(getSourceString(SrcStringManager.SRC_me_nothing));

        // Read only once at creation. Later resumes reuse this list unless getDataList has
        // replaced it.
        mServiceInfoList = (List<CloudServiceInfo>) getIntent().getSerializableExtra(SERVICE_INFO);
    }

    private void initData() {
        mEseeId = getIntent().getStringExtra(ESEE_ID);
        // Defaults to channel 0 when the extra is absent.
        mChannel = getIntent().getIntExtra(CHANNEL, 0);
        handleServiceData(mServiceInfoList);
    }

    /**
     * Keeps entries whose bind status matches both mEseeId and mChannel. Entries with no bind
     * status or an empty device id are dropped. With id "A" and channel 2, an entry bound to "A"
     * on channel 2 stays, while "A" on channel 1 is removed.
     */
    private void handleServiceData(List<CloudServiceInfo> serviceInfoList) {
        tmpList = new ArrayList<>();
        tmpList.clear();
        for (int i = 0; i < serviceInfoList.size(); i++) {
            if (serviceInfoList.get(i).getBind_status() != null
                    && !TextUtils.isEmpty(serviceInfoList.get(i).getBind_status().getEseeid())
                    && serviceInfoList.get(i).getBind_status().getEseeid().equals(mEseeId)
                    && serviceInfoList.get(i).getBind_status().getChannel() == mChannel) {
                tmpList.add(serviceInfoList.get(i));
            }
        }

        // Bubble sort by ascending cloud start time. For start times 30, 10, 20, the first pass
        // gives 10, 20, 30, and the later passes swap nothing.
        for (int i = 0; i < tmpList.size() - 1; i++) {
            for (int j = 0; j < tmpList.size() - 1; j++) {
                if (tmpList.get(j).getCloud_starttime() > tmpList.get(j + 1).getCloud_starttime()) {
                    Collections.swap(tmpList, j, j + 1);
                }
            }
        }
        mAdapter.setData(tmpList);
        mAdapter.notifyDataSetChanged();
        // The placeholder layout shows only when no service matches this device and channel.
        if (tmpList.size() == 0) {
            mPromLl.setVisibility(View.VISIBLE);
        } else {
            mPromLl.setVisibility(View.GONE);
        }
    }

    private void getDataList() {
        // Requests the account's cloud list with the stored access token. The returned tag is kept
        // so the call can be cancelled.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), "", CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
            @Override
            public void onResultBack(final Integer code, final CloudServiceInfoList list, IOException e) {
                // The result arrives off the UI thread, so all view and field updates are posted
                // to mHandler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reset first, so onDestroy does not try to cancel a call that has already
                        // completed.
                        mHttpTag = 0;
                        // Code 1 is success. A non-empty result only replaces mServiceInfoList,
                        // which is filtered and shown the next time initData runs. An empty result
                        // clears the list and shows the placeholder straight away.
                        if (code == 1) {
                            if (list.getCount() > 0) {
                                mServiceInfoList = list.getList();
                            } else {
                                mServiceInfoList = new ArrayList<CloudServiceInfo>();
                                mAdapter.setData(new ArrayList<CloudServiceInfo>());
                                mAdapter.notifyDataSetChanged();
                                mPromLl.setVisibility(View.VISIBLE);
                            }
                        } else if (code == -1) {
                            if (!isFinishing()) {
                                Toast.makeText(CloudServiceListActivity.this, getSourceString(SrcStringManager.SRC_get_serviceList_failed), Toast.LENGTH_SHORT).show();
                            }
                            mAdapter.setData(new ArrayList<CloudServiceInfo>());
                            mPromLl.setVisibility(View.VISIBLE);
                        } else if (code == -2) {
                            mAdapter.setData(new ArrayList<CloudServiceInfo>());
                            mPromLl.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * 收到支付刷新事件时重新获取服务列表
     */
    @Override
    public void onServiceRefresh() {
        getDataList();
    }

    @Override
    public void onClickEntrance(View view, int index, int type) {
        // The index refers to the adapter's current filtered list, not mServiceInfoList.
        CloudServiceInfo cloudInfo = mAdapter.getData().get(index);
        // Type 0 opens the service detail screen with tag 1. Type 1 opens recording playback for
        // the service's device id and channel. Any other type does nothing.
        if (type == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_CLOUD_INFO", mAdapter.getData().get(index));
            bundle.putInt("INTENT_TAG", 1);
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudDetailActivity").with(bundle).go(this);
        } else if (type == 1) { //点击进入录像界面
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02")
                    .with("INTENT_ESEEID", mAdapter.getData().get(index).getBind_status().getEseeid())
                    .with("INTENT_CHANNEL", mAdapter.getData().get(index).getBind_status().getChannel())
                    .go(this);
        }
    }
}
