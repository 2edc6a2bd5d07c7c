/*
 * Represents one blood pressure record for a device: SBP and DBP maximum, minimum and average, an
 * upload flag, and a list of detail readings. The constructors do not fill in the readings.
 * Instead, getBloodDetails loads them on first use from the app database reached through
 * AppDatabase.getInstance, querying by bloodDetailTimestamp, and caches the list in the object. A
 * caller that already holds the readings can hand them in through setBloodDetails and skip the
 * query.
 */
package com.pelrara.smartime2.bean.dao;

import androidx.annotation.Keep;

import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;

import java.util.List;

public class BloodData {

    private Long id;

    private int mid;

    /**
     * This is the only argument passed to bloodDetailDao().query, so it decides which readings
     * getBloodDetails loads; BloodDetailData carries a field of the same name.
     */
    private long bloodDetailTimestamp;

    private String dateTimes;

    private String macAddress;

    private long timestamp;

    private int maxSBP;
    private int minSBP;
    private int avgSBP;

    private int maxDBP;
    private int minDBP;
    private int avgDBP;

    private boolean upload;

    /**
     * Left null by both constructors, and stays null until setBloodDetails or the first
     * getBloodDetails call fills it.
     */
    private List<BloodDetailData> bloodDetails;

    /**
     * Does not take a detail list; bloodDetails stays null until it is loaded or set.
     */
    public BloodData(Long id, int mid, long bloodDetailTimestamp, String dateTimes, String macAddress, long timestamp, int maxSBP, int minSBP, int avgSBP, int maxDBP, int minDBP, int avgDBP, boolean upload) {
        this.id = id;
        this.mid = mid;
        this.bloodDetailTimestamp = bloodDetailTimestamp;
        this.dateTimes = dateTimes;
        this.macAddress = macAddress;
        this.timestamp = timestamp;
        this.maxSBP = maxSBP;
        this.minSBP = minSBP;
        this.avgSBP = avgSBP;
        this.maxDBP = maxDBP;
        this.minDBP = minDBP;
        this.avgDBP = avgDBP;
        this.upload = upload;
    }

    public BloodData() {
    }

    public int getAvgDBP() {
        return avgDBP;
    }

    public int getAvgSBP() {
        return avgSBP;
    }

    public long getBloodDetailTimestamp() {
        return bloodDetailTimestamp;
    }

    @Keep
    public List<BloodDetailData> getBloodDetails() {
        // Null marks the list as not loaded. The query runs only while the field is null, and any
        // non-null result, including an empty list, is cached. Later calls return that cached list
        // even if bloodDetailTimestamp has changed since.
        if (bloodDetails == null) {
            // Uses the application-wide instance, so the caller needs no Context, and the query
            // runs on whichever thread calls the getter.
            AppDatabase appDatabase = AppDatabase.getInstance(LotusApplication.getInstance());
            bloodDetails = appDatabase.bloodDetailDao().query(bloodDetailTimestamp);
        }
        return bloodDetails;
    }

    public String getDateTimes() {
        return dateTimes;
    }

    public Long getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getMaxDBP() {
        return maxDBP;
    }

    public int getMaxSBP() {
        return maxSBP;
    }

    public int getMid() {
        return mid;
    }

    public int getMinDBP() {
        return minDBP;
    }

    public int getMinSBP() {
        return minSBP;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean getUpload() {
        return upload;
    }

    public void setAvgDBP(int avgDBP) {
        this.avgDBP = avgDBP;
    }

    public void setAvgSBP(int avgSBP) {
        this.avgSBP = avgSBP;
    }

    public void setBloodDetailTimestamp(long bloodDetailTimestamp) {
        this.bloodDetailTimestamp = bloodDetailTimestamp;
    }

    /**
     * Replaces the cached list; passing null makes the next getBloodDetails call query the
     * database again.
     */
    public void setBloodDetails(List<BloodDetailData> bloodDetails) {
        this.bloodDetails = bloodDetails;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMaxDBP(int maxDBP) {
        this.maxDBP = maxDBP;
    }

    public void setMaxSBP(int maxSBP) {
        this.maxSBP = maxSBP;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setMinDBP(int minDBP) {
        this.minDBP = minDBP;
    }

    public void setMinSBP(int minSBP) {
        this.minSBP = minSBP;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        // Reads the bloodDetails field directly rather than calling getBloodDetails, so printing
        // never triggers a database query and shows null when the list has not been loaded.
        return "BloodData{" +
                "id=" + id +
                ", mid=" + mid +
                ", bloodDetailTimestamp=" + bloodDetailTimestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", timestamp=" + timestamp +
                ", maxSBP=" + maxSBP +
                ", minSBP=" + minSBP +
                ", avgSBP=" + avgSBP +
                ", maxDBP=" + maxDBP +
                ", minDBP=" + minDBP +
                ", avgDBP=" + avgDBP +
                ", upload=" + upload +
                ", bloodDetails=" + bloodDetails +
                '}';
    }
}
