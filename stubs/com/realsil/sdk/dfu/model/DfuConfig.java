// Stand-in for the Realtek OTA SDK's upgrade settings (the SDK is not available): target address, image file and the options the app sets.
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    private String address;
    private int otaWorkMode;
    private int fileLocation;
    private String filePath;
    private String fileSuffix;
    private int protocolType;
    private boolean batteryCheckEnabled;
    private int lowBatteryThreshold;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public void setFileLocation(int fileLocation) {
        this.fileLocation = fileLocation;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setBatteryCheckEnabled(boolean batteryCheckEnabled) {
        this.batteryCheckEnabled = batteryCheckEnabled;
    }

    public void setLowBatteryThreshold(int lowBatteryThreshold) {
        this.lowBatteryThreshold = lowBatteryThreshold;
    }
}
