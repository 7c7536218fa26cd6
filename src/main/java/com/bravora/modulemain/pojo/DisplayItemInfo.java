/*
 * Plain holder filled through setters; each field is an int that stays 0 until it is set, and
 * nothing checks or links the values.
 */
package com.bravora.modulemain.pojo;

/** A panorama display mode offered by the white-label configuration, with its icons. */
public class DisplayItemInfo {
    /**
     * The number that identifies the mode; the four icon fields only describe how it is drawn.
     */
    private int modeParameter;
    private int iconNormal;
    private int iconPress;
    /**
     * Two display icons kept as separate ints, so each can be set and read on its own.
     */
    private int iconDisplay;
    private int iconDisplayLand;

    public int getModeParameter() {
        return modeParameter;
    }

    public void setModeParameter(int modeParameter) {
        this.modeParameter = modeParameter;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public void setIconNormal(int iconNormal) {
        this.iconNormal = iconNormal;
    }

    public int getIconPress() {
        return iconPress;
    }

    public void setIconPress(int iconPress) {
        this.iconPress = iconPress;
    }

    public int getIconDisplay() {
        return iconDisplay;
    }

    public void setIconDisplay(int iconDisplay) {
        this.iconDisplay = iconDisplay;
    }

    public int getIconDisplayLand() {
        return iconDisplayLand;
    }

    public void setIconDisplayLand(int iconDisplayLand) {
        this.iconDisplayLand = iconDisplayLand;
    }
}
