// Stand-in for the type-4 wristband SDK's drink-water reminder settings (not available): start and end in minutes of the day.
package com.garmetor.wristband2.bean.i;

public class b_2 {
    private int end;
    private int interval;
    private int start;
    private boolean enable;

    /** getEnd() */
    public int c() {
        return end;
    }

    /** getInterval(): minutes. */
    public int d() {
        return interval;
    }

    /** getStart() */
    public int e() {
        return start;
    }

    /** isEnable() */
    public boolean f() {
        return enable;
    }

    /** setEnable(enable) */
    public void a(boolean enable) {
        this.enable = enable;
    }

    /** setStart(minutes) */
    public void d(int start) {
        this.start = start;
    }

    /** setEnd(minutes) */
    public void b(int end) {
        this.end = end;
    }

    /** setInterval(minutes) */
    public void c(int interval) {
        this.interval = interval;
    }
}
