/*
 * Holds one heart-rate summary record (average, maximum, minimum and a single heart-rate value,
 * plus a MAC address, time fields and an upload flag) and attaches its detail rows only when they
 * are first asked for. Neither constructor fills the detail list. The first getHeartDetails call
 * passes detailTimestamp to the app database's heart detail DAO and caches what comes back in the
 * heartDetails field. setHeartDetails replaces or clears that cache, so detailTimestamp must be
 * set before the first load.
 */
package com.pelrara.smartime2.bean.dao;

import androidx.annotation.Keep;

import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;

import java.util.List;

public class HeartData {
    /**
     * Boxed Long, so unlike the primitive fields it can be null; the no-argument constructor
     * leaves it null.
     */
    private Long id;
    private int mid;
    /**
     * This is the value handed to the detail DAO's query. Changing it after the details are cached
     * does not reload them.
     */
    private long detailTimestamp;
    private String macAddress;
    private long timestamp;
    private String dateTimes;
    private int avgHeart;
    private int maxHeart;
    private int minHeart;
    private int heartRate;
    private boolean upload;

    public HeartData(Long id, int mid, long detailTimestamp, String macAddress, long timestamp, String dateTimes, int avgHeart, int maxHeart, int minHeart, int heartRate, boolean upload) {
        this.id = id;
        this.mid = mid;
        this.detailTimestamp = detailTimestamp;
        this.macAddress = macAddress;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.avgHeart = avgHeart;
        this.maxHeart = maxHeart;
        this.minHeart = minHeart;
        this.heartRate = heartRate;
        this.upload = upload;
    }

    public HeartData() {
    }

    public int getAvgHeart() {
        return this.avgHeart;
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public long getDetailTimestamp() {
        return this.detailTimestamp;
    }

    @Keep
    public List<HeartDetailData> getHeartDetails() {
        if (this.heartDetails == null) {
            this.heartDetails = AppDatabase.getInstance(LotusApplication.getInstance()).heartDetailDao().query(this.detailTimestamp);
        }
        return this.heartDetails;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public Long getId() {
        return this.id;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public int getMaxHeart() {
        return this.maxHeart;
    }

    public int getMid() {
        return this.mid;
    }

    public int getMinHeart() {
        return this.minHeart;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean getUpload() {
        return this.upload;
    }

    public boolean isUpload() {
        return this.upload;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setDetailTimestamp(long detailTimestamp) {
        this.detailTimestamp = detailTimestamp;
    }

    /**
     * Passing null clears the cache, so the next getHeartDetails call queries again. A non-null
     * list is handed back as is, with no database query.
     */
    public void setHeartDetails(List<HeartDetailData> heartDetails) {
        this.heartDetails = heartDetails;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String toString() {
        // Reads the heartDetails field rather than the getter, so printing never triggers a query
        // and shows null until the details are loaded.
        return "HeartData{id=" + this.id + ", mid=" + this.mid + ", detailTimestamp=" + this.detailTimestamp + ", macAddress='" + this.macAddress + "', timestamp=" + this.timestamp + ", dateTimes='" + this.dateTimes + "', avgHeart=" + this.avgHeart + ", maxHeart=" + this.maxHeart + ", minHeart=" + this.minHeart + ", heartRate=" + this.heartRate + ", upload=" + this.upload + ", heartDetails=" + this.heartDetails + '}';
    }

    private List<HeartDetailData> heartDetails;
}
