/*
 * Creates and binds the tile holders for the grid style, and hands other view types to the parent
 * adapter's list-style holders. onCreateViewHolder picks a layout and holder by view type.
 * onBindViewHolder shows ads through showAd, calls bind on any tile, and passes the rest to the
 * parent. The tiles form a chain: TileHolder fills the shared fields, CardViewHolder adds one
 * picture, CardViewNVR4 adds four channel pictures, and GatewayViewHolder adds per-channel status
 * buttons on top of the NVR tile. Taps go to the parent's click with a type number, or, for a
 * gateway channel, to mListener with the channel index.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * The device list in its other style (a grid of tiles): a camera's tile with its picture, an
 * NVR's or gateway's tile with four channel pictures. Rows and actions as in
 * {@link DeviceRecyclerAdapter}.
 */
public class DeviceChangeRecyclerAdapter extends DeviceRecyclerAdapter {

    public DeviceChangeRecyclerAdapter(Context context, RecyclerView recyclerView) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Grid and staggered share a holder, and NVR and gateway share the group layout. Every
        // view type not listed, including the camera's, gets the single-picture card.
        switch (viewType) {
            case TYPE_AD:
                return new AdViewHolder(inflater.inflate(R.layout.main_item_device_ad_layout, parent, false));
            case TYPE_ADD:
                return new AddViewHolder(inflater.inflate(R.layout.main_item_device_add_layout, parent, false));
            // The ODM add item uses the same layout as the plain one, and each holder hides the
            // other's parts.
            case TYPE_ADD_ODM:
                return new AddViewODMHolder(inflater.inflate(R.layout.main_item_device_add_layout, parent, false));
            case TYPE_LINEAR:
                return new LinearViewHolder(inflater.inflate(R.layout.main_item_device_small_layout, parent, false));
            case TYPE_GRID:
            case TYPE_STAGGERED:
                return new StaggeredViewHolder(inflater.inflate(R.layout.main_item_device_small_layout, parent, false));
            case TYPE_DEVELOPER:
                return new DeveloperViewHolder(inflater.inflate(R.layout.main_item_device_small_layout, parent, false));
            case TYPE_NVR:
                return new CardViewNVR4(inflater.inflate(R.layout.main_item_device_change_group_layout, parent, false));
            case TYPE_GATEWAY:
                return new GatewayViewHolder(inflater.inflate(R.layout.main_item_device_change_group_layout, parent, false));
            default:
                return new CardViewHolder(inflater.inflate(R.layout.main_item_device_change_card_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceInfo info = mData.get(position);
        // Ads are checked first. Every tile holder, including the gateway one through
        // CardViewNVR4, is a TileHolder, and the bind of its most specific class runs. Linear,
        // staggered, developer and add holders fall through to the parent.
        if (holder instanceof AdViewHolder) {
            showAd(holder.itemView, ((AdViewHolder) holder).itemAdIv, info);
        } else if (holder instanceof TileHolder) {
            ((TileHolder) holder).bind(info);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /** What the tiles share: name, ID, state, offline frame; the name and ID open the cloud. */
    abstract class TileHolder extends RecyclerView.ViewHolder {
        ImageView itemNetworkTipIv;
        TextView itemStateTv;
        TextView itemOfflineTimeTv;
        TextView itemOfflineTv;
        Button itemOfflineBtn;
        FrameLayout itemOfflineFl;
        TextView itemVideoServiceTv;
        TextView itemVideoServiceSubTv;
        Button itemVideoServiceBtn;
        LinearLayout itemVideoServiceLl;
        TextView setNameTv;
        TextView setIdTv;
        ImageView moreIv;
        TextView noFlowTipTv;
        LinearLayout noFlowTipLl;

        TileHolder(View itemView) {
            super(itemView);
            // This runs inside the base constructor with this as the actual holder. CardViewNVR4
            // uses viewStu right after super returns, so its fields are expected to be filled
            // here.
            ButterKnife.bind(this, itemView);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press reports type 2 and returns true, which consumes it so no
                    // ordinary click follows.
                    click(TileHolder.this, v, 2);
                    return true;
                }
            });
        }

        void bind(DeviceInfo info) {
            setNameTv.setText(info.getDeviceName());
            setIdTv.setText(info.getDeviceEseeId());
            itemStateTv.setText(state(info));
            boolean offline = isOffline(info);
            // The offline state drives both the network dot's colour and the offline cover frame.
            itemNetworkTipIv.setImageResource(offline ? R.color.src_text_c5 : R.color.src_text_c11);
            itemOfflineFl.setVisibility(offline ? View.VISIBLE : View.GONE);
            itemOfflineTv.setText(SrcStringManager.SRC_myDevice_offline);
            itemOfflineBtn.setText(SrcStringManager.SRC_help);
            // The 4G usage row shows only when the device has a data allowance above 0.
            itemVideoServiceLl.setVisibility(info.getAllFlow() > 0 ? View.VISIBLE : View.GONE);
            if (info.getAllFlow() > 0) {
                itemVideoServiceTv.setText(R.string.devicelist_item_4g_data);
                itemVideoServiceSubTv.setText(mContext.getString(R.string.devicelist_item_4g_usage, info.getFlow(), info.getAllFlow()));
                itemVideoServiceBtn.setText(R.string.devicelist_item_details);
            }
            // The no-data tip needs an allowance and usage at or above it: flow 500 of 500 shows
            // it, 499 of 500 hides it, and an allowance of 0 always hides it.
            noFlowTipLl.setVisibility(info.getAllFlow() > 0 && info.getFlow() >= info.getAllFlow() ? View.VISIBLE : View.GONE);
            noFlowTipTv.setText(R.string.devicelist_item_no_flow);
        }

        void onClickOfflineHelp(View view) {
            // Offline help, the no-data tip and video service all report the same type 4; only the
            // view passed along differs.
            click(this, view, 4);
        }

        void onClickMore(View view) {
            click(this, view, 13);
        }

        void onCLickNoFlow(View view) {
            click(this, view, 4);
        }
    }

    public class CardViewHolder extends TileHolder {
        JAImageView itemThumbIv;
        ImageView itemPlayIv;
        CardView itemCardView;
        RelativeLayout preViewIv;
        RelativeLayout item_name_id_rl;
        FrameLayout more_function_fl;

        CardViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(DeviceInfo info) {
            super.bind(info);
            // The parent fills the shared fields before the single thumbnail is loaded.
            loadImage(itemThumbIv, info.getThumbPath());
        }

        void onClickBg(View view) {
            click(this, view, 1);
        }

        void onClickCloud(View view) {
            click(this, view, 3);
        }

        void onClickVideoService(View view) {
            click(this, view, 4);
        }
    }

    /** An NVR's tile: its first four channels' pictures. */
    public class CardViewNVR4 extends TileHolder {
        View viewStu;
        JAImageView itemNvr01Iv;
        JAImageView itemNvr02Iv;
        JAImageView itemNvr03Iv;
        JAImageView itemNvr04Iv;
        ImageView itemPlayIv1;
        ImageView itemPlayIv2;
        ImageView itemPlayIv3;
        ImageView itemPlayIv4;
        FrameLayout nvr1Fl;
        FrameLayout nvr2Fl;
        FrameLayout nvr3Fl;
        FrameLayout nvr4Fl;
        FrameLayout moreFunctionFl;
        RelativeLayout itemNameIdRl;
        RelativeLayout itemCardView;
        List<JAImageView> itemThumbIvs;

        CardViewNVR4(View itemView) {
            super(itemView);
            // The stub view is hidden once at creation, not on each bind.
            viewStu.setVisibility(View.GONE);
        }

        @Override
        void bind(DeviceInfo info) {
            super.bind(info);
            String[] thumbPaths = info.getThumbPaths();
            for (int i = 0; i < itemThumbIvs.size(); i++) {
                // Views past the channel count become INVISIBLE, which keeps their space so the
                // four-picture layout holds its shape. For example, a 2-channel NVR shows pictures
                // 0 and 1.
                itemThumbIvs.get(i).setVisibility(i < info.getChannelCount() ? View.VISIBLE : View.INVISIBLE);
                // Each view still gets a path: the one at its index when the array is long enough,
                // otherwise null. With 3 paths, view 2 gets path 2 and view 3 gets null.
                loadImage(itemThumbIvs.get(i), thumbPaths != null && i < thumbPaths.length ? thumbPaths[i] : null);
            }
        }

        void onClickBg(View view) {
            click(this, view, 1);
        }
    }

    /** A gateway's tile: a picture and a sensor-state button per channel. */
    public class GatewayViewHolder extends CardViewNVR4 {
        Button itemStatusBtn1;
        Button itemStatusBtn2;
        Button itemStatusBtn3;
        Button itemStatusBtn4;
        FrameLayout itemStatusBtnFl1;
        FrameLayout itemStatusBtnFl2;
        FrameLayout itemStatusBtnFl3;
        FrameLayout itemStatusBtnFl4;
        List<ImageView> preIvs;
        List<Button> statusBtns;
        List<FrameLayout> statusfls;

        GatewayViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(DeviceInfo info) {
            // The NVR bind runs first, so a gateway also gets its channel pictures.
            super.bind(info);
            for (int i = 0; i < statusfls.size(); i++) {
                // A channel's status frame shows only when that channel exists and the whole
                // device is offline, so an online gateway hides all four.
                statusfls.get(i).setVisibility(i < info.getChannelCount() && isOffline(info) ? View.VISIBLE : View.GONE);
                statusBtns.get(i).setText(SrcStringManager.SRC_myDevice_offline);
            }
        }

        private void tile(View view, int channel, int type) {
            // A tap is ignored when getAdapterPosition is negative (the holder is not tied to a
            // position), when the channel is past the device's count, or when there is no
            // listener.
            int position = getAdapterPosition();
            if (mListener != null && position >= 0 && channel < mData.get(position).getChannelCount()) {
                mListener.onItemItemClick(view, mData.get(position), position, channel, type);
            }
        }

        void onClickgw1(View view) {
            // Picture taps report type 1 and the status buttons report type 11, each with its
            // channel from 0 to 3.
            tile(view, 0, 1);
        }

        void onClickgw2(View view) {
            tile(view, 1, 1);
        }

        void onClickgw3(View view) {
            tile(view, 2, 1);
        }

        void onClickgw4(View view) {
            tile(view, 3, 1);
        }

        void onClickitemStatusBtn1(View view) {
            tile(view, 0, 11);
        }

        void onClickitemStatusBtn2(View view) {
            tile(view, 1, 11);
        }

        void onClickitemStatusBtn3(View view) {
            tile(view, 2, 11);
        }

        void onClickitemStatusBtn4(View view) {
            tile(view, 3, 11);
        }

        void onClickVideoService(View view) {
            click(this, view, 4);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView itemAdIv;
        TextView itemTeachTv;

        AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onClickAdd(View view) {
            // The ad and its tutorial link both report type 1; only the view passed along differs.
            click(this, view, 1);
        }

        void onClickTeach(View view) {
            click(this, view, 1);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        TextView itemTeachTv;
        ImageView itemAddIv;

        AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The plain add item hides the ODM part of the shared layout.
            itemView.findViewById(R.id.item_odm_add_ll).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(R.id.item_add_tv)).setText(SrcStringManager.SRC_addDevice);
        }

        void onClickTeach(View view) {
            click(this, view, 1);
        }

        void onClickAdd(View view) {
            click(this, view, 1);
        }
    }

    public class AddViewODMHolder extends RecyclerView.ViewHolder {
        TextView itemConneectTv;
        TextView itemLanTv;
        TextView itemTeachTv;

        AddViewODMHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The ODM item hides the plain add picture and text of the shared layout.
            itemView.findViewById(R.id.item_add_iv).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_add_tv).setVisibility(View.GONE);
        }

        void onClickTeach(View view) {
            click(this, view, 1);
        }

        void clickConnect(View view) {
            // These two pass layout IDs as the type, unlike the small numbers the other clicks
            // use.
            click(this, view, R.id.item_connected_device_ll);
        }

        void clickLan(View view) {
            click(this, view, R.id.item_lan_scan_ll);
        }
    }

    public class LinearViewHolder extends DeviceRecyclerAdapter.LinearViewHolder {
        /**
         * Adds nothing to the parent's holder; onCreateViewHolder builds it with the small layout.
         */
        LinearViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class StaggeredViewHolder extends DeviceRecyclerAdapter.StaggeredViewHolder {
        /**
         * Adds nothing to the parent's holder; it serves both the grid and staggered types.
         */
        StaggeredViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class DeveloperViewHolder extends DeviceRecyclerAdapter.DeveloperViewHolder {
        /**
         * Adds nothing to the parent's holder and is built with the small layout.
         */
        DeveloperViewHolder(View itemView) {
            super(itemView);
        }
    }
}
