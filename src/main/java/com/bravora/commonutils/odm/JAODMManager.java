package com.bravora.commonutils.odm;

import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;
import com.bravora.commonutils.utils.JAGson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The app's white-label ("ODM") configuration: which features this build shows and how, read from
 * the JSON file {@link #CONFIG_FILE} in the assets.
 */
public class JAODMManager {
    public static final String CONFIG_FILE = "ja_odm_config.json";

    /** The configuration of this build, read when first used. */
    public static JAODMManager mJAODMManager = read(ApplicationHelper.getInstance().getContext());

    @SerializedName("General")
    private JAGeneral jaGeneral;
    @SerializedName("Help")
    private JAHelp jaHelp;
    @SerializedName("PreviewPlayback")
    private JAPreviewPlayback jaPreviewPlayback;
    @SerializedName("LoginRegisterForgot")
    private JALoginRegisterForgot jaLoginRegisterForgot;
    @SerializedName("Config")
    private JAODMConfigInfo jaodmConfigInfo;
    @SerializedName("AddDeviceKinds")
    private JAAddDeviceKinds jaAddDeviceKinds;

    /** Reads the configuration file of the app's assets. */
    public static JAODMManager read(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), "UTF-8")) {
            return JAGson.getInstance().fromJson(reader, JAODMManager.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read assets/" + CONFIG_FILE, e);
        }
    }

    public JAGeneral getJaGeneral() {
        return jaGeneral;
    }

    public JAHelp getJaHelp() {
        return jaHelp;
    }

    public JAPreviewPlayback getJaPreviewPlayback() {
        return jaPreviewPlayback;
    }

    public JALoginRegisterForgot getJaLoginRegisterForgot() {
        return jaLoginRegisterForgot;
    }

    public JAODMConfigInfo getJaodmConfigInfo() {
        return jaodmConfigInfo;
    }

    public JAAddDeviceKinds getJaAddDeviceKinds() {
        return jaAddDeviceKinds;
    }

    /** Features shown across the app. */
    public static class JAGeneral {
        @SerializedName("SupportScreenshots")
        private boolean supportScreenshots;
        @SerializedName("SupportFullColorMode")
        private boolean supportFullColorMode;

        public boolean isSupportScreenshots() {
            return supportScreenshots;
        }

        public boolean isSupportFullColorMode() {
            return supportFullColorMode;
        }
    }

    /** The login, register and forgotten-password screens. */
    public static class JALoginRegisterForgot {
        @SerializedName("Login")
        private LoginBean login;

        public LoginBean getLogin() {
            return login;
        }

        /** The login screen. */
        public static class LoginBean {
            /** True when the app offers no account login (local devices only). */
            @SerializedName("ForbiddenLoginMode")
            private boolean forbiddenLoginMode;
            @SerializedName("PrivacyPolicy")
            private PrivacyPolicyBean privacyPolicy;

            public boolean isForbiddenLoginMode() {
                return forbiddenLoginMode;
            }

            public PrivacyPolicyBean getPrivacyPolicy() {
                return privacyPolicy;
            }
        }

        /** Links to the privacy policy per language; empty for the app's default page. */
        public static class PrivacyPolicyBean {
            @SerializedName("en")
            private String en;
            @SerializedName("zh-Hans")
            private String zhhans;
            @SerializedName("he")
            private String he;

            public String getEn() {
                return en;
            }

            public String getZhhans() {
                return zhhans;
            }

            public String getHe() {
                return he;
            }
        }
    }

    /** The add-device flows. */
    public static class JAAddDeviceKinds {
        /** True: after the guide, the phone joins the device's hotspot first. */
        @SerializedName("ShowConnectDeviceHostPage")
        private boolean showConnectDeviceHostPage;

        public boolean isShowConnectDeviceHostPage() {
            return showConnectDeviceHostPage;
        }
    }
}
