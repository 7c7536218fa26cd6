/*
 * Runs the checkout of one package: it shows the device channel and count from the intent, fetches
 * the goods list to find the chosen goods id's name and price, and on submit asks the server to
 * create the order. The submit button stays disabled until the goods are found, is disabled again
 * while an order request runs and comes back on failure. Both requests keep their tag in mHttpTag
 * and post their answer to the UI thread through mHandler; a created order opens
 * OrderDetailActivity and closes this screen.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.utils.CloudPriceUtil;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.GoodsListInfo;
import com.dalvafen.http.pojo.cloud.OrderInfo;

import java.io.IOException;

/**
 * The checkout of a package (from the store page or a renewal): the goods, the device channel,
 * the count and the total; submitting makes the order on the server, which stays unpaid as no
 * payment service exists, and shows it.
 */
@Route("com.bradelor.moduleperson.activity.cloud.OrderPayActivity")
public class OrderPayActivity extends BaseActivity {

    public static final String INTENT_GOODS_ID = "INTENT_GOODS_ID";
    public static final String INTENT_COUNT = "INTENT_COUNT";
    /** The service renewed, 0 for a new one. */
    public static final String INTENT_CLOUD_ID = "INTENT_CLOUD_ID";

    private TextView mGoodsNameTv;
    private TextView mDeviceTv;
    private TextView mCountTv;
    private TextView mUnitPriceTv;
    private TextView mTotalPriceTv;
    private Button mSubmitBtn;

    private int mGoodsId;
    /**
     * Number of packages ordered; when the intent omits it, it is 1.
     */
    private int mCount;
    private String mEseeId;
    private int mChannel;
    private int mCloudId;
    /**
     * Holds only the latest request's tag, since submitOrder overwrites the goods request's tag,
     * so onDestroy drops only that one.
     */
    private long mHttpTag;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_order_pay);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_order_confirm);
        mGoodsNameTv = findViewById(R.id.goods_name_tv);
        mDeviceTv = findViewById(R.id.device_tv);
        mCountTv = findViewById(R.id.count_tv);
        mUnitPriceTv = findViewById(R.id.unit_price_tv);
        mTotalPriceTv = findViewById(R.id.total_price_tv);
        mSubmitBtn = findViewById(R.id.submit_btn);
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });

        mGoodsId = getIntent().getIntExtra(INTENT_GOODS_ID, 0);
        mCount = getIntent().getIntExtra(INTENT_COUNT, 1);
        mEseeId = getIntent().getStringExtra(CloudStoreActivity02.INTENT_ESEEID);
        mChannel = getIntent().getIntExtra(CloudStoreActivity02.INTENT_CHANNEL, 0);
        mCloudId = getIntent().getIntExtra(INTENT_CLOUD_ID, 0);

        // An empty or missing id, including the empty text the store passes for no device, shows
        // the no-device text; channels show one higher than stored.
        mDeviceTv.setText(TextUtils.isEmpty(mEseeId) ? getSourceString(SrcStringManager.SRC_cloud_no_device)
                : mEseeId + "  " + getSourceString(SrcStringManager.SRC_channel) + " " + (mChannel + 1));
        mCountTv.setText(String.valueOf(mCount));
        // Without a price the order can't be confirmed, so submitting waits until loadGoods finds
        // the goods.
        mSubmitBtn.setEnabled(false);
        loadGoods();
    }

    @Override
    protected void onDestroy() {
        JAHttpManager.getInstance().removeCall(mHttpTag);
        super.onDestroy();
    }

    private void loadGoods() {
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getGoodsList(VRCamOpenApi.REAL_APP_BUNDLE,
                GoodsListInfo.class, new JAResultListener<Integer, GoodsListInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final GoodsListInfo info, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The goods id is matched by a walk over the whole list; a failed
                                // request, a null list or no match all fall through to the toast
                                // and leave submit disabled.
                                if (result == JAHttpManager.RESULT_SUCCESS && info.getList() != null) {
                                    for (GoodsInfo goods : info.getList()) {
                                        if (goods.getGoods_id() == mGoodsId) {
                                            showGoods(goods);
                                            return;
                                        }
                                    }
                                }
                                Toast.makeText(OrderPayActivity.this, SrcStringManager.SRC_cloud_network_anomalies, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    private void showGoods(GoodsInfo goods) {
        mGoodsNameTv.setText(goods.getGoods_name());
        mUnitPriceTv.setText(CloudPriceUtil.total(goods.getPrice(), 1));
        // The unit line passes a count of 1 and the total line the chosen count, so with count 3
        // the total line passes 3 for the same price.
        mTotalPriceTv.setText(CloudPriceUtil.total(goods.getPrice(), mCount));
        mSubmitBtn.setEnabled(true);
    }

    private void submitOrder() {
        // Disabling first means a second tap can't send a second order while this one is in
        // flight.
        mSubmitBtn.setEnabled(false);
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getCloudController().createOrder(UserCache.getInstance().getAccessToken(),
                mGoodsId, mCount, mEseeId == null ? "" : mEseeId, mChannel, mCloudId, OrderInfo.class,
                new JAResultListener<Integer, OrderInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final OrderInfo order, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                if (result == JAHttpManager.RESULT_SUCCESS) {
                                    Router.build("com.bradelor.moduleperson.activity.cloud.OrderDetailActivity")
                                            .with(OrderDetailActivity.INTENT_ORDER_ID, order.getOrder_id())
                                            .go(OrderPayActivity.this);
                                    // Closing the checkout means Back from the detail skips past
                                    // it instead of offering the order again.
                                    finish();
                                } else {
                                    mSubmitBtn.setEnabled(true);
                                    // An answer with a body shows its error code as text; with no
                                    // body the network toast is shown.
                                    Toast.makeText(OrderPayActivity.this, order != null
                                            ? ServerErrorCodeToString.getBackString(OrderPayActivity.this, order.getError())
                                            : getSourceString(SrcStringManager.SRC_cloud_network_anomalies), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }
}
