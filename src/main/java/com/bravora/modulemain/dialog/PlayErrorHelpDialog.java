/*
 * Shows a bottom-anchored help sheet that lists thirteen fixed tips and closes on confirm.
 * onCreate sets the window animation and layout and binds the views. It then fills the bound
 * TextViews from mTipRes by matching position. onStart sizes the window to the display width and
 * 70% of its height each time the dialog starts.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class PlayErrorHelpDialog extends CommonDialog{

    /**
     * The order of these ids must match mTipRes, since onCreate pairs the two by index.
     */
    @BindViews({R2.id.help_tip1_tv, R2.id.help_tip2_tv, R2.id.help_tip3_tv, R2.id.help_tip4_tv,
            R2.id.help_tip5_tv, R2.id.help_tip6_tv, R2.id.help_tip7_tv, R2.id.help_tip8_tv,
            R2.id.help_tip9_tv, R2.id.help_tip10_tv, R2.id.help_tip11_tv, R2.id.help_tip12_tv,
            R2.id.help_tip13_tv})
    List<TextView> mTipView;

    @BindView(R2.id.confirm_tv)
    TextView mConfirm;

    /**
     * Tip text resource ids, one per bound TextView; entry i is shown in mTipView.get(i).
     */
    private int[] mTipRes = new int[]{
            SrcStringManager.SRC_devicelist_Offline_help_view,
            SrcStringManager.SRC_preview_no_video_detect_network_status,
            SrcStringManager.SRC_preview_no_video_refer_to_internet,
            SrcStringManager.SRC_preview_no_video_check_wireless_network,
            SrcStringManager.SRC_preview_no_video_check_mobile_data,
            SrcStringManager.SRC_preview_no_video_connect_wireless_LAN,
            SrcStringManager.SRC_preview_no_video_wireless_LAN_detail,
            SrcStringManager.SRC_preview_no_video_channel_open_fail,
            SrcStringManager.SRC_preview_no_video_channel_open_fail_detail,
            SrcStringManager.SRC_preview_no_video_open_service,
            SrcStringManager.SRC_preview_no_video_open_service_detail,
            SrcStringManager.SRC_preview_help_4,
            SrcStringManager.SRC_preview_help_4_detail
    };

    public PlayErrorHelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // windowAnimations selects the enter and exit animation style used for this dialog's
        // window.
        getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        setContentView(R.layout.main_dialog_play_error_help_layout);

        ButterKnife.bind(this);

        // The loop runs over the bound views, so mTipRes needs at least as many entries as
        // mTipView or the index throws ArrayIndexOutOfBoundsException; here both hold 13.
        for (int i = 0; i < mTipView.size(); i++) {
            mTipView.get(i).setText(mTipRes[i]);
        }

        mConfirm.setText(SrcStringManager.SRC_newbie_guide_text_1);
    }

    @Override
    protected void onStart() {
        // onStart runs every time the dialog is shown, so the window size is recomputed from the
        // current display each time.
        super.onStart();
        // mContext must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) mContext;
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Anchors the window to the bottom edge of the screen.
        p.gravity = Gravity.BOTTOM;

        // On a pad, width takes the display width and height takes 70% of the display height. For
        // example, a 1920x1200 display gives a window 1920 wide and 840 high. On a phone, a
        // 1080x1920 display gives 1080 wide and 1344 high. The int cast truncates.
        if (ApplicationHelper.getInstance().isPad()){
            p.width = d.getWidth();
            p.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
        } else {
            p.width = d.getWidth();
            p.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
        }

        getWindow().setAttributes(p);     //设置生效
    }

    @OnClick(R2.id.confirm_tv)
    public void confirm() {
        dismiss();
    }
}
