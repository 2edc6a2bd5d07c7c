// Stand-in for the type-4 wristband SDK's sport record (not available): one workout and its items; times are milliseconds.
package com.garmetor.wristband2.bean.j;

import java.util.ArrayList;
import java.util.List;

public class j {
    private long time;
    private float calorie;
    private float distance;
    private int duration;
    private List<com.garmetor.wristband2.bean.j.k> items = new ArrayList<>();
    private int sportType;
    private int step;

    /** getTime() */
    public long a() {
        return time;
    }

    /** getCalorie() */
    public float b() {
        return calorie;
    }

    /** getDistance(): km. */
    public float c() {
        return distance;
    }

    /** getDuration(): seconds. */
    public int d() {
        return duration;
    }

    /** getItems() */
    public List<com.garmetor.wristband2.bean.j.k> e() {
        return items;
    }

    /** getSportType() */
    public int f() {
        return sportType;
    }

    /** getStep() */
    public int g() {
        return step;
    }
}
