// Stand-in for the type-4 wristband SDK's sleep segment (not available): a stretch of one sleep status; times are milliseconds.
package com.garmetor.wristband2.bean.j;

public class i {
    private long end;
    private long begin;
    private int status;

    /** getEndTime() */
    public long a() {
        return end;
    }

    /** getBeginTime() */
    public long b() {
        return begin;
    }

    /** getStatus() */
    public int c() {
        return status;
    }
}
