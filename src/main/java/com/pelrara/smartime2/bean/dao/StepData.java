/*
 * Holds one step summary, with step, calorie and distance totals, timestamps, device fields and an
 * upload flag, and gives access to its finer step rows. Those rows are not part of the
 * constructor. Instead, getStepDetails fetches them from the app database the first time they are
 * asked for, passing stepDetailTimestamp as the query argument, and caches the list on the
 * instance. setStepDetails can preset or clear that cache.
 */
package com.pelrara.smartime2.bean.dao;

import androidx.annotation.Keep;

import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;

import java.util.List;

/**
 * 步数详情
 * @describe detail step data
 */
public class StepData {
    /**
     * Boxed so it can be null, which the no-arg constructor leaves it as.
     */
    private Long id;
    private long timestamp;
    private String dateTimes;
    private int mid;
    private String macAddress;
    private int totalStep;
    private double totalCalorie;
    private double totalDistance;
    /**
     * Passed as the argument of the step-detail query in getStepDetails; StepDetailData holds a
     * field of the same name.
     */
    private long stepDetailTimestamp;
    private int deviceType;
    private boolean upload;
    // Loaded lazily from the database on first access
    private List<StepDetailData> stepDetails;

    /**
     * Leaves stepDetails null, so the rows load on the first getStepDetails call.
     */
    public StepData(Long id, long timestamp, String dateTimes, int mid,
                    String macAddress, int totalStep, double totalCalorie,
                    double totalDistance, long stepDetailTimestamp, int deviceType,
                    boolean upload) {
        this.id = id;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.mid = mid;
        this.macAddress = macAddress;
        this.totalStep = totalStep;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.stepDetailTimestamp = stepDetailTimestamp;
        this.deviceType = deviceType;
        this.upload = upload;
    }

    public StepData() {
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public Long getId() {
        return this.id;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public int getMid() {
        return this.mid;
    }

    public long getStepDetailTimestamp() {
        return this.stepDetailTimestamp;
    }

    @Keep
    public List<StepDetailData> getStepDetails() {
        if (stepDetails == null) {
            // Reaches the database through LotusApplication.getInstance() rather than a
            // caller-supplied context.
            AppDatabase database = AppDatabase.getInstance(LotusApplication.getInstance());
            stepDetails = database.stepDetailDao().query(this.stepDetailTimestamp);
        }
        return stepDetails;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public double getTotalCalorie() {
        return this.totalCalorie;
    }

    public double getTotalDistance() {
        return this.totalDistance;
    }

    public int getTotalStep() {
        return this.totalStep;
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

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setStepDetailTimestamp(long stepDetailTimestamp) {
        this.stepDetailTimestamp = stepDetailTimestamp;
    }

    /**
     * Replaces the cached list outright. Passing null makes the next getStepDetails call query the
     * database again, while a non-null list, even an empty one, is returned with no query.
     */
    public void setStepDetails(List<StepDetailData> stepDetails) {
        this.stepDetails = stepDetails;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalCalorie(double totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        // Prints the stepDetails field directly rather than through getStepDetails. It therefore
        // never triggers a query and shows null when the rows have not been loaded.
        return "StepData{" +
                "id=" + id +
                ", timestamp=" + timestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", mid=" + mid +
                ", macAddress='" + macAddress + '\'' +
                ", totalStep=" + totalStep +
                ", totalCalorie=" + totalCalorie +
                ", totalDistance=" + totalDistance +
                ", stepDetailTimestamp=" + stepDetailTimestamp +
                ", stepDetails=" + stepDetails +
                ", deviceType=" + deviceType +
                ", upload=" + upload +
                '}';
    }
}
