/*
 * Public mutable pair of an int type and data bytes; they default to 0 and null.
 */
package com.pelrara.smartime2.ble.packet;

public class BlePayload {
    public int type;
    public byte[] data;
}
