/*
 * Declares nothing of its own; its whole contract is PresenterLifecycle's.
 */
package com.pelrara.smartime2.health.contract;

import com.pelrara.smartime2.base.PresenterLifecycle;

public interface IScanDevicePresenter extends PresenterLifecycle {

    /**
     * 扩展接口标记
     */

}
