/*
 * Runs GATT reads and writes one at a time. The public request methods wrap each call in a
 * GattRequest and enqueue it, and runNext starts the head request only when no request is in
 * flight. Callers share one instance through getInstance. A BluetoothGattCallback built around
 * this queue is exposed by getGattCallback.
 */
package app.ble.gatt2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.LinkedList;

public class GattRequestQueue {
	static private GattRequestQueue instance = null;
	LinkedList requests;
	GattEventListener listener;
	/**
	 * Starts false. While it is false, enqueue drops every request without any signal to the
	 * caller.
	 */
	boolean enabled;
	/**
	 * 0 means idle, and 1 means a request has been started and its result is awaited; runNext
	 * returns at once while it is 1.
	 */
	int state;
	private final BluetoothGattCallback gattCallback = new GattRequestCallback(this); 
	
	private GattRequestQueue(){
		enabled = false;
		state = 0;
		requests = new LinkedList();
		
	}
	final void runNext(){
		// check current state
		String dbg="runRequest, currState:"+state+", currSize:"+requests.size();
		
		if(state == 1){
			return;
		}
		
		GattRequest req=null;
		synchronized(requests){
			// execute runs while the lock is held, and the head is removed only after execute
			// returns, so enqueue cannot add a request while the head is taken.
			if(requests.size() > 0){
			   req= (GattRequest)requests.get(0);
			   state = 1;
			   req.execute();
			   requests.remove(0);
		}
		}
	}
	public void setListener(GattEventListener listener){
		this.listener=listener;
	}
	public static GattRequestQueue getInstance(){
		if(instance == null){
			instance = new GattRequestQueue();
		}
		return instance;
	}
	/**
	 * Drops all pending requests and returns to idle, so the next request enqueued starts at once.
	 */
	public void clearAllRequests(){
		synchronized(requests){
			requests.clear();
		}
		
		// reset state
		state = 0;
		String dbg ="clearAllRequests, currSize: "+requests.size();
	}
	public BluetoothGattCallback getGattCallback(){
		return gattCallback;
	}
	public void readCharacteristic(BluetoothGatt g, BluetoothGattCharacteristic chr){
		GattRequest r = new GattRequest(g, chr, 1);
		enqueue(r);
	}
	public void writeDescriptor(BluetoothGatt g, BluetoothGattDescriptor desc){
		GattRequest r = new GattRequest(g, desc, 2);
		enqueue(r);
	}
	public void writeCharacteristic(BluetoothGatt g, BluetoothGattCharacteristic chr){
		GattRequest r = new GattRequest(g, chr, 2);
		enqueue(r);
	}
	
	private void enqueue(GattRequest r){
		if (enabled) {
			synchronized(requests){
				requests.add(r);
			}
			
			String dbg = "addReauest, currSize: "+requests.size();
			// run next request
			runNext();

		}

	}

}
