/*
 * Mutable holder with no logic: each field is read back exactly as it was set, with the ints at 0
 * and the title null until set. OnMultiItemClickListener receives the whole item, so its value and
 * icons travel with the click.
 */
package com.bravora.modulemain.pojo;

/**
 * An item of a choice list (MultiItemDialog, MultiItemWrapperWindow): its value, a title or
 * images, and the icons the live view shows for the chosen item.
 */
public class MultiItemData {
    /**
     * The number the item stands for; the listener gets the item's list position as a separate
     * argument.
     */
    private int value;
    private String title;
    /**
     * Kept as two separate ids; nothing in this class picks between them.
     */
    private int selectedImgResId;
    private int unselectedImgResId;
    private int displayImgResId;
    private int displayLandImgResId;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelectedImgResId() {
        return selectedImgResId;
    }

    public void setSelectedImgResId(int selectedImgResId) {
        this.selectedImgResId = selectedImgResId;
    }

    public int getUnselectedImgResId() {
        return unselectedImgResId;
    }

    public void setUnselectedImgResId(int unselectedImgResId) {
        this.unselectedImgResId = unselectedImgResId;
    }

    public int getDisplayImgResId() {
        return displayImgResId;
    }

    public void setDisplayImgResId(int displayImgResId) {
        this.displayImgResId = displayImgResId;
    }

    public int getDisplayLandImgResId() {
        return displayLandImgResId;
    }

    public void setDisplayLandImgResId(int displayLandImgResId) {
        this.displayLandImgResId = displayLandImgResId;
    }
}
