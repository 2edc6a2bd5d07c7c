/*
 * Holds one heart reading: its own timestamp and date string, a heart value, an upload flag and a
 * detailTimestamp field named like the key HeartData passes to its detail query. Readings sort by
 * timestamp.
 */
package com.pelrara.smartime2.bean.dao;

public class HeartDetailData implements Comparable<HeartDetailData> {
    private Long id;
    private long detailTimestamp;
    private long timestamp;
    private String dateTimes;
    private int heart;
    private boolean upload;

    public HeartDetailData(Long id, long detailTimestamp, long timestamp, String dateTimes, int heart, boolean upload) {
        this.id = id;
        this.detailTimestamp = detailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.heart = heart;
        this.upload = upload;
    }

    public HeartDetailData() {
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public long getDetailTimestamp() {
        return this.detailTimestamp;
    }

    public int getHeart() {
        return this.heart;
    }

    public Long getId() {
        return this.id;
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

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setDetailTimestamp(long detailTimestamp) {
        this.detailTimestamp = detailTimestamp;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String toString() {
        return "HeartDetailData{id=" + this.id + ", detailTimestamp=" + this.detailTimestamp + ", timestamp=" + this.timestamp + ", dateTimes='" + this.dateTimes + "', heart=" + this.heart + ", upload=" + this.upload + '}';
    }

    /**
     * Sorts ascending by timestamp, and Long.compare avoids the overflow that subtracting two
     * longs could give. equals is not overridden, so two different readings with the same
     * timestamp compare as 0 yet are not equal, and a TreeSet would keep only one of them.
     */
    public int compareTo(HeartDetailData o) {
        return Long.compare(this.timestamp, o.timestamp);
    }
}
