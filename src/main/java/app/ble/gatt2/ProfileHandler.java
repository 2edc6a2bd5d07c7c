/*
 * Runs on the Looper a profile was registered with and turns each posted message back into a call
 * on that profile. msg.what selects the callback, and msg.obj, a GattCallbackData, supplies its
 * arguments.
 */
package app.ble.gatt2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ProfileHandler extends Handler{

	final GattProfile profile;

	ProfileHandler(GattProfile profile, Looper looper){
		super(looper);
		this.profile=profile;
		
	}
	@Override
	public void handleMessage(Message msg){
		String dbg = "type = "+msg.what;
		// obj must be a GattCallbackData. Another type throws ClassCastException here, and a null
		// obj throws NullPointerException on the next line.
		GattCallbackData data = (GattCallbackData)msg.obj;
		BluetoothGatt gatt=data.getGatt();
		BluetoothGattCharacteristic chr= data.getCharacteristic();
		BluetoothGattDescriptor desc=data.getDescriptor();
		int status = data.getStatus();
		int newState=data.getNewState();
		// All fields are read first. Each case passes only the fields its event sets; the others
		// are null or 0.
		int rssi=data.getRssi();
		// dispatch according to different type
		switch (msg.what){
		case GattDispatcher.EVENT_GATT_CONNECTION_STATE_CHANGED:
		    this.profile.onConnectionStateChange(gatt, status, newState);
		break;
		case GattDispatcher.EVENT_GATT_SERVICES_DISCOVERED:
		    this.profile.onServicesDiscovered(gatt, status);
		break;
		
		case GattDispatcher.EVENT_GATT_CHARACTERISTIC_CHANGED:
		this.profile.onCharacteristicChanged(gatt, chr);
		break;
		
		case GattDispatcher.EVENT_GATT_CHARACTERISTIC_READ:
		this.profile.onCharacteristicRead(gatt,chr, status);
		break;
		case GattDispatcher.EVENT_GATT_CHARACTERISTIC_WRITE:		
		this.profile.onCharacteristicWrite(gatt, chr, status);
		break;

		case GattDispatcher.EVENT_GATT_DESCRIPTOR_READ:
		this.profile.onDescriptorRead(gatt, desc, status);
		break;
		case GattDispatcher.EVENT_GATT_DESCRIPTOR_WRITE:
		this.profile.onDescriptorWrite(gatt, desc, status);
		break;
		
		
		// This event carries only a status. The read event below also carries the measured rssi.
		case GattDispatcher.EVENT_GATT_REMOTE_RSSI_CHANGED:
		this.profile.onRemoteRssiStatus(gatt, status);
		break;
		case GattDispatcher.EVENT_GATT_READ_REMOTE_RSSI:
	    this.profile.onReadRemoteRssi(gatt, rssi, status);
		break;
		// Codes not listed here are ignored.
		default:
		break;
		}

	}
	

}
