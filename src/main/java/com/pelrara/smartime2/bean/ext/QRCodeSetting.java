/*
 * Plain settings holder with a type string, an integer list, image width and height, and a maximum
 * packet size. It has getters and setters and no checks. Unset ints read as 0 and unset references
 * read as null.
 */
package com.pelrara.smartime2.bean.ext;

import java.util.List;

public class QRCodeSetting {

    public String getType() {
        return type;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it change this
     * object's list.
     */
    public List<Integer> getList() {
        return list;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxPacketSize() {
        return maxPacketSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxPacketSize(int maxPacketSize) {
        this.maxPacketSize = maxPacketSize;
    }

    private String type;
    private List<Integer> list;
    private int width;//图片宽
    private int height;//图片高
    private int maxPacketSize;//最大包的大小

    @Override
    public String toString() {
        // A null type or list prints as "null", and the list prints through its own toString.
        return "QRCodeSetting{" +
                "type='" + type + '\'' +
                ", list=" + list +
                ", width=" + width +
                ", height=" + height +
                ", maxPacketSize=" + maxPacketSize +
                '}';
    }
}
