/*
 * Holds one date's blood oxygen summary: the current, average, maximum and minimum values, the
 * measurement count, and one column chart series. Values go in and out unchanged through getters
 * and setters. The only extra behaviour is toString, which prints every field. Unset ints read as
 * 0, so a caller cannot tell an unset value from a real zero.
 */
package com.pelrara.smartime2.bean.health;

import com.pelrara.smartime2.widgets.ColumnChartView;

import java.util.List;

public class HealthOxygenDetailData {

    private int oxygen;//当前血氧值
    private int count;//总测量次数
    private int avgOxygen;//平均血氧值
    private int maxOxygen;//最大血氧值
    private int minOxygen;//最小血氧值
    /**
     * Free-form string with no parsing or format check, so any text, or null, is kept as given.
     */
    private String date;
    /**
     * Stored by reference, so the caller still owns the list and can change it after setData.
     */
    private List<ColumnChartView.ChartValue>data;

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAvgOxygen() {
        return avgOxygen;
    }

    public void setAvgOxygen(int avgOxygen) {
        this.avgOxygen = avgOxygen;
    }

    public int getMaxOxygen() {
        return maxOxygen;
    }

    public void setMaxOxygen(int maxOxygen) {
        this.maxOxygen = maxOxygen;
    }

    public int getMinOxygen() {
        return minOxygen;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ColumnChartView.ChartValue> getData() {
        return data;
    }

    public void setData(List<ColumnChartView.ChartValue> data) {
        this.data = data;
    }

    /**
     * Prints the date in single quotes and the chart list through the list's own toString, which
     * may be long for a large series.
     */
    @Override
    public String toString() {
        return "HealthOxygenDetailData{" +
                "oxygen=" + oxygen +
                ", count=" + count +
                ", avgOxygen=" + avgOxygen +
                ", maxOxygen=" + maxOxygen +
                ", minOxygen=" + minOxygen +
                ", date='" + date + '\'' +
                ", data=" + data +
                '}';
    }
}
