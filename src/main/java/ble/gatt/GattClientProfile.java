/*
 * Tracks the client's link: on connect it records the gatt, and on disconnect it clears the gatt,
 * characteristic and descriptor. After a successful discovery it looks up the Battery Level and
 * its configuration descriptor. Notified levels go to client.onCharacteristicChanged, and read
 * levels go to client.setLevel with false.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.DescriptorUuids;
import app.ble.gatt.ServiceUuids;
import app.ble.gatt2.GattProfile;

/**
 * Client profile of the remote Battery service: once the services are found it subscribes to the
 * Battery Level and reads it, and passes every level it gets to the client.
 */
class GattClientProfile extends GattProfile {
	final GattClient client;

	GattClientProfile(GattClient client) {
		this.client = client;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		// The values 2 and 0 are BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED; any
		// other state leaves the fields as they are.
		if (newState == 2) {
			client.gatt = gatt;
		} else if (newState == 0) {
			client.gatt = null;
			client.characteristic = null;
			client.descriptor = null;
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status != 0 || gatt == null) {
			return;
		}
		client.gatt = gatt;
		BluetoothGattService service = gatt.getService(ServiceUuids.batteryServiceUuid);
		client.characteristic = service == null ? null : service.getCharacteristic(CharacteristicUuids.batteryLevelUuid);
		client.descriptor = client.characteristic == null ? null
				: client.characteristic.getDescriptor(DescriptorUuids.clientConfigDescriptorUuid);
		// Notifications are switched on only when the descriptor exists. readCharacteristic is
		// called in either case, even when client.characteristic is null because there is no
		// Battery service.
		if (client.descriptor != null) {
			gatt.setCharacteristicNotification(client.characteristic, true);
			client.writeDescriptor();
		}
		client.readCharacteristic();
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		client.onCharacteristicChanged(characteristic);
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		byte[] value = characteristic.getValue();
		// Only a successful read with at least one byte updates the level, and only the first byte
		// is passed on, as a signed byte.
		if (status == 0 && value != null && value.length > 0) {
			client.setLevel(value[0], false);
		}
	}
}
