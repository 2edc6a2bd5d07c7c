/*
 * Health data API that fetches a list of dial records, wrapped in a BaseEntity and emitted through
 * an RxJava Flowable, for a window given by a start index and a count.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dial.DialXkyData;
import com.pelrara.smartime2.http.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 表盘数据访问Api
 */
public interface DialXkyDataApi extends HealthDataApi {

    Flowable<BaseEntity<List<DialXkyData>>> loadDialXkyData(
            final int start,   // 开始
            final int count    // 数量
    );

}
