// Stand-in for the Realtek OTA SDK's device information (the SDK is not available): the protocol type a connected target reports.
package com.realsil.sdk.dfu.model;

public class DeviceInfo {
    private final int protocolType;

    public DeviceInfo(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getProtocolType() {
        return protocolType;
    }
}
