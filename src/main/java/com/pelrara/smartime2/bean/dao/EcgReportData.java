package com.pelrara.smartime2.bean.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class EcgReportData {

    @Id(autoincrement = true)
    private Long id;
    private int mid;
    private String macAddress;
    private long timestamp;//时间戳
    private String dateTimes;//日期时间
    private int avgHeart;//心率平均值
    private int height;//身高
    private int weight;//体重
    private String details;
    private boolean upload;//是否已上传

    public EcgReportData() {
    }

    @Generated(hash = 476467880)
    public EcgReportData(Long id, int mid, String macAddress, long timestamp,
                         String dateTimes, int avgHeart, int height, int weight, String details,
                         boolean upload) {
        this.id = id;
        this.mid = mid;
        this.macAddress = macAddress;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.avgHeart = avgHeart;
        this.height = height;
        this.weight = weight;
        this.details = details;
        this.upload = upload;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMid() {
        return this.mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public int getAvgHeart() {
        return this.avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getDetails() {
        return this.details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public boolean getUpload() {
        return this.upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isUpload() {
        return this.upload;
    }


    @Override
    public String toString() {
        return "EcgReportData{" +
                "id=" + id +
                ", mid=" + mid +
                ", macAddress='" + macAddress + '\'' +
                ", timestamp=" + timestamp +
                ", dateTimes='" + dateTimes + '\'' +
                ", avgHeart=" + avgHeart +
                ", height=" + height +
                ", weight=" + weight +
                ", details=" + details +
                ", upload=" + upload +
                '}';
    }

}
