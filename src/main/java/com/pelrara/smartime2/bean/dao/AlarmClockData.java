/*
 * Holds one alarm entry as a set of strings plus an int and a boxed Long. Equality and hashing
 * both cover all nine fields, so two instances with the same contents match each other and land
 * together in hash-based collections. It implements Serializable, and every field type it uses
 * (String, Long and int) serializes with no extra code.
 */
package com.pelrara.smartime2.bean.dao;

import java.io.Serializable;
import java.util.Objects;

public class AlarmClockData implements Serializable {

    /**
     * Boxed, so it can be null; equals treats two null ids as matching, so instances that differ
     * only in having no id yet still compare equal.
     */
    private Long id;
    private String mac; //mac地址
    private int mid;
    /**
     * Held as a String here, while the blood records keep their upload flag as a boolean.
     */
    private String upload;
    private String time;
    private String type; //闹钟类型code
    private String cycle; //闹钟周期类型
    private String alarm_time; //闹钟时间
    private String remind; //提醒事项

    public AlarmClockData() {
    }

    /**
     * Stores the arguments as given, with no checks; the alarmTime parameter is written to the
     * alarm_time field.
     */
    public AlarmClockData(Long id, String mac, int mid, String upload, String time, String type, String cycle, String alarmTime, String remind) {
        this.id = id;
        this.mac = mac;
        this.mid = mid;
        this.upload = upload;
        this.time = time;
        this.type = type;
        this.cycle = cycle;
        this.alarm_time = alarmTime;
        this.remind = remind;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AlarmClockData.class != o.getClass()) {
            return false;
        }
        AlarmClockData data = (AlarmClockData) o;
        // The primitive mid is boxed by Objects.equals. Every other field is compared through
        // Objects.equals as well, so null fields match only null.
        return Objects.equals(this.mid, data.mid) &&
                Objects.equals(this.id, data.id) &&
                Objects.equals(this.mac, data.mac) &&
                Objects.equals(this.upload, data.upload) &&
                Objects.equals(this.time, data.time) &&
                Objects.equals(this.type, data.type) &&
                Objects.equals(this.cycle, data.cycle) &&
                Objects.equals(this.alarm_time, data.alarm_time) &&
                Objects.equals(this.remind, data.remind);
    }

    public String getAlarm_time() {
        return alarm_time;
    }

    public String getCycle() {
        return cycle;
    }

    public Long getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public int getMid() {
        return mid;
    }

    public String getRemind() {
        return remind;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUpload() {
        return upload;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects always get equal
        // hashes. If a setter changes one of these fields while the object is a HashMap key or is
        // in a HashSet, the object stays filed under its old hash.
        return Objects.hash(id, mac, mid, upload, time, type, cycle, alarm_time, remind);
    }

    public void setAlarm_time(String alarm_time) {
        this.alarm_time = alarm_time;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        // mid is an int but is printed in quotes like the string fields, so mid 5 shows as
        // mid='5'.
        return "AlarmClockData{" +
                "id=" + id +
                ", mac='" + mac + '\'' +
                ", mid='" + mid + '\'' +
                ", upload='" + upload + '\'' +
                ", time='" + time + '\'' +
                ", type='" + type + '\'' +
                ", cycle='" + cycle + '\'' +
                ", alarm_time='" + alarm_time + '\'' +
                ", remind='" + remind + '\'' +
                '}';
    }
}
