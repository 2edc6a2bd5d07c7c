// Stand-in for the type-4 wristband SDK's blood-pressure record (not available): one reading; times are milliseconds.
package com.garmetor.wristband2.bean.j;

public class b_2 {
    private long time;
    private int dbp;
    private int sbp;

    public b_2(long time, int dbp, int sbp) {
        this.time = time;
        this.dbp = dbp;
        this.sbp = sbp;
    }

    /** getTime() */
    public long a() {
        return time;
    }

    /** getDbp() */
    public int b() {
        return dbp;
    }

    /** getSbp() */
    public int c() {
        return sbp;
    }
}
