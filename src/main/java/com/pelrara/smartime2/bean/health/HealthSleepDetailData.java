/*
 * Holds one date's sleep summary: total, deep and light sleep time, awake time, and a count. It
 * also carries two chart series, one of SleepChartView data and one of SleepHistogramView data, so
 * both views can be filled from one object. The units of the time fields are not fixed here.
 * Nothing enforces that deep plus light sleep equals the total; for example, setting 300, 180 and
 * 100 is accepted as is.
 */
package com.pelrara.smartime2.bean.health;

import com.pelrara.smartime2.widgets.SleepChartView;
import com.pelrara.smartime2.widgets.SleepHistogramView;

import java.util.List;

public class HealthSleepDetailData {

    private int sleepTime;//睡眠时间
    private int deepSleep;//深度睡眠时间
    private int lightSleep;//浅度睡眠时间
    private int awakeTime;//醒来时间
    private int count;//总测量次数
    private String date;//日期
    private List<SleepChartView.SleepChartData> chartDataList;//折线图数据
    private List<SleepHistogramView.SleepHistogramData>histogramDataList;//柱状图数据

    /**
     * Returns the stored total as given. It is not derived from the deep and light values.
     */
    public int getSleepTime() {
        return sleepTime;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public List<SleepChartView.SleepChartData> getChartDataList() {
        return chartDataList;
    }

    public List<SleepHistogramView.SleepHistogramData> getHistogramDataList() {
        return histogramDataList;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Keeps the caller's list reference, and null is accepted and returned as null by the getter.
     */
    public void setChartDataList(List<SleepChartView.SleepChartData> chartDataList) {
        this.chartDataList = chartDataList;
    }

    /**
     * Independent of chartDataList, so the two series may differ in length or range.
     */
    public void setHistogramDataList(List<SleepHistogramView.SleepHistogramData> histogramDataList) {
        this.histogramDataList = histogramDataList;
    }
}
