// Stand-in for the type-4 wristband SDK's SpO2 record (not available): one reading; times are milliseconds.
package com.garmetor.wristband2.bean.j;

public class f_2 {
    private long time;
    private int oxygen;

    public f_2(long time, int oxygen) {
        this.time = time;
        this.oxygen = oxygen;
    }

    /** getTime() */
    public long a() {
        return time;
    }

    /** getOxygen() */
    public int b() {
        return oxygen;
    }
}
