package alarm.server;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServerCallback;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.ServiceUuids;

/**
 * Server callback of the Immediate Alert service: a write of its Alert Level hands the level to
 * the player. Requests for other services' characteristics are left to their own callbacks.
 */
class GattServerCallbackImpl extends BluetoothGattServerCallback {
	final GattServerImpl server;

	GattServerCallbackImpl(GattServerImpl server) {
		this.server = server;
	}

	@Override
	public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
			boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
		// Writes to any other characteristic get no response from this callback, so another
		// callback has to answer them.
		if (!CharacteristicUuids.alertLevelUuid.equals(characteristic.getUuid())
				|| !ServiceUuids.immediateAlertServiceUuid.equals(characteristic.getService().getUuid())) {
			return;
		}
		int status = BluetoothGatt.GATT_SUCCESS;
		// An empty write is refused with GATT_INVALID_ATTRIBUTE_LENGTH. A longer value is stored
		// whole, but only its first byte reaches the player.
		if (value == null || value.length == 0) {
			status = BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH;
		} else {
			characteristic.setValue(value);
			// The & 0xFF masks off sign extension, so byte -1 reaches the player as 255.
			server.player.handleLevel(value[0] & 0xFF);
		}
		if (responseNeeded && server.server != null) {
			server.server.sendResponse(device, requestId, status, offset, null);
		}
	}
}
