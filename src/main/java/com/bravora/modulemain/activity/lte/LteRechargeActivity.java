/*
 * Lists the recharge packages the cloud offers for the card, lets the user tick one, and sends a
 * recharge request when the bottom bar is tapped. The list is fetched once in onCreate with the
 * same ICCID and device ID as the package screen. mPackages holds that answer and mSelected the
 * tapped row, and showPackages rebuilds every row from both. pay refuses to start without a choice
 * and shows the loading dialog while the request is out. It then either toasts that payment did
 * not go through, leaving the screen open, or returns the result and closes.
 */
package com.bravora.modulemain.activity.lte;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.pojo.LteRechargeInfo;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Buys a data package for a 4G card: the packages on sale, one chosen, then paid through the
 * cloud. The result "bundle_recharge_result" is true only for a paid recharge.
 */
@Route("com.bravora.modulemain.activity.lte.LteRechargeActivity")
public class LteRechargeActivity extends BaseActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    private DeviceInfo mDeviceInfo;
    private SettingItemRecyclerAdapter mAdapter;
    /**
     * Starts empty so that showPackages and the adapter have nothing to draw before the answer
     * arrives. The answer's list replaces it whole.
     */
    private List<LteRechargeInfo.DataBean> mPackages = new ArrayList<>();
    /**
     * Index of the chosen row in mPackages. It is -1 until a row is tapped, and pay reads -1 as no
     * choice made.
     */
    private int mSelected = -1;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_device_ap_info);
        bindFinish();
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_Traffic_recharge));
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("BUNDLE_DEVICE_INFO");
        findViewById(R.id.swipe_refresh_layout).setEnabled(false);
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        JARecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        TextView payTv = findViewById(R.id.bottom_tv);
        // The layout's bottom text view serves as the pay button: accent background, pay label,
        // and a tap that calls pay.
        payTv.setBackgroundColor(getResources().getColor(R.color.src_c1));
        payTv.setText(SrcStringManager.SRC_devicesetting_4G_card_recharge_pay);
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Built once here. pay shows it, and either the recharge answer or onDestroy dismisses it.
        mLoadingDialog = new LoadingDialog(this);

        OpenAPIManager.getInstance().getIOTController().getRechargeList(LtePackageActivity.iccid(mDeviceInfo),
                mDeviceInfo.getDeviceEseeId(), LteRechargeInfo.class, new JAResultListener<Integer, LteRechargeInfo>() {
                    @Override
                    public void onResultBack(Integer status, final LteRechargeInfo info, IOException error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Here the ack is compared as a number, unlike the string on the
                                // package screen. Any ack but 200, or a missing list, keeps the
                                // list empty.
                                if (!isDestroyed() && info != null && info.getAck() == 200 && info.getData() != null) {
                                    mPackages = info.getData();
                                    showPackages();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    private void showPackages() {
        List<SettingItemInfo> data = new ArrayList<>();
        for (int i = 0; i < mPackages.size(); i++) {
            // Each row shows the package name with its price as the content. The tick goes on the
            // row whose index equals mSelected, so at -1 no row has it.
            SettingItemInfo item = SettingItemRecyclerAdapter.addItem(2, mPackages.get(i).getPackageName(), mPackages.get(i).getPrice());
            item.setNextIcon(false);
            item.setSuccessIcon(i == mSelected);
            data.add(item);
        }
        mAdapter.setItemData(data);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo info, int position) {
        // Tapping only moves the choice and redraws the ticks; nothing is sent until the pay bar
        // is tapped.
        mSelected = position;
        showPackages();
    }

    private void pay() {
        // With no row chosen, a toast asks for a choice and no request goes out.
        if (mSelected < 0) {
            AlertToast.makeText(this, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_recharge_choose), Toast.LENGTH_SHORT).show();
            return;
        }
        mLoadingDialog.show();
        // The package is sent by its package_id, looked up through the chosen row index in
        // mPackages.
        OpenAPIManager.getInstance().getIOTController().recharge(LtePackageActivity.iccid(mDeviceInfo),
                mDeviceInfo.getDeviceEseeId(), mPackages.get(mSelected).getPackage_id(), LteRechargeInfo.class,
                new JAResultListener<Integer, LteRechargeInfo>() {
                    @Override
                    public void onResultBack(Integer status, final LteRechargeInfo info, IOException error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A closed screen gets no toast and no result, and onDestroy has
                                // already dismissed the dialog.
                                if (isDestroyed()) {
                                    return;
                                }
                                mLoadingDialog.dismiss();
                                // The recharge counts as paid only when ack is 200 and paid is 1.
                                // A null answer also counts as unpaid, and the screen stays open
                                // so the user can try again.
                                boolean paid = info != null && info.getAck() == 200 && info.getPaid() == 1;
                                if (!paid) {
                                    AlertToast.makeText(LteRechargeActivity.this,
                                            getSourceString(SrcStringManager.SRC_devicesetting_4G_card_recharge_unpaid),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                setResult(RESULT_OK, new Intent().putExtra("bundle_recharge_result", true));
                                finish();
                            }
                        });
                    }
                });
    }
}
