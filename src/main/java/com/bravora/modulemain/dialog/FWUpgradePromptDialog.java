/*
 * Shows a message naming a device, with one confirm button that closes the dialog. onCreate sets
 * the layout, binds both text views and sets the button label. setDeviceName then fills the
 * message from a resource pattern. Because the views are bound in onCreate, setDeviceName must be
 * called after the dialog has been created, for example after show, or mUpdateFwTv is still null.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class FWUpgradePromptDialog extends CommonDialog {

    @BindView(R2.id.update_fw_tv)
    TextView mUpdateFwTv;
    @BindView(R2.id.update_fw_ok_tv)
    TextView mUpdateFwOkTv;

    public FWUpgradePromptDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_update_fw_prompt_layout);
        ButterKnife.bind(this);
        mUpdateFwOkTv.setText(SrcStringManager.SRC_newbie_guide_text_1);
    }

    public void setDeviceName(String deviceName) {
        String textFormat = getContext().getResources().getString(SrcStringManager.SRC_devicelist_firmware_update_wait);
        String text = null;
        try {
            // If the pattern holds a specifier the name cannot fill, such as %d, the exception
            // falls back to the raw pattern. A null name formats as "null" under %s.
            text = String.format(textFormat, deviceName);
        } catch (Exception e) {
            text = textFormat;
        }
        mUpdateFwTv.setText(text);
    }

    /**
     * Reached through the debounced listener, so rapid taps still lead to a single dismiss.
     */
    @OnClick(R2.id.update_fw_ok_tv)
    public void onConfirmClicked() {
        dismiss();
    }
}
