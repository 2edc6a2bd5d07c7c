/*
 * Checks how RtkDialData turns a comma-separated hex list into packets: forty values give a
 * header, three data packets and a completion packet.
 */
package com.pelrara.smartime2.bean.dial;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class RtkDialDataTest {

    @Test
    public void fortyValuesGoOutAsHeaderThreeDataPacketsAndTheCompletionPacket() {
        // Builds 0x01 through 0x28, so the last value, read at offset 11 of the fourth packet, is
        // 40.
        StringBuilder hex = new StringBuilder("0x01");
        for (int i = 2; i <= 40; i++) {
            hex.append(",0x").append(Integer.toHexString(i));
        }
        RtkDialData data = new RtkDialData();
        data.set_4_d4(hex.toString());
        List<RtkDialSendData> packets = data.packData(1, 1);

        assertEquals(5, packets.size());
        // every indexed packet announces the count of indexed packets, the last data packet is 4
        assertEquals(4, packets.get(0).getBuffer()[1]);
        assertEquals(4, packets.get(3).getBuffer()[3]);
        assertEquals(40, packets.get(3).getBuffer()[11]);
        assertEquals((byte) 0xff, packets.get(4).getBuffer()[2]);
    }
}
