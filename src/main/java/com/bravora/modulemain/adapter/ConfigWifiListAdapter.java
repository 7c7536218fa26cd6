/*
 * Lists Wi-Fi networks and marks with a visible check the one whose SSID equals the current SSID.
 * The list and the current SSID are set from outside without refreshing rows, so callers refresh
 * the adapter afterwards. Tapping a row reports its position, its network and whether it is the
 * current one to the registered listener, using the same equality rule as the check mark.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.pojo.APHotShotInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2;

import java.util.List;

public class ConfigWifiListAdapter extends RecyclerView.Adapter<ConfigWifiListAdapter.ViewHolder> {

    private Context mContext;
    private ItemClickListener mListener;
    /**
     * Null until setAPList is called; getItemCount then reports zero rows.
     */
    private List<DeviceWifiInfoActivityV2.DeviceLocalWifiInfo > mList;
    private String mCurrentSSID;

    public ConfigWifiListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_ssid_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        APHotShotInfo info = mList.get(position);
        if (info != null) {
            holder.mSsidTv.setText(info.getSsid());
            // An empty or null current SSID hides every check; otherwise only rows whose SSID
            // equals it exactly show one, so a current "HomeNet" checks "HomeNet" but not
            // "homenet".
            if (!TextUtils.isEmpty(mCurrentSSID)) {
               if (mCurrentSSID.equals(info.getSsid())) {
                   holder.mCheckIv.setVisibility(View.VISIBLE);
               } else {
                   holder.mCheckIv.setVisibility(View.GONE);
               }
            } else {
                holder.mCheckIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Only stores the list; no row is redrawn until the adapter is notified.
     */
    public void setAPList(List<DeviceWifiInfoActivityV2.DeviceLocalWifiInfo> list) {
        mList = list;
    }

    public void setCurrentSSID(String ssid) {
        mCurrentSSID = ssid;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public interface ItemClickListener {
        void clickedItem(int position, APHotShotInfo info, boolean isCurrent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_rl)
        RelativeLayout mItemRl;
        @BindView(R.id.ssid_tv)
        TextView mSsidTv;
        @BindView(R.id.check_iv)
        ImageView mCheckIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.item_rl})
        public void onItemClicked (View view) {
            // A negative position means the row is no longer bound, and the upper bound skips
            // positions past a list that shrank before the click arrived.
            int pos = getAdapterPosition();
            if (pos >= 0 && pos < mList.size()) {
                final APHotShotInfo info = mList.get(pos);
                final boolean isCurrent = !TextUtils.isEmpty(mCurrentSSID) && mCurrentSSID.equals(info.getSsid());
                if (mListener != null) {
                    mListener.clickedItem(pos, info, isCurrent);
                }
            }
        }
    }
}
