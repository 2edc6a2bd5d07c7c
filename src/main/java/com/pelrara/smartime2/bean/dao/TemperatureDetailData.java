/*
 * Holds one temperature reading, body and shell, with its timestamps, date text and upload flag,
 * and orders readings so the largest timestamp comes first. TemperatureData.getTempDetailData
 * returns a list of these, fetched with its own detailTimestamp. Sorting that list therefore puts
 * the reading with the largest timestamp at index 0.
 */
package com.pelrara.smartime2.bean.dao;

/**
 * 详细的温度数据
 * @describe Detailed temperature data
 */
public class TemperatureDetailData implements Comparable<TemperatureDetailData> {
    private Long id;
    /**
     * Same-named counterpart of TemperatureData.detailTimestamp; only timestamp, not this field,
     * takes part in ordering.
     */
    private long detailTimestamp;
    private long timestamp;
    private String dateTimes;
    private double bodyTemp;
    private double shellTemp;
    private boolean upload;

    public TemperatureDetailData(Long id, long detailTimestamp, long timestamp,
                                 String dateTimes, double bodyTemp, double shellTemp,
                                 boolean upload) {
        this.id = id;
        this.detailTimestamp = detailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.bodyTemp = bodyTemp;
        this.shellTemp = shellTemp;
        this.upload = upload;
    }

    public TemperatureDetailData() {
    }

    public double getBodyTemp() {
        return this.bodyTemp;
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public long getDetailTimestamp() {
        return this.detailTimestamp;
    }

    public Long getId() {
        return this.id;
    }

    public double getShellTemp() {
        return this.shellTemp;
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

    public void setBodyTemp(double bodyTemp) {
        this.bodyTemp = bodyTemp;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setDetailTimestamp(long detailTimestamp) {
        this.detailTimestamp = detailTimestamp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setShellTemp(double shellTemp) {
        this.shellTemp = shellTemp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        // Quotes only dateTimes; numbers and the flag print bare.
        return "TemperatureDetailData{" +
                "id=" + id +
                ", detailTimestamp=" + detailTimestamp +
                ", timestamp=" + timestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", bodyTemp=" + bodyTemp +
                ", shellTemp=" + shellTemp +
                ", upload=" + upload +
                '}';
    }

    // Newest first
    @Override
    public int compareTo(TemperatureDetailData data) {
        // Arguments are swapped to reverse the natural order. For timestamps 100 and 200, the 100
        // reading's compareTo gives Long.compare(200, 100) = 1, so 200 sorts first. Long.compare
        // avoids the overflow a subtraction could hit. Equal timestamps return 0 although equals
        // is not overridden, so a TreeSet keeps just one of them. A null argument throws
        // NullPointerException.
        return Long.compare(data.timestamp, this.timestamp);
    }
}
