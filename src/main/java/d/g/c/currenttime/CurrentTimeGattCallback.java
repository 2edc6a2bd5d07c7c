/*
 * Answers Bluetooth GATT server requests for the Current Time service by reading and updating
 * fields on one shared CurrentTimeService. Connection events record the connected device, and a
 * disconnect also clears the notifiable flag. A characteristic read first asks the service to
 * refresh that characteristic's value for the matched UUID, then returns its bytes from the
 * requested offset through the service's gattServer. Reads and writes of the client configuration
 * descriptor on the current time characteristic report or set the notifiable flag, which
 * TimeChangeForwarder checks before queuing time change notifications.
 */
package d.g.c.currenttime;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.UUID;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.DescriptorUuids;
import app.ble.gatt.ServiceUuids;

class CurrentTimeGattCallback extends BluetoothGattServerCallback {

    final CurrentTimeService service;

    CurrentTimeGattCallback(CurrentTimeService service) {
        this.service = service;
    }

    /**
     * Callback indicating whether a device has connected or disconnected to this server.
     * On disconnection, turn off notifications on Current Time.
     *
     * @param device   The remote device that has been connected or disconnected.
     * @param status   Status of the connect or disconnect operation.
     * @param newState Returns the new connection state. Can be one of
     *                 [#STATE_DISCONNECTED] or [#STATE_CONNECTED]
     */
    @Override
    public void onConnectionStateChange(BluetoothDevice device, final int status, int newState) {

        String logMessage = "onConnectionStateChange- device:" + device + " status:" + status + " newState:" + newState;

        // Clearing notifiable here means the next client starts with notifications off until it
        // writes the client configuration descriptor again.
        if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            this.service.connectedDevice = null;
            this.service.notifiable = false;

        } else if (newState == BluetoothGatt.STATE_CONNECTED) {
            this.service.connectedDevice = device;
        }
    }

    /**
     * Default service added handler
     */
    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
    }

    /**
     * Reads the most up-to-date current time.
     */
    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                            BluetoothGattCharacteristic characteristic) {
        UUID uuid = characteristic.getUuid();

        // Each matched branch makes the service fill the characteristic's value before the shared
        // reply code below sends it; an unmatched UUID returns without sending any response.
        if (uuid.equals(CharacteristicUuids.currentTimeUuid)) {

            this.service.writeCurrentTime(characteristic);

        } else if (uuid.equals(CharacteristicUuids.localTimeInfoUuid)) {

            this.service.writeLocalTimeInfo(characteristic);

        } else if (uuid.equals(CharacteristicUuids.referenceTimeInfoUuid)) {

            this.service.writeReferenceTimeInfo(characteristic);

        } else {
            return;
        }

        // With no gattServer the value is still refreshed, but nothing is sent.
        if (this.service.gattServer != null) {
            byte[] toReturn = characteristic.getValue();
            // An offset equal to the length is allowed and yields an empty payload: for a 10-byte
            // value, offset 10 returns zero bytes with GATT_SUCCESS, offset 4 returns bytes 4 to
            // 9, and offset 11 gets GATT_INVALID_OFFSET.
            if (offset < 0 || offset > toReturn.length) {
                this.service.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET,
                        offset, null);
                return;
            }
            this.service.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                    offset,
                    Arrays.copyOfRange(toReturn, offset, toReturn.length));
        }
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                                             BluetoothGattCharacteristic characteristic,
                                             boolean prepareWrite, boolean responseNeeded,
                                             int offset,
                                             byte[] value) {
    }

    @Override
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset,
                                        BluetoothGattDescriptor descriptor) {
        //check if the descriptor being read is the client config on current time char
        BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        UUID descriptorUuid = descriptor.getUuid();
        UUID charUuid = characteristic.getUuid();
        UUID serviceUuid = characteristic.getService().getUuid();

        if (this.service.gattServer != null) {
            // Only the client configuration descriptor of the current time characteristic inside
            // the Current Time service is answered; any other descriptor, or a null gattServer,
            // gets no reply.
            if (DescriptorUuids.clientConfigDescriptorUuid.equals(descriptorUuid) &&
                CharacteristicUuids.currentTimeUuid.equals(charUuid) &&
                ServiceUuids.currentTimeServiceUuid.equals(serviceUuid)) {

                byte[] data;
                // The reply reflects the notifiable flag, not the descriptor's stored bytes, so it
                // reports off after a disconnect has cleared the flag.
                data = this.service.notifiable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;

                String logMessage = "onDescriptorReadRequest, result = " + this.service.notifiable;
                this.service.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, data);
            } else {
                String logMessage = "onDescriptorReadRequest(), UUID not matched: service: " + serviceUuid + ", characteristic: " + charUuid + ", descriptor: " + descriptorUuid;
            }
        } else {
            String logMessage = "onDescriptorReadRequest(), UUID error: service: " + serviceUuid + ", charactor: " + charUuid + ", desc: " + descriptorUuid;
        }
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId,
                                         BluetoothGattDescriptor descriptor,
                                         boolean prepareWrite, boolean responseNeeded, int offset,
                                         byte[] value) {
        byte[] cachedValue;

        // A descriptor with no stored value is treated as empty, so only offset 0 passes the
        // offset check below.
        cachedValue = descriptor.getValue();
        if (cachedValue == null) {
            cachedValue = new byte[0];
        }
        //check if the descriptor being written is the client config on current time char

        {
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            UUID descriptorUuid = descriptor.getUuid();
            UUID charUuid = characteristic.getUuid();
            UUID serviceUuid = characteristic.getService().getUuid();

            // Writes to any other descriptor change nothing and get no reply, even when
            // responseNeeded is true.
            if (DescriptorUuids.clientConfigDescriptorUuid.equals(descriptorUuid) &&
                CharacteristicUuids.currentTimeUuid.equals(charUuid) &&
                ServiceUuids.currentTimeServiceUuid.equals(serviceUuid)) {
                // if the value being written is to turn on notifications, then proceed
                // to notify upon time changes at GATT server and local device.
                if (offset < 0 || offset > cachedValue.length) {
                    // For an offset past the stored length nothing is stored, and a reply goes out
                    // only if the client asked for one and a server exists.
                    if (responseNeeded && this.service.gattServer != null) {
                        this.service.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
                    }
                    return;
                }
                // A null or empty payload is refused with GATT_INVALID_ATTRIBUTE_LENGTH; passing
                // this check guarantees value[0] exists for the flag test below.
                if (value == null || value.length == 0) {
                    if (responseNeeded && this.service.gattServer != null) {
                        this.service.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH, offset, null);
                    }
                    return;
                }
                byte[] newValue;
                // Both branches build offset + value.length bytes: stored bytes before offset,
                // then the new value. With 2 stored bytes, offset 1 and a 2-byte value, the result
                // is stored byte 0 followed by both new bytes; stored bytes past the new end are
                // dropped.
                if (cachedValue.length >= value.length + offset) {
                    newValue = new byte[value.length + offset];
                    System.arraycopy(cachedValue, 0, newValue, 0, offset);
                    System.arraycopy(value, 0, newValue, offset, value.length);
                } else {
                    newValue = new byte[value.length + offset];
                    System.arraycopy(cachedValue, 0, newValue, 0, cachedValue.length);
                    System.arraycopy(value, 0, newValue, offset, value.length);
                }

                // A prepared write leaves the stored bytes alone, but the notifiable flag below is
                // still updated at once.
                if (!prepareWrite) {
                    descriptor.setValue(newValue);
                }

                // Bit 0 of the first incoming byte decides: 0x01 or 0x03 turns notifications on,
                // 0x00 or 0x02 turns them off. The test reads value[0], not the merged newValue.
                if (BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0] == (BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0] & value[0])) {
                    this.service.notifiable = true;
                } else if (BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE[0] == (BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE[0] & value[0])) {
                    this.service.notifiable = false;
                } else {
                    this.service.notifiable = false;
                }

                String logMessage = "onDescriptorWriteRequest, enabled: " + this.service.notifiable;

                // The success reply echoes the payload as received, not the merged value.
                if (responseNeeded) {
                    if (this.service.gattServer != null) {
                        this.service.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
                    }
                }
            }
        }
    }

    @Override
    public void onExecuteWrite(BluetoothDevice remoteDev, int requestId, boolean execute) {
    }
}
