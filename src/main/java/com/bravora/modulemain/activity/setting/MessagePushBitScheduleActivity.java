/*
 * Hosts the schedule page in a single container and acts as its SettingCallInfo. The page gets the
 * incoming settings document as JSON, each update it reports is parsed back and set as the result,
 * and any page switch closes the screen.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.MessagePushBitScheduleFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The alarm push schedule on a phone: the tablet's schedule page filling the screen. The edited
 * settings document goes back under "remote_info".
 */
@Route("com.bravora.modulemain.activity.setting.MessagePushBitScheduleActivity")
public class MessagePushBitScheduleActivity extends BaseSettingActivity implements SettingCallInfo {

    private MessagePushBitScheduleFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_fragment_layout);
        // After recreation, the fragment manager already holds the page, so only the callback is
        // set again. Otherwise a new page is added with commitNow, so it is attached before
        // onPostCreate uses it.
        mFragment = (MessagePushBitScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.setting_fragment_fl);
        if (mFragment == null) {
            mFragment = new MessagePushBitScheduleFragment();
            mFragment.setSettingCallInfo(this);
            getSupportFragmentManager().beginTransaction().add(R.id.setting_fragment_fl, mFragment).commitNow();
        } else {
            mFragment.setSettingCallInfo(this);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the page has its views once the activity has started
        mFragment.initBase(JAGson.getInstance().toJson(getIntent().getSerializableExtra(BUNDLE_REMOTE_INFO)));
    }

    /**
     * Voice changes are ignored here; only updateInfo changes the result.
     */
    @Override
    public void updateVoice(int type, boolean enabled, boolean custom) {
    }

    @Override
    public void updateInfo(int what, String remoteJson) {
        // The what code is not read; every update replaces the returned document.
        setRemoteInfoResult(JAGson.getInstance().fromJson(remoteJson, RemoteInfo.class));
    }

    @Override
    public void switchFragment(int page, Object data) {
        // Any request to switch pages, whatever the page or data, closes the screen.
        finish();
    }
}
