/*
 * Help menu built from the help list held by JAODMManager. initData drops hidden entries and, when
 * cloud storage is off locally, the cloud entry, then loads the rest into UsingHelpRecycleAdapter;
 * it runs before initView attaches that adapter. Taps come back through onClickItemHelp, which
 * branches on the entry's help type. A video entry picks a link by language and may first pass
 * through the mobile-data warning dialog. A cloud entry opens the cloud introduction, and every
 * other entry opens a generic help page that carries the bean.
 */
package com.bradelor.moduleperson.activity.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.adapter.UsingHelpRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.pojo.UsingHelpInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route("com.bradelor.moduleperson.activity.help.UsingHelpActivity02")
public class UsingHelpActivity02 extends BaseActivity implements UsingHelpRecycleAdapter.OnClickItemHelpListener {

    /**
     * Page codes that initItem maps to a title string; any other code makes initItem return null.
     */
    public static final int PAGE_VIDEO = 0;
    public static final int PAGE_ADD = 1;
    public static final int PAGE_PREVIEW = 2;
    public static final int PAGE_CLOUD = 3;
    public static final int PAGE_PROBLEM = 4;

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_IMG = 3;
    public static final int TYPE_IMG_TEXT = 4;
    public static final int TYPE_DIVIDER = 5;

    /**
     * Resource ids for the list divider (color, thickness and the two paddings), passed to
     * CommonItemDecoration in initView.
     */
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int HEIGHT_DIVIDER = R.dimen.common_utils_divider_height;
    private static final int PADDING_DIVIDER = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL =  R.dimen.padding_0;

    /**
     * The same dialog styling resources that UsingHelpActivity uses.
     */
    private static final int MIP_PITCH_ON = R.mipmap.icon_add_pitch_on;
    private static final int MIP_PITCH = R.mipmap.icon_add_pitch;
    private static final int COL_THEME = R.color.src_c1;
    private static final int COL_BLACK_20_TRANS = R.color.common_utils_black_20_transparent;

    private UsingHelpRecycleAdapter mAdapter;
    private CheckAlertDialog mMobileAlertDialog;

    @BindView(R2.id.using_help_recycle)
    JARecyclerView mUsingRecycleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_using_help);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_help));
        initData();
        initView();
    }

    private void initData() {
        mAdapter = new UsingHelpRecycleAdapter(this);
        mAdapter.setOnClickItemHelpListener(this);
        // If no help data is loaded, setData is never called and the list stays empty.
        if (JAODMManager.mJAODMManager.getJaHelp() != null) {
            List<JAHelp.HelpsBean> mHelpList = new ArrayList<>();
            List<JAHelp.HelpsBean> mHelps =JAODMManager.mJAODMManager.getJaHelp().getHelps();
            for (JAHelp.HelpsBean helpsBean : mHelps) {
                // Keeps the original order and skips entries that are flagged hidden.
                if (!helpsBean.Hidden()) {
                    mHelpList.add(helpsBean);
                }
            }
            //本地设置不显示云服务
            for (JAHelp.HelpsBean help : mHelpList) {
                // Help type 2 is the cloud entry, which onClickItemHelp routes to the cloud
                // introduction. The break is required: removing from mHelpList inside a for-each
                // would throw ConcurrentModificationException on the next step. As a result, only
                // the first type-2 entry is removed.
                if (help.getHelpType() == 2) {
                    if (!HabitCache.enableCloudStore()) {
                        mHelpList.remove(help);
                        break;
                    }
                }
            }
            mAdapter.setData(mHelpList);
        }
    }

    private void initView() {
        mUsingRecycleView.addItemDecoration(new CommonItemDecoration(this, COL_DIVIDER, HEIGHT_DIVIDER,
                PADDING_DIVIDER, DIMEN_PADDING_NULL));
        mUsingRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mUsingRecycleView.setAdapter(mAdapter);
    }

    /**
     * Builds a UsingHelpInfo whose page is the given code and whose title comes from
     * SrcStringManager. For example, initItem(PAGE_CLOUD) gets the cloud-storage tips title, while
     * initItem(7) falls to default and returns null.
     */
    private UsingHelpInfo initItem(int type) {
        UsingHelpInfo info = new UsingHelpInfo();
        info.setPage(type);

        switch (type) {
            case PAGE_VIDEO:
                info.setTitle(getSourceString(SrcStringManager.SRC_help_teach_video));
                break;
            case PAGE_ADD:
                info.setTitle(getSourceString(SrcStringManager.SRC_help_addDevice));
                break;
            case PAGE_PREVIEW:
                info.setTitle(getSourceString(SrcStringManager.SRC_help_generalDevice_preview));
                break;
            case PAGE_CLOUD:
                info.setTitle(getSourceString(SrcStringManager.SRC_help_cloud_storage_textTips_1));
                break;
            case PAGE_PROBLEM:
                info.setTitle(getSourceString(SrcStringManager.SRC_help_normal_problem));
                break;
            default:
                info = null;
                break;
        }
        return info;
    }

    /**
     * 显示移动网络告警窗口
     */
    private void showMobileAlertDialog(AlertDialog.OnAlertDialogClickListener onAlertDialogClickListener) {
        // Built once. The listener is attached on every call, so a confirm starts the entry
        // that was tapped last.
        if (mMobileAlertDialog == null) {
            mMobileAlertDialog = new CheckAlertDialog(this);
            mMobileAlertDialog.show();

            mMobileAlertDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mMobileAlertDialog.setChecked(false, MIP_PITCH_ON, MIP_PITCH);
            mMobileAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert));
            mMobileAlertDialog.contentTv.setGravity(Gravity.NO_GRAVITY);
            mMobileAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_interface_continue));
            mMobileAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_THEME));
            mMobileAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mMobileAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_BLACK_20_TRANS));
        }
        mMobileAlertDialog.setOnAlertDialogClickListener(onAlertDialogClickListener);

        if (!mMobileAlertDialog.isShowing()) {
            mMobileAlertDialog.show();
        }
    }

    @Override
    public void onClickItemHelp(View view, JAHelp.HelpsBean info, int position) {
        // Type 1 is a video entry. Its first row must exist and hold the language and link pairs.
        if (info.getHelpType() == 1) {
            final SettingSharePreferencesManager settingsManager = new SettingSharePreferencesManager(this, "setting");
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = null;
            String urlEn = null;
            // Takes the first link whose language code is contained in the current language and
            // stops there; an "en" pair seen before that is kept as a fallback. With pairs [en,
            // zh] and language "zh", step 0 stores the English link and step 1 matches and wins.
            // With "fr" nothing matches, so the English link is used.
            for (int i = 0; i < info.getRows().get(0).size(); i++) {
                if (LanguageUtil.getCurrentLanguage().contains(info.getRows().get(0).get(i).getLanguage())) {
                    url = info.getRows().get(0).get(i).getValue();
                    break;
                } else if (info.getRows().get(0).get(i).getLanguage().equals("en")) {
                    urlEn = info.getRows().get(0).get(i).getValue();
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = urlEn;
            }
            // With neither a matching link nor an English link, a short "error" toast is shown and
            // nothing is launched.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.setDataAndType(Uri.parse(url), "video/*");
            // The dialog appears only on mobile data while the "setting" preference still asks for
            // the warning; otherwise the video launches directly through IntentUtils.
            if (NetworkUtil.isMobile(this) && settingsManager.isAlarmForMobileNetwork()) {
                showMobileAlertDialog(new AlertDialog.OnAlertDialogClickListener() {
                    @Override
                    public void onAlertDialogClick(View view) {
                        // Only confirm launches the video. The check box state first decides
                        // whether the warning preference is turned off for later taps.
                        if (view.getId() == R.id.dialog_confirm_btn) {
                            if (!mMobileAlertDialog.getChecked()) {
                                settingsManager.setAlarmForMobileNetwork(false);
                            }
                            IntentUtils.startActivity(UsingHelpActivity02.this, intent);
                        }
                    }
                });
            } else {
                IntentUtils.startActivity(this, intent);
            }
        } else if (info.getHelpType() == 2) {
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity").go(this);
        } else {
            // Passes the whole bean as an extra under the key string INTENT_HELP_INFO, the same
            // key ReasonsHelpV2Activity reads.
            Router.build("com.bradelor.moduleperson.activity.help.HelpPageActivity").with("INTENT_HELP_INFO", info).go(this);
        }
    }
}
