package com.pelrara.smartime2.ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.profile.a_2;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.x7.f_2;

/**
 * Supplies no-op defaults for both library callbacks, a and b, so subclasses override only the
 * ones they use.
 */
public abstract class BleDataProfileCallback  implements a_2 , BleCallbackSource,f_2 {
    @Override
    public void a(BluetoothDevice device, Data data) {

    }

    @Override
    public void b(BluetoothDevice device, Data data) {

    }

}
