/*
 * Empty marker interface, extended by BleEventListener and implemented by BleProfileCallback.
 */
package com.pelrara.smartime2.ble.callback;

@SuppressWarnings(value = "PMD")
public interface BleCallbackMarker {

}
