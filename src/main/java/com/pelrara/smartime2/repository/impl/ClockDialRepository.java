/*
 * Fetches one page of dial entries from the network API that HealthDataRepositoryImpl exposes as
 * getApi2().
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.bean.dial.DialXkyData;
import com.pelrara.smartime2.http.BaseEntity;
import com.pelrara.smartime2.contract.DialXkyDataApi;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 表盘数据层实现类
 */
public class ClockDialRepository extends HealthDataRepositoryImpl implements DialXkyDataApi {

    public ClockDialRepository(Context context) {
        super(context);
    }

    // ===========================DialXkyDataApi类的方法实现===========================

    @Override
    public Flowable<BaseEntity<List<DialXkyData>>> loadDialXkyData(int page, int pageCount) {
        // page and pageCount are passed straight through, and the API's Flowable is returned
        // without mapping.
        return getApi2().getClockDials(page, pageCount);
    }
}
