/*
 * Holds one finer-grained step row: an hour value with its step, calorie and distance figures, two
 * timestamps, date text and an upload flag. It is a plain record with getters, setters and a
 * readable toString. StepData.getStepDetails returns a list of these rows, fetched with that
 * summary's stepDetailTimestamp.
 */
package com.pelrara.smartime2.bean.dao;

public class StepDetailData {
    private Long id;
    /**
     * Same-named counterpart of StepData.stepDetailTimestamp, the value StepData passes to the
     * detail query. Nothing here checks that it matches any parent.
     */
    private long stepDetailTimestamp;
    private long timestamp;
    private String dateTimes;
    /**
     * Stored as given; no range is enforced.
     */
    private int hour;
    /**
     * realStep is an int while realCalorie and realDistance are double. This class neither adds
     * them up nor compares them with the StepData totals.
     */
    private int realStep;
    private double realCalorie;
    private double realDistance;
    private boolean upload;

    public StepDetailData(Long id, long stepDetailTimestamp, long timestamp,
                          String dateTimes, int hour, int realStep, double realCalorie,
                          double realDistance, boolean upload) {
        this.id = id;
        this.stepDetailTimestamp = stepDetailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.hour = hour;
        this.realStep = realStep;
        this.realCalorie = realCalorie;
        this.realDistance = realDistance;
        this.upload = upload;
    }

    public StepDetailData() {
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public int getHour() {
        return this.hour;
    }

    public Long getId() {
        return this.id;
    }

    public double getRealCalorie() {
        return this.realCalorie;
    }

    public double getRealDistance() {
        return this.realDistance;
    }

    public int getRealStep() {
        return this.realStep;
    }

    public long getStepDetailTimestamp() {
        return this.stepDetailTimestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Same flag as isUpload; neither accessor has side effects.
     */
    public boolean getUpload() {
        return this.upload;
    }

    public boolean isUpload() {
        return this.upload;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRealCalorie(double realCalorie) {
        this.realCalorie = realCalorie;
    }

    public void setRealDistance(double realDistance) {
        this.realDistance = realDistance;
    }

    public void setRealStep(int realStep) {
        this.realStep = realStep;
    }

    public void setStepDetailTimestamp(long stepDetailTimestamp) {
        this.stepDetailTimestamp = stepDetailTimestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        // Quotes only dateTimes, so a null value prints as dateTimes='null' while numbers and the
        // flag print bare.
        return "StepDetailData{" +
                "id=" + id +
                ", stepDetailTimestamp=" + stepDetailTimestamp +
                ", timestamp=" + timestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", hour=" + hour +
                ", realStep=" + realStep +
                ", realCalorie=" + realCalorie +
                ", realDistance=" + realDistance +
                ", upload=" + upload +
                '}';
    }

}
