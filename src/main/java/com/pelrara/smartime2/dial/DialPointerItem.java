/*
 * Holds one dial pointer's code and image URL; DialPagerAdapter loads the URL into that pointer's
 * card.
 */
package com.pelrara.smartime2.dial;

/**
 * 表盘指针数据模型
 */
public class DialPointerItem {
    /** 指针编号 */
    private int code;
    /** 指针地址 */
    private String imageUrl;

    public DialPointerItem(int code, String imageUrl) {
        this.code = code;
        this.imageUrl = imageUrl;
    }

    public int getCode() {
        return code;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
