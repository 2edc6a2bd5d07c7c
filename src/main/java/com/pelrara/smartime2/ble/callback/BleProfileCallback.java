/*
 * Implements onDataReceived as a no-op so subclasses override it only when they need it; the class
 * also carries the BleCallbackMarker tag.
 */
package com.pelrara.smartime2.ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class BleProfileCallback implements ProfileDataCallback , BleCallbackMarker {
    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {

    }
}
