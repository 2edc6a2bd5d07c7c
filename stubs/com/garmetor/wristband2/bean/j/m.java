// Stand-in for the type-4 wristband SDK's day totals record (not available): the totals of one day; calorie and distance in thousandths, times are milliseconds.
package com.garmetor.wristband2.bean.j;

public class m {
    private int calorie;
    private int distance;
    private int heartRate;
    private int step;
    private long time;

    /** getCalorie() */
    public int a() {
        return calorie;
    }

    /** getDistance() */
    public int b() {
        return distance;
    }

    /** getHeartRate() */
    public int c() {
        return heartRate;
    }

    /** getStep() */
    public int d() {
        return step;
    }

    /** getTime() */
    public long e() {
        return time;
    }
}
