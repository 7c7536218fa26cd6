/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of a lamp camera's settings (IPCam.LedPwm), read from a "get" and sent back as a "set". */
public class LightInfo {

    @SerializedName("Version")
    private String version;
    @SerializedName("Method")
    private String method;
    @SerializedName("Authorization")
    private Authorization authorization;
    @SerializedName("IPCam")
    private IPCam ipCam;

    public void setMethod(String method) {
        this.method = method;
    }

    public Authorization getAuthorization() {
        return authorization;
    }

    public IPCam getIPCam() {
        return ipCam;
    }

    /** Credentials of a request. */
    public static class Authorization {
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
    public static class IPCam {
        @SerializedName("LedPwm")
        private LedPwm ledPwm;

        public LedPwm getLedPwm() {
            return ledPwm;
        }
    }

    /** The lamp: its brightness channels, product kind ("standard", "auto", "intelligent") and switches. */
    public static class LedPwm {
        @SerializedName("ChannelCount")
        private int channelCount;
        @SerializedName("ChannelInfo")
        private List<ChannelInfo> channelInfo;
        @SerializedName("Project")
        private int project;
        @SerializedName("Product")
        private String product;
        @SerializedName("NewSwitch")
        private int newSwitch;
        @SerializedName("InfraredLampSwitch")
        private int infraredLampSwitch;

        public int getChannelCount() {
            return channelCount;
        }

        public List<ChannelInfo> getChannelInfo() {
            return channelInfo;
        }

        public int getProject() {
            return project;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public int getNewSwitch() {
            return newSwitch;
        }

        public void setNewSwitch(int newSwitch) {
            this.newSwitch = newSwitch;
        }

        public void setInfraredLampSwitch(int infraredLampSwitch) {
            this.infraredLampSwitch = infraredLampSwitch;
        }
    }

    /** One brightness channel of the lamp: its type and level. */
    public static class ChannelInfo {
        @SerializedName("Type")
        private int type;
        @SerializedName("Num")
        private int num;

        public int getType() {
            return type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
