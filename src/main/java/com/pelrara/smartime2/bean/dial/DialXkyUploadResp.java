/*
 * Holds two path strings, an origin image path and a display image path, each null until its
 * setter is called.
 */
package com.pelrara.smartime2.bean.dial;

public class DialXkyUploadResp {

    private String originImagePath;
    private String displayImagePath;

    public String getDisplayImagePath() {
        return displayImagePath;
    }

    public String getOriginImagePath() {
        return originImagePath;
    }

    public void setDisplayImagePath(String displayImagePath) {
        this.displayImagePath = displayImagePath;
    }

    public void setOriginImagePath(String originImagePath) {
        this.originImagePath = originImagePath;
    }
}
