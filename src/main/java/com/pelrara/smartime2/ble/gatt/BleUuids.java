/*
 * Holds GATT UUIDs, parsed once when the class loads, and the mark byte that BleFrame.buildFrame
 * writes as byte 0. A malformed string would make UUID.fromString throw and fail class
 * initialisation.
 */
package com.pelrara.smartime2.ble.gatt;

import java.util.UUID;

//========================常量UUID==========================//
public class BleUuids{

    /**
     * Primary service with its read and write characteristics; the three strings differ only in
     * the last digit of the first group.
     */
    public static final UUID serviceUuid = UUID.fromString("C3E6FEA0-E966-1000-8000-BE99C223DF6A");
    public static final UUID readCharUuid = UUID.fromString("C3E6FEA1-E966-1000-8000-BE99C223DF6A");
    public static final UUID writeCharUuid = UUID.fromString("C3E6FEA2-E966-1000-8000-BE99C223DF6A");
    /**
     * Second service with the same read/write layout and the same pattern.
     */
    public static final UUID altServiceUuid = UUID.fromString("C3E6C1A0-E966-1000-8000-BE99C223DF6A");
    public static final UUID altReadCharUuid = UUID.fromString("C3E6C1A1-E966-1000-8000-BE99C223DF6A");
    public static final UUID altWriteCharUuid = UUID.fromString("C3E6C1A2-E966-1000-8000-BE99C223DF6A");

    /**
     * OTA service and its four characteristics share every group but the first.
     */
    public static final UUID otaServiceUuid = UUID.fromString("506EF92C-BECB-4D82-9E0F-6097A2AD2C33");
    public static final UUID otaCharUuid = UUID.fromString("506EF922-BECB-4D82-9E0F-6097A2AD2C33");
    public static final UUID otaNotifyUuid = UUID.fromString("506EF921-BECB-4D82-9E0F-6097A2AD2C33");
    public static final UUID otaReadUuid = UUID.fromString("506EF924-BECB-4D82-9E0F-6097A2AD2C33");
    public static final UUID otaWriteUuid = UUID.fromString("506EF923-BECB-4D82-9E0F-6097A2AD2C33");

    static {
        UUID.fromString("00000fb0-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Short 16-bit identifiers written out in full on the Bluetooth Base UUID, which ends in
     * 00805f9b34fb.
     */
    public static final UUID serviceFea0Uuid = UUID.fromString("0000fea0-0000-1000-8000-00805f9b34fb");
    public static final UUID serviceC1a0Uuid = UUID.fromString("0000c1a0-0000-1000-8000-00805f9b34fb");
    public static final UUID serviceF92cUuid = UUID.fromString("0000f92c-0000-1000-8000-00805f9b34fb");
    public static final UUID serviceFee7Uuid = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");

    public static final UUID descriptor2502Uuid = UUID.fromString("00002502-0000-1000-8000-00805f9b34fb");
    public static final UUID descriptor2503Uuid = UUID.fromString("00002503-0000-1000-8000-00805f9b34fb");
    public static final UUID descriptor3802Uuid = UUID.fromString("00003802-0000-1000-8000-00805f9b34fb");

    /**
     * Upper-case hex parses the same, since UUID.fromString ignores case.
     */
    public static final UUID serviceUuid18A0 = UUID.fromString("000018A0-0000-1000-8000-00805F9B34FB");

    //====================帧定义=======================//
    public static byte headerMagic = (byte)0xBA;


}
