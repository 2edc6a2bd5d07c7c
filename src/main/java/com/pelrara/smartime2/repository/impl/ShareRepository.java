/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * ProfileModel interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.health.contract.ProfileModel;

/**
 * 分享数据层实现类
 */
public class ShareRepository extends HealthDataRepositoryImpl implements ProfileModel {

    public ShareRepository(Context context) {
        super(context);
    }
}
