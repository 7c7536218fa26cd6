package com.bradelor.moduleperson.pojo;

/**
 * A cloud recording's playlist as storage answered: the m3u8 text (segment lines as full
 * addresses), or the storage's error text.
 */
public class VideoInfo {

    private String content;

    public VideoInfo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
