/*
 * Extends CommonView with the contract of a health detail screen for blood, heart, oxygen, step
 * and sleep data. For blood, heart, oxygen and steps it pairs two calls. A build call turns one
 * record, a start string and an int into a detail object. A show call takes that record and a
 * detail object, plus a flag, a timeline, a time and a position. Each of the five kinds has load
 * calls for day, week and month. Day loads take only a timeline and an int, while week and month
 * loads also take a time string.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.health.HealthBloodDetailData;
import com.pelrara.smartime2.bean.health.HealthHeartDetailData;
import com.pelrara.smartime2.bean.health.HealthOxygenDetailData;
import com.pelrara.smartime2.bean.health.HealthStepDetailData;

public interface HealthDetailView extends CommonView {
    /**
     * Returns a blood detail object made from one record, a start string and a count. Its type is
     * the one showBloodDetail takes as its detail argument.
     */
    HealthBloodDetailData buildBloodDetail(BloodData data, String start, int counts);

    HealthHeartDetailData buildHeartDetail(HeartData data, String start, int heart);

    HealthOxygenDetailData buildOxygenDetail(OxygenData data, String start, int counts);

    HealthStepDetailData buildStepDetail(StepData data, String start, int counts);

    void showBloodDetail(BloodData data, HealthBloodDetailData detail, boolean begin, String timeline, String time, int position);

    void showHeartDetail(HeartData data, HealthHeartDetailData detail, boolean always, String timeline, String time, int position);

    void showOxygenDetail(OxygenData data, HealthOxygenDetailData detail, boolean begin, String timeline, String time, int position);

    void showStepDetail(StepData data, HealthStepDetailData detail, boolean end, String timeline, String time, int position);

    void loadWeekSleepData(String timeline, String time, int detail);

    void loadDayStepData(String timeline, int detail);

    void loadWeekStepData(String timeline, String time, int detail);

    void loadDaySleepData(String timeline, int detail);

    void loadMonthOxygenData(String timeline, String time, int detail);

    void loadDayHeartData(String timeline, int detail);

    void loadWeekBloodData(String timeline, String time, int detail);

    void loadDayOxygenData(String timeline, int detail);

    void loadMonthSleepData(String timeline, String time, int detail);

    void loadWeekOxygenData(String timeline, String time, int detail);

    void loadMonthBloodData(String timeline, String time, int detail);

    void loadWeekHeartData(String timeline, String time, int detail);

    void loadMonthHeartData(String timeline, String time, int detail);

    void loadMonthStepData(String timeline, String time, int detail);

    void loadDayBloodData(String timeline, int detail);
}
