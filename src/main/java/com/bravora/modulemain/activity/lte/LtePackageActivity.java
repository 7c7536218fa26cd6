/*
 * Reads the card's package list from the cloud once when the screen opens and turns each package
 * into one row of a read-only list. The request is keyed by the card ICCID, taken from the
 * device's settings document, and by the device's ID. The answer arrives in a listener and is
 * handed to showPackages on the UI thread. A refused, empty or late answer leaves the list
 * untouched with no message. iccid is package-visible, so the recharge screen builds its requests
 * the same way.
 */
package com.bravora.modulemain.activity.lte;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.pojo.PackageListInfo;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every data package of a 4G card, the ones in use and the ones used up.
 */
@Route("com.bravora.modulemain.activity.lte.LtePackageActivity")
public class LtePackageActivity extends BaseActivity {

    private SettingItemRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_layout);
        bindFinish();
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package));
        // The list loads once and has no pull-to-refresh, so the swipe layout is switched off.
        findViewById(R.id.swipe_refresh_layout).setEnabled(false);
        mAdapter = new SettingItemRecyclerAdapter(this);
        JARecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // The caller must pass the device under BUNDLE_DEVICE_INFO, because it is used straight
        // away to build the request below.
        DeviceInfo deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("BUNDLE_DEVICE_INFO");
        OpenAPIManager.getInstance().getIOTController().getPackageList(iccid(deviceInfo), deviceInfo.getDeviceEseeId(),
                PackageListInfo.class, new JAResultListener<Integer, PackageListInfo>() {
                    @Override
                    public void onResultBack(Integer status, final PackageListInfo info, IOException error) {
                        // Rows and views are touched only on the UI thread, whatever thread the
                        // listener is called on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showPackages(info);
                            }
                        });
                    }
                });
    }

    /** The card's ICCID as the device reports it, empty when unknown (the device then finds it). */
    static String iccid(DeviceInfo deviceInfo) {
        RemoteInfo remoteInfo = deviceInfo.getRemoteInfo();
        // Any link of the chain may be null, and the first missing one gives the empty string. For
        // example, a document with an IPCam but no Lte section returns "".
        if (remoteInfo == null || remoteInfo.getIPCam() == null || remoteInfo.getIPCam().getLte() == null
                || remoteInfo.getIPCam().getLte().getICCID() == null) {
            return "";
        }
        return remoteInfo.getIPCam().getLte().getICCID();
    }

    private void showPackages(PackageListInfo info) {
        // The screen may have closed while the request was out. An answer whose ack is not the
        // string "200", or that carries no data, also leaves the list as it was.
        if (isDestroyed() || info == null || !"200".equals(info.getAck()) || info.getData() == null) {
            return;
        }
        List<SettingItemInfo> data = new ArrayList<>();
        for (PackageListInfo.DataBean bean : info.getData()) {
            // Status 1 marks the package in use and shows it in the accent colour. Any other
            // status reads as used up and takes the faded text colour set two lines below.
            SettingItemInfo item = SettingItemRecyclerAdapter.addItem(2, bean.getPackageName(), getSourceString(
                    bean.getStatus() == 1 ? SrcStringManager.SRC_devicesetting_4G_card_package_in_use
                            : SrcStringManager.SRC_devicesetting_4G_card_package_used));
            item.setNextIcon(false);
            item.setContentColor(bean.getStatus() == 1 ? R.color.src_c1 : R.color.src_text_c3);
            data.add(item);
        }
        mAdapter.setItemData(data);
        // The list is made visible only here, after a usable answer has filled the adapter.
        findViewById(R.id.recycler_view).setVisibility(View.VISIBLE);
    }
}
