/*
 * Holds one date's heart rate summary: the current, average, maximum and minimum values, the
 * measurement count, and one column chart series. It only stores values. Nothing checks that min
 * is no greater than max, or that the count matches the number of chart points.
 */
package com.pelrara.smartime2.bean.health;

import com.pelrara.smartime2.widgets.ColumnChartView;

import java.util.List;

public class HealthHeartDetailData {

    private int heart;//当前心率值
    private int avgHeart;//平均心率值
    private int maxHeart;//最大心率值
    private int minHeart;//最小心率值
    private int count;//总测量次数

    public int getHeart() {
        return heart;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored chart list reference, or null if setData was never called.
     */
    public List<ColumnChartView.ChartValue> getData() {
        return data;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<ColumnChartView.ChartValue> data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Declared after the accessors, so it is easy to miss when this class is edited.
     */
    private List<ColumnChartView.ChartValue>data;
    private String date;//日期
}
