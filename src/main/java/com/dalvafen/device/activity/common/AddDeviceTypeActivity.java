/*
 * Lists the ways of adding a device and opens the one tapped. A fixed list of DeviceTypeInfo
 * entries feeds a RecyclerView adapter that shows each entry's name. A tap maps the row back to
 * its entry, and onKindClicked starts either the kind's own add screen or, when the entry has
 * guide ids, AddDeviceGuideActivity, passing the entry along under "INTENT_DEVICE_TYPE". The list
 * is built once per instance and is never changed, so row positions match list indices.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.ConnectDeviceHostActivity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.activity.scan.CodeScanV4Activity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.activity.server.AddIPDeviceActivity;
import com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;

import java.util.Arrays;
import java.util.List;

/**
 * The kinds of device to add: a kind with a guide shows it first (AddDeviceGuideActivity), the
 * others open the screen that adds them.
 */
@Route("com.dalvafen.device.activity.common.AddDeviceTypeActivity")
public class AddDeviceTypeActivity extends BaseActivity {

    /**
     * Shared by every guide() call below, so changing it changes all four guides at once.
     */
    private static final String GUIDE_SIZE = "200 x 150";

    /**
     * The order here is the order on screen. The first four entries call guide() with a text, a
     * flag, the size and one or two images; the last two, ID and IP, set no guide. Arrays.asList
     * gives a fixed-size list, so entries cannot be added or removed at run time.
     */
    private final List<DeviceTypeInfo> mKinds = Arrays.asList(
            new DeviceTypeInfo(DeviceType.WIFI, SrcStringManager.SRC_addDevice_kind_wifi, CodeScanV4Activity.class)
                    .guide(SrcStringManager.SRC_addDevice_guide_flashing, true, GUIDE_SIZE,
                            R.mipmap.device_guide_light_on, R.mipmap.device_guide_light_off),
            new DeviceTypeInfo(DeviceType.SMART_LINK, SrcStringManager.SRC_addDevice_kind_smart_link, WifiInfoSettingActivity.class)
                    .guide(SrcStringManager.SRC_addDevice_guide_flashing, true, GUIDE_SIZE,
                            R.mipmap.device_guide_light_on, R.mipmap.device_guide_light_off),
            new DeviceTypeInfo(DeviceType.AP, SrcStringManager.SRC_addDevice_kind_hotspot, ConnectDeviceHostActivity.class)
                    .guide(SrcStringManager.SRC_addDevice_guide_hotspot, false, GUIDE_SIZE, R.mipmap.device_guide_hotspot),
            new DeviceTypeInfo(DeviceType.WIRED, SrcStringManager.SRC_addDevice_kind_wired, AddLanDeviceActivity.class)
                    .guide(SrcStringManager.SRC_addDevice_guide_wired, false, GUIDE_SIZE, R.mipmap.device_guide_wired),
            new DeviceTypeInfo(DeviceType.ID, SrcStringManager.SRC_addDevice_kind_id, AddIDDeviceActivity.class),
            new DeviceTypeInfo(DeviceType.IP, SrcStringManager.SRC_addDevice_kind_ip, AddIPDeviceActivity.class));

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_device_type);
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        // Each row is the single TextView that the item layout inflates to, since the Holder casts
        // the root view directly.
        RecyclerView list = findViewById(R.id.item_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new CommonItemDecoration(this, R.color.src_line_c9,
                R.dimen.common_utils_divider_height, R.dimen.common_utils_padding_left, R.dimen.padding_0));
        list.setAdapter(new KindAdapter());
    }

    private void onKindClicked(DeviceTypeInfo kind) {
        // The choice depends only on getGuideIds. An empty list sends the tap straight to the
        // kind's target class; a non-empty one shows AddDeviceGuideActivity first.
        Intent intent = new Intent(this, kind.getGuideIds().isEmpty() ? kind.getTargetClass() : AddDeviceGuideActivity.class);
        // The whole entry travels in the intent, so whichever screen opens reads the kind from
        // this one extra key.
        intent.putExtra("INTENT_DEVICE_TYPE", kind);
        startActivity(intent);
    }

    private class KindAdapter extends RecyclerView.Adapter<KindAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With attachToRoot false, the RecyclerView attaches the row itself; parent is passed
            // only so the row's layout params resolve against it.
            return new Holder(LayoutInflater.from(AddDeviceTypeActivity.this).inflate(R.layout.device_item_device_type, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // getNameId is a string resource id, so setText looks the text up from the app's
            // resources.
            holder.mNameTv.setText(mKinds.get(position).getNameId());
        }

        @Override
        public int getItemCount() {
            return mKinds.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView mNameTv;

            Holder(View view) {
                super(view);
                mNameTv = (TextView) view;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time, so
                        // a recycled holder reports its current row. NO_POSITION (-1) is skipped
                        // instead of indexing the list with it.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            onKindClicked(mKinds.get(position));
                        }
                    }
                });
            }
        }
    }
}
