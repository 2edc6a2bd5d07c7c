/*
 * Holds GATT service UUIDs as constants, each built from the Bluetooth base UUID with its 16-bit
 * assigned number in the first group, and initialized when the class is first used.
 */
package app.ble.gatt;

import java.util.UUID;

public final class ServiceUuids {
    /**
     * Holds the same value as CharacteristicUuids.findTargetUuid, so the two compare equal with
     * UUID.equals.
     */
    public static final UUID immediateAlertServiceUuid = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public static final UUID linkLossServiceUuid = UUID.fromString("00001803-0000-1000-8000-00805f9b34fb");
    public static final UUID txPowerServiceUuid = UUID.fromString("00001804-0000-1000-8000-00805f9b34fb");
    public static final UUID currentTimeServiceUuid = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb");
    public static final UUID batteryServiceUuid = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID service1902Uuid = UUID.fromString("00001902-0000-1000-8000-00805f9b34fb");
    public static final UUID alertNotificationServiceUuid = UUID.fromString("00001811-0000-1000-8000-00805f9b34fb");

    static {
        // Parsed but never stored
        UUID.fromString("00001807-0000-1000-8000-00805f9b34fb");
        UUID.fromString("00001806-0000-1000-8000-00805f9b34fb");
    }
}
