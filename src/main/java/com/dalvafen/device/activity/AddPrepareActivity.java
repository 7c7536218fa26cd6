/*
 * Shows the steps to follow before adding a device. When the user taps the ready button, it opens
 * the code-scanning screen if Wi-Fi is on, or otherwise asks the user to turn Wi-Fi on. onCreate
 * binds the views, fetches the WifiManager in initData and then fills the texts in initView. In
 * the second tip, the text between its first and last quotation mark is colored. The Wi-Fi dialog
 * is built on the first tap, reused on later taps, and dismissed and released in onDestroy
 * together with the WifiManager.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(value = "com.dalvafen.device.activity.AddPrepareActivity")
public class AddPrepareActivity extends BaseActivity {

    private static final String TAG = "AddPrepareActivity";

    /**
     * String resource ids for the steps. Index 0 is set directly on the first tip view, while
     * index 1 is loaded as a string so that its quoted part can be colored.
     */
    private static final int[] TIP_TEXT = new int[]{
            SrcStringManager.SRC_adddevice_prompt_step_1,
            SrcStringManager.SRC_adddevice_prompt_step_2,
    };

    @BindView(R2.id.prepare_tv)
    TextView mAddPrepareTv;
    @BindView(R2.id.pic_1_iv)
    ImageView mAddPic1Iv;
    @BindView(R2.id.pic_2_iv)
    ImageView mAddPic2Iv;

    @BindView(R2.id.tip_1_tv)
    TextView mAddTip1Tv;
    @BindView(R2.id.tip_2_tv)
    TextView mAddTip2Tv;
    @BindView(R2.id.tip_3_tv)
    TextView mAddTip3Tv;

    private WifiManager mWifiManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_prepare);
        ButterKnife.bind(this);
        // initData must run before any click reaches checkPermission, which reads the WifiManager
        // that initData fetches.
        initData();
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_prompt));
        mAddPrepareTv.setText(SrcStringManager.SRC_adddevice_ready);
        mAddTip1Tv.setText(TIP_TEXT[0]);

        /* step 2 */
        String text = getSourceString(TIP_TEXT[1]);
        // The character class lists straight, curly, corner, low-9 and guillemet quote marks, so
        // the quoted part is found whichever quote style the translated string uses.
        Pattern pattern = Pattern.compile("[“”\"「」„«»]");  // 对第一个和最后一个引号之间的文字染色
        Matcher matcher = pattern.matcher(text);
        int startIndex = -1, endIndex = -1;
        // The first match sets startIndex, and each later match overwrites endIndex, so endIndex
        // ends up at the last quote. For example, `Press "Reset" key` gives startIndex 6 and
        // endIndex 12.
        while (matcher.find()) {
            if (startIndex == -1) {
                startIndex = matcher.start();
            } else {
                endIndex = matcher.start();
            }
        }
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
        SpannableString s = new SpannableString(text);
        // If there are fewer than two quote marks, endIndex stays -1 and the text is shown
        // uncolored. The +1 skips the opening quote, and the span end stops before the closing
        // quote, so in the example characters 7 to 11 ("Reset") are colored.
        if (startIndex != -1 && endIndex != -1) {
            s.setSpan(span, startIndex + 1, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mAddTip2Tv.setText(s);
        // Only two steps are defined, so the third tip view is hidden.
        mAddTip3Tv.setVisibility(View.GONE);
    }



    private void initData() {

        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed before its reference is dropped.
        if (mWifiDialog != null) {
            if (mWifiDialog.isShowing()) {
                mWifiDialog.dismiss();
            }
            mWifiDialog = null;
        }
        mWifiManager = null;
    }

    @OnClick(R2.id.prepare_tv)
    public void onPrepareClicked() {
        checkPermission();
    }

    private CommonTipDialog mWifiDialog;
    private void checkPermission() {
        // Returns silently if getSystemService gave no manager or if onDestroy has already cleared
        // it.
        if (mWifiManager == null) {
            return;
        }
        // Only whether Wi-Fi is switched on is tested. When it is, the scan screen is opened by
        // its route string.
        if (!mWifiManager.isWifiEnabled()) {
            showNoWifiPermissionDialog();
        } else {
            Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity")
                    .go(this);
        }
    }

    private void showNoWifiPermissionDialog() {
        // The dialog is created and filled only once and then kept in mWifiDialog, so later taps
        // only show it again.
        if (mWifiDialog == null) {
            mWifiDialog = new CommonTipDialog(this);
            mWifiDialog.show();
            mWifiDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_2);
            mWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mWifiDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_prompt);
            mWifiDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mWifiDialog.setTitleTopMargin(17);
            mWifiDialog.setContentMargins(9, 33, 9, 35);
            // Confirm opens the system Wi-Fi settings screen. The dismiss and cancel callbacks are
            // empty.
            mWifiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void dismiss(boolean backKey) {

                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void confirm(View view) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        }
        // When a dialog built earlier has been closed, it is shown again here. Right after
        // creation it is already showing, so nothing happens.
        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }


}
