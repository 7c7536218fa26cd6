/*
 * Shows a device's audio receive and send volumes on two seek bars and returns the adjusted values
 * to the caller as the activity result. The bars start from a RemoteInfo passed in the launching
 * intent. onCreate inflates the layout, binds views through ButterKnife, then initBase fills them.
 * finish packs the current bar positions into result extras before closing.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * audiovolume
 */
@Route("com.bravora.modulemain.activity.setting.AudioVolumeActivity")
public class AudioVolumeActivity extends BaseSettingActivity {

    @BindView(R2.id.item_input_tv)
    TextView mInputTv;

    @BindView(R2.id.item_output_tv)
    TextView mOutputTv;

    @BindView(R2.id.input_seek_bar)
    SeekBar mInputBar;

    @BindView(R2.id.output_seek_bar)
    SeekBar mOutputBar;

    @BindView(R2.id.inputLayput)
    LinearLayout mInputLayout;

    @BindView(R2.id.outputLayput)
    LinearLayout mOutputLayout;

    /**
     * Extra key under which the caller passes a Serializable RemoteInfo; initBase finishes at once
     * if it yields null.
     */
    public static final String BUNDLE_REMOTE_INFO = "remote_info";
    /**
     * Result extra keys; each is written only when its row is visible, so the caller should check
     * for the key before reading it.
     */
    public static final String INPUT_VALUE = "input_value";
    public static final String OUTPUT_VALUE = "output_value";

    /**
     * Set once at least one volume row is populated; finish sets RESULT_OK only then, otherwise no
     * result is set.
     */
    private boolean mSettingProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_volum_layout);
        // Binding must come before initBase, which reads the bound views.
        ButterKnife.bind(this);

        initBase();
    }

    void initBase() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_device_volume));

        mInputTv.setText(SrcStringManager.SRC_devicesetting_device_receive_volume);
        mOutputTv.setText(SrcStringManager.SRC_devicesetting_device_emitted_volume);

        RemoteInfo remoteInfo = (RemoteInfo) getIntent().getExtras().getSerializable(BUNDLE_REMOTE_INFO);
        // finish runs here with mSettingProgress still false, so no result is returned.
        if (remoteInfo == null) {
            finish();
            return;
        }

        RemoteInfo.AudioVolumeClass audioVolumeClass = remoteInfo.getIPCam().getModeSetting().getAudioVolume();
        if (audioVolumeClass != null) {
            // A negative volume is treated as unsupported and its row is not made visible here;
            // with input 40 and output -1, only the input bar is shown, set to 40.
            if (audioVolumeClass.getAudioInputVolume() >= 0) {
                mInputLayout.setVisibility(View.VISIBLE);
                mInputBar.setProgress(audioVolumeClass.getAudioInputVolume());
                mSettingProgress = true;
            }

            if (audioVolumeClass.getAudioOutputVolume() >= 0) {
                mOutputLayout.setVisibility(View.VISIBLE);
                mOutputBar.setProgress(audioVolumeClass.getAudioOutputVolume());
                mSettingProgress = true;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Runs for the back button and for any other finish call, so the result holds the bar
        // positions at that moment; input moved to 70 with output hidden gives extras holding only
        // input_value=70.
        if (mSettingProgress) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (mInputLayout.getVisibility() == View.VISIBLE) {
                bundle.putInt(INPUT_VALUE, mInputBar.getProgress());
            }
            if (mOutputLayout.getVisibility() == View.VISIBLE){
                bundle.putInt(OUTPUT_VALUE, mOutputBar.getProgress());
            }
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
