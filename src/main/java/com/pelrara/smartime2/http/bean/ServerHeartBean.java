/*
 * Holds one record with int max, min and avg readings, along with creation and update timestamps,
 * a uid, a details string and a dateTime. Its fields and accessors match ServerOxygenBean field
 * for field. Nothing is computed or validated.
 */
package com.pelrara.smartime2.http.bean;

public class ServerHeartBean {
  private String createTime;
  private String updateTime;
  private int uid;
  /**
   * These ints default to 0. Nothing keeps min at or below avg, or avg at or below max.
   */
  private int max;
  private int min;
  private int avg;
  /**
   * Kept as a raw string, and never parsed or checked against max, min or avg here.
   */
  private String details;
  private String dateTime;

  public int getAvg() {
    return avg;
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

  public int getMax() {
    return max;
  }

  public int getMin() {
    return min;
  }

  public int getUid() {
    return uid;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setAvg(int avg) {
    this.avg = avg;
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

  public void setMax(int max) {
    this.max = max;
  }

  public void setMin(int min) {
    this.min = min;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  /**
   * Lists fields in declared order, quoting only the string fields.
   */
  @Override
  public String toString() {
    return "ServerHeartBean{" +
            "createTime='" + createTime + '\'' +
            ", updateTime='" + updateTime + '\'' +
            ", uid=" + uid +
            ", max=" + max +
            ", min=" + min +
            ", avg=" + avg +
            ", details='" + details + '\'' +
            ", dateTime='" + dateTime + '\'' +
            '}';
  }
}
