/*
 * Holds one step summary: an int step count, distance and calories as doubles, an int duration, a
 * details string, timestamps, a uid and a dateTime. Nothing is computed. details is not parsed
 * into ServerStepDetailBean, and the totals are not recomputed from it.
 */
package com.pelrara.smartime2.http.bean;

public class ServerStepBean {
    private String createTime;
    private String updateTime;
    private int uid;
    private int step;
    /**
     * Fractional distance and calories values are kept, while step and duration are whole numbers.
     */
    private double distance;
    private double calories;
    private int duration;
    /**
     * ServerStepDetailBean carries dateTime, step, calories and distance, the same names as part
     * of this summary. This class keeps details as a string and never sums entries into step,
     * distance or calories.
     */
    private String details;
    private String dateTime;

    // Getter Methods

    public double getCalories() {
        return calories;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDetails() {
        return details;
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getStep() {
        return step;
    }

    public int getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    // Setter Methods

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Doubles print in Java's default form, so 2.5 prints as "2.5" and 3.0 prints as "3.0".
     */
    @Override
    public String toString() {
        return "ServerStepBean{" +
                "createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", uid=" + uid +
                ", step=" + step +
                ", distance=" + distance +
                ", calories=" + calories +
                ", duration=" + duration +
                ", details='" + details + '\'' +
                ", dateTime='" + dateTime + '\'' +
                '}';
    }
}
