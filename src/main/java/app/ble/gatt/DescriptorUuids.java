/*
 * Holds the Client Characteristic Configuration descriptor UUID (0x2902), which clients write to
 * turn notifications or indications on or off.
 */
package app.ble.gatt;

import java.util.UUID;

public final class DescriptorUuids {
    public static final UUID clientConfigDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
