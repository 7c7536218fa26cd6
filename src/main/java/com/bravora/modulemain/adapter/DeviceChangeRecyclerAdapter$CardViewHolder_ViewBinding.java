/*
 * Binds the main device card holder to its item layout. The constructor resolves 21 required child
 * views into the holder's fields. Six of them also get debounced click listeners that forward to
 * the holder's handlers. Those six views are stored in this binding as well, because unbind needs
 * them to remove the listeners after it nulls all 21 holder fields, and unbind works only once.
 */
package com.bravora.modulemain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;

public class DeviceChangeRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder whose fields this binding fills; it becomes null once unbind has run,
     * which is how a repeated unbind is detected.
     */
    private DeviceChangeRecyclerAdapter.CardViewHolder target;
    /**
     * The six view fields hold only the click-bound views, one per listener, so each one can be
     * detached in unbind.
     */
    private View view2131494436;
    private View view2131494523;
    private View view2131494773;
    private View view2131494334;
    private View view2131494416;
    private View view2131494706;

    /**
     * Views are touched and listeners are attached here, so construction belongs on the main
     * thread, as the annotation marks.
     */
    @UiThread
    public DeviceChangeRecyclerAdapter$CardViewHolder_ViewBinding(DeviceChangeRecyclerAdapter.CardViewHolder finalTarget, View source) {
        this.target = finalTarget;
        // The thumbnail is bound as a JAImageView, and findRequiredViewAsType throws if the view
        // at item_thumb_iv is missing or of another class.
        finalTarget.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", JAImageView.class);
        finalTarget.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
        finalTarget.itemNetworkTipIv = Utils.findRequiredViewAsType(source, R.id.item_network_tip_iv, "field 'itemNetworkTipIv'", ImageView.class);
        finalTarget.itemStateTv = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'itemStateTv'", TextView.class);
        finalTarget.itemOfflineTimeTv = Utils.findRequiredViewAsType(source, R.id.item_offline_time_tv, "field 'itemOfflineTimeTv'", TextView.class);
        finalTarget.itemOfflineTv = Utils.findRequiredViewAsType(source, R.id.item_offline_tv, "field 'itemOfflineTv'", TextView.class);
        // For a view that is both a field and a click target, the raw view is found first, then
        // cast into the field, then kept and given a listener, so a failed cast throws before any
        // listener is attached.
        View view = Utils.findRequiredView(source, R.id.item_offline_btn, "field 'itemOfflineBtn' and method 'onClickOfflineHelp'");
        finalTarget.itemOfflineBtn = Utils.castView(view, R.id.item_offline_btn, "field 'itemOfflineBtn'", Button.class);
        this.view2131494436 = view;
        // Because of debouncing, a second tap that arrives before the shared click gate reopens on
        // the next main-thread pass is dropped, so a double tap calls onClickOfflineHelp once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.onClickOfflineHelp(clickedView);
            }
        });
        finalTarget.itemOfflineFl = Utils.findRequiredViewAsType(source, R.id.item_offline_fl, "field 'itemOfflineFl'", FrameLayout.class);
        finalTarget.itemVideoServiceTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_tv, "field 'itemVideoServiceTv'", TextView.class);
        finalTarget.itemVideoServiceSubTv = Utils.findRequiredViewAsType(source, R.id.item_video_service_sub_tv, "field 'itemVideoServiceSubTv'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.item_video_service_btn, "field 'itemVideoServiceBtn' and method 'onClickVideoService'");
        finalTarget.itemVideoServiceBtn = Utils.castView(view2, R.id.item_video_service_btn, "field 'itemVideoServiceBtn'", Button.class);
        this.view2131494523 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.onClickVideoService(clickedView);
            }
        });
        finalTarget.itemVideoServiceLl = Utils.findRequiredViewAsType(source, R.id.item_video_service_ll, "field 'itemVideoServiceLl'", LinearLayout.class);
        // preViewIv is bound as a RelativeLayout, so the holder's field must be declared with a
        // compatible type.
        finalTarget.preViewIv = Utils.findRequiredViewAsType(source, R.id.preView_iv, "field 'preViewIv'", RelativeLayout.class);
        finalTarget.setNameTv = Utils.findRequiredViewAsType(source, R.id.set_name_tv, "field 'setNameTv'", TextView.class);
        finalTarget.setIdTv = Utils.findRequiredViewAsType(source, R.id.set_id_tv, "field 'setIdTv'", TextView.class);
        finalTarget.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageView.class);
        finalTarget.noFlowTipTv = Utils.findRequiredViewAsType(source, R.id.no_flow_tip_tv, "field 'noFlowTipTv'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.no_flow_tip_ll, "field 'noFlowTipLl' and method 'onCLickNoFlow'");
        finalTarget.noFlowTipLl = Utils.castView(view3, R.id.no_flow_tip_ll, "field 'noFlowTipLl'", LinearLayout.class);
        this.view2131494773 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.onCLickNoFlow(clickedView);
            }
        });
        // If any earlier lookup threw, construction stops before this point and none of the
        // listeners below is attached.
        View view4 = Utils.findRequiredView(source, R.id.item_card_view, "field 'itemCardView' and method 'onClickBg'");
        finalTarget.itemCardView = Utils.castView(view4, R.id.item_card_view, "field 'itemCardView'", CardView.class);
        this.view2131494334 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.onClickBg(clickedView);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.item_name_id_rl, "field 'item_name_id_rl' and method 'onClickCloud'");
        finalTarget.item_name_id_rl = Utils.castView(view5, R.id.item_name_id_rl, "field 'item_name_id_rl'", RelativeLayout.class);
        this.view2131494416 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.onClickCloud(clickedView);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.more_function_fl, "field 'more_function_fl' and method 'onClickMore'");
        finalTarget.more_function_fl = Utils.castView(view6, R.id.more_function_fl, "field 'more_function_fl'", FrameLayout.class);
        this.view2131494706 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finalTarget.onClickMore(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local before the null check so that the fields can still be
        // cleared after target itself is set to null.
        DeviceChangeRecyclerAdapter.CardViewHolder finalTarget = this.target;
        if (finalTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent, so even if a later step threw, another
        // unbind call would fail at the guard.
        this.target = null;
        // All 21 holder fields are nulled so that the holder no longer keeps the row's views alive
        // after unbind.
        finalTarget.itemThumbIv = null;
        finalTarget.itemPlayIv = null;
        finalTarget.itemNetworkTipIv = null;
        finalTarget.itemStateTv = null;
        finalTarget.itemOfflineTimeTv = null;
        finalTarget.itemOfflineTv = null;
        finalTarget.itemOfflineBtn = null;
        finalTarget.itemOfflineFl = null;
        finalTarget.itemVideoServiceTv = null;
        finalTarget.itemVideoServiceSubTv = null;
        finalTarget.itemVideoServiceBtn = null;
        finalTarget.itemVideoServiceLl = null;
        finalTarget.preViewIv = null;
        finalTarget.setNameTv = null;
        finalTarget.setIdTv = null;
        finalTarget.moreIv = null;
        finalTarget.noFlowTipTv = null;
        finalTarget.noFlowTipLl = null;
        finalTarget.itemCardView = null;
        finalTarget.item_name_id_rl = null;
        finalTarget.more_function_fl = null;
        // Each listener captured the holder, and clearing it breaks that link; the binding's own
        // reference to the view is dropped next.
        this.view2131494436.setOnClickListener(null);
        this.view2131494436 = null;
        this.view2131494523.setOnClickListener(null);
        this.view2131494523 = null;
        this.view2131494773.setOnClickListener(null);
        this.view2131494773 = null;
        this.view2131494334.setOnClickListener(null);
        this.view2131494334 = null;
        this.view2131494416.setOnClickListener(null);
        this.view2131494416 = null;
        this.view2131494706.setOnClickListener(null);
        this.view2131494706 = null;
    }
}
