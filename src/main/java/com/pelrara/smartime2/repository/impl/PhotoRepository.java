/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * OxygenDataModel interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.contract.OxygenDataModel;

/**
 * 拍照数据层实现类
 */
public class PhotoRepository extends HealthDataRepositoryImpl implements OxygenDataModel {

    public PhotoRepository(Context context) {
        super(context);
    }
}
