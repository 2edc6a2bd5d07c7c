/*
 * Lazily created singleton client that tracks the remote battery level: it registers a
 * GattClientProfile for the battery level characteristic and client configuration descriptor
 * UUIDs, queues reads and a notification-enabling descriptor write through GattRequestQueue, and
 * turns battery level notifications into LevelListener calls. The package-visible gatt,
 * characteristic and descriptor fields stay null until other code fills them, and reads and writes
 * are skipped until then. setLevel reports only once a listener is present.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.DescriptorUuids;
import app.ble.gatt.ServiceUuids;
import app.ble.gatt2.GattDispatcher;
import app.ble.gatt2.GattRequestQueue;

import java.util.TreeSet;
import java.util.UUID;

class GattClient {
	boolean connected = true;
	BluetoothGatt gatt = null;
	BluetoothGattCharacteristic characteristic = null;
	BluetoothGattDescriptor descriptor = null;
	private static GattClient instance = null;
	private byte value[] = { 1, 0 };
	private int level = -1;
	private LevelListener listener = null;
	private GattClientProfile state = null;

	private GattClient() {
		state = new GattClientProfile(this);
		TreeSet<UUID> set = new TreeSet<UUID>();
		set.add(CharacteristicUuids.batteryLevelUuid);
		set.add(DescriptorUuids.clientConfigDescriptorUuid);
		state.addUuids(set);
		GattDispatcher.getInstance().registerClientProfile(state, null);
	}

	public static GattClient getInstance() {
		if (instance == null) {
			instance = new GattClient();
		}
		return instance;
	}

	final void setLevel(int newLevel, boolean isOnCharacteristicChanged) {
		if (listener != null) {
			// only report a change when the level actually differs from the last one
			if (level != newLevel) {
				isOnCharacteristicChanged = isOnCharacteristicChanged && true;
			} else {
				isOnCharacteristicChanged = isOnCharacteristicChanged && false;
			}
			level = newLevel;
			// The flag passed on is true only when the call came from a notification and the level
			// differs, e.g. 80 then 80 again gives false the second time.
			listener.onLevelChanged(newLevel, isOnCharacteristicChanged);
		}
	}

	final void onCharacteristicChanged(BluetoothGattCharacteristic chrst) {
		if (chrst != null) {
			BluetoothGattService svc = chrst.getService();
			if (svc != null) {
				UUID id = svc.getUuid();
				// Only battery level changes in the battery service are handled; any other
				// characteristic, or an empty value, is ignored.
				if (id.equals(ServiceUuids.batteryServiceUuid)) {
					id = chrst.getUuid();
					if (id.equals(CharacteristicUuids.batteryLevelUuid)) {
						byte[] b = chrst.getValue();
						if (b != null && b.length > 0) {
							setLevel(b[0], true);
						}
					}
				}
			}
		}
	}

	/**
	 * Queues a read of the characteristic.
	 */
	final void readCharacteristic() {
		if (gatt != null && characteristic != null) {
			GattRequestQueue.getInstance().readCharacteristic(gatt, characteristic);
		}
	}

	final void writeDescriptor() {
		if (gatt != null && descriptor != null) {
			// {1, 0} enables notifications; the queued request writes it to the band.
			descriptor.setValue(value);
			GattRequestQueue.getInstance().writeDescriptor(gatt, descriptor);
		}
	}
}
