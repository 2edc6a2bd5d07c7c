/*
 * Holds one date's step and activity summary: step count, maximum step count, one column chart
 * series, a duration, calorie and distance values, and a count. Calorie and distance are doubles,
 * while the other figures are ints. Getters and setters pass values through unchanged, and
 * toString prints every field.
 */
package com.pelrara.smartime2.bean.health;

import com.pelrara.smartime2.widgets.ColumnChartView;

import java.util.List;

public class HealthStepDetailData {


    /**
     * Named with a capital letter, so the setter below can assign it without "this".
     */
    private int Step; //Step for step count.
    private int maxStep; //Step for max step count.
    private List<ColumnChartView.ChartValue>dataList;
    private int duration; //Duration for sports.
    private double calorie; //Calorie for calorie consumed.
    private double distance; //Distance for distance covered.
    private int count; //Count for count of data details.
    private String date; //Date for date.

    public int getStep() {
        return Step;
    }

    /**
     * The parameter is lowercase, so "Step = step" writes the field. Renaming the parameter to
     * "Step" would make this assignment set the parameter to itself.
     */
    public void setStep(int step) {
        Step = step;
    }

    /**
     * Returned as stored. It is not computed from dataList.
     */
    public int getMaxStep() {
        return maxStep;
    }

    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    public List<ColumnChartView.ChartValue> getDataList() {
        return dataList;
    }

    public void setDataList(List<ColumnChartView.ChartValue> dataList) {
        this.dataList = dataList;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getCalorie() {
        return calorie;
    }

    /**
     * Accepts any double, including NaN or a negative value.
     */
    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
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

    @Override
    public String toString() {
        // The printed label is "StepDetailData", not the class name, so log searches must use that
        // label.
        return "StepDetailData{" +
                "Step=" + Step +
                ", maxStep=" + maxStep +
                ", dataList=" + dataList +
                ", duration=" + duration +
                ", calorie=" + calorie +
                ", distance=" + distance +
                ", count=" + count +
                ", date='" + date + '\'' +
                '}';
    }
}
