package com.pelrara.smartime2.ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.callback.DataSentCallback;

/**
 * Supplies no-op defaults for both library callbacks, onDataReceived and onDataSent, so subclasses
 * override only the ones they use.
 */
public abstract class BleDataProfileCallback  implements ProfileDataCallback , BleCallbackSource,DataSentCallback {
    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {

    }

    @Override
    public void onDataSent(BluetoothDevice device, Data data) {

    }

}
