/*
 * Health data API that emits sport detail lists through RxJava Flowables, either as one page
 * filtered by type and time or as every record.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.SportDetailData;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 健康数据访问Api
 */
public interface SportDetailApi extends HealthDataApi {

    public Flowable<List<SportDetailData>> querySportDetailPage(String type, String time, int page);

    public Flowable<List<SportDetailData>> querySportDetailAll();
}
