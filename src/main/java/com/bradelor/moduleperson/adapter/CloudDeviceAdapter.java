/*
 * Feeds an ExpandableListView a two-level list: each group row is a device showing its name and
 * its ID, and each child row is one of that device's channel numbers. setData swaps in three
 * parallel lists, and every callback indexes them by group position, so they must have equal
 * length. setData does not call notifyDataSetChanged, so the caller must refresh the list after
 * setting data.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices that hold cloud services (name and id), each with its channels that have one.
 */
public class CloudDeviceAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    /**
     * Empty until setData is called, so the list shows no groups instead of failing before data
     * arrives.
     */
    private List<String> mDeviceIds = new ArrayList<>();
    private List<String> mNames = new ArrayList<>();
    private List<List<Integer>> mChannels = new ArrayList<>();

    public CloudDeviceAdapter(Context context) {
        mContext = context;
    }

    /**
     * The three lists are index-aligned: entry i of each is device i. They are kept, not copied.
     */
    public void setData(List<String> deviceIds, List<String> names, List<List<Integer>> channels) {
        mDeviceIds = deviceIds;
        mNames = names;
        mChannels = channels;
    }

    @Override
    public int getGroupCount() {
        return mDeviceIds.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group count comes from mDeviceIds, so this throws if mChannels is shorter than
        // mDeviceIds.
        return mChannels.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDeviceIds.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChannels.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids; because hasStableIds is false, the list does not rely on them
        // surviving a data change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates only otherwise; both texts are
        // set every time, so nothing from the previous group stays. The ID line is the localized
        // label, a colon, a space and the raw ID, e.g. device A1B2 gives "<label>: A1B2".
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.person_item_cloud_device, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_device_name_tv)).setText(mNames.get(groupPosition));
        ((TextView) convertView.findViewById(R.id.item_device_id_tv)).setText(
                mContext.getString(SrcStringManager.SRC_text_ID) + ": " + mDeviceIds.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its text is replaced; a stored channel 0 reads
        // "<channel label> 1", and channel 3 reads "<channel label> 4".
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.person_item_cloud_channel, parent, false);
        }
        // shown one-based, as the service rows show it
        ((TextView) convertView.findViewById(R.id.item_channel_tv)).setText(
                mContext.getString(SrcStringManager.SRC_channel) + " " + (mChannels.get(groupPosition).get(childPosition) + 1));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves selectable so the list passes child clicks on to its
        // listener.
        return true;
    }
}
