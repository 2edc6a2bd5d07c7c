// Stand-in for the type-4 wristband SDK's message bean (not available): a text alert and its kind (call, SMS ...).
package com.garmetor.wristband2.bean;

public class g_2 {

    private String content;
    private byte kind;

    /** setContent(text) */
    public void a(String content) {
        this.content = content;
    }

    /** setKind(kind) */
    public void a(byte kind) {
        this.kind = kind;
    }
}
