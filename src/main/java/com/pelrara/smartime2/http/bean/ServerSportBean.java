/*
 * Holds one workout record made of summary figures, a set of series strings, timestamps, a uid and
 * a dateTime. The summary covers type, duration, steps, heart rate, pace, speed, cadence, stride
 * with its max and min, calories, distance and altitude. The fields only store what the setters
 * receive. Pace, speed, distance and duration are independent, so they can disagree with one
 * another. None of the series strings is parsed or checked against the summary values.
 */
package com.pelrara.smartime2.http.bean;

public class ServerSportBean {
    private String createTime;
    private String updateTime;
    private int uid;
    /**
     * An int with no named values in this class, stored as given.
     */
    private int type;
    private int duration;
    private int step;
    private int heartRate;
    /**
     * pace is an int and speed is a double. Neither is computed from distance and duration, so
     * setting distance to 1000 and duration to 600 leaves both unchanged.
     */
    private int pace;
    private double speed;
    private int cadence;
    /**
     * stride, maxStride and minStride are set separately. Nothing keeps minStride at or below
     * stride, or stride at or below maxStride.
     */
    private int stride;
    private int maxStride;
    private int minStride;
    /**
     * calories is a double while distance and altitude are ints. In ServerStepBean, distance is a
     * double, so copying distance from here into that bean widens it. Copying the other way needs
     * a cast, which truncates: 1234.7 becomes 1234.
     */
    private double calories;
    private int distance;
    private int altitude;
    /**
     * These series fields are opaque strings. No separator, length or element type is imposed, and
     * their lengths are not checked against each other.
     */
    private String speedArr;
    private String heartRateArr;
    private String stepArr;
    private String cadenceArr;
    private String strideArr;
    /**
     * Stored as a single string with no parsing into coordinates here.
     */
    private String coordinateArr;
    private String paceArr;
    private String dateTime;

    // Getter Methods

    public int getAltitude() {
        return altitude;
    }

    public int getCadence() {
        return cadence;
    }

    public String getCadenceArr() {
        return cadenceArr;
    }

    public double getCalories() {
        return calories;
    }

    public String getCoordinateArr() {
        return coordinateArr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getHeartRateArr() {
        return heartRateArr;
    }

    public int getMaxStride() {
        return maxStride;
    }

    public int getMinStride() {
        return minStride;
    }

    public int getPace() {
        return pace;
    }

    public String getPaceArr() {
        return paceArr;
    }

    public double getSpeed() {
        return speed;
    }

    public String getSpeedArr() {
        return speedArr;
    }

    public int getStep() {
        return step;
    }

    public String getStepArr() {
        return stepArr;
    }

    public int getStride() {
        return stride;
    }

    public String getStrideArr() {
        return strideArr;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    // Setter Methods

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public void setCadence(int cadence) {
        this.cadence = cadence;
    }

    public void setCadenceArr(String cadenceArr) {
        this.cadenceArr = cadenceArr;
    }

    /**
     * Takes a double, so fractional calories are kept as set.
     */
    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setCoordinateArr(String coordinateArr) {
        this.coordinateArr = coordinateArr;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeartRateArr(String heartRateArr) {
        this.heartRateArr = heartRateArr;
    }

    public void setMaxStride(int maxStride) {
        this.maxStride = maxStride;
    }

    public void setMinStride(int minStride) {
        this.minStride = minStride;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setPaceArr(String paceArr) {
        this.paceArr = paceArr;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setSpeedArr(String speedArr) {
        this.speedArr = speedArr;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setStepArr(String stepArr) {
        this.stepArr = stepArr;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public void setStrideArr(String strideArr) {
        this.strideArr = strideArr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Prints every field, including all seven series strings in full, so the output can be long
     * for a long workout.
     */
    @Override
    public String toString() {
        return "ServerSportBean{" +
                "createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", uid=" + uid +
                ", type=" + type +
                ", duration=" + duration +
                ", step=" + step +
                ", heartRate=" + heartRate +
                ", pace=" + pace +
                ", speed=" + speed +
                ", cadence=" + cadence +
                ", stride=" + stride +
                ", maxStride=" + maxStride +
                ", minStride=" + minStride +
                ", calories=" + calories +
                ", distance=" + distance +
                ", altitude=" + altitude +
                ", speedArr='" + speedArr + '\'' +
                ", heartRateArr='" + heartRateArr + '\'' +
                ", stepArr='" + stepArr + '\'' +
                ", cadenceArr='" + cadenceArr + '\'' +
                ", strideArr='" + strideArr + '\'' +
                ", coordinateArr='" + coordinateArr + '\'' +
                ", paceArr='" + paceArr + '\'' +
                ", dateTime='" + dateTime + '\'' +
                '}';
    }
}
