/*
 * Saves ECG report rows and reads them back for the session user, either by a whole-day date range
 * or by user id and date string. Range queries turn the day strings into second timestamps and
 * sort the rows newest first. Each result is wrapped in a Flowable after the DAO call has already
 * finished.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.bean.dao.EcgReportData;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.EcgReportApi;
import com.pelrara.smartime2.util.DateUtils;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

/**
 * 心电数据层实现类
 */
public class EcgReportRepository extends HealthDataRepositoryImpl implements EcgReportApi {

    public EcgReportRepository(Context context) {
        super(context);
    }

    // ===========================EcgReportApi类的方法实现===========================

    @Override
    public EcgReportData saveEcgReportItem(EcgReportData item) {
        // The generated row id is stored back on the item so the caller holds its key.
        item.setId(getDatabase().ecgReportDao().insert(item));
        return item;
    }

    @Override
    public Flowable<List<EcgReportData>> queryEcgReportRange(String startTime, String endTime) {
        // Adding the start and end of day makes both bounds whole days, so equal start and end
        // strings cover that full day.
        long start = DateUtils.parseDateTimeSeconds(startTime + " 00:00:00");
        long end = DateUtils.parseDateTimeSeconds(endTime + " 23:59:59");
        List<EcgReportData> list = getDatabase().ecgReportDao().query(start, end, UserSession.getInstance().getUid());
        // Descending by timestamp, so the latest report is first.
        Collections.sort(list, (item1, item2) -> (int)(item2.getTimestamp() - item1.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<EcgReportData>> queryEcgReports(long userId, String date) {
        // Filters by the userId argument, the session uid and the date string as given, without
        // parsing the date.
        List<EcgReportData> list = getDatabase().ecgReportDao().query(userId, UserSession.getInstance().getUid(), date);
        return Flowable.just(list);
    }
}
