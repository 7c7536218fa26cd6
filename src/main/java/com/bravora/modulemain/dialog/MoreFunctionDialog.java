/*
 * Builds a bottom sheet of function rows for one device and reports the tapped row as a number.
 * Visibility is decided once in onCreate from local mode and the device's flags. A click closes
 * the sheet and then tells the listener the device and the row's number.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.R;
import com.dalvafen.http.api.OpenAPIManager;

/**
 * A device's functions, from the bottom of the screen: 1 messages, 2 playback, 3 cloud,
 * 4 settings, 5 share, 6 edit, 7 delete. Sharing and editing are for the account's own devices.
 */
public class MoreFunctionDialog extends CommonDialog implements View.OnClickListener {

    /**
     * The order here fixes the action numbers: index i is reported as i + 1, so reordering changes
     * what listeners receive.
     */
    private static final int[] ITEM_IDS = {R.id.more_function_message_tv, R.id.more_function_playback_tv,
            R.id.more_function_cloud_tv, R.id.more_function_setting_tv, R.id.more_function_share_tv,
            R.id.more_function_edit_tv, R.id.more_function_delete_tv};

    private final DeviceInfo mDeviceInfo;
    private OnMoreFunctionClick mListener;

    public interface OnMoreFunctionClick {
        void onMoreFunctionClick(DeviceInfo info, int action);
    }

    public MoreFunctionDialog(Context context, DeviceInfo info) {
        super(context);
        mDeviceInfo = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_more_function_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int id : ITEM_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Cancel is not in ITEM_IDS, so it only dismisses.
        findViewById(R.id.more_function_cancel_tv).setOnClickListener(this);
        boolean local = OpenAPIManager.getInstance().isLocalMode();
        // A device counts as the account's own when its share id is null or "0".
        boolean own = "0".equals(mDeviceInfo.getShareID()) || mDeviceInfo.getShareID() == null;
        // Only these four rows are toggled; playback, settings and delete stay as the layout sets
        // them. In local mode messages, cloud and share are hidden, but edit still depends only on
        // ownership.
        show(R.id.more_function_message_tv, !local && mDeviceInfo.isSupportAlarmMessage());
        show(R.id.more_function_cloud_tv, !local && (mDeviceInfo.isEnableCloudRecord() || mDeviceInfo.isEnableCloudCard()));
        show(R.id.more_function_share_tv, !local && own);
        show(R.id.more_function_edit_tv, own);
    }

    private void show(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnMoreFunctionClickListener(OnMoreFunctionClick listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The sheet closes before the listener runs, even when no listener is set.
        dismiss();
        for (int i = 0; i < ITEM_IDS.length; i++) {
            if (v.getId() == ITEM_IDS[i] && mListener != null) {
                mListener.onMoreFunctionClick(mDeviceInfo, i + 1);
            }
        }
    }
}
