/*
 * Serializable value holder for one dial entry: an id and name, background and thumbnail sizes,
 * several image and file path strings, an editable flag and an adapter id. Each field has a getter
 * and setter, and no method reads or combines the fields, so any checking is left to the code that
 * fills or reads the bean.
 */
package com.pelrara.smartime2.bean.dial;

import java.io.Serializable;

public class DialXkyData implements Serializable {

    /**
     * id : 28
     * name : AOD 11.6
     * backgroundHeight : 240
     * backgroundWidth : 240
     * thumbnailHeight : 296
     * thumbnailWidth : 320
     * frontImage1 : null
     */

    private Long id;
    /**
     * Unlike the int size fields, the object fields start as null and stay null until their
     * setters are called.
     */
    private String name;
    /**
     * The four size fields are primitive ints, so an instance built without setting them reports
     * 0, not a missing value.
     */
    private int backgroundHeight;
    private int backgroundWidth;
    private int thumbnailHeight;
    private int thumbnailWidth;
    private String frontImage;
    private String appDisplayImage;
    private String upgradeFile;
    private String frontImage1;
    /**
     * Defaults to false; its getter follows the boolean naming form isEditable rather than
     * getEditable.
     */
    private boolean editable;
    /**
     * Boxed Long, so getAdapterId can return null, and assigning that result to a primitive long
     * throws NullPointerException.
     */
    private Long adapterId;

    public Long getAdapterId() {
        return adapterId;
    }

    public void setAdapterId(Long adapterId) {
        this.adapterId = adapterId;
    }

    public String getAppDisplayImage() {
        return appDisplayImage;
    }

    public int getBackgroundHeight() {
        return backgroundHeight;
    }

    public int getBackgroundWidth() {
        return backgroundWidth;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public String getFrontImage1() {
        return frontImage1;
    }

    /**
     * Returns the boxed id, which is null until setId is called; callers unboxing it must handle
     * that case.
     */
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public String getUpgradeFile() {
        return upgradeFile;
    }

    public void setAppDisplayImage(String appDisplayImage) {
        this.appDisplayImage = appDisplayImage;
    }

    public void setBackgroundHeight(int backgroundHeight) {
        this.backgroundHeight = backgroundHeight;
    }

    public void setBackgroundWidth(int backgroundWidth) {
        this.backgroundWidth = backgroundWidth;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setFrontImage1(String frontImage1) {
        this.frontImage1 = frontImage1;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setUpgradeFile(String upgradeFile) {
        this.upgradeFile = upgradeFile;
    }
}
