// Stand-in under the shrunk name the code calls: hands on to Nordic's ProfileDataCallback.
package no.nordicsemi.android.ble.callback.profile;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

/** ProfileDataCallback with onDataReceived under its shrunk name a. */
public interface a_2 extends ProfileDataCallback {

    /** Shrunk onDataReceived(device, data). */
    void a(BluetoothDevice device, Data data);

    @Override
    default void onDataReceived(BluetoothDevice device, Data data) {
        a(device, data);
    }
}
