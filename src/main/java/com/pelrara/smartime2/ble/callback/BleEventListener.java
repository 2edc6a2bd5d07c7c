package com.pelrara.smartime2.ble.callback;

/**
 * Combines the BLE callback marker interfaces.
 */
public interface BleEventListener extends BleCallbackMarker,BleCallbackSource{

}
