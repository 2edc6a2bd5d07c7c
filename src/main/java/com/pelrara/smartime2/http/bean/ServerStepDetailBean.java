/*
 * Holds one entry made of a dateTime string, an int step count and double calories and distance,
 * with plain accessors. No method here adds entries together. For example, entries of 1200 and 800
 * steps are never summed into 2000 by this class.
 */
package com.pelrara.smartime2.http.bean;

public class ServerStepDetailBean {
    private String dateTime;
    private int step;
    private double calories;
    private double distance;
    // Getter Methods

    public double getCalories() {
        return calories;
    }

    public String getDateTime() {
        return dateTime;
    }

    public double getDistance() {
        return distance;
    }

    public int getStep() {
        return step;
    }

    // Setter Methods

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Prints the four fields in declared order, quoting only dateTime.
     */
    @Override
    public String toString() {
        return "ServerStepDetailBean{" +
                "dateTime='" + dateTime + '\'' +
                ", step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                '}';
    }
}
