/*
 * Holds one record with int max, min and avg readings, along with timestamps, a uid, a details
 * string and a dateTime. Its field set matches ServerHeartBean field for field. Every accessor
 * only reads or writes its field, so no derived value exists.
 */
package com.pelrara.smartime2.http.bean;

public class ServerOxygenBean {
  private String createTime;
  private String updateTime;
  private int uid;
  /**
   * Stored independently, with no ordering check. An unset value reads as 0.
   */
  private int max;
  private int min;
  private int avg;
  /**
   * An opaque string that this class does not parse.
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
   * Prints every field in declared order, with null strings shown as 'null'.
   */
  @Override
  public String toString() {
    return "ServerOxygenBean{" +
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
