/*
 * Holds one sleep record: timestamps, a uid, fall-asleep and awake times as strings, light, deep
 * and awake durations and an awake count as ints, a details string and a dateTime. The class
 * computes nothing, so any total must be summed outside it. For example, lightDuration 240,
 * deepDuration 120 and awakeDuration 30 add up to 390 in whatever unit the values carry.
 */
package com.pelrara.smartime2.http.bean;

public class ServerSleepBean {
    private String createTime;
    private String updateTime;
    private int uid;
    /**
     * Both times are strings with no parsing, so nothing checks that awakeTime comes after
     * fallSleepTime.
     */
    private String fallSleepTime;
    private String awakeTime;
    /**
     * The durations are ints defaulting to 0, and this class does not fix their unit.
     */
    private int lightDuration;
    private int deepDuration;
    private int awakeDuration;
    /**
     * Set on its own and not derived from awakeDuration or details.
     */
    private int awakeCount;
    /**
     * Kept as a string. This class does not turn it into ServerSleepDetailBean or any other type.
     */
    private String details;
    private String dateTime;

    // Getter Methods

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getAwakeDuration() {
        return awakeDuration;
    }

    public String getAwakeTime() {
        return awakeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getDeepDuration() {
        return deepDuration;
    }

    public String getDetails() {
        return details;
    }

    public String getFallSleepTime() {
        return fallSleepTime;
    }

    public int getLightDuration() {
        return lightDuration;
    }

    public int getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    // Setter Methods

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public void setAwakeDuration(int awakeDuration) {
        this.awakeDuration = awakeDuration;
    }

    public void setAwakeTime(String awakeTime) {
        this.awakeTime = awakeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDeepDuration(int deepDuration) {
        this.deepDuration = deepDuration;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setFallSleepTime(String fallSleepTime) {
        this.fallSleepTime = fallSleepTime;
    }

    public void setLightDuration(int lightDuration) {
        this.lightDuration = lightDuration;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Prints every field in declared order, quoting the string fields.
     */
    @Override
    public String toString() {
        return "ServerSleepBean{" +
                "createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", uid=" + uid +
                ", fallSleepTime='" + fallSleepTime + '\'' +
                ", awakeTime='" + awakeTime + '\'' +
                ", lightDuration=" + lightDuration +
                ", deepDuration=" + deepDuration +
                ", awakeDuration=" + awakeDuration +
                ", awakeCount=" + awakeCount +
                ", details='" + details + '\'' +
                ", dateTime='" + dateTime + '\'' +
                '}';
    }
}
