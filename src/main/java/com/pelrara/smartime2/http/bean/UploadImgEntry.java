/*
 * Carries an int mid with headImage and coverImage Strings as a plain mutable bean whose fields
 * start as 0 and null and are stored exactly as set.
 */
package com.pelrara.smartime2.http.bean;

public class UploadImgEntry {

    private String coverImage;
    private String headImage;
    private int mid;

    public String getCoverImage() {
        return coverImage;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getMid() {
        return mid;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    @Override
    public String toString() {
        // Prints mid first, then headImage and coverImage, which is a different order from the
        // field declarations.
        return "UploadImgEntry{" +
                "mid=" + mid +
                ", headImage='" + headImage + '\'' +
                ", coverImage='" + coverImage + '\'' +
                '}';
    }
}
