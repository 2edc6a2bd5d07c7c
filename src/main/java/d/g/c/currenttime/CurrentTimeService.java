package d.g.c.currenttime;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.DescriptorUuids;
import app.ble.gatt.GattServiceProvider;
import app.ble.gatt.ServiceUuids;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The phone's Current Time service (0x1805): Current Time (read, notify), Local Time Information
 * and Reference Time Information (read), filled from the phone's clock when read. A client that
 * enabled notifications is sent the Current Time when the time, the zone or DST changes.
 */
class CurrentTimeService implements GattServiceProvider {

    private static CurrentTimeService instance;

    BluetoothDevice connectedDevice;
    boolean notifiable;
    BluetoothGattServer gattServer;
    Handler handler;
    private final BluetoothGattServerCallback callback = new CurrentTimeGattCallback(this);

    private CurrentTimeService(Context context) {
        // Created on the caller's thread, so time change messages run on its looper.
        handler = new TimeChangeHandler(this);
        new TimeChangeObserver(context, new TimeChangeForwarder(this));
    }

    static synchronized CurrentTimeService getInstance(Context context) {
        if (instance == null) {
            instance = new CurrentTimeService(context);
        }
        return instance;
    }

    @Override
    public List getServices() {
        BluetoothGattService service = new BluetoothGattService(ServiceUuids.currentTimeServiceUuid,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic currentTime = new BluetoothGattCharacteristic(CharacteristicUuids.currentTimeUuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        currentTime.addDescriptor(new BluetoothGattDescriptor(DescriptorUuids.clientConfigDescriptorUuid,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(currentTime);
        service.addCharacteristic(new BluetoothGattCharacteristic(CharacteristicUuids.localTimeInfoUuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        service.addCharacteristic(new BluetoothGattCharacteristic(CharacteristicUuids.referenceTimeInfoUuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        List<BluetoothGattService> services = new ArrayList<>();
        services.add(service);
        return services;
    }

    @Override
    public BluetoothGattServerCallback getServerCallback() {
        return callback;
    }

    @Override
    public void setGattServer(BluetoothGattServer server) {
        gattServer = server;
    }

    void writeCurrentTime(BluetoothGattCharacteristic characteristic) {
        writeCurrentTime(characteristic, System.currentTimeMillis(), 0);
    }

    private boolean writeCurrentTime(BluetoothGattCharacteristic characteristic, long timeMs, int adjustReason) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        // Calendar counts Sunday as 1; Current Time counts Monday 1 to Sunday 7.
        int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        DateTimeCharacteristicWriter writer = new DateTimeCharacteristicWriter();
        writer.setDateTime(new DateTime(timeMs, DateTimeZone.forTimeZone(TimeZone.getDefault())));
        writer.setDayOfWeek(dayOfWeek);
        writer.setFraction256(calendar.get(Calendar.MILLISECOND) * 256 / 1000);
        writer.setAdjustReason(adjustReason);
        return writer.writeCharacteristic(characteristic);
    }

    void writeLocalTimeInfo(BluetoothGattCharacteristic characteristic) {
        TimeZone zone = TimeZone.getDefault();
        LocalTimeInfoWriter writer = new LocalTimeInfoWriter();
        writer.setCurrentState(zone.getRawOffset());
        writer.setDstOffset(zone.inDaylightTime(new java.util.Date()) ? zone.getDSTSavings() : 0);
        writer.writeCharacteristic(characteristic);
    }

    void writeReferenceTimeInfo(BluetoothGattCharacteristic characteristic) {
        // The phone's clock source and accuracy are not known: the writer's "unknown" defaults go out.
        new ReferenceTimeInfoWriter().writeCharacteristic(characteristic);
    }

    void notifyTimeChanged(long timeMs, int adjustReason) {
        if (gattServer == null || connectedDevice == null || !notifiable) {
            return;
        }
        BluetoothGattService service = gattServer.getService(ServiceUuids.currentTimeServiceUuid);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic currentTime = service.getCharacteristic(CharacteristicUuids.currentTimeUuid);
        if (currentTime != null && writeCurrentTime(currentTime, timeMs, adjustReason)) {
            gattServer.notifyCharacteristicChanged(connectedDevice, currentTime, false);
        }
    }
}
