package com.pelrara.smartime2.ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.profile.a_2;
import no.nordicsemi.android.ble.data.Data;

/**
 * Default no-op for the Nordic profile callback, so subclasses override only what they need.
 */
public abstract class BleProfileCallback implements a_2 , BleCallbackMarker {
    @Override
    public void a(BluetoothDevice device, Data data) {

    }
}
