/*
 * Tests WatchBleManager, a singleton, against BandStandIn objects exposed through BandLink. The
 * scan test advertises three bands with distinct names, RSSI values and types and collects results
 * by address. The connection test repeats once per type 1, 3 and 7. Each pass adds a listener,
 * connects and accepts, sends battery and user-info requests, and idles. It then checks the L2
 * frames the band decoded and the replies the listener saw. Each pass ends with a disconnect and
 * removes its listener, so the next pass starts with a fresh reply list.
 */
package com.pelrara.smartime2.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Looper;

import com.pelrara.smartime2.band.BandLink;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.ble.callback.BleDeviceCallback;
import com.pelrara.smartime2.ble.callback.BleScanListener;
import com.pelrara.smartime2.ble.packet.BleDeviceInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The link to the band, through the Bluetooth manager against stand-in bands on Robolectric's
 * Bluetooth shadows: a scan lists each band with its name, signal and watch type; connecting finds
 * the band's service and turns its notifications on; commands (battery, user info, find band)
 * reach the band as whole frames and the band's replies come back to the manager's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {

    @Test
    public void scanListsEachBandWithNameSignalAndType() {
        BandLink.advertise(new BandStandIn("Band One", 1), "C0:00:00:00:00:01", -51);
        BandLink.advertise(new BandStandIn("Band Three", 3), "C0:00:00:00:00:03", -63);
        BandLink.advertise(new BandStandIn("Band Seven", 7), "C0:00:00:00:00:07", -77);

        // Keyed by address, so a band reported again in a later batch overwrites its entry instead
        // of being counted twice.
        Map<String, BleDeviceInfo> found = new HashMap<>();
        WatchBleManager manager = WatchBleManager.getInstance();
        manager.startScan(new BleScanListener() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanStopped() {
            }

            @Override
            public void onDeviceInfo(BleDeviceInfo info) {
                found.put(info.getDevice().getAddress(), info);
            }
        });
        // results come in batches every 300 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        manager.stopScanning();
        // Idling after stop lets the stop and any last batch run on the looper before the checks.
        BandLink.idle();

        assertEquals(3, found.size());
        BleDeviceInfo one = found.get("C0:00:00:00:00:01");
        assertEquals("Band One", one.getName());
        assertEquals(-51, one.getRssi());
        assertEquals(1, one.getStatus());
        assertEquals("Band Three", found.get("C0:00:00:00:00:03").getName());
        assertEquals(3, found.get("C0:00:00:00:00:03").getStatus());
        assertEquals(-63, found.get("C0:00:00:00:00:03").getRssi());
        assertEquals(7, found.get("C0:00:00:00:00:07").getStatus());
        assertEquals(-77, found.get("C0:00:00:00:00:07").getRssi());
    }

    @Test
    public void connectedBandTakesCommandFramesAndItsRepliesComeBack() {
        for (int type : new int[]{1, 3, 7}) {
            BandStandIn band = new BandStandIn("Band", type);
            // Level 87 and state 1 are what the battery reply checked below must carry.
            band.setBattery(87, 1);
            // The address ends in the type, e.g. ...:51, ...:53, ...:57, so every pass uses its
            // own device.
            BandLink link = BandLink.advertise(band, "C0:11:22:33:44:5" + type, -60);
            List<byte[]> replies = new ArrayList<>();
            BleDeviceCallback listener = new Replies(replies);
            // The same singleton is reused on every pass, which is why the listener is removed at
            // the end of each one.
            WatchBleManager manager = WatchBleManager.getInstance();
            manager.addStateListener(listener);

            manager.setWatchType(type);
            manager.connectWatch(link.device);
            link.acceptConnection();
            assertEquals(2, manager.getConnectionState());
            assertEquals(type, manager.getWatchType());
            // The manager must have written the enable-notifications value to the reply
            // characteristic's CCCD, or no replies would arrive.
            assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                    band.getReplyCharacteristic().getDescriptor(BandStandIn.CCCD).getValue());

            manager.getWatchConfig().requestBattery();
            // a frame longer than one 20-byte write: sent in pieces, whole at the band
            manager.getWatchConfig().setUserInfo(true, 30, 180, 75, 8000);
            BandLink.idle();

            assertEquals(0, band.getBadFrames());
            assertEquals(2, band.getReceived().size());
            // The battery request's L2 frame: command 04, a zero byte, key 40, then a big-endian
            // payload length of 0.
            assertArrayEquals(new byte[]{0x04, 0x00, 0x40, 0x00, 0x00}, band.getReceived().get(0));
            byte[] userInfo = band.getReceived().get(1);
            assertEquals(0x02, userInfo[0]);
            assertEquals(0x23, userInfo[2]);
            assertEquals(1, userInfo[5]);
            assertEquals(30, userInfo[6]);
            // 180 does not fit a signed byte, so it is compared as (byte) 180, which is -76.
            assertEquals((byte) 180, userInfo[7]);
            assertEquals(75, userInfo[8]);
            // Step goal in little-endian: 8000 = 0x1F40, so byte 9 is 0x40 and byte 10 is 0x1F.
            assertEquals(8000, (userInfo[9] & 0xFF) | (userInfo[10] & 0xFF) << 8);

            // the band's battery reply reaches the listeners: 04/41, level 87, state 1
            assertEquals(1, replies.size());
            byte[] reply = replies.get(0);
            // 8 header bytes plus the 5-byte L2 header make 13, followed by the 2 payload bytes,
            // level and state, at 13 and 14.
            assertEquals(13 + 2, reply.length);
            assertEquals(0x04, reply[8]);
            assertEquals(0x41, reply[10]);
            assertEquals(87, reply[13]);
            assertEquals(1, reply[14]);

            // find band: the band rings and answers 05/50
            manager.getWatchConfig().findDevice();
            BandLink.idle();
            assertTrue(band.isRinging());
            // The find reply is the listener's second delivery, after the battery reply.
            assertEquals(2, replies.size());
            assertEquals(0x05, replies.get(1)[8]);
            assertEquals(0x50, replies.get(1)[10]);

            manager.disconnectWatch();
            BandLink.idle();
            manager.removeStateListener(listener);
        }
    }

    /**
     * Keeps only the data callbacks in a list; the connection events are ignored.
     */
    private static class Replies implements BleDeviceCallback {
        private final List<byte[]> data;

        Replies(List<byte[]> data) {
            this.data = data;
        }

        @Override
        public void onDeviceFound(BluetoothDevice device) {
        }

        @Override
        public void onDataReceived(byte[] result) {
            data.add(result);
        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
        }
    }
}
