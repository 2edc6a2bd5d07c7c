/*
 * Serves two primary services through one singleton: Link Loss, whose Alert Level the client can
 * write, and Tx Power, whose level is read-only; both start at 0. getServices builds new service
 * objects on every call. The GATT server hosting them must be handed in through setGattServer;
 * until then, reads get no answer and writes are stored without a response. The shared callback
 * acts only on characteristics whose service is one of these two, and ignores everything else.
 */
package app.ble.gatt.proximity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.GattServiceProvider;
import app.ble.gatt.ServiceUuids;

/**
 * The phone's side of the Proximity profile: Link Loss (0x1803) with its Alert Level, which the
 * client reads and writes, and Tx Power (0x1804) with the Tx Power Level, which it reads.
 */
public class ProximityProvider implements GattServiceProvider {

    private static ProximityProvider instance;
    private BluetoothGattServer gattServer;
    private final BluetoothGattServerCallback callback = new BluetoothGattServerCallback() {

        // Only offset 0 is served, and the whole stored value is returned; any other offset gets
        // GATT_INVALID_OFFSET, so a read that continues at a later offset fails.
        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                                BluetoothGattCharacteristic characteristic) {
            if (!isOwn(characteristic) || gattServer == null) {
                return;
            }
            byte[] value = characteristic.getValue();
            if (offset != 0) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
                return;
            }
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, value);
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                                                 BluetoothGattCharacteristic characteristic,
                                                 boolean preparedWrite, boolean responseNeeded,
                                                 int offset, byte[] value) {
            // Only the Alert Level takes writes, and a write must carry exactly one byte. For
            // example, {2} is stored, while {} or {1, 2} gets GATT_INVALID_ATTRIBUTE_LENGTH and
            // leaves the old value in place.
            if (!isOwn(characteristic) || !CharacteristicUuids.alertLevelUuid.equals(characteristic.getUuid())) {
                return;
            }
            int status = BluetoothGatt.GATT_SUCCESS;
            if (value == null || value.length != 1) {
                status = BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH;
            } else {
                characteristic.setValue(value);
            }
            // A response is sent only when the client asked for one and a server is set, and it
            // carries the status from the length check.
            if (responseNeeded && gattServer != null) {
                gattServer.sendResponse(device, requestId, status, offset, null);
            }
        }
    };

    private ProximityProvider() {
    }

    /**
     * The context is unused. The instance is created on the first call under the class lock, and
     * every call returns that same instance.
     */
    public static synchronized GattServiceProvider getService(Context context) {
        if (instance == null) {
            instance = new ProximityProvider();
        }
        return instance;
    }

    /**
     * Matching is by the owning service's UUID, so a null characteristic or one attached to no
     * service is not treated as own.
     */
    private static boolean isOwn(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null || characteristic.getService() == null) {
            return false;
        }
        java.util.UUID service = characteristic.getService().getUuid();
        return ServiceUuids.linkLossServiceUuid.equals(service) || ServiceUuids.txPowerServiceUuid.equals(service);
    }

    @Override
    public List getServices() {
        // New service and characteristic objects are built on each call, so an Alert Level written
        // into an earlier set is not carried over.
        BluetoothGattService linkLoss = new BluetoothGattService(ServiceUuids.linkLossServiceUuid,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic alertLevel = new BluetoothGattCharacteristic(CharacteristicUuids.alertLevelUuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        // no alert until the client sets one
        alertLevel.setValue(new byte[]{0});
        linkLoss.addCharacteristic(alertLevel);

        BluetoothGattService txPower = new BluetoothGattService(ServiceUuids.txPowerServiceUuid,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic txPowerLevel = new BluetoothGattCharacteristic(CharacteristicUuids.txPowerLevelUuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0 dBm: the phone's transmit power is not known to the app
        txPowerLevel.setValue(new byte[]{0});
        txPower.addCharacteristic(txPowerLevel);

        List<BluetoothGattService> services = new ArrayList<>();
        services.add(linkLoss);
        services.add(txPower);
        return services;
    }

    @Override
    public BluetoothGattServerCallback getServerCallback() {
        return callback;
    }

    @Override
    public void setGattServer(BluetoothGattServer server) {
        gattServer = server;
    }
}
