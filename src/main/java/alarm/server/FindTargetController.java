/*
 * Lazily created singleton that registers a FindTargetProfile with the GattDispatcher for the
 * alert level and find target UUIDs, then writes alert levels to the remote characteristic through
 * the shared GattRequestQueue. The package-visible gatt and characteristic fields must be filled
 * in by other code before writeLevel sends anything. startFinding and restartFinding only move the
 * shared StateNotifier state, the latter only from state 2 back to 1.
 */
package alarm.server;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.StateNotifier;
import app.ble.gatt2.GattDispatcher;
import app.ble.gatt2.GattRequestQueue;

import java.util.TreeSet;
import java.util.UUID;

class FindTargetController {
	boolean enabled = true;
	BluetoothGattService service = null;
	BluetoothGatt gatt = null;
	private static FindTargetController instance = null;

	// offset used when writing the level value
	private int level = 0;
	private FindTargetProfile listener = null;
	BluetoothGattCharacteristic characteristic = null;

	private FindTargetController() {
		listener = new FindTargetProfile(this);
		TreeSet<UUID> set = new TreeSet<UUID>();
		set.add(CharacteristicUuids.alertLevelUuid);
		set.add(CharacteristicUuids.findTargetUuid);
		listener.addUuids(set);
		GattDispatcher.getInstance().registerClientProfile(listener, null);
	}

	public static FindTargetController getInstance() {
		if (instance == null) {
			instance = new FindTargetController();
		}
		return instance;
	}

	public void startFinding() {
		StateNotifier.getInstance().setState(1);
	}

	public void writeLevel(int level) {
	    String mess = "findTarget start +" + " level = " + level;
		if (gatt != null && characteristic != null) {
			// Writes the level as one unsigned byte at offset this.level, which stays 0 here.
			characteristic.setValue(level, BluetoothGattCharacteristic.FORMAT_UINT8, this.level);
			GattRequestQueue.getInstance().writeCharacteristic(gatt, characteristic);
		}
	}

	public void restartFinding() {
		if (StateNotifier.getInstance().getState() == 2) {
			StateNotifier.getInstance().setState(1);
		}
	}
}
