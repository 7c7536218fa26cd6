/*
 * Shows the cloud service of one device channel and lets the user manage it. On each resume
 * loadServices reads the account's services and keeps those bound to this device in
 * mDeviceServices. showChannel filters them to mChannel, lists them, takes the one ending last as
 * mCurrent, fills the end date, expiry note and upload switch, and then starts loadOrders. The
 * switch sends its new state at once and rolls back on failure, and choosing another channel
 * reuses mDeviceServices without a new service request.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudServiceAdapterV2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.dialog.RenewBottomDialog;
import com.bradelor.moduleperson.dialog.SelectChannelDialog;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.OrderListInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * The cloud service of a device channel: its services, until when it runs, the upload switch, its
 * orders and the renewal; another channel of the device that has a service can be chosen.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity")
public class CloudServiceActivity extends BaseActivity implements SelectChannelDialog.OnItemChannelListener,
        CloudServiceAdapterV2.ItemClickListener, SwitchButton.OnCheckedChangeListener {

    RelativeLayout mChannelChooseRl;
    TextView mCloudChannelTv;
    TextView mChannelTv;
    TextView mCloudServiceTv;
    JARecyclerView mCloudServiceRlv;
    TextView mCloudTimeTv;
    TextView mCloudTimeDetailTv;
    TextView mExpireTipTv;
    TextView mCloudSwitchTv;
    SwitchButton mCloudSwitchSbtn;
    TextView mCloudSwitchTipsTv;
    LinearLayout mCloudOrderLl;
    TextView mCloudOrderTv;
    TextView mCloudOrderTipsTv;
    Button mRenewBtn;
    ImageView channelIv;

    private String mEseeId;
    private int mChannel;
    /**
     * Services of this device over all channels, refilled by each successful loadServices answer;
     * showChannel and the channel chooser read it.
     */
    private final List<CloudServiceInfo> mDeviceServices = new ArrayList<>();
    /** The service of the channel that ends last, null when the channel has none. */
    private CloudServiceInfo mCurrent;
    /**
     * Order list of the shown channel, null until its answer arrives and again after each channel
     * change.
     */
    private OrderListInfo mOrders;
    private CloudServiceAdapterV2 mAdapter;
    private SelectChannelDialog mChannelDialog;
    private final Handler mHandler = new Handler();
    private long mHttpTag;
    /**
     * Every call tag is kept so onDestroy can cancel all of them; mHttpTag holds only the latest.
     */
    private final List<Long> mHttpTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_service);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_service);
        mEseeId = getIntent().getStringExtra(CloudStoreActivity02.INTENT_ESEEID);
        mChannel = getIntent().getIntExtra(CloudStoreActivity02.INTENT_CHANNEL, 0);
        mAdapter = new CloudServiceAdapterV2(this);
        mAdapter.setOnItemClickListener(this);
        mCloudServiceRlv.setLayoutManager(new LinearLayoutManager(this));
        mCloudServiceRlv.setAdapter(mAdapter);
        mCloudSwitchSbtn.setOnCheckedChangeListener(this);
        // One dialog is built here and reused for every channel choice.
        mChannelDialog = new SelectChannelDialog(this);
        mChannelDialog.setOnItemChannelListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the front, so the services are read again after coming back
        // from another screen, e.g. an order or renewal.
        loadServices();
    }

    @Override
    protected void onDestroy() {
        // Pending calls are cancelled and answers already posted are dropped, so none reach views
        // after destroy.
        for (long tag : mHttpTags) {
            JAHttpManager.getInstance().removeCall(tag);
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadServices() {
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(), "", CloudServiceInfoList.class,
                new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer result, final CloudServiceInfoList list, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the services shown before stay as they are.
                                if (result != JAHttpManager.RESULT_SUCCESS) {
                                    Toast.makeText(CloudServiceActivity.this, SrcStringManager.SRC_get_serviceList_failed, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                mDeviceServices.clear();
                                for (CloudServiceInfo info : list.getList()) {
                                    // Only this device's services are kept; services without bind
                                    // status are skipped.
                                    if (info.getBind_status() != null && mEseeId.equals(info.getBind_status().getEseeid())) {
                                        mDeviceServices.add(info);
                                    }
                                }
                                showChannel();
                            }
                        });
                    }
                });
        mHttpTags.add(mHttpTag);
    }

    private void showChannel() {
        mChannelTv.setText(getSourceString(SrcStringManager.SRC_channel) + " " + (mChannel + 1));
        List<CloudServiceInfo> services = new ArrayList<>();
        // Reset first so a channel without services leaves it null.
        mCurrent = null;
        for (CloudServiceInfo info : mDeviceServices) {
            if (info.getBind_status().getChannel() == mChannel) {
                services.add(info);
                // The latest end time wins; on a tie the first one listed stays.
                if (mCurrent == null || info.getCloud_endtime() > mCurrent.getCloud_endtime()) {
                    mCurrent = info;
                }
            }
        }
        mAdapter.setData(services);
        // No service: no date, and the switch is off and disabled.
        if (mCurrent == null) {
            mCloudTimeDetailTv.setText(SrcStringManager.SRC_cloud_no_service);
            mExpireTipTv.setVisibility(View.GONE);
            mCloudSwitchSbtn.setChecked(false);
            mCloudSwitchSbtn.setEnabled(false);
        } else {
            mCloudTimeDetailTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(new Date(mCurrent.getCloud_endtime() * 1000L)));
            int remain = DateUtil.remainDay(mCurrent.getCloud_endtime());
            // The note shows from a remain of 7 down; 0 or less reads as expired, while e.g. 3
            // shows the remaining-days text with 3.
            mExpireTipTv.setVisibility(remain <= 7 ? View.VISIBLE : View.GONE);
            mExpireTipTv.setText(remain <= 0 ? getSourceString(SrcStringManager.SRC_cloud_expired)
                    : getString(SrcStringManager.SRC_cloud_remain_days, remain));
            // The switch shows the service's stored value, 1 meaning on.
            mCloudSwitchSbtn.setChecked(mCurrent.getCloud_switch() == 1);
            mCloudSwitchSbtn.setEnabled(true);
        }
        loadOrders();
    }

    private void loadOrders() {
        // Cleared so the order button does nothing until the new channel's orders arrive.
        mOrders = null;
        mCloudOrderTipsTv.setText("");
        // The channel is captured so a late answer for a channel no longer shown is dropped.
        final int channel = mChannel;
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getOrderList(UserCache.getInstance().getAccessToken(),
                mEseeId, mChannel, OrderListInfo.class, new JAResultListener<Integer, OrderListInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final OrderListInfo orders, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // An answer is used only if its channel is still shown and the
                                // call succeeded; otherwise the tip stays empty.
                                if (channel == mChannel && result == JAHttpManager.RESULT_SUCCESS) {
                                    mOrders = orders;
                                    mCloudOrderTipsTv.setText(getString(SrcStringManager.SRC_cloud_order_count, orders.getList().size()));
                                }
                            }
                        });
                    }
                });
        mHttpTags.add(mHttpTag);
    }

    @Override
    public void onCheckedChanged(final SwitchButton view, final boolean isChecked) {
        // The new state is sent right away for the shown channel.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().setCloudSwitch(UserCache.getInstance().getAccessToken(),
                mEseeId, mChannel, isChecked, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer result, BaseInfo info, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result != JAHttpManager.RESULT_SUCCESS) {
                                    // On failure the switch is set back to the state before the
                                    // tap.
                                    view.setChecked(!isChecked);
                                    Toast.makeText(CloudServiceActivity.this, SrcStringManager.SRC_cloud_network_anomalies, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
        mHttpTags.add(mHttpTag);
    }

    void onClickChannelSelect(View view) {
        List<Integer> channels = new ArrayList<>();
        // The shown channel is always offered, even without a service; other channels appear only
        // if one of the device's services is bound to them.
        channels.add(mChannel);
        for (CloudServiceInfo info : mDeviceServices) {
            if (!channels.contains(info.getBind_status().getChannel())) {
                channels.add(info.getBind_status().getChannel());
            }
        }
        // Sorted so the list reads in channel order, then the shown one's index is looked up.
        // Example: shown 3, services on 1, 3 and 0 give 0, 1, 3 and position 2.
        Collections.sort(channels);
        List<SelectChannelDialog.ItemInfo> items = new ArrayList<>();
        for (int channel : channels) {
            SelectChannelDialog.ItemInfo item = new SelectChannelDialog.ItemInfo();
            item.setTitle(getSourceString(SrcStringManager.SRC_channel) + " " + (channel + 1));
            item.setValue(channel);
            boolean current = channel == mChannel;
            item.setBackColor(getResources().getColor(current ? R.color.src_c5 : R.color.src_trans));
            item.setTitleColor(getResources().getColor(current ? R.color.src_c1 : R.color.src_text_c1));
            items.add(item);
        }
        // the dialog's lists exist once it is shown
        mChannelDialog.show(0);
        mChannelDialog.setData(items);
        mChannelDialog.setPosition(channels.indexOf(mChannel));
    }

    @Override
    public void onItemChannel(View v, int tag, SelectChannelDialog.ItemInfo itemInfo, int channel) {
        mChannel = itemInfo.getValue();
        // Switching reuses mDeviceServices; only the orders are fetched again.
        showChannel();
    }

    @Override
    public void onItemClick(int orderId) {
        // Ids of 0 or less are ignored.
        if (orderId > 0) {
            openOrder(orderId);
        }
    }

    void onClickCloudOrder(View view) {
        // Opens the first order in the list; nothing happens before the orders arrive or when
        // there are none.
        if (mOrders != null && !mOrders.getList().isEmpty()) {
            openOrder(mOrders.getList().get(0).getOrder_id());
        }
    }

    private void openOrder(int orderId) {
        Router.build("com.bradelor.moduleperson.activity.cloud.OrderDetailActivity")
                .with(OrderDetailActivity.INTENT_ORDER_ID, orderId)
                .go(this);
    }

    /**
     * Renews the channel's service, or buys one in the store when it has none.
     */
    void onClickRenewBtn(View view) {
        if (mCurrent != null) {
            // mCurrent is the service ending last, so that is the one renewed.
            new RenewBottomDialog(this, mCurrent).show();
        } else {
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                    .with(CloudStoreActivity02.INTENT_TAG, 1)
                    .with(CloudStoreActivity02.INTENT_ESEEID, mEseeId)
                    .with(CloudStoreActivity02.INTENT_CHANNEL, mChannel)
                    .go(this);
        }
    }
}
