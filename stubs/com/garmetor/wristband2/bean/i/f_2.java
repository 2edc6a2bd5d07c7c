// Stand-in for the type-4 wristband SDK's do-not-disturb settings (not available): start and end in minutes of the day.
package com.garmetor.wristband2.bean.i;

public class f_2 {
    private int end;
    private int start;
    private boolean allDay;
    private boolean period;

    /** getEnd() */
    public int c() {
        return end;
    }

    /** getStart() */
    public int d() {
        return start;
    }

    /** isEnableAllDay() */
    public boolean e() {
        return allDay;
    }

    /** isEnablePeriodTime() */
    public boolean f() {
        return period;
    }

    /** setEnablePeriodTime(enable) */
    public void a(boolean enable) {
        this.period = enable;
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
