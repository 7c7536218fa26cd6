/*
 * Holds one settings message of a camera as a tree of plain objects. The top level carries the
 * protocol version, the get/set method, the credentials, the capabilities and the IPCam section,
 * and IPCam branches into one nested class per settings area. Readers walk down from getIPCam()
 * through the section getters and check each level for null, since any section the message leaves
 * out stays null. A caller can change values through the setters of a parsed tree, or set Method
 * and IPCam on an instance to make a request. Every class implements Serializable and none
 * declares serialVersionUID, so changing their fields makes copies serialized with the older class
 * shape unreadable.
 */
package com.bravora.commonutils.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the camera's settings JSON ({"Version", "Method", "Authorization", "IPCam", ...});
 * the field names are the protocol's keys.
 */
public class RemoteInfo implements Serializable {
    /**
     * There is no setter, so this is only filled when a message is deserialized into the object.
     */
    private String Version;
    /** "get" or "set". */
    private String Method;
    /**
     * Null unless the message carried an Authorization block, so check it before calling
     * getUsername or getPassword.
     */
    private AuthorizationClass Authorization;
    /**
     * Null when the message has no IPCam key; test this first, before walking into any section.
     */
    private IPCamClass IPCam;
    /**
     * Also null when absent, and then isPtz and getLightControl cannot be reached, so test it
     * before reading capabilities.
     */
    private CapabilitySetClass CapabilitySet;

    public String getVersion() {
        return Version;
    }

    /**
     * Method has only a setter, so it is written when building a request; nothing here checks the
     * string against "get" or "set".
     */
    public void setMethod(String Method) {
        this.Method = Method;
    }

    public AuthorizationClass getAuthorization() {
        return Authorization;
    }

    public IPCamClass getIPCam() {
        return IPCam;
    }

    /**
     * Stores the given tree by reference, so changes made to that IPCamClass afterwards still show
     * in this message.
     */
    public void setIPCam(IPCamClass IPCam) {
        this.IPCam = IPCam;
    }

    public CapabilitySetClass getCapabilitySet() {
        return CapabilitySet;
    }

    /** The credentials block of a request. */
    public static class AuthorizationClass implements Serializable {
        /**
         * Capitalised, while username and password are not; since the field names are the keys,
         * each spelling must match the device's JSON exactly.
         */
        private String Verify;
        private String username;
        private String password;

        public String getVerify() {
            return Verify;
        }

        public void setVerify(String Verify) {
            this.Verify = Verify;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }

    /** What the device can do. */
    public static class CapabilitySetClass implements Serializable {
        private boolean Ptz;
        /** 2 = no light control. */
        private int LightControl;

        public boolean isPtz() {
            return Ptz;
        }

        /**
         * Compare against 2 before offering light controls. An absent key also yields 0, which
         * cannot be told apart from a device that really sent 0.
         */
        public int getLightControl() {
            return LightControl;
        }
    }

    /** The device settings tree. */
    public static class IPCamClass implements Serializable {
        /**
         * This field has the same simple name as the package's DeviceInfo class. Where Java cannot
         * tell a type from a variable inside IPCamClass, such as DeviceInfo.something, it takes
         * the field, so that class needs its full name here.
         */
        private DeviceInfoClass DeviceInfo;
        private SystemOperationClass SystemOperation;
        private AlarmSettingClass AlarmSetting;
        private ChannelManagerClass ChannelManager;
        /**
         * ChannelStatus and ChannelInfo are separate lists whose positions this code does not tie
         * together, and either can be null when its key is missing.
         */
        private List<ChannelStatusClass> ChannelStatus;
        private List<ChannelInfoClass> ChannelInfo;
        /**
         * The key is "Lte" in exactly this casing, while the type is LTEClass; only the field name
         * decides the key.
         */
        private LTEClass Lte;
        /**
         * Field and type share the name LedPwm: in getLedPwm the return type means the class and
         * the returned name means the field.
         */
        private LedPwm LedPwm;
        private ModeSettingClass ModeSetting;
        private PromptSoundsClass PromptSounds;
        private PtzManagerClass PtzManager;
        private WirelessManagerClass WirelessManager;
        private RecordInfoClass RecordInfo;
        private FeatureClass Feature;
        private OsscloudSettingClass OsscloudSetting;
        private WorkModeClass WorkMode;
        /**
         * Each entry is one period, so several entries can cover different weekdays or times.
         */
        private List<RecordScheduleClass> RecordSchedule;
        private TfcardManagerClass TfcardManager;
        private PrivacyMaskClass PrivacyMask;

        public DeviceInfoClass getDeviceInfo() {
            return DeviceInfo;
        }

        public SystemOperationClass getSystemOperation() {
            return SystemOperation;
        }

        public void setSystemOperation(SystemOperationClass SystemOperation) {
            this.SystemOperation = SystemOperation;
        }

        public AlarmSettingClass getAlarmSetting() {
            return AlarmSetting;
        }

        public ChannelManagerClass getChannelManager() {
            return ChannelManager;
        }

        public void setChannelManager(ChannelManagerClass ChannelManager) {
            this.ChannelManager = ChannelManager;
        }

        public List<ChannelStatusClass> getChannelStatus() {
            return ChannelStatus;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later edits to that list change this
         * message too.
         */
        public void setChannelStatus(List<ChannelStatusClass> ChannelStatus) {
            this.ChannelStatus = ChannelStatus;
        }

        public List<ChannelInfoClass> getChannelInfo() {
            return ChannelInfo;
        }

        public void setChannelInfo(List<ChannelInfoClass> ChannelInfo) {
            this.ChannelInfo = ChannelInfo;
        }

        public LTEClass getLte() {
            return Lte;
        }

        public void setLte(LTEClass Lte) {
            this.Lte = Lte;
        }

        public LedPwm getLedPwm() {
            return LedPwm;
        }

        public void setLedPwm(LedPwm LedPwm) {
            this.LedPwm = LedPwm;
        }

        public ModeSettingClass getModeSetting() {
            return ModeSetting;
        }

        public PromptSoundsClass getPromptSounds() {
            return PromptSounds;
        }

        public PtzManagerClass getPtzManager() {
            return PtzManager;
        }

        public void setPtzManager(PtzManagerClass PtzManager) {
            this.PtzManager = PtzManager;
        }

        public WirelessManagerClass getWirelessManager() {
            return WirelessManager;
        }

        public RecordInfoClass getRecordInfo() {
            return RecordInfo;
        }

        public void setRecordInfo(RecordInfoClass RecordInfo) {
            this.RecordInfo = RecordInfo;
        }

        public FeatureClass getFeature() {
            return Feature;
        }

        public OsscloudSettingClass getOsscloudSetting() {
            return OsscloudSetting;
        }

        public WorkModeClass getWorkMode() {
            return WorkMode;
        }

        public List<RecordScheduleClass> getRecordSchedule() {
            return RecordSchedule;
        }

        /**
         * For example, one entry with Weekday [1,2,3,4,5], BeginTime "08:00" and EndTime "18:00"
         * covers Monday to Friday from eight to six. The list is stored by reference.
         */
        public void setRecordSchedule(List<RecordScheduleClass> RecordSchedule) {
            this.RecordSchedule = RecordSchedule;
        }

        public TfcardManagerClass getTfcardManager() {
            return TfcardManager;
        }

        public PrivacyMaskClass getPrivacyMask() {
            return PrivacyMask;
        }
    }

    /** The device's SD card: "ok" or "none", and the days (yyyyMMdd) that hold recordings. */
    public static class RecordInfoClass implements Serializable {
        /**
         * May be null when the key is absent, so compare as "ok".equals(status) rather than
         * calling equals on the field.
         */
        private String SDCardStatus;
        /**
         * Day strings in yyyyMMdd order as plain strings in date order, so sorting them as strings
         * puts the oldest first.
         */
        private List<String> RecordDate;

        public String getSDCardStatus() {
            return SDCardStatus;
        }

        public List<String> getRecordDate() {
            return RecordDate;
        }
    }

    /** Model and firmware of the device. */
    public static class DeviceInfoClass implements Serializable {
        /**
         * DeviceInfoClass has getters only, so every value comes from deserialization and stays
         * null if the device left the key out.
         */
        private String Model;
        private String ID;
        private String FWVersion;
        private String FWMagic;
        private String OEMNumber;

        public String getModel() {
            return Model;
        }

        public String getID() {
            return ID;
        }

        public String getFWVersion() {
            return FWVersion;
        }

        public String getFWMagic() {
            return FWMagic;
        }

        public String getOEMNumber() {
            return OEMNumber;
        }
    }

    /** Clock settings. */
    public static class SystemOperationClass implements Serializable {
        /**
         * The zone and the daylight saving rule sit in separate objects, so reading TimeZone alone
         * ignores any Offset kept in DaylightSavingTime.
         */
        private TimeSyncClass TimeSync;
        private DaylightSavingTimeClass DaylightSavingTime;
        private String DateFormat;

        public TimeSyncClass getTimeSync() {
            return TimeSync;
        }

        public DaylightSavingTimeClass getDaylightSavingTime() {
            return DaylightSavingTime;
        }

        public String getDateFormat() {
            return DateFormat;
        }
    }

    /** Device time and zone. */
    public static class TimeSyncClass implements Serializable {
        /** Hours times 100, e.g. 800 for UTC+8. */
        private int TimeZone;
        /**
         * UTCTime and LocalTime are strings whose format this class does not check. They have
         * setters only, so they are written for a request and not read back here.
         */
        private String UTCTime;
        private String LocalTime;

        /**
         * For the zone in minutes, multiply by 60 and divide by 100, so 800 gives 480. A missing
         * key reads as 0, the same as UTC.
         */
        public int getTimeZone() {
            return TimeZone;
        }

        /**
         * Pass hours times 100, so UTC-5 is -500.
         */
        public void setTimeZone(int TimeZone) {
            this.TimeZone = TimeZone;
        }

        public void setUTCTime(String UTCTime) {
            this.UTCTime = UTCTime;
        }

        public void setLocalTime(String LocalTime) {
            this.LocalTime = LocalTime;
        }
    }

    /** Daylight saving rule. */
    public static class DaylightSavingTimeClass implements Serializable {
        /**
         * A missing Enabled key reads as false, the same as daylight saving switched off.
         */
        private boolean Enabled;
        private String Country;
        /** Minutes. */
        private int Offset;
        /** The "start" and the "end" rule. */
        private List<WeekClass> Week;

        public boolean isEnabled() {
            return Enabled;
        }

        public String getCountry() {
            return Country;
        }

        /**
         * For example, 60 means a one-hour shift.
         */
        public int getOffset() {
            return Offset;
        }

        /**
         * Find the start and end rules by their Type strings, not by position, since the list
         * keeps whatever order the message had.
         */
        public List<WeekClass> getWeek() {
            return Week;
        }
    }

    /** One daylight saving switch: the weekday of a week of a month, at a time. */
    public static class WeekClass implements Serializable {
        /** "start" or "end". */
        private String Type;
        /**
         * Month, Week and Weekday are read together to pick one day. This class sets no ranges for
         * them, and missing keys read as 0.
         */
        private int Month;
        private int Week;
        private int Weekday;
        private int Hour;
        private int Minute;

        public String getType() {
            return Type;
        }

        public int getMonth() {
            return Month;
        }

        public int getWeek() {
            return Week;
        }

        public int getWeekday() {
            return Weekday;
        }

        public int getHour() {
            return Hour;
        }

        public int getMinute() {
            return Minute;
        }
    }

    /** Alarm settings. */
    public static class AlarmSettingClass implements Serializable {
        /**
         * Switches message push on or off as a whole, alongside the schedule list below.
         */
        private boolean MessagePushEnabled;
        private List<Integer> MessagePushBitSchedule;
        private MotionDetectionClass MotionDetection;
        private PIRSettingClass PIRSetting;
        private HumanoidDetectionClass HumanoidDetection;
        private FaceDetectionClass FaceDetection;

        public boolean isMessagePushEnabled() {
            return MessagePushEnabled;
        }

        public void setMessagePushEnabled(boolean MessagePushEnabled) {
            this.MessagePushEnabled = MessagePushEnabled;
        }

        public List<Integer> getMessagePushBitSchedule() {
            return MessagePushBitSchedule;
        }

        public MotionDetectionClass getMotionDetection() {
            return MotionDetection;
        }

        public PIRSettingClass getPIRSetting() {
            return PIRSetting;
        }

        public HumanoidDetectionClass getHumanoidDetection() {
            return HumanoidDetection;
        }

        public FaceDetectionClass getFaceDetection() {
            return FaceDetection;
        }
    }

    /** Motion detection. */
    public static class MotionDetectionClass implements Serializable {
        /**
         * False also when the key is absent.
         */
        private boolean Enabled;
        private String SensitivityLevel;
        private boolean MotionWarningTone;
        /** "default" or "custom". */
        private String WarningToneType;
        private boolean MotionRecord;
        private int MdRecDuration;
        /**
         * Lower-case first letter, unlike its neighbours; the key has to keep this exact casing.
         */
        private boolean motionTrackEnabled;
        /**
         * Picks which area field applies: "rect" reads Region and "line" reads Line, as their
         * notes say.
         */
        private String Type;
        /** Most warning lines the device takes. */
        private int Maxlines;
        private LightAlarmClass LightAlarm;
        /** The detection area ("rect" Type): one number per grid row, bit c for column c. */
        private List<Integer> Region;
        /** The warning line ("line" Type): x1, y1, x2, y2 in percent of the picture. */
        private List<Integer> Line;

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean Enabled) {
            this.Enabled = Enabled;
        }

        public String getSensitivityLevel() {
            return SensitivityLevel;
        }

        public void setSensitivityLevel(String SensitivityLevel) {
            this.SensitivityLevel = SensitivityLevel;
        }

        public boolean isMotionWarningTone() {
            return MotionWarningTone;
        }

        public void setMotionWarningTone(boolean MotionWarningTone) {
            this.MotionWarningTone = MotionWarningTone;
        }

        public String getWarningToneType() {
            return WarningToneType;
        }

        public void setWarningToneType(String WarningToneType) {
            this.WarningToneType = WarningToneType;
        }

        public boolean isMotionRecord() {
            return MotionRecord;
        }

        public void setMotionRecord(boolean MotionRecord) {
            this.MotionRecord = MotionRecord;
        }

        public int getMdRecDuration() {
            return MdRecDuration;
        }

        public void setMdRecDuration(int MdRecDuration) {
            this.MdRecDuration = MdRecDuration;
        }

        public boolean isMotionTrackEnabled() {
            return motionTrackEnabled;
        }

        public void setMotionTrackEnabled(boolean motionTrackEnabled) {
            this.motionTrackEnabled = motionTrackEnabled;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        /**
         * Test column c of row r with (getRegion().get(r) >> c) & 1. A row value of 5, binary 101,
         * marks columns 0 and 2.
         */
        public List<Integer> getRegion() {
            return Region;
        }

        /**
         * Give one Integer per row, in row order; the list is kept by reference.
         */
        public void setRegion(List<Integer> Region) {
            this.Region = Region;
        }

        /**
         * For example, [0, 50, 100, 50] is a horizontal line across the middle of the picture,
         * from the left edge to the right edge.
         */
        public List<Integer> getLine() {
            return Line;
        }

        /**
         * Four values in the order x1, y1, x2, y2, each from 0 to 100.
         */
        public void setLine(List<Integer> Line) {
            this.Line = Line;
        }

        /**
         * The limit the device reports, or 0 when the key is absent.
         */
        public int getMaxlines() {
            return Maxlines;
        }

        public LightAlarmClass getLightAlarm() {
            return LightAlarm;
        }
    }

    /** Light flashing on motion. */
    public static class LightAlarmClass implements Serializable {
        private boolean Enabled;
        private int DurationSec;

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean Enabled) {
            this.Enabled = Enabled;
        }

        public int getDurationSec() {
            return DurationSec;
        }

        public void setDurationSec(int DurationSec) {
            this.DurationSec = DurationSec;
        }
    }

    /** Infrared body sensor. */
    public static class PIRSettingClass implements Serializable {
        /**
         * A missing key reads as false.
         */
        private boolean Enabled;
        /** One entry per weekday. */
        private List<Integer> Schedule;
        private int DelayTime;
        private int MediaPushTime;

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean Enabled) {
            this.Enabled = Enabled;
        }

        /**
         * Each Integer belongs to one weekday, and its meaning is set by the device.
         */
        public List<Integer> getSchedule() {
            return Schedule;
        }

        public int getDelayTime() {
            return DelayTime;
        }

        public int getMediaPushTime() {
            return MediaPushTime;
        }
    }

    /** Human shape detection. */
    public static class HumanoidDetectionClass implements Serializable {
        /**
         * Spelled Enable here and in FaceDetectionClass but Enabled in other sections; the field
         * name is the key, so keep each spelling.
         */
        private boolean Enable;
        /**
         * A lower-case key, kept as it is for the same reason.
         */
        private boolean drawRegion;

        public boolean isEnable() {
            return Enable;
        }

        public void setEnable(boolean Enable) {
            this.Enable = Enable;
        }

        public boolean isDrawRegion() {
            return drawRegion;
        }

        public void setDrawRegion(boolean drawRegion) {
            this.drawRegion = drawRegion;
        }
    }

    /** Face detection. */
    public static class FaceDetectionClass implements Serializable {
        private boolean Enable;
        private boolean drawRegion;

        public boolean isEnable() {
            return Enable;
        }

        public void setEnable(boolean Enable) {
            this.Enable = Enable;
        }

        public boolean isDrawRegion() {
            return drawRegion;
        }

        public void setDrawRegion(boolean drawRegion) {
            this.drawRegion = drawRegion;
        }
    }

    /** Channels of a gateway or NVR. */
    public static class ChannelManagerClass implements Serializable {
        /**
         * The channel list comes as one String, not a List, and its format is the device's.
         */
        private String ChannelList;
        /**
         * 0 when absent.
         */
        private int MaxChannel;
        private String Operation;

        public String getChannelList() {
            return ChannelList;
        }

        public int getMaxChannel() {
            return MaxChannel;
        }
    }

    /** State of one channel (battery cameras). */
    public static class ChannelStatusClass implements Serializable {
        /** 0 = asleep or offline, 1 = online. */
        private int Status;
        /**
         * Unlike the other status fields this one has a setter, so it can be changed before a
         * message is sent back.
         */
        private int PIRStatus;
        /**
         * Battery level as an int, 0 when missing.
         */
        private int Battery;
        private String BatteryStatus;
        private boolean PowerCablePlugIn;
        private int Signal;

        public int getStatus() {
            return Status;
        }

        public int getPIRStatus() {
            return PIRStatus;
        }

        public void setPIRStatus(int PIRStatus) {
            this.PIRStatus = PIRStatus;
        }

        public int getBattery() {
            return Battery;
        }

        public String getBatteryStatus() {
            return BatteryStatus;
        }

        public boolean isPowerCablePlugIn() {
            return PowerCablePlugIn;
        }

        public int getSignal() {
            return Signal;
        }
    }

    /** One channel of a gateway or NVR. */
    public static class ChannelInfoClass implements Serializable {
        /**
         * The channel number as the device counts it; use it, not the list position, to identify
         * the channel.
         */
        private int Channel;
        private String Model;
        private String Version;
        private boolean Enabled;
        /** e.g. "BATTERY_IPC". */
        private String DeviceType;
        /**
         * Null when missing.
         */
        private String SerialNum;

        public int getChannel() {
            return Channel;
        }

        public String getModel() {
            return Model;
        }

        public String getVersion() {
            return Version;
        }

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean Enabled) {
            this.Enabled = Enabled;
        }

        public String getDeviceType() {
            return DeviceType;
        }

        public String getSerialNum() {
            return SerialNum;
        }
    }

    /** The 4G module. */
    public static class LTEClass implements Serializable {
        /**
         * Every 4G field has a setter, so a caller can fill or clear this whole section.
         */
        private String ICCID;
        private String PhoneNumber;
        private String OperatorsName;
        private int Signal;

        public String getICCID() {
            return ICCID;
        }

        public void setICCID(String ICCID) {
            this.ICCID = ICCID;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public String getOperatorsName() {
            return OperatorsName;
        }

        public void setOperatorsName(String OperatorsName) {
            this.OperatorsName = OperatorsName;
        }

        public int getSignal() {
            return Signal;
        }

        public void setSignal(int Signal) {
            this.Signal = Signal;
        }
    }

    /** Light control. */
    public static class LedPwm implements Serializable {
        private int ChannelCount;
        /**
         * A list of lights under the LedPwm key, unrelated to IPCamClass's ChannelInfo list of
         * channels despite the shared key name.
         */
        private List<LedChannelClass> ChannelInfo;
        private int Project;
        private String Product;
        private int NewSwitch;
        private String InfraredLampSwitch;

        public int getChannelCount() {
            return ChannelCount;
        }

        public String getProduct() {
            return Product;
        }
    }

    /** One light of the light control. */
    public static class LedChannelClass implements Serializable {
        /**
         * Type and Num have no accessors, so only serialization reads or writes them.
         */
        private int Type;
        private int Num;

    }

    /** Image and audio modes. */
    public static class ModeSettingClass implements Serializable {
        /**
         * The current IR-cut mode as a String; IRCutFilterModeProperty is a separate list of
         * strings.
         */
        private String IRCutFilterMode;
        private List<String> IRCutFilterModeProperty;
        private boolean AudioEnabled;
        private int AudioSample;
        private AudioVolumeClass AudioVolume;

        public String getIRCutFilterMode() {
            return IRCutFilterMode;
        }

        public List<String> getIRCutFilterModeProperty() {
            return IRCutFilterModeProperty;
        }

        public void setIRCutFilterModeProperty(List<String> IRCutFilterModeProperty) {
            this.IRCutFilterModeProperty = IRCutFilterModeProperty;
        }

        public boolean isAudioEnabled() {
            return AudioEnabled;
        }

        public void setAudioEnabled(boolean AudioEnabled) {
            this.AudioEnabled = AudioEnabled;
        }

        public int getAudioSample() {
            return AudioSample;
        }

        public AudioVolumeClass getAudioVolume() {
            return AudioVolume;
        }
    }

    /** Volumes, -1 when not supported. */
    public static class AudioVolumeClass implements Serializable {
        private int AudioInputVolume;
        private int AudioOutputVolume;

        /**
         * Check for -1 before treating the value as a level.
         */
        public int getAudioInputVolume() {
            return AudioInputVolume;
        }

        public void setAudioInputVolume(int AudioInputVolume) {
            this.AudioInputVolume = AudioInputVolume;
        }

        public int getAudioOutputVolume() {
            return AudioOutputVolume;
        }

        public void setAudioOutputVolume(int AudioOutputVolume) {
            this.AudioOutputVolume = AudioOutputVolume;
        }
    }

    /** Voice prompts and alarm tones. */
    public static class PromptSoundsClass implements Serializable {
        private String Type;
        private List<String> TypeOption;
        /**
         * Same key names as in MotionDetectionClass, but a separate copy under PromptSounds, so
         * setting one does not change the other.
         */
        private boolean MotionWarningTone;
        private String WarningToneType;
        private boolean DoorbellRingEnabled;
        private boolean DoorbellRingCustom;

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public List<String> getTypeOption() {
            return TypeOption;
        }

        /**
         * Named get rather than is, unlike the other boolean getters, so callers use
         * getMotionWarningTone().
         */
        public boolean getMotionWarningTone() {
            return MotionWarningTone;
        }

        public void setMotionWarningTone(boolean MotionWarningTone) {
            this.MotionWarningTone = MotionWarningTone;
        }

        public String getWarningToneType() {
            return WarningToneType;
        }

        public void setWarningToneType(String WarningToneType) {
            this.WarningToneType = WarningToneType;
        }

        public boolean isDoorbellRingEnabled() {
            return DoorbellRingEnabled;
        }

        public void setDoorbellRingEnabled(boolean DoorbellRingEnabled) {
            this.DoorbellRingEnabled = DoorbellRingEnabled;
        }

        public boolean isDoorbellRingCustom() {
            return DoorbellRingCustom;
        }

        public void setDoorbellRingCustom(boolean DoorbellRingCustom) {
            this.DoorbellRingCustom = DoorbellRingCustom;
        }
    }

    /** Pan-tilt settings. */
    public static class PtzManagerClass implements Serializable {
        private int PtzCtrlSpeed;

        public int getPtzCtrlSpeed() {
            return PtzCtrlSpeed;
        }
    }

    /** Radio of a gateway. */
    public static class WirelessManagerClass implements Serializable {
        /**
         * Radio channel number as an int, 0 when absent.
         */
        private int Channel;
        /** The Wi-Fi network the device has joined. */
        private String SSID;

        public int getChannel() {
            return Channel;
        }

        public void setChannel(int Channel) {
            this.Channel = Channel;
        }

        public String getSSID() {
            return SSID;
        }
    }

    /** Services of a 4G device. */
    public static class FeatureClass implements Serializable {
        /**
         * Both flags read false when their keys are missing, the same as a service that is off.
         */
        private boolean Live;
        private boolean Record;

        public boolean isLive() {
            return Live;
        }

        public boolean isRecord() {
            return Record;
        }
    }

    /** Cloud upload per channel. */
    public static class OsscloudSettingClass implements Serializable {
        private List<UploadClass> Upload;

        public List<UploadClass> getUpload() {
            return Upload;
        }
    }

    /** Cloud upload of one channel. */
    public static class UploadClass implements Serializable {
        /** Channel number from 1. */
        private int ID;
        private boolean Enabled;
        private int Type;

        /**
         * Counts from 1, so subtract 1 for a 0-based index: ID 1 is index 0.
         */
        public int getID() {
            return ID;
        }

        public boolean isEnabled() {
            return Enabled;
        }

        public int getType() {
            return Type;
        }
    }

    /** Power mode of a battery camera. */
    public static class WorkModeClass implements Serializable {
        /**
         * Has a setter, so the power mode can be changed in a request.
         */
        private String Mode;

        public String getMode() {
            return Mode;
        }

        public void setMode(String Mode) {
            this.Mode = Mode;
        }
    }

    /** A recording period: the weekdays it covers (0 Sunday to 6 Saturday) and its times, "HH:mm". */
    public static class RecordScheduleClass implements Serializable {
        /**
         * Weekday numbers from 0 to 6; one entry may list several days.
         */
        private List<Integer> Weekday;
        /**
         * Zero-padded "HH:mm" strings sort in time order, so "09:30".compareTo("18:00") is
         * negative.
         */
        private String BeginTime;
        private String EndTime;

        public List<Integer> getWeekday() {
            return Weekday;
        }

        public void setWeekday(List<Integer> Weekday) {
            this.Weekday = Weekday;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }
    }

    /** The SD card: "ok", "none" or "unformatted", and its sizes in MB. */
    public static class TfcardManagerClass implements Serializable {
        /**
         * Null when the key is missing, so compare from the constant side, as with SDCardStatus.
         */
        private String Status;
        /**
         * Total and free space in MB. Used space is TotalSpacesize - LeaveSpacesize, e.g. 32000 -
         * 8000 = 24000.
         */
        private int TotalSpacesize;
        private int LeaveSpacesize;

        public String getStatus() {
            return Status;
        }

        public int getTotalSpacesize() {
            return TotalSpacesize;
        }

        public int getLeaveSpacesize() {
            return LeaveSpacesize;
        }
    }

    /** The mask over the picture and its colour (0 black, 1 white, 2 grey). */
    public static class PrivacyMaskClass implements Serializable {
        private boolean Enabled;
        /**
         * A missing key reads as 0, the same as black.
         */
        private int Color;

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean Enabled) {
            this.Enabled = Enabled;
        }

        public int getColor() {
            return Color;
        }

        public void setColor(int Color) {
            this.Color = Color;
        }
    }
}
