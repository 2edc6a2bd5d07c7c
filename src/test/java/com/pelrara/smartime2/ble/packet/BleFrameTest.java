/*
 * Round-trips frames through BleFrame and BleL2Frame with no Android involved. frame() joins the
 * 8-byte header built for a sequence and an L2 frame into the array as it would be sent. The first
 * test parses it back. The second checks the CRC and sequence bytes in the header, including a
 * null body versus an empty one.
 */
package com.pelrara.smartime2.ble.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class BleFrameTest {

    private static byte[] frame(int sequence, byte[] l2) {
        // buildSimpleFrame returns only the header; the L2 bytes are appended after it.
        byte[] header = new BleFrame().buildSimpleFrame(sequence, l2);
        byte[] frame = new byte[header.length + l2.length];
        System.arraycopy(header, 0, frame, 0, header.length);
        System.arraycopy(l2, 0, frame, header.length, l2.length);
        return frame;
    }

    @Test
    public void builtFrameParsesBackWithCommandKeyLengthAndPayload() {
        byte[] payload = {0x18, 0x03, 0x0f, 0x0a, 0x1e, 0x2d, 0x00};
        byte[] l2 = new BleL2Frame().buildL2Frame((byte) 0x02, (byte) 0x20, payload);
        BleFrame parsed = new BleFrame();
        parsed.parseFrame(frame(3, l2));

        assertEquals(l2.length, parsed.getLength());
        // Frames built this way carry an ack flag of 0.
        assertEquals(0, parsed.getAckFlag());
        byte[] body = parsed.getPayload();
        assertEquals(0x02, body[0]);
        assertEquals(0x20, body[2]);
        // The L2 payload length is big-endian in body bytes 3 and 4; for seven bytes that is 00
        // 07.
        assertEquals(payload.length, (body[3] << 8) | (body[4] & 0xff));
        byte[] back = new byte[payload.length];
        // The payload starts after the 5-byte L2 header.
        System.arraycopy(body, 5, back, 0, back.length);
        assertArrayEquals(payload, back);
    }

    @Test
    public void headerCarriesCrc8OfTheL2FrameAndSequence() {
        // CRC-8, reflected poly 0x1D, init 0xFF, no final XOR: check value 0x97 over "123456789"
        byte[] check = "123456789".getBytes(StandardCharsets.US_ASCII);
        BleFrame parsed = new BleFrame();
        parsed.parseFrame(frame(0x0102, check));
        assertEquals(0x97, parsed.getCrc());
        byte[] header = new BleFrame().buildSimpleFrame(0x0102, check);
        // The sequence is stored big-endian: 0x0102 gives 01 at byte 6 and 02 at byte 7.
        assertEquals(0x01, header[6]);
        assertEquals(0x02, header[7]);
        // the status request of the frame rules: ba 20 00 05 00 05 00 00 | 01 00 12 00 00
        byte[] status = new BleL2Frame().buildL2Frame((byte) 0x01, (byte) 0x12, null);
        assertArrayEquals(new byte[]{0x01, 0x00, 0x12, 0x00, 0x00}, status);
        // Header byte 5 holds the CRC-8 of the L2 frame, 0x05 for the five status bytes.
        assertEquals(0x05, new BleFrame().buildSimpleFrame(0, status)[5]);
        // no payload at all gives CRC 0, an empty one the initial 0xFF
        assertEquals(0, new BleFrame().buildSimpleFrame(0, null)[5]);
        assertEquals((byte) 0xff, new BleFrame().buildSimpleFrame(0, new byte[0])[5]);
    }
}
