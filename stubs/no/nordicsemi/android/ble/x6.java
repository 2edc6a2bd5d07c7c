// Stand-in under the shrunk name the code calls: hands on to Nordic's BleManager.
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * BleManager under its shrunk name. It holds a real BleManager instead of extending it: the app's
 * subclass declares its own getConnectionState() and initialize(), which would clash with (or
 * silently override) BleManager's methods of those names. The library's hooks
 * (getGattCallback, shouldClearCacheWhenDisconnected, log) are routed to the shrunk methods a
 * subclass overrides.
 */
public abstract class x6 {

    private final Manager manager;

    public x6(Context context) {
        // BleManager's constructor already asks for the GATT callback, so f() runs from here.
        manager = new Manager(context);
    }

    /** Shrunk getGattCallback(): the subclass supplies its GATT callback here. */
    protected abstract b_2 f();

    /** Shrunk shouldClearCacheWhenDisconnected(). */
    protected boolean j() {
        return manager.defaultShouldClearCache();
    }

    /** Shrunk log(int, String). */
    public void a(int priority, String message) {
        if (manager != null) {
            manager.defaultLog(priority, message);
        }
    }

    /** Shrunk setConnectionObserver(ConnectionObserver). */
    public void a(ConnectionObserver observer) {
        manager.setConnectionObserver(observer);
    }

    /** Shrunk connect(BluetoothDevice). */
    public ConnectRequest c(BluetoothDevice device) {
        return manager.connect(device);
    }

    /** Shrunk disconnect(). */
    public DisconnectRequest a() {
        return manager.disconnect();
    }

    /** Shrunk getBluetoothDevice(). */
    public BluetoothDevice c() {
        return manager.getBluetoothDevice();
    }

    /** Shrunk getConnectionState(). */
    public int d() {
        return manager.getConnectionState();
    }

    /** Shrunk writeCharacteristic(characteristic, data), using the characteristic's write type. */
    @SuppressWarnings("deprecation")
    protected WriteRequest a(BluetoothGattCharacteristic characteristic, byte[] data) {
        return manager.writeCharacteristic(characteristic, data);
    }

    /** Shrunk setNotificationCallback(characteristic). */
    protected ValueChangedCallback c(BluetoothGattCharacteristic characteristic) {
        return manager.setNotificationCallback(characteristic);
    }

    /** Shrunk enableNotifications(characteristic). */
    protected WriteRequest a(BluetoothGattCharacteristic characteristic) {
        return manager.enableNotifications(characteristic);
    }

    /** Shrunk readCharacteristic(characteristic). */
    protected ReadRequest b(BluetoothGattCharacteristic characteristic) {
        return manager.readCharacteristic(characteristic);
    }

    /** The real BleManager this stand-in drives. */
    private final class Manager extends BleManager {

        Manager(Context context) {
            super(context);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected BleManagerGattCallback getGattCallback() {
            return x6.this.f();
        }

        @Override
        protected boolean shouldClearCacheWhenDisconnected() {
            return x6.this.j();
        }

        @Override
        public void log(int priority, String message) {
            x6.this.a(priority, message);
        }

        boolean defaultShouldClearCache() {
            return super.shouldClearCacheWhenDisconnected();
        }

        void defaultLog(int priority, String message) {
            super.log(priority, message);
        }
    }

    /**
     * Shrunk BleManagerGattCallback: the library's hooks call the shrunk methods a subclass
     * overrides. These hooks are deprecated in 2.6.1 but still called when getGattCallback()
     * supplies the callback.
     */
    @SuppressWarnings("deprecation")
    public abstract static class b_2 extends BleManager.BleManagerGattCallback {

        /** Shrunk isRequiredServiceSupported(BluetoothGatt). */
        protected abstract boolean c(BluetoothGatt gatt);

        /** Shrunk initialize(). */
        protected void e() {
            super.initialize();
        }

        /** Shrunk onServicesInvalidated(). */
        protected abstract void k();

        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            return c(gatt);
        }

        @Override
        protected void initialize() {
            e();
        }

        @Override
        protected void onServicesInvalidated() {
            k();
        }
    }
}
