/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * HistoryModel interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.health.contract.HistoryModel;

/**
 * 课程数据层实现类
 */
public class CourseRepository extends HealthDataRepositoryImpl implements HistoryModel {

    public CourseRepository(Context context) {
        super(context);
    }
}
