/*
 * Receives scan start and stop notices and each BleDeviceInfo a scan reports.
 */
package com.pelrara.smartime2.ble.callback;

import com.pelrara.smartime2.ble.packet.BleDeviceInfo;

public interface BleScanListener {
    void onScanStarted();
    void onScanStopped();
    void onDeviceInfo(BleDeviceInfo bleDeviceInfo);
}
