/*
 * Health data API for ECG reports. Saving one report returns a record directly, while the paged
 * query and the range query emit lists through RxJava Flowables.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.EcgReportData;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 健康数据访问Api
 */
public interface EcgReportApi extends HealthDataApi {

    EcgReportData saveEcgReportItem(EcgReportData item);
    /**
     * The page is a long, while the offset is passed as a String.
     */
    Flowable<List<EcgReportData>> queryEcgReports(long page, String offset);
    Flowable<List<EcgReportData>> queryEcgReportRange(String start, String end);

}
