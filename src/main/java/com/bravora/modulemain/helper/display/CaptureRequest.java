/*
 * Holds one capture's image path, which is fixed at construction, plus a settable time and public
 * code and type fields.
 */
package com.bravora.modulemain.helper.display;

public class CaptureRequest {
    public int code;
    public int type;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private long time;
    // 图片路径
    private String absolutePath;

    public CaptureRequest(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    /**
     * A code of 0 never matches: with code 0, is(0) returns false, while with code 5, is(5)
     * returns true.
     */
    public boolean is(int code) {
        return this.code != 0 && this.code == code;
    }
}
