/*
 * Holds GATT characteristic UUIDs as shared constants. Each is built from the Bluetooth base UUID
 * with its 16-bit assigned number in the first group, so 0x2A19 becomes
 * 00002a19-0000-1000-8000-00805f9b34fb. Every field is assigned once, in the static initializer,
 * when the class is first used. UUID.fromString throws IllegalArgumentException on a malformed
 * string, and that would make class initialization fail.
 */
package app.ble.gatt;

import java.util.UUID;

public final class CharacteristicUuids {
    public static final UUID referenceTimeInfoUuid;
    public static final UUID alertLevelUuid;//SIG_ATTRIBUTE_UUID
    public static final UUID alertNotificationControlPointUuid;//SIG_ATTRIBUTE_UUID
    public static final UUID unreadAlertStatusUuid;//SIG_ATTRIBUTE_UUID
    public static final UUID txPowerLevelUuid;//SIG_ATTRIBUTE_UUID
    public static final UUID localTimeInfoUuid;//SIG_ATTRIBUTE_UUID
    public static final UUID newAlertUuid;//SIG_ATTRIBUTE_UUID
    public static final UUID supportedNewAlertCategoryUuid;//SIG_ATTRIBUTE_UUID
    public static final UUID supportedUnreadAlertCategoryUuid;//SIG_ATTRIBUTE_UUID

    /**
     * These constants are named only by their assigned number. UUID.equals compares the full
     * 128-bit value, so a UUID parsed elsewhere from the same string matches them.
     */
    public static final UUID characteristic2ABCUuid;
    public static final UUID batteryLevelUuid;
    public static final UUID characteristic2B01Uuid;
    public static final UUID currentTimeUuid;
    /**
     * The find-me target's Immediate Alert service (0x1802), whose Alert Level the finder writes.
     */
    public static final UUID findTargetUuid;

    static {
        // Parsed but never stored
        UUID.fromString("00002a11-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00002a16-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00002a17-0000-1000-8000-00805f9b34fb");
        // The order of these assignments does not matter. Each final field must be assigned
        // exactly once in this block, or the class does not compile.
        referenceTimeInfoUuid = UUID.fromString("00002a14-0000-1000-8000-00805f9b34fb");
        alertLevelUuid = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");
        alertNotificationControlPointUuid = UUID.fromString("00002a44-0000-1000-8000-00805f9b34fb");
        unreadAlertStatusUuid = UUID.fromString("00002a45-0000-1000-8000-00805f9b34fb");
        txPowerLevelUuid = UUID.fromString("00002a07-0000-1000-8000-00805f9b34fb");
        localTimeInfoUuid = UUID.fromString("00002a0f-0000-1000-8000-00805f9b34fb");
        newAlertUuid = UUID.fromString("00002a46-0000-1000-8000-00805f9b34fb");
        supportedNewAlertCategoryUuid = UUID.fromString("00002a47-0000-1000-8000-00805f9b34fb");
        supportedUnreadAlertCategoryUuid = UUID.fromString("00002a48-0000-1000-8000-00805f9b34fb");
        characteristic2ABCUuid = UUID.fromString("00002abc-0000-1000-8000-00805f9b34fb");
        batteryLevelUuid = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
        characteristic2B01Uuid = UUID.fromString("00002b01-0000-1000-8000-00805f9b34fb");
        currentTimeUuid = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb");
        // This holds the same value as ServiceUuids.immediateAlertServiceUuid. It is a service
        // UUID, so it matches BluetoothGattService.getUuid() and not a characteristic's getUuid().
        findTargetUuid = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    }
}
