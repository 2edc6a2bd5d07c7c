/*
 * Holds a date-time and three single-byte fields set by callers, then lays them into a
 * characteristic as a ten-byte value. The setters only store their argument and return true.
 * writeCharacteristic does the encoding: it writes the stored byte fields at offsets 9, 8 and 7,
 * then writeDateTime fills offsets 6 down to 0 from the DateTime. setDateTime must be given a
 * non-null value first, since writeDateTime reads its fields.
 */
package d.g.c.currenttime;

import android.bluetooth.BluetoothGattCharacteristic;

import org.joda.time.DateTime;

class DateTimeCharacteristicWriter extends CharacteristicValueEncoder {

    /**
     * lowNibble(18) is 2 and each lowNibble(17) adds 1, so the offsets run DAY_OF_WEEK 2,
     * FRACTION256 3, ADJUST_REASON 4, SECONDS 5, MINUTES 6, HOURS and DAY 7, MONTH and YEAR 8,
     * YEAR_HIGH and RESERVED 9.
     */
    static final int DAY_OF_WEEK_OFFSET = lowNibble(18);
    static final int FRACTION256_OFFSET = DAY_OF_WEEK_OFFSET + lowNibble(17);
    static final int ADJUST_REASON_OFFSET = FRACTION256_OFFSET + lowNibble(17);
    static final int SECONDS_OFFSET = ADJUST_REASON_OFFSET + lowNibble(17);
    static final int MINUTES_OFFSET = SECONDS_OFFSET + lowNibble(17);
    static final int HOURS_OFFSET = MINUTES_OFFSET + lowNibble(17);
    static final int DAY_OFFSET = HOURS_OFFSET;
    static final int MONTH_OFFSET = DAY_OFFSET + lowNibble(17);
    static final int YEAR_OFFSET = MONTH_OFFSET;
    static final int YEAR_HIGH_OFFSET = YEAR_OFFSET + lowNibble(17);
    static final int RESERVED_OFFSET = YEAR_HIGH_OFFSET;

    private DateTime dateTime = null;
    private int dayOfWeek = 0;
    private int fraction256 = 0;
    private int adjustReason = 0;

    private boolean writeFlags(BluetoothGattCharacteristic characteristic, int fsrc) {
        return characteristic.setValue(fsrc, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
    }

    /**
     * Bytes are placed by the helpers' offsets, not their names: second of minute at 6, minute at
     * 5, hour at 4, day of month at 3, month at 2, and the year as a two-byte UINT16 at 0 and 1.
     * For 13:45:30 on day 7 of month 3, bytes 2 to 6 become 3, 7, 13, 45, 30.
     */
    private boolean writeDateTime(BluetoothGattCharacteristic characteristic, DateTime dt) {

        writeMinutes(characteristic, dt.getSecondOfMinute());
        writeSeconds(characteristic, dt.getMinuteOfHour());
        writeAdjustReason(characteristic, dt.getHourOfDay());
        writeFraction256(characteristic, dt.getDayOfMonth());
        writeDayOfWeek(characteristic, dt.getMonthOfYear());

        // Only this last result is returned; the results of the earlier setValue calls are
        // dropped.
        return writeFlags(characteristic, dt.getYear());
    }

    private boolean writeDayOfWeek(BluetoothGattCharacteristic characteristic, int div) {
        return characteristic.setValue(div, BluetoothGattCharacteristic.FORMAT_UINT8, DAY_OF_WEEK_OFFSET);
    }

    private boolean writeFraction256(BluetoothGattCharacteristic characteristic, int src) {
        return characteristic.setValue(src, BluetoothGattCharacteristic.FORMAT_UINT8, FRACTION256_OFFSET);
    }

    private boolean writeAdjustReason(BluetoothGattCharacteristic characteristic, int ar) {
        return characteristic.setValue(ar, BluetoothGattCharacteristic.FORMAT_UINT8, ADJUST_REASON_OFFSET);
    }

    private boolean writeSeconds(BluetoothGattCharacteristic characteristic, int sec) {
        return characteristic.setValue(sec, BluetoothGattCharacteristic.FORMAT_UINT8, SECONDS_OFFSET);
    }

    private boolean writeMinutes(BluetoothGattCharacteristic characteristic, int min) {
        return characteristic.setValue(min, BluetoothGattCharacteristic.FORMAT_UINT8, MINUTES_OFFSET);
    }

    private boolean writeDay(BluetoothGattCharacteristic characteristic, int src) {
        return characteristic.setValue(src, BluetoothGattCharacteristic.FORMAT_UINT8, DAY_OFFSET);
    }

    private boolean writeYear(BluetoothGattCharacteristic characteristic, int src) {
        return characteristic.setValue(src, BluetoothGattCharacteristic.FORMAT_UINT8, YEAR_OFFSET);
    }

    private boolean writeReserved(BluetoothGattCharacteristic characteristic, int src) {
        return characteristic.setValue(src, BluetoothGattCharacteristic.FORMAT_UINT8, RESERVED_OFFSET);
    }

    /**
     * Fields go in from the highest offset down: adjustReason at 9, fraction256 at 8 and dayOfWeek
     * at 7, then the date-time at 6 to 0. The return value is only that of the year write.
     */
    boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        writeReserved(characteristic, this.adjustReason);
        writeYear(characteristic, this.fraction256);
        writeDay(characteristic, this.dayOfWeek);

        return writeDateTime(characteristic, this.dateTime);
    }

    boolean setDateTime(DateTime dt) {
        String logMessage = "setDateTime: dt = " + dt;
        this.dateTime = dt;
        return true;
    }

    boolean setDayOfWeek(int dow) {
        String logMessage = "setDayOfWeek: dow = " + dow;
        this.dayOfWeek = dow;
        return true;
    }

    boolean setFraction256(int fraction256) {
        String logMessage = "setFraction256: fraction256 = " + fraction256;
        this.fraction256 = fraction256;
        return true;
    }

    boolean setAdjustReason(int ar) {
        String logMessage = "setAdjustReason: ar = " + ar;
        this.adjustReason = ar;
        return true;
    }
}
