/*
 * Describes the local GATT server: one primary immediate alert service holding a
 * write-without-response alert level characteristic, plus the callback that receives writes. The
 * singleton builds an AlarmPlayer at creation and keeps it as its AlertHandler, next to the
 * BluetoothGattServer handed over through setGattServer; both fields are package-visible, and the
 * callback is constructed with this object.
 */
package alarm.server;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.GattServiceProvider;
import app.ble.gatt.ServiceUuids;

import java.util.ArrayList;
import java.util.List;

class GattServerImpl implements GattServiceProvider {
	private final BluetoothGattServerCallback callback = new GattServerCallbackImpl(this);
	private Context context;
	BluetoothGattServer server;
	AlertHandler player;
	private static GattServerImpl instance = null;

	private GattServerImpl(Context context) {
		this.context = context;
		player = createPlayer();
	}

	/**
	 * Only the first context is kept; later calls return the existing instance.
	 */
	public static GattServerImpl getInstance(Context context) {
		if (instance == null) {
			instance = new GattServerImpl(context);
		}
		return instance;
	}

	private AlarmPlayer createPlayer() {
		return new AlarmPlayer(context);
	}

	@Override
	public List getServices() {
		// A new service and characteristic are built on every call, so each caller gets its own
		// objects.
		List<BluetoothGattService> services = new ArrayList<BluetoothGattService>();
		BluetoothGattService svc = new BluetoothGattService(ServiceUuids.immediateAlertServiceUuid,
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		
		BluetoothGattCharacteristic bc = new BluetoothGattCharacteristic(CharacteristicUuids.alertLevelUuid,
				BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
		// Initial alert level 0, stored as one unsigned byte at offset 0.
		bc.setValue(0, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
		svc.addCharacteristic(bc);
		
		services.add(svc);
		return services;
	}

	@Override
	public void setGattServer(BluetoothGattServer server) {
		this.server = server;
	}

	@Override
	public BluetoothGattServerCallback getServerCallback() {
		return callback;
	}
}
