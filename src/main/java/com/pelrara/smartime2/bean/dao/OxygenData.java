/*
 * Holds one blood-oxygen summary record (maximum, minimum, average and a single oxygen value, with
 * a MAC address, time fields and an upload flag) and loads its detail rows on demand. The
 * constructors never fill the detail list. The first getOxygenDetailDataList call passes
 * oxygenDetailTimestamp to the app database's oxygen detail DAO and caches the result in
 * oxygenDetailDataList. setOxygenDetailDataList replaces or clears that cache, so set the detail
 * timestamp before anything reads the list.
 */
package com.pelrara.smartime2.bean.dao;

import androidx.annotation.Keep;

import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;

import java.util.List;

public class OxygenData {
    /**
     * Boxed Long, so it can be null; the no-argument constructor leaves it null.
     */
    private Long id;
    private int mid;
    /**
     * This key is passed to the oxygen detail DAO's query. Changing it after the list is cached
     * does not reload the list.
     */
    private long oxygenDetailTimestamp;
    private String macAddress;
    private long timestamp;
    private String dateTimes;
    private int maxOxygen;
    private int minOxygen;
    private int avgOxygen;
    private int oxygen;
    /**
     * getUpload and isUpload both return this same flag.
     */
    private boolean upload;

    public OxygenData(Long id, int mid, long oxygenDetailTimestamp, String macAddress, long timestamp, String dateTimes, int maxOxygen, int minOxygen, int avgOxygen, int oxygen, boolean upload) {
        this.id = id;
        this.mid = mid;
        this.oxygenDetailTimestamp = oxygenDetailTimestamp;
        this.macAddress = macAddress;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.maxOxygen = maxOxygen;
        this.minOxygen = minOxygen;
        this.avgOxygen = avgOxygen;
        this.oxygen = oxygen;
        this.upload = upload;
    }

    public OxygenData() {
    }

    public int getAvgOxygen() {
        return this.avgOxygen;
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public Long getId() {
        return this.id;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public int getMaxOxygen() {
        return this.maxOxygen;
    }

    public int getMid() {
        return this.mid;
    }

    public int getMinOxygen() {
        return this.minOxygen;
    }

    public int getOxygen() {
        return this.oxygen;
    }

    @Keep
    public List<OxygenDetailData> getOxygenDetailDataList() {
        if (this.oxygenDetailDataList == null) {
            this.oxygenDetailDataList = AppDatabase.getInstance(LotusApplication.getInstance()).oxygenDetailDao().query(this.oxygenDetailTimestamp);
        }
        return this.oxygenDetailDataList;
    }

    public long getOxygenDetailTimestamp() {
        return this.oxygenDetailTimestamp;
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

    public void setAvgOxygen(int avgOxygen) {
        this.avgOxygen = avgOxygen;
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

    public void setMaxOxygen(int maxOxygen) {
        this.maxOxygen = maxOxygen;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    /**
     * Setting null forces a fresh query on the next getOxygenDetailDataList call. Any other list
     * is returned as given, without touching the database.
     */
    public void setOxygenDetailDataList(List<OxygenDetailData> oxygenDetailDataList) {
        this.oxygenDetailDataList = oxygenDetailDataList;
    }

    public void setOxygenDetailTimestamp(long oxygenDetailTimestamp) {
        this.oxygenDetailTimestamp = oxygenDetailTimestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String toString() {
        // Uses the oxygenDetailDataList field, not its getter, so logging never starts a database
        // query and prints null before the list is loaded.
        return "OxygenData{id=" + this.id + ", mid=" + this.mid + ", oxygenDetailTimestamp=" + this.oxygenDetailTimestamp + ", macAddress='" + this.macAddress + "', timestamp=" + this.timestamp + ", dateTimes='" + this.dateTimes + "', maxOxygen=" + this.maxOxygen + ", minOxygen=" + this.minOxygen + ", oxygen=" + this.oxygen + ", upload=" + this.upload + ", oxygenDetailDataList=" + this.oxygenDetailDataList + '}';
    }

    private List<OxygenDetailData> oxygenDetailDataList;
}
