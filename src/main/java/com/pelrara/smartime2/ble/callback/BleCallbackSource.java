package com.pelrara.smartime2.ble.callback;

/**
 * Marker interface for BLE callbacks.
 */
@SuppressWarnings(value = "PMD")
public interface BleCallbackSource {

}
