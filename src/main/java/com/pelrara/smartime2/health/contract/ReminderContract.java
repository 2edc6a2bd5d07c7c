/*
 * Declares nothing of its own; its whole contract is CommonView's.
 */
package com.pelrara.smartime2.health.contract;

import com.pelrara.smartime2.contract.CommonView;

public interface ReminderContract extends CommonView {

    /**
     * 扩展接口标记
     */

}
