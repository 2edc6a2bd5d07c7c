/*
 * Receives every callback of the single GATT server and forwards it to each provider's callback,
 * in the order setProviders collected them. It tracks one connected peer in
 * controller.connectedAddress. A connection is accepted only from the address returned by
 * u.o().e(), and requests from any other device are dropped before forwarding. onServiceAdded also
 * drives GattServerController's one-at-a-time service registration. No responses are sent from
 * here; each request is only passed on.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;

import com.mediatek.wearable.u;

import java.util.Iterator;

class ServerCallbackRelay extends BluetoothGattServerCallback {
    /**
     * connectedAddress and serverCallbacks live on this controller and are read and written from
     * here.
     */
    final GattServerController controller;

    ServerCallbackRelay(GattServerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        // connectedAddress is null until a connection is recorded, and String.equals(null) is
        // false, so every request is ignored before that.
        if(!device.getAddress().equals(this.controller.connectedAddress)) {
            return;
        }

        if(characteristic != null) {
            // Characteristics that are not attached to a service are not forwarded.
            if(characteristic.getService() == null) {
                return;
            }

            String deviceMessage = "onCharacteristicReadRequest - incoming request: " + device.getName();
            String requestIdMessage = "onCharacteristicReadRequest -        requestId: " + requestId;
            String offsetMessage = "onCharacteristicReadRequest -           offset: " + offset;
            String uuidMessage = "onCharacteristicReadRequest -             uuid: " + characteristic.getUuid().toString();

            // Every provider callback receives each read request, whatever service the
            // characteristic belongs to; the list has no per-service routing.
            if(this.controller.serverCallbacks != null){
                Iterator iterator = this.controller.serverCallbacks.iterator();

                while(iterator.hasNext()) {
                    ((BluetoothGattServerCallback) iterator.next()).onCharacteristicReadRequest(device, requestId, offset, characteristic);
                }
            }
        }
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        if(!device.getAddress().equals(this.controller.connectedAddress)) {
            return;
        }

        if(characteristic != null) {
            if(characteristic.getService() == null) {
                return;
            }

            String logMessage = "onCharacteristicWriteRequest - offset:" + offset + " value.length:" + value.length + " preparedWrite:" + preparedWrite + " responseNeeded:" + responseNeeded;
            // The same value array is passed to every callback in turn, so a callback that
            // modifies it changes what later callbacks see.
            if(this.controller.serverCallbacks != null) {
                Iterator iterator = this.controller.serverCallbacks.iterator();

                while(iterator.hasNext()) {
                    ((BluetoothGattServerCallback) iterator.next()).onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
                }

            }
        }
    }

    /**
     * Connection events pass through the same peer check, but they are what sets and clears
     * connectedAddress.
     */
    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        String logMessage = "onConnectionStateChange- device:" + device + " status:" + status + " newState:" + newState + "mConnectedAddress: " + this.controller.connectedAddress;

        String address = device.getAddress();
        boolean macEquals;

        // newState 2 is BluetoothProfile.STATE_CONNECTED. A connection from any address other than
        // u.o().e().getAddress() is ignored, and the accepted address replaces any address already
        // recorded.
        if(newState == 2) {
            macEquals = address.equals(u.o().e().getAddress());

            if(!macEquals)
                return;

            this.controller.connectedAddress = address;

        }

        // Any other state counts only for the recorded peer, which then clears connectedAddress.
        // For example, if device A connects and device B then disconnects, nothing changes and B's
        // event is not forwarded.
        if(newState != 2) {
            macEquals = address.equals(this.controller.connectedAddress);

            if(!macEquals) {
                return;
            }

            this.controller.connectedAddress = null;
        }


        // Unlike in the request methods, null callbacks are skipped here.
        if(this.controller.serverCallbacks != null) {
            Iterator iterator = this.controller.serverCallbacks.iterator();

            while(iterator.hasNext()) {

                BluetoothGattServerCallback callback = (BluetoothGattServerCallback) iterator.next();
                if(callback != null) {
                    callback.onConnectionStateChange(device, status, newState);
                }
            }
        }
    }

    @Override
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
        if(!device.getAddress().equals(this.controller.connectedAddress)) {
            return;
        }

        if(descriptor != null) {
            // A descriptor is forwarded only when it has a characteristic and that characteristic
            // is attached to a service.
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            if(characteristic != null) {
                if(characteristic.getService() == null) {
                    return;
                }

                String deviceMessage = "onDescriptorReadRequest - incoming request: " + device.getName();
                String requestIdMessage = "onDescriptorReadRequest -        requestId: " + requestId;
                String offsetMessage = "onDescriptorReadRequest -           offset: " + offset;
                String uuidMessage = "onDescriptorReadRequest -             uuid: " + descriptor.getUuid().toString();

                if(this.controller.serverCallbacks != null) {

                    Iterator iterator = this.controller.serverCallbacks.iterator();

                    while(iterator.hasNext()) {
                        ((BluetoothGattServerCallback) iterator.next()).onDescriptorReadRequest(device, requestId, offset, descriptor);
                    }


                }
            }
        }
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        if(!device.getAddress().equals(this.controller.connectedAddress)) {
            return;
        }

        if(descriptor != null) {

            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();

            if(characteristic != null) {
                if(characteristic.getService() == null) {
                    return;
                }

                String logMessage = "onDescriptorWriteRequest - offset:" + offset + " value.length:" + value.length +
                        " preparedWrite:" + preparedWrite + " responseNeeded:" +
                        responseNeeded + ", uuid: " + descriptor.getUuid().toString();

                // Descriptor writes, such as to the client configuration descriptor, reach every
                // provider callback with the same value array.
                if(this.controller.serverCallbacks != null) {

                    Iterator iterator = this.controller.serverCallbacks.iterator();
                    while(iterator.hasNext()) {
                        ((BluetoothGattServerCallback) iterator.next()).onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
                    }
                }
            }
        }
    }

    @Override
    public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
        // An execute-write carries no attribute to check, so only the peer address is filtered.
        if(!device.getAddress().equals(this.controller.connectedAddress)) {
            return;
        }

        String logMessage = "onExecuteWrite- device:" + device + " requestId:" + requestId + " execute:" + execute;
        if(this.controller.serverCallbacks != null) {
            Iterator iterator = this.controller.serverCallbacks.iterator();

            while(iterator.hasNext()) {
                ((BluetoothGattServerCallback)iterator.next()).onExecuteWrite(device, requestId, execute);
            }
        }
    }

    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
        String logMessage = "onServiceAdded - status:" + status + "service=" + service;
        // Status 0 is BluetoothGatt.GATT_SUCCESS. On success the 3-second timeout (message 3) is
        // replaced by an immediate message 2, so the next service is added without waiting. On
        // failure nothing is posted here, and the timeout advances the index about three seconds
        // after addService.
        if(status == 0) {
            if(this.controller.handler.hasMessages(3)) {
                this.controller.handler.removeMessages(3);
            }

            // Skipped while an open or close is pending, the same guard addNextService uses.
            if(!this.controller.handler.hasMessages(0) && !this.controller.handler.hasMessages(1)) {
                this.controller.handler.obtainMessage(2).sendToTarget();
            }

            // Only successful additions are forwarded, so providers are not told about a failed
            // one.
            Iterator iterator = this.controller.serverCallbacks.iterator();
            while(iterator.hasNext()) {
                ((BluetoothGattServerCallback)iterator.next()).onServiceAdded(status, service);
            }
        }
    }
}
