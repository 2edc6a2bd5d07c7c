/*
 * Holds one deferred GATT read or write of a single characteristic or descriptor. execute performs
 * it on the stored BluetoothGatt.
 */
package app.ble.gatt2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

class GattRequest {
	// 1 = read, 2 = write
	private int action;
	private BluetoothGatt gatt;
	private BluetoothGattCharacteristic characteristic;
	private BluetoothGattDescriptor descriptor;

	public GattRequest(BluetoothGatt g,BluetoothGattCharacteristic chr,  int act){
		action=act;
		gatt=g;
		characteristic=chr;
	}
	public GattRequest(BluetoothGatt g, BluetoothGattDescriptor desc, int act){
		action=act;
		gatt=g;
		descriptor=desc;
	}
	public void execute(){
		String dbg="excuteRequest(), action: "+action;
		// Each constructor sets only one of the two targets, so this check picks the kind of
		// request. An action other than 1 or 2, or a null target, makes execute do nothing.
		if(characteristic != null){
			if(action == 1){
				gatt.readCharacteristic(characteristic);
			}else if(action == 2){
				gatt.writeCharacteristic(characteristic);
			}
		}else if(descriptor != null){
		    if(action == 1){
		        gatt.readDescriptor(descriptor);
		    }else if(action == 2){
		        gatt.writeDescriptor(descriptor);
		    }

		}
	}
}
