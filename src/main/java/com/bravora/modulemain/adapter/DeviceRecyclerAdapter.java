/*
 * Shows a list of DeviceInfo entries in a RecyclerView. getItemViewType picks a row kind from the
 * entry's item type, or else from its base device type. onCreateViewHolder then inflates one of
 * four layouts; several holders share one layout and hide the parts they do not use.
 * onBindViewHolder hands device rows to DeviceHolder.bind. The add and ad rows are handled inline.
 * Every tap goes through click and infoAt, which look up the row's entry at tap time and pass it
 * with an action code to the single OnItemClickListener. The local-mode, disabled-item and focus
 * flags are read only while binding, so changing them shows after the next notify.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulesrc.SrcStringManager;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device list's rows: a card per device (camera, NVR, gateway with its channel tiles), or the
 * linear, staggered and developer styles; the add row and the ad row. Taps go to the
 * {@link OnItemClickListener} with an action code: 1 open (the row, add, guide video, ad),
 * 2 device menu (long press), 3 cloud, 4 help / 4G data, 5 share, 6 messages, 7 playback,
 * 8 settings, 12 NVR firmware repair, 13 more functions, and the ids of the white-label add row.
 */
public class DeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType. TYPE_LINEAR to TYPE_DEVELOPER double as item-type
     * values on DeviceInfo, because getItemViewType returns those item types unchanged.
     */
    static final int TYPE_CARD = 0;
    static final int TYPE_LINEAR = 1;
    static final int TYPE_GRID = 2;
    static final int TYPE_STAGGERED = 3;
    static final int TYPE_DEVELOPER = 4;
    static final int TYPE_ADD = 5;
    static final int TYPE_NVR = 6;
    static final int TYPE_GATEWAY = 7;
    static final int TYPE_ADD_ODM = 8;
    static final int TYPE_AD = 13;

    /**
     * The single receiver of every tap in the list and in the gateway channel tiles; nothing is
     * sent while it is unset.
     */
    public interface OnItemClickListener {
        /**
         * position is the row's adapter position at the moment of the tap, not at bind time, and
         * action is one of the codes listed on the class.
         */
        void onItemClick(View view, DeviceInfo info, int position, int action);

        /** A gateway's channel tile: type 1 play, 2 its settings. */
        void onItemItemClick(View view, DeviceInfo info, int position, int itemPosition, int type);

        /** The arming switch: itemPosition = channel, isChecked = armed now, index = row. */
        void onItemCheck(View view, DeviceInfo info, int itemPosition, boolean isChecked, int index);
    }

    /**
     * Used for inflating, for string lookups, and as the Glide context.
     */
    protected final Context mContext;
    /**
     * The entries shown, one per row, including the add and ad rows; setData replaces the
     * reference.
     */
    protected List<DeviceInfo> mData = new ArrayList<>();
    protected OnItemClickListener mListener;
    /**
     * In local mode the cloud badge is hidden, and messages and share depend on mShowDisableItem.
     */
    protected boolean mLocalMode;
    protected boolean mShowDisableItem = true;
    /**
     * Applied to every row's itemView on each bind.
     */
    protected boolean mNeedFocus = true;

    public DeviceRecyclerAdapter(Context context) {
        mContext = context;
    }

    public List<DeviceInfo> getData() {
        return mData;
    }

    /** Shows the list itself (not a copy): later changes of it show on the next notify. */
    public void setData(List<DeviceInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Does not notify; rows already bound keep the old look until they are bound again.
     */
    public void setLocalMode(boolean localMode) {
        mLocalMode = localMode;
    }

    /** Whether rows offer what local mode cannot do (cloud, messages, share). */
    public void setShowDisableItem(boolean showDisableItem) {
        // Like setLocalMode, this takes effect only on the next bind. It only matters while local
        // mode is on, because bind treats rows as full whenever local mode is off.
        mShowDisableItem = showDisableItem;
    }

    /** While the search box has focus, rows do not take focus. */
    public void setNeedFocus(boolean needFocus) {
        // Takes effect as rows are bound again, since onBindViewHolder sets focusability each
        // time.
        mNeedFocus = needFocus;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) shows no rows instead of failing here.
        return mData == null ? 0 : mData.size();
    }

    /** In the list's grid, the add and ad rows take the whole width. */
    public void spanRows(final GridLayoutManager manager) {
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span is worked out from the current view type, so it follows the data on
                // every layout pass.
                int type = getItemViewType(position);
                return type == TYPE_AD || type == TYPE_ADD || type == TYPE_ADD_ODM ? manager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Add and ad entries are checked first, then the four small styles; anything else becomes
        // a card whose kind depends on the device.
        DeviceInfo info = mData.get(position);
        switch (info.getItemType()) {
            case APIDataHelper.ITEM_TYPE_AD:
                return TYPE_AD;
            case APIDataHelper.ITEM_TYPE_ADD:
                // The static isItemODMAdd flag is read on each call. After changing it, the list
                // must be notified so the add row is created again with the other holder.
                return APIDataHelper.isItemODMAdd ? TYPE_ADD_ODM : TYPE_ADD;
            case TYPE_LINEAR:
            case TYPE_GRID:
            case TYPE_STAGGERED:
            case TYPE_DEVELOPER:
                return info.getItemType();
            default:
                // Default case: an NVR gets the NVR card, a Gateway the channel-tile card, and
                // every other device the camera card.
                if (info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR) {
                    return TYPE_NVR;
                }
                return info.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway ? TYPE_GATEWAY : TYPE_CARD;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card layout serves three holders and the small layout three more; each holder's
        // constructor hides the parts it does not use.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_AD:
                return new AdViewHolder(inflater.inflate(R.layout.main_item_device_ad_layout, parent, false));
            case TYPE_ADD:
                return new AddViewHolder(inflater.inflate(R.layout.main_item_device_add_layout, parent, false));
            case TYPE_ADD_ODM:
                return new AddViewODMHolder(inflater.inflate(R.layout.main_item_device_add_layout, parent, false));
            case TYPE_LINEAR:
                return new LinearViewHolder(inflater.inflate(R.layout.main_item_device_small_layout, parent, false));
            case TYPE_GRID:
            case TYPE_STAGGERED:
                // Grid and staggered rows share one holder, so they look the same; only the layout
                // manager can set them apart.
                return new StaggeredViewHolder(inflater.inflate(R.layout.main_item_device_small_layout, parent, false));
            case TYPE_DEVELOPER:
                return new DeveloperViewHolder(inflater.inflate(R.layout.main_item_device_small_layout, parent, false));
            case TYPE_NVR:
                return new CardViewNVRHelper(inflater.inflate(R.layout.main_item_device_card_layout, parent, false));
            case TYPE_GATEWAY:
                return new GatewayViewHolder(inflater.inflate(R.layout.main_item_device_card_layout, parent, false));
            default:
                return new CardViewHolder(inflater.inflate(R.layout.main_item_device_card_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Focusability is reset on every bind because holders are reused across rows.
        final DeviceInfo info = mData.get(position);
        holder.itemView.setFocusable(mNeedFocus);
        if (holder instanceof AdViewHolder) {
            // The ad row's visibility and size depend on its data, so they are set here rather
            // than once in the constructor.
            showAd(holder.itemView, ((AdViewHolder) holder).itemAdIv, info);
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).itemAddTv.setText(SrcStringManager.SRC_addDevice);
        } else if (holder instanceof DeviceHolder) {
            ((DeviceHolder) holder).bind(info);
        }
    }

    /** The row's device for a click in a holder, or null when the row is gone. */
    private DeviceInfo infoAt(RecyclerView.ViewHolder holder) {
        // getAdapterPosition is NO_POSITION (-1) while a row is being removed or before layout
        // catches up. A stale index past the end is also refused, so a late tap reports nothing
        // instead of throwing.
        int position = holder.getAdapterPosition();
        return position < 0 || position >= getItemCount() ? null : mData.get(position);
    }

    /**
     * All fixed-code taps go through here. If the row is gone, or no listener is set, the tap is
     * dropped silently.
     */
    protected void click(RecyclerView.ViewHolder holder, View view, int action) {
        DeviceInfo info = infoAt(holder);
        if (info != null && mListener != null) {
            // The position is read again at tap time, so it matches the entry infoAt just
            // returned.
            mListener.onItemClick(view, info, holder.getAdapterPosition(), action);
        }
    }

    /**
     * Falls back to the localized "connecting" text while the device has no description yet.
     */
    protected String state(DeviceInfo info) {
        return TextUtils.isEmpty(info.getConnectDescription())
                ? mContext.getString(SrcStringManager.SRC_myDevice_connection) : info.getConnectDescription();
    }

    /**
     * Offline is detected only by exact equality with the localized offline string. A description
     * in another wording or language counts as online.
     */
    protected boolean isOffline(DeviceInfo info) {
        return mContext.getString(SrcStringManager.SRC_myDevice_offline).equals(info.getConnectDescription());
    }

    /** The channel's cloud state: none, on, or expired. */
    protected String cloudText(DeviceInfo info) {
        // Only the first camera with a cloud id above zero decides the text; later cameras are not
        // looked at.
        for (CameraInfo camera : info.getCameraList()) {
            if (camera.getCloudId() > 0) {
                // getEndtime is taken as seconds and scaled to milliseconds before comparing with
                // the clock. For example, an end time of 200 seconds becomes 200000 ms; once the
                // clock passes that, the text reads expired.
                return mContext.getString(camera.getEndtime() * 1000L > System.currentTimeMillis()
                        ? R.string.devicelist_item_cloud_on : R.string.devicelist_item_cloud_expired);
            }
        }
        return mContext.getString(R.string.devicelist_item_cloud_off);
    }

    /** The ad row shows only once the server named an ad. */
    protected void showAd(View row, ImageView image, DeviceInfo info) {
        // Both visibility and height are set on every bind. Holders are reused, so a row hidden
        // for an empty URL must get WRAP_CONTENT back once an ad URL arrives.
        boolean empty = TextUtils.isEmpty(info.getAdImageUrl());
        row.setVisibility(empty ? View.GONE : View.VISIBLE);
        row.getLayoutParams().height = empty ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Called even for an empty URL, so loadImage paints the placeholder colour over any
        // earlier image.
        loadImage(image, info.getAdImageUrl());
    }

    protected void loadImage(ImageView view, String path) {
        // Empty or null paths show the plain colour, so a reused view does not keep another
        // device's picture.
        if (TextUtils.isEmpty(path)) {
            view.setImageResource(R.color.src_c54);
        } else if (path.startsWith("http")) {
            // The colour placeholder shows while Glide loads, replacing the recycled view's old
            // image right away.
            Glide.with(mContext).load(path).placeholder(R.color.src_c54).into(view);
        } else {
            Glide.with(mContext).load(new File(path)).placeholder(R.color.src_c54).into(view);
        }
    }

    /** A row of a device; long press opens the device menu. */
    abstract class DeviceHolder extends RecyclerView.ViewHolder {

        /**
         * The base holder for device rows in all the styles.
         */
        DeviceHolder(View itemView) {
            super(itemView);
            // ButterKnife binds against the runtime class, so subclass fields and @OnClick methods
            // are wired here. This is why subclass constructors can use their bound views right
            // after super.
            ButterKnife.bind(this, itemView);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Action 2 opens the device menu.
                    click(DeviceHolder.this, v, 2);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        abstract void bind(DeviceInfo info);
    }

    /** What the cards of a camera, an NVR and a gateway share: name, ID, state, cloud, functions. */
    abstract class BaseCardHolder extends DeviceHolder {
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_state_tv)
        TextView itemStateTv;
        @BindView(R.id.item_more_fl)
        FrameLayout itemMoreFl;
        @BindView(R.id.item_more_tv)
        TextView itemMoreTv;
        @BindView(R.id.item_cloud_fl)
        FrameLayout itemCloudFl;
        @BindView(R.id.item_cloud_tv)
        TextView itemCloudTv;
        @BindView(R.id.item_network_tip_iv)
        ImageView itemNetworkTipIv;
        @Nullable
        @BindView(R.id.item_eseeid_tv)
        TextView itemEseeidName;
        @BindView(R.id.item_offline_fl)
        FrameLayout itemOfflineFl;
        @BindView(R.id.item_offline_tv)
        TextView itemOfflineTv;
        @BindView(R.id.item_offline_btn)
        Button itemOfflineBtn;
        @BindView(R.id.item_offline_time_tv)
        TextView itemOfflineTimeTv;
        @BindView(R.id.item_function_1_ll)
        LinearLayout itemFunc1Ll;
        @Nullable
        @BindView(R.id.item_function_1_tv)
        ScrollTextView itemFunc1Tv;
        @BindView(R.id.item_function_2_ll)
        LinearLayout itemFunc2Ll;
        @Nullable
        @BindView(R.id.item_function_2_tv)
        ScrollTextView itemFunc2Tv;
        @Nullable
        @BindView(R.id.item_function_2_indicate_tv)
        TextView itemFunc2IndicateTv;
        @BindView(R.id.item_function_3_ll)
        LinearLayout itemFunc3Ll;
        @Nullable
        @BindView(R.id.item_function_3_tv)
        ScrollTextView itemFunc3Tv;
        @BindView(R.id.item_function_4_fl)
        FrameLayout itemFunc4Fl;
        @Nullable
        @BindView(R.id.item_function_4_tv)
        ScrollTextView itemFunc4Tv;

        BaseCardHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(DeviceInfo info) {
            itemNameTv.setText(info.getDeviceName());
            if (itemEseeidName != null) {
                itemEseeidName.setText(info.getDeviceEseeId());
            }
            itemStateTv.setText(state(info));
            boolean offline = isOffline(info);
            // The small network dot shows one colour when offline and another otherwise.
            itemNetworkTipIv.setImageResource(offline ? R.color.src_text_c5 : R.color.src_text_c11);
            itemOfflineFl.setVisibility(offline ? View.VISIBLE : View.GONE);
            itemOfflineTv.setText(SrcStringManager.SRC_myDevice_offline);
            // DateFormat.format reads the long as epoch milliseconds. A zero or negative value
            // clears the text, so a reused row does not show an old time.
            itemOfflineTimeTv.setText(info.getOfflineTime() > 0
                    ? android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", info.getOfflineTime()) : "");
            itemOfflineBtn.setText(SrcStringManager.SRC_help);
            // The cloud badge needs both a mode with cloud access and a device that records to the
            // cloud or has a cloud card.
            boolean cloud = !mLocalMode && (info.isEnableCloudRecord() || info.isEnableCloudCard());
            itemCloudFl.setVisibility(cloud ? View.VISIBLE : View.GONE);
            itemCloudTv.setText(cloudText(info));
            // full is false only in local mode with disabled items turned off. Then messages and
            // share are both hidden; messages also need alarm message support.
            boolean full = !mLocalMode || mShowDisableItem;
            itemFunc2Ll.setVisibility(full && info.isSupportAlarmMessage() ? View.VISIBLE : View.GONE);
            itemFunc3Ll.setVisibility(full ? View.VISIBLE : View.GONE);
            if (itemFunc2IndicateTv != null) {
                // The badge appears only for a positive count, but its text is set either way.
                itemFunc2IndicateTv.setVisibility(info.getMessageCount() > 0 ? View.VISIBLE : View.GONE);
                itemFunc2IndicateTv.setText(String.valueOf(info.getMessageCount()));
            }
        }

        @OnClick(R.id.item_more_fl)
        void onClickMore(View view) {
            // The more button sends 8, which the interface lists as settings.
            click(this, view, 8);
        }

        @OnClick(R.id.item_cloud_fl)
        void onClickCloud(View view) {
            click(this, view, 3);
        }

        @OnClick(R.id.item_offline_btn)
        void onClickOfflineHelp(View view) {
            click(this, view, 4);
        }

        @OnClick(R.id.item_function_1_ll)
        void onClickFunction1(View view) {
            click(this, view, 7);
        }

        @OnClick(R.id.item_function_2_ll)
        void onClickFunction2(View view) {
            click(this, view, 6);
        }

        @OnClick(R.id.item_function_3_ll)
        void onClickFunction3(View view) {
            click(this, view, 5);
        }

        @OnClick(R.id.item_function_4_fl)
        void onClickFunction4(View view) {
            // Function 4 sends 13, more functions; its visibility is left as the layout sets it.
            click(this, view, 13);
        }
    }

    /** A camera's card: picture, arming switch, 4G data. */
    public class CardViewHolder extends BaseCardHolder {
        @BindView(R.id.item_thumb_iv)
        JAImageView itemThumbIv;
        @BindView(R.id.item_card_view)
        CardView itemCardView;
        @BindView(R.id.item_play_iv)
        ImageView itemPlayIv;
        @BindView(R.id.ll_pir)
        LinearLayout llPir;
        @BindView(R.id.pir_checkbox_cb)
        SwitchButton itemSwitchButton;
        @BindView(R.id.item_video_service_ll)
        LinearLayout itemVsLl;
        @BindView(R.id.item_video_service_tv)
        TextView itemVsTv;
        @BindView(R.id.item_video_service_sub_tv)
        TextView itemVsSubTv;
        @BindView(R.id.item_video_service_btn)
        Button itemVsBtn;
        @BindView(R.id.no_flow_tip_ll)
        LinearLayout itemNoFlowLl;
        @Nullable
        @BindView(R.id.no_flow_tip_tv)
        TextView itemNoFlowTv;

        /**
         * The camera card reuses the shared card layout.
         */
        CardViewHolder(View itemView) {
            super(itemView);
            // The NVR repair bar and the gateway tile list in the shared card layout are hidden
            // once here, since a camera card never shows them.
            itemView.findViewById(R.id.update_fail_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_card_recycler_view).setVisibility(View.GONE);
        }

        @Override
        void bind(DeviceInfo info) {
            super.bind(info);
            loadImage(itemThumbIv, info.getThumbPath());
            // A null result means the device reports no motion setting, and the arming switch is
            // hidden.
            RemoteInfo.MotionDetectionClass motion = motion(info);
            llPir.setVisibility(motion == null ? View.GONE : View.VISIBLE);
            // With no motion setting the switch shows as off, so a reused row never carries over
            // another device's state.
            itemSwitchButton.setChecked(motion != null && motion.isEnabled());
            // A positive total data allowance marks a 4G device and shows the data box. A total of
            // zero hides it and also rules out the no-data tip.
            boolean lte = info.getAllFlow() > 0;
            itemVsLl.setVisibility(lte ? View.VISIBLE : View.GONE);
            if (lte) {
                itemVsTv.setText(R.string.devicelist_item_4g_data);
                // The used and total amounts are passed in that order as format arguments to the
                // usage string.
                itemVsSubTv.setText(mContext.getString(R.string.devicelist_item_4g_usage, info.getFlow(), info.getAllFlow()));
                itemVsBtn.setText(R.string.devicelist_item_details);
            }
            // The tip shows once use reaches the allowance. For example, used 5 of 5 shows it, and
            // used 4 of 5 does not.
            boolean noFlow = lte && info.getFlow() >= info.getAllFlow();
            itemNoFlowLl.setVisibility(noFlow ? View.VISIBLE : View.GONE);
            if (itemNoFlowTv != null) {
                itemNoFlowTv.setText(R.string.devicelist_item_no_flow);
            }
        }

        /**
         * Walks remote info, then IPCam, then alarm setting; any null link returns null instead of
         * throwing.
         */
        private RemoteInfo.MotionDetectionClass motion(DeviceInfo info) {
            RemoteInfo remote = info.getRemoteInfo();
            if (remote == null || remote.getIPCam() == null || remote.getIPCam().getAlarmSetting() == null) {
                return null;
            }
            return remote.getIPCam().getAlarmSetting().getMotionDetection();
        }

        @OnClick(R.id.item_card_view)
        void onClickBg(View view) {
            // Tapping the picture area sends 1, which opens the device.
            click(this, view, 1);
        }

        /**
         * The switch has already flipped when this runs, so isChecked is the new state sent as
         * armed now. Channel is always 0 for a camera card.
         */
        @OnClick(R.id.pir_checkbox_cb)
        void onClickPirCheckBox(View view) {
            DeviceInfo info = infoAt(this);
            if (info != null && mListener != null) {
                mListener.onItemCheck(view, info, 0, itemSwitchButton.isChecked(), getAdapterPosition());
            }
        }

        @OnClick(R.id.item_video_service_btn)
        void onClickVideoService(View view) {
            // The 4G details button and the no-data tip both send 4, the same code as offline
            // help.
            click(this, view, 4);
        }

        @OnClick(R.id.no_flow_tip_ll)
        void onCLickNoFlow(View view) {
            click(this, view, 4);
        }
    }

    /** An NVR's card; a failed firmware repair offers to try again. */
    public class CardViewNVRHelper extends BaseCardHolder {
        @BindView(R.id.item_card_view)
        CardView itemCardView;
        @BindView(R.id.item_play_iv)
        ImageView itemPlayIv;
        /**
         * Shown only when the entry reports a failed NVR firmware repair.
         */
        @BindView(R.id.update_fail_layout)
        LinearLayout updateFailLayout;
        @BindView(R.id.update_fail_tv)
        TextView updateFailTv;

        /**
         * The NVR card uses the card layout but never shows the camera-only parts or the channel
         * tiles.
         */
        CardViewNVRHelper(View itemView) {
            super(itemView);
            hideCameraParts(itemView);
            itemView.findViewById(R.id.item_card_recycler_view).setVisibility(View.GONE);
        }

        @Override
        void bind(DeviceInfo info) {
            super.bind(info);
            // The thumbnail is looked up by id on each bind, because this holder keeps no bound
            // field for it.
            loadImage((ImageView) itemView.findViewById(R.id.item_thumb_iv), info.getThumbPath());
            updateFailLayout.setVisibility(info.isNvrFixFailed() ? View.VISIBLE : View.GONE);
            updateFailTv.setText(SrcStringManager.SRC_devicelist_firmware_update_failure);
        }

        @OnClick(R.id.item_card_view)
        void onClickBg(View view) {
            click(this, view, 1);
        }

        @OnClick(R.id.update_fail_layout)
        void onClickUpdateFailIv(View view) {
            // Code 12 asks to retry the NVR firmware repair.
            click(this, view, 12);
        }
    }

    /** A gateway's card: a tile per channel. */
    public class GatewayViewHolder extends BaseCardHolder {
        @BindView(R.id.item_card_recycler_view)
        JARecyclerView itemRecyclerView;

        /**
         * Each gateway card owns one nested adapter. It refers back to this holder, so a tile tap
         * can find the card's current entry.
         */
        private final ChannelTileAdapter mTiles = new ChannelTileAdapter(this);

        GatewayViewHolder(View itemView) {
            super(itemView);
            hideCameraParts(itemView);
            // The picture area is hidden, and the channel tiles take its place.
            itemView.findViewById(R.id.item_card_view).setVisibility(View.GONE);
            itemView.findViewById(R.id.update_fail_layout).setVisibility(View.GONE);
            // The nested list scrolls sideways, one tile per channel.
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            itemRecyclerView.setAdapter(mTiles);
        }

        @Override
        void bind(DeviceInfo info) {
            super.bind(info);
            // Swaps the nested adapter to this entry's channels and refreshes every tile.
            mTiles.setDevice(info);
        }
    }

    /**
     * Hides the arming switch, the 4G data box and the no-data tip, which only a camera card uses.
     */
    private static void hideCameraParts(View itemView) {
        itemView.findViewById(R.id.ll_pir).setVisibility(View.GONE);
        itemView.findViewById(R.id.item_video_service_ll).setVisibility(View.GONE);
        itemView.findViewById(R.id.no_flow_tip_ll).setVisibility(View.GONE);
    }

    /** The channel tiles of a gateway's card: tap plays the channel, its gear opens its settings. */
    class ChannelTileAdapter extends RecyclerView.Adapter<ChannelTileAdapter.TileHolder> {
        /**
         * The outer row holding this adapter; its position is read at tap time, not stored.
         */
        private final RecyclerView.ViewHolder mRow;
        private DeviceInfo mDevice;

        ChannelTileAdapter(RecyclerView.ViewHolder row) {
            mRow = row;
        }

        void setDevice(DeviceInfo device) {
            mDevice = device;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // One tile per channel count; zero before setDevice is called.
            return mDevice == null ? 0 : mDevice.getChannelCount();
        }

        @Override
        public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TileHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_device_gateway_channel_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(TileHolder holder, int position) {
            // Tiles are named by the localized channel word plus a 1-based number: position 0
            // reads as channel 1.
            holder.nameTv.setText(mContext.getString(SrcStringManager.SRC_channel) + " " + (position + 1));
        }

        class TileHolder extends RecyclerView.ViewHolder {
            final TextView nameTv;

            TileHolder(View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.item_gw_channel_name_tv);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tileClick(v, 1);
                    }
                });
                itemView.findViewById(R.id.item_gw_channel_setting_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tileClick(v, 2);
                    }
                });
            }

            private void tileClick(View v, int type) {
                DeviceInfo info = infoAt(mRow);
                // Both the card and the tile must still have a position; a tap during removal is
                // dropped.
                if (info != null && mListener != null && getAdapterPosition() >= 0) {
                    // Sends the card's row position and the tile's 0-based index; type 1 plays and
                    // type 2 opens the channel's settings.
                    mListener.onItemItemClick(v, info, mRow.getAdapterPosition(), getAdapterPosition(), type);
                }
            }
        }
    }

    public class LinearViewHolder extends DeviceHolder {
        @BindView(R.id.item_card_view)
        CardView itemCardView;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_state_tv)
        TextView itemStateTv;
        @BindView(R.id.item_thumb_iv)
        ImageView itemThumbIv;

        LinearViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(DeviceInfo info) {
            // A short row: name, state and picture only, with no cloud, offline or function parts.
            itemNameTv.setText(info.getDeviceName());
            itemStateTv.setText(state(info));
            loadImage(itemThumbIv, info.getThumbPath());
        }

        @OnClick(R.id.item_bg_ll)
        void onClickBg(View view) {
            click(this, view, 1);
        }
    }

    public class StaggeredViewHolder extends DeviceHolder {
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_thumb_iv)
        ImageView itemThumbIv;

        StaggeredViewHolder(View itemView) {
            super(itemView);
            // The state line is hidden once, since grid and staggered rows show only name and
            // picture.
            itemView.findViewById(R.id.item_state_tv).setVisibility(View.GONE);
        }

        @Override
        void bind(DeviceInfo info) {
            itemNameTv.setText(info.getDeviceName());
            loadImage(itemThumbIv, info.getThumbPath());
        }

        @OnClick(R.id.item_bg_ll)
        void onClickBg(View view) {
            click(this, view, 1);
        }
    }

    /** A row with the device's connection details, for developers. */
    public class DeveloperViewHolder extends DeviceHolder {
        @BindView(R.id.item_thumb_iv)
        ImageView itemThumbIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_state_tv)
        TextView itemStateTv;

        DeveloperViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(DeviceInfo info) {
            // Shows the connect key after the name, and the connection parameter after the state,
            // for troubleshooting.
            itemNameTv.setText(info.getDeviceName() + "  " + info.getDeviceConnectKey());
            itemStateTv.setText(state(info) + "  (" + info.getConnectParameter() + ")");
            loadImage(itemThumbIv, info.getThumbPath());
        }

        @OnClick(R.id.item_bg_ll)
        void onClickBg(View view) {
            click(this, view, 1);
        }
    }

    /**
     * The normal add row; it is not a DeviceHolder, so it has no long-press menu.
     */
    public class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_teach_tv)
        TextView itemTeachTv;
        @BindView(R.id.item_add_tv)
        TextView itemAddTv;
        @BindView(R.id.item_add_iv)
        ImageView itemAddIv;

        AddViewHolder(View itemView) {
            super(itemView);
            // Bound here directly, since it does not extend DeviceHolder.
            ButterKnife.bind(this, itemView);
            // The shared add layout also holds the ODM entries, which this row hides.
            itemView.findViewById(R.id.item_odm_add_ll).setVisibility(View.GONE);
        }

        @OnClick(R.id.item_teach_tv)
        void onClickTeach(View view) {
            // The guide link and the add button both send 1; the listener tells them apart from
            // the entry or the view it gets.
            click(this, view, 1);
        }

        @OnClick(R.id.item_add_iv)
        void onClickAdd(View view) {
            click(this, view, 1);
        }
    }

    /** The white-label add row: add by ID or search the local network. */
    public class AddViewODMHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_connected_device_tv)
        TextView itemConneectTv;
        @BindView(R.id.item_lan_scan_tv)
        TextView itemLanTv;
        @BindView(R.id.item_teach_tv)
        TextView itemTeachTv;

        /**
         * The ODM add row shares the add layout but hides the single add button and its text in
         * favour of two entries.
         */
        AddViewODMHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.findViewById(R.id.item_add_iv).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_add_tv).setVisibility(View.GONE);
        }

        @OnClick(R.id.item_teach_tv)
        void onClickTeach(View view) {
            click(this, view, 1);
        }

        @OnClick(R.id.item_connected_device_ll)
        void clickConnect(View view) {
            // The layout id itself is sent as the action code, so the listener compares it against
            // these ids, not against the small numeric codes.
            click(this, view, R.id.item_connected_device_ll);
        }

        @OnClick(R.id.item_lan_scan_ll)
        void clickLan(View view) {
            click(this, view, R.id.item_lan_scan_ll);
        }
    }

    /**
     * The ad row; showAd binds it and hides it while there is no image URL.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ad_iv)
        ImageView itemAdIv;

        AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_ad_iv)
        void onClickAdd(View view) {
            // Sends 1, like opening a device; the listener tells it apart from a device row by the
            // entry it receives.
            click(this, view, 1);
        }
    }
}
