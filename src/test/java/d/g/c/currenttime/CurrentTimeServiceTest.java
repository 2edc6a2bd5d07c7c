package d.g.c.currenttime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.mediatek.wearable.u;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGattServer;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.DescriptorUuids;
import app.ble.gatt.GattProfileManager;
import app.ble.gatt.ServiceUuids;

// Instrumented so that the service reads the phone's clock through Robolectric's settable clock.
@Config(instrumentedPackages = "d.g.c.currenttime")
@RunWith(RobolectricTestRunner.class)
public class CurrentTimeServiceTest {

    /**
     * Saved before any test changes the zone. The default zone is JVM-wide, so it is restored
     * after each test.
     */
    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void bandReadsPhoneTimeAndIsToldOfZoneChange() throws Exception {
        // Started by the application (WatchBleManager.initialize, profile mask 479).
        CurrentTimeService service = CurrentTimeService.getInstance(RuntimeEnvironment.getApplication());
        BluetoothGattServer server = awaitServer(service);
        ShadowBluetoothGattServer band = Shadow.extract(server);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:00:01");
        // The watch SDK names the band the server serves.
        u.o().c(device);
        band.notifyConnection(device);

        // The phone's clock and zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        SystemClock.setCurrentTimeMillis(ZonedDateTime.of(2024, 3, 15, 10, 30, 45, 500_000_000,
                ZoneId.of("Asia/Kolkata")).toInstant().toEpochMilli());

        BluetoothGattCharacteristic currentTime = server.getService(ServiceUuids.currentTimeServiceUuid)
                .getCharacteristic(CharacteristicUuids.currentTimeUuid);
        BluetoothGattServerCallback callback = band.getGattServerCallback();
        // Cleared so that responses 0 and 1 are the two reads below.
        band.clearResponses();
        callback.onCharacteristicReadRequest(device, 1, 0, currentTime);
        callback.onCharacteristicReadRequest(device, 2, 0, server.getService(ServiceUuids.currentTimeServiceUuid)
                .getCharacteristic(CharacteristicUuids.localTimeInfoUuid));
        List<byte[]> responses = band.getResponses();
        // year 2024 LE, month, day, 10:30:45, Friday (5), 0.5 s = 128/256, no adjust reason
        assertArrayEquals(new byte[]{(byte) 0xE8, 0x07, 3, 15, 10, 30, 45, 5, (byte) 0x80, 0}, responses.get(0));
        // +5:30 = 22 quarter hours, no daylight saving
        assertArrayEquals(new byte[]{22, 0}, responses.get(1));

        // The band subscribes, then the phone moves to UTC+1: the new local time goes out with
        // adjust reason 5 (manual time update | time zone change).
        callback.onDescriptorWriteRequest(device, 3, currentTime.getDescriptor(DescriptorUuids.clientConfigDescriptorUuid),
                false, true, 0, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        TimeZone.setDefault(TimeZone.getTimeZone("Africa/Lagos"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // 10:30:45 at UTC+5:30 is 05:00:45 UTC, which is 06:00:45 at UTC+1. The clock did not
        // move, so the 0x80 fraction and the Friday stay. The 5 is 1 | 4.
        assertArrayEquals(new byte[]{(byte) 0xE8, 0x07, 3, 15, 6, 0, 45, 5, (byte) 0x80, 5}, currentTime.getValue());
    }

    // Bluetooth is switched on after the application started, and the profile manager is told so:
    // its server opens on its own thread one (fake) second later and adds its services one by one.
    private static BluetoothGattServer awaitServer(CurrentTimeService service) throws InterruptedException {
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // This makes at most 5 rounds. Each round repeats the enable, moves the fake clock 1 s,
        // then waits up to 100 × 20 ms of real time for the server's thread.
        for (int i = 0; i < 5 && service.gattServer == null; i++) {
            GattProfileManager.getInstance().setEnabled(true);
            SystemClock.sleep(1000);
            for (int j = 0; j < 100 && service.gattServer == null; j++) {
                Thread.sleep(20);
            }
        }
        assertNotNull(service.gattServer);
        // Robolectric's server never confirms an added service, so each one waits out its 3 s.
        for (int i = 0; i < 50 && service.gattServer.getService(ServiceUuids.currentTimeServiceUuid) == null; i++) {
            SystemClock.sleep(1000);
            Thread.sleep(20);
        }
        assertNotNull(service.gattServer.getService(ServiceUuids.currentTimeServiceUuid));
        return service.gattServer;
    }
}
