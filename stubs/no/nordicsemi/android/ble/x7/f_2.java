// Stand-in under the shrunk name the code calls: hands on to Nordic's DataSentCallback.
package no.nordicsemi.android.ble.x7;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.data.Data;

/** DataSentCallback with onDataSent under its shrunk name b. */
public interface f_2 extends DataSentCallback {

    /** Shrunk onDataSent(device, data). */
    void b(BluetoothDevice device, Data data);

    @Override
    default void onDataSent(BluetoothDevice device, Data data) {
        b(device, data);
    }
}
