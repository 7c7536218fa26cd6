/*
 * Shows which of three colours the privacy mask uses, from a settings document handed over as
 * JSON. On a tap it edits this page's copy, redraws, and returns the whole document to the host
 * through updateInfo with 3.
 */
package com.bravora.modulemain.activity.ipad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The privacy mask's colour on a tablet, beside the settings list: three swatches, the chosen one
 * ringed. Choosing one turns the mask on; the edited settings document goes to the list.
 */
public class PrivacyMaskFragment extends PadBaseFragment {

    LinearLayout mPrivacyMaskLl;
    ImageView mPrivacyMaskColorOneBgIv;
    ImageView mPrivacyMaskColorOneIv;
    ImageView mPrivacyMaskColorTwoBgIv;
    ImageView mPrivacyMaskColorTwoIv;
    ImageView mPrivacyMaskColorThreeBgIv;
    ImageView mPrivacyMaskColorThreeIv;

    private RemoteInfo mRemoteInfo;
    private SettingCallInfo mCallInfo;

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_privacy_mask;
    }

    @Override
    public void initView() {
        setThemeTitle(getSourceString(SrcStringManager.SRC_devicesetting_privacy_mask));
    }

    @Override
    public void initData() {
    }

    public void initBase(String remoteJson) {
        mRemoteInfo = JAGson.getInstance().fromJson(remoteJson, RemoteInfo.class);
        showColor();
    }

    public void setSettingCallInfo(SettingCallInfo info) {
        mCallInfo = info;
    }

    private void showColor() {
        RemoteInfo.PrivacyMaskClass mask = mRemoteInfo.getIPCam().getPrivacyMask();
        // A disabled mask maps to -1, so no ring shows; an enabled mask with colour 1 rings only
        // the second swatch, and a colour outside 0 to 2 rings none.
        int color = mask.isEnabled() ? mask.getColor() : -1;
        mPrivacyMaskColorOneBgIv.setVisibility(color == 0 ? View.VISIBLE : View.INVISIBLE);
        mPrivacyMaskColorTwoBgIv.setVisibility(color == 1 ? View.VISIBLE : View.INVISIBLE);
        mPrivacyMaskColorThreeBgIv.setVisibility(color == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    void onChangeColor(View view) {
        RemoteInfo.PrivacyMaskClass mask = mRemoteInfo.getIPCam().getPrivacyMask();
        // Any tap enables the mask; this page never turns it off.
        mask.setEnabled(true);
        // The first swatch gives 0, the second 1, and any other view 2.
        mask.setColor(view.getId() == R.id.privacy_mask_color_one_iv ? 0 : view.getId() == R.id.privacy_mask_color_two_iv ? 1 : 2);
        showColor();
        if (mCallInfo != null) {
            mCallInfo.updateInfo(3, JAGson.getInstance().toJson(mRemoteInfo));
        }
    }

    @Override
    public void onTop() {
    }

    @Override
    public boolean onBackPress() {
        return false;
    }
}
