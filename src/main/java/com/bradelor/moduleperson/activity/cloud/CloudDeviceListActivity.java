/*
 * Shows the devices that have cloud-storage services as an expandable list, with one group per
 * device id and one child per channel, and opens that service's screen when a channel is tapped.
 * onCreate binds views, then initView and initData run, then getServiceList starts an asynchronous
 * request. Its result is posted to the main thread and, on success, handleList turns the services
 * into three parallel lists that the adapter displays. Pull-to-refresh drops any pending request
 * and runs the same load again. Both the title-bar back button and the system back key route to
 * the cloud store screen and finish this one.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudDeviceAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Route("com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity")
public class CloudDeviceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnChildClickListener{
    @BindView(R.id.cloud_list)
    ExpandableListView mCloudList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.list_ll)
    LinearLayout mListLl;
    @BindView(R.id.prom_ll)
    LinearLayout mPromLl;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;
    private final String TAG = "CloudDeviceListActivity";
    private CloudDeviceAdapter adapter;
    /**
     * Distinct device ids in the order first seen; nameArray and channelArray are indexed in step
     * with it, and the adapter is given these same list instances.
     */
    private List<String> deviceArray;
    private List<List<Integer>> channelArray;
    /**
     * Only services whose bind status exists and has a non-empty eseeid, so later getBind_status()
     * calls on its items never see null.
     */
    private List<CloudServiceInfo> tmpList;
    private List<String> nameArray;
    private boolean isFirst = true;
    /**
     * Tag of the request in flight, used to cancel it; 0 means none is pending, and the callback
     * resets it when the response arrives.
     */
    private long mHttpTag = 0L;
    /**
     * Values sent under INTENT_TAG to the store screen; only TAG_DEVICE_LIST is sent from here.
     */
    public static final int TAG_DEVICE_LIST = 0;
    public static final int TAG_CLOUD_STORE = 1;
    public static final String INTENT_TAG = "INTENT_TAG";

    /**
     * Created when the activity is built on the main thread, so runnables posted to it can touch
     * views.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_device_list);
        // Must come before initView and bindBack, which use the bound views.
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_cloud_Cloud_storage_device));
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A request still pending is removed by its tag so its response is not handled after the
        // screen is gone.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        mEmptyTv.setText(getSourceString(SrcStringManager.SRC_me_nothing));
    }

    /**
     * The lists and adapter are created once here and then reused; getServiceList clears the lists
     * rather than replacing them.
     */
    private void initData() {
        tmpList = new ArrayList<>();
        deviceArray = new ArrayList<>();
        channelArray = new ArrayList<>();
        nameArray = new ArrayList<>();
        adapter = new CloudDeviceAdapter(this);
        mCloudList.setOnChildClickListener(this);
        getServiceList();
    }

    private void getServiceList() {
        tmpList.clear();
        deviceArray.clear();
        channelArray.clear();
        nameArray.clear();
        // Re-attaching the adapter to the now-empty lists removes old rows while the reload runs.
        adapter.setData(deviceArray, nameArray, channelArray);
        mCloudList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(true);

        // The returned tag is kept so onRefresh and onDestroy can cancel this call.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(
                VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), "",
                CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer code, final CloudServiceInfoList infoList, IOException e) {
                        // The response is handled through mHandler so that all view updates happen
                        // on the main thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                // 1 means success, -1 shows a failure toast before the empty
                                // prompt, and -2 shows only the prompt; any other code leaves the
                                // spinner running.
                                if (code == 1) {
                                    // mPromLl is the "nothing" prompt, shown when the server
                                    // returns no services.
                                    if (infoList.getCount() > 0) {
                                        handleList(infoList.getList());
                                    } else {
                                        swipeRefreshLayout.setRefreshing(false);
                                        mPromLl.setVisibility(View.VISIBLE);
                                    }
                                } else if(code == -1) {
                                    // The toast is skipped while the activity is finishing.
                                    if (!isFinishing()) {
                                        Toast.makeText(CloudDeviceListActivity.this, getSourceString(SrcStringManager.SRC_get_serviceList_failed), Toast.LENGTH_SHORT).show();
                                    }
                                    swipeRefreshLayout.setRefreshing(false);
                                    mPromLl.setVisibility(View.VISIBLE);
                                } else if (code == -2) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    mPromLl.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
    }

    private void updateDate() {
        tmpList.clear();
        swipeRefreshLayout.setRefreshing(true);

        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(
                VRCamOpenApi.REAL_APP_BUNDLE, UserCache.getInstance().getAccessToken(), "",
                CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer code, final CloudServiceInfoList infoList, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHttpTag = 0;
                                if (code == 1) {
                                    if (infoList.getCount() > 0) {
                                        for (CloudServiceInfo item : infoList.getList()) {
                                            if (item.getBind_status() != null && !TextUtils.isEmpty(item.getBind_status().getEseeid())) {
                                                tmpList.add(item);
                                            }
                                        }


                                        swipeRefreshLayout.setRefreshing(false);
                                    } else {
                                        swipeRefreshLayout.setRefreshing(false);
                                        mPromLl.setVisibility(View.VISIBLE);
                                    }
                                } else if(code == -1) {
                                    if (!isFinishing()) {
                                        Toast.makeText(CloudDeviceListActivity.this, getSourceString(SrcStringManager.SRC_get_serviceList_failed), Toast.LENGTH_SHORT).show();
                                    }
                                    swipeRefreshLayout.setRefreshing(false);
                                    mPromLl.setVisibility(View.VISIBLE);
                                } else if (code == -2) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    mPromLl.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Example: services (A, ch 2, "Cam"), (A, ch 0), (B, ch 1) and one with no eseeid. The last is
     * dropped, deviceArray becomes [A, B], nameArray becomes ["Cam", B's name] and channelArray
     * becomes [[0, 2], [1]].
     */
    private void handleList(List<CloudServiceInfo> list) {
        for (CloudServiceInfo item : list) {
            if (item.getBind_status() != null && !TextUtils.isEmpty(item.getBind_status().getEseeid())) {
                tmpList.add(item);
            }
        }

        // Shows the prompt early; visibility is set again at the end either way.
        if (tmpList.size() == 0) {
            mPromLl.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < tmpList.size(); i++) {
            // Each id is added only once, in the order of first appearance, which fixes the group
            // order.
            if (!deviceArray.contains(tmpList.get(i).getBind_status().getEseeid())) {
                deviceArray.add(tmpList.get(i).getBind_status().getEseeid());
            }
        }
        // The name comes from the first service matching each id. Every id came from tmpList, so a
        // match always exists and nameArray ends up the same length as deviceArray.
        for (int i  = 0; i < deviceArray.size(); i++) {
            for (int j = 0; j < tmpList.size(); j++) {
                if (deviceArray.get(i).equals(tmpList.get(j).getBind_status().getEseeid())) {
                    nameArray.add(tmpList.get(j).getBind_status().getDev_name());
                    break;
                }
            }
        }

        for (int i = 0; i < deviceArray.size(); i++) {
            List<Integer> innerArray = new ArrayList<>();
            for (int j = 0; j < tmpList.size(); j++) {
                if (deviceArray.get(i).equals(tmpList.get(j).getBind_status().getEseeid())) {
                    if (!innerArray.contains(tmpList.get(j).getBind_status().getChannel())) {
                        innerArray.add(Integer.valueOf(tmpList.get(j).getBind_status().getChannel()));
                    }

                }
            }

            // Sort channels ascending
            for (int j = 0; j < innerArray.size() - 1; j++) {
                // A bubble sort: n-1 passes of adjacent swaps are enough to order n channels. For
                // example, [2, 0, 1] becomes [0, 2, 1] and then [0, 1, 2] in the first pass.
                for (int k = 0; k < innerArray.size() - 1; k++) {
                    if (innerArray.get(k) > innerArray.get(k + 1)) {
                        Collections.swap(innerArray, k, k + 1);
                    }
                }
            }

            // Added at index i, so channelArray.get(i) belongs to deviceArray.get(i).
            channelArray.add(innerArray);
        }

        // Debug logging only; it has no effect on the data.
        for (int i = 0; i < deviceArray.size(); i++) {
            Log.d(TAG, "device id--->" + deviceArray.get(i) + "device name--->" + nameArray.get(i));
        }
        for (int i = 0; i < channelArray.size(); i++) {
            for (int j = 0; j < channelArray.get(i).size(); j++) {
                Log.d(TAG, "channel--->" + i + "---" + String.valueOf(channelArray.get(i).get(j)));
            }
        }
        adapter.setData(deviceArray, nameArray, channelArray);
        mCloudList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);

        // The prompt is shown only when no service has a bound device.
        if (tmpList.size() == 0) {
            mPromLl.setVisibility(View.VISIBLE);
        } else {
            mPromLl.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Clicks are ignored while loading, because getServiceList empties the lists and the
        // indices could then be out of range.
        if (swipeRefreshLayout.isRefreshing()) {
            return false;
        }
        Log.d(TAG, "click-->" + deviceArray.get(groupPosition) + "--" + String.valueOf(channelArray.get(groupPosition).get(childPosition)));
        Intent intent = new Intent(this, CloudServiceListActivity.class);
        intent.putExtra("esee_id", deviceArray.get(groupPosition));
        intent.putExtra("channel", channelArray.get(groupPosition).get(childPosition));
        // The whole filtered list for every device is passed, not only the tapped device's
        // services; tmpList is an ArrayList, which is serializable.
        intent.putExtra("service_info", (Serializable) tmpList);
        startActivity(intent);
        isFirst = false;
        // Returning false marks the click as not consumed, so the list's default handling still
        // runs.
        return false;
    }

    @Override
    public void onRefresh() {
        // The pending request is removed by its tag before a new one starts, so an older response
        // does not fill the lists that were just cleared.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        getServiceList();
    }

    @Override
    public void bindBack() {
        View view = findViewById(com.bravora.commonutils.R.id.common_title_back_fl);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the store screen with INTENT_TAG set to TAG_DEVICE_LIST, then
                // finishes so this screen does not stay on the back stack; onBackPressed repeats
                // this and must stay in sync.
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                        .with(INTENT_TAG, TAG_DEVICE_LIST)
                        .go(CloudDeviceListActivity.this);
                finish();
            }
        });

        // In a right-to-left layout the back icon is turned 180 degrees to point the other way.
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            view.setRotation(180);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the same navigation as the title-bar back
        // button.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                .with(INTENT_TAG, TAG_DEVICE_LIST)
                .go(CloudDeviceListActivity.this);
        finish();
    }
}
