/*
 * Fills the router's name-to-class map for every screen of the person module: handle() writes a
 * fixed set of 48 entries, each pairing a route string with an Activity class. The router looks a
 * string up here to find the class it should start, so a screen opened by name works only if its
 * exact string is listed. Entries do not depend on each other, so their order has no effect unless
 * a key repeats.
 */
package com.chenenyu.router;

import com.bradelor.moduleperson.activity.about.AboutActivity;
import com.bradelor.moduleperson.activity.alarm.DateSelectedActivity;
import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;
import com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity;
import com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity;
import com.bradelor.moduleperson.activity.alarm.ipad.IpadMessageAlertActivity;
import com.bradelor.moduleperson.activity.cloud.CloudDetailActivity;
import com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity;
import com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity;
import com.bradelor.moduleperson.activity.cloud.CloudFeedbackActivity;
import com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity;
import com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity;
import com.bradelor.moduleperson.activity.cloud.CloudRebindActivity;
import com.bradelor.moduleperson.activity.cloud.CloudRecordActivity;
import com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02;
import com.bradelor.moduleperson.activity.cloud.CloudServiceActivity;
import com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity;
import com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02;
import com.bradelor.moduleperson.activity.cloud.OrderDetailActivity;
import com.bradelor.moduleperson.activity.cloud.OrderPayActivity;
import com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity;
import com.bradelor.moduleperson.activity.help.AddHelpActivity;
import com.bradelor.moduleperson.activity.help.AdvanceUserHelpActivity;
import com.bradelor.moduleperson.activity.help.CloudFunctionHelp;
import com.bradelor.moduleperson.activity.help.CommonPreviewActivity;
import com.bradelor.moduleperson.activity.help.CommonProblemActivity;
import com.bradelor.moduleperson.activity.help.HelpPageActivity;
import com.bradelor.moduleperson.activity.help.MoreHelpActivity;
import com.bradelor.moduleperson.activity.help.OfflineHelpActivity;
import com.bradelor.moduleperson.activity.help.QuestHelpV2Activity;
import com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity;
import com.bradelor.moduleperson.activity.help.UsingHelpActivity;
import com.bradelor.moduleperson.activity.help.UsingHelpActivity02;
import com.bradelor.moduleperson.activity.information.BindAccountActivity;
import com.bradelor.moduleperson.activity.information.BindMailActivity;
import com.bradelor.moduleperson.activity.information.BindMobileActivity;
import com.bradelor.moduleperson.activity.information.InputNewPasswordActivity;
import com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity;
import com.bradelor.moduleperson.activity.information.ModifyPasswordActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity;
import com.bradelor.moduleperson.activity.resource.NativeGalleryActivity;
import com.bradelor.moduleperson.activity.resource.NativePlayActivity;
import com.bradelor.moduleperson.activity.resource.NativeResourcesActivity02;
import com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.activity.share.DeviceShareManageActivity;
import com.bradelor.moduleperson.activity.terms.TermsServiceActivity;

import java.util.Map;

/**
 * Implements the router's RouteTable callback; it keeps no state of its own and only writes into
 * the map it is given.
 */
public class ModulePersonRouteTable implements RouteTable {

    /**
     * Adds entries with Map.put, so a key that is already present has its class replaced; with a
     * map that keys on String equality, lookups are case-sensitive and must match character for
     * character.
     */
    @Override
    public void handle(Map<String, Class<?>> routeTables) {

         // Most keys are the fully qualified class name, so a caller can pass the class's name
         // string; the entries below where key and class differ must be used exactly as written.
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudFeedbackActivity" , CloudFeedbackActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.cloud.OrderPayActivity" , OrderPayActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.CommonPreviewActivity" , CommonPreviewActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02" , CloudStoreActivity02.class);
         // The key starts the simple name with a lowercase "m" while the class is
         // ModifyPasswordActivity, so a caller passing the class's own qualified name finds no
         // entry.
         routeTables.put("com.bradelor.moduleperson.activity.information.modifyPasswordActivity" , ModifyPasswordActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudDetailActivity" , CloudDetailActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.AddHelpActivity" , AddHelpActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.HelpPageActivity" , HelpPageActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.UsingHelpActivity02" , UsingHelpActivity02.class);
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudServiceActivity" , CloudServiceActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.resource.NativePlayActivity" , NativePlayActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.resource.NativeGalleryActivity" , NativeGalleryActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity" , CloudServiceListActivity.class);
         // The key names nativeResourcesActivity, but the class it opens is
         // NativeResourcesActivity02; callers must use this key to reach that class.
         routeTables.put("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity" , NativeResourcesActivity02.class);
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity" , CloudOfflineRebindActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity" , ReasonsHelpV2Activity.class);
         // Must match the @Route value declared on AboutActivity; the two strings are identical
         // here.
         routeTables.put("com.bradelor.moduleperson.activity.about.AboutActivity" , AboutActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.OfflineHelpActivity" , OfflineHelpActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity" , CloudDeviceListActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.UsingHelpActivity" , UsingHelpActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity" , InputVerifyCodeActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity" , MessageScreenInfoActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity" , CloudExchangeActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity" , PrivacySettingActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.cloud.OrderDetailActivity" , OrderDetailActivity.class);
         // The key reads personInformationActivity while the class is PersonalInformationActivity;
         // a lookup with the class's own name does not find this entry.
         routeTables.put("com.bradelor.moduleperson.activity.information.personInformationActivity" , PersonalInformationActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.alarm.DateSelectedActivity" , DateSelectedActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.AdvanceUserHelpActivity" , AdvanceUserHelpActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.alarm.MessageDisplayActivity" , MessageDisplayActivity.class);
         // Like the password entry above, the key begins the simple name with a lowercase letter,
         // so it differs from the class name InputNewPasswordActivity.
         routeTables.put("com.bradelor.moduleperson.activity.information.inputNewPasswordActivity" , InputNewPasswordActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity" , MessageAlertActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.share.DeviceShareManageActivity" , DeviceShareManageActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.terms.TermsServiceActivity" , TermsServiceActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.CommonProblemActivity" , CommonProblemActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.information.BindMobileActivity" , BindMobileActivity.class);
         // The short key bindAccount maps to BindAccountActivity; it does not follow the
         // class-name pattern used by most entries.
         routeTables.put("com.bradelor.moduleperson.activity.information.bindAccount" , BindAccountActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity" , MobileDataStatisticsActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.setting.SettingActivity" , SettingActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity" , CloudIntroduceActivity.class);
         // The key places the class directly under the alarm package, while the class is imported
         // from alarm.ipad; callers must use the key as it is written here.
         routeTables.put("com.bradelor.moduleperson.activity.alarm.IpadMessageAlertActivity" , IpadMessageAlertActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity" , AddDeviceHelpActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.information.BindMailActivity" , BindMailActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity" , CloudRecordActivity.class);
         // CloudFunctionHelp has no Activity suffix, and its key matches its class name exactly.
         routeTables.put("com.bradelor.moduleperson.activity.help.CloudFunctionHelp" , CloudFunctionHelp.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.MoreHelpActivity" , MoreHelpActivity.class);
         routeTables.put("com.bradelor.moduleperson.activity.help.QuestHelpV2Activity" , QuestHelpV2Activity.class);
         // CloudRecordActivity and CloudRecordActivity02 are registered under two different keys,
         // so each one is reached only by its own string.
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02" , CloudRecordActivity02.class);
         // This is the last entry; adding a screen means adding one more put with a key that is
         // not already used, since a repeated key would silently replace the earlier class.
         routeTables.put("com.bradelor.moduleperson.activity.cloud.CloudRebindActivity" , CloudRebindActivity.class);
    }
}
