/*
 * Shows a bottom sheet for renewing one cloud service: it fetches the goods list, keeps those of
 * the service's type kind, and lets the user pick one and a count of at least 1, showing length,
 * unit price and total. The selected index and count are shared by the list adapter, the count
 * buttons and showCount, which redraws from them after every change. Confirm opens the order
 * payment screen with the chosen goods, count and the service's binding, then closes, and closing
 * also drops the goods request by its tag.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02;
import com.bradelor.moduleperson.activity.cloud.OrderPayActivity;
import com.bradelor.moduleperson.pojo.CloudServiceInfo;
import com.bradelor.moduleperson.utils.CloudPriceUtil;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.GoodsListInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The renewal sheet of a service: a package of its kind (length and price), how many, and the
 * total (unit price times count); confirming goes to the order's checkout.
 */
public class RenewBottomDialog extends CommonDialog {

    ImageView mCloudIv;
    TextView mNameTv;
    TextView mRetensionTv;
    TextView mLengthTv;
    TextView mUnitPrTv;
    TextView mBuyCountTv;
    ImageView mMinusIv;
    FrameLayout mMinusFl;
    TextView mAmountTv;
    LinearLayout mMsgLl;
    TextView mSelectLengthTv;
    JARecyclerView mRenewRecycleView;
    LinearLayout mChannelLl;
    TextView mSelectChannelTv;
    JARecyclerView mChannelRecyclerView;
    TextView mTotalPrTv;
    Button mComfirmBtn;

    private final CloudServiceInfo mInfo;
    private final List<GoodsInfo> mGoods = new ArrayList<>();
    /**
     * Built with the constructing thread's looper, so the network result is handled on that
     * thread, where the views may be touched.
     */
    private final Handler mHandler = new Handler();
    /**
     * Index into mGoods; it stays 0 until a row is tapped, so the first matching goods is
     * preselected.
     */
    private int mSelected;
    /**
     * Never below 1: minus stops at 1 and add only increases it.
     */
    private int mCount = 1;
    private long mHttpTag;

    public RenewBottomDialog(Context context, CloudServiceInfo info) {
        super(context);
        mInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_dialog_renew_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView, since binding looks the views up in the content just set.
        ButterKnife.bind(this);
        mNameTv.setText(mInfo.getCloud_name());
        mRetensionTv.setText(mContext.getString(SrcStringManager.SRC_cloud_days, mInfo.getCloud_video()));
        mRenewRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRenewRecycleView.setAdapter(new GoodsAdapter());
        // Stays disabled until goods of the service's kind arrive, so confirm never reads from an
        // empty mGoods.
        mComfirmBtn.setEnabled(false);
        // Draws the count now; the prices wait for the goods.
        showCount();
        loadGoods();
    }

    @Override
    public void dismiss() {
        // Drops the pending goods request by its tag before closing.
        JAHttpManager.getInstance().removeCall(mHttpTag);
        super.dismiss();
    }

    /**
     * The goods on sale of the service's kind.
     */
    private void loadGoods() {
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getGoodsList(VRCamOpenApi.REAL_APP_BUNDLE,
                GoodsListInfo.class, new JAResultListener<Integer, GoodsListInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final GoodsListInfo info, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A failed request or a reply without a list shows a network toast
                                // and leaves confirm disabled.
                                if (result != JAHttpManager.RESULT_SUCCESS || info.getList() == null) {
                                    Toast.makeText(mContext, SrcStringManager.SRC_cloud_network_anomalies, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                for (GoodsInfo goods : info.getList()) {
                                    // Only goods of the same type kind as the service are offered;
                                    // if none match, the list stays empty and confirm stays
                                    // disabled.
                                    if (goods.getType_kind() == mInfo.getType_kind()) {
                                        mGoods.add(goods);
                                    }
                                }
                                mRenewRecycleView.getAdapter().notifyDataSetChanged();
                                mComfirmBtn.setEnabled(!mGoods.isEmpty());
                                showCount();
                            }
                        });
                    }
                });
    }

    private void showCount() {
        mAmountTv.setText(String.valueOf(mCount));
        // The minus icon is dimmed at a count of 1, where minus does nothing.
        mMinusIv.setAlpha(mCount > 1 ? 1f : 0.3f);
        if (mGoods.isEmpty()) {
            return;
        }
        GoodsInfo goods = mGoods.get(mSelected);
        mLengthTv.setText(mContext.getString(SrcStringManager.SRC_cloud_days, goods.getDays()));
        // The unit line uses a count of 1 and the total line the current count, so 3 of a package
        // show its price once and the sum for three.
        mUnitPrTv.setText(CloudPriceUtil.total(goods.getPrice(), 1));
        mTotalPrTv.setText(CloudPriceUtil.total(goods.getPrice(), mCount));
    }

    void onClickMinus(View view) {
        if (mCount > 1) {
            mCount--;
            showCount();
        }
    }

    void onClickAdd(View view) {
        mCount++;
        showCount();
    }

    void onClickComfirm(View view) {
        CloudServiceInfo.BindStatusBean bind = mInfo.getBind_status();
        // Opens checkout with goods id, count and service id; with no binding it sends an empty id
        // and channel 0, and with a binding that has no id it sends an empty id.
        Router.build("com.bradelor.moduleperson.activity.cloud.OrderPayActivity")
                .with(OrderPayActivity.INTENT_GOODS_ID, mGoods.get(mSelected).getGoods_id())
                .with(OrderPayActivity.INTENT_COUNT, mCount)
                .with(OrderPayActivity.INTENT_CLOUD_ID, mInfo.getCloud_id())
                .with(CloudStoreActivity02.INTENT_ESEEID, bind != null && bind.getEseeid() != null ? bind.getEseeid() : "")
                .with(CloudStoreActivity02.INTENT_CHANNEL, bind != null ? bind.getChannel() : 0)
                .go(mContext);
        // Closes the sheet once the payment screen has been started, which also drops any request
        // still running.
        dismiss();
    }

    private class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_renew_goods, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            GoodsInfo goods = mGoods.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(goods.getGoods_name() + "  " + CloudPriceUtil.total(goods.getPrice(), 1));
            textView.setSelected(position == mSelected);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position at tap time; notifyDataSetChanged
                    // rebinds every row so the old selection is cleared and the new one marked,
                    // and showCount updates the prices.
                    mSelected = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    showCount();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mGoods.size();
        }
    }
}
