/*
 * Mutable name and value string pair. Both fields are null until their setters are called.
 */
package com.garmetor.wristband2.bean;

public class TextInfo {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
