/*
 * Holds one temperature summary: current body and shell readings with their average, max and min,
 * plus timestamps, date text and an upload flag. The finer readings are not passed to the
 * constructor. Instead, getTempDetailData queries them from the app database on first use with
 * detailTimestamp and keeps the list on the instance until setTempDetailData replaces it.
 * Everything else is stored and returned without checks or derivation, so the averages and bounds
 * hold whatever the filling code put there.
 */
package com.pelrara.smartime2.bean.dao;

import androidx.annotation.Keep;

import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;

import java.util.List;

/**
 * 温度详情
 * @describe detail temperature data
 */
public class TemperatureData {
    private Long id;
    private int mid;
    private String macAddress;
    /**
     * Argument of the temperature-detail query in getTempDetailData; TemperatureDetailData carries
     * a field of the same name.
     */
    private long detailTimestamp;
    private long timestamp;
    private String dateTimes;
    private double bodyTemp;
    private double shellTemp;
    /**
     * Nothing recomputes avgTemp, maxTemp or minTemp from the detail rows, and nothing keeps min
     * at or below max. The avgShellTemp, maxShellTemp and minShellTemp fields work the same way.
     */
    private double avgTemp;
    private double maxTemp;
    private double minTemp;
    private double avgShellTemp;
    private double maxShellTemp;
    private double minShellTemp;
    private boolean upload;

    // Loaded lazily from the database on first access
    private List<TemperatureDetailData> tempDetailData;

    /**
     * Leaves tempDetailData null, so the first getTempDetailData call loads it.
     */
    public TemperatureData(Long id, int mid, String macAddress,
                           long detailTimestamp, long timestamp, String dateTimes,
                           double bodyTemp, double shellTemp, double avgTemp, double maxTemp,
                           double minTemp, double avgShellTemp, double maxShellTemp,
                           double minShellTemp, boolean upload) {
        this.id = id;
        this.mid = mid;
        this.macAddress = macAddress;
        this.detailTimestamp = detailTimestamp;
        this.timestamp = timestamp;
        this.dateTimes = dateTimes;
        this.bodyTemp = bodyTemp;
        this.shellTemp = shellTemp;
        this.avgTemp = avgTemp;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.avgShellTemp = avgShellTemp;
        this.maxShellTemp = maxShellTemp;
        this.minShellTemp = minShellTemp;
        this.upload = upload;
    }

    public TemperatureData() {
    }

    public double getAvgShellTemp() {
        return this.avgShellTemp;
    }

    public double getAvgTemp() {
        return this.avgTemp;
    }

    public double getBodyTemp() {
        return this.bodyTemp;
    }

    public String getDateTimes() {
        return this.dateTimes;
    }

    public long getDetailTimestamp() {
        return this.detailTimestamp;
    }

    public Long getId() {
        return this.id;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public double getMaxShellTemp() {
        return this.maxShellTemp;
    }

    public double getMaxTemp() {
        return this.maxTemp;
    }

    public int getMid() {
        return this.mid;
    }

    public double getMinShellTemp() {
        return this.minShellTemp;
    }

    public double getMinTemp() {
        return this.minTemp;
    }

    public double getShellTemp() {
        return this.shellTemp;
    }

    @Keep
    public List<TemperatureDetailData> getTempDetailData() {
        if (tempDetailData == null) {
            tempDetailData = AppDatabase.getInstance(LotusApplication.getInstance()).temperatureDetailDao().query(this.detailTimestamp);
        }
        return tempDetailData;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Same flag as isUpload; neither accessor has side effects.
     */
    public boolean getUpload() {
        return this.upload;
    }

    public boolean isUpload() {
        return this.upload;
    }

    public void setAvgShellTemp(double avgShellTemp) {
        this.avgShellTemp = avgShellTemp;
    }

    public void setAvgTemp(double avgTemp) {
        this.avgTemp = avgTemp;
    }

    public void setBodyTemp(double bodyTemp) {
        this.bodyTemp = bodyTemp;
    }

    public void setDateTimes(String dateTimes) {
        this.dateTimes = dateTimes;
    }

    public void setDetailTimestamp(long detailTimestamp) {
        this.detailTimestamp = detailTimestamp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMaxShellTemp(double maxShellTemp) {
        this.maxShellTemp = maxShellTemp;
    }

    public void setMaxTemp(double maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setMinShellTemp(double minShellTemp) {
        this.minShellTemp = minShellTemp;
    }

    public void setMinTemp(double minTemp) {
        this.minTemp = minTemp;
    }

    public void setShellTemp(double shellTemp) {
        this.shellTemp = shellTemp;
    }

    /**
     * Replaces the cache. Null forces a reload on the next get, while any non-null list, even an
     * empty one, is returned without a query.
     */
    public void setTempDetailData(List<TemperatureDetailData> tempDetailData) {
        this.tempDetailData = tempDetailData;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
