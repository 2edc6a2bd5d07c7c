/*
 * Holds one segment with begin and end time strings, an int sleepMode and an int sleepDuration,
 * behind plain accessors. The duration is stored apart from the two times, so nothing here keeps
 * it equal to the span between them.
 */
package com.pelrara.smartime2.http.bean;

public class ServerSleepDetailBean {
    private String beginTimes;
    private String endTimes;
    /**
     * An int with no named constants and no range check here, so this class gives its values no
     * meaning.
     */
    private int sleepMode;
    private int sleepDuration;

    public String getBeginTimes() {
        return beginTimes;
    }

    public String getEndTimes() {
        return endTimes;
    }

    public int getSleepDuration() {
        return sleepDuration;
    }

    public int getSleepMode() {
        return sleepMode;
    }

    public void setBeginTimes(String beginTimes) {
        this.beginTimes = beginTimes;
    }

    public void setEndTimes(String endTimes) {
        this.endTimes = endTimes;
    }

    public void setSleepDuration(int sleepDuration) {
        this.sleepDuration = sleepDuration;
    }

    public void setSleepMode(int sleepMode) {
        this.sleepMode = sleepMode;
    }

    /**
     * Prints the four fields in declared order.
     */
    @Override
    public String toString() {
        return "ServerSleepDetailBean{" +
                "beginTimes='" + beginTimes + '\'' +
                ", endTimes='" + endTimes + '\'' +
                ", sleepMode=" + sleepMode +
                ", sleepDuration=" + sleepDuration +
                '}';
    }
}
