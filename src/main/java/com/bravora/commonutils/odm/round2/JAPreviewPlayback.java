package com.bravora.commonutils.odm.round2;

import com.google.gson.annotations.SerializedName;

/**
 * The live view and playback part of the white-label configuration: which screens are used and
 * which display modes the panorama (fisheye) cameras offer.
 */
public class JAPreviewPlayback {
    /** 0 the first screens (NVRDisplayActivity, SingleDisplayActivity), else the V2 screens. */
    @SerializedName("Interface")
    private int interfaceVersion;
    @SerializedName("DeviceOption")
    private DeviceOptionBean deviceOption;

    public int getInterface() {
        return interfaceVersion;
    }

    public DeviceOptionBean getDeviceOption() {
        return deviceOption;
    }

    /** Options per kind of device. */
    public static class DeviceOptionBean {
        @SerializedName("SingleDevice")
        private SingleDeviceBean singleDevice;

        public SingleDeviceBean getSingleDevice() {
            return singleDevice;
        }
    }

    /** Options of single cameras. */
    public static class SingleDeviceBean {
        @SerializedName("Panorama")
        private PanoramaBean panorama;

        public PanoramaBean getPanorama() {
            return panorama;
        }
    }

    /** The 180 and 360 degree panorama cameras. */
    public static class PanoramaBean {
        @SerializedName("180")
        private LensBean _$180;
        @SerializedName("360")
        private LensBean _$360;

        public LensBean get_$180() {
            return _$180;
        }

        public LensBean get_$360() {
            return _$360;
        }
    }

    /** The options of one panorama lens. */
    public static class LensBean {
        @SerializedName("InstallMode")
        private InstallModeBean installMode;

        public InstallModeBean getInstallMode() {
            return installMode;
        }
    }

    /** Wall and ceiling mounting. */
    public static class InstallModeBean {
        @SerializedName("Wall")
        private MountBean wall;
        @SerializedName("Ceil")
        private MountBean ceil;

        public MountBean getWall() {
            return wall;
        }

        public MountBean getCeil() {
            return ceil;
        }
    }

    /** One way of mounting. */
    public static class MountBean {
        @SerializedName("Enable")
        private boolean enable;
        /** Bit mask of the display modes offered; 0 offers all. */
        @SerializedName("DisplayMode")
        private int displayMode;
        @SerializedName("DefaultDisplayMode")
        private int defaultDisplayMode;
        @SerializedName("Patrol")
        private PatrolBean patrol;

        public boolean isEnable() {
            return enable;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public int getDefaultDisplayMode() {
            return defaultDisplayMode;
        }

        public PatrolBean getPatrol() {
            return patrol;
        }
    }

    /** The automatic patrol (cruise) of the panorama view. */
    public static class PatrolBean {
        @SerializedName("Enable")
        private boolean enable;
        @SerializedName("DefaultStart")
        private boolean defaultStart;

        public boolean isEnable() {
            return enable;
        }

        public boolean isDefaultStart() {
            return defaultStart;
        }
    }
}
