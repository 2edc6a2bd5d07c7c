/*
 * Declares nothing of its own; its whole contract is BaseView's.
 */
package com.pelrara.smartime2.health.contract;

import com.pelrara.smartime2.base.BaseView;

public interface IScanDeviceView extends BaseView {

    /**
     * 扩展接口标记
     */

}
