/*
 * Holds one sleep segment: begin and end times as long values alongside their string forms, an int
 * sleepBeginMode, a stored duration, an upload flag and a sleepDetailTimestamp field named like
 * the key SleepData passes to its detail query. It defines no ordering or equality of its own, so
 * Object identity applies.
 */
package com.pelrara.smartime2.bean.dao;

public class SleepDetailData {
    /**
     * Boxed Long, so it can be null; the no-argument constructor leaves it null.
     */
    private Long id;
    private long sleepDetailTimestamp;
    /**
     * beginTime and beginDateTimes are set separately, and the same holds for endTime and
     * endDateTimes; nothing here keeps a string in step with its long value.
     */
    private long beginTime;
    private String beginDateTimes;
    private int sleepBeginMode;// 入睡模式
    private long endTime;
    private String endDateTimes;
    /**
     * Stored as given, not derived from endTime minus beginTime. It is a long here, while
     * SleepData's durations are int.
     */
    private long sleepDuration;
    private boolean upload;

    /**
     * The arguments are positional: the begin pair comes before sleepBeginMode and the end pair
     * after it, so swapping beginTime and endTime at a call site still compiles.
     */
    public SleepDetailData(Long id, long sleepDetailTimestamp, long beginTime, String beginDateTimes, int sleepBeginMode, long endTime, String endDateTimes, long sleepDuration, boolean upload) {
        this.id = id;
        this.sleepDetailTimestamp = sleepDetailTimestamp;
        this.beginTime = beginTime;
        this.beginDateTimes = beginDateTimes;
        this.sleepBeginMode = sleepBeginMode;
        this.endTime = endTime;
        this.endDateTimes = endDateTimes;
        this.sleepDuration = sleepDuration;
        this.upload = upload;
    }

    public SleepDetailData() {
    }

    public String getBeginDateTimes() {
        return this.beginDateTimes;
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public String getEndDateTimes() {
        return this.endDateTimes;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public Long getId() {
        return this.id;
    }

    public int getSleepBeginMode() {
        return this.sleepBeginMode;
    }

    public long getSleepDetailTimestamp() {
        return this.sleepDetailTimestamp;
    }

    public long getSleepDuration() {
        return this.sleepDuration;
    }

    public boolean getUpload() {
        return this.upload;
    }

    /**
     * Returns the same flag as getUpload.
     */
    public boolean isUpload() {
        return this.upload;
    }

    public void setBeginDateTimes(String beginDateTimes) {
        this.beginDateTimes = beginDateTimes;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndDateTimes(String endDateTimes) {
        this.endDateTimes = endDateTimes;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSleepBeginMode(int sleepBeginMode) {
        this.sleepBeginMode = sleepBeginMode;
    }

    public void setSleepDetailTimestamp(long sleepDetailTimestamp) {
        this.sleepDetailTimestamp = sleepDetailTimestamp;
    }

    public void setSleepDuration(long sleepDuration) {
        this.sleepDuration = sleepDuration;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String toString() {
        return "SleepDetailData{id=" + this.id + ", sleepDetailTimestamp=" + this.sleepDetailTimestamp + ", beginTime=" + this.beginTime + ", beginDateTimes='" + this.beginDateTimes + "', sleepBeginMode=" + this.sleepBeginMode + ", endTime=" + this.endTime + ", endDateTimes='" + this.endDateTimes + "', sleepDuration=" + this.sleepDuration + ", upload=" + this.upload + '}';
    }
}
