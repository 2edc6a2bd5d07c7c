/*
 * Same sleep figures as HealthSleepDetailData, but with a single histogram series and no
 * line-chart series. It suits a view that only shows bars. It is a pure holder: every value is
 * stored and returned unchanged, and the time totals are not checked against each other or against
 * the list.
 */
package com.pelrara.smartime2.bean.health;

import com.pelrara.smartime2.widgets.SleepHistogramView;

import java.util.List;

public class HealthSleepListDetailData {

    private int sleepTime;//睡眠时间
    private int deepSleep;//深度睡眠时间
    private int lightSleep;//浅度睡眠时间
    private int awakeTime;//醒来时间
    private int count;//总测量次数
    /**
     * Unlike the other fields, this carries no unit or meaning of its own. It is a raw string,
     * null until set.
     */
    private String date;
    /**
     * Histogram points for the period. The list reference is kept as passed, not copied.
     */
    private List<SleepHistogramView.SleepHistogramData>dataList;

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns null if setDataList was never called, so callers that iterate must check for that.
     */
    public List<SleepHistogramView.SleepHistogramData> getDataList() {
        return dataList;
    }

    public void setDataList(List<SleepHistogramView.SleepHistogramData> dataList) {
        this.dataList = dataList;
    }
}
