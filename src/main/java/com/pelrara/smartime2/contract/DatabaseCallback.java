/*
 * Health data API declaring persistence methods for each record type. Step records get save,
 * query, count, update and delete, and sleep records get save and update. Heart, blood, oxygen,
 * ECG report and temperature records only get save. Each of these returns a record of its own
 * type, while the sport, alarm and onDone methods do not.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.AlarmClockData;
import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dao.EcgReportData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.TemperatureData;

import java.util.List;

public interface DatabaseCallback extends HealthDataApi {

    StepData saveStepData(StepData data);

    StepData queryStepData(StepData data);

    StepData countStepData(StepData data);

    StepData updateStepData(StepData data);

    StepData deleteStepData(StepData data);

    HeartData saveHeartData(HeartData data);

    BloodData saveBloodData(BloodData data);

    SleepData saveSleepData(SleepData data);

    SleepData updateSleepData(SleepData data);

    OxygenData saveOxygenData(OxygenData data);

    EcgReportData saveEcgReport(EcgReportData data);

    TemperatureData saveTemperatureData(TemperatureData data);

    /**
     * Takes a single record but returns a list, unlike saveSportDetails, which takes a list.
     */
    List<SportDetailData> saveSportDetail(SportDetailData list);

    List<SportDetailData> saveSportDetails(List<SportDetailData> list);

    /**
     * Looks up one device adapter record by two int keys, a model and an adapter number.
     */
    DeviceAdapterData queryDeviceAdapter(int model, int adapter);

    void saveAlarmClocks(int model, String address, List<AlarmClockData> list);

    /**
     * Takes the same three inputs as saveAlarmClocks, but with the list first, and also returns
     * nothing.
     */
    void saveAlarmClockList(List<AlarmClockData> temp, int model, String address);

    /**
     * Takes and returns nothing, so completion is signalled without any result.
     */
    public void onDone();
}
