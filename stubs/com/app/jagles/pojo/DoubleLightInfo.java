/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.pojo;

import com.google.gson.annotations.SerializedName;

/** Gson model of a dual-light camera's IR-cut mode (IPCam.ModeSetting), read and sent back as a "set". */
public class DoubleLightInfo {

    @SerializedName("Version")
    private String version;
    @SerializedName("Method")
    private String method;
    @SerializedName("Authorization")
    private AuthorizationBean authorization;
    @SerializedName("IPCam")
    private IPCamBean ipCam;

    public void setMethod(String method) {
        this.method = method;
    }

    public AuthorizationBean getAuthorization() {
        return authorization;
    }

    public IPCamBean getIPCam() {
        return ipCam;
    }

    /** Credentials of a request. */
    public static class AuthorizationBean {
        @SerializedName("Verify")
        private String verify;
        @SerializedName("username")
        private String username;
        @SerializedName("password")
        private String password;

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /** The IPCam part. */
    public static class IPCamBean {
        @SerializedName("ModeSetting")
        private ModeSettingBean modeSetting;

        public ModeSettingBean getModeSetting() {
            return modeSetting;
        }
    }

    /** The picture mode: IR-cut filter mode such as "ir", "light" or "smart". */
    public static class ModeSettingBean {
        @SerializedName("IRCutFilterMode")
        private String irCutFilterMode;

        public String getIRCutFilterMode() {
            return irCutFilterMode;
        }

        public void setIRCutFilterMode(String irCutFilterMode) {
            this.irCutFilterMode = irCutFilterMode;
        }
    }
}
