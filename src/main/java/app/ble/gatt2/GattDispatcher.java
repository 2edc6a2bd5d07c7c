/*
 * Turns GATT callbacks into messages for registered profiles. Each dispatch method packs its
 * arguments into a fresh GattCallbackData and hands it, with an event code, to dispatchCallback.
 * That method posts it to the handler of every registered profile whose accepts method takes the
 * event. registerClientProfile builds each profile's handler on the Looper the caller passes, or
 * on a background HandlerThread that the constructor starts. A successful connect or disconnect
 * also stores or clears the current BluetoothGatt and passes it to every profile before the event
 * itself is posted.
 */
package app.ble.gatt2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;

public class GattDispatcher {
	/**
	 * These codes are used as Message.what. GattProfile.accepts and ProfileHandler both switch on
	 * them, and accepts returns false for any code it does not list, so a new code must be added
	 * in both places before it can be delivered.
	 */
	static final int EVENT_GATT_CHARACTERISTIC_CHANGED = 2001;
	static final int EVENT_GATT_CHARACTERISTIC_READ = 2002;
	static final int EVENT_GATT_CHARACTERISTIC_WRITE = 2003;
	static final int EVENT_GATT_CONNECTION_STATE_CHANGED = 1001;
	static final int EVENT_GATT_DESCRIPTOR_READ = 2011;
	static final int EVENT_GATT_DESCRIPTOR_WRITE = 2012;
	static final int EVENT_GATT_READ_REMOTE_RSSI = 3001;
	static final int EVENT_GATT_REMOTE_RSSI_CHANGED = 4001;
	static final int EVENT_GATT_SERVICES_DISCOVERED = 1002;
	/**
	 * Created on the first call to getInstance; the private constructor makes every caller share
	 * this one dispatcher.
	 */
	private static GattDispatcher instance=null;
	/**
	 * Profiles in registration order, cast to GattProfile when read. Each event is posted to
	 * accepting profiles in this order.
	 */
	private ArrayList clients;
	/**
	 * Connection object of the last successful connect, cleared by a successful disconnect, and
	 * given to each profile as it registers.
	 */
	private BluetoothGatt gatt;
	private HandlerThread handlerThread;
	private GattDispatcher(){
		clients = new ArrayList();
		if (handlerThread == null) {
			handlerThread=new HandlerThread("ClientProfileHandlerThread");
			// Started here because registerClientProfile calls getLooper, and
			// HandlerThread.getLooper returns null for a thread that is not alive.
			handlerThread.start();
		}
	}
	
	/**
	 * The same callbackData object is shared by every profile that receives it. A profile whose
	 * handler is still null is skipped, so that profile misses the event.
	 */
	private void dispatchCallback(int type, GattCallbackData callbackData) {
		String dbg="callbackType = " + type;

		// dispatch this callback to all registered client profiles
		GattProfile client;
		Iterator it = clients.iterator();
		while (it.hasNext()) {
			client = (GattProfile) it.next();

			if (client.accepts(type, callbackData)) {
				Handler handle = client.getHandler();
				if (handle != null) {
					// post data to MessageQueue
					Message msg = handle.obtainMessage(type, callbackData);
					// The message is only queued here; the profile's callback runs later on its
					// handler's Looper thread, not inside this call.
					msg.sendToTarget();
				}
			}
		}
	
	}
	public static GattDispatcher getInstance(){
		if (instance == null) {
			instance = new GattDispatcher();
		}
		return instance;
	}
	/**
	 * Only profiles with their RSSI flag on accept this event. No rssi is set, so getRssi on the
	 * payload returns 0.
	 */
	public void dispatchRemoteRssiStatus(BluetoothGatt gatt, int status){
		// debug log
		String dbg ="dispatchReadRemoteRssistatus =" + status;
		
		GattCallbackData data=new GattCallbackData();
		data.setGatt(gatt);
		data.setStatus(status);
		dispatchCallback(EVENT_GATT_REMOTE_RSSI_CHANGED, data);
	}
	
	public void dispatchConnectionStateChange(BluetoothGatt gatt, int status, int newState){
		
		// debug log
		String dbg ="dispatchConnectionStateChange, status ="+status+", newState = "+newState;
	
		// The stored gatt changes only when the status is GATT_SUCCESS. A disconnect with any
		// other status, or a connecting state, leaves it unchanged but is still posted below.
		if((status == BluetoothGatt.GATT_SUCCESS) && (newState == BluetoothProfile.STATE_DISCONNECTED)){
            // disconnected, set gatt null
			this.gatt=null;

            // update state each registered profile
			GattProfile client;
            Iterator it = clients.iterator();
            while(it.hasNext()){
            	client = (GattProfile)it.next();
            	client.setBluetoothGatt(null);
            }
		}else {
			if ((status == BluetoothGatt.GATT_SUCCESS)
					&& (newState == BluetoothProfile.STATE_CONNECTED)) {
				// save bluetooth gatt
				this.gatt = gatt;
				
	        	// dispatch the BluetoothGatt Object to all registered profiles 
				GattProfile client;
				Iterator it = clients.iterator();
				while(it.hasNext()){
					client = (GattProfile)it.next();
					client.setBluetoothGatt(this.gatt);
				}
			}
			
		}

		// dispatch this status change to all registered client profiles
		GattCallbackData data=new GattCallbackData();
		// The payload carries the gatt argument, not the field, so handlers of a disconnect still
		// get the connection object that was just cleared from the field.
		data.setGatt(gatt);
		data.setStatus(status);
		data.setNewState(newState);
		dispatchCallback(EVENT_GATT_CONNECTION_STATE_CHANGED, data);
	}

	/**
	 * A notification has no status, so the payload status stays 0, which is the same value as
	 * GATT_SUCCESS.
	 */
	public void dispatchCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		// debug log
		String dbg = "dispatchCharacteristicChanged, characteristic = "
				+ (characteristic == null ? null : characteristic
						.getUuid());

		// dispatch this status change to all registered client profiles
		GattCallbackData data = new GattCallbackData();
		data.setGatt(gatt);
		data.setCharacteristic(characteristic);
		dispatchCallback(EVENT_GATT_CHARACTERISTIC_CHANGED, data);

	}

	/**
	 * Only profiles whose UUID set holds this characteristic's UUID accept it.
	 */
	public void dispatchCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		// debug log
		String dbg = "dispatchCharacteristicRead, status =" + status
				+ ", characteristic = "
				+ (characteristic == null ? null : characteristic.getUuid());

		// dispatch this status change to all registered client profiles
		GattCallbackData data = new GattCallbackData();
		data.setGatt(gatt);
		data.setCharacteristic(characteristic);
		data.setStatus(status);
		dispatchCallback(EVENT_GATT_CHARACTERISTIC_READ, data);

	}

	public void dispatchCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		// debug log
		String dbg = "dispatchCharacteristicWrite, status =" + status
				+ ", characteristic = "
				+ (characteristic == null ? null : characteristic.getUuid());

		// dispatch this status change to all registered client profiles
		GattCallbackData data = new GattCallbackData();
		data.setGatt(gatt);
		data.setCharacteristic(characteristic);
		data.setStatus(status);
		dispatchCallback(EVENT_GATT_CHARACTERISTIC_WRITE, data);

	}

	/**
	 * Descriptor events are filtered by the descriptor's UUID, using the same set that profiles
	 * use for characteristics.
	 */
	public void dispatchDescriptorRead(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		// debug log
		String dbg = "dispatchDescriptorRead, status =" + status
				+ ", descriptor = "
				+ (descriptor == null ? null : descriptor.getUuid());

		// dispatch this status change to all registered client profiles
		GattCallbackData data = new GattCallbackData();
		data.setGatt(gatt);
		data.setDescriptor(descriptor);
		data.setStatus(status);
		dispatchCallback(EVENT_GATT_DESCRIPTOR_READ, data);

	}

	public void dispatchDescriptorWrite(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		// debug log
		String dbg = "dispatchDescriptorWrite, status =" + status
				+ ", descriptor = "
				+ (descriptor == null ? null : descriptor.getUuid());

		// dispatch this status change to all registered client profiles
		GattCallbackData data = new GattCallbackData();
		data.setGatt(gatt);
		data.setDescriptor(descriptor);
		data.setStatus(status);
		dispatchCallback(EVENT_GATT_DESCRIPTOR_WRITE, data);

	}

	/**
	 * Only profiles whose connected flag is set accept a reading.
	 */
	public void dispatchRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		// debug log
		String dbg = "dispatchReadRemoteRssistatus :" + status + ", rssi = "
				+ rssi;

		GattCallbackData data = new GattCallbackData();
		data.setGatt(gatt);
		data.setRssi(rssi);
		data.setStatus(status);
		dispatchCallback(EVENT_GATT_READ_REMOTE_RSSI, data);
	}
	/**
	 * Every profile with a handler accepts this event, whatever its UUID set holds.
	 */
	public void dispatchServicesDiscovered(BluetoothGatt gatt, int status) {
		// debug log
		String dbg = "dispatchServicesDiscovered, status =" + status;

		// dispatch this status change to all registered client profiles
		GattCallbackData data = new GattCallbackData();
		data.setGatt(gatt);
		data.setStatus(status);
		dispatchCallback(EVENT_GATT_SERVICES_DISCOVERED, data);
	}
	/**
	 * A null profile is ignored. Registering the same profile twice adds it twice, and its handler
	 * is replaced by the second registration, so each event is posted twice to that handler.
	 */
	public void registerClientProfile(GattProfile profile, Looper looper) {
        if(profile != null){

            String dbg="registerWearableClientProfile, set BluetoothGatt = "+gatt;
        	// set current bluetoothgatt object
            profile.setBluetoothGatt(gatt);
        	clients.add(profile);
        	
        	Looper myLooper = looper;
        	// init the Messagequeue for profile
			if (looper == null) {
				// With no Looper given, the profile's callbacks run on the shared background
				// thread rather than on the caller's thread.
				myLooper=handlerThread.getLooper();
			}
			// The profile is in the list before its handler exists, so an event dispatched in
			// between finds a null handler and is dropped for that profile.
			profile.initHandler(myLooper);
        }
        
		
	}
	

}
