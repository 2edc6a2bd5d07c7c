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

    @Override
    public String toString() {
        return "WristbandAlarm{id=" + alarmId + ", " + year + "-" + month + "-" + day + " " + hour + ":" + minute
                + ", repeat=" + repeat + ", enable=" + enable + "}";
    }
}
