/*
 * Sends a head-image request through the network API that HealthDataRepositoryImpl exposes as
 * getApi2().
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.http.BaseEntity;
import com.pelrara.smartime2.contract.HeadImageApi;

import io.reactivex.Flowable;

/**
 * 头像数据层实现类
 */
public class HeadImageRepository extends HealthDataRepositoryImpl implements HeadImageApi {

    public HeadImageRepository(Context context) {
        super(context);
    }

    // ===========================HeadImageApi类的方法实现===========================

    @Override
    public Flowable<BaseEntity> clearHeadImage(String base64) {
        // Forwards the base64 argument unchanged and returns the API's Flowable without unwrapping
        // the BaseEntity response.
        return getApi2().clearHeadImage(base64);
    }
}
