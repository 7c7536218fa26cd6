/*
 * Finds devices on the local network and adds the tapped one to the account. search() clears the
 * list and asks JAConnector for devices, appending each report to mDevices, which the adapter
 * shows row by row; the hint reads "searching" until the search ends. A tap builds a fresh
 * DeviceSetupInfo from the row's ID and runs the ADD steps of DeviceTaskActivity behind a loading
 * dialog, ending on the success or failure screen.
 */
package com.dalvafen.device.activity.discover;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.OnSearchDeviceListener;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the LAN for devices and adds the one tapped (by its ID). "Search" in the title bar
 * searches again.
 */
@Route("com.dalvafen.device.activity.discover.AddLanDeviceActivity")
public class AddLanDeviceActivity extends DeviceTaskActivity {

    /** The devices found, each {ID, "ip:port"}. */
    private final List<String[]> mDevices = new ArrayList<>();
    /**
     * The adapter reads mDevices directly, so every change to that list is followed by a notify
     * call.
     */
    private final LanDeviceAdapter mAdapter = new LanDeviceAdapter();
    private TextView mHintTv;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_lan_device;
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_lan_devices));
        mHintTv = findViewById(R.id.hint_tv);
        RecyclerView list = findViewById(R.id.item_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new CommonItemDecoration(this, R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.padding_0));
        list.setAdapter(mAdapter);
        // Showing the right slot and labelling it turns it into the Search button.
        findViewById(R.id.common_title_right_fl).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.common_title_right_tv)).setText(SrcStringManager.SRC_addDevice_search);
        findViewById(R.id.common_title_right_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // The first search starts as soon as the screen is set up, without a tap.
        search();
    }

    private void search() {
        // Clearing and notifying together empty the rows on screen, so a new search starts from an
        // empty list.
        mDevices.clear();
        mAdapter.notifyDataSetChanged();
        mHintTv.setVisibility(View.VISIBLE);
        mHintTv.setText(SrcStringManager.SRC_addDevice_searching);
        JAConnector.searchDevice(new OnSearchDeviceListener() {
            @Override
            public void onSearchDevice(String connectKey, String ip, int port) {
                // Each report appends one row, and notifyItemInserted with the new last index (0
                // for the first device, 1 for the second) refreshes only that row. A device
                // reported twice appears twice, since IDs are not compared.
                mDevices.add(new String[]{connectKey, ip + ":" + port});
                mAdapter.notifyItemInserted(mDevices.size() - 1);
            }

            @Override
            public void onSearchFinish() {
                // With no devices, the hint switches from searching to the no-devices text;
                // otherwise the hint is hidden and only the rows remain.
                if (mDevices.isEmpty()) {
                    mHintTv.setText(SrcStringManager.SRC_addDevice_lan_none);
                } else {
                    mHintTv.setVisibility(View.GONE);
                }
            }
        });
    }

    private void add(String eseeId) {
        // A new DeviceSetupInfo per tap, holding only the ID, so nothing from an earlier add
        // carries over.
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(eseeId);
        // The dialog stays up until onTasksDone or onTaskError dismisses it.
        showLoading();
        startTasks(DeviceSetupType.ADD);
    }

    @Override
    protected void onTasksDone() {
        dismissLoading();
        openSuccess();
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object error) {
        // The failure screen is opened for a result; its retry reruns ADD with the same mSetupInfo
        // through DeviceTaskActivity.onActivityResult.
        dismissLoading();
        openFailed((TaskErrorInfo) error);
    }

    private class LanDeviceAdapter extends RecyclerView.Adapter<LanDeviceAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(AddLanDeviceActivity.this).inflate(R.layout.device_item_lan_device, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Index 0 is the ID and index 1 the "ip:port" text, matching the array built in
            // onSearchDevice.
            holder.mIdTv.setText(mDevices.get(position)[0]);
            holder.mAddressTv.setText(mDevices.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return mDevices.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView mIdTv;
            final TextView mAddressTv;

            Holder(View view) {
                super(view);
                mIdTv = view.findViewById(R.id.item_name_tv);
                mAddressTv = view.findViewById(R.id.content_tv);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // Only the ID at index 0 is used to add; the address is for display.
                            add(mDevices.get(position)[0]);
                        }
                    }
                });
            }
        }
    }
}
