/*
 * Holds one record of timestamps, a uid, max, min and average values as doubles, a second set of
 * max, min and average shell values, a details string and a dateTime. The two sets of values are
 * stored independently. There is no toString override, so printing an instance uses
 * Object.toString, which shows the class name and a hash rather than the field values, unlike the
 * other beans here.
 */
package com.pelrara.smartime2.http.bean;

public class ServerTempBean {
  private String createTime;
  private String updateTime;
  private int uid;
  /**
   * Doubles default to 0.0 when unset. No ordering between min, avg and max is enforced.
   */
  private double max;
  private double min;
  private double avg;
  /**
   * Set separately from max, min and avg, and nothing links the two sets of values.
   */
  private double maxShellTemp;
  private double minShellTemp;
  private double avgShellTemp;
  /**
   * An opaque string that this class does not parse or compare with the summary values.
   */
  private String details;
  private String dateTime;

  // Getter Methods

  public double getAvg() {
    return avg;
  }

  public double getAvgShellTemp() {
    return avgShellTemp;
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

  public double getMax() {
    return max;
  }

  public double getMaxShellTemp() {
    return maxShellTemp;
  }

  public double getMin() {
    return min;
  }

  public double getMinShellTemp() {
    return minShellTemp;
  }

  public int getUid() {
    return uid;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  // Setter Methods

  public void setAvg(double avg) {
    this.avg = avg;
  }

  public void setAvgShellTemp(double avgShellTemp) {
    this.avgShellTemp = avgShellTemp;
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

  public void setMax(double max) {
    this.max = max;
  }

  public void setMaxShellTemp(double maxShellTemp) {
    this.maxShellTemp = maxShellTemp;
  }

  public void setMin(double min) {
    this.min = min;
  }

  public void setMinShellTemp(double minShellTemp) {
    this.minShellTemp = minShellTemp;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }
}
