package com.dalvafen.device.pojo;

import com.dalvafen.device.dev.DeviceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A kind of device on the add screen: its name, the guide shown before adding it (pictures, a
 * flashing light, texts) and the screen that adds it.
 */
public class DeviceTypeInfo implements Serializable {

    private final DeviceType type;
    private final int nameId;
    private final Class targetClass;
    private List<Integer> guideIds = new ArrayList<>();
    private List<Integer> guideTextIds = new ArrayList<>();
    private boolean supportLightFlash;
    private String lightFlashImageSize;

    public DeviceTypeInfo(DeviceType type, int nameId, Class targetClass) {
        this.type = type;
        this.nameId = nameId;
        this.targetClass = targetClass;
    }

    /** Adds a guide: its pictures (they take turns when the light flashes) and its text. */
    public DeviceTypeInfo guide(int textId, boolean lightFlash, String imageSize, Integer... pictureIds) {
        guideTextIds.add(textId);
        supportLightFlash = lightFlash;
        lightFlashImageSize = imageSize;
        guideIds = new ArrayList<>(Arrays.asList(pictureIds));
        return this;
    }

    public DeviceType getType() {
        return type;
    }

    public int getNameId() {
        return nameId;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public List<Integer> getGuideIds() {
        return guideIds;
    }

    public List<Integer> getGuideTextIds() {
        return guideTextIds;
    }

    public boolean isSupportLightFlash() {
        return supportLightFlash;
    }

    /** "width x height" of the guide picture in dp; null for its own size. */
    public String getLightFlashImageSize() {
        return lightFlashImageSize;
    }
}
