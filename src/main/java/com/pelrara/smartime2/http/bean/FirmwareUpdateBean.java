package com.pelrara.smartime2.http.bean;

/**
 * The latest firmware the server offers for a device: its version (e.g. "V1.3.0"), the URL of the
 * firmware file, and whether the upgrade is forced.
 */
public class FirmwareUpdateBean {
    private String version;
    private String file;
    /**
     * Reads false unless set, so an upgrade is optional by default.
     */
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public String getFile() {
        return file;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
