package com.pelrara.smartime2.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattCharacteristic;

import com.pelrara.smartime2.band.BandLink;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.ble.gatt.BleUuids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A command reaches the band as a frame: the application starts the Bluetooth manager, which
 * connects to a type-1 band (the band stand-in on Robolectric's Bluetooth shadows, through the real
 * Nordic stack), and the status and battery requests land on the band's write characteristic
 * with the header the frame rules give.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandFrameTest {

    private static final String ADDRESS = "C0:11:22:33:44:55";

    /**
     * The sequence is big-endian in header bytes 6 and 7: 0x0102 is written as 01 02.
     */
    private static int sequenceOf(byte[] frame) {
        return ((frame[6] & 0xFF) << 8) | (frame[7] & 0xFF);
    }

    @Test
    public void statusAndBatteryRequestsReachTheBandAsFrames() {
        BandStandIn band = new BandStandIn("Band", 1);
        BandLink link = BandLink.advertise(band, ADDRESS, -60);

        WatchBleManager manager = WatchBleManager.getInstance();
        manager.setWatchType(1);
        manager.connectWatch(link.device);
        link.acceptConnection();
        ShadowBluetoothGatt shadowGatt = shadowOf(link.getGatt());
        assertEquals(2, manager.getConnectionState());
        assertEquals(1, manager.getWatchType());

        // Commands are written to the characteristic under BleUuids.readCharUuid; its stored value
        // must equal the last bytes written.
        BluetoothGattCharacteristic commands = band.getService().getCharacteristic(BleUuids.readCharUuid);
        manager.getWatchConfig().requestVersion();
        // Queued GATT writes run only when the loopers are idled; without this nothing reaches the
        // band.
        BandLink.idle();
        byte[] status = shadowGatt.getLatestWrittenBytes();
        assertNotNull(status);
        assertArrayEquals(status, commands.getValue());
        // The manager is a shared instance, so the sequence is read from the frame rather than
        // fixed; the next request must carry it plus one.
        int sequence = sequenceOf(status);
        // magic 0xBA, flags 0x20, L2 length 5, CRC-8 of the L2 frame 0x05; L2 01/12 with no payload
        assertArrayEquals(new byte[]{(byte) 0xBA, 0x20, 0x00, 0x05, 0x00, 0x05,
                (byte) (sequence >> 8), (byte) sequence, 0x01, 0x00, 0x12, 0x00, 0x00}, status);

        manager.getWatchConfig().requestBattery();
        BandLink.idle();
        byte[] battery = shadowGatt.getLatestWrittenBytes();
        int next = sequence + 1;
        // Same header and length as the status request; only the CRC byte changes with the L2
        // bytes 04 00 40 00 00.
        assertArrayEquals(new byte[]{(byte) 0xBA, 0x20, 0x00, 0x05, 0x00, (byte) 0xB4,
                (byte) (next >> 8), (byte) next, 0x04, 0x00, 0x40, 0x00, 0x00}, battery);

        assertEquals(2, band.getReceived().size());

        // The shared manager is disconnected so a later test starts with no open link.
        manager.disconnectWatch();
        BandLink.idle();
    }
}
