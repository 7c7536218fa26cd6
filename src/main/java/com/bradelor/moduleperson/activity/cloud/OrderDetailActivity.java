/*
 * Fetches one order from the cloud server by the id the screen was started with and fills the
 * detail layout's text views from it. The request's tag is kept so onDestroy can drop the call.
 * The answer arrives off the main thread and is posted through a Handler to the UI thread before
 * showOrder touches any view; a failed request shows a network toast and leaves the fields as the
 * layout has them.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.utils.CloudPriceUtil;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.OrderInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One order as the server keeps it: number, goods, device channel, count, prices, time and
 * whether it is paid.
 */
@Route("com.bradelor.moduleperson.activity.cloud.OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity {

    public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";

    private long mHttpTag;
    /**
     * Created with the activity on the main thread, so its looper is the UI thread that the
     * callback posts to.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_order_detail);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_order_detail);
        // A missing order id is sent as 0; the access token comes from the logged-in user cache.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getOrderInfo(UserCache.getInstance().getAccessToken(),
                getIntent().getIntExtra(INTENT_ORDER_ID, 0), OrderInfo.class, new JAResultListener<Integer, OrderInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final OrderInfo order, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result == JAHttpManager.RESULT_SUCCESS) {
                                    showOrder(order);
                                } else {
                                    Toast.makeText(OrderDetailActivity.this, SrcStringManager.SRC_cloud_network_anomalies, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        JAHttpManager.getInstance().removeCall(mHttpTag);
        super.onDestroy();
    }

    private void showOrder(OrderInfo order) {
        setText(R.id.order_id_tv, String.valueOf(order.getOrder_id()));
        setText(R.id.goods_name_tv, order.getGoods_name());
        // Channels are stored from 0 and shown from 1, so channel 0 reads as channel 1; an empty
        // device id shows the no-device text instead.
        setText(R.id.device_tv, TextUtils.isEmpty(order.getEseeid()) ? getSourceString(SrcStringManager.SRC_cloud_no_device)
                : order.getEseeid() + "  " + getSourceString(SrcStringManager.SRC_channel) + " " + (order.getChannel() + 1));
        setText(R.id.count_tv, String.valueOf(order.getCount()));
        setText(R.id.unit_price_tv, CloudPriceUtil.total(order.getPrice(), 1));
        setText(R.id.total_price_tv, CloudPriceUtil.total(order.getTotal(), 1));
        // create_time is in seconds; the 1000L keeps the product in long, since 1,700,000,000
        // times 1000 would overflow an int.
        setText(R.id.create_time_tv, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(order.getCreate_time() * 1000L)));
        // Any status other than unpaid shows as paid.
        setText(R.id.order_status_tv, getSourceString(order.getStatus() == OrderInfo.STATUS_UNPAID
                ? SrcStringManager.SRC_cloud_order_unpaid : SrcStringManager.SRC_cloud_order_paid));
    }

    /**
     * Each id must name a TextView in person_activity_order_detail.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
