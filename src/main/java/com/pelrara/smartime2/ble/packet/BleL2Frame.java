/*
 * Builds a command frame with a 5-byte header (command, version byte, key, 2-byte length) followed
 * by a copy of the payload, returned as one array. Building also stores command, key and length in
 * fields that toString shows.
 */
package com.pelrara.smartime2.ble.packet;

import java.util.Arrays;

public class BleL2Frame
{
    // l2协议
    private int version;
    private int command;
    private int key;
    private int length;
    private byte[] keyValue;
    private int l2length;

    public BleL2Frame() { }

    public byte[] buildL2Frame(byte command,byte key,byte[] payload) {

        this.command = command;
        this.key = key;
        this.version=0;
        this.length = payload == null ? 0 : payload.length;

        byte[] framePayload = new byte[5+this.length]; // totalSize = header(5) + payload.size

        int offset = 0;
        framePayload[offset++] = command;
        // 版本号 << 2 | 保留位
        framePayload[offset++] = (byte) (0
                | version << 2
                |(0));                      // 保留位
        framePayload[offset++] = (byte)key;
        // The high length byte is masked to one bit, so only 9 bits survive: 600 (0x258) is
        // written 0x00,0x58 and reads back as 88.
        framePayload[offset++] = (byte)((this.length>>8)&0x1);
        framePayload[offset++] = (byte)(this.length&0xFF);

        // 拷贝载荷数据到frame(Payload)
        if(payload!=null){
            // A null payload writes length 0 and copies nothing.
            System.arraycopy(payload, 0, framePayload, offset, this.length);
        }
        return framePayload;
    }

    @Override
    public String toString() {
        return "BLE_L2Bean{" +
                "version=" + version +
                ", command=" + command +
                ", key=" + key +
                ", length=" + length +
                ", keyValue=" + Arrays.toString(keyValue) +
                ", l2length=" + l2length +
                '}';
    }

}
