/*
 * Each handler passes the event first to the GattDispatcher and then to the queue's listener. Only
 * after both have seen it does a read or write result of a characteristic or descriptor let the
 * queue start its next request. Connection, discovery, notification and RSSI events do not call
 * requestDone, so they leave the queue's state as it is. A disconnect or failed connect disables
 * the queue and clears its requests before anyone is told of the change.
 */
package app.ble.gatt2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

/**
 * The queue's GATT callback: a connection enables the queue and a disconnection clears it; each
 * finished read or write frees the queue for its next request. Every event is handed to the
 * GattDispatcher, which fans it out to the registered client profiles, and to the queue's
 * listener, when one is set.
 */
class GattRequestCallback extends BluetoothGattCallback {
	final GattRequestQueue queue;

	GattRequestCallback(GattRequestQueue queue) {
		this.queue = queue;
	}

	/**
	 * The state goes back to 0 before runNext, so runNext finds the queue free. The result's
	 * status plays no part here, so a failed read or write frees the queue just as a successful
	 * one does.
	 */
	private void requestDone() {
		queue.state = 0;
		queue.runNext();
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		// The queue is enabled only for a change to STATE_CONNECTED with status GATT_SUCCESS. A
		// non-zero status with STATE_CONNECTED still leaves the queue disabled and its requests
		// cleared.
		queue.enabled = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED;
		if (!queue.enabled) {
			queue.clearAllRequests();
		}
		GattDispatcher.getInstance().dispatchConnectionStateChange(gatt, status, newState);
		// The listener is optional; with none set, only the dispatcher receives the event.
		if (queue.listener != null) {
			queue.listener.onConnectionStateChange(gatt, status, newState);
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		GattDispatcher.getInstance().dispatchServicesDiscovered(gatt, status);
		if (queue.listener != null) {
			queue.listener.onServicesDiscovered(gatt, status);
		}
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		GattDispatcher.getInstance().dispatchCharacteristicRead(gatt, characteristic, status);
		if (queue.listener != null) {
			queue.listener.onCharacteristicRead(gatt, characteristic, status);
		}
		// Called after both receivers have handled the result, so the next queued request is
		// issued only once this result has been delivered.
		requestDone();
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		GattDispatcher.getInstance().dispatchCharacteristicWrite(gatt, characteristic, status);
		if (queue.listener != null) {
			queue.listener.onCharacteristicWrite(gatt, characteristic, status);
		}
		requestDone();
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		GattDispatcher.getInstance().dispatchCharacteristicChanged(gatt, characteristic);
		if (queue.listener != null) {
			queue.listener.onCharacteristicChanged(gatt, characteristic);
		}
	}

	@Override
	public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		GattDispatcher.getInstance().dispatchDescriptorRead(gatt, descriptor, status);
		if (queue.listener != null) {
			queue.listener.onDescriptorRead(gatt, descriptor, status);
		}
		requestDone();
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		GattDispatcher.getInstance().dispatchDescriptorWrite(gatt, descriptor, status);
		if (queue.listener != null) {
			queue.listener.onDescriptorWrite(gatt, descriptor, status);
		}
		requestDone();
	}

	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		GattDispatcher.getInstance().dispatchRemoteRssi(gatt, rssi, status);
		if (queue.listener != null) {
			queue.listener.onReadRemoteRssi(gatt, rssi, status);
		}
	}
}
