// Stand-in for the type-4 wristband SDK's step record (not available): one interval of steps; times are milliseconds.
package com.garmetor.wristband2.bean.j;

public class l {
    private long time;
    private float calorie;
    private float distance;
    private int step;

    public l(long time, float calorie, float distance, int step) {
        this.time = time;
        this.calorie = calorie;
        this.distance = distance;
        this.step = step;
    }

    /** getTime() */
    public long a() {
        return time;
    }

    /** getCalorie() */
    public float b() {
        return calorie;
    }

    /** getDistance() */
    public float c() {
        return distance;
    }

    /** getStep() */
    public int d() {
        return step;
    }

    /** setStep(step) */
    public void a(int step) {
        this.step = step;
    }

    /** setCalorie(calorie) */
    public void a(float calorie) {
        this.calorie = calorie;
    }

    /** setDistance(distance) */
    public void b(float distance) {
        this.distance = distance;
    }
}
