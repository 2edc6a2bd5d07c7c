package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.repository.contract.CourseModel;

/**
 * 课程数据层实现类
 */
public class CourseRepository extends HealthDataRepositoryImpl implements CourseModel {

    /**
     * Adds nothing beyond the base repository.
     */
    public CourseRepository(Context context) {
        super(context);
    }
}
