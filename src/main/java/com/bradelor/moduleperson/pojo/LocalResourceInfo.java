package com.bradelor.moduleperson.pojo;

import java.io.Serializable;

/**
 * A picture or video file on the phone, as the gallery is handed it.
 */
public class LocalResourceInfo implements Serializable {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
