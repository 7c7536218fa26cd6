/*
 * Lists the demo cameras that JAConnector.getDemoDevices() returns and opens the tapped one in the
 * demo live-view screen. onCreate parses the SDK's JSON array once into mDemos, renaming each
 * entry's fields to the keys DeviceInfo is read from, then binds a RecyclerView adapter over that
 * list. Each row's click listener reads the same list by adapter position and hands the entry to
 * open, which routes to the display screen.
 */
package com.bravora.modulemain.activity.democenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The demo centre: the public demo cameras the camera SDK offers; a tap opens one in live view.
 */
@Route("com.bravora.modulemain.activity.democenter.DemoCenterActivity")
public class DemoCenterActivity extends BaseActivity {

    /**
     * Filled only in onCreate, before the adapter is set; the adapter, the empty-state text and
     * row clicks all read this list, and nothing changes it afterwards, so the adapter is never
     * notified.
     */
    private final List<DeviceInfo> mDemos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_demo_center);
        bindFinish();
        setBaseTitle(getString(R.string.devicelist_main_demo));
        // Each demo entry names its fields connectKey, name and channels; they are copied into a
        // new object under eseeid, nickname and channel_count so Gson can build a DeviceInfo from
        // them.
        for (JsonElement element : JAGson.getInstance().fromJson(JAConnector.getDemoDevices(), JsonArray.class)) {
            JsonObject demo = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("eseeid", demo.get("connectKey"));
            row.add("nickname", demo.get("name"));
            row.add("channel_count", demo.get("channels"));
            DeviceInfo info = JAGson.getInstance().fromJson(row, DeviceInfo.class);
            // A demo's connect key is its esee id, so both end up holding the entry's connectKey
            // value.
            info.setDeviceConnectKey(info.getDeviceEseeId());
            // More than one channel makes it an NVR: channels 4 gives NVR, channels 1 gives
            // Single.
            info.setBaseDeviceType(info.getChannelCount() > 1 ? DeviceInfo.BaseDeviceType.NVR : DeviceInfo.BaseDeviceType.Single);
            info.setFromType(DeviceInfo.FromType.DemoList);
            info.setNeedPreConnect(true);
            mDemos.add(info);
        }
        RecyclerView list = findViewById(R.id.demo_center_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<DemoHolder>() {
            @Override
            public DemoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new DemoHolder(LayoutInflater.from(DemoCenterActivity.this).inflate(R.layout.main_item_demo_center, parent, false));
            }

            @Override
            public void onBindViewHolder(DemoHolder holder, int position) {
                holder.nameTv.setText(mDemos.get(position).getDeviceName());
            }

            @Override
            public int getItemCount() {
                return mDemos.size();
            }
        });
        // The empty-state text shows only when the SDK gave no demos; since mDemos is fixed after
        // the loop above, checking once here is enough.
        findViewById(R.id.demo_center_empty_tv).setVisibility(mDemos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the whole DeviceInfo as a Serializable under "_device_info" and starts the demo
     * display screen through the router.
     */
    private void open(DeviceInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("_device_info", info);
        Router.build("com.bravora.modulemain.activity.display.DemoDisplayActivity").with(bundle).go(this);
    }

    class DemoHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;

        DemoHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.demo_center_name_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is negative (RecyclerView.NO_POSITION) when the holder
                    // has no current position, for example during a layout change; indexing mDemos
                    // with it would throw.
                    if (getAdapterPosition() >= 0) {
                        open(mDemos.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
