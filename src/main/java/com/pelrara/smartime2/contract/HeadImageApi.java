/*
 * Health data API that clears a head image by type and returns a raw, untyped BaseEntity stream.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.http.BaseEntity;

import io.reactivex.Flowable;

/**
 * 清理头像数据接口
 */
public interface HeadImageApi extends HealthDataApi {

    Flowable<BaseEntity> clearHeadImage(String type);

}
