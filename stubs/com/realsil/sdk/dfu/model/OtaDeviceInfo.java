// Stand-in for the Realtek OTA SDK's target information (the SDK is not available): what the adapter reports when it has connected a target.
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo extends DeviceInfo {

    public OtaDeviceInfo(int protocolType) {
        super(protocolType);
    }
}
