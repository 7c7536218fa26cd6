/*
 * Shows a list of Wi-Fi names as a drop-down under an anchor view and reports taps. setWifis
 * replaces the adapter's contents, show places the window, and a tap hands the row's string and
 * position to the listener set last, if there is one.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalvafen.device.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of Wi-Fi names that drops down under a view; a tap reports the name and its position.
 */
public class WiFiListPopupWindow extends PopupWindow {

    private final ArrayAdapter<String> mAdapter;
    private OnClickListener mListener;

    public WiFiListPopupWindow(Context context) {
        // The final true makes the window focusable; it spans the parent's width and is as tall as
        // its list.
        super(LayoutInflater.from(context).inflate(R.layout.device_popup_wifi_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.common_utils_white)));
        // With outside touch on, a touch outside the window dismisses it.
        setOutsideTouchable(true);
        mAdapter = new ArrayAdapter<>(context, R.layout.device_item_wifi_name, new ArrayList<String>());
        ListView list = getContentView().findViewById(R.id.wifi_list_lv);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // position indexes the adapter, which holds the names setWifis gave last.
                    mListener.itemClicked(mAdapter.getItem(position), position);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void setWifis(List<String> wifis) {
        // Clearing first makes each call replace the list instead of appending to it.
        mAdapter.clear();
        mAdapter.addAll(wifis);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnClickListener {
        void itemClicked(String ssid, int position);
    }
}
