package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.health.HealthBloodDetailData;
import com.pelrara.smartime2.bean.health.HealthHeartDetailData;
import com.pelrara.smartime2.bean.health.HealthOxygenDetailData;
import com.pelrara.smartime2.bean.health.HealthStepDetailData;

/**
 * Health detail screen. The view itself builds the detail objects for blood, heart, oxygen and
 * step records, starting from a start string and a count.
 */
public interface HealthDetailView extends CommonView {
    /**
     * Builds the blood pressure detail object from the record, the start string and the count.
     */
    HealthBloodDetailData buildBloodDetail(BloodData data, String start, int counts);

    HealthHeartDetailData buildHeartDetail(HeartData data, String start, int heart);

    HealthOxygenDetailData buildOxygenDetail(OxygenData data, String start, int counts);

    HealthStepDetailData buildStepDetail(StepData data, String start, int counts);

    /**
     * Each show method receives the record, its built detail, a boolean flag, a timeline string, a
     * time string and a list position.
     */
    void showBloodDetail(BloodData data, HealthBloodDetailData detail, boolean begin, String timeline, String time, int position);

    void showHeartDetail(HeartData data, HealthHeartDetailData detail, boolean always, String timeline, String time, int position);

    void showOxygenDetail(OxygenData data, HealthOxygenDetailData detail, boolean begin, String timeline, String time, int position);

    void showStepDetail(StepData data, HealthStepDetailData detail, boolean end, String timeline, String time, int position);

    /**
     * The summary, tip, record, alert, trend, status, chart, range, goal, average, max, min, count
     * and period callbacks all take a timeline string and an int detail. Some also take a time
     * string.
     */
    void showDetailSummary(String timeline, String time, int detail);

    void showHealthTip(String timeline, int detail);

    void showHealthRecord(String timeline, String time, int detail);

    void showHealthAlert(String timeline, int detail);

    void showHealthTrend(String timeline, String time, int detail);

    void showHealthStatus(String timeline, int detail);

    void showHealthChart(String timeline, String time, int detail);

    void showHealthRange(String timeline, int detail);

    void showHealthGoal(String timeline, String time, int detail);

    void showHealthAverage(String timeline, String time, int detail);

    void showHealthMax(String timeline, String time, int detail);

    void showHealthMin(String timeline, String time, int detail);

    void showHealthCount(String timeline, String time, int detail);

    void showHealthPeriod(String timeline, String time, int detail);

    void showSummary(String timeline, int detail);
}
