/*
 * Mutable holder for a product's type byte, serial string and model string. Type and serial are
 * changed through setters, and all three are read through getters.
 */
package com.garmetor.wristband2.bean;

public class ProductInfo {

    private byte type;
    private String serial;
    private String model;

    public String getSerial() {
        return serial;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getModel() {
        return model;
    }

    public byte getType() {

        return type;
    }
}
