/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * HealthDataMarker interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.contract.HealthDataMarker;

/**
 * 反馈数据层实现类
 */
public class FeedbackRepository extends HealthDataRepositoryImpl implements HealthDataMarker {

    public FeedbackRepository(Context context) {
        super(context);
    }
}
