/*
 * Holds the data of one settings-list row as plain mutable fields, and the row's item type decides
 * which of them a row uses. The one link between fields is that setContent also replaces
 * editContent. A later setContent therefore discards any text kept through setEditContent. Two
 * flags, nextIcon and enableDivider, start true, so a new row shows its arrow and its divider
 * unless a caller turns them off; the other boolean flags start false.
 */
package com.bravora.modulemain.pojo;

/**
 * One row of a settings list. The item type picks the row's look (see SettingItemRecyclerAdapter):
 * 0 section header, 1 editable text, 2 title and content with an arrow, 3 switch, 6 divider,
 * 8 section title, 10 progress bar, 11 selectable text.
 */
public class SettingItemInfo {
    private int itemType;
    private CharSequence title;
    private CharSequence secondTitle;
    private CharSequence content;
    private String hint;
    /** The text typed into an editable row, kept while the row scrolls away. */
    private String editContent;
    /**
     * Starts at 0 when never set, and nothing in this class checks content or editContent against
     * it.
     */
    private int contentMaxLength;
    private int contentGravity;
    /** Colour resource of the content, 0 for the default. */
    private int contentColor;
    /**
     * Starts true, unlike the other flags, so a row gets its arrow unless a caller sets false.
     */
    private boolean nextIcon = true;
    /** Icon drawn in place of the arrow, 0 for the arrow. */
    private int nextIconResId;
    private boolean successIcon;
    private boolean checkBoxEnable;
    /** A row shown greyed out, such as a channel that is switched off. */
    private boolean unCheckStatus;
    private boolean enablePadding;
    /**
     * Also starts true, so each row keeps its divider unless a caller turns it off.
     */
    private boolean enableDivider = true;
    /**
     * Stored as given, with no clamping to a range.
     */
    private int valueProgress;
    private int channel;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(CharSequence secondTitle) {
        this.secondTitle = secondTitle;
    }

    public CharSequence getContent() {
        return content;
    }

    /**
     * Writing the content resets the edited text too, with null becoming the empty string. For
     * example, after setEditContent("abc"), a call to setContent("x") leaves getEditContent()
     * returning "x".
     */
    public void setContent(CharSequence content) {
        this.content = content;
        editContent = content == null ? "" : content.toString();
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getEditContent() {
        // Never returns null: before any setContent, or after setEditContent(null), it gives the
        // empty string, so callers can use the result directly.
        return editContent == null ? "" : editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public int getContentMaxLength() {
        return contentMaxLength;
    }

    public void setContentMaxLength(int contentMaxLength) {
        this.contentMaxLength = contentMaxLength;
    }

    public int getContentGravity() {
        return contentGravity;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public boolean isNextIcon() {
        return nextIcon;
    }

    public void setNextIcon(boolean nextIcon) {
        this.nextIcon = nextIcon;
    }

    public int getNextIconResId() {
        return nextIconResId;
    }

    public void setNextIconResId(int nextIconResId) {
        this.nextIconResId = nextIconResId;
    }

    public boolean isSuccessIcon() {
        return successIcon;
    }

    public void setSuccessIcon(boolean successIcon) {
        this.successIcon = successIcon;
    }

    public boolean isCheckBoxEnable() {
        return checkBoxEnable;
    }

    public void setCheckBoxEnable(boolean checkBoxEnable) {
        this.checkBoxEnable = checkBoxEnable;
    }

    public boolean isUnCheckStatus() {
        return unCheckStatus;
    }

    public void setUnCheckStatus(boolean unCheckStatus) {
        this.unCheckStatus = unCheckStatus;
    }

    public boolean isEnablePadding() {
        return enablePadding;
    }

    public void setEnablePadding(boolean enablePadding) {
        this.enablePadding = enablePadding;
    }

    public boolean isEnableDivider() {
        return enableDivider;
    }

    public void setEnableDivider(boolean enableDivider) {
        this.enableDivider = enableDivider;
    }

    public int getValueProgress() {
        return valueProgress;
    }

    public void setValueProgress(int valueProgress) {
        this.valueProgress = valueProgress;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
