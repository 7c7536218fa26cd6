/*
 * Shows a device's 4G SIM card screen: a list of setting rows for data usage, current package,
 * expiry date, card status, online state, signal, number, carrier and ICCID, plus a recharge
 * button. onCreate runs initData (intent extras, with a cached LTE file as fallback) and initView
 * (builds the rows and adapter), then either renders at once through updateView or first calls
 * loadData to fetch card data from the IoT API. updateView is where mSimCardInfo and mRemoteInfo
 * are mapped onto the shared row objects. It also starts the package-name request, and for cards
 * that cannot be recharged it drops most rows and loads a card image instead. A successful fetch
 * is written to a per-device cache file and sent as a local broadcast.
 */
package com.bravora.modulemain.activity.lte;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.Gson;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.StringCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.OtherCardImg;
import com.bravora.modulemain.pojo.PackageListInfo;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 4G流量管理信息界面
 */
@Route("com.bravora.modulemain.activity.lte.LTEManagerActivity")
public class LTEManagerActivity extends BaseActivity {

    private static final String TAG = "LTEManagerActivity";

    /**
     * Intent extra keys read by initData; without a title extra the screen falls back to the
     * card-management title.
     */
    public static final String BUNDLE_TITLE = "bundle_title";
    public static final String BUNDLE_SIM_INFO = "bundle_sim_info";

    /**
     * Request code for the unlock screen started from the card-status row; onActivityResult
     * matches it to take back the updated card info.
     */
    private static final int REQUEST_UNLOCK_CARD = 0x4228;
    @BindView(R2.id.rl_main_content_layout)
    FrameLayout mContentLayout;
    @BindView(R2.id.recyclerView)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.btn_iot_recharge)
    Button mRechargeBtn;
    @BindView(R2.id.llt_network_error)
    LinearLayout mErrorLayout;
    @BindView(R2.id.llt_item_layout)
    LinearLayout mItemLayout;
    @BindView(R2.id.tv_mobile_error)
    TextView mEmptyTv;
    /**
     * Sets the toolbar text and also switches mode: mDetail is true only when this equals the "see
     * details" string.
     */
    private String mTitle;

    @BindView(R2.id.iv_other_card)
    ImageView otherCardIv;

    /**
     * Comes from the "remote_json" extra, then from the cached LTE file, and may be built in
     * loadData from card data. updateView needs it non-null with an LTE part.
     */
    private RemoteInfo mRemoteInfo;
    /**
     * Card data from the intent or from a successful fetch. updateView reads it without a null
     * check, so it is set before every call.
     */
    private SimCardInfo mSimCardInfo;
    private DeviceInfo mDeviceInfo;
    private boolean mDetail;

    /**
     * Row objects are kept so updateView and getFlowPackageName can change them in place, and can
     * remove them from the adapter list by reference.
     */
    private SettingItemInfo mValidityPeriod;
    private SettingItemInfo mSimStatusInfo;
    private SettingItemInfo mProgressBarInfo;
    private SettingItemInfo mOnlineStatus;
    private SettingItemInfo mSignalIntensity;
    private SettingItemInfo mPhoneNumber;
    private SettingItemInfo mService;
    private SettingItemInfo mICCID;
    private SettingItemInfo mPackageName;

    /**
     * Insertion order in initView is the on-screen row order; the progress row is first and ICCID
     * is last.
     */
    private List<SettingItemInfo> mData = new ArrayList<>();
    private SettingItemRecyclerAdapter mAdapter;

    /**
     * Created lazily and shared by loadData and loadOtherCardImg.
     */
    private LoadingDialog mLoadingDialog;
    private CommonTipDialog mRechargeTipDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_lte_layout);
        ButterKnife.bind(this);

        initData();
        initView();
        // A network fetch is needed unless all three hold: card data was passed, the screen is in
        // detail mode, and remote info was found. Only then are the passed values rendered
        // straight away.
        if (mSimCardInfo == null || !mDetail || mRemoteInfo == null) {
            loadData();
        } else {
            updateView(true);
        }
    }

    /**
     * Reads the intent extras. One try covers everything, so the first failure (no extras, no
     * cache file) leaves every later field at its default; mSimCardInfo and mDetail are read
     * before the cache file.
     */
    private void initData() {
        // initData runs before initView, so the title and LTE values are in place when the rows
        // are built.
        try {
            Bundle bundle = getIntent().getExtras();
            mTitle = bundle.getString(BUNDLE_TITLE
                    , getSourceString(SrcStringManager.SRC_devicesetting_4G_card_management));
            // Gson returns null for a null JSON string, so a missing "remote_json" leaves
            // mRemoteInfo null and leads to the cache-file fallback below.
            mRemoteInfo = new Gson().fromJson(bundle.getString("remote_json"), RemoteInfo.class);
            mDeviceInfo = (DeviceInfo) bundle.getSerializable("device_info");
            mSimCardInfo = (SimCardInfo) bundle.getSerializable(BUNDLE_SIM_INFO);
            mDetail = mTitle.equals(getSourceString(SrcStringManager.SRC_devicesetting_see_details));
            if (mRemoteInfo == null) {
                // Fallback source keyed by the device connect key with the "lte" label. If the
                // file does not exist, the FileInputStream throws and the outer catch leaves
                // mRemoteInfo null.
                File file = LocalCacheManager.getCacheFile("", 10
                        , mDeviceInfo.getDeviceConnectKey(), "lte");
                Reader reader = new InputStreamReader(new FileInputStream(file));
                try {
                    // The cache holds only the LTE part, so it is wrapped in a fresh
                    // RemoteInfo/IPCam pair. That lets all later code use the same
                    // getIPCam().getLte() path.
                    RemoteInfo.LTEClass lte = JAGson.getInstance().fromJson(reader, RemoteInfo.LTEClass.class);
                    if (lte != null) {
                        mRemoteInfo = new RemoteInfo();
                        RemoteInfo.IPCamClass ipcam = new RemoteInfo.IPCamClass();
                        ipcam.setLte(lte);
                        mRemoteInfo.setIPCam(ipcam);
                    }
                } finally {
                    // Closed in finally so the reader is released even when parsing throws.
                    reader.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mRechargeBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_Traffic_recharge);
        // Null when no remote info exists; the phone, carrier and ICCID rows then start with empty
        // content.
        RemoteInfo.LTEClass lte = mRemoteInfo != null ? mRemoteInfo.getIPCam().getLte() : null;

        String endTime = "";
        // Stop time is stored in seconds and multiplied by 1000 for Date. A value of 0 or below
        // leaves the expiry label without a date.
        if (mSimCardInfo != null && mSimCardInfo.getData().getStopTime() > 0) {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            date.setTime(mSimCardInfo.getData().getStopTime() * 1000);
            endTime = sdf.format(date);
        }
        setBaseTitle(mTitle);
        // Progress row starts with empty texts; updateView later sets its progress value, title
        // and second title.
        mProgressBarInfo = SettingItemRecyclerAdapter.addItem(false, 10, "", "");
        mData.add(mProgressBarInfo);
        mData.add(SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_current_package), ""));
        mPackageName = SettingItemRecyclerAdapter.addItem(false, 2, "", "");
        mData.add(mPackageName);
        // The content of this row is the "all packages" string. The click listener looks for
        // exactly that content to open the package list, so changing it breaks navigation.
        mValidityPeriod = SettingItemRecyclerAdapter.addItem(true, 2, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date) + endTime
                , getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package));
        mData.add(mValidityPeriod);
        mData.add(SettingItemRecyclerAdapter.addItem(0, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_info), ""));
        // The click listener compares row titles with this string and with the online-status
        // string to pick the unlock or status screen.
        mSimStatusInfo = SettingItemRecyclerAdapter.addItem(true, 2, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status), "");
        mData.add(mSimStatusInfo);
        mOnlineStatus = SettingItemRecyclerAdapter.addItem(true, 2, getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_online_status), "");
        mData.add(mOnlineStatus);
        mSignalIntensity = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicesetting_signal_strength), "");
        mData.add(mSignalIntensity);
        String phoneNumberValue = "";
        if (lte != null) {
            phoneNumberValue = lte.getPhoneNumber();
            // A null from the LTE data becomes an empty string, so every row starts with non-null
            // content.
            if (phoneNumberValue == null) {
                phoneNumberValue = "";
            }
        }
        mPhoneNumber = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicesetting_number), phoneNumberValue);
        mData.add(mPhoneNumber);
        String operatorsName = "";
        if (lte != null) {
            operatorsName = lte.getOperatorsName();
            if (operatorsName == null) {
                operatorsName = "";
            }
        }
        mService = SettingItemRecyclerAdapter.addItem(false, 2, getSourceString(SrcStringManager.SRC_devicesetting_Carrier_information), operatorsName);
        mData.add(mService);
        String iccid = "";
        if (lte != null) {
            iccid = lte.getICCID();
            if (iccid == null) {
                iccid = "";
            }
        }
        mICCID = SettingItemRecyclerAdapter.addItem(false, 11, "ICCID", iccid);
        mData.add(mICCID);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mAdapter.setItemData(mData);
        mRecyclerView.setAdapter(mAdapter);
        // The decoration asks each row for its padding and divider flags. Rows can later be
        // removed from the list, so a position that no longer exists is caught, giving no padding
        // and a divider.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                try {
                    return mAdapter.getData().get(position).isEnablePadding();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean enableDivider(int position) {
                try {
                    return mAdapter.getData().get(position).isEnableDivider();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }));

        // Hidden until updateView or a successful loadData makes the content visible.
        mContentLayout.setVisibility(View.GONE);
    }

    /**
     * Taps are dispatched by comparing row text with localized strings, not by position, so
     * removed rows do not shift the mapping. The package and unlock screens receive mDeviceInfo
     * with the current remote info attached first.
     */
    SettingItemRecyclerAdapter.OnItemClickListener mItemClickListener = new SettingItemRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, SettingItemInfo item, int position) {
            if (getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package).equals(item.getContent().toString())) {
                mDeviceInfo.setRemoteInfo(mRemoteInfo);
                Router.build("com.bravora.modulemain.activity.lte.LtePackageActivity").with("BUNDLE_DEVICE_INFO", mDeviceInfo).go(LTEManagerActivity.this);
            } else if (getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_online_status).equals(item.getTitle().toString())) {
                Router.build("com.bravora.modulemain.activity.lte.SimCardStatusActivity").go(LTEManagerActivity.this);
            } else if (getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status).equals(item.getTitle().toString())) {
                mDeviceInfo.setRemoteInfo(mRemoteInfo);
                // Started for a result so onActivityResult can pick up a changed card status.
                Router.build("com.bravora.modulemain.activity.lte.SimCardUnlockActivity").with("BUNDLE_DEVICE_INFO", mDeviceInfo).with("BUNDLE_SIM_CARD_INFO", mSimCardInfo)
                        .requestCode(REQUEST_UNLOCK_CARD).go(LTEManagerActivity.this);
            }
        }
    };

    /**
     * Fetches card traffic for the device. When remote info exists, its ICCID and phone number go
     * with the request; otherwise both are empty and only the device id identifies the card.
     */
    private void loadData() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();

        String iccid = "";
        String phoneNum = "";
        if (mRemoteInfo != null) {
            RemoteInfo.LTEClass lite = mRemoteInfo.getIPCam().getLte();
            iccid = lite.getICCID();
            phoneNum = lite.getPhoneNumber();
        }
        OpenAPIManager.getInstance().getIOTController().getMobileTraffic(iccid, mDeviceInfo.getDeviceEseeId()
                , phoneNum, SimCardInfo.class, new JAResultListener<Integer, SimCardInfo>() {
            @Override
            public void onResultBack(final Integer statusCode, final SimCardInfo baseInfo, final IOException error) {
                // The listener's thread is not assumed, so all view work is posted to the UI
                // thread. It is skipped if the activity has been destroyed by then.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        mLoadingDialog.dismiss();
                        // Only status code 1 with a non-empty ack is read. Ack "200" renders and
                        // caches, "505" shows the operator-not-supported message, and "506" shows
                        // the error layout and then drops to the fallback below.
                        if (statusCode == 1 && baseInfo != null && !TextUtils.isEmpty(baseInfo.getAck())) {
                            if ("200".equals(baseInfo.getAck())) {
                                mSimCardInfo = baseInfo;

                                try {
                                    // Without LTE data from the intent or the cache, a minimal LTE
                                    // record is built from the card's ICCID and phone number, with
                                    // no carrier and signal 0. updateView then shows no signal and
                                    // takes the carrier from the card's channel type.
                                    if (mRemoteInfo == null) {
                                        mRemoteInfo = new RemoteInfo();
                                        RemoteInfo.IPCamClass ipcam = new RemoteInfo.IPCamClass();
                                        RemoteInfo.LTEClass lte = new RemoteInfo.LTEClass();
                                        lte.setICCID(baseInfo.getData().getIccid());
                                        lte.setPhoneNumber(baseInfo.getData().getPhoneNum());
                                        lte.setOperatorsName("");
                                        lte.setSignal(0);
                                        ipcam.setLte(lte);
                                        mRemoteInfo.setIPCam(ipcam);
                                    }
                                    updateView(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // These run even if updateView threw inside the try, so a
                                // rendering error still leaves the content visible.
                                mContentLayout.setVisibility(View.VISIBLE);
                                mErrorLayout.setVisibility(View.GONE);

                                cacheSimCardInfo(mDeviceInfo.getDeviceEseeId(), mSimCardInfo);
                                return;
                            } else if ("505".equals(baseInfo.getAck())) {
                                mContentLayout.setVisibility(View.GONE);
                                mErrorLayout.setVisibility(View.VISIBLE);
                                mEmptyTv.setText(SrcStringManager.SRC_devicesetting_4G_card_operator_not_dock);
                                return;
                            } else if ("506".equals(baseInfo.getAck())) {
                                mContentLayout.setVisibility(View.GONE);
                                mErrorLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        // Reached for failed requests, other acks and "506". Card data passed in
                        // the intent is still rendered, using a blank LTE record if needed; with
                        // no card data at all, the error layout is shown.
                        if (mSimCardInfo != null) {
                            if (mRemoteInfo == null) {
                                mRemoteInfo = new RemoteInfo();
                                RemoteInfo.IPCamClass ipcam = new RemoteInfo.IPCamClass();
                                RemoteInfo.LTEClass lte = new RemoteInfo.LTEClass();
                                lte.setICCID("");
                                lte.setPhoneNumber("");
                                lte.setOperatorsName("");
                                lte.setSignal(0);
                                ipcam.setLte(lte);
                                mRemoteInfo.setIPCam(ipcam);
                            }
                            updateView(true);
                        } else {
                            mContentLayout.setVisibility(View.GONE);
                            mErrorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * The flag is true for first renders and false after returning from the unlock screen, so the
     * no-traffic dialog is not raised again. Can be called more than once, and removing rows that
     * are already gone does nothing.
     */
    private void updateView(boolean showRechargeDialog) {
        RemoteInfo.LTEClass lte = mRemoteInfo.getIPCam().getLte();

        mContentLayout.setVisibility(View.VISIBLE);

        // Remaining share of the total, and 0 when the total is 0 so there is no division by zero.
        // A value of 0.25 gives a progress of 100 - 25 = 75 below, the used share.
        float percent = mSimCardInfo.getData().getTotalFlow() > 0
                ? mSimCardInfo.getData().getNotUsedFlow() / mSimCardInfo.getData().getTotalFlow() : 0;

        boolean isExpire = false;
        // Past the stop time, a card that still shows unused traffic has it set to zero on the
        // shared object, so the "remaining" line below shows zero. A stop time of 0 counts as
        // past.
        if (System.currentTimeMillis() > mSimCardInfo.getData().getStopTime() * 1000
                && mSimCardInfo.getData().getTotalFlow() > 0
                && mSimCardInfo.getData().getNotUsedFlow() > 0) {
            mSimCardInfo.getData().setNotUsedFlow(0);
            isExpire = true;
        }

        // No traffic left or an expired package gives a full bar and a red notice; otherwise the
        // bar shows the used share with a total/used caption.
        if (percent <= 0 || isExpire) {
            mProgressBarInfo.setValueProgress(100);
            String grayMsg = getSourceString(isExpire ? SrcStringManager.SRC_devicesetting_4G_card_package_expired : SrcStringManager.SRC_devicesetting_no_traffic);
            SpannableString redSpannable = new SpannableString(grayMsg);
            redSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_no_cloud)), 0, grayMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mProgressBarInfo.setTitle(redSpannable);

            if (showRechargeDialog) {
                showRechargeTipDialog();
            }
        } else {
            mProgressBarInfo.setValueProgress(100 - (int) (percent * 100));
            String totalSize = StringUtil.formatFlow(mSimCardInfo.getData().getTotalFlow());
            String usedSize = StringUtil.formatFlow(mSimCardInfo.getData().getUsedFlow());
            String message = String.format(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_data), totalSize, usedSize);
            SpannableString spannableString = new SpannableString(message);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_text_c1)), 0
                    , message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mProgressBarInfo.setTitle(spannableString);
        }
        String remaining = StringUtil.formatFlow(mSimCardInfo.getData().getNotUsedFlow());
        String hint = String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), remaining);
        SpannableString spannableString = new SpannableString(hint);
        // Locates the formatted amount inside the localized sentence so only that part is colored.
        int position = hint.indexOf(remaining);
        int remainingSize = remaining.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c43)), position
                , position + remainingSize, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mProgressBarInfo.setSecondTitle(spannableString);

        int signal = lte.getSignal();
        // Only values 4 to 31 count as a signal. 25 and up shows high, 15 to 24 middle and 4 to 14
        // weak, so 20 shows the middle icon; anything else shows "no". Detail mode with an offline
        // device then forces "no" whatever the value.
        if (signal >= 4 && signal <= 31) {
            if (signal >= 25) {
                mSignalIntensity.setNextIconResId(R.mipmap.icon_sim_signal_high);
                mSignalIntensity.setContent("");
                mSignalIntensity.setNextIcon(true);
            } else if (signal >= 15) {
                mSignalIntensity.setNextIconResId(R.mipmap.icon_sim_signal_middle);
                mSignalIntensity.setContent("");
                mSignalIntensity.setNextIcon(true);
            } else {
                mSignalIntensity.setNextIconResId(R.mipmap.icon_sim_signal_weak);
                mSignalIntensity.setContent("");
                mSignalIntensity.setNextIcon(true);
            }
        } else {
            mSignalIntensity.setContent(getSourceString(SrcStringManager.SRC_devicesetting_no));
            mSignalIntensity.setNextIconResId(0);
            mSignalIntensity.setNextIcon(false);
        }
        if (mDetail && mDeviceInfo.getConnectDescription().equals(getSourceString(SrcStringManager.SRC_myDevice_offline))) {
            mSignalIntensity.setContent(getSourceString(SrcStringManager.SRC_devicesetting_no));
            mSignalIntensity.setNextIconResId(0);
            mSignalIntensity.setNextIcon(false);

        }
        // Only status 1 (normal) and 3 (locked) change the row; any other value leaves the
        // previous text.
        switch (mSimCardInfo.getData().getCardStatus()) {
            case 1:
                mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_tfCard_normal));
                mSimStatusInfo.setContentColor(R.color.src_text_c2);
                break;
            case 3:
                mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_locking));
                mSimStatusInfo.setContentColor(R.color.src_no_cloud);
                break;
        }
        // A non-empty ICCID from the card data replaces the value taken from the LTE data in
        // initView.
        String tempIccid = mSimCardInfo.getData().getIccid();
        if (!TextUtils.isEmpty(tempIccid)) {
            mICCID.setContent(tempIccid);
        }

        // 0 is unknown, 1 online and 2 offline; other values leave the row unchanged.
        switch (mSimCardInfo.getData().getIsOnLine()) {
            case 0:
                mOnlineStatus.setContent(getSourceString(SrcStringManager.SRC_cloud_unknow));
                mOnlineStatus.setContentColor(R.color.src_no_cloud);
                break;
            case 1:
                mOnlineStatus.setContent(getSourceString(SrcStringManager.SRC_myDevice_online));
                mOnlineStatus.setContentColor(R.color.src_text_c2);
                break;
            case 2:
                mOnlineStatus.setContent(getSourceString(SrcStringManager.SRC_myDevice_offline));
                mOnlineStatus.setContentColor(R.color.src_no_cloud);
                break;
        }
        // The expiry date is formatted from seconds. Once the date has passed, the label stays
        // green and the date turns red; before that the whole text is green.
        if (mSimCardInfo.getData().getStopTime() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String milisecond = sdf.format(mSimCardInfo.getData().getStopTime() * 1000);
            boolean currTimeIsExpire = System.currentTimeMillis() > mSimCardInfo.getData().getStopTime() * 1000;
            String validityMsg = getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date) + milisecond;
            SpannableString validitySpannableString = new SpannableString(validityMsg);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_text_c2));
            if (currTimeIsExpire) {
                int tempPosition = validityMsg.indexOf(milisecond);
                validitySpannableString.setSpan(greenSpan, 0, tempPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                validitySpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_no_cloud)),
                        tempPosition, validityMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                validitySpannableString.setSpan(greenSpan, 0, validityMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            mValidityPeriod.setTitle(validitySpannableString);

            // First visibility pass, needing both the cached 4G flag and canRecharge 1. The 109dp
            // bottom margin keeps the list clear of the button only while it is visible.
            if (HabitCache.getIOT4G() == 1 && mSimCardInfo.getData().getCanRecharge() == 1) {
                mRechargeBtn.setVisibility(View.VISIBLE);
            } else {
                mRechargeBtn.setVisibility(View.GONE);
            }
            MarginLayoutParams layoutParams = (MarginLayoutParams) mItemLayout.getLayoutParams();
            if (layoutParams != null) {
                int bottomMargin = mRechargeBtn.getVisibility() == View.VISIBLE ? (int) DisplayUtil.dip2px(LTEManagerActivity.this, 109) : 0;
                layoutParams.bottomMargin = bottomMargin;
                mItemLayout.setLayoutParams(layoutParams);
            }

        } else {
            mValidityPeriod.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date));
        }
        // Asynchronous; fills or removes the package-name row later on the UI thread.
        getFlowPackageName();
        // Falls back to the card's phone number when the LTE data has none, and drops the row when
        // both are empty.
        if (TextUtils.isEmpty(lte.getPhoneNumber())) {
            String temp = mSimCardInfo.getData().getPhoneNum();
            if (TextUtils.isEmpty(temp)) {
                mAdapter.getData().remove(mPhoneNumber);
            } else {
                mPhoneNumber.setContent(temp);
            }
        }
        String operatorsName = "";
        String tempOperatorsName = lte.getOperatorsName();
        // Without an operator name from the LTE data, the card's channel type picks a fixed
        // carrier label (1, 3 or 4). Otherwise three known operator codes map to those labels, and
        // any other value shows "other".
        if (TextUtils.isEmpty(tempOperatorsName)) {
            switch (mSimCardInfo.getData().getChannelType()) {
                case 1:
                    operatorsName = "中国联通";
                    break;
                case 3:
                    operatorsName = "中国电信";
                    break;
                case 4:
                    operatorsName = "中国移动";
                    break;
                default:
                    operatorsName = getSourceString(SrcStringManager.SRC_other);
                    break;
            }
        } else {
            switch (tempOperatorsName) {
                case "CMCC":
                    operatorsName = "中国移动";
                    break;
                case "CUCC":
                    operatorsName = "中国联通";
                    break;
                case "CTCC":
                    operatorsName = "中国电信";
                    break;
                default:
                    operatorsName = getSourceString(SrcStringManager.SRC_other);
                    break;
            }
        }
        // Decides the final button state. canRecharge 1 shows it with the 109dp margin even if the
        // flag check above hid it; anything else hides the button.
        if (mSimCardInfo.getData().getCanRecharge() == 1) {
            mRechargeBtn.setVisibility(View.VISIBLE);
            MarginLayoutParams layoutParams = (MarginLayoutParams) mItemLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = (int) DisplayUtil.dip2px(LTEManagerActivity.this, 109);
                mItemLayout.setLayoutParams(layoutParams);
            }
        } else {
            // Non-rechargeable cards lose every traffic row. The progress row goes first, so the
            // row just before the package name is the "current package" header, and it is removed
            // by index.
            mAdapter.getData().remove(mProgressBarInfo);
            int position1 = mAdapter.getData().indexOf(mPackageName);
            if (position1 >= 0) {
                mAdapter.getData().remove(position1 - 1);
            }
            mAdapter.getData().remove(mPackageName);
            mAdapter.getData().remove(mValidityPeriod);
            mAdapter.getData().remove(mSimStatusInfo);
            mAdapter.getData().remove(mOnlineStatus);
            mRechargeBtn.setVisibility(View.GONE);
            MarginLayoutParams layoutParams = (MarginLayoutParams) mItemLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = 0;
                mItemLayout.setLayoutParams(layoutParams);
            }
            // An image for other-channel cards takes the place of the removed rows.
            loadOtherCardImg();
        }
        mService.setContent(operatorsName);
        // One full refresh after all in-place changes and removals.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any return from the unlock screen that carries card info is
        // handled. A null intent or missing data lands in the empty catch and leaves the screen as
        // it was.
        if (requestCode == REQUEST_UNLOCK_CARD) {
            try {
                SimCardInfo simCardInfo = (SimCardInfo) data.getSerializableExtra("BUNDLE_SIM_CARD_INFO");
                if (simCardInfo != null) {
                    // Re-renders only when the card status differs, without the recharge dialog.
                    if (mSimCardInfo.getData().getCardStatus() != simCardInfo.getData().getCardStatus()) {
                        mSimCardInfo = simCardInfo;
                        updateView(false);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed here so they do not outlive the activity. The tip dialog
        // reference is also cleared.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mRechargeTipDialog != null) {
            if (mRechargeTipDialog.isShowing()) {
                mRechargeTipDialog.dismiss();
            }
            mRechargeTipDialog = null;
        }
    }

    @OnClick(R2.id.iv_main_module_back)
    public final void onBackClicked(View view) {
        finish();
    }

    /**
     * Strips every character that is not an ASCII digit, so "a-1b2" becomes "12".
     */
    public static String filterUnNumber(String str) {
        return Pattern.compile("[^0-9]").matcher(str).replaceAll("").trim();
    }

    private void cacheSimCardInfo(String deviceEseeId, SimCardInfo simCardInfo) {
        // Only a successful ("200") result for a known device is cached and broadcast.
        if (TextUtils.isEmpty(deviceEseeId) || simCardInfo == null || !"200".equals(simCardInfo.getAck())) {
            return;
        }

        // One file per device id under the "sim_card" label. Any pending task for that path is
        // removed before the new JSON is queued, so the latest result is written.
        File file = LocalCacheManager.getCacheFile("", 10, deviceEseeId, "sim_card");
        LocalCacheManager manager = new LocalCacheManager.Builder().setMaxDuration(Integer.MAX_VALUE)
                .setCache(new StringCache()).build();
        manager.removeTask(file.getAbsolutePath());
        manager.put(new StringCache.StringSource(file, JAGson.getInstance().toJson(simCardInfo), true)
                , file.getAbsolutePath(), 10);

        // Tells listeners in the same process that this device's 4G traffic changed, sending the
        // device id and the new card info.
        Intent intent = new Intent("update_4g_traffic");
        intent.putExtra("ja_key_connect_message", deviceEseeId);
        intent.putExtra("ja_key_4g_sim", simCardInfo);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Also called from the confirm button of the no-traffic dialog. Does nothing unless the card
     * can be recharged.
     */
    @OnClick(R2.id.btn_iot_recharge)
    public void clickRecharge(View view) {
        if (mSimCardInfo.getData().getCanRecharge() == 1) {
            if (mSimCardInfo.getData().getReChargeBean() != null) {
                // Type 1, or no recharge bean at all, opens the in-app recharge screen. Any other
                // type opens the bean's target address with ACTION_VIEW.
                if (mSimCardInfo.getData().getReChargeBean().getType() == 1) {
                    mDeviceInfo.setRemoteInfo(mRemoteInfo);
                    Router.build("com.bravora.modulemain.activity.lte.LteRechargeActivity").with("BUNDLE_DEVICE_INFO", mDeviceInfo).go(this);
                } else {
                    Uri originurl = Uri.parse(mSimCardInfo.getData().getReChargeBean().getGoTo());
                    startActivity(new Intent(Intent.ACTION_VIEW, originurl));
                }
            } else {
                mDeviceInfo.setRemoteInfo(mRemoteInfo);
                Router.build("com.bravora.modulemain.activity.lte.LteRechargeActivity").with("BUNDLE_DEVICE_INFO", mDeviceInfo).go(this);
            }
        }
    }

    /**
     * 获取其他通道卡类图片
     */
    private void loadOtherCardImg() {
        // Reuses the shared loading dialog and shows the image view at once, so the fallback image
        // fills it if no URL comes back.
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
        otherCardIv.setVisibility(View.VISIBLE);
        OpenAPIManager.getInstance().getIOTController().getOtherCardImg("get", VRCamOpenApi.REAL_APP_BUNDLE
                , OtherCardImg.class, new JAResultListener<Integer, OtherCardImg>() {
            @Override
            public void onResultBack(final Integer statusCode, final OtherCardImg baseInfo, final IOException error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        // A non-empty URL is loaded with Glide; any failure or empty answer shows
                        // the plain fallback drawable.
                        if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getImg_url())) {
                            Glide.with(LTEManagerActivity.this).load(baseInfo.getImg_url()).into(otherCardIv);
                        } else {
                            otherCardIv.setImageResource(R.drawable.whiteimg);
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取当前生效的流量包
     */
    private void getFlowPackageName() {
        // Without an ICCID from the card data the row keeps whatever title it has.
        if (mSimCardInfo == null || TextUtils.isEmpty(mSimCardInfo.getData().getIccid())) {
            return;
        }
        OpenAPIManager.getInstance().getIOTController().getPackageList(mSimCardInfo.getData().getIccid()
                , mDeviceInfo.getDeviceEseeId(), PackageListInfo.class
                , new JAResultListener<Integer, PackageListInfo>() {
            @Override
            public void onResultBack(Integer statusCode, PackageListInfo baseInfo, IOException error) {
                // Packages are split on the listener's thread: status 1 means in use, status 2
                // means used up, and other statuses are ignored. A failed request leaves both
                // lists empty.
                final List<PackageListInfo.DataBean> using = new ArrayList<>();
                final List<PackageListInfo.DataBean> used = new ArrayList<>();
                if (statusCode == 1 && baseInfo != null && "200".equals(baseInfo.getAck())) {
                    if (baseInfo.getData() != null) {
                        for (PackageListInfo.DataBean dataBean : baseInfo.getData()) {
                            if (dataBean.getStatus() == 1) {
                                using.add(dataBean);
                            } else if (dataBean.getStatus() == 2) {
                                used.add(dataBean);
                            }
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        // The row may already be gone, for example for non-rechargeable cards, so
                        // its position is looked up again here and every change is guarded by it.
                        int position = mAdapter.getData().indexOf(mPackageName);
                        // Nothing in use and nothing used removes the row. With nothing in use,
                        // the last used package is shown; more than one in use shows the "multiple
                        // packages" text; exactly one shows its name.
                        if (using.isEmpty()) {
                            if (used.isEmpty()) {
                                if (position >= 0) {
                                    mAdapter.getData().remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                }
                                return;
                            }
                            mPackageName.setTitle(used.get(used.size() - 1).getPackageName());
                        } else {
                            if (using.size() > 1) {
                                mPackageName.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_multi_use_package));
                            } else {
                                mPackageName.setTitle(using.get(0).getPackageName());
                            }
                        }
                        if (position >= 0) {
                            mAdapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        });
    }

    /**
     * Built and configured only once, then reused. Later calls only show it again when it is not
     * already visible.
     */
    private void showRechargeTipDialog() {
        if (mRechargeTipDialog == null) {
            mRechargeTipDialog = new CommonTipDialog(this);
            mRechargeTipDialog.show();
            mRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_no_flow);
            mRechargeTipDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
            mRechargeTipDialog.mContentTv.setTextSize(15);
            mRechargeTipDialog.setContentMargins(16, 40, 16, 27);
            mRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now);
            mRechargeTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mRechargeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Confirm goes through the same path as the recharge button, including its
                    // canRecharge check.
                    clickRecharge(view);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean onBack) {
                }
            });
        }
        if (!mRechargeTipDialog.isShowing()) {
            mRechargeTipDialog.show();
        }
    }
}
