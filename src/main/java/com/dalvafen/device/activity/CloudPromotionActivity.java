/*
 * Shows a cloud-storage promotion for a device being set up, using the DeviceSetupInfo passed in
 * the launching intent. The buy button opens the cloud store screen for a result, passing the
 * device's ids and channel data. The use button, after 500 ms, runs the same final step that
 * onActivityResult runs when the store returns: it sends a local "action_device_info_updated"
 * broadcast carrying the device's connect id, then calls backToFirstActivity(true). The back key
 * is consumed, so it cannot close this screen.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(value = "com.dalvafen.device.activity.CloudPromotionActivity")
public class CloudPromotionActivity extends BaseActivity {

    /**
     * Extra key under which the caller must put a serializable DeviceSetupInfo. initView and both
     * button paths read it.
     */
    public static final String INTENT_SETUP_INFO = "intent_setup_info";

    private static final String TAG = "CloudPromotionActivity";
    /**
     * Request code for the store screen. onActivityResult does not compare it, so any result that
     * arrives runs the final step.
     */
    private static final int REQUEST_CLOUD_STORE = 0x12;

    @BindView(R2.id.adv_iv)
    ImageView mAdvIv;
    @BindView(R2.id.buy_tv)
    TextView mBuyTv;
    @BindView(R2.id.use_tv)
    TextView mUseTv;

    private Handler mHandler = new Handler();
    private DeviceSetupInfo mSetupInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The system status bar is removed before the layout is set.
        StatusBarCompatUtil.setNoSystemStatusBar(this);
        setContentView(R.layout.device_activity_cloud_promotion);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(INTENT_SETUP_INFO);
    }

    private void initView() {
        // The banner image is loaded only when a cloud URL is present. skipMemoryCache(true) stops
        // Glide from serving it from its in-memory cache.
        if (!TextUtils.isEmpty(mSetupInfo.getCloudUrl())) {
            Glide.with(this)
                    .load(mSetupInfo.getCloudUrl())
                    .skipMemoryCache(true)
                    .into(mAdvIv);
        }
        mBuyTv.setText(SrcStringManager.SRC_cloud_buy_storage);
        mUseTv.setText(SrcStringManager.SRC_cloud_start_use);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity is not finished by it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R2.id.buy_tv, R2.id.use_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both buttons share this handler, which tells them apart by the clicked view's id.
        if (id == R.id.buy_tv) {
            // The store screen is opened by route name with the device id, trial status, channel
            // and channel count. Its result comes back through onActivityResult.
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02")
                    .with("INTENT_TAG", 1)
                    .with("INTENT_ESEEID", mSetupInfo.getEseeId())
                    .with("INTENT_TRIAL_STATUS", mSetupInfo.getCloudTrialStatus())
                    .with("INTENT_CHANNEL", mSetupInfo.getCloudChannel())
                    .with("INTENT_CHANNEL_COUNT", mSetupInfo.getChannelCount())
                    .requestCode(REQUEST_CLOUD_STORE)
                    .go(this);
        } else if (id == R.id.use_tv) {
            // The final step is posted to run 500 ms later on this activity's handler instead of
            // running at once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    // Receivers of the broadcast find the updated device by its connect id under
                    // this key.
                    bundle.putString("key_action_update_device_connect_key", mSetupInfo.getConnectId());

                    Intent updateIntent = new Intent("action_device_info_updated");
                    updateIntent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(CloudPromotionActivity.this).sendBroadcast(updateIntent);
                    backToFirstActivity(true);
                }
            }, 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same broadcast-and-return step as the use button, run at once whatever the request or
        // result code.
        Bundle bundle = new Bundle();
        bundle.putString("key_action_update_device_connect_key", mSetupInfo.getConnectId());

        Intent updateIntent = new Intent("action_device_info_updated");
        updateIntent.putExtras(bundle);
        LocalBroadcastManager.getInstance(CloudPromotionActivity.this).sendBroadcast(updateIntent);
        backToFirstActivity(true);
    }
}
