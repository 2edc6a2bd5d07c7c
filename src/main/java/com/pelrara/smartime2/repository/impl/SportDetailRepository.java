/*
 * Reads sport detail rows for the session user, either one page within a whole-day date range or
 * all rows at once. Both queries sort by sportTimes, largest first. Each list is wrapped in a
 * Flowable after the DAO call has returned.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.SportDetailApi;
import com.pelrara.smartime2.util.DateUtils;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

/**
 * 运动明细数据层实现类
 */
public class SportDetailRepository extends HealthDataRepositoryImpl implements SportDetailApi {

    public SportDetailRepository(Context context) {
        super(context);
    }

    // ===========================SportDetailApi类的方法实现===========================

    @Override
    public Flowable<List<SportDetailData>> querySportDetailPage(String startTime, String endTime, int page) {
        // Adding the start and end of day turns both day strings into inclusive second bounds.
        long start = DateUtils.parseDateTimeSeconds(startTime + " 00:00:00");
        long end = DateUtils.parseDateTimeSeconds(endTime + " 23:59:59");
        // page is handed to the DAO as is, and sorting happens afterwards, so only the rows within
        // that page are reordered.
        List<SportDetailData> list = getDatabase().sportDetailDao().query(start, end, UserSession.getInstance().getUid(), page);
        Collections.sort(list, (item1, item2) -> (int)(item2.getSportTimes() - item1.getSportTimes()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<SportDetailData>> querySportDetailAll() {
        List<SportDetailData> list = getDatabase().sportDetailDao().query(UserSession.getInstance().getUid());
        // Uses the same descending sportTimes order as the paged query, over every row the user
        // has.
        Collections.sort(list, (item1, item2) -> (int)(item2.getSportTimes() - item1.getSportTimes()));
        return Flowable.just(list);
    }
}
