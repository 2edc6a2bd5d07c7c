/*
 * Carries the arguments of one GATT callback as a single message payload: the connection object,
 * the characteristic or descriptor, the status, the new connection state and the signal strength.
 * The dispatcher fills only the fields that suit the event, and every other field stays at null or
 * 0 from the constructor.
 */
package app.ble.gatt2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

class GattCallbackData {
	 	private int status;
	    private BluetoothGatt gatt;
		private BluetoothGattCharacteristic characteristic;
		private BluetoothGattDescriptor descriptor;
		private int newState;
		private int rssi;
	
	public GattCallbackData(){
	    gatt=null;
		characteristic=null;
		descriptor=null;
		status=0;
		newState = 0;
		rssi = 0;
	}
	public BluetoothGattCharacteristic getCharacteristic() {
		return characteristic;
	}

	
	public void setStatus(int st){
		status=st;
	}
	public void setGatt(BluetoothGatt gatt){
		this.gatt=gatt;
	}
	public void setCharacteristic(BluetoothGattCharacteristic chr){
		characteristic=chr;
	}
	public void setDescriptor(BluetoothGattDescriptor desc){
		descriptor=desc;
	}
	public BluetoothGattDescriptor getDescriptor() {
		return descriptor;
	}
	public void setNewState(int state){
		newState=state;
	}
	public int getNewState(){
		return newState;
	}
	public void setRssi(int rssi) {
		this.rssi=rssi;
	}
	public BluetoothGatt getGatt() {
		return gatt;
	}
	public int getRssi(){
		return rssi;
	}

	public int getStatus() {
		return status;
	}
	/**
	 * Prints only the UUIDs of the characteristic and descriptor, not the whole objects. A
	 * characteristic or descriptor that is absent shows as null.
	 */
	@Override 
	public String toString(){
		return "BluetoothGatt = "+gatt+"\n"+"Characteristic: "+
		( characteristic == null? null: characteristic.getUuid())+
		"\nDescriptor: "+( descriptor == null? null: descriptor.getUuid()) +
		"\nStatus = "+status+", NewState = "+newState+", Rssi = "+rssi;
	}

}
