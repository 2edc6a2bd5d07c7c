package com.pelrara.smartime2.ble.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Callback interface for BLE device events.
 */
public interface BleDeviceCallback  {

    /**
     * Called when a device has been found.
     *
     * @param device the found device object
     */
    void onDeviceFound(BluetoothDevice device);

    /**
     * When device sends the response to request it's fired.
     *
     * @param result the response in byte array
     */
    void onDataReceived(byte[] result);

    /**
     * When app try to connect to the remote device it's fired.
     *
     * @param device the connecting device object
     */
    void onDeviceConnecting(final BluetoothDevice device);

    /**
     * When device is connected it's fired.
     *
     * @param device the connected device object
     */
    void onDeviceConnected(final BluetoothDevice device);

    /**
     * When device is disconnected it's fired.
     *
     * @param device the disconnected device object
     */
    void onDeviceDisconnected(final BluetoothDevice device);

    /**
     * When device is ready it's fired.
     *
     * @param device the ready device object
     */
    void onDeviceReady(final BluetoothDevice device);
}
