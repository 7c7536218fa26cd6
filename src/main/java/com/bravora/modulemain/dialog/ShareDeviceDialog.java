/*
 * Displays a share token and its validity text, plus the device name and id; the confirm button
 * dismisses. update stores the code and validity in fields, so it can be called before or after
 * the views exist. onStart copies the stored values into the views each time the dialog starts.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;

/**
 * Shows the share code of a device for another account to scan or type, and how long it lasts.
 */
public class ShareDeviceDialog extends CommonDialog {

    private TextView mNameTv;
    private TextView mIdTv;
    private TextView mCodeTv;
    private TextView mValidTv;
    /**
     * Cached by update, so a call made before onCreate still reaches the views in onStart.
     */
    private String mCode;
    private String mValid;

    public ShareDeviceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_share_device_layout);
        mNameTv = findViewById(R.id.share_device_name_tv);
        mIdTv = findViewById(R.id.share_device_id_tv);
        mCodeTv = findViewById(R.id.share_device_code_tv);
        mValidTv = findViewById(R.id.share_device_valid_tv);
        findViewById(R.id.dialog_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mCodeTv.setText(mCode);
        mValidTv.setText(mValid);
    }

    /** The code to show; it lasts validTime seconds unless forever. */
    public void update(ShareQRCodeInfo info, boolean forever, long validTime) {
        mCode = info.getToken();
        // validTime is in seconds and is shown in whole minutes by integer division: 90 gives 1,
        // 59 gives 0.
        mValid = forever ? mContext.getString(R.string.devicelist_share_forever)
                : mContext.getString(R.string.devicelist_share_valid, validTime / 60);
        // mCodeTv is null until onCreate; in that case onStart shows the cached values instead.
        if (mCodeTv != null) {
            mCodeTv.setText(mCode);
            mValidTv.setText(mValid);
        }
    }

    /**
     * Writes straight to the view, so onCreate must already have run; updateDeviceName has the
     * same precondition.
     */
    public void updateDeviceID(String id) {
        mIdTv.setText(id);
    }

    public void updateDeviceName(String name) {
        mNameTv.setText(name);
    }
}
