// Stand-in for the type-4 wristband SDK's alarm bean (not available): one alarm as the band lists it.
package com.garmetor.wristband2.bean;

public class WristbandAlarm {

    private int alarmId;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int repeat;
    private boolean enable;
    private String label;

    /** getAlarmId() */
    public int b() {
        return alarmId;
    }

    /** getDay() */
    public int c() {
        return day;
    }

    /** getHour() */
    public int d() {
        return hour;
    }

    /** getMinute() */
    public int f() {
        return minute;
    }

    /** getMonth() */
    public int g() {
        return month;
    }

    /** getRepeat(): weekday bits. */
    public int h() {
        return repeat;
    }

    /** getYear() */
    public int i() {
        return year;
    }

    /** isEnable() */
    public boolean j() {
        return enable;
    }

    /** setAlarmId(id) */
    public void a(int alarmId) {
        this.alarmId = alarmId;
    }

    /** setYear(year) */
    public void g(int year) {
        this.year = year;
    }

    /** setMonth(month) */
    public void e(int month) {
        this.month = month;
    }

    /** setDay(day) */
    public void b(int day) {
        this.day = day;
    }

    /** setHour(hour) */
    public void c(int hour) {
        this.hour = hour;
    }

    /** setMinute(minute) */
    public void d(int minute) {
        this.minute = minute;
    }

    /** setEnable(enable) */
    public void a(boolean enable) {
        this.enable = enable;
    }

    /** setLabel(label) */
    public void a(String label) {
        this.label = label;
    }

    /** setRepeat(weekday bits) */
    public void f(int repeat) {
        this.repeat = repeat;
    }

    @Override
    public String toString() {
        return "WristbandAlarm{id=" + alarmId + ", " + year + "-" + month + "-" + day + " " + hour + ":" + minute
                + ", repeat=" + repeat + ", enable=" + enable + "}";
    }
}
