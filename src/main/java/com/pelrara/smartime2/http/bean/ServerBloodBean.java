/*
 * Holds one blood-pressure record: creation and update timestamps, a uid, max, min and average
 * values for SBP and DBP, a details string and a dateTime. All values are plain strings or ints
 * behind getters and setters. The class computes nothing. The summary figures are stored as given,
 * and nothing ties them to the contents of details.
 */
package com.pelrara.smartime2.http.bean;

public class ServerBloodBean {
    /**
     * Timestamps are strings with no parsing, so their format is whatever the setter received.
     */
    private String createTime;
    private String updateTime;
    private int uid;
    /**
     * The six pressure figures are ints that default to 0 when unset, so here a 0 cannot be told
     * apart from a value that was never set. No check keeps min at or below avg at or below max.
     */
    private int maxSBP;
    private int minSBP;
    private int avgSBP;
    private int maxDBP;
    private int minDBP;
    private int avgDBP;
    /**
     * An opaque string. This class neither parses it nor checks it against the summary figures.
     */
    private String details;
    private String dateTime;

    // Getter Methods

    public int getAvgDBP() {
        return avgDBP;
    }

    public int getAvgSBP() {
        return avgSBP;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDetails() {
        return details;
    }

    public int getMaxDBP() {
        return maxDBP;
    }

    public int getMaxSBP() {
        return maxSBP;
    }

    public int getMinDBP() {
        return minDBP;
    }

    public int getMinSBP() {
        return minSBP;
    }

    public int getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    // Setter Methods

    public void setAvgDBP(int avgDBP) {
        this.avgDBP = avgDBP;
    }

    public void setAvgSBP(int avgSBP) {
        this.avgSBP = avgSBP;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setMaxDBP(int maxDBP) {
        this.maxDBP = maxDBP;
    }

    public void setMaxSBP(int maxSBP) {
        this.maxSBP = maxSBP;
    }

    public void setMinDBP(int minDBP) {
        this.minDBP = minDBP;
    }

    public void setMinSBP(int minSBP) {
        this.minSBP = minSBP;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Prints string fields in single quotes and int fields bare, and a null string prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "ServerBloodBean{" +
                "createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", uid=" + uid +
                ", maxSBP=" + maxSBP +
                ", minSBP=" + minSBP +
                ", avgSBP=" + avgSBP +
                ", maxDBP=" + maxDBP +
                ", minDBP=" + minDBP +
                ", avgDBP=" + avgDBP +
                ", details='" + details + '\'' +
                ", dateTime='" + dateTime + '\'' +
                '}';
    }
}
