/*
 * Shows and edits the settings list of a gateway device, building on DeviceSettingActivity and
 * reusing its fields. handleListData rebuilds the basic section from the device's remote JSON,
 * adding most rows only when the matching key is present, and replaces the advanced section with
 * one row per camera channel. Clicks are routed by comparing row titles with localized strings.
 * Most open another screen through Router with a request code, and onActivityResult matches that
 * code to copy the result into mRemoteInfo and refresh one row. setDeviceData sends mRemoteInfo to
 * the gateway, while a local broadcast receiver keeps channel rows in step with renames and
 * deletions.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.app.jagles.helper.remote.RemoteHelper;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.dialog.SelectChannelDialog;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.pojo.SimCardInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Route("com.bravora.modulemain.activity.setting.GatewaySettingActivityV2")
public class GatewaySettingActivityV2 extends DeviceSettingActivity implements SelectChannelDialog.OnItemChannelListener {
    /**
     * Channel section rows; after handleListData, element 0 is mChannelSettingTitle, so a channel
     * position p is stored at element p + 1.
     */
    private List<SettingItemInfo> mChannelSettingData;
    protected SettingItemInfo mChannelSettingTitle;

    /**
     * Rows kept as fields so their content can be changed in place when a dialog or returned
     * screen updates the setting; each stays null until handleListData creates it.
     */
    private SettingItemInfo mLanguageInfo;
    private SettingItemInfo mAlarmDoorInfo;
    private SettingItemInfo mAlarmVoiceInfo;

    private ChannelNameChangeReceiver mChangeReceiver;

    private ListDialogFragment mDialogFragment;
    /**
     * Signal-path row, created by handleListData only when the wireless channel is positive.
     */
    private SettingItemInfo mCommunicationInfo;
    private SelectChannelDialog mDialogCommunicationChannel;
    /**
     * Number of signal paths offered by the selection dialog, decided once by initCommunication; 0
     * means not yet decided.
     */
    private int mMaxSignalIndex = 0;
    /**
     * Prompt-sound options from the device, read in handleListData and listed by handleLanguage.
     */
    private List<String> mTypeOption;

    @Override
    protected void initView() {
        super.initView();
        mChannelSettingData = new ArrayList<>();
        mChannelSettingTitle = new SettingItemInfo();
        mChannelSettingTitle.setTitle(getSourceString(SrcStringManager.SRC_channel_choose));
        mChannelSettingTitle.setItemType(8);
        mPasswordSettingTitle.setTitle(getSourceString(SrcStringManager.SRC_setting_password_module));
        mDialogFragment = new ListDialogFragment();

        // Runs during view setup so mMaxSignalIndex is decided before the signal-path dialog can
        // be opened.
        initCommunication();

        mChangeReceiver = new ChannelNameChangeReceiver();
        // One receiver handles both the rename action and the channel deletion action.
        IntentFilter panel = new IntentFilter("action_update_list");
        panel.addAction("delete_channel");
        LocalBroadcastManager.getInstance(this).registerReceiver(mChangeReceiver, panel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in initView; clearing the field afterwards keeps a second
        // onDestroy pass from unregistering it again.
        if (mChangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mChangeReceiver);
            mChangeReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 12, 13, 14, 22 and 21 match the ones used by handleDeviceStorage,
        // handleFirmwareUpdate, handleAlarmDoorbell, handleAlarmMotion and handleDeviceVolume;
        // results other than RESULT_OK are ignored.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            isUseFormatTFCard = true;
        } else if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            isUseFirmwareUpdate = true;
        } else if (requestCode == 14 && resultCode == Activity.RESULT_OK){
            // Doorbell tone result: the enabled and custom flags are written into PromptSounds,
            // and the row switches between the open and close labels.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean enable = bundle.getBoolean("intent_alarm_enable");
                String value = getSourceString(SrcStringManager.SRC_play_close);
                boolean isCustom = bundle.getBoolean("intent_alarm_custom");
                mRemoteInfo.getIPCam().getPromptSounds().setDoorbellRingEnabled(enable);
                mRemoteInfo.getIPCam().getPromptSounds().setDoorbellRingCustom(isCustom);
                if (enable)
                    value = getSourceString(SrcStringManager.SRC_play_open);
                mAlarmDoorInfo.setContent(value);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mAlarmDoorInfo));
            }
        } else if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean enable = bundle.getBoolean("intent_alarm_enable");
                String value = getSourceString(SrcStringManager.SRC_play_close);
                boolean isCustom = bundle.getBoolean("intent_alarm_custom");
                mRemoteInfo.getIPCam().getPromptSounds().setMotionWarningTone(enable);
                // Unlike the doorbell, the motion tone keeps its custom flag as the type string
                // "custom" or "default".
                mRemoteInfo.getIPCam().getPromptSounds().setWarningToneType(isCustom ? "custom" : "default");
                if (enable)
                    value = getSourceString(SrcStringManager.SRC_play_open);
                mAlarmVoiceInfo.setContent(value);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mAlarmVoiceInfo));
            }
        } else if(requestCode == 21 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            // A default of -1 stands for an absent key, so only non-negative volumes are applied
            // and a missing value leaves the current volume as it is.
            int iv = bundle.getInt("input_value",-1);
            int ov = bundle.getInt("output_value",-1);

            if (iv >= 0)
                mRemoteInfo.getIPCam().getModeSetting().getAudioVolume().setAudioInputVolume(iv);

            if(ov >=0 )
                mRemoteInfo.getIPCam().getModeSetting().getAudioVolume().setAudioOutputVolume(ov);
        }
    }

    /**
     * Parses the country XML resource and the device time zone to pick mMaxSignalIndex; the time
     * zone check runs last, so it overrides the country result when it matches.
     */
    private void initCommunication() {
        List<CountryInfo> data = new ArrayList<>();

        XmlResourceParser parser = getResources().getXml(R.xml.country);
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Each country_info element gives its first attribute as the id and its second as
                // a dotted number string.
                if (event == XmlPullParser.START_TAG && parser.getName().equals("country_info")) {
                    CountryInfo country = new CountryInfo();
                    // The text before the first '.' gets a '+' prefix, so "12.5" becomes "+12"; a
                    // value without '.' makes indexOf return -1 and substring throw, which the
                    // catches below do not handle.
                    String tv = parser.getAttributeValue(1);
                    String language = tv.substring(0, tv.indexOf("."));
                    String lo = "+" + language;
                    country.setId(parser.getAttributeValue(0));
                    country.setNumber(lo);
                    data.add(country);
                }
                // Advances the pull parser and rereads the event so the loop stops at
                // END_DOCUMENT.
                parser.next();
                event = parser.getEventType();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any entry with id "DE" sets 13, no matter how many other entries the file holds.
        for (CountryInfo temp : data) {
            if (temp.getId().equals("DE")) {
                mMaxSignalIndex = 13;
            }
        }

        // raw offset in hundredths of an hour, e.g. +10:00 -> 1000
        int hour = TimeZone.getDefault().getRawOffset() / 36000;
        Log.i("DeviceSettingActivity", "initCommunication: --------> timeZone = " + hour);
        // Worked values: UTC+9:30 is 34,200,000 ms / 36000 = 950 and gives 13, while UTC-5 gives
        // -500 and then 11; other offsets, such as UTC+8 giving 800, keep the earlier value.
        if (hour == 0 || hour == 950 || hour == 1000) {
            mMaxSignalIndex = 13;
        } else if (hour == -500 || hour == -1000) {
            mMaxSignalIndex = 11;
        }

        // With no country or time zone match, the count falls back to 14.
        if (mMaxSignalIndex == 0) {
            mMaxSignalIndex = 14;
        }
    }

    @Override
    protected boolean handleRemoteInfo(String originalRemoteInfo) {
        // Payloads mentioning the "ChannelStatus" key return false and skip the base class
        // handling.
        if (originalRemoteInfo.contains("\"ChannelStatus\"")) {
            return false;
        }
        return super.handleRemoteInfo(originalRemoteInfo);
    }

    @Override
    protected void handleListData() {
        super.handleListData();

        // The index never advances because each removal shifts the rest down, so the loop empties
        // everything after element 0.
        for (int i = 1; i < mBasicSettingData.size(); ) {
            mBasicSettingData.remove(i);
        }
        // The channel section restarts from its title alone, which keeps the p + 1 offset used by
        // the receiver.
        mChannelSettingData.clear();
        mChannelSettingData.add(mChannelSettingTitle);
        for (int i = 1; i < mChannelSettingData.size(); ) {
            mChannelSettingData.remove(i);
        }

        // Both key names must appear in the raw text before parsing; a missing IPCam or Lte object
        // then throws JSONException, which is caught, so the 4G row is left out.
        if (mOriginalRemoteJson.contains("Lte") && mOriginalRemoteJson.contains("ICCID")) {
            // Stores a flag under the device id with "1" appended; commit writes it before
            // continuing.
            traffSP.edit().putBoolean(mDeviceInfo.getDeviceEseeId() + "1", true).commit();

            try {
                JSONObject jsonObject = new JSONObject(mOriginalRemoteJson);
                JSONObject ipCam = jsonObject.getJSONObject("IPCam");
                JSONObject lte = ipCam.getJSONObject("Lte");
                String iccid = lte.getString("ICCID");
                if (!TextUtils.isEmpty(iccid)) {
                    SettingItemInfo itemInfoICCID = SettingItemRecyclerAdapter.addItem(
                            2,
                            getSourceString(SrcStringManager.SRC_devicesetting_4G_card_management),
                            "");
                    itemInfoICCID.setEnablePadding(true);
                    mBasicSettingData.add(itemInfoICCID);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The quoted key matches the exact JSON property, and the checkbox starts from the parsed
        // isAudioEnabled value.
        if (mOriginalRemoteJson.contains("\"AudioEnabled\"")) {
            SettingItemInfo itemInfoVoice = SettingItemRecyclerAdapter.addItem(
                    3,
                    getSourceString(SrcStringManager.SRC_deviceSettings_voice),
                    "");
            itemInfoVoice.setEnablePadding(true);
            itemInfoVoice.setCheckBoxEnable(mRemoteInfo.getIPCam().getModeSetting().isAudioEnabled());
            mBasicSettingData.add(itemInfoVoice);
        }

        // If IPCam or PromptSounds is null, the call throws, the exception is caught and
        // mTypeOption keeps its previous value.
        try{
            mTypeOption = mRemoteInfo.getIPCam().getPromptSounds().getTypeOption();
        } catch (Exception e){
            e.printStackTrace();
        }


        // The language row exists only with PromptSounds and known options; handleLanguage updates
        // the mLanguageInfo set here.
        if (mRemoteInfo.getIPCam().getPromptSounds() != null
                && mTypeOption != null){
            mLanguageInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_prompt_sounds_text),
                    SettingUtil.getLanguageValue(GatewaySettingActivityV2.this, mRemoteInfo.getIPCam().getPromptSounds().getType()),
                    getSourceString(SrcStringManager.SRC_select_the_language_content));
            mLanguageInfo.setEnablePadding(true);
            mBasicSettingData.add(mLanguageInfo);
        }


        // The volume row needs the AudioVolume object and at least one of its two volume keys.
        if(mOriginalRemoteJson.contains("AudioVolume")
                && (mOriginalRemoteJson.contains("\"AudioInputVolume\"") || mOriginalRemoteJson.contains("\"AudioOutputVolume\""))) {
            SettingItemInfo itemVolume = SettingItemRecyclerAdapter.addItem(
                    2,
                    getSourceString(SrcStringManager.SRC_devicesetting_device_volume),
                    "", getSourceString(SrcStringManager.SRC_devicesetting_device_volume_prompt));
            itemVolume.setEnablePadding(true);

            mBasicSettingData.add(itemVolume);
        }

        // The doorbell row shows the open label when DoorbellRingEnabled is true and the close
        // label otherwise.
        if (mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getPromptSounds() != null
                && (mOriginalRemoteJson.contains("DoorbellRingCustom") ||
                mOriginalRemoteJson.contains("DoorbellRingEnabled"))) {
            boolean enable = mRemoteInfo.getIPCam().getPromptSounds().isDoorbellRingEnabled();
            String value = getSourceString(SrcStringManager.SRC_play_close);
            if (enable)
                value = getSourceString(SrcStringManager.SRC_play_open);
            mAlarmDoorInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone),
                            value);
            mAlarmDoorInfo.setEnablePadding(true);
            mBasicSettingData.add(mAlarmDoorInfo);
        }

        if (mOriginalRemoteJson.contains("MotionWarningTone")
                && mRemoteInfo.getIPCam() != null && mRemoteInfo.getIPCam().getPromptSounds() != null){
            boolean enable = mRemoteInfo.getIPCam().getPromptSounds().getMotionWarningTone();
            String value = getSourceString(SrcStringManager.SRC_play_close);
            if (enable)
                value = getSourceString(SrcStringManager.SRC_play_open);
            mAlarmVoiceInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devSetting_motion_tips),
                    value);
            mAlarmVoiceInfo.setEnablePadding(true);
            mBasicSettingData.add(mAlarmVoiceInfo);
        }
        // Storage and firmware update rows are always added, after any optional rows, so rows
        // appear in the order they are added here.
        SettingItemInfo itemInfoStorage = SettingItemRecyclerAdapter.addItem(
                2,
                getSourceString(SrcStringManager.SRC_devSettings_deviceStorage),
                "");
        mBasicSettingData.add(itemInfoStorage);
        SettingItemInfo itemInfoUpdate = SettingItemRecyclerAdapter.addItem(
                2,
                getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate),
                "");
        mBasicSettingData.add(itemInfoUpdate);

        // A channel of 0 or less adds no signal-path row, so the signal dialog cannot be reached
        // by a click.
        int channel = mRemoteInfo.getIPCam().getWirelessManager().getChannel();
        if(channel > 0) {
            mCommunicationInfo = SettingItemRecyclerAdapter.addItem(
                    2,
                    getSourceString(SrcStringManager.SRC_gwdeviceSetting_set_signal_path),
                    getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + channel,
                    getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path_tip));
            mBasicSettingData.add(mCommunicationInfo);
        }

        // Channel rows are built only for more than one channel; count comes from getMaxChannel,
        // and both the camera list and ChannelInfo must hold at least count entries or get(i)
        // throws.
        if (mRemoteInfo.getIPCam().getChannelInfo() != null
                && mRemoteInfo.getIPCam().getChannelInfo().size() > 1) {
            int count = mRemoteInfo.getIPCam().getChannelManager().getMaxChannel();
            for (int i = 0; i < count; i++) {
                SettingItemInfo item = SettingItemRecyclerAdapter.addItem(
                        2,
                        mDeviceInfo.getCameraList().get(i).getName(),
                        ""
                );
                item.setEnablePadding(true);
                item.setChannel(mRemoteInfo.getIPCam().getChannelInfo().get(i).getChannel());

                // Disabled channels are shown in the unchecked state.
                if (!mRemoteInfo.getIPCam().getChannelInfo().get(i).isEnabled()) {
                    item.setUnCheckStatus(true);
                }
                mChannelSettingData.add(item);
            }
        }

        // The advanced section is swapped for the channel section, so the channel rows come last
        // in mTypeData.
        mTypeData.remove(mAdvancedSettingData);
        mTypeData.add(mChannelSettingData);
    }

    @Override
    protected void updateRecyclerView() {
        super.updateRecyclerView();

        // The reset control is relabelled as reboot, matching handleReset below.
        if (mRestTv.getVisibility() == View.VISIBLE) {
            mRestTv.setText(SrcStringManager.SRC_devicesetting_reboot_device);
        }
    }

    @Override
    protected void setDeviceData() {
        mRemoteInfo.setMethod("set");

        // Keeps a reference so the same SystemOperation object is assigned back after sending.
        RemoteInfo.SystemOperationClass systemOperation = mRemoteInfo.getIPCam().getSystemOperation();

        // Local and UTC times and the IR-cut property are set to null on the shared object before
        // serialization.
        if (mRemoteInfo.getIPCam().getSystemOperation().getTimeSync() != null) {
            mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().setLocalTime(null);
            mRemoteInfo.getIPCam().getSystemOperation().getTimeSync().setUTCTime(null);
        }

        if (mRemoteInfo.getIPCam().getModeSetting() != null && mRemoteInfo.getIPCam().getModeSetting().getIRCutFilterModeProperty() != null) {
            mRemoteInfo.getIPCam().getModeSetting().setIRCutFilterModeProperty(null);
        }
        String remoteJson = JAGson.getInstance().toJson(mRemoteInfo);
        Log.i("DeviceSettingActivity", "setDeviceSettings: ------>" + remoteJson);
        // Sends the serialized settings with the connection key and current index through
        // RemoteHelper.
        RemoteHelper.setGWDeviceInfo(mConnectKey, mCurrentIndex, remoteJson);
        mRemoteInfo.getIPCam().setSystemOperation(systemOperation);
    }

    @Override
    public void onItemChannel(View view, int position, SelectChannelDialog.ItemInfo itemInfo, int index) {
        RemoteInfo.WirelessManagerClass wirelessManager = mRemoteInfo.getIPCam().getWirelessManager();
        // The dialog index is zero-based, so index 2 stores channel 3 and the row shows the
        // signal-path label followed by " 3".
        wirelessManager.setChannel(index + 1);
        mCommunicationInfo.setContent(getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + (index +1));
        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mCommunicationInfo));
    }

    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
        // After the base class handles the click, the title decides which handler runs, so row
        // titles must match these localized strings exactly.
        super.onItemClick(view, itemInfo, position);

        if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_prompt_sounds_text))){
            handleLanguage();
        } else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_device_volume))) {
            handleDeviceVolume();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage))) {
            handleDeviceStorage();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate))) {
            handleFirmwareUpdate();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_gwdeviceSetting_set_signal_path))) {
            handleSignalSetting();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_deviceSetting_Alarm_doorbell_tone))) {
            handleAlarmDoorbell();
        } else if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devSetting_motion_tips))) {
            handleAlarmMotion();
        } else if(itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_management))) {
            handleLTEManager();
        }

        // Runs after every click; it opens channel settings only when the title equals a camera
        // name.
        handleChannelItem(itemInfo);
    }

    /**
     * Opens the LTE manager with the device, an optional cached SIM card object and the current
     * settings as JSON.
     */
    private void handleLTEManager() {
        SimCardInfo simCardInfo = null;
        if (!TextUtils.isEmpty(mDeviceInfo.getDeviceEseeId())) {
            // The SIM card info is read from a cache file keyed by the device id; without the id
            // or the file, the bundle carries no SIM extra.
            File cache = LocalCacheManager.getCacheFile("", 10, mDeviceInfo.getDeviceEseeId(), "sim_card");
            if (cache.exists()) {
                InputStreamReader isr = null;
                try {
                    isr = new InputStreamReader(new FileInputStream(cache));
                    simCardInfo = JAGson.getInstance().fromJson(isr, SimCardInfo.class);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (isr != null) {
                        try {
                            isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("device_info", mDeviceInfo);
        if (simCardInfo != null) {
            bundle.putSerializable("bundle_sim_info", simCardInfo);
        }
        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        // No request code is given, so this screen sends nothing back to onActivityResult.
        Router.build("com.bravora.modulemain.activity.lte.LTEManagerActivity").with(bundle).go(this);
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo itemInfo, int position) {
        super.onCheckBoxChange(view, itemInfo, position);
    }

    private void handleLanguage(){
        // 启动语种选择对话框
        mDialogFragment.clearAdapter();

        // The fragment is reused and cleared above, so options are rebuilt each time; without
        // device options, only chinese and english are offered.
        if(mTypeOption!=null) {
            for (String type : mTypeOption) {
                mDialogFragment.addContentItem(SettingUtil.getLanguageValue(this, type), type);
            }
        }else{
            mDialogFragment.addContentItem(SettingUtil.getLanguageValue(this,"chinese"),"chinese");
            mDialogFragment.addContentItem(SettingUtil.getLanguageValue(this,"english"),"english");
        }

        // Preselects the device's current prompt-sound type.
        mDialogFragment.setSelectItem(mRemoteInfo.getIPCam().getPromptSounds().getType());
        mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
            @Override
            public void onItemDialogFragment(View view, String content, int position) {
                // The choice is stored in mRemoteInfo and shown on the language row; nothing is
                // sent to the device here.
                mRemoteInfo.getIPCam().getPromptSounds().setType(content);
                mLanguageInfo.setContent(SettingUtil.getLanguageValue(GatewaySettingActivityV2.this, content));
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mLanguageInfo));
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), "DeviceSettingActivity");
    }

    private void handleDeviceVolume() {
        Bundle bundle = new Bundle();
        // Passes the whole settings object; the result comes back under request code 21 with the
        // input and output volumes.
        bundle.putSerializable("remote_info", mRemoteInfo);
        Router.build("com.bravora.modulemain.activity.setting.AudioVolumeActivity").with(bundle).requestCode(21).go(this);
    }

    private void handleDeviceStorage() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_info", mDeviceInfo);
        // Request code 12; a RESULT_OK return sets isUseFormatTFCard.
        Router.build("com.bravora.modulemain.activity.setting.TFCardSettingActivity").requestCode(12).with(bundle).go(this);
    }

    private void handleFirmwareUpdate() {
        // mIsResponseUpdateUI is cleared before leaving for this screen, as in the alarm and
        // channel handlers.
        mIsResponseUpdateUI = false;
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_info", mDeviceInfo);
        Router.build("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity").requestCode(13).with(bundle).go(this);
    }

    private void handleSignalSetting() {
        // When mSettingSetup equals 3, a time synchronization toast is shown instead of the
        // dialog.
        if(mSettingSetup == 3){
            JAToast.show(GatewaySettingActivityV2.this, getSourceString(SrcStringManager.SRC_devicesetting_time_synchronization));
        } else {
            showCommunicationChannelDialog();
        }
    }

    private void handleAlarmDoorbell() {
        mIsResponseUpdateUI = false;
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_info", mDeviceInfo);
        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        bundle.putString("remote_source_json", mRemoteJson);
        // Sends both the current settings as JSON and the original mRemoteJson; f_type and request
        // code 14 tell this launch apart from the motion tone launch.
        bundle.putInt("f_type", 105);
        Router.build("com.bravora.modulemain.activity.setting.AlarmVoiceCustomActivity").requestCode(14).with(bundle).go(this);
    }

    private void handleAlarmMotion() {
        mIsResponseUpdateUI = false;
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_info", mDeviceInfo);
        bundle.putString("remote_json", JAGson.getInstance().toJson(mRemoteInfo));
        bundle.putString("remote_source_json", mRemoteJson);
        // Same screen as the doorbell tone, with f_type 5 and request code 22.
        bundle.putInt("f_type", 5);
        Router.build("com.bravora.modulemain.activity.setting.AlarmVoiceCustomActivity").requestCode(22).with(bundle).go(this);
    }

    /**
     * Uses the same guard and count as handleListData, matches the title against camera names and
     * passes the channel number stored on the row.
     */
    private void handleChannelItem(SettingItemInfo itemInfo) {
        if (mRemoteInfo.getIPCam().getChannelInfo() != null
                && mRemoteInfo.getIPCam().getChannelInfo().size() > 1) {
            int count = mRemoteInfo.getIPCam().getChannelManager().getMaxChannel();
            for (int i = 0; i < count; i++) {
                if (itemInfo.getTitle().equals(mDeviceInfo.getCameraList().get(i).getName())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("device_channel", itemInfo.getChannel());
                    bundle.putSerializable("device_info", mDeviceInfo);

                    Router.build("com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2")
                            .with(bundle)
                            .go(this);
                    mIsResponseUpdateUI = false;
                }
            }
        }
    }

    @Override
    protected void handleReset() {
        // Reset is handled as a reboot prompt.
        handleRebootDevice(getSourceString(SrcStringManager.SRC_devicesetting_restart_device_prompt));
    }

    private void showCommunicationChannelDialog() {
        // Created once and reused, with this activity as its listener.
        if (mDialogCommunicationChannel == null) {
            mDialogCommunicationChannel = new SelectChannelDialog(this);
            mDialogCommunicationChannel.setOnItemChannelListener(this);
        }

        mDialogCommunicationChannel.show();
        // The dialog's views are set up after show.
        mDialogCommunicationChannel.mSelectLine.setVisibility(View.VISIBLE);
        mDialogCommunicationChannel.mSelectTv.setText(getSourceString(SrcStringManager.SRC_gwdeviceSetting_choose_signal_path));
        mDialogCommunicationChannel.mConfirmTv.setTextColor(getResources().getColor(com.bravora.modulemain.R.color.src_c1));

        List<SelectChannelDialog.ItemInfo> data = new ArrayList<>();
        int currentChannel = mRemoteInfo.getIPCam().getWirelessManager().getChannel();

        // Lists paths 1 to mMaxSignalIndex, for example 13 entries when it is 13, highlighting the
        // device's current one.
        for (int i = 1; i < mMaxSignalIndex + 1; i++) {
            SelectChannelDialog.ItemInfo itemInfo = new SelectChannelDialog.ItemInfo();
            itemInfo.setTitle(getSourceString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + i);
            if(i == currentChannel) {
                itemInfo.setTitleColor(getResources().getColor(com.bravora.modulemain.R.color.src_c1));
            } else {
                itemInfo.setTitleColor(getResources().getColor(com.bravora.modulemain.R.color.src_text_c3));
            }
            data.add(itemInfo);
        }

        mDialogCommunicationChannel.setData(data);

        // The current channel is one-based while dialog positions are zero-based, hence the minus
        // one.
        mDialogCommunicationChannel.onScrollItem(currentChannel - 1);
        mDialogCommunicationChannel.setPosition(currentChannel - 1);
        mDialogCommunicationChannel.setUnClickItemColor(getResources().getColor(com.bravora.modulemain.R.color.src_text_c3));
    }

    /**
     * Holds one country_info entry from the XML: its id and the '+'-prefixed number.
     */
    private static class CountryInfo {
        private String id;
        private String number;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    /**
     * Keeps channel rows in step with channel renames and deletions broadcast locally.
     */
    private class ChannelNameChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("action_update_list".equals(intent.getAction())) {
                String name = intent.getStringExtra("update_device_name");
                // Both a non-empty name and a position are needed; -1 marks a missing position.
                int position = intent.getIntExtra("update_channel", -1);
                if (!TextUtils.isEmpty(name) && position != -1) {
                    try {
                        CameraInfo cameraInfo = mDeviceInfo.getCameraList().get(position);
                        String oldName = cameraInfo.getName();
                        List<SettingItemInfo> data = mAdapter.getData();
                        // Searches the adapter rows from the end and stops at the first row titled
                        // with the old name; any exception, such as an out-of-range position, is
                        // caught.
                        for (int i = data.size() - 1; i >= 0; i--) {
                            SettingItemInfo itemInfo = data.get(i);
                            if (itemInfo.getTitle().equals(oldName)) {
                                // The camera is renamed only when a matching row is found.
                                cameraInfo.setName(name);
                                itemInfo.setTitle(name);
                                mAdapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("delete_channel".equals(intent.getAction())) {
                int delPos = intent.getIntExtra("key_delete_channel", -1);
                if (delPos >= 0) {
                    try {
                        // delPos + 1 skips the title at element 0, so delPos 0 marks the first
                        // channel row unchecked; an out-of-range position is ignored.
                        SettingItemInfo info = mChannelSettingData.get(delPos + 1);
                        info.setUnCheckStatus(true);
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(info));
                    } catch (IndexOutOfBoundsException e) {
                        // do nothing;
                    }
                }
            }
        }
    }
}
