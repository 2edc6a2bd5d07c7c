// Stand-in for the type-4 wristband SDK's turn-wrist lighting settings (not available): start and end in minutes of the day.
package com.garmetor.wristband2.bean.i;

public class l {
    private int end;
    private int start;
    private boolean enable;

    /** getEnd() */
    public int c() {
        return end;
    }

    /** getStart() */
    public int d() {
        return start;
    }

    /** isEnable() */
    public boolean e() {
        return enable;
    }

    /** setEnable(enable) */
    public void a(boolean enable) {
        this.enable = enable;
    }

    /** setStart(minutes) */
    public void c(int start) {
        this.start = start;
    }

    /** setEnd(minutes) */
    public void b(int end) {
        this.end = end;
    }
}
