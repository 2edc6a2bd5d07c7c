/*
 * Declares nothing beyond BluetoothDataView, so implementers still need its nine data callbacks.
 */
package com.pelrara.smartime2.health.contract;

import com.pelrara.smartime2.contract.BluetoothDataView;

public interface WeatherView extends BluetoothDataView {

    /**
     * 扩展接口标记
     */

}
