package alarm.server;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.ServiceUuids;
import app.ble.gatt2.GattProfile;

/**
 * Client profile of the find-me target: keeps the controller's gatt and the target's Immediate
 * Alert service and Alert Level characteristic up to date, so writeLevel can reach them.
 */
class FindTargetProfile extends GattProfile {
	final FindTargetController controller;

	FindTargetProfile(FindTargetController controller) {
		this.controller = controller;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		// newState 2 is STATE_CONNECTED. Only the gatt is taken here; the service and
		// characteristic stay as they are until discovery finds them.
		if (newState == 2) {
			controller.gatt = gatt;
		} else if (newState == 0) {
			// On disconnect all three handles are dropped, so no handle of the old connection is
			// left on the controller.
			controller.gatt = null;
			controller.service = null;
			controller.characteristic = null;
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// status 0 is GATT_SUCCESS. A failed discovery leaves the earlier handles untouched.
		if (status == 0 && gatt != null) {
			controller.gatt = gatt;
			BluetoothGattService service = gatt.getService(ServiceUuids.immediateAlertServiceUuid);
			controller.service = service;
			// Null when the target has no Immediate Alert service, or the service has no Alert
			// Level.
			controller.characteristic = service == null ? null : service.getCharacteristic(CharacteristicUuids.alertLevelUuid);
		}
	}
}
