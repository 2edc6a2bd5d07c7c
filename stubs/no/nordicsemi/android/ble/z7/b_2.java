// Stand-in under the shrunk name the code calls: hands on to Nordic's ConnectionObserver.
package no.nordicsemi.android.ble.z7;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * ConnectionObserver with its six events under their shrunk names. The mapping follows what the
 * app does in each one (see WatchBleManager.ConnectionListener).
 */
public interface b_2 extends ConnectionObserver {

    /** Shrunk onDeviceConnected(device). */
    void a(BluetoothDevice device);

    /** Shrunk onDeviceDisconnecting(device). */
    void b(BluetoothDevice device);

    /** Shrunk onDeviceReady(device). */
    void c(BluetoothDevice device);

    /** Shrunk onDeviceConnecting(device). */
    void d(BluetoothDevice device);

    /** Shrunk onDeviceFailedToConnect(device, reason). */
    void a(BluetoothDevice device, int reason);

    /** Shrunk onDeviceDisconnected(device, reason). */
    void b(BluetoothDevice device, int reason);

    @Override
    default void onDeviceConnected(BluetoothDevice device) {
        a(device);
    }

    @Override
    default void onDeviceDisconnecting(BluetoothDevice device) {
        b(device);
    }

    @Override
    default void onDeviceReady(BluetoothDevice device) {
        c(device);
    }

    @Override
    default void onDeviceConnecting(BluetoothDevice device) {
        d(device);
    }

    @Override
    default void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
        a(device, reason);
    }

    @Override
    default void onDeviceDisconnected(BluetoothDevice device, int reason) {
        b(device, reason);
    }
}
