/*
 * Empty marker interface that extends the Bluetooth data view and adds no methods of its own.
 */
package com.pelrara.smartime2.contract;

public interface WristbandView extends BluetoothDataView {

    /**
     * 扩展接口标记
     */

}
