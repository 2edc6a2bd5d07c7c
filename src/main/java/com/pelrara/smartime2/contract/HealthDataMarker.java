/*
 * Empty marker interface that extends the health data API and adds no methods of its own.
 */
package com.pelrara.smartime2.contract;

public interface HealthDataMarker extends HealthDataApi {

    /**
     * 扩展数据接口标记
     */

}
