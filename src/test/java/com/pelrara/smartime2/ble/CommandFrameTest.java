package com.pelrara.smartime2.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.pelrara.smartime2.ble.gatt.BleUuids;

import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A command reaches the band as a frame: the application starts the Bluetooth manager, which
 * connects to a type-1 band (Robolectric's Bluetooth shadows, through the real Nordic stack), and
 * the status and battery requests land on the band's write characteristic with the header the
 * frame rules give.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandFrameTest {

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String ADDRESS = "C0:11:22:33:44:55";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The band's type-1 service: FEA1 takes the commands, FEA2 notifies the replies. */
    private static BluetoothGattService bandService() {
        BluetoothGattService service = new BluetoothGattService(BleUuids.serviceUuid,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic commands = new BluetoothGattCharacteristic(BleUuids.readCharUuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        // the manager reads it once at set-up; the shadow answers a read only when it has a value
        commands.setValue(new byte[]{0});
        service.addCharacteristic(commands);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BleUuids.writeCharUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        return service;
    }

    private static int sequenceOf(byte[] frame) {
        return ((frame[6] & 0xFF) << 8) | (frame[7] & 0xFF);
    }

    @Test
    public void statusAndBatteryRequestsReachTheBandAsFrames() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice band = adapter.getRemoteDevice(ADDRESS);
        BluetoothGattService service = bandService();
        shadowOf(band).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(service.getCharacteristic(BleUuids.writeCharUuid));
        });

        WatchBleManager manager = WatchBleManager.getInstance();
        manager.setWatchType(1);
        manager.connectWatch(band);
        idle();
        BluetoothGatt gatt = shadowOf(band).getBluetoothGatts().get(0);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        shadowGatt.notifyConnection(ADDRESS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        idle();
        assertEquals(2, manager.getConnectionState());
        assertEquals(1, manager.getWatchType());

        BluetoothGattCharacteristic commands = service.getCharacteristic(BleUuids.readCharUuid);
        manager.getWatchConfig().requestStatus();
        idle();
        byte[] status = shadowGatt.getLatestWrittenBytes();
        assertNotNull(status);
        assertArrayEquals(status, commands.getValue());
        int sequence = sequenceOf(status);
        // magic 0xBA, flags 0x20, L2 length 5, CRC-8 of the L2 frame 0x05; L2 01/12 with no payload
        assertArrayEquals(new byte[]{(byte) 0xBA, 0x20, 0x00, 0x05, 0x00, 0x05,
                (byte) (sequence >> 8), (byte) sequence, 0x01, 0x00, 0x12, 0x00, 0x00}, status);

        manager.getWatchConfig().requestBattery();
        idle();
        byte[] battery = shadowGatt.getLatestWrittenBytes();
        int next = sequence + 1;
        assertArrayEquals(new byte[]{(byte) 0xBA, 0x20, 0x00, 0x05, 0x00, (byte) 0xB4,
                (byte) (next >> 8), (byte) next, 0x04, 0x00, 0x40, 0x00, 0x00}, battery);

        manager.disconnectWatch();
        idle();
    }
}
