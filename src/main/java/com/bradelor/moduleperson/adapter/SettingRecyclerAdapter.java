/*
 * Keeps the personal centre's rows as two parallel lists, title string resources and router
 * routes, shows each row's title, and hands a tapped row's title and route to one listener.
 * addSettingItems appends the fixed rows in display order, and addItem appends a single row.
 * Neither call notifies the RecyclerView.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a settings list: a title and the route that the row opens (null when the screen
 * handles the row itself).
 */
public class SettingRecyclerAdapter extends RecyclerView.Adapter<SettingRecyclerAdapter.ItemHolder> {

    private final Context mContext;
    /**
     * Index-aligned with mRoutes; addItem is the only method that adds to either list, so the two
     * stay the same length.
     */
    private final List<Integer> mTitles = new ArrayList<>();
    private final List<String> mRoutes = new ArrayList<>();
    private OnItemClickListener mListener;

    public SettingRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * The rows of the personal centre; the preview mode (a tablet page) only when asked for.
     */
    public void addSettingItems(boolean withPreviewMode) {
        // Appends without clearing first, so a second call lists every row twice.
        addItem(R.string.person_information, "com.bradelor.moduleperson.activity.information.personInformationActivity");
        addItem(R.string.person_native_resources, "com.bradelor.moduleperson.activity.resource.nativeResourcesActivity");
        addItem(SrcStringManager.SRC_deviceSetting_videoBackup, "com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity");
        addItem(R.string.person_share_manage, "com.bradelor.moduleperson.activity.share.DeviceShareManageActivity");
        addItem(SrcStringManager.SRC_userSettings_mobileData_trafficStat, "com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity");
        if (withPreviewMode) {
            // The preview row sits between the traffic row and privacy; without it, every later
            // row moves up one position.
            addItem(SrcStringManager.SRC_person_setting_previreMode, null);
        }
        addItem(R.string.person_privacy, "com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity");
        addItem(SrcStringManager.SRC_help, "com.bradelor.moduleperson.activity.help.UsingHelpActivity02");
        addItem(R.string.person_about, "com.bradelor.moduleperson.activity.about.AboutActivity");
        // This is the route that TermsServiceActivity registers under.
        addItem(SrcStringManager.SRC_person_Service_terms, "com.bradelor.moduleperson.activity.terms.TermsServiceActivity");
    }

    public void addItem(int titleRes, String route) {
        mTitles.add(titleRes);
        mRoutes.add(route);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.person_item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The int overload of setText looks up a string resource, so mTitles must hold resource
        // ids, not numbers to display.
        holder.titleTv.setText(mTitles.get(position));
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int titleRes, String route);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        ItemHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_title_tv);
            // Set once per holder; the position is read at tap time, so a recycled holder reports
            // its current row, and taps at NO_POSITION are dropped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position != RecyclerView.NO_POSITION) {
                        mListener.onItemClick(mTitles.get(position), mRoutes.get(position));
                    }
                }
            });
        }
    }
}
