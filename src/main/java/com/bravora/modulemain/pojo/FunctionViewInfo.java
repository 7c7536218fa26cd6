/*
 * Stores a text and an image for each of the two states and returns the pair chosen by the pressed
 * flag. So setPressed switches what the getters return without changing any stored value.
 * DisplayFunctionViewHelper keeps one of these per key, and its adapter reads the getters on every
 * bind.
 */
package com.bravora.modulemain.pojo;

/**
 * One button of the live view's function bars: its key, texts and icons for the normal and the
 * pressed state, and whether it is pressed and usable.
 */
public class FunctionViewInfo {
    private int key;
    private String content;
    private String pressedContent;
    private int imageResId;
    private int pressedImageResId;
    private boolean pressed;
    /**
     * Starts usable; DisplayFunctionViewHelper sets it again when it creates the button.
     */
    private boolean enable = true;

    public FunctionViewInfo(int key, String content, String pressedContent, int imageResId, int pressedImageResId) {
        this.key = key;
        this.content = content;
        this.pressedContent = pressedContent;
        this.imageResId = imageResId;
        this.pressedImageResId = pressedImageResId;
    }

    public int getKey() {
        return key;
    }

    public String getContent() {
        return pressed ? pressedContent : content;
    }

    /**
     * Changes the text of one state only; e.g. setContent(true, s) on a released button shows
     * nothing new until the button is pressed.
     */
    public void setContent(boolean isPressed, String content) {
        if (isPressed) {
            this.pressedContent = content;
        } else {
            this.content = content;
        }
    }

    public int getImageResId() {
        // A pressed button whose pressedImageResId is 0 returns 0 here, and the adapter draws 0 as
        // an empty place.
        return pressed ? pressedImageResId : imageResId;
    }

    public void setImageResId(boolean isPressed, int resId) {
        if (isPressed) {
            this.pressedImageResId = resId;
        } else {
            this.imageResId = resId;
        }
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
