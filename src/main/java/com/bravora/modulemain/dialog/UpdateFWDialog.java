package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The progress of a firmware update that runs device after device.
 */
public class UpdateFWDialog extends CommonDialog {

    private TextView mUpdateFwTv;

    public UpdateFWDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_update_fw_layout);
        mUpdateFwTv = findViewById(R.id.update_fw_tv);
    }

    /** The device now updating. */
    public void setUpdateFwTv(String text) {
        mUpdateFwTv.setText(text);
    }

    /** Every device is done: says so, then closes after the delay. */
    public void setUpdateDone(long delayMillis) {
        mUpdateFwTv.setText(SrcStringManager.SRC_devicelist_firmware_update_success);
        mUpdateFwTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delayMillis);
    }
}
