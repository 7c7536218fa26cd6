/*
 * Hosts the tablet's alarm-tone fragment full screen and acts as its SettingCallInfo, so the
 * fragment's callbacks land here. onCreate attaches a new fragment, or reuses the one the fragment
 * manager kept, and in both cases points it back at this activity. onPostCreate then hands it the
 * tone type, the parsed settings document, the device and the raw source JSON from the intent. A
 * voice change only sets the result, and any page switch the fragment asks for closes the screen.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.ipad.AlarmVoiceCustomFragment;
import com.bravora.modulemain.activity.ipad.SettingCallInfo;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.chenenyu.router.annotation.Route;

/**
 * The alarm tone (f_type 5) or doorbell tone (f_type 105) on a phone: the tablet's tone page
 * filling the screen. Its switch and tone type go back under intent_alarm_enable and
 * intent_alarm_custom.
 */
@Route("com.bravora.modulemain.activity.setting.AlarmVoiceCustomActivity")
public class AlarmVoiceCustomActivity extends BaseSettingActivity implements SettingCallInfo {

    private AlarmVoiceCustomFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_fragment_layout);
        // The fragment manager may already hold the fragment, for example after a recreation, so
        // it is looked up first. Adding another one would put two pages in the same container.
        mFragment = (AlarmVoiceCustomFragment) getSupportFragmentManager().findFragmentById(R.id.setting_fragment_fl);
        if (mFragment == null) {
            mFragment = new AlarmVoiceCustomFragment();
            mFragment.setSettingCallInfo(this);
            // commitNow attaches the fragment at once, so it is in place before onPostCreate calls
            // initBase.
            getSupportFragmentManager().beginTransaction().add(R.id.setting_fragment_fl, mFragment).commitNow();
        } else {
            // A kept fragment still needs the callback pointed at this new activity.
            mFragment.setSettingCallInfo(this);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the page has its views once the activity has started
        Intent intent = getIntent();
        // When f_type is absent it defaults to 5, the alarm tone. The settings document is parsed
        // from remote_json here, while the source JSON is passed on as text.
        mFragment.initBase(intent.getIntExtra("f_type", 5),
                JAGson.getInstance().fromJson(intent.getStringExtra("remote_json"), RemoteInfo.class),
                (DeviceInfo) intent.getSerializableExtra(BUNDLE_DEVICE_INFO), intent.getStringExtra("remote_source_json"));
        bindFinish();
    }

    @Override
    public void updateVoice(int type, boolean enabled, boolean custom) {
        // Each call replaces the previous result, so the caller receives the last switch and tone
        // choice made.
        Intent data = new Intent();
        data.putExtra(AlarmVoiceCustomFragment.INTENT_ALARM_ENABLE, enabled);
        data.putExtra(AlarmVoiceCustomFragment.INTENT_ALARM_CUSTOM, custom);
        setResult(RESULT_OK, data);
    }

    @Override
    public void updateInfo(int what, String remoteJson) {
    }

    @Override
    public void switchFragment(int page, Object data) {
        // Any page request closes this screen, whatever page or data the fragment passes.
        finish();
    }
}
