/*
 * Holds a single SBP and DBP reading with its own timestamp, a date string and an upload flag. Its
 * bloodDetailTimestamp field links it to a BloodData, whose getBloodDetails loads readings by
 * passing that parent's own bloodDetailTimestamp to the detail query.
 */
package com.pelrara.smartime2.bean.dao;

public class BloodDetailData {

    private Long id;

    private long bloodDetailTimestamp;

    private long timestamp;

    private String dateTimes;

    private int SBP;
    private int DBP;

    private boolean upload;

    public BloodDetailData(Long id, long bloodDetailTimestamp, long timestamp, String dateTimes, int SBP, int DBP, boolean upload) {
        this.id = id;
        this.bloodDetailTimestamp = bloodDetailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.SBP = SBP;
        this.DBP = DBP;
        this.upload = upload;
    }

    /**
     * The no-argument form leaves id null, the numeric fields at 0 and upload false; the setters
     * fill them in afterwards.
     */
    public BloodDetailData() {
    }

    public long getBloodDetailTimestamp() {
        return bloodDetailTimestamp;
    }

    public int getDBP() {
        return DBP;
    }

    public String getDateTimes() {
        return dateTimes;
    }

    public Long getId() {
        return id;
    }

    public int getSBP() {
        return SBP;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * This getter for the boolean flag is named isUpload, while BloodData exposes the same kind of
     * flag as getUpload.
     */
    public boolean isUpload() {
        return upload;
    }

    public void setBloodDetailTimestamp(long bloodDetailTimestamp) {
        this.bloodDetailTimestamp = bloodDetailTimestamp;
    }

    public void setDBP(int DBP) {
        this.DBP = DBP;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSBP(int SBP) {
        this.SBP = SBP;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        // No equals or hashCode is defined, so two readings with identical fields are still
        // distinct objects in sets and maps.
        return "BloodDetailData{" +
                "id=" + id +
                ", bloodDetailTimestamp=" + bloodDetailTimestamp +
                ", timestamp=" + timestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", SBP=" + SBP +
                ", DBP=" + DBP +
                ", upload=" + upload +
                '}';
    }
}
