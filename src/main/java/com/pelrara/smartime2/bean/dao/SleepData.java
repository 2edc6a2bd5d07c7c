/*
 * Holds one night's sleep summary: a MAC address, a timestamp with its date string, when sleep
 * began and ended, deep, light and awake durations, an awake count, a total duration and an upload
 * flag. The segment rows are loaded on demand. The first getSleepDetails call passes
 * sleepDetailTimestamp to the app database's sleep detail DAO and caches the returned list in
 * sleepDetails, and setSleepDetails overwrites or clears that cache. Every value is stored exactly
 * as the caller supplies it; the class derives nothing from the others.
 */
package com.pelrara.smartime2.bean.dao;

import androidx.annotation.Keep;

import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;

import java.util.List;

public class SleepData {
    /**
     * Boxed Long, so it can be null; the no-argument constructor leaves it null.
     */
    private Long id;
    private int mid;
    private String macAddress;
    /**
     * The numeric timestamp and the dateTimes string are set independently; nothing here keeps
     * them consistent.
     */
    private long timestamp;
    private String dateTimes;
    private String fallSleepTime;// 入睡时间
    private int deepSleepDuration;// 深度睡眠时长
    private int lightSleepDuration;// 轻度睡眠时长
    private int awakeDuration;// 清醒时长
    private String awakeTime;// 醒来时间
    private int awakeCount;// 唤醒次数
    /**
     * Not computed from the deep, light and awake durations; whatever the caller passes is kept as
     * is.
     */
    private int totalSleepDuration;// 总睡眠时长
    /**
     * This key is passed to the sleep detail DAO's query. Changing it after sleepDetails is cached
     * does not reload the segments.
     */
    private long sleepDetailTimestamp;
    private boolean upload;

    public SleepData(Long id, int mid, String macAddress, long timestamp, String dateTimes, String fallSleepTime, int deepSleepDuration, int lightSleepDuration, int awakeDuration, String awakeTime, int awakeCount, int totalSleepDuration, long sleepDetailTimestamp, boolean upload) {
        this.id = id;
        this.mid = mid;
        this.macAddress = macAddress;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.fallSleepTime = fallSleepTime;
        this.deepSleepDuration = deepSleepDuration;
        this.lightSleepDuration = lightSleepDuration;
        this.awakeDuration = awakeDuration;
        this.awakeTime = awakeTime;
        this.awakeCount = awakeCount;
        this.totalSleepDuration = totalSleepDuration;
        this.sleepDetailTimestamp = sleepDetailTimestamp;
        this.upload = upload;
    }

    public SleepData() {
    }

    public int getAwakeCount() {
        return this.awakeCount;
    }

    public int getAwakeDuration() {
        return this.awakeDuration;
    }

    public String getAwakeTime() {
        return this.awakeTime;
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public int getDeepSleepDuration() {
        return this.deepSleepDuration;
    }

    public String getFallSleepTime() {
        return this.fallSleepTime;
    }

    public Long getId() {
        return this.id;
    }

    public int getLightSleepDuration() {
        return this.lightSleepDuration;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public int getMid() {
        return this.mid;
    }

    public long getSleepDetailTimestamp() {
        return this.sleepDetailTimestamp;
    }

    @Keep
    public List<SleepDetailData> getSleepDetails() {
        if (this.sleepDetails == null) {
            this.sleepDetails = AppDatabase.getInstance(LotusApplication.getInstance()).sleepDetailDao().query(this.sleepDetailTimestamp);
        }
        return this.sleepDetails;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getTotalSleepDuration() {
        return this.totalSleepDuration;
    }

    public boolean getUpload() {
        return this.upload;
    }

    public boolean isUpload() {
        return this.upload;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public void setAwakeDuration(int awakeDuration) {
        this.awakeDuration = awakeDuration;
    }

    public void setAwakeTime(String awakeTime) {
        this.awakeTime = awakeTime;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setDeepSleepDuration(int deepSleepDuration) {
        this.deepSleepDuration = deepSleepDuration;
    }

    public void setFallSleepTime(String fallSleepTime) {
        this.fallSleepTime = fallSleepTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLightSleepDuration(int lightSleepDuration) {
        this.lightSleepDuration = lightSleepDuration;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setSleepDetailTimestamp(long sleepDetailTimestamp) {
        this.sleepDetailTimestamp = sleepDetailTimestamp;
    }

    /**
     * Setting null makes the next getSleepDetails call query the database again. Any non-null list
     * is returned unchanged, with no query.
     */
    public void setSleepDetails(List<SleepDetailData> sleepDetails) {
        this.sleepDetails = sleepDetails;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalSleepDuration(int totalSleepDuration) {
        this.totalSleepDuration = totalSleepDuration;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String toString() {
        // Reads the sleepDetails field directly, so printing does not trigger a query and shows
        // null until the segments are loaded.
        return "SleepData{id=" + this.id + ", mid=" + this.mid + ", macAddress='" + this.macAddress + "', timestamp=" + this.timestamp + ", dateTimes='" + this.dateTimes + "', fallSleepTime='" + this.fallSleepTime + "', deepSleepDuration=" + this.deepSleepDuration + ", lightSleepDuration=" + this.lightSleepDuration + ", awakeDuration=" + this.awakeDuration + ", awakeTime='" + this.awakeTime + "', awakeCount=" + this.awakeCount + ", totalSleepDuration=" + this.totalSleepDuration + ", sleepDetailTimestamp=" + this.sleepDetailTimestamp + ", sleepDetails=" + this.sleepDetails + ", upload=" + this.upload + '}';
    }

    private List<SleepDetailData> sleepDetails;
}
