package com.pelrara.smartime2.band;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Puts a {@link BandStandIn} on the air of Robolectric's Bluetooth shadows: the adapter is on, the
 * band advertises (a scan result with its advertisement, name and signal), a connection to it
 * finds its service with notifications allowed, every piece the app writes into its
 * characteristics reaches the band, and the band's notifications reach the app's GATT callback on
 * the main looper.
 */
public class BandLink {

    public final BandStandIn band;
    public final BluetoothDevice device;
    private BluetoothGatt gatt;

    private BandLink(BandStandIn band, BluetoothDevice device) {
        this.band = band;
        this.device = device;
    }

    /** Turns the adapter on and lets the band advertise at address with signal rssi. */
    public static BandLink advertise(BandStandIn band, String address, int rssi) {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication()
                .getSystemService(BluetoothManager.class).getAdapter();
        // Scanning and connecting need the adapter on.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(band.getName());
        // The result is queued before any scan starts and carries the current time.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device,
                ScanRecord.parseFromBytes(band.advertisement()), rssi, SystemClock.elapsedRealtimeNanos()));
        // Runs for every connectGatt to this device, so each new GATT finds the band's service.
        shadowOf(device).setGattConnectionInterceptor(g -> {
            shadowOf(g).addDiscoverableService(band.getService());
            for (BluetoothGattCharacteristic c : band.getService().getCharacteristics()) {
                // Notifications are allowed only on characteristics with the NOTIFY property.
                if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    shadowOf(g).allowCharacteristicNotification(c);
                }
            }
        });
        return new BandLink(band, device);
    }

    /**
     * The band accepts the connection the app has asked for (e.g. WatchBleManager.connectWatch):
     * connects the app's latest GATT, lets the band hear its writes and speak on its callback, and
     * runs the main looper past the 300 ms the Nordic manager waits before discovery.
     */
    public void acceptConnection() {
        idle();
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The latest GATT: earlier connection attempts may have left older ones on the device.
        gatt = gatts.get(gatts.size() - 1);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattCallback app = shadowGatt.getGattCallback();
        // Set before notifyConnection, so every later callback passes through the relay.
        shadowGatt.setGattCallback(new Relay(app));
        Handler main = new Handler(Looper.getMainLooper());
        // Band notifications are posted to the main looper rather than called on the band's
        // thread.
        band.setRadio((characteristic, value) -> main.post(() -> {
            // Set first, so code reading the characteristic's value sees the new bytes too.
            characteristic.setValue(value);
            app.onCharacteristicChanged(gatt, characteristic, value);
        }));
        shadowGatt.notifyConnection(device.getAddress());
        // 400 ms passes the 300 ms wait before discovery.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        idle();
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's GATT callback, with each write the app makes also handed to the band. */
    private class Relay extends BluetoothGattCallback {
        /**
         * Every callback is forwarded; one not overridden here would end in
         * BluetoothGattCallback's empty default and never reach the app.
         */
        private final BluetoothGattCallback app;

        Relay(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // The band hears the write first; its answer is posted to the main looper, so it
            // reaches the app after this completion.
            band.onWritten(c, c.getValue());
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int tx, int rx, int status) {
            app.onPhyUpdate(g, tx, rx, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int tx, int rx, int status) {
            app.onPhyRead(g, tx, rx, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            app.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            app.onCharacteristicChanged(g, c, value);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorRead(g, d, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
            app.onDescriptorRead(g, d, status, value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt g, int status) {
            app.onReliableWriteCompleted(g, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onServiceChanged(BluetoothGatt g) {
            app.onServiceChanged(g);
        }
    }
}
