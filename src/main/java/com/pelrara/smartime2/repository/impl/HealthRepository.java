/*
 * Constructor-only class that offers BaseModel's context-based data access under the HealthModel
 * interface, adding no methods.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.base.BaseModel;
import com.pelrara.smartime2.repository.contract.HealthModel;

/**
 * 健康数据层实现类
 */
public class HealthRepository extends BaseModel implements HealthModel {

    public HealthRepository(Context context) {
        super(context);
    }
}
