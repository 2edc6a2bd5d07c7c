/*
 * Holds one date's blood pressure summary: average high and low pressure, measurement count, and
 * one chart series for each pressure. Nothing here computes anything. The averages and count are
 * whatever the caller sets, and nothing checks them against the lists.
 */
package com.pelrara.smartime2.bean.health;

import com.pelrara.smartime2.widgets.ColumnChartView;

import java.util.List;

public class HealthBloodDetailData {

    private int avgSBP;//高压平均值
    private int avgDBP;//低压平均值
    private int count;//总测量次数
    private String date;//日期
    private List<ColumnChartView.ChartValue> sbpData;//高压数据
    private List<ColumnChartView.ChartValue> dbpData;//低压数据

    public int getAvgSBP() {
        return avgSBP;
    }

    public int getAvgDBP() {
        return avgDBP;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the list reference itself, so a chart that draws it sees any later edits to the same
     * list.
     */
    public List<ColumnChartView.ChartValue> getSbpData() {
        return sbpData;
    }

    public List<ColumnChartView.ChartValue> getDbpData() {
        return dbpData;
    }

    /**
     * Takes any int, including 0 or a negative value.
     */
    public void setAvgSBP(int avgSBP) {
        this.avgSBP = avgSBP;
    }

    public void setAvgDBP(int avgDBP) {
        this.avgDBP = avgDBP;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSbpData(List<ColumnChartView.ChartValue> sbpData) {
        this.sbpData = sbpData;
    }

    public void setDbpData(List<ColumnChartView.ChartValue> dbpData) {
        this.dbpData = dbpData;
    }
}
