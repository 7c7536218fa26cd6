/*
 * Connects RenewBottomDialog's fields to views under a given source view and sends clicks on three
 * views to its handlers. Image, text, layout and recycler fields are looked up and cast to their
 * expected types. The minus frame, confirm button and plus frame each get a debounced listener
 * that passes the clicked view to onClickMinus, onClickComfirm or onClickAdd. unbind nulls every
 * field, removes the three listeners and may run only once.
 */
package com.bradelor.moduleperson.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class RenewBottomDialog_ViewBinding implements Unbinder {
    private RenewBottomDialog target;

    /**
     * The three click views are kept so unbind can remove their listeners; the plus frame is
     * stored only here because the dialog has no field for it.
     */
    private View view2131493901;
    private View view2131493448;
    private View view2131494091;

    /**
     * There is no single-argument constructor, so the caller must pass a root that contains every
     * listed id.
     */
    @UiThread
    public RenewBottomDialog_ViewBinding(final RenewBottomDialog target, View source) {
        this.target = target;

        View view;
        target.mCloudIv = Utils.findRequiredViewAsType(source, R.id.cloud_iv, "field 'mCloudIv'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.cloud_name_tv, "field 'mNameTv'", TextView.class);
        target.mRetensionTv = Utils.findRequiredViewAsType(source, R.id.retension_tv, "field 'mRetensionTv'", TextView.class);
        target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.service_length_tv, "field 'mLengthTv'", TextView.class);
        target.mUnitPrTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'mUnitPrTv'", TextView.class);
        target.mBuyCountTv = Utils.findRequiredViewAsType(source, R.id.buy_count_tv, "field 'mBuyCountTv'", TextView.class);
        // The minus image and its frame are separate views; clicks are taken by the frame, not by
        // the image inside it.
        target.mMinusIv = Utils.findRequiredViewAsType(source, R.id.minus_iv, "field 'mMinusIv'", ImageView.class);
        // The description names both the field and the handler, because this view serves as both.
        view = Utils.findRequiredView(source, R.id.minus_fl, "field 'mMinusFl' and method 'onClickMinus'");
        target.mMinusFl = Utils.castView(view, R.id.minus_fl, "field 'mMinusFl'", FrameLayout.class);
        view2131493901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMinus(p0);
            }
        });
        target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'mAmountTv'", TextView.class);
        target.mMsgLl = Utils.findRequiredViewAsType(source, R.id.select_time_ll, "field 'mMsgLl'", LinearLayout.class);
        target.mSelectLengthTv = Utils.findRequiredViewAsType(source, R.id.select_service_length_tv, "field 'mSelectLengthTv'", TextView.class);
        // Both recyclers use JARecyclerView from commonutils, so the cast expects that class
        // rather than a plain RecyclerView.
        target.mRenewRecycleView = Utils.findRequiredViewAsType(source, R.id.renew_recyclerview, "field 'mRenewRecycleView'", JARecyclerView.class);
        target.mChannelLl = Utils.findRequiredViewAsType(source, R.id.channel_ll, "field 'mChannelLl'", LinearLayout.class);
        target.mSelectChannelTv = Utils.findRequiredViewAsType(source, R.id.select_channel_tv, "field 'mSelectChannelTv'", TextView.class);
        target.mChannelRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recyclerview, "field 'mChannelRecyclerView'", JARecyclerView.class);
        target.mTotalPrTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPrTv'", TextView.class);
        // The id, field and handler all keep the spelling comfirm, so any rename must change the
        // layout id, the dialog field and the handler together.
        view = Utils.findRequiredView(source, R.id.comfirm_btn, "field 'mComfirmBtn' and method 'onClickComfirm'");
        target.mComfirmBtn = Utils.castView(view, R.id.comfirm_btn, "field 'mComfirmBtn'", Button.class);
        view2131493448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickComfirm(p0);
            }
        });
        // Only a method is bound here, with no field and no cast, so unbind has no mPlusFl to
        // clear.
        view = Utils.findRequiredView(source, R.id.plus_fl, "method 'onClickAdd'");
        view2131494091 = view;
        // Like the other two click views, this one is debounced, so rapid taps on plus register
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAdd(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind throws.
        RenewBottomDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, including those bound together with a
        // handler.
        target.mCloudIv = null;
        target.mNameTv = null;
        target.mRetensionTv = null;
        target.mLengthTv = null;
        target.mUnitPrTv = null;
        target.mBuyCountTv = null;
        target.mMinusIv = null;
        target.mMinusFl = null;
        target.mAmountTv = null;
        target.mMsgLl = null;
        target.mSelectLengthTv = null;
        target.mRenewRecycleView = null;
        target.mChannelLl = null;
        target.mSelectChannelTv = null;
        target.mChannelRecyclerView = null;
        target.mTotalPrTv = null;
        target.mComfirmBtn = null;

        // Listeners are removed from all three stored views, including the plus frame, which has
        // no field.
        view2131493901.setOnClickListener(null);
        view2131493901 = null;
        view2131493448.setOnClickListener(null);
        view2131493448 = null;
        view2131494091.setOnClickListener(null);
        view2131494091 = null;
    }
}
