/*
 * Encodes a two-byte characteristic value from a stored time zone and DST offset, both kept in
 * milliseconds and converted to 15-minute steps only when written: byte 0 holds the signed zone,
 * byte 1 the unsigned DST offset.
 */
package d.g.c.currenttime;

import android.bluetooth.BluetoothGattCharacteristic;

class LocalTimeInfoWriter extends CharacteristicValueEncoder {

    /**
     * lowNibble(33) is 1, so the DST offset lands in byte 1, right after the zone byte.
     */
    private static final int TIME_ZONE_OFFSET = lowNibble(33);
    private static final int DST_OFFSET_FIELD = TIME_ZONE_OFFSET;

    /**
     * The defaults also pass through the millisecond conversion, so before any setter runs, both
     * -128 and 255 divide down to 0.
     */
    private int currentState = -128;
    private int dstOffset = 255;

    private boolean writeTimeZone(BluetoothGattCharacteristic characteristic, int timeZone) {
        String logMessage = "setTimeZone: timeZone = " + timeZone;
        return characteristic.setValue(convertTimeZone(timeZone), BluetoothGattCharacteristic.FORMAT_SINT8, 0);
    }

    private boolean writeDstOffset(BluetoothGattCharacteristic characteristic, int offset) {
        String logMessage = "setDSTOffset: offset = " + offset;
        return characteristic.setValue(convertDstOffset(offset), BluetoothGattCharacteristic.FORMAT_UINT8, DST_OFFSET_FIELD);
    }

    // milliseconds to 15 minute steps, -128 when out of range
    private int convertTimeZone(int src) {
        // Integer division truncates toward zero: 19800000 ms gives 22 steps, -12600000 ms gives
        // -14, and 54000000 ms gives 60, which lies outside -48..56 and becomes -128.
        int ret = src / 1000 / 60 / 15;

        String logMessage = "convertTimeZone: converted time zone = " + ret;

        if ((ret >= -48) &&
            (ret <= 56)) {
            return ret;
        } else {
            return -128;
        }
    }

    // milliseconds to 15 minute steps, 255 when out of range
    private int convertDstOffset(int dst) {
        // 3600000 ms gives 4; a negative result or one above 8 becomes 255.
        int ret = dst / 1000 / 60 / 15;

        String logMessage = "convertDSTOffset: converted DST offset = " + ret;

        if ((ret >= 0) &&
            (ret <= 8)) {
            return ret;
        } else {
            return 255;
        }
    }

    boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        writeDstOffset(characteristic, this.dstOffset);
        return writeTimeZone(characteristic, this.currentState);
    }

    boolean setCurrentState(int state) {
        String logMessage = "setCurrentState: state = " + state;
        this.currentState = state;
        return true;
    }

    boolean setDstOffset(int offset) {
        String logMessage = "setDSTOffset: offset = " + offset;
        this.dstOffset = offset;
        return true;
    }
}
