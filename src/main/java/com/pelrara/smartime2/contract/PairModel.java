package com.pelrara.smartime2.contract;

/**
 * Adds no members, so it exposes only what HealthDataApi declares.
 */
public interface PairModel extends HealthDataApi {

    /**
     * 扩展数据接口标记
     */

}
