package com.dalvafen.http.pojo.device;

import java.util.List;

/**
 * The preview image of one channel of a device: the device key and channel it belongs to, the image
 * file, when it was taken, the image size and the video frame size it came from, whether it is a
 * panorama preview, and the fish-eye parameters to draw it with.
 */
public class ThumbInfo {

    private String key;
    private int channel;
    private String path;
    private long time;
    private int width;
    private int height;
    private int sourceWidth;
    private int sourceHeight;
    private boolean panoramaPreload;
    private List<FishParam> fishParams;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public void setSourceWidth(int sourceWidth) {
        this.sourceWidth = sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public void setSourceHeight(int sourceHeight) {
        this.sourceHeight = sourceHeight;
    }

    public boolean isPanoramaPreload() {
        return panoramaPreload;
    }

    public void setPanoramaPreload(boolean panoramaPreload) {
        this.panoramaPreload = panoramaPreload;
    }

    public List<FishParam> getFishParams() {
        return fishParams;
    }

    public void setFishParams(List<FishParam> fishParams) {
        this.fishParams = fishParams;
    }
}
