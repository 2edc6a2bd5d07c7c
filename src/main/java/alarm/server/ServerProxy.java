/*
 * Public singleton facade over the package-private GattServerImpl, letting code outside the
 * package use it as a GattServiceProvider. Each method forwards to the wrapped instance, returning
 * null or doing nothing if it is missing.
 */
package alarm.server;

import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.content.Context;

import app.ble.gatt.GattServiceProvider;

import java.util.List;

public class ServerProxy implements GattServiceProvider{
	
	private static ServerProxy instance;
	GattServerImpl manager;

	private ServerProxy(Context context) {
		// The proxy and the wrapped server share the first context given.
		manager = GattServerImpl.getInstance(context);
	}

	public static final ServerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new ServerProxy(context);
		}
		return instance;
	}

	@Override
	public List getServices() {
		if (manager != null)
			return manager.getServices();
		return null;
	}

	@Override
	public void setGattServer(BluetoothGattServer server) {
		if (manager != null)
			manager.setGattServer(server);
	}

	@Override
	public BluetoothGattServerCallback getServerCallback() {
		if (manager != null)
			return manager.getServerCallback();
		return null;
	}
}
