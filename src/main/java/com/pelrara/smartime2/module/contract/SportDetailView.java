/*
 * Declares no members of its own beyond those it inherits from BluetoothDataView.
 */
package com.pelrara.smartime2.module.contract;

import com.pelrara.smartime2.contract.BluetoothDataView;

public interface SportDetailView extends BluetoothDataView {

    /**
     * 扩展接口标记
     */

}
