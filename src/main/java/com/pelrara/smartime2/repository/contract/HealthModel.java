/*
 * Adds no members of its own to ModelLifecycle; it only names that contract for health data.
 */
package com.pelrara.smartime2.repository.contract;

import com.pelrara.smartime2.base.ModelLifecycle;

public interface HealthModel extends ModelLifecycle {

    /**
     * 扩展接口标记
     */

}
