// Stand-in for the type-4 wristband SDK's version record (not available): the firmware version and the platform code.
package com.garmetor.wristband2.bean;

public class h {

    private String version = "0";
    private String code = "0";
    private boolean contacts;

    /** getVersion(): hundredths, e.g. "123" is 1.23. */
    public String a() {
        return version;
    }

    /** getPlatformCode(): hex text. */
    public String b() {
        return code;
    }

    /** isSupportContacts(): the band takes a contact list. */
    public boolean g() {
        return contacts;
    }
}
