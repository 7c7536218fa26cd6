package com.dalvafen.device.pojo;

/**
 * A row of an add / edit form (DeviceAddItemRecyclerAdapter), known by its tag.
 */
public class DeviceAddItemInfo {

    /** The row's look; the order is the adapter's view type. */
    public enum Type {
        /** Title and input. */
        GROUP_TV_EDT,
        /** Title, input and an icon (two icons that take turns, e.g. a password's eye). */
        GROUP_TV_EDT_IV,
        /** Title and switch. */
        GROUP_TV_SB,
        /** Title, value and arrow. */
        GROUP_TV_TV_IV,
        /** Title, input and a line under it that shows the completed input. */
        GROUP_TV_EDT_TV,
    }

    private final String tag;
    private final Type type;
    private final int titleId;
    private String content = "";
    private boolean contentEnabled = true;
    private int contentHintId;
    private String contentHint;
    private String hintContent;
    private int contentMaxLength;
    private boolean contentHided;
    private boolean requestFocus;
    private boolean forceFocusable;
    private boolean actionDone;
    private int imageId;
    private int imageId2;
    private boolean firstImage = true;
    private boolean checked;

    public DeviceAddItemInfo(String tag, Type type, int titleId) {
        this.tag = tag;
        this.type = type;
        this.titleId = titleId;
    }

    public String getTag() {
        return tag;
    }

    public Type getType() {
        return type;
    }

    public int getTitleId() {
        return titleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public boolean isContentEnabled() {
        return contentEnabled;
    }

    public void setContentEnabled(boolean contentEnabled) {
        this.contentEnabled = contentEnabled;
    }

    public int getContentHintId() {
        return contentHintId;
    }

    public void setContentHintId(int contentHintId) {
        this.contentHintId = contentHintId;
    }

    public String getContentHint() {
        return contentHint;
    }

    /** The completed input shown under a GROUP_TV_EDT_TV row (e.g. an address with its port). */
    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    /** The most bytes the input may hold (LimitStringTool); 0 for no limit. */
    public int getContentMaxLength() {
        return contentMaxLength;
    }

    public void setContentMaxLength(int contentMaxLength) {
        this.contentMaxLength = contentMaxLength;
    }

    public boolean isContentHided() {
        return contentHided;
    }

    public void setContentHided(boolean contentHided) {
        this.contentHided = contentHided;
    }

    public boolean isRequestFocus() {
        return requestFocus;
    }

    public void setRequestFocus(boolean requestFocus) {
        this.requestFocus = requestFocus;
    }

    public boolean isForceFocusable() {
        return forceFocusable;
    }

    public void setForceFocusable(boolean forceFocusable) {
        this.forceFocusable = forceFocusable;
    }

    public boolean isActionDone() {
        return actionDone;
    }

    /** The icon shown: the first one, or the second while the second is on. */
    public int getImageId() {
        return firstImage || imageId2 == 0 ? imageId : imageId2;
    }

    public int getImageId2() {
        return imageId2;
    }

    public void setImageIds(int imageId, int imageId2) {
        this.imageId = imageId;
        this.imageId2 = imageId2;
    }

    public boolean isFirstImage() {
        return firstImage;
    }

    public void setFirstImage(boolean firstImage) {
        this.firstImage = firstImage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
