/*
 * Holds a response made of a type, QR text, a height and width, a buffer string, a checksum and a
 * remark. It has plain getters, setters and a toString. Nothing in the class checks that width,
 * height, buffer and checksum agree with one another.
 */
package com.pelrara.smartime2.http.bean;

public class MyQRCodeResp {
    private int type;
    private String qrCodeText;
    private int height;
    private int width;
    /**
     * The buffer is kept as a String, and this class does no decoding or length check on it.
     */
    private String buffer;
    /**
     * Stored exactly as set, and never computed or verified against buffer in this class.
     */
    private int checkSum;
    private String remark;

    // Getter Methods

    public String getBuffer() {
        return buffer;
    }

    public int getCheckSum() {
        return checkSum;
    }

    public int getHeight() {
        return height;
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

    // Setter Methods

    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }

    public void setCheckSum(int checkSum) {
        this.checkSum = checkSum;
    }

    public void setHeight(int height) {
        this.height = height;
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

    /**
     * Prints buffer in full, so the output length grows with the buffer.
     */
    @Override
    public String toString() {
        return "MyQRCodeResp{" +
                "type=" + type +
                ", qrCodeText='" + qrCodeText + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", buffer='" + buffer + '\'' +
                ", checkSum=" + checkSum +
                ", remark='" + remark + '\'' +
                '}';
    }
}
