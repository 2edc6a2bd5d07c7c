/*
 * Stores the app's health records (steps, sleep, heart rate, temperature, blood pressure, oxygen,
 * sport sessions, alarms, ECG reports) and device adapter settings, using the DAOs that
 * getDatabase() returns from HealthDataRepositoryImpl. Most save methods follow one path: load the
 * stored summary row for the same timestamp and the current UserSession uid, merge the incoming
 * detail rows with the stored ones, recompute summary values where needed, decide the upload flag,
 * copy the stored id onto the incoming record and insert it. The upload flag is kept from the
 * stored row only when the data is unchanged, and in several methods only when it also comes from
 * the same device (MAC address); otherwise it is cleared so the record is sent again. Several
 * methods put their reads, deletes and inserts inside one runInTransaction block. The incoming
 * objects are changed in place and returned, so callers get the merged details, id and flag back.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.bean.dao.AlarmClockData;
import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.BloodDetailData;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dao.EcgReportData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.HeartDetailData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.OxygenDetailData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.SleepDetailData;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.StepDetailData;
import com.pelrara.smartime2.bean.dao.TemperatureData;
import com.pelrara.smartime2.bean.dao.TemperatureDetailData;
import com.pelrara.smartime2.contract.DatabaseCallback;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Also acts as a DatabaseCallback, whose onDone hook clears today's step data for the current user
 * and device.
 */
public class HealthDataStore extends HealthDataRepositoryImpl implements DatabaseCallback {

    /**
     * The context goes only to the base class, which supplies getDatabase() for every method here.
     */
    public HealthDataStore(Context context) {
        super(context);
    }

    /**
     * Saves a daily step summary without writing its detail rows: it takes the upload flag and id
     * from the stored row for the same day and user, and attaches the stored detail rows that have
     * a date time set.
     */
    @Override
    public StepData saveStepData(StepData stepData) {
        // The summary is keyed by the record's day timestamp plus the logged-in uid, so another
        // user's row for the same day is never matched.
        List<StepData> stepDaoList = getDatabase().stepDao().query(stepData.getTimestamp(), UserSession.getInstance().getUid());
        // Detail rows are found by their own detail timestamp; only those whose date time is not
        // null are returned.
        List<StepDetailData> stepDetailDaoList = getDatabase().stepDetailDao().queryDateTimeIsNotNull(stepData.getStepDetailTimestamp());
        if (stepDaoList != null && stepDaoList.size() > 0) {
            // Only the first stored row is used, even if the query finds more than one.
            StepData stepDao = stepDaoList.get(0);
            // A row from another device always clears the flag; the stored MAC address must be
            // non-null for this equals call.
            if (stepDao.getMacAddress().equals(stepData.getMacAddress())) {
                // The flag survives only when the totals match. For example, stored 5000 steps
                // already uploaded and incoming 5000 gives true; incoming 5200 gives false.
                if (stepDao.getTotalStep() != stepData.getTotalStep()) {
                    stepData.setUpload(false);
                } else {
                    if (stepDao.isUpload()) {
                        stepData.setUpload(true);
                    } else {
                        stepData.setUpload(false);
                    }
                }
            } else {
                stepData.setUpload(false);
            }
            // Carrying the stored id over makes the insert below target the existing summary row
            // rather than add a second one for the same day.
            stepData.setId(stepDao.getId());
        }
        // The stored details replace whatever list the caller set, but only when at least one
        // stored row exists; otherwise the caller's list stays.
        if (stepDetailDaoList != null && stepDetailDaoList.size() > 0) {
            stepData.setStepDetails(stepDetailDaoList);
        }
        getDatabase().stepDao().insert(stepData);
        return stepData;
    }

    /**
     * Returns the most recently updated adapter settings for a plan and custom id, or a default
     * set built in memory when none are stored; the default is not written to the database.
     */
    @Override
    public DeviceAdapterData queryDeviceAdapter(int plan, int customId) {
        List<DeviceAdapterData> deviceAdapterDatas = getDatabase().deviceAdapterDao().query(plan, customId);
        // Sorts newest first by updateTime, which must hold a numeric string because it is parsed
        // with Long.parseLong; for example "200" sorts before "150".
        Collections.sort(deviceAdapterDatas, (o1, o2) -> (int) (Long.parseLong(o2.getUpdateTime()) - Long.parseLong(o1.getUpdateTime())));
        DeviceAdapterData deviceAdapterData;
        if (deviceAdapterDatas != null && deviceAdapterDatas.size() > 0) {
            deviceAdapterData = deviceAdapterDatas.get(0);
        } else {
            // initDeviceAdapterData sets the base values; the plan checks below then switch on
            // extra features.
            deviceAdapterData = new DeviceAdapterData();
            deviceAdapterData.initDeviceAdapterData();
            // Plans 1, 3 and 7 enable eight features; plan 2 enables only music and heart rate;
            // any other plan keeps the values from initDeviceAdapterData.
            if (plan == 1 || plan == 3 || plan == 7) {
                deviceAdapterData.setAlarm(true);
                deviceAdapterData.setSedentaryReminder(true);
                deviceAdapterData.setMusic(true);
                deviceAdapterData.setWristScreen(true);
                deviceAdapterData.setHeart(true);
                deviceAdapterData.setNotDisturbMode(true);
                deviceAdapterData.setDrinkingWaterReminder(true);
                deviceAdapterData.setHeartCheck(true);
            } else if (plan == 2) {
                deviceAdapterData.setMusic(true);
                deviceAdapterData.setHeart(true);
            }
            // The plan number is set only on the default object; a stored row keeps the plan it
            // was saved with.
            deviceAdapterData.setDevicePlan(plan);
        }
        return deviceAdapterData;
    }

    /**
     * Merges hourly step detail rows by hour, writes them back, and then saves the summary with
     * the stored id and an upload flag that depends on the total step count, all in one
     * transaction.
     */
    @Override
    public StepData countStepData(StepData stepData) {
        getDatabase()
                .runInTransaction(
                        new Runnable() {
                            @Override
                            public void run() {
                                List<StepDetailData> stepDetailMap = stepData.getStepDetails();
                                List<StepData> stepDaoList = getDatabase().stepDao().query(stepData.getTimestamp(), UserSession.getInstance().getUid());
                                // This query returns every stored detail row for the detail
                                // timestamp, unlike the not-null variant used in saveStepData.
                                List<StepDetailData> stepDaoDetailList = getDatabase().stepDetailDao().query(stepData.getStepDetailTimestamp());
                                boolean isSame = false;
                                if (stepDaoList != null && stepDaoList.size() > 0) {
                                    // Details are merged only when a stored summary exists and its
                                    // MAC address equals the incoming one; otherwise the stored
                                    // details are replaced.
                                    isSame = stepData.getMacAddress().equals(stepDaoList.get(0).getMacAddress());
                                }
                                if (isSame) {
                                    // When nothing is stored yet for this device, the incoming
                                    // details are written as they are.
                                    if (stepDaoDetailList != null && stepDaoDetailList.size() > 0) {
                                        for (StepDetailData detailMap : stepDetailMap) {
                                            boolean isNotAdd = false;
                                            for (StepDetailData stepDaoDetail : stepDaoDetailList) {
                                                // Matching is by hour, and the stored row takes the
                                                // incoming values rather than adding to them: stored
                                                // hour 9 with 300 steps plus incoming hour 9 with
                                                // 450 leaves 450.
                                                if (detailMap.getHour() == stepDaoDetail.getHour()) {
                                                    isNotAdd = true;
                                                    stepDaoDetail.setRealStep(detailMap.getRealStep());
                                                    stepDaoDetail.setRealCalorie(detailMap.getRealCalorie());
                                                    stepDaoDetail.setRealDistance(detailMap.getRealDistance());
                                                    break;
                                                }
                                            }
                                            if (!isNotAdd) {
                                                // Hours with no stored row are appended and then put
                                                // in order by the sort below.
                                                stepDaoDetailList.add(detailMap);
                                            }
                                        }
                                        // Orders the merged hours by ascending timestamp before
                                        // they are written and attached.
                                        Collections.sort(stepDaoDetailList, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
                                        stepDetailMap = stepDaoDetailList;
                                    }
                                } else {
                                    // Another device or no stored summary: all stored details for
                                    // this timestamp are deleted and the same list object is
                                    // refilled with the incoming ones. This relies on the query
                                    // returning a list rather than null.
                                    getDatabase().stepDetailDao().deleteAll(stepDaoDetailList);
                                    stepDaoDetailList.clear();
                                    stepDaoDetailList.addAll(stepDetailMap);
                                    stepDetailMap = stepDaoDetailList;
                                }

                                // Writes the merged or replaced details before the summary, so
                                // both writes share the surrounding transaction.
                                getDatabase().stepDetailDao().insertAll(stepDetailMap);

                                if (stepDaoList != null && stepDaoList.size() > 0) {
                                    StepData stepDao = stepDaoList.get(0);
                                    // The summary flag depends only on the total step count; the
                                    // MAC address affects only how details are merged. Equal
                                    // totals keep the stored flag.
                                    if (stepData.getTotalStep() != stepDao.getTotalStep()) {
                                        stepData.setUpload(false);
                                    } else {
                                        stepData.setUpload(stepDao.getUpload());
                                    }
                                    stepData.setId(stepDao.getId());
                                }
                                stepData.setStepDetails(stepDetailMap);
                                getDatabase().stepDao().insert(stepData);
                            }
                        });
        // The transaction has finished by this point, so the returned object carries the merged
        // details, id and flag.
        return stepData;
    }

    /**
     * Merges a batch of sport sessions into every stored session of the current user, keyed by
     * sport time together with sport type, and writes the whole list back sorted with the latest
     * session first.
     */
    @Override
    public List<SportDetailData> saveSportDetails(List<SportDetailData> sportDetailData) {
        List<SportDetailData> sportDetailDataList_ = getDatabase().sportDetailDao().query(UserSession.getInstance().getUid());
        List<SportDetailData> addList = new ArrayList<>();
        if (sportDetailDataList_ != null && sportDetailDataList_.size() > 0) {
            for (int n = 0; n < sportDetailData.size(); n++) {
                SportDetailData sportDetailData_ = sportDetailData.get(n);
                boolean isNotAdd = false;
                for (int i = 0; i < sportDetailDataList_.size(); i++) {
                    SportDetailData sportDetail = sportDetailDataList_.get(i);
                    // A session counts as the same only when both the start time and the type
                    // match; the same time with another type is a separate session.
                    if (sportDetailData_.getSportTimes() == sportDetail.getSportTimes() && sportDetailData_.getSportType() == sportDetail.getSportType()) {
                        isNotAdd = true;
                        // A session from another device always clears the flag. From the same
                        // device the flag is set only if the stored one was uploaded; otherwise
                        // the incoming flag is left as it came.
                        if (!sportDetail.getMac().equals(sportDetailData_.getMac())) {
                            sportDetailData_.setUpload(false);
                        } else {
                            if (sportDetail.isUpload()) {
                                sportDetailData_.setUpload(true);
                            }
                        }
                        sportDetailData_.setId(sportDetail.getId());
                        // The stored entry is replaced in place by the incoming object, which now
                        // carries the stored id.
                        sportDetailDataList_.set(i, sportDetailData_);
                        break;
                    }
                }
                if (!isNotAdd) {
                    // Unmatched sessions are collected and appended after the loop, so they are
                    // compared only with stored sessions; two equal sessions in the same batch are
                    // both added.
                    addList.add(sportDetailData_);
                }
            }
            if (addList.size() > 0) {
                sportDetailDataList_.addAll(addList);
            }

        } else {
            // With no stored sessions the batch is taken as it is; a null result from the query is
            // replaced by an empty list first.
            if (sportDetailDataList_ == null) {
                sportDetailDataList_ = new ArrayList<>();
            }
            sportDetailDataList_.addAll(sportDetailData);
        }
        // Sorts by descending sport time, so later sessions come first.
        Collections.sort(sportDetailDataList_, (o1, o2) -> (int) (o2.getSportTimes() - o1.getSportTimes()));
        // Every session is written again, including stored ones that did not change, and the full
        // merged list is returned.
        getDatabase().sportDetailDao().insertAll(sportDetailDataList_);
        return sportDetailDataList_;
    }

    /**
     * Removes today's step summary for the current uid and MAC address, and all step detail rows
     * stored under today's timestamp, in one transaction.
     */
    @Override
    public void onDone() {
        getDatabase()
                .runInTransaction(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The current date is formatted and then parsed with the
                                // yyyy-MM-dd pattern, so the time of day drops out and the value
                                // matches the day timestamps the step rows are stored under.
                                long today = DateUtils.parseToSeconds(DateUtils.formatDate(new Date()), "yyyy-MM-dd");
                                List<StepData> stepDataList = getDatabase().stepDao().query(today, UserSession.getInstance().getUid(), UserSession.getInstance().getMac());
                                getDatabase().stepDao().deleteAll(stepDataList);

                                // The detail query uses only the day timestamp, with no filter for
                                // user or device.
                                List<StepDetailData> stepDetailDataList = getDatabase().stepDetailDao().query(today);
                                getDatabase().stepDetailDao().deleteAll(stepDetailDataList);
                            }
                        });
    }

    /**
     * Replaces the stored alarms found by queryToMid for this type with the given list, in one
     * transaction.
     */
    @Override
    public void saveAlarmClocks(int type, String source, List<AlarmClockData> list) {
        getDatabase()
                .runInTransaction(
                        new Runnable() {
                            @Override
                            public void run() {
                                final List<AlarmClockData> alarmClockDataList =
                                        getDatabase().alarmClockDao().queryToMid(type);
                                // Deletes only when something is stored; the query's result must
                                // be non-null because size() is called on it.
                                if (alarmClockDataList.size() > 0) {
                                    getDatabase().alarmClockDao().deleteAll(alarmClockDataList);
                                }
                                getDatabase().alarmClockDao().insertAll(list);
                            }
                        });
    }

    /**
     * Adds incoming step detail amounts onto stored detail rows with the same timestamp, appends
     * new timestamps, and writes the details; the summary row is neither read nor written.
     */
    @Override
    public StepData deleteStepData(StepData stepData) {
        List<StepDetailData> stepDaoDetailList = getDatabase().stepDetailDao().query(stepData.getStepDetailTimestamp());
        for (StepDetailData detailMap : stepData.getStepDetails()) {
            boolean isNotAdd = false;
            // A null query result is replaced by an empty list, so every incoming row is then
            // appended.
            if (stepDaoDetailList == null) {
                stepDaoDetailList = new ArrayList<>();
            }
            for (StepDetailData stepDaoDetail : stepDaoDetailList) {
                // Matching is by exact timestamp and the amounts are added together: a stored
                // 10:00 row with 120 steps plus an incoming 10:00 row with 30 becomes 150. Steps,
                // calories and distance are all added.
                if (detailMap.getTimestamp() == stepDaoDetail.getTimestamp()) {
                    isNotAdd = true;
                    stepDaoDetail.setRealStep(stepDaoDetail.getRealStep() + detailMap.getRealStep());
                    stepDaoDetail.setRealCalorie(stepDaoDetail.getRealCalorie() + detailMap.getRealCalorie());
                    stepDaoDetail.setRealDistance(stepDaoDetail.getRealDistance() + detailMap.getRealDistance());
                    break;
                }
            }
            if (!isNotAdd) {
                stepDaoDetailList.add(detailMap);
            }
        }
        getDatabase().stepDetailDao().insertAll(stepDaoDetailList);
        stepData.setStepDetails(stepDaoDetailList);
        return stepData;
    }

    /**
     * Writes the step summary with the stored id and an upload flag that depends only on the total
     * step count; the MAC address is not checked and detail rows are not touched.
     */
    @Override
    public StepData queryStepData(StepData stepData) {
        List<StepData> stepDaoList = getDatabase().stepDao().query(stepData.getTimestamp(), UserSession.getInstance().getUid());
        if (stepDaoList != null && stepDaoList.size() > 0) {
            StepData stepDao = stepDaoList.get(0);
            // A changed total clears the flag; an equal total keeps whatever flag the stored row
            // has.
            if (stepData.getTotalStep() != stepDao.getTotalStep()) {
                stepData.setUpload(false);
            } else {
                stepData.setUpload(stepDao.getUpload());
            }
            stepData.setId(stepDao.getId());
        }
        getDatabase().stepDao().insert(stepData);
        return stepData;
    }

    /**
     * In one transaction, replaces all stored sleep details for the detail timestamp with the
     * incoming ones, then saves the summary with the stored id and an upload flag based on the
     * device and the three sleep durations.
     */
    @Override
    public SleepData saveSleepData(SleepData sleepData) {
        getDatabase()
                .runInTransaction(
                        new Runnable() {
                            @Override
                            public void run() {
                                List<SleepDetailData> details = sleepData.getSleepDetails();
                                List<SleepData> sleepDataList = getDatabase().sleepDao().query(sleepData.getTimestamp(), UserSession.getInstance().getUid());
                                List<SleepDetailData> list = getDatabase().sleepDetailDao().query(sleepData.getSleepDetailTimestamp());
                                // Stored details are deleted before the incoming ones are
                                // inserted, so no old segment survives, even one the new list does
                                // not cover.
                                if (list != null && list.size() > 0) {
                                    getDatabase().sleepDetailDao().deleteAll(list);
                                }
                                getDatabase().sleepDetailDao().insertAll(details);
                                boolean isSame = false;
                                if (sleepDataList != null && sleepDataList.size() > 0) {
                                    SleepData oldData = sleepDataList.get(0);
                                    isSame = sleepData.getMacAddress().equals(oldData.getMacAddress());
                                }
                                if (sleepDataList != null && sleepDataList.size() > 0) {
                                    SleepData oldData = sleepDataList.get(0);
                                    if (isSame) {
                                        // The summary durations are taken from the caller as they
                                        // are and are not recalculated here. Any change in awake,
                                        // deep or light duration clears the flag.
                                        if (sleepData.getAwakeDuration() != oldData.getAwakeDuration() ||
                                                sleepData.getDeepSleepDuration() != oldData.getDeepSleepDuration() ||
                                                sleepData.getLightSleepDuration() != oldData.getLightSleepDuration()) {
                                            sleepData.setUpload(false);
                                        } else {
                                            sleepData.setUpload(oldData.getUpload());
                                        }
                                    } else {
                                        // Sleep data from another device always clears the flag,
                                        // even with identical durations.
                                        sleepData.setUpload(false);
                                    }
                                    sleepData.setId(oldData.getId());
                                }
                                getDatabase().sleepDao().insert(sleepData);
                            }
                        });
        return sleepData;
    }

    /**
     * Single-session version of saveSportDetails: the same key of sport time plus sport type, the
     * same flag rules, and the whole user list written back sorted with the latest session first.
     */
    @Override
    public List<SportDetailData> saveSportDetail(SportDetailData sportDetailData_) {
        List<SportDetailData> sportDetailDataList_ = getDatabase().sportDetailDao().query(UserSession.getInstance().getUid());
        List<SportDetailData> addList = new ArrayList<>();
        if (sportDetailDataList_ != null && sportDetailDataList_.size() > 0) {
            // There is only one incoming session, so the add list holds at most that one.
            boolean isNotAdd = false;
            for (int i = 0; i < sportDetailDataList_.size(); i++) {
                SportDetailData sportDetail = sportDetailDataList_.get(i);
                if (sportDetailData_.getSportTimes() == sportDetail.getSportTimes() && sportDetailData_.getSportType() == sportDetail.getSportType()) {
                    isNotAdd = true;
                    if (!sportDetail.getMac().equals(sportDetailData_.getMac())) {
                        sportDetailData_.setUpload(false);
                    } else {
                        if (sportDetail.isUpload()) {
                            sportDetailData_.setUpload(true);
                        }
                    }
                    sportDetailData_.setId(sportDetail.getId());
                    sportDetailDataList_.set(i, sportDetailData_);
                    break;
                }
            }
            if (!isNotAdd) {
                addList.add(sportDetailData_);
            }
            if (addList.size() > 0) {
                sportDetailDataList_.addAll(addList);
            }
        } else {
            if (sportDetailDataList_ == null) {
                sportDetailDataList_ = new ArrayList<>();
            }
            sportDetailDataList_.add(sportDetailData_);
        }
        Collections.sort(sportDetailDataList_, (o1, o2) -> (int) (o2.getSportTimes() - o1.getSportTimes()));
        getDatabase().sportDetailDao().insertAll(sportDetailDataList_);
        return sportDetailDataList_;
    }

    /**
     * Merges heart rate readings by timestamp, recomputes the day's maximum, minimum and average
     * over all merged readings, writes the details, then saves the summary with the stored id and
     * an upload flag.
     */
    @Override
    public HeartData saveHeartData(HeartData heartData) {
        List<HeartDetailData> details = heartData.getHeartDetails();
        List<HeartData> heartDataList = getDatabase().heartDao().query(heartData.getTimestamp(), UserSession.getInstance().getUid());
        List<HeartDetailData> heartDetailsList = getDatabase().heartDetailDao().query(heartData.getDetailTimestamp());
        // Puts stored readings newest first before the merge; the final order is set by the
        // ascending sort after the statistics.
        Collections.sort(heartDetailsList, (o1, o2) -> (int) (o2.getTimestamp() - o1.getTimestamp()));
        // Becomes true as soon as any incoming reading has a timestamp that is not yet stored,
        // which later forces the flag off.
        boolean isAdd = false;
        for (HeartDetailData detail : details) {
            boolean isNotAdd = false;
            for (HeartDetailData heartDetail : heartDetailsList) {
                // A reading with a matching timestamp takes the incoming date time and heart value
                // instead of being added again.
                if (detail.getTimestamp() == heartDetail.getTimestamp()) {
                    isNotAdd = true;
                    heartDetail.setDateTimes(detail.getDateTimes());
                    heartDetail.setHeart(detail.getHeart());
                    break;
                }
            }
            if (!isNotAdd) {
                heartDetailsList.add(detail);
                isAdd = true;
            }
        }
        if (heartDetailsList.size() > 0) {
                // The minimum is seeded from the first reading and the maximum starts at 0. The
                // average uses integer division, so 70, 85 and 92 give a sum of 247, an average of
                // 82, a minimum of 70 and a maximum of 92.
                int avg = 0;
                int max = 0;
                int min = 0;
                for (int i = 0; i < heartDetailsList.size(); i++) {
                    int heart = heartDetailsList.get(i).getHeart();
                    if (i == 0 || min > heart) {
                        min = heart;
                    }
                    if (max < heart) {
                        max = heart;
                    }
                    avg = avg + heart;
                }
                heartData.setMaxHeart(max);
                heartData.setMinHeart(min);
                heartData.setAvgHeart(avg/heartDetailsList.size());
                // Readings are stored and attached in ascending timestamp order.
                Collections.sort(heartDetailsList, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
                getDatabase().heartDetailDao().insertAll(heartDetailsList);
                heartData.setHeartDetails(heartDetailsList);
        }
        // When the merged list is empty, the statistics above are skipped and the comparison below
        // uses the values the caller set.
        if (heartDataList != null && heartDataList.size() > 0) {
            HeartData heartDao = heartDataList.get(0);
            // A new reading always clears the flag; otherwise the flag is kept only if all three
            // statistics equal the stored ones.
            if (isAdd) {
                heartData.setUpload(false);
            } else {
                if (heartData.getAvgHeart() != heartDao.getAvgHeart() || heartData.getMaxHeart() != heartDao.getMaxHeart() || heartData.getMinHeart() != heartDao.getMinHeart()) {
                    heartData.setUpload(false);
                } else {
                    heartData.setUpload(heartDao.getUpload());
                }
            }
            heartData.setId(heartDao.getId());
        }
        getDatabase().heartDao().insert(heartData);
        return heartData;
    }

    /**
     * In one transaction, replaces every stored step detail for the detail timestamp with the
     * incoming list, then saves the summary using the same device and total-step rule as
     * saveStepData.
     */
    @Override
    public StepData updateStepData(StepData stepData) {
        getDatabase()
                .runInTransaction(
                        new Runnable() {
                            @Override
                            public void run() {
                                List<StepDetailData> stepDetailDataList = stepData.getStepDetails();
                                List<StepData> stepDaoList = getDatabase().stepDao().query(stepData.getTimestamp(), UserSession.getInstance().getUid());
                                List<StepDetailData> stepDaoDetailList = getDatabase().stepDetailDao().query(stepData.getStepDetailTimestamp());
                                // All stored details are deleted first, even when no incoming
                                // details follow, so an empty incoming list leaves none stored.
                                getDatabase().stepDetailDao().deleteAll(stepDaoDetailList);
                                // The caller's detail list must be non-null; an empty list causes
                                // no insert.
                                if (stepDetailDataList.size() > 0) {
                                    getDatabase().stepDetailDao().insertAll(stepDetailDataList);
                                }
                                if (stepDaoList != null && stepDaoList.size() > 0) {
                                    StepData stepDao = stepDaoList.get(0);
                                    if (stepDao.getMacAddress().equals(stepData.getMacAddress())) {
                                        if (stepDao.getTotalStep() != stepData.getTotalStep()) {
                                            stepData.setUpload(false);
                                        } else {
                                            if (stepDao.isUpload()) {
                                                stepData.setUpload(true);
                                            } else {
                                                stepData.setUpload(false);
                                            }
                                        }
                                    } else {
                                        stepData.setUpload(false);
                                    }
                                    stepData.setId(stepDao.getId());
                                }
                                getDatabase().stepDao().insert(stepData);
                            }
                        });
        return stepData;
    }

    /**
     * Merges temperature readings by timestamp, recomputes maximum, minimum and average for both
     * body and shell temperature, writes the details, and saves the summary with the stored id and
     * an upload flag.
     */
    @Override
    public TemperatureData saveTemperatureData(TemperatureData temperatureData) {
        List<TemperatureDetailData> details = temperatureData.getTempDetailData();
        List<TemperatureData> temperatureDataList = getDatabase().temperatureDao().query(temperatureData.getTimestamp(), UserSession.getInstance().getUid());
        List<TemperatureDetailData> temperatureDetails = getDatabase().temperatureDetailDao().query(temperatureData.getDetailTimestamp());
        Collections.sort(temperatureDetails, (o1, o2) -> (int) (o2.getTimestamp() - o1.getTimestamp()));
        boolean isAdd = false;
        for (TemperatureDetailData detail : details) {
            boolean isNotAdd = false;
            for (TemperatureDetailData temperatureDetail : temperatureDetails) {
                // A matching timestamp updates the stored reading's date time, body temperature
                // and shell temperature in place.
                if (detail.getTimestamp() == temperatureDetail.getTimestamp()) {
                    isNotAdd = true;
                    temperatureDetail.setDateTimes(detail.getDateTimes());
                    temperatureDetail.setBodyTemp(detail.getBodyTemp());
                    temperatureDetail.setShellTemp(detail.getShellTemp());
                    break;
                }
            }
            if (!isNotAdd) {
                temperatureDetails.add(detail);
                isAdd = true;
            }
        }
        if (temperatureDetails.size() > 0) {
            // Body and shell statistics are computed in one pass; each minimum is seeded from the
            // first reading and each maximum starts at 0.
            double avg = 0;
            double max = 0;
            double min = 0;

            double avgShell = 0;
            double maxShell = 0;
            double minShell = 0;
            for (int i = 0; i < temperatureDetails.size(); i++) {
                double temp = temperatureDetails.get(i).getBodyTemp();
                double tempShell = temperatureDetails.get(i).getShellTemp();
                if (i == 0) {
                    min = temp;
                    minShell = tempShell;
                } else {
                    if (Double.compare(min, temp) > 0) {
                        min = temp;
                    }
                    if (Double.compare(minShell, tempShell) > 0) {
                        minShell = tempShell;
                    }
                }
                if (Double.compare(max, temp) < 0) {
                    max = temp;
                }
                if (Double.compare(maxShell, tempShell) < 0) {
                    maxShell = tempShell;
                }
                avg = avg + temp;
                avgShell = avgShell + tempShell;
            }
            temperatureData.setMaxTemp(max);
            temperatureData.setMinTemp(min);
            // Averages are rounded to two decimals with ByteUtils.round, for example body readings
            // 36.5, 36.8 and 37.0 give 110.3 / 3, which rounds to 36.77.
            temperatureData.setAvgTemp(ByteUtils.round(avg / temperatureDetails.size(), 2));

            temperatureData.setMaxShellTemp(maxShell);
            temperatureData.setMinShellTemp(minShell);
            temperatureData.setAvgShellTemp(ByteUtils.round(avgShell / temperatureDetails.size(), 2));
            // Unlike the heart and blood methods, temperature details are stored and attached
            // newest first.
            Collections.sort(temperatureDetails, (o1, o2) -> (int) (o2.getTimestamp() - o1.getTimestamp()));
            getDatabase().temperatureDetailDao().insertAll(temperatureDetails);
            temperatureData.setTempDetailData(temperatureDetails);
        }
        if (temperatureDataList != null && temperatureDataList.size() > 0) {
            TemperatureData temperatureDao = temperatureDataList.get(0);
            if (isAdd) {
                temperatureData.setUpload(false);
            } else {
                // Only the body temperature statistics are compared, using exact double equality;
                // a change limited to shell temperature keeps the stored flag.
                if (temperatureData.getAvgTemp() != temperatureDao.getAvgTemp() || temperatureData.getMaxTemp() != temperatureDao.getMaxTemp() || temperatureData.getMinTemp() != temperatureDao.getMinTemp()) {
                    temperatureData.setUpload(false);
                } else {
                    temperatureData.setUpload(temperatureDao.getUpload());
                }
            }
            temperatureData.setId(temperatureDao.getId());
        }
        getDatabase().temperatureDao().insert(temperatureData);
        return temperatureData;
    }

    /**
     * Merges blood pressure readings by timestamp, recomputes the maximum, minimum and average of
     * the systolic and diastolic values, writes the details, and saves the summary with the stored
     * id and an upload flag.
     */
    @Override
    public BloodData saveBloodData(BloodData bloodData) {
        List<BloodDetailData> bloodDetailData= bloodData.getBloodDetails();
        List<BloodData> bloodDatas = getDatabase().bloodDao().query(bloodData.getTimestamp(), UserSession.getInstance().getUid());
        List<BloodDetailData> list = getDatabase().bloodDetailDao().query(bloodData.getBloodDetailTimestamp());
        Collections.sort(list, (o1, o2) -> (int) (o2.getTimestamp() - o1.getTimestamp()));
        boolean isAdd = false;
        // Merging happens only when stored readings exist; the merged stored list then becomes the
        // working list.
        if (list != null && list.size() > 0) {
            for (BloodDetailData detailData : bloodDetailData) {
                boolean isAdd_ = false;
                for (BloodDetailData bloodDetailData_ : list) {
                    if (detailData.getTimestamp() == bloodDetailData_.getTimestamp()) {
                        isAdd_ = true;
                        bloodDetailData_.setDateTimes(detailData.getDateTimes());
                        bloodDetailData_.setDBP(detailData.getDBP());
                        bloodDetailData_.setSBP(detailData.getSBP());
                        break;
                    }
                }
                if (!isAdd_) {
                    list.add(detailData);
                    isAdd = true;
                }
            }
            bloodDetailData = list;
        } else {
            // With nothing stored, every reading counts as new, so an existing summary row still
            // gets its flag cleared.
            isAdd = true;
        }
        if (bloodDetailData.size() > 0) {
            // Both minimums are seeded from the first reading. The averages use integer division:
            // systolic 120 and 130 give 125, diastolic 80 and 85 give 82.
            int avgDBP = 0;
            int avgSBP = 0;
            int maxDBP = 0;
            int maxSBP = 0;
            int minDBP = 0;
            int minSBP = 0;
            for (int i = 0; i < bloodDetailData.size(); i++) {
                int valDBP = bloodDetailData.get(i).getDBP();
                int valSBP = bloodDetailData.get(i).getSBP();
                if (i == 0) {
                    minDBP = valDBP;
                    minSBP = valSBP;
                } else {
                    if (minDBP > valDBP) {
                        minDBP = valDBP;
                    }
                    if (minSBP > valSBP) {
                        minSBP = valSBP;
                    }
                }
                if (maxDBP < valDBP) {
                    maxDBP = valDBP;
                }
                if (maxSBP < valSBP) {
                    maxSBP = valSBP;
                }
                avgDBP = avgDBP + valDBP;
                avgSBP = avgSBP + valSBP;
            }
            bloodData.setMaxSBP(maxSBP);
            bloodData.setMaxDBP(maxDBP);
            bloodData.setMinDBP(minDBP);
            bloodData.setMinSBP(minSBP);
            bloodData.setAvgDBP(avgDBP/bloodDetailData.size());
            bloodData.setAvgSBP(avgSBP/bloodDetailData.size());
            // Readings are stored in ascending timestamp order.
            Collections.sort(bloodDetailData, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
            getDatabase().bloodDetailDao().insertAll(bloodDetailData);
            bloodData.setBloodDetails(bloodDetailData);
        }
        if (bloodDatas != null && bloodDatas.size() > 0) {
            BloodData bloodData_ = bloodDatas.get(0);
            if (isAdd) {
                bloodData.setUpload(false);
            } else {
                // The stored flag is kept only when no reading was added and all six values match
                // the stored summary.
                if (bloodData.getAvgDBP() != bloodData_.getAvgDBP() || bloodData.getAvgSBP() != bloodData_.getAvgSBP()
                        || bloodData.getMaxDBP() != bloodData_.getMaxDBP() || bloodData.getMaxSBP() != bloodData_.getMaxSBP()
                        || bloodData.getMinDBP() != bloodData_.getMinDBP() || bloodData.getMinSBP() != bloodData_.getMinSBP()) {
                    bloodData.setUpload(false);
                } else {
                    bloodData.setUpload(bloodData_.getUpload());
                }
            }
            bloodData.setId(bloodData_.getId());
        }
        getDatabase().bloodDao().insert(bloodData);
        return bloodData;
    }

    /**
     * Replaces the stored alarms for one position and source with the given list, in one
     * transaction.
     */
    @Override
    public void saveAlarmClockList(List<AlarmClockData> clockDataList, int pos, String source) {
        getDatabase()
                .runInTransaction(
                        new Runnable() {
                            @Override
                            public void run() {
                                final List<AlarmClockData> data = getDatabase().alarmClockDao().query(pos, source);
                                getDatabase().alarmClockDao().deleteAll(data);
                                // The list returned by the query is emptied after its rows are
                                // deleted and then reused to hold the new alarms; it must be a
                                // mutable list.
                                data.clear();
                                data.addAll(clockDataList);
                                getDatabase().alarmClockDao().insertAll(data);
                            }
                        });
    }

    /**
     * Saves an ECG report, reusing the id of a stored report with the same timestamp, mid and MAC
     * address; no upload flag is set here.
     */
    @Override
    public EcgReportData saveEcgReport(EcgReportData ecgReportData) {
        List<EcgReportData> list = getDatabase().ecgReportDao().query_(ecgReportData.getTimestamp(), ecgReportData.getMid(), ecgReportData.getMacAddress());
        if (list != null && list.size() > 0){
            EcgReportData ecgReportData1 = list.get(0);
            ecgReportData.setId(ecgReportData1.getId());
        }
        getDatabase().ecgReportDao().insert(ecgReportData);
        return ecgReportData;
    }

    /**
     * Merges oxygen readings by timestamp, recomputes the maximum, minimum and average, writes the
     * details, and saves the summary with the stored id and an upload flag, following the same
     * steps as saveBloodData.
     */
    @Override
    public OxygenData saveOxygenData(OxygenData oxygenData) {
        List<OxygenDetailData> oxygens = oxygenData.getOxygenDetailDataList();
        List<OxygenData> oxygenDatas = getDatabase().oxygenDao().query(oxygenData.getTimestamp(), UserSession.getInstance().getUid());
        List<OxygenDetailData> list = getDatabase().oxygenDetailDao().query(oxygenData.getOxygenDetailTimestamp());
        Collections.sort(list, (o1, o2) -> (int) (o2.getTimestamp() - o1.getTimestamp()));
        boolean isAdd = false;
        if (list != null && list.size() > 0) {
            for (OxygenDetailData oxygen : oxygens) {
                boolean isAdd_ = false;
                for (OxygenDetailData oxygenDetailData : list) {
                    if (oxygen.getTimestamp() == oxygenDetailData.getTimestamp()) {
                        isAdd_ = true;
                        oxygenDetailData.setDateTimes(oxygen.getDateTimes());
                        oxygenDetailData.setOxygen(oxygen.getOxygen());
                        break;
                    }
                }
                if (!isAdd_) {
                    list.add(oxygen);
                    isAdd = true;
                }
            }
            oxygens = list;
        } else {
            // With nothing stored, every incoming reading counts as new, so an existing summary
            // row still gets its flag cleared.
            isAdd = true;
        }
        if (oxygens.size() > 0) {
            // The average is an integer division: 96, 98 and 97 give a sum of 291 and an average
            // of 97.
            int avg = 0;
            int max = 0;
            int min = 0;
            for (int i = 0; i < oxygens.size(); i++) {
                int oxy = oxygens.get(i).getOxygen();
                if (i == 0) {
                    min = oxy;
                } else {
                    if (min > oxy) {
                        min = oxy;
                    }
                }
                if (max < oxy) {
                    max = oxy;
                }
                avg = avg + oxy;
            }
            oxygenData.setMaxOxygen(max);
            oxygenData.setMinOxygen(min);
            oxygenData.setAvgOxygen(avg/oxygens.size());
            // The single oxygen value is set to the same truncated average as avgOxygen.
            oxygenData.setOxygen(avg/oxygens.size());
            Collections.sort(oxygens, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
            getDatabase().oxygenDetailDao().insertAll(oxygens);
            oxygenData.setOxygenDetailDataList(oxygens);
        }
        if (oxygenDatas != null && oxygenDatas.size() > 0) {
            OxygenData oxygenDao = oxygenDatas.get(0);
            if (isAdd) {
                oxygenData.setUpload(false);
            } else {
                // The stored flag is kept only when no reading was added and the maximum, minimum
                // and average all match.
                if (oxygenData.getMaxOxygen() != oxygenDao.getMaxOxygen() || oxygenData.getMinOxygen() != oxygenDao.getMinOxygen()
                        || oxygenData.getAvgOxygen() != oxygenDao.getAvgOxygen()) {
                    oxygenData.setUpload(false);
                } else {
                    oxygenData.setUpload(oxygenDao.getUpload());
                }

            }
            oxygenData.setId(oxygenDao.getId());
        }
        getDatabase().oxygenDao().insert(oxygenData);
        return oxygenData;
    }

    /**
     * Merges sleep segments with the stored ones, decides the upload flag, and then recomputes the
     * summary fields from the merged segments before saving.
     */
    @Override
    public SleepData updateSleepData(SleepData sleepData) {
        List<SleepDetailData> sleepDetailData = sleepData.getSleepDetails();
        // An empty or null detail list writes nothing and returns a new, empty SleepData rather
        // than the argument, so callers must not assume they get their own object back.
        if (sleepDetailData == null || sleepDetailData.size() == 0) {
            LogUtils.logWarning("saveHeTangSleepDataToDao details is empty");
            return new SleepData();
        }
        List<SleepData> sleepDataList = getDatabase().sleepDao().query(sleepData.getTimestamp(), UserSession.getInstance().getUid());
        List<SleepDetailData> list = getDatabase().sleepDetailDao().query(sleepData.getSleepDetailTimestamp());
        Collections.sort(list, (o1, o2) -> (int) (o1.getBeginTime() - o2.getBeginTime()));
        // removeAll uses SleepDetailData.equals, so stored segments equal to an incoming one are
        // dropped and replaced by the incoming objects; the list is sorted by begin time again
        // afterwards.
        list.removeAll(sleepDetailData);
        list.addAll(sleepDetailData);
        Collections.sort(list, (o1, o2) -> (int) (o1.getBeginTime() - o2.getBeginTime()));
        getDatabase().sleepDetailDao().insertAll(list);
        // The flag is decided from the durations the caller passed in; the loop below replaces
        // those durations afterwards.
        boolean isSame = false;
        if (sleepDataList != null && sleepDataList.size() > 0) {
            SleepData oldData = sleepDataList.get(0);
            isSame = sleepData.getMacAddress().equals(oldData.getMacAddress());
        }
        if (sleepDataList != null && sleepDataList.size() > 0) {
            SleepData oldData = sleepDataList.get(0);
            if (isSame) {
                if (sleepData.getAwakeDuration() != oldData.getAwakeDuration() ||
                        sleepData.getDeepSleepDuration() != oldData.getDeepSleepDuration() ||
                        sleepData.getLightSleepDuration() != oldData.getLightSleepDuration()) {
                    sleepData.setUpload(false);
                } else {
                    sleepData.setUpload(oldData.getUpload());
                }
            } else {
                sleepData.setUpload(false);
            }
            sleepData.setId(oldData.getId());
        }
        String fallSleepTime = null;
        String awakeTime = null;
        int deepSleepDuration = 0;
        int lightSleepDuration = 0;
        int awakeDuration = 0;
        int awakeCount = 0;
        int totalSleepDuration = 0;
        // Sleep starts at the begin time of the earliest segment and wakes at the end time of the
        // latest, because the list is sorted by begin time.
        for (int i = 0; i < list.size(); i++) {
            SleepDetailData sleepDetail = list.get(i);
            if (i == 0) {
                fallSleepTime = sleepDetail.getBeginDateTimes();
            }
            if (i == list.size() - 1) {
                awakeTime = sleepDetail.getEndDateTimes();
            }
            int sleepType = sleepDetail.getSleepBeginMode();
            long sleepDuration = sleepDetail.getSleepDuration();
            totalSleepDuration += sleepDuration;
            // Mode 0 is an awake segment and also counts one awakening, mode 1 is light and mode 2
            // is deep. Other modes add only to the total. For example, segments (1, 60), (2, 90),
            // (0, 10) and (1, 40) give light 100, deep 90, awake 10, one awakening and a total of
            // 200.
            switch (sleepType){
                case 0:
                    awakeCount++;
                    awakeDuration += sleepDuration;
                    break;
                case 1:
                    lightSleepDuration += sleepDuration;
                    break;
                case 2:
                    deepSleepDuration += sleepDuration;
                    break;
            }
        }
        sleepData.setFallSleepTime(fallSleepTime);
        sleepData.setAwakeTime(awakeTime);
        sleepData.setDeepSleepDuration(deepSleepDuration);
        sleepData.setLightSleepDuration(lightSleepDuration);
        sleepData.setAwakeDuration(awakeDuration);
        sleepData.setAwakeCount(awakeCount);
        sleepData.setTotalSleepDuration(totalSleepDuration);
        // The merged and sorted segment list is attached before the summary is inserted.
        sleepData.setSleepDetails(list);
        getDatabase().sleepDao().insert(sleepData);
        return sleepData;
    }
}
