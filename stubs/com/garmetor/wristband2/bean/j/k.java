// Stand-in for the type-4 wristband SDK's sport item (not available): one part of a workout.
package com.garmetor.wristband2.bean.j;

public class k {
    private float calorie;
    private float distance;
    private int duration;
    private float heartRate;
    private int step;

    /** getCalorie() */
    public float a() {
        return calorie;
    }

    /** getDistance() */
    public float b() {
        return distance;
    }

    /** getDuration() */
    public int c() {
        return duration;
    }

    /** getHeartRate() */
    public float d() {
        return heartRate;
    }

    /** getStep() */
    public int e() {
        return step;
    }
}
