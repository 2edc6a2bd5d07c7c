/*
 * Holds QR code content for display: text, width, height, a data string, a checksum and a remark.
 * Its identity is the (mid, type) pair and its sort position is index. Instances can be built
 * directly, field by field, or from a MyQRCodeResp.
 */
package com.pelrara.smartime2.bean.dao;

import com.pelrara.smartime2.http.bean.MyQRCodeResp;

import java.util.Objects;

public class QRCodeData implements Comparable<QRCodeData> {
    private Long id;
    private int mid;
    private int type;
    private int index;
    private String qrCodeText;
    private int width;
    private int height;
    private String data;
    private String remark;
    private int checksum;

    public QRCodeData(Long id, int mid, int type, int index, String qrCodeText, int width, int height, String data, String remark, int checksum) {
        this.id = id;
        this.mid = mid;
        this.type = type;
        this.index = index;
        this.qrCodeText = qrCodeText;
        this.width = width;
        this.height = height;
        this.data = data;
        this.remark = remark;
        this.checksum = checksum;
    }

    public QRCodeData() {
    }

    /**
     * Copies only buffer, width, height and checksum. id stays null, mid, type and index stay 0,
     * and qrCodeText and remark stay null. So every object built this way is equal to every other
     * until setMid or setType is called.
     */
    public QRCodeData(MyQRCodeResp bean) {
        this.data = bean.getBuffer();
        this.width = bean.getWidth();
        this.height = bean.getHeight();
        this.checksum = bean.getCheckSum();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || QRCodeData.class != o.getClass()) return false;
        QRCodeData that = (QRCodeData) o;
        // Objects.equals boxes the two ints before comparing. index, data and checksum are
        // ignored, so a HashSet keeps one entry per (mid, type) pair.
        return Objects.equals(this.mid, that.mid) && Objects.equals(this.type, that.type);
    }

    public int getChecksum() {
        return checksum;
    }

    public String getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getMid() {
        return mid;
    }

    public String getQrCodeText() {
        return qrCodeText;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects land in the same hash
        // bucket.
        return Objects.hash(mid, type);
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setQrCodeText(String qrCodeText) {
        this.qrCodeText = qrCodeText;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int compareTo(QRCodeData o) {
        // Sorts ascending by index: index 2 against 5 gives -3, so 2 comes first. This ordering
        // ignores mid and type, so objects that compare as 0 need not be equal.
        return index - o.getIndex();
    }
}
