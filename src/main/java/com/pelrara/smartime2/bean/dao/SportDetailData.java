/*
 * Holds one sport session as a plain mutable record: summary figures such as distance, speed,
 * calorie, pace, stride, heart and pause counts, a set of per-metric detail series kept as
 * strings, an upload flag and icon references. It can be built in one step through the all-field
 * constructor, whose parameter order follows the field order, or built empty and filled through
 * setters. No method computes, checks or links values. Every getter returns the stored field and
 * every setter overwrites it, so any meaning or consistency between fields comes from the code
 * that fills the record.
 */
package com.pelrara.smartime2.bean.dao;

/**
 * 运动详情
 * @describe Sport data
 */
public class SportDetailData {
    /**
     * Boxed so it can hold null, which is what the no-arg constructor leaves. The primitive fields
     * below start at 0 or false and the other String fields at null.
     */
    private Long id;
    private String mac;
    private int mid;
    // 平均距离
    private double distance;
    // 运动时间
    private long sportTimes;
    /**
     * Date and time kept as text; nothing here parses it or keeps it in step with sportTimes.
     */
    private String dateTimes;
    /**
     * sportType and deviceType are plain int codes. This class gives none of their values a
     * meaning and accepts any int.
     */
    private int sportType;
    private int deviceType;
    // 平均速度
    private double speed;
    // 平均卡路里
    private double calorie;
    // 平均配速
    private int pace;
    // 运动时长
    private int duration;
    /**
     * A whole-number count stored as given; nothing ties it to distance or to the stepDetail
     * string.
     */
    private int stepNumber;
    // 平均步频
    private int cadence;
    // 平均步幅
    private int stride;
    // 最大步幅
    private int maxStride;
    // 最小步幅
    private int minStride;
    // 平均海拔
    private int altitude;
    // 平均心率
    private int heart;
    // 时停时长
    private int pauseTime;
    // 时停次数
    private int pauseNumber;
    /**
     * An int rather than a boolean. No value of it is given a meaning here, and nothing ties it to
     * whether the detail strings below are set.
     */
    private int hasDetail;
    /**
     * Each detail series is an opaque String whose format is set by whoever writes it. The getters
     * return it unparsed, and it may be null.
     */
    private String altitudeDetails;
    private String heartDetails;
    private String stepFrequencyDetails;
    private String strideDetails;
    private String paceDetails;
    private String calorieDetails;
    private String speedDetails;
    private String sportTrajectoryDetails;
    private String stepDetail;
    /**
     * Read through both getUpload and isUpload, which return this same value.
     */
    private boolean upload;
    /**
     * sportIcon and sportIconUrl are separate strings; neither is derived from the other or from
     * sportType.
     */
    private String sportIcon;
    private String sportIconUrl;

    /**
     * Assigns each argument to the field of the same name. Callers must pass all 34 values in
     * order. Adjacent arguments of the same type, such as altitudeDetails and heartDetails, still
     * compile if swapped, so their position matters.
     */
    public SportDetailData(Long id, String mac, int mid, double distance,
                           long sportTimes, String dateTimes, int sportType, int deviceType,
                           double speed, double calorie, int pace, int duration, int stepNumber,
                           int cadence, int stride, int maxStride, int minStride, int altitude,
                           int heart, int pauseTime, int pauseNumber, int hasDetail, String altitudeDetails,
                           String heartDetails, String stepFrequencyDetails, String strideDetails, String paceDetails,
                           String calorieDetails, String speedDetails, String sportTrajectoryDetails, String stepDetail,
                           boolean upload, String sportIcon, String sportIconUrl) {
        // Plain assignments with no checks: null strings, negative numbers and a null id are
        // stored unchanged.
        this.id = id;
        this.mac = mac;
        this.mid = mid;
        this.distance = distance;
        this.sportTimes = sportTimes;
        this.dateTimes = dateTimes;
        this.sportType = sportType;
        this.deviceType = deviceType;
        this.speed = speed;
        this.calorie = calorie;
        this.pace = pace;
        this.duration = duration;
        this.stepNumber = stepNumber;
        this.cadence = cadence;
        this.stride = stride;
        this.maxStride = maxStride;
        this.minStride = minStride;
        this.altitude = altitude;
        this.heart = heart;
        this.pauseTime = pauseTime;
        this.pauseNumber = pauseNumber;
        this.hasDetail = hasDetail;
        this.altitudeDetails = altitudeDetails;
        this.heartDetails = heartDetails;
        this.stepFrequencyDetails = stepFrequencyDetails;
        this.strideDetails = strideDetails;
        this.paceDetails = paceDetails;
        this.calorieDetails = calorieDetails;
        this.speedDetails = speedDetails;
        this.sportTrajectoryDetails = sportTrajectoryDetails;
        this.stepDetail = stepDetail;
        this.upload = upload;
        this.sportIcon = sportIcon;
        this.sportIconUrl = sportIconUrl;
    }

    /**
     * Leaves every field at its default so an instance can be filled through setters.
     */
    public SportDetailData() {
    }

    public int getAltitude() {
        return this.altitude;
    }

    public String getAltitudeDetails() {
        return this.altitudeDetails;
    }

    public int getCadence() {
        return this.cadence;
    }

    public double getCalorie() {
        return this.calorie;
    }

    public String getCalorieDetails() {
        return this.calorieDetails;
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public double getDistance() {
        return this.distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getHasDetail() {
        return this.hasDetail;
    }

    public int getHeart() {
        return this.heart;
    }

    public String getHeartDetails() {
        return this.heartDetails;
    }

    public Long getId() {
        return this.id;
    }

    public String getMac() {
        return this.mac;
    }

    public int getMaxStride() {
        return this.maxStride;
    }

    public int getMid() {
        return this.mid;
    }

    public int getMinStride() {
        return this.minStride;
    }

    public int getPace() {
        return this.pace;
    }

    public String getPaceDetails() {
        return this.paceDetails;
    }

    public int getPauseNumber() {
        return this.pauseNumber;
    }

    public int getPauseTime() {
        return this.pauseTime;
    }

    public double getSpeed() {
        return this.speed;
    }

    public String getSpeedDetails() {
        return this.speedDetails;
    }

    public String getSportIcon() {
        return this.sportIcon;
    }

    public String getSportIconUrl() {
        return this.sportIconUrl;
    }

    public long getSportTimes() {
        return this.sportTimes;
    }

    public String getSportTrajectoryDetails() {
        return this.sportTrajectoryDetails;
    }

    public int getSportType() {
        return this.sportType;
    }

    public String getStepDetail() {
        return this.stepDetail;
    }

    public String getStepFrequencyDetails() {
        return this.stepFrequencyDetails;
    }

    public int getStepNumber() {
        return this.stepNumber;
    }

    public int getStride() {
        return this.stride;
    }

    public String getStrideDetails() {
        return this.strideDetails;
    }

    public boolean getUpload() {
        return this.upload;
    }

    public boolean isUpload() {
        return this.upload;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public void setAltitudeDetails(String altitudeDetails) {
        this.altitudeDetails = altitudeDetails;
    }

    public void setCadence(int cadence) {
        this.cadence = cadence;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setCalorieDetails(String calorieDetails) {
        this.calorieDetails = calorieDetails;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHasDetail(int hasDetail) {
        this.hasDetail = hasDetail;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setHeartDetails(String heartDetails) {
        this.heartDetails = heartDetails;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMaxStride(int maxStride) {
        this.maxStride = maxStride;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setMinStride(int minStride) {
        this.minStride = minStride;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setPaceDetails(String paceDetails) {
        this.paceDetails = paceDetails;
    }

    public void setPauseNumber(int pauseNumber) {
        this.pauseNumber = pauseNumber;
    }

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setSpeedDetails(String speedDetails) {
        this.speedDetails = speedDetails;
    }

    public void setSportIcon(String sportIcon) {
        this.sportIcon = sportIcon;
    }

    public void setSportIconUrl(String sportIconUrl) {
        this.sportIconUrl = sportIconUrl;
    }

    public void setSportTimes(long sportTimes) {
        this.sportTimes = sportTimes;
    }

    public void setSportTrajectoryDetails(String sportTrajectoryDetails) {
        this.sportTrajectoryDetails = sportTrajectoryDetails;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStepDetail(String stepDetail) {
        this.stepDetail = stepDetail;
    }

    public void setStepFrequencyDetails(String stepFrequencyDetails) {
        this.stepFrequencyDetails = stepFrequencyDetails;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public void setStrideDetails(String strideDetails) {
        this.strideDetails = strideDetails;
    }

    /**
     * Only changes the in-memory flag; nothing in this class writes it back to storage.
     */
    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not. A null mac therefore
        // shows as mac='null' and a distance of 2.5 as distance=2.5. Every detail series is
        // printed in full, which can make the text long.
        return "SportDetailData{" +
                "id=" + id +
                ", mac='" + mac + '\'' +
                ", mid=" + mid +
                ", distance=" + distance +
                ", sportTimes=" + sportTimes +
                ", dateTimes='" + dateTimes + '\'' +
                ", sportType=" + sportType +
                ", deviceType=" + deviceType +
                ", speed=" + speed +
                ", calorie=" + calorie +
                ", pace=" + pace +
                ", duration=" + duration +
                ", stepNumber=" + stepNumber +
                ", cadence=" + cadence +
                ", stride=" + stride +
                ", maxStride=" + maxStride +
                ", minStride=" + minStride +
                ", altitude=" + altitude +
                ", heart=" + heart +
                ", pauseTime=" + pauseTime +
                ", pauseNumber=" + pauseNumber +
                ", hasDetail=" + hasDetail +
                ", altitudeDetails='" + altitudeDetails + '\'' +
                ", heartDetails='" + heartDetails + '\'' +
                ", stepFrequencyDetails='" + stepFrequencyDetails + '\'' +
                ", strideDetails='" + strideDetails + '\'' +
                ", paceDetails='" + paceDetails + '\'' +
                ", calorieDetails='" + calorieDetails + '\'' +
                ", speedDetails='" + speedDetails + '\'' +
                ", sportTrajectoryDetails='" + sportTrajectoryDetails + '\'' +
                ", stepDetail='" + stepDetail + '\'' +
                ", upload=" + upload +
                ", sportIcon='" + sportIcon + '\'' +
                ", sportIconUrl='" + sportIconUrl + '\'' +
                '}';
    }
}
