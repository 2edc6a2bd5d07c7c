/*
 * Contract for a component that contributes services and one callback to the shared GATT server,
 * and is handed that server (or null) whenever it is opened or closed.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;

import java.util.List;

public interface GattServiceProvider {
    List getServices();

    BluetoothGattServerCallback getServerCallback();

    void setGattServer(BluetoothGattServer server);
}
