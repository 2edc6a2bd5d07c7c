// Stand-in for the type-4 wristband SDK's heart-rate record (not available): one reading; times are milliseconds.
package com.garmetor.wristband2.bean.j;

public class d_2 {
    private long time;
    private int heartRate;

    public d_2(long time, int heartRate) {
        this.time = time;
        this.heartRate = heartRate;
    }

    /** getTime() */
    public long a() {
        return time;
    }

    /** getHeartRate() */
    public int b() {
        return heartRate;
    }
}
