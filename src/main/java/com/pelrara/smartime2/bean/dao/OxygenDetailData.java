/*
 * Holds one blood-oxygen reading: a timestamp and its date string, an oxygen value, an upload flag
 * and an oxygenDetailTimestamp field named like the key OxygenData passes to its detail query.
 */
package com.pelrara.smartime2.bean.dao;

/**
 * Unlike HeartDetailData it does not implement Comparable, so sorting a list of these needs an
 * explicit Comparator, for example one on getTimestamp.
 */
public class OxygenDetailData {
    private Long id;
    /**
     * The numeric timestamp and the dateTimes string are stored separately; nothing here keeps
     * them in step.
     */
    private long oxygenDetailTimestamp;
    private long timestamp;
    private String dateTimes;
    private int oxygen;
    private boolean upload;

    public OxygenDetailData(Long id, long oxygenDetailTimestamp, long timestamp, String dateTimes, int oxygen, boolean upload) {
        this.id = id;
        this.oxygenDetailTimestamp = oxygenDetailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.oxygen = oxygen;
        this.upload = upload;
    }

    public OxygenDetailData() {
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public Long getId() {
        return this.id;
    }

    public int getOxygen() {
        return this.oxygen;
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

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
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
        return "OxygenDetailData{id=" + this.id + ", oxygenDetailTimestamp=" + this.oxygenDetailTimestamp + ", timestamp=" + this.timestamp + ", dateTimes='" + this.dateTimes + "', oxygen=" + this.oxygen + ", upload=" + this.upload + '}';
    }
}
