/*
 * Hosts one primary Alert Notification service through a singleton. The service has two readable
 * supported-category characteristics that both hold SUPPORTED_CATEGORIES, two notifying alert
 * characteristics that each carry a client configuration descriptor, and a control point the
 * client can only write. The shared callback handles only attributes of that service. Reads return
 * the stored value from the requested offset, and writes to characteristics or descriptors store
 * the bytes as sent and report success. Until setGattServer is called, reads get no answer and
 * writes are stored without a response.
 */
package ble.alert;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.DescriptorUuids;
import app.ble.gatt.GattServiceProvider;
import app.ble.gatt.ServiceUuids;

/**
 * The phone's Alert Notification service (0x1811), switched on for call reminders: it offers the
 * incoming-call category, answers reads of the supported categories and accepts the client's
 * control point and notification settings.
 */
public class AlertServiceProvider implements GattServiceProvider {

    // category bit 3: incoming call
    private static final byte[] SUPPORTED_CATEGORIES = {0x08, 0x00};

    private static AlertServiceProvider instance;
    private BluetoothGattServer gattServer;
    private final BluetoothGattServerCallback callback = new BluetoothGattServerCallback() {

        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                                BluetoothGattCharacteristic characteristic) {
            if (!isOwn(characteristic) || gattServer == null) {
                return;
            }
            byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue();
            // Reads are served from an offset. With a stored value of two bytes, offset 0 returns
            // both bytes, offset 2 returns an empty array, and offset 3 or a negative offset gets
            // GATT_INVALID_OFFSET. A characteristic with no value counts as empty, so only offset
            // 0 succeeds for it.
            if (offset < 0 || offset > value.length) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
                return;
            }
            byte[] part = new byte[value.length - offset];
            System.arraycopy(value, offset, part, 0, part.length);
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, part);
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                                                 BluetoothGattCharacteristic characteristic,
                                                 boolean preparedWrite, boolean responseNeeded,
                                                 int offset, byte[] value) {
            if (!isOwn(characteristic)) {
                return;
            }
            // The bytes are stored as sent, of any length, on any characteristic of this service,
            // including the control point.
            characteristic.setValue(value);
            if (responseNeeded && gattServer != null) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
            }
        }

        @Override
        public void onDescriptorWriteRequest(BluetoothDevice device, int requestId,
                                             BluetoothGattDescriptor descriptor,
                                             boolean preparedWrite, boolean responseNeeded,
                                             int offset, byte[] value) {
            // Descriptors are matched through their characteristic's service, so a descriptor with
            // no characteristic is ignored. The client configuration descriptors of the two
            // notifying characteristics keep whatever value the client writes.
            if (!isOwn(descriptor.getCharacteristic())) {
                return;
            }
            descriptor.setValue(value);
            if (responseNeeded && gattServer != null) {
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null);
            }
        }
    };

    private AlertServiceProvider() {
    }

    /**
     * The context is unused. The instance is created on the first call under the class lock, and
     * every call returns that same instance.
     */
    public static synchronized GattServiceProvider getService(Context context) {
        if (instance == null) {
            instance = new AlertServiceProvider();
        }
        return instance;
    }

    /**
     * Only the owning service's UUID decides; a null characteristic or one attached to no service
     * is not own.
     */
    private static boolean isOwn(BluetoothGattCharacteristic characteristic) {
        return characteristic != null && characteristic.getService() != null
                && ServiceUuids.alertNotificationServiceUuid.equals(characteristic.getService().getUuid());
    }

    @Override
    public List getServices() {
        // A new service object is built on each call, so values and descriptor settings written
        // into an earlier one are not carried over.
        BluetoothGattService service = new BluetoothGattService(ServiceUuids.alertNotificationServiceUuid,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // 0x2A47 Supported New Alert Category, 0x2A48 Supported Unread Alert Category
        service.addCharacteristic(readable(CharacteristicUuids.supportedNewAlertCategoryUuid));
        service.addCharacteristic(readable(CharacteristicUuids.supportedUnreadAlertCategoryUuid));
        // 0x2A46 New Alert, 0x2A45 Unread Alert Status
        service.addCharacteristic(notifying(CharacteristicUuids.newAlertUuid));
        service.addCharacteristic(notifying(CharacteristicUuids.unreadAlertStatusUuid));
        // 0x2A44 Alert Notification Control Point
        service.addCharacteristic(new BluetoothGattCharacteristic(CharacteristicUuids.alertNotificationControlPointUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        List<BluetoothGattService> services = new ArrayList<>();
        services.add(service);
        return services;
    }

    /**
     * Used for both supported-category characteristics, so a read of either at offset 0 returns
     * the same two bytes.
     */
    private static BluetoothGattCharacteristic readable(java.util.UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(SUPPORTED_CATEGORIES);
        return characteristic;
    }

    /**
     * Notifying characteristics start with no value. The added descriptor is where
     * onDescriptorWriteRequest keeps the client's notification setting.
     */
    private static BluetoothGattCharacteristic notifying(java.util.UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(DescriptorUuids.clientConfigDescriptorUuid,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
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
