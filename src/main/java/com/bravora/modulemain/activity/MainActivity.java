/*
 * Builds the main screen from a one-page pager that holds the device list, plus a personal-centre
 * frame that is filled on first use and swapped in by selectAction. Title-bar actions either open
 * other screens through the router or, for home and away, send a local broadcast for the device
 * list to handle. The store tab's visibility is worked out again on every resume and whenever the
 * cloud refresh event calls back. The activity registers for that event in onCreate and clears it
 * in onDestroy.
 */
package com.bravora.modulemain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.fragment.SettingFragment;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.CustomViewpager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.dialog.MenuPopupWindow;
import com.bravora.modulemain.dialog.SelectLayoutDialog;
import com.bravora.modulemain.event.CloudRefreshEvent;
import com.bravora.modulemain.fragment.DeviceListFragment;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;

/**
 * The main screen: the device list, with the title bar's home/away switch, messages, layout
 * choice and "+" menu, and the bottom bar's devices, demo centre, cloud store and personal centre.
 * The personal centre's page (person_center_fl) is filled by the person module.
 */
@Route("com.bravora.modulemain.activity.MainActivity")
public class MainActivity extends BaseActivity implements CloudRefreshEvent.OnResourceRefreshListener {

    /** White-label switches of the "+" menu's rows. */
    public static boolean isSupportAdd = true;
    public static boolean isSupportScan = true;
    public static boolean isSupportSmartLink = true;

    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleFl;
    @BindView(R2.id.common_title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_title_home_fl)
    FrameLayout mTitleHomeFl;
    @BindView(R2.id.common_title_home_iv)
    ImageView mTitleHomeIv;
    @BindView(R2.id.common_title_message_fl)
    FrameLayout mTitleMessageFl;
    @BindView(R2.id.common_title_message_iv)
    ImageView mTitleMessageIv;
    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mAddTitleBarRight2Fl;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mAddTitleBarRightFl;
    @BindView(R2.id.common_title_store_fl)
    FrameLayout mTitleStoreFl;
    @BindView(R2.id.custom_viewPager)
    CustomViewpager mCustomViewPager;
    @BindView(R2.id.device_sw_ll)
    LinearLayout mDeviceSWLl;
    @BindView(R2.id.device_sw_tv)
    TextView mDeviceSWTv;
    @BindView(R2.id.group_sw_tv)
    TextView mGroupSWTv;
    @BindView(R2.id.common_title_right_iv)
    ImageView mTitleAddIv;
    @BindView(R2.id.device_ll)
    LinearLayout mActionDeviceLl;
    @BindView(R2.id.demo_center_ll)
    LinearLayout mActionDemoCenterLl;
    @BindView(R2.id.store_ll)
    LinearLayout mActionStoreLl;
    @BindView(R2.id.main_person_center_ll)
    LinearLayout mActionPersonCenterLl;
    @BindView(R2.id.main_my_device_tv)
    TextView mDeviceTv;
    @BindView(R2.id.main_demos_center_tv)
    TextView mDemosCenterTv;
    @BindView(R2.id.main_store_tv)
    TextView mStoreTv;
    @BindView(R2.id.main_person_center_tv)
    TextView mPersonCenterTv;
    @BindView(R2.id.main_my_device_iv)
    ImageView mDeviceIv;
    @BindView(R2.id.main_demos_center_iv)
    ImageView mDemosCenterIv;
    @BindView(R2.id.main_store_iv)
    ImageView mStoreIv;
    @BindView(R2.id.main_person_center_iv)
    ImageView mPersonCenterIv;
    @BindView(R2.id.main_person_center_red_circle_iv)
    ImageView mPersonCenterRedDotIv;
    @BindView(R2.id.main_content_ll)
    LinearLayout mainContentButtomLl;
    @BindView(R2.id.person_center_fl)
    FrameLayout personCenterFl;
    @BindView(R2.id.main_fragment_content_ll)
    LinearLayout mainFragmentContentLl;

    private DeviceListFragment mDeviceListFragment;
    private MenuPopupWindow mMenuPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
        ButterKnife.bind(this);
        // The back button, store buttons, device/group switch and red dot start hidden. Nothing in
        // this class makes them visible again.
        mTitleBackFl.setVisibility(View.GONE);
        mTitleStoreFl.setVisibility(View.GONE);
        mDeviceSWLl.setVisibility(View.GONE);
        mPersonCenterRedDotIv.setVisibility(View.GONE);
        // The right title button opens the layout choice dialog.
        mAddTitleBarRightFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectLayoutDialog(MainActivity.this).show();
            }
        });

        mDeviceListFragment = new DeviceListFragment();
        // The pager always has exactly one page: the same DeviceListFragment instance, whatever
        // the position.
        mCustomViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mDeviceListFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        // Registered once here and cleared in onDestroy, so the store tab follows cloud refresh
        // events while the screen lives.
        CloudRefreshEvent.getInstance().setOnResourceRefreshListener(this);
        selectAction(mActionDeviceLl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Home side 1 shows one icon and any other value shows the other. It is refreshed on every
        // resume, so a change made on another screen shows on return.
        mTitleHomeIv.setImageResource(HabitCache.getHomeSide() == 1 ? R.mipmap.icon_switch_income : R.mipmap.icon_switch_outhome);
        // The store check also runs on resume, not only on refresh events.
        onCloudRefresh();
    }

    @Override
    protected void onDestroy() {
        CloudRefreshEvent.getInstance().setOnResourceRefreshListener(null);
        super.onDestroy();
    }

    /** The store shows once the server enabled it for the app, and never in local mode. */
    @Override
    public void onCloudRefresh() {
        // Posted with runOnUiThread, so the refresh may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean store = HabitCache.enableCloudStore() && !OpenAPIManager.getInstance().isLocalMode();
                mActionStoreLl.setVisibility(store ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Switches home and away; the device list asks first and opens the switching screen. */
    void onClickHome(View view) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(DeviceListFragment.ACTION_START_CHANGING_HOME));
    }

    void onClickMessage(View view) {
        Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity").go(this);
    }

    void onClickAdd(View view) {
        // The menu is created on the first tap, anchored on the second right title button, and
        // reused on later taps.
        if (mMenuPopupWindow == null) {
            mMenuPopupWindow = new MenuPopupWindow(this, mAddTitleBarRight2Fl);
            mMenuPopupWindow.setOnMenuClickListener(new MenuPopupWindow.OnMenuClickListener() {
                @Override
                public void onMenuClicked(int index) {
                    switch (index) {
                        case MenuPopupWindow.ITEM_ADD:
                            // The add row opens the union scan screen or the device type list,
                            // depending on DisplayUtil.USE_UNION_ENTRANCE.
                            Router.build(DisplayUtil.USE_UNION_ENTRANCE ? "com.dalvafen.device.activity.scan.CodeScanV4Activity"
                                    : "com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(MainActivity.this);
                            break;
                        case MenuPopupWindow.ITEM_SCAN:
                            Router.build("com.dalvafen.device.activity.scan.CodeScanActivity").go(MainActivity.this);
                            break;
                        case MenuPopupWindow.ITEM_SMART_LINK:
                            Router.build("com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity").go(MainActivity.this);
                            break;
                        // Any other index is ignored.
                        default:
                            break;
                    }
                }
            });
        }
        mMenuPopupWindow.show();
    }

    void onClickDeviceTab(View view) {
        // Only the selected state of the two switch texts changes. No page or list changes here.
        mDeviceSWTv.setSelected(true);
        mGroupSWTv.setSelected(false);
    }

    void onClickGroupTab(View view) {
        mDeviceSWTv.setSelected(false);
        mGroupSWTv.setSelected(true);
    }

    void onClickAction(View view) {
        // This action click always returns to the devices tab.
        selectAction(mActionDeviceLl);
    }

    void onClickDemoCenter(View view) {
        Router.build("com.bravora.modulemain.activity.democenter.DemoCenterActivity").go(this);
    }

    void onClickStore(View view) {
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("INTENT_TAG", 0).go(this);
    }

    void onClickPersonCenter(View view) {
        // The settings fragment is added only the first time. Later taps find it in the frame and
        // just show it.
        if (getSupportFragmentManager().findFragmentById(R.id.person_center_fl) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.person_center_fl, new SettingFragment()).commit();
        }
        selectAction(mActionPersonCenterLl);
    }

    /** The store opens as its own screen, so the title's store buttons stay hidden. */
    void onClickStoreBack(View view) {
    }

    void onClickStoreNext(View view) {
    }

    void onClickStoreRefresh(View view) {
    }

    /** Shows the devices page or the personal centre, with its tab and title. */
    private void selectAction(LinearLayout action) {
        // Any action other than the devices bar counts as the personal centre.
        boolean devices = action == mActionDeviceLl;
        mainFragmentContentLl.setVisibility(devices ? View.VISIBLE : View.GONE);
        personCenterFl.setVisibility(devices ? View.GONE : View.VISIBLE);
        // The main title bar shows only with the devices page.
        mTitleFl.setVisibility(devices ? View.VISIBLE : View.GONE);
        mActionDeviceLl.setSelected(devices);
        mDeviceTv.setSelected(devices);
        mActionPersonCenterLl.setSelected(!devices);
        mPersonCenterTv.setSelected(!devices);
        mTitleTv.setText(devices ? R.string.devicelist_main_title : R.string.devicelist_main_person);
    }
}
