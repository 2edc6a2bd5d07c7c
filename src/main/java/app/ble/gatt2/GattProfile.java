package app.ble.gatt2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.UUID;

/**
 * A client profile that receives GATT events on its own Handler, filtered by the characteristic
 * and descriptor UUIDs it has registered.
 */
public class  GattProfile {
	private boolean connected;
	private boolean rssiEnabled;
	private TreeSet uuids;
	private Handler handler = null;
	
	public GattProfile(){
		uuids = new TreeSet();
		connected=false;
		rssiEnabled=false;
		
	}

	
	public final Handler getHandler(){
		return handler;
	}
	/**
	 * Must run before events can reach this profile; the dispatcher skips any profile whose
	 * handler is still null.
	 */
	public final void initHandler(Looper looper){
		handler = new ProfileHandler(this, looper);
	}
	
	/**
	 * Merges into the existing set, so repeated calls add UUIDs and never remove earlier ones;
	 * duplicates collapse in the TreeSet.
	 */
	public final void addUuids(TreeSet uuids){
		this.uuids.addAll(uuids);
	}
	public final void setConnected(boolean conn){
		this.connected=conn;
	}
	public final void setBluetoothGatt(BluetoothGatt gatt){}
	/**
	 * Decides whether an event of the given type is posted to this profile. Connection and
	 * discovery events always pass; unknown types never do.
	 */
	public final boolean accepts(int type, GattCallbackData data) {
		switch(type){
		case GattDispatcher.EVENT_GATT_CONNECTION_STATE_CHANGED:
		case GattDispatcher.EVENT_GATT_SERVICES_DISCOVERED:
			return true;
		case GattDispatcher.EVENT_GATT_CHARACTERISTIC_CHANGED:
		case GattDispatcher.EVENT_GATT_CHARACTERISTIC_READ:
		case GattDispatcher.EVENT_GATT_CHARACTERISTIC_WRITE:{
			// A missing characteristic or a characteristic without a UUID rejects the event rather
			// than throwing.
			BluetoothGattCharacteristic chr=data.getCharacteristic();
			if (chr == null) {
				return false;
			}
			UUID uuid=chr.getUuid();
			if(uuid==null)
				return false;
			// Linear scan with equals, so a match depends only on UUID value, not on the
			// characteristic instance.
			Iterator it= uuids.iterator();
			while(it.hasNext()){
				if(uuid.equals((UUID)it.next())){
					return true;
				}
				
			}
			return false;
		}
		case GattDispatcher.EVENT_GATT_DESCRIPTOR_READ:
		case GattDispatcher.EVENT_GATT_DESCRIPTOR_WRITE:
		{
			// Descriptor events are matched against the same UUID set as characteristics, so
			// registering one UUID accepts both kinds.
			BluetoothGattDescriptor desc=data.getDescriptor();
			if (desc == null) {
				return false;
			}
			UUID uuid=desc.getUuid();
			if(uuid==null)
				return false;
			Iterator it= uuids.iterator();
			while(it.hasNext()){
				if(uuid.equals((UUID)it.next())){
					return true;
				}
				
			}
			return false;
		}

		// RSSI readings are passed only while the profile is marked connected; the reported value
		// itself is not checked.
		case GattDispatcher.EVENT_GATT_READ_REMOTE_RSSI: {
			int rssi = data.getRssi();
			if (connected) {
				return true;
			} else {
				return false;
			}
		}
		// Remote RSSI status events pass only when rssiEnabled is true, which it is from
		// construction onward unless changed elsewhere.
		case GattDispatcher.EVENT_GATT_REMOTE_RSSI_CHANGED:
			return rssiEnabled;
		default:
			return false;
		
		}
	}
	
	
    /**
     * Callback indicating when GATT client has connected/disconnected to/from a
     * remote GATT server.
     *
     * @param gatt GATT client
     * @param status Status of the connect or disconnect operation.
     * @param newState Returns the new connection state.
     */
	public void onConnectionStateChange(BluetoothGatt gatt, int status,
            int newState){}


    /**
     * Callback invoked when the list of remote services, characteristics and
     * descriptors for the remote device have been updated, ie new services
     * have been discovered.
     *
     * @param gatt GATT client invoked {@link BluetoothGatt#discoverServices}
     * @param status {@link BluetoothGatt#GATT_SUCCESS} if the remote device
     *            has been explored successfully.
     */
	public void onServicesDiscovered(BluetoothGatt gatt, int status){}
	/**
     * Callback reporting the RSSI for a remote device connection.
     *
     * @param gatt GATT client involved
     * @param rssi The RSSI value for the remote device
     * @param status BluetoothGatt#GATT_SUCCESS if the RSSI was read successfully
     */
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status){
	
	}
	
	public void onRemoteRssiStatus(BluetoothGatt gatt, int status){}
	
	/**
     * Callback indicating the result of a characteristic write operation.
     *
     * @param gatt GATT client invoked {@link BluetoothGatt#writeCharacteristic}
     * @param characteristic Characteristic that was written to the associated
     *                       remote device.
     * @param status The result of the write operation
     *               {@link BluetoothGatt#GATT_SUCCESS} if the operation succeeds.
     */
    public void onCharacteristicWrite(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, int status){}
    
    /**
     * Callback indicating the result of a descriptor read operation.
     *
     * @param gatt GATT client invoked {@link BluetoothGatt#readDescriptor}
     * @param descriptor Descriptor that was read from the associated remote
     *                   device.
     * @param status {@link BluetoothGatt#GATT_SUCCESS} if the read operation
     *                was completed successfully.
     */
    public void onDescriptorRead(BluetoothGatt gatt,
            BluetoothGattDescriptor descriptor, int status){}
    /**
     * Callback indicating the result of a descriptor write operation.
     *
     * @param gatt GATT client invoked {@link BluetoothGatt#writeDescriptor}
     * @param descriptor Descriptor that was written to the associated remote
     *                   device.
     * @param status The result of the write operation
     *               {@link BluetoothGatt#GATT_SUCCESS} if the operation succeeds.
     */
    public void onDescriptorWrite(BluetoothGatt gatt,
            BluetoothGattDescriptor descriptor, int status){}
    /**
     * Callback indicating the result of a characteristic read operation.
     *
     * @param gatt GATT client invoked {@link BluetoothGatt#readCharacteristic}
     * @param characteristic Characteristic that was read from the associated
     *                       remote device.
     * @param status {@link BluetoothGatt#GATT_SUCCESS} if the read operation
     *               was completed successfully.
     */
    public void onCharacteristicRead(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, int status) {}
        /**
     * Callback triggered as a result of a remote characteristic notification.
     *
     * @param gatt GATT client the characteristic is associated with
     * @param characteristic Characteristic that has been updated as a result
     *                       of a remote notification event.
     */
	public void onCharacteristicChanged(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic){
		
	}

}
