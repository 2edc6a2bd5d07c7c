/*
 * Declares one callback for each kind of GATT client event, with the same arguments that
 * GattDispatcher packs into its payloads. GattRequestQueue keeps one listener of this type.
 */
package app.ble.gatt2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public interface GattEventListener {
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status);
	/**
	 * GattDispatcher has no event code for a connection update, so nothing there posts this
	 * callback.
	 */
	public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency);
	public void onCharacteristicChanged(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic);

    public void onCharacteristicRead(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, int status);

    public void onCharacteristicWrite(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, int status);
    public void onConnectionStateChange(BluetoothGatt gatt, int status,
            int newState);
    public void onDescriptorRead(BluetoothGatt gatt,
            BluetoothGattDescriptor descriptor, int status);

    public void onDescriptorWrite(BluetoothGatt gatt,
            BluetoothGattDescriptor descriptor, int status);

    public void onRemoteRssiStatus(BluetoothGatt gatt, int status);
    public void onServicesDiscovered(BluetoothGatt gatt, int status);
}
