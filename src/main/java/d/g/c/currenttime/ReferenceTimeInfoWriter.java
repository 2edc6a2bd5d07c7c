/*
 * Builds a four-byte characteristic value from four stored single-byte fields: time source at byte
 * 0, accuracy at 1, days since update at 2 and hours since update at 3. Setters only store their
 * argument and return true. writeCharacteristic writes each field as UINT8, from byte 3 down to
 * byte 0, and returns only the result of the last write.
 */
package d.g.c.currenttime;

import android.bluetooth.BluetoothGattCharacteristic;

class ReferenceTimeInfoWriter extends CharacteristicValueEncoder {

    /**
     * lowNibble(17) is 1, so the offsets work out to 1 for accuracy, 2 for days since update and 3
     * for hours since update.
     */
    private static final int TIME_SOURCE_BASE = lowNibble(17);
    private static final int ACCURACY_OFFSET = TIME_SOURCE_BASE;
    private static final int DAYS_SINCE_UPDATE_BASE = ACCURACY_OFFSET + lowNibble(17);
    private static final int DAYS_SINCE_UPDATE_OFFSET = DAYS_SINCE_UPDATE_BASE;
    private static final int HOURS_SINCE_UPDATE_BASE = DAYS_SINCE_UPDATE_OFFSET + lowNibble(17);
    private static final int HOURS_SINCE_UPDATE_OFFSET = HOURS_SINCE_UPDATE_BASE;

    private int timeSource = 0;
    /**
     * Until a setter runs, accuracy and both since-update fields are written as 0xff, and the time
     * source as 0.
     */
    private int accuracy = 0xff;
    private int daysSinceUpdate = 0xff;
    private int hoursSinceUpdate = 0xff;

    private boolean writeTimeSource(BluetoothGattCharacteristic characteristic, int ts) {
        String logMessage = "setTimeSource: ts = " + ts;
        return characteristic.setValue(ts, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
    }

    private boolean writeAccuracy(BluetoothGattCharacteristic characteristic, int accuracy) {
        String logMessage = "setAccuracy: accuracy = " + accuracy;
        return characteristic.setValue(accuracy, BluetoothGattCharacteristic.FORMAT_UINT8, ACCURACY_OFFSET);
    }

    private boolean writeDaysSinceUpdate(BluetoothGattCharacteristic characteristic, int days) {
        String logMessage = "setDaysSinceUpdate: days = " + days;
        return characteristic.setValue(days, BluetoothGattCharacteristic.FORMAT_UINT8, DAYS_SINCE_UPDATE_OFFSET);
    }

    private boolean writeHoursSinceUpdate(BluetoothGattCharacteristic characteristic, int hours) {
        String logMessage = "setHoursSinceUpdate: hours = " + hours;
        return characteristic.setValue(hours, BluetoothGattCharacteristic.FORMAT_UINT8, HOURS_SINCE_UPDATE_OFFSET);
    }

    /**
     * The first call writes the value's last position, index 3. The results of the first three
     * writes are discarded, so a failed write of bytes 1 to 3 does not show in the returned value.
     */
    boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        writeHoursSinceUpdate(characteristic, this.hoursSinceUpdate);
        writeDaysSinceUpdate(characteristic, this.daysSinceUpdate);
        writeAccuracy(characteristic, this.accuracy);
        return writeTimeSource(characteristic, this.timeSource);
    }

    boolean setTimeSource(int state) {
        String logMessage = "setTimeSource: state = " + state;
        this.timeSource = state;
        return true;
    }

    boolean setAccuracy(int accuracy) {
        String logMessage = "setAccuracy: accuracy = " + accuracy;
        this.accuracy = accuracy;
        return true;
    }

    boolean setDaysSinceUpdate(int daysSinceUpdate) {
        String logMessage = "setDaysSinceUpdate: daysSinceUpdate = " + daysSinceUpdate;
        this.daysSinceUpdate = daysSinceUpdate;
        return true;
    }

    boolean setHoursSinceUpdate(int hoursSinceUpdate) {
        String logMessage = "setHoursSinceUpdate: hoursSinceUpdate = " + hoursSinceUpdate;
        this.hoursSinceUpdate = hoursSinceUpdate;
        return true;
    }
}
