/*
 * Declares nothing beyond HealthDataApi; this model offers exactly those methods.
 */
package com.pelrara.smartime2.health.contract;

import com.pelrara.smartime2.contract.HealthDataApi;

public interface ReminderModel extends HealthDataApi {

    /**
     * 扩展数据接口标记
     */

}
